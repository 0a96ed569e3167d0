/*
 * Serializable Test that adds a TestId id and implements IRegisteredTest; uses serial name
 * "RegisteredTest" and encodes parent under "custom_parent_name", the same key NewTest uses.
 */
package dev.inmo.micro_utils.repos.generator.test

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("RegisteredTest")
data class RegisteredTest(
    override val id: TestId,
    override val property1: String,
    override val property2: Int,
    @SerialName("custom_parent_name")
    override val parent: TestId?,
) : Test, IRegisteredTest
