/*
 * Sets the content type, then stores a list of input values as the request body in one of three
 * forms: NullBody for null, the content itself when it is already OutgoingContent, or the list
 * with its element type.
 */
package dev.inmo.micro_utils.repos.ktor.client.crud

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.util.reflect.typeInfo

/**
 * Reified so typeInfo keeps the element type, which the serializer needs.
 */
private suspend inline fun <reified InputValue> HttpRequestBuilder.setListBody(contentType: ContentType, body: List<InputValue>?) {
    contentType(contentType)
    when (body) {
        null -> {
            this.body = NullBody
            // Even the null case carries the list type.
            bodyType = typeInfo<List<InputValue>>()
        }
        is OutgoingContent -> {
            // Prebuilt content goes out unchanged; a null bodyType skips serialization.
            this.body = body
            bodyType = null
        }
        else -> {
            this.body = body
            bodyType = typeInfo<List<InputValue>>()
        }
    }
}
