/*
 * Makes the same three-way body choice as the other setListBody helpers, but takes the body as
 * Any? and goes through setBody. setBody records the static type of its argument in bodyType, here
 * NullBody or Any, so each setBody call is followed by a line that replaces bodyType.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dev.inmo.micro_utils.repos.ktor.client.crud

import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.content.NullBody
import io.ktor.http.content.OutgoingContent
import io.ktor.http.contentType
import io.ktor.util.reflect.TypeInfo
import io.ktor.util.reflect.typeOfOrNull

private suspend inline fun <reified IdType> HttpRequestBuilder.setListBody(body: Any?, type: ContentType) {
    contentType(type)
    if (body == null) {
        setBody(NullBody)
        // The recorded NullBody type is replaced with the full List<IdType> type.
        bodyType = TypeInfo(List::class, typeOfOrNull<List<IdType>>())
    } else {
        // OutgoingContent is already encoded, so it is sent as-is with no type; any other body is
        // typed List<IdType> so it can be serialized.
        if (body is OutgoingContent) {
            setBody(body)
            // setBody recorded a type here as well, so it is set back to null.
            bodyType = null
        } else {
            setBody(body)
            bodyType = TypeInfo(List::class, typeOfOrNull<List<IdType>>())
        }
    }
}
