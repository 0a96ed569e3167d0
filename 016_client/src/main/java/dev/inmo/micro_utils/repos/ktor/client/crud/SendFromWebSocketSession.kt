package dev.inmo.micro_utils.repos.ktor.client.crud

import io.ktor.client.HttpClient
import io.ktor.client.plugins.websocket.ws
import io.ktor.client.plugins.websocket.wss
import io.ktor.client.request.HttpRequestBuilder
import kotlinx.coroutines.channels.SendChannel

/**
 * The receiver channel gets every deserialized message and is not closed here when the session
 * ends.
 */
internal suspend fun SendChannel<Any>.openWebSocketSession(
    client: HttpClient,
    useSecureConnection: Boolean,
    url: String,
    requestBuilder: HttpRequestBuilder.() -> Unit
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
