/*
 * Lazily maps a flow of outer keys to inner keys. Nothing runs until collect is called.
 */
package dev.inmo.micro_utils.repos.mappers

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Key-only counterpart of MapperWriteKeyValuesRepoPairsFlow. Values are never converted here;
 * OuterValue and InnerValue only fix the repo's type.
 */
internal class MapperWriteKeyValuesRepoKeysFlow<OuterKey : Any, OuterValue : Any, InnerKey : Any, InnerValue : Any>(
    private val upstream: Flow<OuterKey>,
    private val repo: MapperWriteKeyValuesRepo<OuterKey, OuterValue, InnerKey, InnerValue>
) : Flow<InnerKey> {
    /**
     * Each call subscribes to the upstream flow again, so conversions run once per collector. An
     * exception from toInnerKey ends that collection.
     */
    public override suspend fun collect(collector: FlowCollector<InnerKey>) {
        // Every upstream key is converted through the repo before reaching the collector
        upstream.collect(
            MapperWriteKeyValuesRepoKeysCollector(collector, repo)
        )
    }
}
