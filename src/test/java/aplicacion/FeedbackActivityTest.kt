package aplicacion

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.feedback.FeedbackFragment
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import run.Host
import run.StandInApi
import valdevio.tiempo.R
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {

    @Before
    fun host() = Host.start()

    /** Settings → Feedback → "send us your opinion": an empty form is refused, a filled one is posted. */
    @Test
    fun theFormAsksForItsFieldsThenPostsThemToTheSupportEndpoint() = StandInApi().use { api ->
        val app = RuntimeEnvironment.getApplication()
        config.PaisesControlador.getInstance(app).updateCountry(18)
        config.PreferenciasStore.getInstance(app).setFeedbackTime(0)
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java, Intent(app, FeedbackActivity::class.java)).setup().get()
        activity.findViewById<TextView>(R.id.textView12).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val form = activity.supportFragmentManager.findFragmentByTag("tag_detalle") as FeedbackFragment
        val b = form.requireBinding()
        b.secondaryButton.isEnabled = true
        b.secondaryButton.performClick()
        assertEquals(activity.getString(R.string.field_is_required), (b.overlay as TextView).error.toString())

        (b.overlay as TextView).text = "La lluvia no aparece"
        (b.divider as TextView).text = "usuario@example.com"
        b.secondaryButton.isEnabled = true
        b.secondaryButton.performClick()
        api.settle(2_000)
        val sent = JSONArray(URL(api.baseUrl + "received.json").readText()).getJSONObject(0)
        assertEquals("/app/support/", sent.getString("path"))
        val fields = sent.getJSONObject("received")
        assertEquals("usuario@example.com", fields.getString("mail"))
        assertEquals("La lluvia no aparece", fields.getString("message"))
        assertEquals("es", fields.getString("pais"))
        assertTrue(fields.getString("extras").contains("\"localidadesIds\""))
    }
}
