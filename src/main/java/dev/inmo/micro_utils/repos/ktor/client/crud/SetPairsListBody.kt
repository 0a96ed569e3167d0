/*
 * Sets the content type, then stores a list of id/value pairs as the request body as NullBody, as
 * passed-through content, or as the typed list.
 */
package dev.inmo.micro_utils.repos.ktor.client.crud

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.typeInfo

/**
 * Reified so typeInfo keeps both Pair type arguments for the serializer.
 */
private suspend inline fun <reified IdType, reified InputValue> HttpRequestBuilder.setListBody(contentType: ContentType, body: List<Pair<IdType, InputValue>>?) {
    contentType(contentType)
    when (body) {
        null -> {
            // Null becomes NullBody, still typed as the declared list.
            this.body = NullBody
            bodyType = typeInfo<List<Pair<IdType, InputValue>>>()
        }
        is OutgoingContent -> {
            // Content that is already encoded passes through with no type, so no serialization
            // runs.
            this.body = body
            bodyType = null
        }
        else -> {
            this.body = body
            // typeInfo captures the whole List<Pair<IdType, InputValue>>, not only List.
            bodyType = typeInfo<List<Pair<IdType, InputValue>>>()
        }
    }
}
