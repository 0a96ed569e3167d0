package dev.inmo.micro_utils.repos.ktor.client.key.value

import kotlinx.coroutines.channels.ProducerScope

private class WebSocketSessionRunner(
    private val webSocketSessionRequest: suspend (ProducerScope<*>) -> Unit,
    private val checkReconnection: suspend (Throwable?) -> Boolean
) {
    suspend operator fun invoke(scope: ProducerScope<*>): Boolean {
        // An exception thrown here propagates, so checkReconnection is only reached after a normal
        // finish.
        webSocketSessionRequest(scope)
        // The session ended without an error, so the reconnection check gets no cause
        return checkReconnection(null)
    }
}
