/*
 * Runs the client websocket helpers against an in-memory Ktor test server. serve installs two
 * routes: /messages sends three text frames of different JSON shapes, and /tests sends each
 * NewTest as JSON. The tests check that messages reach the channel in order, how session runs
 * report success and failure, and that closing a channel flow reports true only once.
 */
package dev.inmo.micro_utils.repos.ktor.client

import dev.inmo.micro_utils.repos.generator.test.NewTest
import dev.inmo.micro_utils.repos.generator.test.TestId
import dev.inmo.micro_utils.repos.ktor.client.crud.closeChannelFlow
import dev.inmo.micro_utils.repos.ktor.client.crud.openWebSocketSession
import dev.inmo.micro_utils.repos.ktor.client.crud.runSessionAndCheckReconnection
import dev.inmo.micro_utils.repos.ktor.client.crud.runWebSocketSessionRequest
import dev.inmo.micro_utils.repos.ktor.client.key.value.sendChannelWebsocketBlock
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.plugins.websocket.webSocket
import io.ktor.serialization.jackson.JacksonWebsocketContentConverter
import io.ktor.serialization.kotlinx.KotlinxWebsocketSerializationConverter
import io.ktor.server.application.install
import io.ktor.server.routing.routing
import io.ktor.server.testing.ApplicationTestBuilder
import io.ktor.server.testing.testApplication
import io.ktor.server.websocket.webSocket
import io.ktor.websocket.send
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.produce
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.Json
import kotlin.test.Test
import kotlin.test.assertEquals
import io.ktor.server.websocket.WebSockets as ServerWebSockets

class ClientWebsocketTest {
    /**
     * One entry has a null parent and the other a parent, so both forms of the field are decoded.
     */
    private val tests = listOf(NewTest("one", 1, null), NewTest("two", 2, TestId(1)))

    private fun ApplicationTestBuilder.serve() {
        application {
            install(ServerWebSockets)
            routing {
                webSocket("/messages") {
                    // A string, an object and a number, so decoding into Any is checked for three
                    // JSON shapes.
                    listOf("\"a\"", "{\"n\":1}", "2").forEach { send(it) }
                    // Waits until the client sends a frame or closes, so the route does not end
                    // the socket while the client is still reading.
                    incoming.receiveCatching()
                }
                webSocket("/tests") {
                    tests.forEach { send(Json.encodeToString(NewTest.serializer(), it)) }
                    incoming.receiveCatching()
                }
            }
        }
    }

    @Test
    fun sessionsSendEveryMessageIntoTheChannelInOrder() = testApplication {
        serve()
        // The Jackson converter serves the untyped Any channel; the kotlinx converter with Json
        // serves the NewTest channels.
        val anyClient = createClient { install(WebSockets) { contentConverter = JacksonWebsocketContentConverter() } }
        val typedClient = createClient { install(WebSockets) { contentConverter = KotlinxWebsocketSerializationConverter(Json) } }
        // Unlimited capacity lets the session send without waiting for the test to receive.
        val messages = Channel<Any>(Channel.UNLIMITED)
        val typed = Channel<NewTest>(Channel.UNLIMITED)
        coroutineScope {
            val session = launch { messages.openWebSocketSession(anyClient, false, "/messages") {} }
            assertEquals(listOf("a", mapOf("n" to 1), 2), List(3) { messages.receive() })
            // Each session is cancelled and joined before the next one starts, so only one socket
            // is open at a time.
            session.cancelAndJoin()
            val typedSession = launch { sendChannelWebsocketBlock(false, typedClient, "/tests", {}, typed) }
            assertEquals(tests, List(2) { typed.receive() })
            typedSession.cancelAndJoin()
            val typedMessages = Channel<NewTest>(Channel.UNLIMITED)
            val typedMessagesSession = launch { typedMessages.openWebSocketSession(typedClient, false, "/tests") {} }
            assertEquals(tests, List(2) { typedMessages.receive() })
            typedMessagesSession.cancelAndJoin()
        }
    }

    @Test
    fun sessionResultsAndReconnectionChecks() = testApplication {
        serve()
        val client = createClient { install(WebSockets) }
        val failure = IllegalStateException("broken session")
        val checked = mutableListOf<Throwable?>()
        // Records every argument it gets and always answers true.
        val check: suspend (Throwable?) -> Boolean = { checked += it; true }
        val results = mutableListOf<Result<Boolean>>()
        coroutineScope {
            // The session runners take a ProducerScope receiver, so they are called inside
            // produce; nothing reads its channel.
            produce<Any?> {
                val ends: suspend ProducerScope<Any?>.() -> Unit = { client.webSocket("/messages") {} }
                val fails: suspend ProducerScope<Any?>.() -> Unit = { client.webSocket("/messages") { throw failure } }
                results += runSessionAndCheckReconnection(ends, check)
                results += runSessionAndCheckReconnection(fails, check)
                results += runWebSocketSessionRequest({ client.webSocket("/messages") {} }, check)
                results += runWebSocketSessionRequest({ client.webSocket("/messages") { throw failure } }, check)
            }
        }
        // Coroutines may hand back a copy of the exception, so it is compared by its message.
        assertEquals(listOf<Any?>(true, failure.message, true, failure.message), results.map { it.getOrNull() ?: it.exceptionOrNull()?.message })
        // The check is expected to run only after the two normal endings, both times with null.
        assertEquals(listOf<Throwable?>(null, null), checked)
    }

    @Test
    fun closeChannelFlowClosesOnce() = runBlocking {
        val closes = mutableListOf<Boolean>()
        coroutineScope {
            // In each producer the first call is expected to return true and the second false.
            produce<Any?> { closes += closeChannelFlow(); closes += closeChannelFlow() }
            produce<String> { closes += closeChannelFlow(); closes += closeChannelFlow() }
        }
        assertEquals(listOf(true, false, true, false), closes)
    }
}
