package dev.inmo.micro_utils.repos.ktor.client.crud

import io.ktor.client.HttpClient
import io.ktor.client.plugins.websocket.ws
import io.ktor.client.plugins.websocket.wss
import io.ktor.client.request.HttpRequestBuilder
import kotlinx.coroutines.channels.SendChannel

/**
 * The receiver channel gets every message deserialized as T and is not closed here when the session
 * ends.
 */
internal suspend inline fun <reified T : Any> SendChannel<T>.openWebSocketSession(
    client: HttpClient,
    useSecureConnection: Boolean,
    url: String,
    noinline requestBuilder: HttpRequestBuilder.() -> Unit
) {
    if (useSecureConnection) {
        client.wss(
            url,
            requestBuilder
        ) {
            // The qualified this is the outer SendChannel, not the session's own frame channels.
            receiveAndSendMessages(this@openWebSocketSession)
        }
    } else {
        client.ws(
            url,
            requestBuilder
        ) {
            receiveAndSendMessages(this@openWebSocketSession)
        }
    }
}
