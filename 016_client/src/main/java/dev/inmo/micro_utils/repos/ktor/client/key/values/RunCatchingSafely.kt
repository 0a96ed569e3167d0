package dev.inmo.micro_utils.repos.ktor.client.key.values

import kotlinx.coroutines.coroutineScope

private suspend inline fun <T> T.runCatchingSafely(
    crossinline block: suspend T.() -> Boolean
): Boolean? = try {
    coroutineScope {
        this@runCatchingSafely.block()
    }
} catch (e: Throwable) {
    // Any throwable, cancellation included, yields null instead of a Boolean.
    null
}
