/*
 * Checks RadarActivity with country 18 and default radar 0 on a fixed xxhdpi screen. The frame
 * list held in DataCache has six entries, and the label shows the newest frame's hour. The forward
 * button wraps round to the oldest frame. The request log written by the API shows that both
 * frames' images were fetched.
 */
package valdevio.tiempo

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import d.DataCache
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import run.Host
import run.StandInApi
import utiles.Preferences

@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w411dp-h891dp-xxhdpi")
class RadarActivityTest {

    @Before
    fun host() = Host.start()

    /**
     * The radar screen fetches its radar's frame list from the server, opens on the newest frame
     * and shows its image; the forward step wraps from the newest frame to the oldest.
     */
    @Test
    fun showsTheNewestFrameAndStepsToTheOldest() = StandInApi().use { api ->
        val app = RuntimeEnvironment.getApplication()
        config.PaisesControlador.getInstance(app).updateCountry(18)
        Preferences.getInstance(app).setDefaultRadar(0)
        val activity = Robolectric.buildActivity(RadarActivity::class.java, Intent(app, RadarActivity::class.java)).setup().get()
        api.settle()
        val frames = DataCache.get(app)
        // hour turns the formatted date into the label's form: it drops ". " and ".", then
        // upper-cases. For example, "5:00 p. m." becomes "5:00 pm" and then "5:00 PM".
        fun hour(i: Int) = frames.getFormattedDate(app, i).replace(". ", "").replace(".", "").uppercase()
        val image = activity.findViewById<FrameLayout>(R.id.main_imagen_mapa).getChildAt(0) as utiles.TouchImageView
        val label = activity.findViewById<TextView>(R.id.hora_flotante)
        assertEquals("España", activity.findViewById<Toolbar>(R.id.cabecera_mapa_imagen).title)
        assertEquals(6, frames.size())
        // Index 5, the last of six, is the newest frame.
        assertEquals(hour(5), label.text.toString())
        assertEquals(View.VISIBLE, label.visibility)
        assertEquals(160, (image.drawable as BitmapDrawable).bitmap.width)

        activity.findViewById<View>(R.id.boton_dcha).performClick()
        api.settle(1_500)
        // One step forward from index 5 wraps to 0.
        assertEquals(hour(0), label.text.toString())
        val log = java.io.File("target/stand-in-api.log").readText()
        // The log is passed as the assert's message, so a failure prints every request made.
        assertTrue(log, log.contains("GET /app/radar/es-5.png") && log.contains("GET /app/radar/es-0.png"))
    }
}
