/*
 * Decodes each incoming WebSocket frame as a Key–Value pair and sends it to a channel, looping
 * until the session's coroutine stops being active.
 */
package dev.inmo.micro_utils.repos.ktor.client.key.value

import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.client.plugins.websocket.receiveDeserialized
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.isActive

private suspend inline fun <
    reified Key : Any,
    reified Value : Any
> PairReceiveLoop(
    session: DefaultClientWebSocketSession,
    channel: SendChannel<Pair<Key, Value>>
) {
    while (session.isActive) {
        // An exception from receiving or sending ends the loop.
        channel.send(session.receiveDeserialized<Pair<Key, Value>>())
    }
}
