package dev.inmo.micro_utils.repos.ktor.client.key.values

import kotlinx.coroutines.CoroutineScope

/**
 * Returns block's result unchanged; exceptions from block propagate.
 */
private suspend fun <T> CoroutineScope.runCatchingSafely(
    block: suspend T.() -> Boolean,
    thisRunCatching: T
): Boolean = thisRunCatching.block()
