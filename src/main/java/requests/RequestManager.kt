/*
 * Thin singleton that forwards add and cancelAll to VolleyManager; requests are grouped by
 * RequestTag, so one cancelAll drops a whole group.
 */
package requests

import android.content.Context
import com.android.volley.Request

/**
 * Request queue of the older screens: the program's one Volley queue, VolleyManager.
 */
class RequestManager private constructor(context: Context) {

    private val volley: VolleyManager = VolleyManager.getInstance(context)

    fun add(request: Request<*>, tag: RequestTag) = volley.add(request, tag)

    fun cancelAll(tag: RequestTag) = volley.cancelAll(tag)

    companion object {
        private var instance: RequestManager? = null

        @JvmStatic
        fun getInstance(context: Context): RequestManager {
            if (instance == null) {
                // The application context keeps the long-lived singleton from holding on to an
                // activity.
                instance = RequestManager(context.applicationContext)
            }
            return instance!!
        }
    }
}
