/*
 * Connects a Ktor WebSocket client, using secure wss or plain ws depending on a flag, and pumps
 * typed messages into the receiving channel while the session coroutine stays active.
 */
package dev.inmo.micro_utils.repos.ktor.client.crud

import io.ktor.client.HttpClient
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.client.plugins.websocket.receiveDeserialized
import io.ktor.client.plugins.websocket.ws
import io.ktor.client.plugins.websocket.wss
import io.ktor.client.request.HttpRequestBuilder
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.isActive

private suspend inline fun <reified T : Any> SendChannel<T>.openBaseWebSocketFlow(
    useSecureConnection: Boolean,
    client: HttpClient,
    url: String,
    noinline requestBuilder: HttpRequestBuilder.() -> Unit
) {
    // Forwards every deserialized incoming message into this channel
    val block: suspend DefaultClientWebSocketSession.() -> Unit = {
        while (isActive) {
            // Send suspends while the channel's buffer is full, so a slow consumer also slows
            // reading from the socket.
            this@openBaseWebSocketFlow.send(receiveDeserialized<T>())
        }
    }
    when (useSecureConnection) {
        true -> client.wss(url, requestBuilder, block)
        else -> client.ws(url, requestBuilder, block)
    }
}
