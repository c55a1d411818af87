/*
 * Singleton over the system ConnectivityManager, fetched once from the application context. Each
 * allowsPlayback call asks about the network active at that moment, so the answer follows network
 * changes.
 */
package utiles

import android.content.Context
import android.net.ConnectivityManager

/**
 * Tells the map and radar viewers whether the connection allows playing their frames one after
 * another.
 */
class ConnectivityHelper private constructor(context: Context) {

    private val connectivity = context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    /**
     * Playback downloads every frame, so it is offered only on a network without data charges;
     * on a metered one the user steps through the frames.
     */
    fun allowsPlayback(): Boolean = !connectivity.isActiveNetworkMetered

    companion object {
        private var instance: ConnectivityHelper? = null

        @JvmStatic
        fun getInstance(context: Context): ConnectivityHelper {
            if (instance == null) {
                // The application context keeps the singleton and its stored service from holding
                // an activity.
                instance = ConnectivityHelper(context.applicationContext)
            }
            return instance!!
        }
    }
}
