/*
 * Checks JSON serialization of the test models and of KeyValuePostObject. The parent id of both
 * NewTest and RegisteredTest must appear under the custom_parent_name field, and each model must
 * decode back to an equal value.
 */
package dev.inmo.micro_utils.repos

import dev.inmo.micro_utils.repos.generator.test.NewTest
import dev.inmo.micro_utils.repos.generator.test.RegisteredTest
import dev.inmo.micro_utils.repos.generator.test.TestId
import dev.inmo.micro_utils.repos.ktor.common.key_value.KeyValuePostObject
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.json.jsonObject
import kotlin.test.Test
import kotlin.test.assertEquals

class ModelsSerializationTest {
    @Test
    fun testsKeepParentUnderCustomName() {
        val newTest = NewTest("name", 1, TestId(7))
        val registered = RegisteredTest(TestId(8), "name", 2, TestId(7))
        val newJson = Json.encodeToString(NewTest.serializer(), newTest)
        val registeredJson = Json.encodeToString(RegisteredTest.serializer(), registered)

        for (text in listOf(newJson, registeredJson)) {
            // TestId is an inline value class, so the parent encodes as the bare number and the
            // element prints as 7.
            assertEquals("7", Json.parseToJsonElement(text).jsonObject["custom_parent_name"].toString())
        }
        assertEquals(newTest, Json.decodeFromString(NewTest.serializer(), newJson))
        assertEquals(registered, Json.decodeFromString(RegisteredTest.serializer(), registeredJson))
    }

    @Test
    fun keyValuePostObjectRoundTripsWithGivenSerializers() {
        // KeyValuePostObject is generic, so its serializer is built from explicit String and Int
        // serializers.
        val serializer = KeyValuePostObject.serializer(String.serializer(), Int.serializer())
        val post = KeyValuePostObject("key", 5)

        assertEquals(post, Json.decodeFromString(serializer, Json.encodeToString(serializer, post)))
    }
}
