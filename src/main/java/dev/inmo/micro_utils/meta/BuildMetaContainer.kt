/*
 * Makes a Builder, runs the block on it, returns the built container.
 */
package dev.inmo.micro_utils.meta

fun buildMetaContainer(
    block: MetaContainer.Builder.() -> Unit
): MetaContainer = MetaContainer.Builder().also(block).build()
