/*
 * Flow collector that turns each outer key into an inner key through the repo and passes the
 * result downstream. It is @PublishedApi, so public inline code can construct it.
 */
package dev.inmo.micro_utils.repos.mappers

import kotlinx.coroutines.flow.FlowCollector

@PublishedApi
internal class MapperWriteKeyValuesRepoKeysCollector<OK : Any, OV : Any, IK : Any, IV : Any>(
    private val downstream: FlowCollector<IK>,
    private val repo: MapperWriteKeyValuesRepo<OK, OV, IK, IV>
) : FlowCollector<OK> {
    /**
     * Emits one converted key per upstream key, in order, with no filtering or deduplication.
     */
    public override suspend fun emit(value: OK) {
        downstream.emit(repo.toInnerKey(value))
    }
}
