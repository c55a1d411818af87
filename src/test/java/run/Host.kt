package run

import com.google.firebase.provider.FirebaseInitProvider
import org.robolectric.Robolectric

/**
 * What Android does for the app before its code runs and Robolectric leaves out: it starts the
 * manifest's FirebaseInitProvider, which sets Firebase up from the app's resources.
 */
object Host {
    fun start() {
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "valdevio.tiempo.firebaseinitprovider")
    }
}
