/*
 * Another singleton (String) -> String function that returns its input unchanged.
 */
package dev.inmo.micro_utils.serialization.base64

internal object IdentityStringSecond : (String) -> String {
    override fun invoke(it: String): String = it
}
