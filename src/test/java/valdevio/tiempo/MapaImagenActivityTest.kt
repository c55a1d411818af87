/*
 * Exercises MapaImagenActivity on locality 1-313. The first test picks map type 0 and checks the
 * title, the floating hour label and the legends panel. It then checks that scrolling the frame
 * strip changes the hour. The second test picks satellite, then map, from the layers panel before
 * any map exists, and checks that the hour label still shows once the data arrives. Both tests
 * hand in the map from MapStandIn themselves and settle after each step that loads or animates.
 */
package valdevio.tiempo

import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import localidad.MeteoID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import run.Host
import run.StandInApi

@RunWith(RobolectricTestRunner::class)
class MapaImagenActivityTest {

    @Before
    fun host() = Host.start()

    /** Opened on a locality, the map fetches the map data and shows the type's hours and legends; the strip steps through the hours. */
    @Test
    fun theMapShowsTheFramesAndLegendsOfItsType() = StandInApi().use { api ->
        val app = RuntimeEnvironment.getApplication()
        api.save("1-313")
        config.PreferenciasStore.getInstance(app).setTipoMapa(0)
        val intent = Intent(app, MapaImagenActivity::class.java).putExtra("meteo_id", MeteoID("1-313"))
        val activity = Robolectric.buildActivity(MapaImagenActivity::class.java, intent).setup().get()
        activity.onMapReady(MapStandIn.map())
        api.settle()
        assertEquals("Lluvia y nieve", activity.findViewById<Toolbar>(R.id.cabecera_mapa_imagen).title)
        val hour = activity.findViewById<TextView>(R.id.hora_flotante)
        // The printed hours only help when reading test output; no check depends on them.
        println("hour: ${hour.text}")
        assertEquals(View.VISIBLE, hour.visibility)
        assertTrue(hour.text.isNotEmpty())
        activity.findViewById<View>(R.id.despliega_leyendas).performClick()
        api.settle(1_000)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.leyendas_layout).visibility)
        // Type 0 has two legends, so the second is shown and the third stays hidden.
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.leyenda2).visibility)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.leyenda3).visibility)
        // the frame strip moves one frame per frameWidth: two frames on, the label is the third frame's hour
        val first = hour.text.toString()
        // One frame is 24 dp rounded to pixels. Scrolling by twice that, e.g. 48 px at density 1,
        // lands on the third frame.
        activity.findViewById<View>(R.id.progress_obvavia).scrollTo(utiles.Util.dpToPixelsRounded(24, activity) * 2, 0)
        api.settle(1_000)
        println("two frames on: ${hour.text}")
        assertNotEquals(first, hour.text.toString())
    }

    /** Satellite, then map mode, picked before the map and its data have arrived: the map then shows the type's hours. */
    @Test
    fun mapModePickedBeforeTheMapDataArrives() = StandInApi().use { api ->
        val app = RuntimeEnvironment.getApplication()
        api.save("1-313")
        val intent = Intent(app, MapaImagenActivity::class.java).putExtra("meteo_id", MeteoID("1-313"))
        val activity = Robolectric.buildActivity(MapaImagenActivity::class.java, intent).setup().get()
        // from the layers button: satellite, then map
        val layers = activity.findViewById<View>(R.id.despliega_capas)
        layers.performClick()
        // Both picks happen before onMapReady, so the activity has to keep the chosen mode and
        // apply it once the map and its data arrive.
        activity.findViewById<View>(R.id.selector_relieve).performClick()
        layers.performClick()
        activity.findViewById<View>(R.id.selector_mapa).performClick()
        activity.onMapReady(MapStandIn.map())
        api.settle()
        assertEquals(View.VISIBLE, activity.findViewById<TextView>(R.id.hora_flotante).visibility)
    }
}
