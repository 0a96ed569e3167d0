/*
 * Pumps every message of a client websocket session, deserialized as T, into the given channel
 * until the session's coroutine is no longer active.
 */
package dev.inmo.micro_utils.repos.ktor.client.crud

import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.client.plugins.websocket.receiveDeserialized
import kotlinx.coroutines.isActive
import kotlinx.coroutines.channels.SendChannel

internal suspend inline fun <reified T> DefaultClientWebSocketSession.receiveAndSendMessages(
    channel: SendChannel<T>
) {
    while (isActive) {
        // send suspends while the channel cannot accept more, so reading the next frame waits for
        // the consumer.
        channel.send(receiveDeserialized<T>())
    }
}
