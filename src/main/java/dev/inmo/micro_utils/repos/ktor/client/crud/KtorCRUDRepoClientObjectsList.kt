/*
 * Gives a response handler that reads the body as a list of the reified element type.
 */
package dev.inmo.micro_utils.repos.ktor.client.crud

import io.ktor.client.statement.HttpResponse
import io.ktor.client.call.body

inline fun <reified ObjectType> ktorCRUDsRepoClientObjectsList(): suspend HttpResponse.() -> List<ObjectType> = { body<List<ObjectType>>() }
