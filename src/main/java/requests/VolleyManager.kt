/*
 * Holds one process-wide Volley RequestQueue, built from the Context first passed to getInstance,
 * and tags each added request with its RequestTag string so cancelAll can cancel that group.
 */
package requests

import android.content.Context
import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.Volley

class VolleyManager private constructor(context: Context) {
    /**
     * The Context is not kept as a field; it is only handed to Volley.newRequestQueue.
     */
    private val queue: RequestQueue = createQueue(context)

    private fun createQueue(context: Context): RequestQueue {
        return Volley.newRequestQueue(context)
    }

    fun add(request: Request<*>, tag: RequestTag) {
        request.setTag(tag.tag)
        queue.add(request)
    }

    fun cancelAll(tag: RequestTag) {
        queue.cancelAll(tag.tag)
    }

    companion object {
        private var instance: VolleyManager? = null

        @JvmStatic
        fun getInstance(context: Context): VolleyManager {
            if (instance == null) {
                instance = VolleyManager(context)
            }
            return instance!!
        }
    }
}
