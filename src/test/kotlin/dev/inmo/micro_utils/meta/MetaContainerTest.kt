/*
 * Tests MetaContainer through its Builder and through buildMetaContainer. Values must read back by
 * typed key, a later put for the same key must replace the earlier one, a built container must not
 * see later builder changes, and a container must survive a JSON round trip unchanged.
 */
package dev.inmo.micro_utils.meta

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic
import kotlinx.serialization.modules.subclass
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFalse

/**
 * Test key type; as a MetaContainer.Key<Value> it types the values stored under it.
 */
@Serializable
data class Key(val name: String) : MetaContainer.Key<Value>

@Serializable
data class Value(val text: String)

class MetaContainerTest {
    private val first = Key("first")
    private val second = Key("second")

    @Test
    fun buildsGivesValuesByKeyAndKeepsBuiltContainerUnchanged() {
        val builder = MetaContainer.Builder()
        builder.put(first, Value("a"))
        builder.put(second, Value("b"))
        // Replaces a under first, so built[first] is expected to be c.
        builder.put(first, Value("c"))
        val built = builder.build()
        // This put comes after build; the asserts below expect built to still hold b for second.
        builder.put(second, Value("d"))

        assertEquals(Value("c"), built[first])
        assertEquals(Value("b"), built[second])
        assertFalse(Key("absent") in built)
    }

    @Test
    fun buildsFromBlockAndRoundTripsThroughJson() {
        val json = Json {
            allowStructuredMapKeys = true
            serializersModule = SerializersModule {
                // Key and Value are registered as polymorphic subclasses of MetaContainer.Key and
                // Any so that the container's serializer can write and read them.
                polymorphic(MetaContainer.Key::class) { subclass(Key::class) }
                polymorphic(Any::class) { subclass(Value::class) }
            }
        }
        val container = buildMetaContainer {
            put(first, Value("a"))
            put(second, Value("b"))
        }

        val decoded = json.decodeFromString(MetaContainer.serializer(), json.encodeToString(MetaContainer.serializer(), container))

        assertEquals(Value("a"), container[first])
        assertEquals(Value("b"), container[second])
        assertEquals(container, decoded)
    }
}
