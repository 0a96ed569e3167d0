package dev.inmo.micro_utils.repos.ktor.client.crud

import kotlinx.coroutines.channels.ProducerScope

// Runs the session request and then asks whether a reconnection is required
internal suspend fun ProducerScope<*>.runWebSocketSessionRequest(
    webSocketSessionRequest: suspend ProducerScope<*>.() -> Unit,
    checkReconnection: suspend (Throwable?) -> Boolean
) = runCatchingSafely {
    webSocketSessionRequest()
    // Reached only after a normal return; a thrown error skips this and lands in the Result.
    checkReconnection(null)
}
