/*
 * Returns a suspend block to run on an HttpRequestBuilder. The block sets the given content type,
 * then picks one of three body forms after checking the id list. Because IdType is reified, a
 * block made for one id type keeps that type and can be reused for many requests.
 */
package dev.inmo.micro_utils.repos.ktor.client.crud

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.typeInfo

inline fun <reified IdType> ktorCRUDsRepoClientIdsBody(
    contentType: ContentType,
): suspend HttpRequestBuilder.(List<IdType>?) -> Unit = { ids: List<IdType>? ->
    contentType(contentType)
    // Sets the body the way setBody does, keeping the body type for List<IdType>
    when (ids) {
        // A null list becomes NullBody, typed as the nullable list so a converter can write null.
        null -> {
            body = NullBody
            bodyType = typeInfo<List<IdType>?>()
        }
        is OutgoingContent -> {
            // Content that is already encoded gets a null bodyType, so the converter does not
            // handle it again.
            body = ids
            bodyType = null
        }
        else -> {
            // The bodyType lets the content converter serialize the list with its element type.
            body = ids
            bodyType = typeInfo<List<IdType>>()
        }
    }
}
