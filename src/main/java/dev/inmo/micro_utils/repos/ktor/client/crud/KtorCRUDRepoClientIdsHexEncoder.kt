/*
 * Builds a suspend encoder that turns ids into text by serializing them with a binary format and
 * writing the bytes as hex.
 */
package dev.inmo.micro_utils.repos.ktor.client.crud

import kotlinx.serialization.BinaryFormat
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.encodeToHexString

/**
 * The serializer is cast without a type check, so callers must pass ids it can serialize.
 */
internal fun ktorCRUDsRepoClientIdsEncoder(
    serialFormat: BinaryFormat,
    idsSerializer: KSerializer<*>
): suspend (Any?) -> String = { ids: Any? ->
    serialFormat.encodeToHexString(
        idsSerializer as SerializationStrategy<Any?>,
        ids
    )
}
