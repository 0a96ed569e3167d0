/*
 * Stores values under typed Key objects in one map, filled through a mutable Builder whose build
 * call copies the entries into a new MetaContainer.
 */
package dev.inmo.micro_utils.meta

import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

@Serializable
data class MetaContainer(
    @MetaContainerRootMapWarning
    val map: Map<Key<*>, @Polymorphic Any>
) {
    operator fun <T : Any> get(key: Key<T>): T? = map[key] as? T
    operator fun <T : Any> contains(key: Key<T>): Boolean = get(key) != null

    companion object {
        val EMPTY = MetaContainer(emptyMap())
    }

    class Builder(
        @MetaContainerRootMapWarning
        private val map: MutableMap<Key<*>, Any> = mutableMapOf()
    ) {
        fun <T : Any> put(k: Key<T>, v: T) {
            map[k] = v
        }
        operator fun <T : Any> get(key: Key<T>): T? = map[key] as? T
        operator fun <T : Any> contains(key: Key<T>): Boolean = get(key) != null

        /**
         * toMap copies the entries, so later puts on this builder do not change containers already
         * built.
         */
        fun build() = MetaContainer(
            map.toMap()
        )
    }

    interface Key<T>
}
