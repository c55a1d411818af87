package valdevio.tiempo

import android.content.Intent
import android.widget.EditText
import android.widget.TextView
import org.json.JSONArray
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
import java.net.URL

@RunWith(RobolectricTestRunner::class)
class ValoracionNegativaActivityTest {

    @Before
    fun host() = Host.start()

    /** Fills in "other reason" with a text and an e-mail, and sends it. */
    private fun sendTheWrittenReason(): ValoracionNegativaActivity {
        val app = RuntimeEnvironment.getApplication()
        val screen = Robolectric.buildActivity(ValoracionNegativaActivity::class.java, Intent(app, ValoracionNegativaActivity::class.java)).setup().get()
        screen.findViewById<android.view.View>(R.id.radio_error_06).performClick()
        screen.findViewById<EditText>(R.id.valoracion_vneg).setText("No aparece mi pueblo")
        screen.findViewById<EditText>(R.id.email_vneg).setText("ana@example.com")
        screen.findViewById<android.view.View>(R.id.enviar_vneg).performClick()
        return screen
    }

    /** "Other reason" with a text and an e-mail is sent to the form's server, which thanks the user. */
    @Test
    fun theWrittenReasonIsSent() = StandInApi().use { api ->
        sendTheWrittenReason()
        api.settle(2_000)
        val sent = JSONArray(URL(api.baseUrl + "received.json").readText()).getJSONObject(0)
        assertEquals("/app/vneg/", sent.getString("path"))
        val form = sent.getJSONObject("received")
        assertEquals("99", form.getString("motivo"))
        assertEquals("No aparece mi pueblo", form.getString("vneg"))
        assertEquals("ana@example.com", form.getString("email"))
        assertEquals("Muchas gracias por el feedback", ShadowDialog.getLatestDialog().findViewById<TextView>(android.R.id.message).text.toString())
    }

    /** Left before the server answers, the screen shows no dialog over its closed window. */
    @Test
    fun anAnswerAfterLeavingShowsNoDialog() = StandInApi().use { api ->
        val screen = sendTheWrittenReason()
        screen.finish()
        api.settle(2_000)
        assertNull(ShadowDialog.getLatestDialog())
    }
}
