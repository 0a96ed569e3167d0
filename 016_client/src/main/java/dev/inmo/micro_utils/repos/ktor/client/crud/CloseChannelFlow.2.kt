package dev.inmo.micro_utils.repos.ktor.client.crud

import kotlinx.coroutines.channels.ProducerScope

/**
 * Returns false if the channel was already closed.
 */
internal fun ProducerScope<Any?>.closeChannelFlow(): Boolean = close()
