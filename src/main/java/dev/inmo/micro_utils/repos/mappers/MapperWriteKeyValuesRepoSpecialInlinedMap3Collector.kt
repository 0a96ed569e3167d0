package dev.inmo.micro_utils.repos.mappers

import kotlinx.coroutines.flow.FlowCollector

@PublishedApi
internal class MapperWriteKeyValuesRepoSpecialInlinedMap3Collector<OK : Any, OV : Any, IK : Any, IV : Any>(
    private val thisUnsafeFlow: FlowCollector<IK>,
    private val repo: MapperWriteKeyValuesRepo<OK, OV, IK, IV>
) : FlowCollector<OK> {
    /**
     * Emits one converted key per upstream key, in order, with no filtering or deduplication.
     */
    public override suspend fun emit(value: OK) {
        thisUnsafeFlow.emit(repo.toInnerKey(value))
    }
}
