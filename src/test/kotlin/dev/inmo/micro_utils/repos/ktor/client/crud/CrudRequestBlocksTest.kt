/*
 * Tests the client CRUD helpers against a Ktor test server that uses JSON content negotiation. It
 * covers the ids body block, the object-list response block, and the string and binary ids
 * encoders. The /ids route echoes the request content type and the raw body, so the asserts see
 * exactly what the block sent.
 */
package dev.inmo.micro_utils.repos.ktor.client.crud

import dev.inmo.micro_utils.repos.generator.test.RegisteredTest
import dev.inmo.micro_utils.repos.generator.test.TestId
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.get
import io.ktor.client.request.request
import io.ktor.client.request.url
import io.ktor.client.statement.bodyAsText
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.serialization.kotlinx.json.json
import io.ktor.server.application.install
import io.ktor.server.request.contentType
import io.ktor.server.request.receiveText
import io.ktor.server.response.respond
import io.ktor.server.response.respondText
import io.ktor.server.routing.get
import io.ktor.server.routing.post
import io.ktor.server.routing.routing
import io.ktor.server.testing.testApplication
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.cbor.Cbor
import kotlinx.serialization.json.Json
import kotlin.test.Test
import kotlin.test.assertEquals
import io.ktor.server.plugins.contentnegotiation.ContentNegotiation as ServerContentNegotiation

class CrudRequestBlocksTest {
    private val tests = listOf(RegisteredTest(TestId(1), "one", 1, null), RegisteredTest(TestId(2), "two", 2, TestId(1)))

    @Test
    fun requestBlockSendsIdsAndResponseBlocksReadLists() = testApplication {
        application {
            install(ServerContentNegotiation) { json() }
            routing {
                post("/ids") { call.respondText("${call.request.contentType()} ${call.receiveText()}") }
                get("/tests") { call.respond(tests) }
            }
        }
        val client = createClient { install(ContentNegotiation) { json() } }
        // Built once for TestId and reused by every post call below.
        val setIds = ktorCRUDsRepoClientIdsBody<TestId>(ContentType.Application.Json)
        // Applies the block inside a fresh HttpRequestBuilder and returns the echoed text.
        suspend fun post(ids: List<TestId>?) = client.request(
            HttpRequestBuilder().apply { method = HttpMethod.Post; url("/ids"); setIds(ids) }
        ).bodyAsText()

        // TestId is an inline value class, so each id is written as a bare number.
        assertEquals("application/json [1,2]", post(listOf(TestId(1), TestId(2))))
        // A null list is expected to arrive as the JSON literal null, with the same content type.
        assertEquals("application/json null", post(null))
        // The returned block is an extension lambda, so the response is passed as its first
        // argument.
        assertEquals(tests, ktorCRUDsRepoClientObjectsList<RegisteredTest>()(client.get("/tests")))
    }

    @Test
    fun idsAreEncodedByStringAndBinaryFormats() = runBlocking {
        val serializer = ListSerializer(TestId.serializer())
        val ids = listOf(TestId(1), TestId(300))

        // Json is a StringFormat and Cbor a BinaryFormat, so these two calls resolve to different
        // ktorCRUDsRepoClientIdsEncoder overloads.
        assertEquals("[1,300]", ktorCRUDsRepoClientIdsEncoder(Json, serializer)(ids))
        assertEquals("9f0119012cff", ktorCRUDsRepoClientIdsEncoder(Cbor, serializer)(ids))
    }
}
