/*
 * Opens a Ktor websocket session, over wss or plain ws, and pipes each incoming frame into the
 * receiving channel, suspending until the session's incoming frames run out.
 */
package dev.inmo.micro_utils.repos.ktor.client.key.values

import io.ktor.client.HttpClient
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import io.ktor.client.plugins.websocket.ws
import io.ktor.client.plugins.websocket.wss
import io.ktor.client.request.HttpRequestBuilder
import kotlinx.coroutines.channels.SendChannel

private suspend fun SendChannel<Any?>.openWebsocketFlowSession(
    useSecureConnection: Boolean,
    client: HttpClient,
    url: String,
    requestBuilder: HttpRequestBuilder.() -> Unit
) {
    // Forwards every incoming frame of the session into this channel
    val block: suspend DefaultClientWebSocketSession.() -> Unit = {
        for (frame in incoming) {
            // Suspends while the channel is full, so a slow reader slows the socket; if the
            // channel is closed, send throws and ends the session block.
            this@openWebsocketFlowSession.send(frame)
        }
    }
    if (useSecureConnection) client.wss(url, requestBuilder, block) else client.ws(url, requestBuilder, block)
}
