package widgets

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.view.View
import android.widget.TextView
import aplicacion.TiempoActivity
import aplicacion.WidgetConfiguracionActivity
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
import prediccion.ForecastCallback
import prediccion.ForecastController
import run.Host
import run.StandInApi
import valdevio.tiempo.R
import valdevio.tiempo.Widget

@RunWith(RobolectricTestRunner::class)
class WidgetTest {

    @Before
    fun host() = Host.start()

    /** A 4×1 widget placed and configured for a saved locality shows its served forecast; a tap opens it. */
    @Test
    fun aConfiguredWidgetShowsTheServedForecastAndOpensTheLocality() = StandInApi().use { api ->
        val app = RuntimeEnvironment.getApplication()
        config.PaisesControlador.getInstance(app).updateCountry(18)
        api.save("1-313")
        val madrid = CatalogoLocalidades.getInstance(app).getLocalidad(MeteoID("1-313"))!!
        ForecastController.getInstance(app).fetchForecast(app, madrid, object : ForecastCallback {
            override fun onResult(response: PredResponse?, updated: Boolean) {}
        })
        api.settle()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(Widget::class.java, R.layout.widget)
        widgets.addBoundWidget(id, AppWidgetProviderInfo().apply { provider = ComponentName(app, Widget::class.java) })
        val configure = Intent(app, WidgetConfiguracionActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        val activity = Robolectric.buildActivity(WidgetConfiguracionActivity::class.java, configure).setup().get()
        activity.findViewById<View>(R.id.fragmento_configurar_widget_boton).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals(WidgetTipo.PEQUENO, CatalogoWidgets.getInstance(app).getWidget(id)!!.widgetType)
        val view = widgets.getViewFor(id)
        assertEquals("Madrid", view.findViewById<TextView>(R.id.title).text.toString())
        assertTrue(view.findViewById<TextView>(R.id.tempVal).text.endsWith("°"))
        view.performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(TiempoActivity::class.java.name, opened.component!!.className)
        assertEquals(MeteoID("1-313"), opened.getSerializableExtra("meteo_id"))
        assertTrue(opened.getBooleanExtra("click_widget", false))
    }

    /** The resizable widget, configured for a saved locality, shows its served forecast and opens the app. */
    @Test
    fun theMasterWidgetShowsTheServedForecastAndOpensTheApp() = StandInApi().use { api ->
        val app = RuntimeEnvironment.getApplication()
        config.PaisesControlador.getInstance(app).updateCountry(18)
        api.save("1-313")
        val madrid = CatalogoLocalidades.getInstance(app).getLocalidad(MeteoID("1-313"))!!
        ForecastController.getInstance(app).fetchForecast(app, madrid, object : ForecastCallback {
            override fun onResult(response: PredResponse?, updated: Boolean) {}
        })
        api.settle()
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        val id = widgets.createWidget(WidgetMaster::class.java, R.layout.widget_blur_4x2)
        widgets.addBoundWidget(id, AppWidgetProviderInfo().apply { provider = ComponentName(app, WidgetMaster::class.java) })
        val configure = Intent(app, WidgetMasterConfigurationActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        val activity = Robolectric.buildActivity(WidgetMasterConfigurationActivity::class.java, configure).setup().get()
        api.settle(500)
        activity.onClick(activity.findViewById(R.id.localidad_detalle_panel_seleccion))
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        val view = widgets.getViewFor(id)
        assertEquals("Madrid", view.findViewById<TextView>(R.id.title).text.toString())
        assertTrue(view.findViewById<TextView>(R.id.tempVal).text.endsWith("°"))
        view.findViewById<View>(R.id.master_root_container).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(TiempoActivity::class.java.name, opened.component!!.className)
        assertEquals(id, opened.getSerializableExtra("id_widget"))
    }
}
