/*
 * Serializable inline wrapper around one Long, used as the id type by Test and IRegisteredTest.
 */
package dev.inmo.micro_utils.repos.generator.test

import kotlinx.serialization.Serializable
import kotlin.jvm.JvmInline

@Serializable
@JvmInline
value class TestId(val long: Long)
