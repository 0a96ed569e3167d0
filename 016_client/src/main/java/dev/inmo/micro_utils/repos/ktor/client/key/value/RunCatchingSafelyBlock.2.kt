package dev.inmo.micro_utils.repos.ktor.client.key.value

import kotlinx.coroutines.CoroutineScope

/**
 * Passes the given scope as the block's receiver inside runCatchingSafely.
 */
private suspend inline fun runCatchingSafelyBlock(
    thisRunCatching: CoroutineScope,
    noinline block: suspend CoroutineScope.() -> Boolean
) = runCatchingSafely {
    block(thisRunCatching)
}
