/*
 * Each emitted flow value goes through the mapper, with the session as receiver, and the result is
 * sent serialized to the websocket client.
 */
package dev.inmo.micro_utils.repos.ktor.server.key.value

import io.ktor.server.websocket.DefaultWebSocketServerSession
import io.ktor.server.websocket.WebSocketServerSession
import io.ktor.server.websocket.sendSerialized
import kotlinx.coroutines.flow.FlowCollector

class WriteKeyCollector<T>(
    private val safely: DefaultWebSocketServerSession,
    private val dataMapper: suspend WebSocketServerSession.(T) -> Any?
) : FlowCollector<T>{
    override suspend fun emit(value: T) {
        // A null mapping sends nothing for this value.
        val data = safely.dataMapper(value) ?: return

        safely.sendSerialized(data)
    }
}
