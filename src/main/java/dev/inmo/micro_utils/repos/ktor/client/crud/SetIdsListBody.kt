/*
 * Sets the content type, then stores a list of ids as the request body in a form chosen by the
 * list: null, prebuilt content, or an ordinary list.
 */
package dev.inmo.micro_utils.repos.ktor.client.crud

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.typeInfo

/**
 * Reified so typeInfo keeps the id type for serializing the list.
 */
private suspend inline fun <reified IdType> HttpRequestBuilder.setListBody(contentType: ContentType, body: List<IdType>?) {
    contentType(contentType)
    when (body) {
        null -> {
            this.body = NullBody
            // Null is sent as NullBody, typed with the non-nullable List<IdType>.
            bodyType = typeInfo<List<IdType>>()
        }
        is OutgoingContent -> {
            // Prebuilt content is sent unchanged, with no type to serialize.
            this.body = body
            bodyType = null
        }
        else -> {
            this.body = body
            // An ordinary list keeps its full generic type so the converter can find the element
            // serializer.
            bodyType = typeInfo<List<IdType>>()
        }
    }
}
