/*
 * Connects an HttpClient to a websocket URL, using wss when a secure connection is requested and
 * ws otherwise, and runs a session block built from the given channel.
 */
package dev.inmo.micro_utils.repos.ktor.client.key.values

import io.ktor.client.HttpClient
import io.ktor.client.plugins.websocket.wss
import io.ktor.client.plugins.websocket.ws
import io.ktor.client.request.HttpRequestBuilder
import kotlinx.coroutines.channels.SendChannel

private suspend fun HttpClient.connectWebsocket(
    useSecureConnection: Boolean,
    url: String,
    requestBuilder: HttpRequestBuilder.() -> Unit,
    channel: SendChannel<*>
) {
    // The block is built once so both branches share it.
    val flowBlock = websocketFlowBlock(channel)

    if (useSecureConnection) {
        wss(urlString = url, request = requestBuilder, block = flowBlock)
    } else {
        ws(urlString = url, request = requestBuilder, block = flowBlock)
    }
}
