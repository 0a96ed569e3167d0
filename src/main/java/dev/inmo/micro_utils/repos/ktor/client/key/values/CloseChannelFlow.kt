/*
 * Closes the producer's channel, returning false if it was already closed.
 */
package dev.inmo.micro_utils.repos.ktor.client.key.values

import kotlinx.coroutines.channels.ProducerScope

private fun ProducerScope<*>.closeChannelFlow(): Boolean =
    close()
