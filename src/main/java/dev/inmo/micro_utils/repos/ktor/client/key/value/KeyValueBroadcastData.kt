/*
 * Second name for KeyValuePostObject with the same key and value parameters.
 */
package dev.inmo.micro_utils.repos.ktor.client.key.value

import dev.inmo.micro_utils.repos.ktor.common.key_value.KeyValuePostObject

typealias KeyValueBroadcastData<K, V> = KeyValuePostObject<K, V>
