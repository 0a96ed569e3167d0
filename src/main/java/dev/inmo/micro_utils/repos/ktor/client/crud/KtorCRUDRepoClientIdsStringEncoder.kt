/*
 * String-format counterpart of the hex encoder: the format's own text output is returned as is.
 */
package dev.inmo.micro_utils.repos.ktor.client.crud

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationStrategy
import kotlinx.serialization.StringFormat

/**
 * Same unchecked cast, so ids must match the serializer.
 */
internal fun ktorCRUDsRepoClientIdsEncoder(
    serialFormat: StringFormat,
    idsSerializer: KSerializer<*>
): suspend (Any?) -> String = { ids: Any? ->
    serialFormat.encodeToString(
        idsSerializer as SerializationStrategy<Any?>,
        ids
    )
}
