/*
 * Collector that turns each outer key/value pair into an inner pair with both repo conversions and
 * passes it downstream. MapperWriteKeyValuesRepoPairsFlow uses it.
 */
package dev.inmo.micro_utils.repos.mappers

import kotlinx.coroutines.flow.FlowCollector

@PublishedApi
internal class MapperWriteKeyValuesRepoPairsCollector<OK : Any, OV : Any, IK : Any, IV : Any>(
    private val downstream: FlowCollector<Pair<IK, IV>>,
    private val repo: MapperWriteKeyValuesRepo<OK, OV, IK, IV>
) : FlowCollector<Pair<OK, OV>> {
    public override suspend fun emit(value: Pair<OK, OV>) {
        // The key is converted before the value. If either conversion throws, nothing is emitted
        // for this pair.
        downstream.emit(repo.toInnerKey(value.first) to repo.toInnerValue(value.second))
    }
}
