/*
 * Reads frames from a client websocket session, decodes each one as a Pair and forwards it into
 * the channel. Frames are handled one at a time, in the order they arrive, for as long as the
 * session scope is active.
 */
package dev.inmo.micro_utils.repos.ktor.client.key.values

import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.client.plugins.websocket.receiveDeserialized
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.isActive

/**
 * Key and Value are reified so the frame can be decoded as that exact Pair type.
 */
private suspend inline fun <reified Key, reified Value> DefaultClientWebSocketSession.receivePairs(
    channel: SendChannel<Pair<Key, Value>>
) {
    // Stops only on cancellation or when a receive or send throws.
    while (isActive) {
        channel.send(
            receiveDeserialized()
        )
    }
}
