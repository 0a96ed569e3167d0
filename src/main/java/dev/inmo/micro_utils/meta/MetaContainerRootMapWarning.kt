/*
 * Opt-in marker for properties: using one without opting in gives a compiler warning, not an
 * error, with the message shown.
 */
package dev.inmo.micro_utils.meta

/**
 * Marks the root map of MetaContainer and its Builder: reading or changing it directly bypasses the typed keys.
 */
@RequiresOptIn(
    message = "The root map bypasses the typed keys; use get, put and contains instead",
    level = RequiresOptIn.Level.WARNING
)
@Target(AnnotationTarget.PROPERTY)
annotation class MetaContainerRootMapWarning
