package dev.inmo.micro_utils.repos.ktor.client.key.values

import kotlinx.coroutines.channels.ProducerScope

private suspend fun ProducerScope<*>.runWebSocketSession(
    webSocketSessionRequest: suspend ProducerScope<*>.() -> Unit,
    checkReconnection: suspend (Throwable?) -> Boolean
): Boolean {
    // If this throws, checkReconnection is skipped and the exception propagates to the caller.
    this.webSocketSessionRequest()

    // The session ended without an error, so no throwable is passed on
    return checkReconnection(null)
}
