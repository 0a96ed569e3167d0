/*
 * Singleton (String) -> String function that returns its argument string unchanged.
 */
package dev.inmo.micro_utils.serialization.base64

internal object IdentityStringFirst : (String) -> String {
    override fun invoke(it: String): String = it
}
