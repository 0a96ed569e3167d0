package dev.inmo.micro_utils.repos.ktor.client.crud

import kotlinx.coroutines.coroutineScope

/**
 * Runs [block] on this receiver in its own coroutine scope and wraps the outcome or any thrown exception in [Result]
 */
internal suspend inline fun <T, R> T.runCatchingSafely(noinline block: suspend T.() -> R): Result<R> = runCatching {
    // coroutineScope waits for child coroutines of block and rethrows their failures, so
    // runCatching records them.
    coroutineScope { block() }
}
