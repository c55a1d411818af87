package kotlinx.coroutines.flow.internal

import B5.y_2
import kotlin.coroutines.coroutineContext

import kotlinx.coroutines.channels.BufferOverflow
import kotlinx.coroutines.channels.o_2

/**
 * Channel flow that collects the upstream flow [d] through [o].
 */

internal abstract class ChannelFlowOperator<S, T>(
    @JvmField
    protected val d: kotlinx.coroutines.flow.b_2<S>, context: kotlin.coroutines.d_2, capacity: Int, onBufferOverflow: BufferOverflow
) : ChannelFlow<T>(context, capacity, onBufferOverflow) {

    override suspend fun a(collector: kotlinx.coroutines.flow.c_2<T>) {
        // Fast-path: collect in the current call-stack when the context or its interceptor does not change
        if (b == -3) {
            // Collecting in the current context is possible only when merging this flow's context
            // into the collector's leaves it unchanged.
            val collectContext = coroutineContext
            val newContext = y_2.k(collectContext, a)
            if (newContext == collectContext)
                return o(collector)
            // Only other context elements differ while the c_2.y elements match, so upstream can
            // run in newContext with no channel.
            if (newContext[kotlin.coroutines.c_2.y] == collectContext[kotlin.coroutines.c_2.y])
                return n(collector, newContext)
        }
        // Slow-path: default channel flow collection
        return super.a(collector)
    }

    // Changes collecting context upstream to the specified newContext, while collecting in the original context
    private suspend fun n(
        collector: kotlinx.coroutines.flow.c_2<T>,
        newContext: kotlin.coroutines.d_2
    ) {
        val originalContext = coroutineContext
        // Emissions are delivered to the collector in originalContext while upstream collects in
        // newContext.
        d_2.c(newContext, d_2.a(collector, originalContext)) {
            o(it)
        }
    }

    /**
     * Subclasses collect upstream here; both the direct paths and the channel path end up calling
     * it.
     */
    protected abstract suspend fun o(collector: kotlinx.coroutines.flow.c_2<T>)

    // Collects the upstream into the given channel
    protected override suspend fun g(channel: o_2<T>) =
        o(q_2(channel))

    override fun toString(): String = "$d -> ${super.toString()}"
}
