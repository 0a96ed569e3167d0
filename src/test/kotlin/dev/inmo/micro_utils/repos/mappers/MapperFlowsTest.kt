/*
 * Checks that the mapper flows pass each element from the source flow through the repo's
 * conversions, in order, and that collection ends at the first failed conversion. The stub repo
 * logs every conversion call in the shared calls list, so a test can check the order of calls as
 * well as the results. Its key conversion rejects negative keys, while value conversion maps a
 * string to its length.
 */
package dev.inmo.micro_utils.repos.mappers

import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import kotlin.test.Test
import kotlin.test.assertEquals
import kotlin.test.assertFailsWith

class MapperFlowsTest {
    private val calls = mutableListOf<String>()
    private val repo = object : MapperWriteKeyValuesRepo<Int, String, String, Int> {
        override suspend fun toInnerKey(from: Int): String {
            calls += "key $from"
            // require throws IllegalArgumentException, which is the failure
            // failedConversionEndsCollection waits for.
            require(from >= 0) { "negative key" }
            return "k$from"
        }

        override suspend fun toInnerValue(from: String): Int {
            calls += "value $from"
            return from.length
        }
    }

    @Test
    fun pairsFlowConvertsKeyBeforeValueInOrder() = runBlocking {
        val result = MapperWriteKeyValuesRepoPairsFlow(flowOf(1 to "a", 2 to "bb"), repo).toList()

        assertEquals(listOf("k1" to 1, "k2" to 2), result)
        // For each pair, the key is converted before the value, and one pair is finished before
        // the next starts; all keys are not converted first.
        assertEquals(listOf("key 1", "value a", "key 2", "value bb"), calls)
    }

    @Test
    fun keysFlowConvertsKeysInOrder() = runBlocking {
        assertEquals(listOf("k3", "k1"), MapperWriteKeyValuesRepoKeysFlow(flowOf(3, 1), repo).toList())
    }

    @Test
    fun failedConversionEndsCollection() = runBlocking {
        val collected = mutableListOf<Any>()
        assertFailsWith<IllegalArgumentException> {
            MapperWriteKeyValuesRepoPairsFlow(flowOf(1 to "a", -1 to "b", 2 to "c"), repo).collect { collected += it }
        }
        assertFailsWith<IllegalArgumentException> {
            MapperWriteKeyValuesRepoKeysFlow(flowOf(4, -1, 5), repo).collect { collected += it }
        }
        // Trace: the pairs flow emits "k1" to 1, then throws at key -1, so 2 to "c" never arrives.
        // The keys flow emits "k4", then throws at -1, so 5 is never emitted.
        assertEquals(listOf<Any>("k1" to 1, "k4"), collected)
    }
}
