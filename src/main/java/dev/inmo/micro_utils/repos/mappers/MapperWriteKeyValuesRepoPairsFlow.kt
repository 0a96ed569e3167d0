/*
 * Lazy Flow adapter from outer key/value pairs to inner ones. Collecting it subscribes to upstream
 * through MapperWriteKeyValuesRepoPairsCollector, so each element is converted as upstream emits
 * it, in order and with no buffering.
 */
package dev.inmo.micro_utils.repos.mappers

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Each collect re-collects the upstream flow, so conversions run again for every collector. An
 * exception thrown by a repo conversion ends that collection.
 */
internal class MapperWriteKeyValuesRepoPairsFlow<OuterKey : Any, OuterValue : Any, InnerKey : Any, InnerValue : Any>(
    private val upstream: Flow<Pair<OuterKey, OuterValue>>,
    private val repo: MapperWriteKeyValuesRepo<OuterKey, OuterValue, InnerKey, InnerValue>
) : Flow<Pair<InnerKey, InnerValue>> {
    public override suspend fun collect(collector: FlowCollector<Pair<InnerKey, InnerValue>>) {
        // Every upstream key/value pair is converted through the repo before reaching the collector
        upstream.collect(
            MapperWriteKeyValuesRepoPairsCollector(collector, repo)
        )
    }
}
