/*
 * Forwards each collected flow value to a websocket session by mapping it with the session as
 * receiver and sending the result serialized; values the mapper turns into null are skipped.
 */
package dev.inmo.micro_utils.repos.ktor.server.key.values

import io.ktor.server.websocket.DefaultWebSocketServerSession
import io.ktor.server.websocket.sendSerialized
import io.ktor.util.reflect.TypeInfo
import kotlinx.coroutines.flow.FlowCollector

class SendSerializedFlowCollector1325<T>(
    private val safely: DefaultWebSocketServerSession,
    private val dataMapper: suspend DefaultWebSocketServerSession.(T) -> Any?
) : FlowCollector<T> {
    override suspend fun emit(it: T) {
        // A null result returns early, so nothing is sent for that value and collection continues.
        val data = safely.dataMapper(it) ?: return

        // mapped data is sent as a key-value pair
        safely.sendSerialized(data, TypeInfo(Pair::class))
    }
}
