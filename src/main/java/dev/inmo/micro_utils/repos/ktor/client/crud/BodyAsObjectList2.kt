/*
 * Reads a Ktor response body as a typed list.
 */
package dev.inmo.micro_utils.repos.ktor.client.crud

import io.ktor.client.call.body
import io.ktor.client.statement.HttpResponse

/**
 * Reified keeps the element type available at runtime for decoding.
 */
private suspend inline fun <reified ObjectType> HttpResponse.bodyAsObjectList() = body<List<ObjectType>>()
