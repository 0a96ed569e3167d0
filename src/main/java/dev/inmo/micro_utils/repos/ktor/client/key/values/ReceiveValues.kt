/*
 * Moves decoded values from a client websocket session into a channel, one value per frame, so a
 * consumer can read them as a stream. Key is reified so each frame can be decoded to it.
 */
package dev.inmo.micro_utils.repos.ktor.client.key.values

import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.client.plugins.websocket.receiveDeserialized
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.isActive

private suspend inline fun <reified Key> DefaultClientWebSocketSession.receiveValues(
    channel: SendChannel<Key>
) {
    // Loops until the session scope is cancelled; a failed receive or send throws out instead.
    while (isActive) {
        // Send suspends while the channel is full, so reading pauses until the consumer catches
        // up.
        channel.send(
            receiveDeserialized()
        )
    }
}
