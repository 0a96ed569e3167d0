/*
 * Test data contract: two plain values plus an optional parent TestId.
 */
package dev.inmo.micro_utils.repos.generator.test

interface Test {
    val property1: String
    val property2: Int
    val parent: TestId?
}
