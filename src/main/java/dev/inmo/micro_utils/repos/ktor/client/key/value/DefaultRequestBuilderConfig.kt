package dev.inmo.micro_utils.repos.ktor.client.key.value

import io.ktor.client.request.HttpRequestBuilder

/**
 * Usable wherever an (HttpRequestBuilder) -> Unit callback is expected but nothing should be set.
 */
object DefaultRequestBuilderConfig : (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) {
        // Default request configuration leaves the builder unchanged
    }
}
