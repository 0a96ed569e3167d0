package dev.inmo.micro_utils.repos.ktor.client.crud

import kotlinx.coroutines.coroutineScope

/**
 * Runs [block] on this receiver in its own coroutine scope and wraps the outcome or any thrown exception in [Result]
 */
internal suspend fun <T, R> T.runCatchingSafely(
    block: suspend T.() -> R
): Result<R> {
    // Catching Throwable also turns CancellationException into a failure instead of rethrowing it.
    return try {
        Result.success(coroutineScope { block() })
    } catch (e: Throwable) {
        Result.failure(e)
    }
}
