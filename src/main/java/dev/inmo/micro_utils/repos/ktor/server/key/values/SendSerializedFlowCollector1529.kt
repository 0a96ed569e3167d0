/*
 * Forwards each collected flow value to a websocket session by mapping it in the session's context
 * and sending it serialized, skipping values mapped to null.
 */
package dev.inmo.micro_utils.repos.ktor.server.key.values

import io.ktor.server.websocket.DefaultWebSocketServerSession
import io.ktor.server.websocket.sendSerialized
import io.ktor.util.reflect.TypeInfo
import kotlinx.coroutines.flow.FlowCollector

class SendSerializedFlowCollector1529<T>(
    private val safely: DefaultWebSocketServerSession,
    private val dataMapper: suspend DefaultWebSocketServerSession.(T) -> Any?
) : FlowCollector<T> {
    override suspend fun emit(it: T) {
        val data = safely.dataMapper(it) ?: return

        // The type info names only Any rather than a specific class such as Pair.
        safely.sendSerialized(data, TypeInfo(Any::class))
    }
}
