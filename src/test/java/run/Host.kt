/*
 * Called at the start of a test, before any app code runs. Each step registers a component with
 * the current Robolectric application, so it must run again in every new sandbox.
 */
package run

import com.google.firebase.provider.FirebaseInitProvider
import android.content.ComponentName
import android.content.Intent
import android.app.Service
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * What Android does for the app and Robolectric leaves out: it starts the manifest's
 * FirebaseInitProvider, which sets Firebase up from the app's resources, and the Facebook SDK's
 * FacebookInitProvider, binds Firebase's session service when asked, and starts androidx.startup's
 * provider (WorkManager's start-up).
 */
object Host {
    fun start() {
        val app = RuntimeEnvironment.getApplication()
        @Suppress("UNCHECKED_CAST")
        val service = Class.forName("com.google.firebase.sessions.SessionLifecycleService") as Class<Service>
        shadowOf(app).setComponentNameAndServiceForBindService(
            ComponentName(app, service), Robolectric.setupService(service).onBind(Intent(app, service)))
        // Android's own handler ends the app on an uncaught exception; here it is printed
        Thread.setDefaultUncaughtExceptionHandler { thread, e -> System.err.println("UNCAUGHT in ${thread.name}"); e.printStackTrace() }
        Robolectric.setupContentProvider(FirebaseInitProvider::class.java, "valdevio.tiempo.firebaseinitprovider")
        Robolectric.setupContentProvider(com.facebook.internal.FacebookInitProvider::class.java, "valdevio.tiempo.FacebookInitProvider")
        // WorkManager stays initialised for the whole run (its instance is static), as in one app process
        if (!androidx.work.WorkManager.isInitialized())
            Robolectric.setupContentProvider(androidx.startup.InitializationProvider::class.java, "valdevio.tiempo.androidx-startup")
    }
}
