/*
 * Wraps a producer scope as a suspending callable that closes its channel and returns the Boolean
 * from close.
 */
package dev.inmo.micro_utils.repos.ktor.client.key.value

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope

private class ChannelCloser(private val channel: ProducerScope<*>) {
    suspend operator fun invoke(scope: CoroutineScope): Boolean {
        return channel.close()
    }
}
