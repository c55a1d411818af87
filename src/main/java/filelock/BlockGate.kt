package filelock

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicInteger

/**
 * Counts entered clients and runs closeAction once, after close() and the release of the last
 * entered client.
 */
class BlockGate(private val closeAction: () -> Unit) {

    private val blockCount = AtomicInteger(0)
    private val closed = AtomicBoolean(false)

    private fun isClosed() : Boolean { return closed.get() }

    /** Attempt to enter the gate/block. A true return signals success.  If false is returned access
     * was denied.
     */
    fun tryBlock(): Boolean {
        // Checking the flag and incrementing under the same monitor as close() means no client can
        // enter after close() has set the flag.
        synchronized(this) {
            return if (isClosed()) {
                false
            } else {
                blockCount.incrementAndGet()
                true
            }
        }
    }


    /** Prevent all further access to the gate/block.  Clients that already entered the block
     * keep it. Once all entered clients release the block then [closeAction] will be called.
     */
    fun close() {
        synchronized(this) {
            // Only the first close() goes on. Later calls return at once, without waiting and
            // without running closeAction.
            if (!closed.compareAndSet(false, true)) {
                return
            }
        }
        // Wait for all blocks to be released.
        while (blockCount.get() != 0) {
            // spin
        }
        closeAction() // success the gate can be closed.
    }

    /** Releases a block previously entered through [tryBlock].
     *
     * Failure to call this function will result in incorrectly tracking the state of the gate and
     * the ability to properly close the gate.
     */
    fun unblock() {
        synchronized(this) {
            blockCount.decrementAndGet()
            // A negative count means more unblock() calls than successful tryBlock() calls. The
            // decrement is not undone before throwing.
            if (blockCount.get() < 0) {
                throw IllegalStateException("Unbalanced call to unblock() detected.")
            }
        }
    }


}
