/*
 * Binds a suspending Boolean block to a stored receiver so it can be called later like a plain
 * function.
 */
package dev.inmo.micro_utils.repos.ktor.client.key.value

import kotlinx.coroutines.CoroutineScope

private class RunCatchingSafelyBlock<R>(
    private val block: suspend R.() -> Boolean,
    private val receiver: R
) {
    suspend operator fun invoke(scope: CoroutineScope): Boolean {
        // The stored receiver becomes the block's this, and its result is returned unchanged.
        return receiver.block()
    }

    private suspend inline fun runCatchingSafelyBlock(
        scope: CoroutineScope,
        noinline block: suspend CoroutineScope.() -> Boolean
    ) = runCatchingSafely {
        block(scope)
    }
}
