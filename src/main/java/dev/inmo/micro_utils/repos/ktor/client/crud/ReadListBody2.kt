/*
 * Decodes a Ktor response body into a typed list, using Ktor members that the suppressed
 * visibility checks make reachable from this module.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package dev.inmo.micro_utils.repos.ktor.client.crud

import io.ktor.client.statement.HttpResponse
import io.ktor.util.reflect.TypeInfo
import io.ktor.util.reflect.typeOfOrNull

/**
 * Inline with reified ObjectType keeps the element type available to typeOfOrNull, and the
 * nullable result is cast to a non-null list.
 */
private suspend inline fun <reified ObjectType> HttpResponse.readListBody(): List<ObjectType> = call.bodyNullable(
    TypeInfo(
        List::class,
        typeOfOrNull<List<ObjectType>>()
    )
) as List<ObjectType>
