/*
 * Implements the request-configuration function type with an empty body, so calling it has no
 * effect on the builder.
 */
package dev.inmo.micro_utils.repos.ktor.client.key.values

import io.ktor.client.request.HttpRequestBuilder

internal object KtorKeyValuesRepoClientWebsocketFlowConfig22 : (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) {}
}
