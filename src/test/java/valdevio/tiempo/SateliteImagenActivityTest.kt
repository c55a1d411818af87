/*
 * Checks SateliteImagenActivity with country 18 and layer 0. The toolbar title comes from the
 * fetched image list with its accents intact, and the image shows. Opening the screen marks the
 * satellite as visited. Picking item 1 from the layers list switches the title, stores layer 1 in
 * Preferences and fetches the infrared image, as the request log shows.
 */
package valdevio.tiempo

import android.content.Intent
import android.graphics.drawable.BitmapDrawable
import android.view.View
import android.widget.FrameLayout
import android.widget.ListView
import androidx.appcompat.widget.Toolbar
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
class SateliteImagenActivityTest {

    @Before
    fun host() = Host.start()

    /**
     * The satellite screen fetches the list of images (its accents read right), shows the chosen
     * layer's image, and the layers button's list switches to the other layer.
     */
    @Test
    fun showsTheChosenLayerAndSwitchesLayers() = StandInApi().use { api ->
        val app = RuntimeEnvironment.getApplication()
        config.PaisesControlador.getInstance(app).updateCountry(18)
        Preferences.getInstance(app).setSatelliteLayer(0)
        val activity = Robolectric.buildActivity(SateliteImagenActivity::class.java, Intent(app, SateliteImagenActivity::class.java)).setup().get()
        api.settle()
        val toolbar = activity.findViewById<Toolbar>(R.id.cabecera_satelite_imagen)
        val image = activity.findViewById<FrameLayout>(R.id.main_imagen_satelite).getChildAt(0) as utiles.TouchImageView
        assertEquals("Península Ibérica", toolbar.title)
        assertEquals(160, (image.drawable as BitmapDrawable).bitmap.width)
        // Opening the screen is enough to set the visited flag.
        assertTrue(Preferences.getInstance(app).isSatelliteVisited())

        activity.findViewById<View>(R.id.despliega_capas).performClick()
        api.settle(1_000)
        val list = activity.findViewById<ListView>(R.id.lista_elementos)
        // The layers list only exists after the button click has settled, and it offers two
        // layers.
        assertEquals(2, list.adapter.count)
        // The list itself is passed as the clicked view; position 1 with id 1 picks the second
        // layer.
        list.performItemClick(list, 1, 1)
        api.settle(1_500)
        assertEquals("Península Ibérica (infrarrojo)", toolbar.title)
        assertEquals(1, Preferences.getInstance(app).getSatelliteLayer())
        assertTrue(java.io.File("target/stand-in-api.log").readText().contains("GET /app/satellite/infrarrojo.png"))
    }
}
