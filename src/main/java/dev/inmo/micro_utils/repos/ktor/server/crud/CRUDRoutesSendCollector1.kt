/*
 * Forwards each value collected from a flow to one WebSocket session, passing it through
 * dataMapper first and sending the mapped object serialized.
 */
package dev.inmo.micro_utils.repos.ktor.server.crud

import io.ktor.server.websocket.DefaultWebSocketServerSession
import io.ktor.server.websocket.sendSerialized
import io.ktor.util.reflect.TypeInfo
import kotlinx.coroutines.flow.FlowCollector

class CRUDRoutesSendCollector1<T>(
    private val session: DefaultWebSocketServerSession,
    private val dataMapper: suspend (DefaultWebSocketServerSession, T) -> Any?
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null mapping result drops the value, so nothing is sent for it.
        val obj = dataMapper(session, value) ?: return
        session.sendSerialized(
            obj,
            TypeInfo(Any::class)
        )
    }
}
