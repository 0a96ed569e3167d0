/*
 * Serializable Test with no id, using serial name "NewTest"; parent is encoded under the key
 * "custom_parent_name".
 */
package dev.inmo.micro_utils.repos.generator.test

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("NewTest")
data class NewTest(
    override val property1: String,
    override val property2: Int,
    @SerialName("custom_parent_name")
    override val parent: TestId?,
) : Test
