package dev.inmo.micro_utils.repos.ktor.client.key.value

import kotlinx.coroutines.channels.ProducerScope

/**
 * Returns the reconnection decision. If the session request throws, the check is skipped and the
 * exception propagates.
 */
private suspend inline fun runSessionAndCheckReconnection(
    scope: ProducerScope<KeyValueBroadcastData<String, String>>,
    noinline webSocketSessionRequest: suspend ProducerScope<KeyValueBroadcastData<String, String>>.() -> Unit,
    noinline checkReconnection: suspend (Throwable?) -> Boolean,
): Boolean {
    webSocketSessionRequest(scope)
    // The session ended without an error, so the check gets no throwable
    return checkReconnection(null)
}
