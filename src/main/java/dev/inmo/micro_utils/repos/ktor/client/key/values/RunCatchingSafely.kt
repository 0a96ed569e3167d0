/*
 * Runs a Boolean suspend block on a receiver, mapping failures to null but letting cancellation
 * through.
 */
package dev.inmo.micro_utils.repos.ktor.client.key.values

import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope

private suspend inline fun <T> T.runCatchingSafely(
    crossinline block: suspend T.() -> Boolean
): Boolean? = try {
    // Waits for coroutines the block launches, so their failures are caught too.
    coroutineScope {
        this@runCatchingSafely.block()
    }
} catch (e: CancellationException) {
    // Rethrown so cancellation is not swallowed.
    throw e
} catch (e: Throwable) {
    // Any other throwable yields null instead of a Boolean.
    null
}

/**
 * Catches nothing; any exception from block reaches the caller.
 */
private suspend fun <T> CoroutineScope.runCatchingSafely(
    block: suspend T.() -> Boolean,
    receiver: T
): Boolean = receiver.block()
