/*
 * Opens a Ktor websocket to a fixed URL, plain or secure depending on the configured flag, and
 * hands the session to a handler built around the given send channel.
 */
package dev.inmo.micro_utils.repos.ktor.client.key.value

import dev.inmo.micro_utils.repos.ktor.client.key.values.websocketFlowBlock
import io.ktor.client.HttpClient
import io.ktor.client.plugins.websocket.ws
import io.ktor.client.plugins.websocket.wss
import io.ktor.client.request.HttpRequestBuilder
import kotlinx.coroutines.channels.SendChannel

private class StandardWebsocketFlowConnector<T>(
    private val useSecureConnection: Boolean,
    private val client: HttpClient,
    private val url: String,
    private val requestBuilder: HttpRequestBuilder.() -> Unit
) {
    suspend operator fun invoke(channel: SendChannel<T>) {
        // The handler is built inside each call, so every invocation feeds the channel passed to
        // it.
        val block = websocketFlowBlock(channel)
        // The call suspends until the session block finishes.
        if (useSecureConnection) {
            client.wss(url, requestBuilder, block)
        } else {
            client.ws(url, requestBuilder, block)
        }
    }
}
