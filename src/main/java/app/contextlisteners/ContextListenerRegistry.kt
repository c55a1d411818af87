/*
 * Stores the current Context and notifies each registered listener when a context is attached. A
 * listener added while a context is present is called at once. clearContext forgets the context
 * without notifying anyone. The copy-on-write set and the volatile field let these calls come from
 * different threads.
 */
package app.contextlisteners

import android.content.Context
import androidx.activity.contextaware.OnContextAvailableListener
import java.util.concurrent.CopyOnWriteArraySet

class ContextListenerRegistry {

    /**
     * The set drops duplicate listeners, and forEach iterates over a snapshot, so adding or
     * removing listeners during a broadcast does not disturb it.
     */
    private val listeners = CopyOnWriteArraySet<OnContextAvailableListener>()

    @Volatile
    private var currentContext: Context? = null

    fun addListener(listener: OnContextAvailableListener) {
        // A listener added after attachment receives the current context right away
        currentContext?.let {
            listener.onContextAvailable(it)
        }

        listeners.add(listener)
    }

    fun removeListener(listener: OnContextAvailableListener) {
        listeners.remove(listener)
    }

    fun attachContext(context: Context) {
        // The context is stored before the broadcast, so a listener added during the broadcast
        // still receives it from addListener.
        currentContext = context
        listeners.forEach {
            it.onContextAvailable(context)
        }
    }

    fun clearContext() {
        // Listeners stay registered after this call; they are simply not called again until the
        // next attachContext.
        currentContext = null
    }

    fun getContext(): Context? = currentContext
}
