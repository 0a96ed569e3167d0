/*
 * Reads each incoming frame of a client WebSocket session as a Key and passes it to a channel
 * until the session is no longer active.
 */
package dev.inmo.micro_utils.repos.ktor.client.key.value

import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.client.plugins.websocket.receiveDeserialized
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.isActive

private suspend inline fun <
    reified Key : Any
> ObjectReceiveLoop(
    session: DefaultClientWebSocketSession,
    channel: SendChannel<Key>
) {
    while (session.isActive) {
        // send suspends while the channel is full, so a slow consumer also pauses reading.
        channel.send(session.receiveDeserialized<Key>())
    }
}
