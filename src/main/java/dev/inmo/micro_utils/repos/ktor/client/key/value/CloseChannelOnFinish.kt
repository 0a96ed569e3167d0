/*
 * Closes the producer scope's channel of key-value broadcast data and hands back the Boolean from
 * close().
 */
package dev.inmo.micro_utils.repos.ktor.client.key.value

import kotlinx.coroutines.channels.ProducerScope

private suspend inline fun closeChannelOnFinish(channelFlow: ProducerScope<KeyValueBroadcastData<String, String>>): Boolean {
    // close() returns false when the channel was already closed.
    return channelFlow.close()
}
