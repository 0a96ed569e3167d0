/*
 * Contract for a registered test entry that exposes only its TestId.
 */
package dev.inmo.micro_utils.repos.generator.test

interface IRegisteredTest {
    val id: TestId
}
