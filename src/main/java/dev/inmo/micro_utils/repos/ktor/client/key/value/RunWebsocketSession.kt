/*
 * Runs one websocket session request, then returns whether checkReconnection wants a reconnect,
 * passing null for a normal end.
 */
package dev.inmo.micro_utils.repos.ktor.client.key.value

import kotlinx.coroutines.channels.ProducerScope

private suspend fun <K, V> ProducerScope<Pair<K, V?>>.runWebsocketSession(
    webSocketSessionRequest: suspend ProducerScope<Pair<K, V?>>.() -> Unit,
    checkReconnection: suspend (Throwable?) -> Boolean
): Boolean {
    webSocketSessionRequest()
    // Session ended without an error
    return checkReconnection(null)
}
