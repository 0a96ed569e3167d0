/*
 * Sends each emitted flow value to the websocket client as one serialized pair, built by the
 * mapper with the session as receiver.
 */
package dev.inmo.micro_utils.repos.ktor.server.key.value

import io.ktor.server.websocket.DefaultWebSocketServerSession
import io.ktor.server.websocket.WebSocketServerSession
import io.ktor.server.websocket.sendSerialized
import kotlinx.coroutines.flow.FlowCollector

class WritePairCollector<T>(
    private val safely: DefaultWebSocketServerSession,
    private val dataMapper: suspend WebSocketServerSession.(T) -> Pair<Any?, Any?>?
) : FlowCollector<T>{
    override suspend fun emit(value: T) {
        // Only a null pair is skipped, so a pair whose parts are null is still sent.
        val data = safely.dataMapper(value) ?: return

        safely.sendSerialized(data)
    }
}
