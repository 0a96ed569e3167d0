/*
 * Opens a Ktor websocket, secure (wss) or plain (ws), and pushes each message, deserialized as T,
 * into this send channel while the session stays active. Both branches share one receive loop, so
 * only the scheme choice differs between them.
 */
package dev.inmo.micro_utils.repos.ktor.client.key.value

import io.ktor.client.HttpClient
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.client.plugins.websocket.receiveDeserialized
import io.ktor.client.plugins.websocket.wss
import io.ktor.client.plugins.websocket.ws
import io.ktor.client.request.HttpRequestBuilder
import kotlinx.coroutines.channels.SendChannel
import kotlinx.coroutines.isActive

private suspend inline fun <reified T> SendChannel<T>.connectWebsocket(
    useSecureConnection: Boolean,
    client: HttpClient,
    url: String,
    noinline requestBuilder: HttpRequestBuilder.() -> Unit
) {
    // Forwards every deserialized incoming message to this channel
    val block: suspend DefaultClientWebSocketSession.() -> Unit = {
        while (isActive) {
            // send suspends while the channel has no room, so a slow consumer also holds back
            // reading from the socket.
            this@connectWebsocket.send(receiveDeserialized<T>())
        }
    }

    if (useSecureConnection) {
        client.wss(
            urlString = url,
            request = requestBuilder,
            block = block
        )
    } else {
        client.ws(
            urlString = url,
            request = requestBuilder,
            block = block
        )
    }
}
