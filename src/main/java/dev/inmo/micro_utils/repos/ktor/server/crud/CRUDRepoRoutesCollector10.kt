/*
 * Sends each value collected from a flow to a WebSocket client after mapping it through
 * dataMapper, with session as the receiver.
 */
package dev.inmo.micro_utils.repos.ktor.server.crud

import io.ktor.server.websocket.DefaultWebSocketServerSession
import io.ktor.server.websocket.sendSerialized
import io.ktor.util.reflect.TypeInfo
import kotlinx.coroutines.flow.FlowCollector

internal class CRUDRepoRoutesCollector10<T>(
    private val session: DefaultWebSocketServerSession,
    private val dataMapper: suspend DefaultWebSocketServerSession.(T) -> Any?,
    // Serialization type of the mapped id values
    private val typeInfo: TypeInfo
) : FlowCollector<T> {
    override suspend fun emit(value: T) {
        // A null mapping drops the value, while typeInfo, not T, picks the serializer.
        dataMapper(session, value)?.let { event ->
            session.sendSerialized(event, typeInfo)
        }
    }
}
