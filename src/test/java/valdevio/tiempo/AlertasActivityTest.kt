package valdevio.tiempo

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvavia.datoskit.ApiServer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import run.Host
import run.StandInApi

@RunWith(RobolectricTestRunner::class)
class AlertasActivityTest {

    @Before
    fun host() = Host.start()

    /** The warnings map loads the world's warnings; "my alerts" lists today's warnings of the saved localities. */
    @Test
    fun myAlertsListsTheWarningsOfTheSavedLocalities() = StandInApi().use { api ->
        val app = RuntimeEnvironment.getApplication()
        api.save("1-313", "1-4120")
        val activity = Robolectric.buildActivity(AlertasActivity::class.java, Intent(app, AlertasActivity::class.java)).setup().get()
        activity.onMapReady(MapStandIn.map())
        api.settle()
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loading_alertas).visibility)
        activity.findViewById<View>(R.id.mis_alertas).performClick()
        api.settle()
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.poppy).visibility)
        assertEquals("Mis alertas", activity.findViewById<TextView>(R.id.titulo).text.toString())
        assertEquals(3, activity.findViewById<RecyclerView>(R.id.listView).adapter!!.itemCount)
    }

    /** Opened from the warnings notification, the screen reads its extras once: recreated, as after a rotation, it has none left. */
    @Test
    fun theNotificationsExtrasAreReadOnce() = StandInApi().use { api ->
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(AlertasActivity::class.java,
            Intent(app, AlertasActivity::class.java).putExtra("not_alertas", true)).setup()
        api.settle()
        assertNull(controller.recreate().get().intent.extras)
    }

    /** A warnings reply that is not a list (an HTML error page) leaves "my alerts" with the no-alerts message. */
    @Test
    fun myAlertsSaysThereAreNoneWhenTheWarningsServerAnswersAnErrorPage() = StandInApi().use { api ->
        val app = RuntimeEnvironment.getApplication()
        api.save("1-313", "1-4120")
        val activity = Robolectric.buildActivity(AlertasActivity::class.java, Intent(app, AlertasActivity::class.java)).setup().get()
        activity.onMapReady(MapStandIn.map())
        api.settle()
        ApiServer("<html><body>Error</body></html>").use {
            activity.findViewById<View>(R.id.mis_alertas).performClick()
            api.settle()
        }
        assertEquals(View.GONE, activity.findViewById<View>(R.id.loading_alertas).visibility)
        assertEquals("No hay alertas en tus localidades", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
    }

    /** Left for a moment while the world's warnings load, the screen shows them on return. */
    @Test
    fun theWorldsWarningsArriveAfterAPause() = StandInApi().use { api ->
        val app = RuntimeEnvironment.getApplication()
        val controller = Robolectric.buildActivity(AlertasActivity::class.java, Intent(app, AlertasActivity::class.java)).setup()
        controller.get().onMapReady(MapStandIn.map())
        controller.pause().stop().restart().start().resume()
        api.settle()
        assertEquals(View.GONE, controller.get().findViewById<View>(R.id.loading_alertas).visibility)
    }
}
