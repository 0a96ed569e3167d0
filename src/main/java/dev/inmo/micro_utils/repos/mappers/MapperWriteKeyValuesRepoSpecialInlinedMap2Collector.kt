package dev.inmo.micro_utils.repos.mappers

import kotlinx.coroutines.flow.FlowCollector

@PublishedApi
internal class MapperWriteKeyValuesRepoSpecialInlinedMap2Collector<OK : Any, OV : Any, IK : Any, IV : Any>(
    private val thisUnsafeFlow: FlowCollector<Pair<IK, IV>>,
    private val repo: MapperWriteKeyValuesRepo<OK, OV, IK, IV>
) : FlowCollector<Pair<OK, OV>> {
    public override suspend fun emit(value: Pair<OK, OV>) {
        val k = value.first
        val v = value.second
        // The key is converted before the value. If either conversion throws, nothing is emitted
        // for this pair.
        thisUnsafeFlow.emit((repo.toInnerKey(k) to repo.toInnerValue(v)))
    }
}
