/*
 * Opens a Ktor websocket session to the given url and runs inside it the block that
 * websocketSessionBlock builds for the send channel, choosing the secure or plain scheme by a
 * flag.
 */
package dev.inmo.micro_utils.repos.ktor.client.key.value

import io.ktor.client.HttpClient
import io.ktor.client.plugins.websocket.ws
import io.ktor.client.plugins.websocket.wss
import io.ktor.client.request.HttpRequestBuilder
import kotlinx.coroutines.channels.SendChannel

internal suspend inline fun <reified T> sendChannelWebsocketBlock(
    useSecureConnection: Boolean,
    client: HttpClient,
    url: String,
    noinline requestBuilder: HttpRequestBuilder.() -> Unit,
    sendChannel: SendChannel<T>
) {
    val block = websocketSessionBlock<T>(sendChannel)
    // True selects wss (TLS) and false plain ws; both paths apply requestBuilder and the same
    // block.
    if (useSecureConnection) {
        client.wss(url, requestBuilder, block)
    } else {
        client.ws(url, requestBuilder, block)
    }
}
