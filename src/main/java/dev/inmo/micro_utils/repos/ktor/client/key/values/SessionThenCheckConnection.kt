/*
 * Runs a websocket session request to completion, then returns checkReconnection's verdict for a
 * clean end; a thrown error skips that check.
 */
package dev.inmo.micro_utils.repos.ktor.client.key.values

import kotlinx.coroutines.channels.ProducerScope

private suspend fun ProducerScope<Any?>.sessionThenCheckConnection(
    webSocketSessionRequest: suspend ProducerScope<Any?>.() -> Unit,
    checkReconnection: suspend (Throwable?) -> Boolean
): Boolean = webSocketSessionRequest().let {
    // The session ended without an error
    checkReconnection(null)
}
