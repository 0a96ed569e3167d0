/*
 * Runs block under supervisorScope and returns its outcome, failures included, as a Result.
 */
package dev.inmo.micro_utils.repos.ktor.client.key.value

import kotlinx.coroutines.supervisorScope

internal suspend fun <T, R> T.runCatchingSafely(
    block: suspend T.() -> R
): Result<R> = runCatching {
    supervisorScope {
        block()
    }
}
