/*
 * Runs one websocket session request and, once it returns, asks checkReconnection whether to
 * reconnect, returning that answer wrapped by runCatchingSafely.
 */
package dev.inmo.micro_utils.repos.ktor.client.crud

import kotlinx.coroutines.channels.ProducerScope

internal suspend fun ProducerScope<Any?>.runSessionAndCheckReconnection(
    webSocketSessionRequest: suspend ProducerScope<Any?>.() -> Unit,
    checkReconnection: suspend (Throwable?) -> Boolean
): Result<Boolean> {
    return runCatchingSafely {
        webSocketSessionRequest()
        // Reached only if the request returned without throwing, which is why null is passed as
        // the error.
        checkReconnection(null)
    }
}
