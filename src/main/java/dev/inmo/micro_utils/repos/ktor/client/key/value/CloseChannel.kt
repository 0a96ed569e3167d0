/*
 * Wraps closing this producer's channel in a suspend lambda that returns the result of close().
 */
package dev.inmo.micro_utils.repos.ktor.client.key.value

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.ProducerScope

private fun <T> ProducerScope<T>.closeChannel(): suspend CoroutineScope.() -> Boolean = { close() }
