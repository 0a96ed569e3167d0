/*
 * Checks the server-side websocket collectors. Each one runs over a fixed flow of 1, -1 and 2 on
 * its own route, and the text frames the client receives are compared. The item, pair and test
 * helpers return null for negative ids, so -1 checks that a null result sends no frame. For 2,
 * pair returns a Pair of two nulls, which shows that only a null result itself is dropped. One
 * test uses Jackson for maps and pairs; the other uses the kotlinx converter with typed NewTest
 * collectors.
 */
package dev.inmo.micro_utils.repos.ktor.server

import dev.inmo.micro_utils.repos.generator.test.NewTest
import dev.inmo.micro_utils.repos.ktor.server.crud.CRUDRepoRoutesCollector10
import dev.inmo.micro_utils.repos.ktor.server.crud.CRUDRepoRoutesCollector19
import dev.inmo.micro_utils.repos.ktor.server.crud.CRUDRepoRoutesCollector21
import dev.inmo.micro_utils.repos.ktor.server.crud.CRUDRepoRoutesCollector23
import dev.inmo.micro_utils.repos.ktor.server.crud.CRUDRoutesSendCollector1
import dev.inmo.micro_utils.repos.ktor.server.crud.CRUDRoutesSendCollector2
import dev.inmo.micro_utils.repos.ktor.server.crud.CRUDRoutesSendCollector3
import dev.inmo.micro_utils.repos.ktor.server.crud.CRUDRoutesSendCollector4
import dev.inmo.micro_utils.repos.ktor.server.key.value.ReadKeyValueCollector
import dev.inmo.micro_utils.repos.ktor.server.key.value.WriteKeyCollector
import dev.inmo.micro_utils.repos.ktor.server.key.value.WritePairCollector
import dev.inmo.micro_utils.repos.ktor.server.key.values.SendSerializedFlowCollector1121
import dev.inmo.micro_utils.repos.ktor.server.key.values.SendSerializedFlowCollector1325
import dev.inmo.micro_utils.repos.ktor.server.key.values.SendSerializedFlowCollector1529
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.plugins.websocket.webSocket
import io.ktor.serialization.WebsocketContentConverter
import io.ktor.serialization.jackson.JacksonWebsocketContentConverter
import io.ktor.serialization.kotlinx.KotlinxWebsocketSerializationConverter
import io.ktor.server.application.install
import io.ktor.server.routing.routing
import io.ktor.server.testing.testApplication
import io.ktor.server.websocket.DefaultWebSocketServerSession
import io.ktor.server.websocket.webSocket
import io.ktor.util.reflect.typeInfo
import io.ktor.websocket.Frame
import io.ktor.websocket.readText
import io.ktor.websocket.send
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.flowOf
import kotlinx.serialization.json.Json
import kotlin.test.Test
import kotlin.test.assertEquals
import io.ktor.server.websocket.WebSockets as ServerWebSockets

/**
 * Maps a route path to a factory that builds the collector inside that route's server session.
 */
private typealias Collectors = Map<String, DefaultWebSocketServerSession.() -> FlowCollector<Int>>

class ServerCollectorsTest {
    private fun item(id: Int) = if (id < 0) null else mapOf("id" to id)
    // For 2 the result is a non-null Pair whose two members are null.
    private fun pair(id: Int) = if (id < 0) null else if (id == 2) null to null else "k$id" to id
    private fun test(id: Int) = if (id < 0) null else NewTest("t$id", id, null)

    /**
     * Each route collects 1, -1, 2 through its collector, then sends "end" and stays open until the client
     * closes; the client gives back the frames of each route before "end".
     */
    private fun framesOf(converter: WebsocketContentConverter, collectors: Collectors): Map<String, List<String>> {
        // Filled inside testApplication and returned once the application has finished.
        val result = mutableMapOf<String, List<String>>()
        testApplication {
            application {
                install(ServerWebSockets) { contentConverter = converter }
                routing {
                    // One route per entry, each with its own collector built from that route's
                    // session.
                    collectors.forEach { (path, collector) ->
                        webSocket(path) {
                            flowOf(1, -1, 2).collect(collector())
                            send("end")
                            // Keeps the server side open until the client closes, so the route
                            // does not end the socket while the client is still reading.
                            incoming.receiveCatching()
                        }
                    }
                }
            }
            val client = createClient { install(WebSockets) }
            // Routes are visited one at a time, each over a fresh socket.
            for ((path, _) in collectors) {
                val frames = mutableListOf<String>()
                client.webSocket(path) {
                    // Reads text frames until end: takeIf turns end into null and the elvis then
                    // breaks out, so end itself is never stored.
                    while (true) frames += (incoming.receive() as Frame.Text).readText().takeIf { it != "end" } ?: break
                }
                result[path] = frames
            }
        }
        return result
    }

    @Test
    fun anyAndPairCollectorsSendMappedValuesAndSkipNull() {
        // Frames are expected for ids 1 and 2 only; -1 yields null and sends nothing.
        val items = listOf("""{"id":1}""", """{"id":2}""")
        // Jackson writes a Pair as first and second fields, and the Pair of nulls from id 2 is
        // still sent.
        val pairs = listOf("""{"first":"k1","second":1}""", """{"first":null,"second":null}""")
        val frames = framesOf(JacksonWebsocketContentConverter(), mapOf(
            "/crud1" to { CRUDRoutesSendCollector1(this) { _, id -> item(id) } },
            "/crud2" to { CRUDRoutesSendCollector2(this) { _, id -> item(id) } },
            "/crud3" to { CRUDRoutesSendCollector3(this) { _, id -> item(id) } },
            "/crud4" to { CRUDRoutesSendCollector4(this) { _, id -> item(id) } },
            "/read" to { ReadKeyValueCollector(this) { item(it) } },
            "/writeKey" to { WriteKeyCollector(this) { item(it) } },
            "/writePair" to { WritePairCollector(this) { pair(it) } },
            "/values1121" to { SendSerializedFlowCollector1121(this) { pair(it) } },
            "/values1325" to { SendSerializedFlowCollector1325(this) { pair(it) } },
            "/values1529" to { SendSerializedFlowCollector1529(this) { item(it) } },
        ))

        // Item collectors are expected to give the item frames, and pair collectors the pair
        // frames.
        assertEquals(
            listOf("/crud1", "/crud2", "/crud3", "/crud4", "/read", "/writeKey", "/values1529").associateWith { items } +
                listOf("/writePair", "/values1121", "/values1325").associateWith { pairs },
            frames
        )
    }

    @Test
    fun typedCrudCollectorsSendMappedObjectsAndSkipNull() {
        // The typed collectors take this type info so the kotlinx converter knows to write
        // NewTest.
        val type = typeInfo<NewTest>()
        val frames = framesOf(KotlinxWebsocketSerializationConverter(Json), mapOf(
            "/10" to { CRUDRepoRoutesCollector10(this, { test(it) }, type) },
            "/19" to { CRUDRepoRoutesCollector19(this, { test(it) }, type) },
            "/21" to { CRUDRepoRoutesCollector21(this, { test(it) }, type) },
            "/23" to { CRUDRepoRoutesCollector23(this, { test(it) }, type) },
        ))

        // The expected frames are the Json encodings of NewTest for 1 and 2; nothing is sent for
        // the null from -1.
        val expected = listOf(1, 2).map { Json.encodeToString(NewTest.serializer(), test(it)!!) }
        assertEquals(listOf("/10", "/19", "/21", "/23").associateWith { expected }, frames)
    }
}
