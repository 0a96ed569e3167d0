/*
 * Two suspend conversion hooks, one for keys and one for values. Implementers define each mapping
 * on its own.
 */
package dev.inmo.micro_utils.repos.mappers

/**
 * Converts the outer keys and values of a key/values repo into the inner ones that it stores.
 */
interface MapperWriteKeyValuesRepo<OuterKey, OuterValue, InnerKey, InnerValue> {
    suspend fun toInnerKey(from: OuterKey): InnerKey
    suspend fun toInnerValue(from: OuterValue): InnerValue
}
