package kotlinx.coroutines.flow.internal

import kotlin.coroutines.ContinuationInterceptor
import kotlin.coroutines.CoroutineContext
import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.newCoroutineContext

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

/**
 * Channel flow that collects the upstream flow [flow] through [flowCollect].
 */

internal abstract class ChannelFlowOperator<S, T>(
    @JvmField
    protected val flow: Flow<S>, context: CoroutineContext, capacity: Int, onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    override suspend fun collect(collector: FlowCollector<T>) {
        // Fast-path: collect in the current call-stack when the context or its interceptor does not change
        if (capacity == -3) {
            // Collecting in the current context is possible only when merging this flow's context
            // into the collector's leaves it unchanged.
            val collectContext = coroutineContext
            val newContext = collectContext.newCoroutineContext(context)
            if (newContext == collectContext)
                return flowCollect(collector)
            // Only other context elements differ while the ContinuationInterceptor elements match, so upstream can
            // run in newContext with no channel.
            if (newContext[ContinuationInterceptor] == collectContext[ContinuationInterceptor])
                return collectWithContextUndispatched(collector, newContext)
        }
        // Slow-path: default channel flow collection
        return super.collect(collector)
    }

    // Changes collecting context upstream to the specified newContext, while collecting in the original context
    private suspend fun collectWithContextUndispatched(
        collector: FlowCollector<T>,
        newContext: CoroutineContext
    ) {
        val originalContext = coroutineContext
        // Emissions are delivered to the collector in originalContext while upstream collects in
        // newContext.
        withContextUndispatched(newContext, collector.withUndispatchedContextCollector(originalContext)) {
            flowCollect(it)
        }
    }

    /**
     * Subclasses collect upstream here; both the direct paths and the channel path end up calling
     * it.
     */
    protected abstract suspend fun flowCollect(collector: FlowCollector<T>)

    // Collects the upstream into the given channel
    protected override suspend fun collectTo(channel: ProducerScope<T>) =
        flowCollect(SendingCollector(channel))

    override fun toString(): String = "$flow -> ${super.toString()}"
}
