/*
 * Loops while the session scope is active. Each pass decodes the next websocket frame into a Pair
 * of Key and Value through the session's content converter and sends it into the channel.
 */
package dev.inmo.micro_utils.repos.ktor.client.key.values

import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.client.plugins.websocket.receiveDeserialized
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.isActive

/**
 * Each frame must decode to a whole Pair of Key and Value.
 */
private suspend inline fun <reified Key, reified Value> DefaultClientWebSocketSession.receivePairs(
    channel: SendChannel<Pair<Key, Value>>
) {
    while (isActive) {
        // Send suspends while the channel is full, so reading waits for the consumer.
        channel.send(
            receiveDeserialized()
        )
    }
}
