package dev.inmo.micro_utils.repos.ktor.client.crud

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.typeInfo

inline fun <reified IdType> ktorCRUDsRepoClientLambda10(
    contentType: ContentType,
): suspend HttpRequestBuilder.(List<IdType>?) -> Unit = { it: List<IdType>? ->
    contentType(contentType)
    // Sets the body the way setBody does, keeping the body type for List<IdType>
    when (it) {
        // A null list becomes NullBody, typed as the nullable list so a converter can write null.
        null -> {
            body = NullBody
            bodyType = typeInfo<List<IdType>?>()
        }
        is OutgoingContent -> {
            body = it
            bodyType = null
        }
        else -> {
            // The bodyType lets the content converter serialize the list with its element type.
            body = it
            bodyType = typeInfo<List<IdType>>()
        }
    }
}
