/*
 * Closes a producer channel, either inside a new coroutine scope or by directly returning close's
 * Boolean result.
 */
package dev.inmo.micro_utils.repos.ktor.client.crud

import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.coroutineScope

internal suspend inline fun ProducerScope<*>.closeChannelFlow() = coroutineScope { close() }

internal fun ProducerScope<Any?>.closeChannelFlow(): Boolean = close()
