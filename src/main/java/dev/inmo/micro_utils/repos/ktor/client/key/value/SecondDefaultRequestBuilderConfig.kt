package dev.inmo.micro_utils.repos.ktor.client.key.value

import io.ktor.client.request.HttpRequestBuilder

/**
 * Same no-op callback as DefaultRequestBuilderConfig, but a separate object instance.
 */
object SecondDefaultRequestBuilderConfig : (HttpRequestBuilder) -> Unit {
    override fun invoke(builder: HttpRequestBuilder) {
        // Default request configuration leaves the builder unchanged
    }
}
