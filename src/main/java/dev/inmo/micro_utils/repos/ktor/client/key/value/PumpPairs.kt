/*
 * Forwards deserialized key-value pairs from a client WebSocket session into a channel, one at a
 * time, while the session stays active.
 */
package dev.inmo.micro_utils.repos.ktor.client.key.value

import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.client.plugins.websocket.receiveDeserialized
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.isActive

private suspend inline fun <reified Key : Any, reified Value : Any> DefaultClientWebSocketSession.pumpPairs(
    channel: SendChannel<Pair<Key, Value>>
) {
    while (isActive) {
        // Suspends while the channel is full, which pauses reading from the socket.
        channel.send(
            receiveDeserialized<Pair<Key, Value>>()
        )
    }
}
