/*
 * Runs both ends of the CRUD HTTP helpers in one process. It parses the ids, starts an embedded
 * CIO server, reads its bound port, and sends the ids as a JSON POST body through
 * ktorCRUDsRepoClientIdsBody. It decodes the reply with ktorCRUDsRepoClientObjectsList and then
 * opens a websocket with the ids in the query, printing each text frame as a NewTest. The finally
 * block closes the client and stops the server even when a request fails.
 */
package example

import dev.inmo.micro_utils.repos.generator.test.NewTest
import dev.inmo.micro_utils.repos.generator.test.RegisteredTest
import dev.inmo.micro_utils.repos.generator.test.TestId
import dev.inmo.micro_utils.repos.ktor.client.crud.ktorCRUDsRepoClientIdsBody
import dev.inmo.micro_utils.repos.ktor.client.crud.ktorCRUDsRepoClientObjectsList
import dev.inmo.micro_utils.repos.ktor.server.crud.CRUDRoutesSendCollector1
import io.ktor.client.HttpClient
import io.ktor.client.plugins.websocket.webSocket
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.serialization.kotlinx.KotlinxWebsocketSerializationConverter
import io.ktor.serialization.kotlinx.json.json
import io.ktor.server.application.install
import io.ktor.server.engine.embeddedServer
import io.ktor.server.request.receive
import io.ktor.server.response.respond
import io.ktor.server.routing.post
import io.ktor.server.routing.routing
import io.ktor.server.websocket.webSocket
import io.ktor.websocket.Frame
import io.ktor.websocket.close
import io.ktor.websocket.readText
import kotlinx.coroutines.flow.asFlow
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlin.system.exitProcess
import io.ktor.client.engine.cio.CIO as ClientCIO
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation as ClientContentNegotiation
import io.ktor.client.plugins.websocket.WebSockets as ClientWebSockets
import io.ktor.server.cio.CIO as ServerCIO
import io.ktor.server.plugins.contentnegotiation.ContentNegotiation as ServerContentNegotiation
import io.ktor.server.websocket.WebSockets as ServerWebSockets

/**
 * Serves the given ids (1 2 3 by default) on 127.0.0.1 and reads them back: a POST answers a
 * RegisteredTest for each id, a websocket sends a NewTest for each id that is not negative.
 */
fun main(args: Array<String>) = runBlocking {
    // With arguments "5" and "x", this prints "Not a number: x" and exits with status 1 before any
    // server starts.
    val ids = args.ifEmpty { arrayOf("1", "2", "3") }.map {
        TestId(it.toLongOrNull() ?: run { System.err.println("Not a number: $it"); exitProcess(1) })
    }
    // Port 0 lets the system choose a free port, and the port actually bound is read back after
    // start.
    val server = embeddedServer(ServerCIO, port = 0, host = "127.0.0.1") {
        install(ServerContentNegotiation) { json() }
        // This converter lets the websocket session send serialized objects, which the send
        // collector relies on.
        install(ServerWebSockets) { contentConverter = KotlinxWebsocketSerializationConverter(Json) }
        routing {
            post("/tests") {
                val received = call.receive<List<TestId>>()
                // Example: id 7 becomes RegisteredTest(TestId(7), "test 7", 7, null); toInt
                // truncates longs that fall outside the Int range.
                call.respond(received.map { RegisteredTest(it, "test ${it.long}", it.long.toInt(), null) })
            }
            webSocket("/tests") {
                // toLong throws on a non-numeric id; this client only sends numbers, because main
                // validated them.
                val requested = call.request.queryParameters.getAll("id").orEmpty().map { TestId(it.toLong()) }
                // The lambda returns null for a negative id and a NewTest for any other; with ids
                // 1 and -5 it yields NewTest("test 1", 1, null) and null.
                requested.asFlow().collect(
                    CRUDRoutesSendCollector1(this) { _, id -> if (id.long < 0) null else NewTest("test ${id.long}", id.long.toInt(), null) }
                )
                // Closing the session ends the client's loop over incoming, so main can go on to
                // its finally block.
                close()
            }
        }
    }.start()
    val port = server.engine.resolvedConnectors().first().port
    val client = HttpClient(ClientCIO) {
        install(ClientContentNegotiation) { json() }
        install(ClientWebSockets)
    }
    try {
        val request = HttpRequestBuilder().apply {
            method = HttpMethod.Post
            url("http://127.0.0.1:$port/tests")
        }
        // This only fills the builder's body with the ids as JSON; the same builder is sent on the
        // next line, so the body must be set first.
        ktorCRUDsRepoClientIdsBody<TestId>(ContentType.Application.Json)(request, ids)
        ktorCRUDsRepoClientObjectsList<RegisteredTest>()(client.request(request)).forEach(::println)

        // Example: ids 1, 2 and 3 give "id=1&id=2&id=3", which the server reads back with
        // getAll("id").
        val query = ids.joinToString("&") { "id=${it.long}" }
        client.webSocket("ws://127.0.0.1:$port/tests?$query") {
            for (frame in incoming) {
                // Frames that are not text, such as a close frame, are skipped.
                if (frame is Frame.Text) println(Json.decodeFromString(NewTest.serializer(), frame.readText()))
            }
        }
    } finally {
        client.close()
        server.stop()
    }
}
