package widgets

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import aplicacion.BuscadorFragment
import aplicacion.TiempoActivity
import aplicacion.WidgetMasterConfigurationActivity
import com.obvavia.datoskit.pred.api.PredResponse
import localidad.CatalogoLocalidades
import localidad.MeteoID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import prediccion.ForecastCallback
import prediccion.ForecastController
import run.Host
import run.StandInApi
import valdevio.tiempo.R

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WidgetMasterTest {

    @Before
    fun host() = Host.start()

    @Test
    fun cellsPickTheSizeKeyAndLayoutOfTheResizableWidget() {
        val master = WidgetMaster()
        // 3×1 cells share the key "2x1_3x1", 7×6 cells still give "5x4", and a one-cell width
        // gives "1xn" at a height of 3.
        assertEquals("2x1_3x1", master.dimensionKey(3, 1))
        assertEquals("5x4", master.dimensionKey(7, 6))
        assertEquals("1xn", master.dimensionKey(1, 3))
        // Layouts follow the same cells: 3×1 takes the 2x1 layout, 6×2 the 5x2 one and 1×2 the min
        // one.
        assertEquals(R.layout.widget_blur_2x1, master.layoutForDimension(Pair(3, 1)))
        assertEquals(valdevio.tiempo.R.layout.widget_blur_5x2, master.layoutForDimension(Pair(6, 2)))
        assertEquals(R.layout.widget_blur_min, master.layoutForDimension(Pair(1, 2)))
    }

    /** The resizable widget's configuration previews the saved locality, finds another by search, and the widget shows its served forecast (its days too at its declared size) and opens the app. */
    @Test
    fun theMasterWidgetShowsTheServedForecastAndOpensTheApp() = StandInApi().use { api ->
        val app = RuntimeEnvironment.getApplication()
        config.PaisesControlador.getInstance(app).updateCountry(18)
        api.save("1-313")
        // The catalogue is expected to hold "1-313" once it has been saved; if it does not, !!
        // fails the test with a NullPointerException.
        val madrid = CatalogoLocalidades.getInstance(app).getLocalidad(MeteoID("1-313"))!!
        // The callback ignores the result. The call is made only so the served forecast is
        // fetched, and settle lets it complete before the widget is set up.
        ForecastController.getInstance(app).fetchForecast(app, madrid, object : ForecastCallback {
            override fun onResult(response: PredResponse?, updated: Boolean) {}
        })
        api.settle()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // Robolectric's shadow manager creates the widget id with the 4x2 layout. Binding the
        // provider info then ties that id to WidgetMaster's component.
        val id = widgets.createWidget(WidgetMaster::class.java, R.layout.widget_blur_4x2)
        widgets.addBoundWidget(id, AppWidgetProviderInfo().apply { provider = ComponentName(app, WidgetMaster::class.java) })
        val configure = Intent(app, WidgetMasterConfigurationActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        // EXTRA_APPWIDGET_ID tells the configuration activity which widget it sets up. settle(500)
        // then gives its preview time to load.
        val activity = Robolectric.buildActivity(WidgetMasterConfigurationActivity::class.java, configure).setup().get()
        api.settle(500)
        // the preview shows the first locality's forecast, its days with their temperatures
        val preview = activity.findViewById<ViewGroup>(R.id.frameWidget)
        assertEquals("Madrid", preview.findViewById<TextView>(R.id.title).text.toString())
        assertEquals("18°", preview.findViewById<TextView>(R.id.dia1_max).text.toString())
        // the locality chooser's last entry opens the search: Sevilla, found there, is shown and previewed
        activity.findViewById<View>(R.id.lugar_titulo_panel).performClick()
        // The locality chooser is an AlertDialog, so its ListView is taken from the latest dialog
        // Robolectric recorded.
        val choices = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // each row shows its locality's name beside its radio, the last one the search's word
        val rows = (0 until choices.adapter.count).map { choices.adapter.getView(it, null, choices) }
        rows.forEach { it.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), 0); it.layout(0, 0, 1080, it.measuredHeight) }
        val first = rows.first().findViewById<TextView>(R.id.nameCiudad)
        assertTrue(first.text.toString() == "Madrid" && first.width > 0)
        val search = rows.last().findViewById<TextView>(R.id.nameCiudadSec)
        assertTrue(search.text.toString() == "Busca tu localidad" && search.width > 0)
        // Clicking position count - 1 picks the search entry rather than a locality.
        choices.performItemClick(choices, choices.adapter.count - 1, 0)
        api.settle(1_000)
        // A positive height on the search panel shows the search panel really opened, not just
        // that it exists.
        assertTrue(activity.findViewById<View>(R.id.localidad_detalle_panel_buscador).height > 0)
        // The fragment is found by its "Buscador" tag, so the test can type into its query field
        // through its binding.
        val buscador = activity.supportFragmentManager.findFragmentByTag("Buscador") as BuscadorFragment
        buscador.binding.pw2.setText("Sev")
        // settle(2_500) leaves time for the search to be sent and its results listed before the
        // first row is clicked.
        api.settle(2_500)
        val results = buscador.binding.tbookmark
        // performItemClick needs a row view: getView(0, null, results) builds the one for position
        // 0, the first result.
        results.performItemClick(results.adapter.getView(0, null, results), 0, 0)
        api.settle()
        assertEquals("Sevilla", activity.findViewById<TextView>(R.id.lugar_nombre).text.toString())
        // The preview title follows the screen's chosen locality, so both must now read Sevilla.
        assertEquals("Sevilla", preview.findViewById<TextView>(R.id.title).text.toString())
        val confirm = activity.findViewById<View>(R.id.localidad_detalle_panel_seleccion)
        // isShown together with a positive height means the confirm button is actually visible,
        // not only present in the layout.
        assertTrue(confirm.isShown && confirm.height > 0)
        confirm.performClick()
        // Finishing with RESULT_OK is what a launcher needs to keep a newly configured widget.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // getViewFor gives the view built from the widget's latest RemoteViews, so it reflects the
        // update made on confirming.
        val view = widgets.getViewFor(id)
        assertEquals("Sevilla", view.findViewById<TextView>(R.id.title).text.toString())
        assertTrue(view.findViewById<TextView>(R.id.dia1_min).text.endsWith("°"))
        // The title, the current temperature and the first and fifth day cells must all fit at the
        // provider's declared minimum size.
        assertTrue(shownAtDeclaredSize(view, WidgetMaster::class.java, listOf(R.id.title, R.id.tempVal, R.id.dia1_min, R.id.dia5_max)))
        assertTrue(view.findViewById<TextView>(R.id.tempVal).text.endsWith("°"))
        // Tapping the root fires the widget's pending intent, and Robolectric records the started
        // activity. That activity must be TiempoActivity, carrying this widget's id as id_widget.
        view.findViewById<android.view.View>(R.id.master_root_container).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(TiempoActivity::class.java.name, opened.component!!.className)
        assertEquals(id, opened.getSerializableExtra("id_widget"))
    }
}
