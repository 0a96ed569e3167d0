/*
 * Closes the producer's channel without a cause; returns true only if this call closed it.
 */
package dev.inmo.micro_utils.repos.ktor.client.key.values

import kotlinx.coroutines.channels.ProducerScope

private suspend fun ProducerScope<*>.closeChannel(): Boolean = close()
