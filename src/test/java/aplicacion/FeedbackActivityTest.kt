/*
 * Robolectric tests of the feedback form reached from FeedbackActivity. One test posts a filled
 * form to StandInApi and reads back what the support endpoint received. The other makes the send
 * fail and checks the not-sent dialog. Both fix the country and the feedback time before the
 * activity is built, open the form by clicking textView12, and then find the FeedbackFragment
 * under the tag tag_detalle.
 */
package aplicacion

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import app.feedback.FeedbackFragment
import com.obvavia.datoskit.ApiServer
import org.json.JSONArray
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import run.Host
import run.StandInApi
import valdevio.tiempo.R
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class FeedbackActivityTest {

    @Before
    fun host() {
        Host.start()
        // Retrofit answers on the main thread when it finds Android (java.vm.name Dalvik), as the form's dialogs expect
        System.setProperty("java.vm.name", "Dalvik")
    }

    /** Settings → Feedback → "send us your opinion": an empty form is refused, a filled one is posted. */
    @Test
    fun theFormAsksForItsFieldsThenPostsThemToTheSupportEndpoint() = StandInApi().use { api ->
        val app = RuntimeEnvironment.getApplication()
        config.PaisesControlador.getInstance(app).updateCountry(18)
        // The feedback time is reset to 0 before the screen is built, so both tests start from the
        // same stored value.
        config.PreferenciasStore.getInstance(app).setFeedbackTime(0)
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java, Intent(app, FeedbackActivity::class.java)).setup().get()
        activity.findViewById<TextView>(R.id.textView12).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The cast fails the test if the click did not add a FeedbackFragment under tag_detalle.
        val form = activity.supportFragmentManager.findFragmentByTag("tag_detalle") as FeedbackFragment
        val b = form.requireBinding()
        b.secondaryButton.isEnabled = true
        b.secondaryButton.performClick()
        // With empty fields the click must put the field_is_required error on the overlay field
        // instead of sending anything.
        assertEquals(activity.getString(R.string.field_is_required), (b.overlay as TextView).error.toString())

        (b.overlay as TextView).text = "La lluvia no aparece"
        (b.divider as TextView).text = "usuario@example.com"
        // The message sits in the view bound as overlay and the address in the one bound as
        // divider, as the asserted message and mail fields confirm.
        b.secondaryButton.isEnabled = true
        b.secondaryButton.performClick()
        api.settle(2_000)
        // Entry 0 of received.json is the form's post. Its path and its received fields are
        // checked separately.
        val sent = JSONArray(URL(api.baseUrl + "received.json").readText()).getJSONObject(0)
        assertEquals("/app/support/", sent.getString("path"))
        val fields = sent.getJSONObject("received")
        assertEquals("usuario@example.com", fields.getString("mail"))
        assertEquals("La lluvia no aparece", fields.getString("message"))
        assertEquals("es", fields.getString("pais"))
        // extras is a JSON string, so the check looks for the quoted key localidadesIds within its
        // text.
        assertTrue(fields.getString("extras").contains("\"localidadesIds\""))
    }

    /** A support server answering an error status gets the "not sent" dialog, and the form stays open. */
    @Test
    fun anErrorStatusFromTheSupportServerShowsTheNotSentDialog() = StandInApi().use { api ->
        val app = RuntimeEnvironment.getApplication()
        config.PaisesControlador.getInstance(app).updateCountry(18)
        config.PreferenciasStore.getInstance(app).setFeedbackTime(0)
        val activity = Robolectric.buildActivity(FeedbackActivity::class.java, Intent(app, FeedbackActivity::class.java)).setup().get()
        activity.findViewById<TextView>(R.id.textView12).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val b = (activity.supportFragmentManager.findFragmentByTag("tag_detalle") as FeedbackFragment).requireBinding()
        (b.overlay as TextView).text = "La lluvia no aparece"
        (b.divider as TextView).text = "usuario@example.com"
        // The click and its settle happen inside ApiServer(null).use, which the test relies on to
        // make the support server answer an error. It is closed again before the dialog is read.
        ApiServer(null).use {
            b.secondaryButton.isEnabled = true
            b.secondaryButton.performClick()
            api.settle(2_000)
        }
        assertEquals(activity.getString(R.string.erro_mueva_no_enviado), ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
        // Beyond the dialog's message, the activity must not be finishing after the failed send.
        assertFalse(activity.isFinishing)
    }
}
