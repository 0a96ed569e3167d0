/*
 * Forwards each deserialized key from a client WebSocket session into a channel while the session
 * stays active.
 */
package dev.inmo.micro_utils.repos.ktor.client.key.value

import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.client.plugins.websocket.receiveDeserialized
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.isActive

private suspend inline fun <reified Key : Any> DefaultClientWebSocketSession.pumpValues(
    channel: SendChannel<Key>
) {
    while (isActive) {
        // Suspends while the channel is full, which pauses reading.
        channel.send(
            receiveDeserialized<Key>()
        )
    }
}
