package dev.inmo.micro_utils.repos.ktor.client.key.values

import io.ktor.client.plugins.websocket.DefaultClientWebSocketSession
import kotlinx.coroutines.channels.SendChannel

/**
 * The returned block forwards every incoming frame of the session into channel.
 */
internal fun websocketFlowBlock(
    channel: SendChannel<*>
): suspend DefaultClientWebSocketSession.() -> Unit = {
    for (frame in incoming) {
        (channel as SendChannel<Any?>).send(frame)
    }
}
