package dev.inmo.micro_utils.repos.ktor.client.key.value

import dev.inmo.micro_utils.repos.ktor.client.crud.receiveAndSendMessages
import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import kotlinx.coroutines.channels.SendChannel

/**
 * The returned block sends every message of the session, decoded as T, into channel while the session is active.
 */
internal inline fun <reified T> websocketSessionBlock(
    channel: SendChannel<T>
): suspend DefaultClientWebSocketSession.() -> Unit = { receiveAndSendMessages(channel) }
