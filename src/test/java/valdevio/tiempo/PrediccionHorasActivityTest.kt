/*
 * Opens the hourly forecast for locality 313 at day offset 1, then checks the toolbar title and
 * the sticky day header. The forecast is loaded into ForecastCache beforehand. The window is
 * measured and laid out at a fixed 1920×1080 before the header is read.
 */
package valdevio.tiempo

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import run.Host
import run.StandInApi

@RunWith(RobolectricTestRunner::class)
class PrediccionHorasActivityTest {

    @Before
    fun host() = Host.start()

    /** Opened on a locality's second day ("salto" 1): the list starts there and the header shows that day. */
    @Test
    fun opensOnTheRequestedDay() = StandInApi().use { api ->
        val app = RuntimeEnvironment.getApplication()
        config.PaisesControlador.getInstance(app).updateCountry(18)
        api.save("1-313")
        // the forecast cache loads Madrid's forecast from the stand-in
        datos.ForecastCache.getInstance(app).isPending(313)
        api.settle()
        val intent = Intent(app, PrediccionHorasActivity::class.java).putExtra("id_loc", 313).putExtra("salto", 1)
        val screen = Robolectric.buildActivity(PrediccionHorasActivity::class.java, intent).setup().get()
        val root = screen.window.decorView
        root.measure(View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY))
        root.layout(0, 0, 1920, 1080)
        api.settle(500)
        assertEquals("Madrid", screen.findViewById<Toolbar>(R.id.cabecera).title)
        // Offset 1 from today reads as "Mañana" in the header.
        assertEquals("Mañana", screen.findViewById<View>(R.id.stickyheader).findViewById<TextView>(R.id.dia_semana).text.toString())
    }
}
