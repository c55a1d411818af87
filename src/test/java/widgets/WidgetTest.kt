package widgets

import android.app.Activity
import android.appwidget.AppWidgetManager
import android.appwidget.AppWidgetProvider
import android.appwidget.AppWidgetProviderInfo
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.util.Xml
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import aplicacion.TiempoActivity
import aplicacion.WidgetConfiguracionActivity
import com.obvavia.datoskit.pred.api.PredResponse
import localidad.CatalogoLocalidades
import localidad.MeteoID
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.ParameterizedRobolectricTestRunner
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import prediccion.ForecastCallback
import prediccion.ForecastController
import run.Host
import run.StandInApi
import valdevio.tiempo.R

/**
 * The eight legacy widget kinds: each is placed, configured through its configuration screen for a
 * saved locality and drawn with the served forecast, its locality and value shown at the size
 * its provider declares; a tap opens that locality, and where the widget has a clock, the clock
 * opens the clock app.
 */
@RunWith(ParameterizedRobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class WidgetTest(
    private val provider: Class<out AppWidgetProvider>,
    private val type: WidgetTipo,
    /** the clock draws the 12 hours of its half of the day: Buenos Aires is served hour by hour */
    private val uid: String,
    /** the view that names the locality (none on the nano and moon widgets) and what it shows */
    private val name: Int?,
    private val shown: String,
    /** the temperature, or the moon's phase on the moon widget */
    private val value: Int,
    private val clock: Boolean,
) {

    companion object {
        @JvmStatic
        @ParameterizedRobolectricTestRunner.Parameters(name = "{1}")
        fun kinds() = listOf(
            arrayOf(valdevio.tiempo.Widget::class.java, WidgetTipo.PEQUENO, "1-313", R.id.title, "Madrid", R.id.tempVal, false),
            arrayOf(valdevio.tiempo.WidgetMediano::class.java, WidgetTipo.MEDIANO, "1-313", R.id.title, "Madrid", R.id.tempVal, true),
            arrayOf(valdevio.tiempo.WidgetReloj::class.java, WidgetTipo.RELOJ, "2-5021", R.id.title, "BUENOS AIRES", R.id.tempVal, false),
            arrayOf(valdevio.tiempo.WidgetDigital::class.java, WidgetTipo.DIGITAL, "1-313", R.id.title, "Madrid", R.id.tempVal, true),
            arrayOf(valdevio.tiempo.WidgetNano::class.java, WidgetTipo.NANO, "1-313", null, "", R.id.tempVal, false),
            arrayOf(valdevio.tiempo.WidgetMicro::class.java, WidgetTipo.MICRO, "1-313", R.id.nombreLocalidad, "Madrid", R.id.tempVal, false),
            arrayOf(valdevio.tiempo.WidgetGrande::class.java, WidgetTipo.GRANDE, "1-313", R.id.title, "Madrid", R.id.tempVal, true),
            arrayOf(valdevio.tiempo.WidgetLuna::class.java, WidgetTipo.LUNA, "1-313", null, "", R.id.iluminacion, false),
        )
    }

    @Before
    fun host() = Host.start()

    @Test
    fun aConfiguredWidgetShowsTheServedForecastAndOpensTheLocality() = StandInApi().use { api ->
        val app = RuntimeEnvironment.getApplication()
        config.PaisesControlador.getInstance(app).updateCountry(18)
        // the widgets of the kinds tested before (the catalogue is process-wide) are gone from the device
        CatalogoWidgets.getInstance(app).widgets.toList().forEach { CatalogoWidgets.getInstance(app).borrarWidget(app, it!!.widgetId) }
        api.save(uid)
        val localidad = CatalogoLocalidades.getInstance(app).getLocalidad(MeteoID(uid))!!
        // The forecast is fetched only so it is served and cached; settle lets the fetch finish
        // before the widget is placed.
        ForecastController.getInstance(app).fetchForecast(app, localidad, object : ForecastCallback {
            override fun onResult(response: PredResponse?, updated: Boolean) {}
        })
        api.settle()
        // a clock app on the device: its launcher activity
        val deskClock = ComponentName("com.android.deskclock", "com.android.deskclock.DeskClock")
        // Registering the component with a MAIN/LAUNCHER filter makes it resolve as a launcher
        // activity, so a clock tap has an app to start.
        shadowOf(app.packageManager).addActivityIfNotPresent(deskClock)
        shadowOf(app.packageManager).addIntentFilterForActivity(deskClock,
            IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        val widgets = shadowOf(AppWidgetManager.getInstance(app))
        // Every kind starts from the same R.layout.widget; what is drawn later comes from the
        // RemoteViews the provider sends.
        val id = widgets.createWidget(provider, R.layout.widget)
        widgets.addBoundWidget(id, AppWidgetProviderInfo().apply { this.provider = ComponentName(app, this@WidgetTest.provider) })
        val configure = Intent(app, WidgetConfiguracionActivity::class.java)
            .putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, id)
        val activity = Robolectric.buildActivity(WidgetConfiguracionActivity::class.java, configure).setup().get()
        // the locality chosen in the screen's list (the saved ones, in the catalogue's order)
        activity.findViewById<View>(R.id.warning_container).performClick()
        val choices = (ShadowDialog.getLatestDialog() as AlertDialog).listView
        // indexOfFirst gives uid's position among the saved localities, which is the order the
        // dialog lists them in. It is -1 if the locality is not saved.
        choices.performItemClick(choices, CatalogoLocalidades.getInstance(app).localidades.indexOfFirst { it?.meteoID == MeteoID(uid) }, 0)
        activity.findViewById<View>(R.id.fragmento_configurar_widget_boton).performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The configure button stores the widget, and the stored entry's widgetType must match
        // this row's WidgetTipo.
        assertEquals(type, CatalogoWidgets.getInstance(app).getWidget(id)!!.widgetType)
        val view = widgets.getViewFor(id)
        if (name != null) assertEquals(shown, view.findViewById<TextView>(name).text.toString())
        val text = view.findViewById<TextView>(value).text
        if (type == WidgetTipo.LUNA) assertEquals("Luna creciente", text.toString()) else assertTrue(text.endsWith("°"))
        // listOfNotNull drops the null name of the nano and moon kinds, so only their value view
        // must fit.
        assertTrue(shownAtDeclaredSize(view, provider, listOfNotNull(name, value)))
        // Unlike the master widget, these kinds take the tap on the root view itself.
        view.performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(TiempoActivity::class.java.name, opened.component!!.className)
        assertEquals(MeteoID(uid), opened.getSerializableExtra("meteo_id"))
        // The default is false, so only an explicit click_widget of true passes.
        assertTrue(opened.getBooleanExtra("click_widget", false))
        if (clock) {
            // On kinds with a clock, alertaText takes the clock's tap, which must start an
            // activity in the clock package registered above.
            view.findViewById<View>(R.id.alertaText).performClick()
            assertEquals("com.android.deskclock", shadowOf(app).nextStartedActivity.component!!.packageName)
        }
    }
}

/**
 * Lays the widget's view out at the minimum size its provider declares (its appwidget-provider
 * xml, as the launcher reads it) and tells whether each of these views is drawn wholly inside it.
 */
fun shownAtDeclaredSize(view: View, provider: Class<*>, ids: List<Int>): Boolean {
    val app = RuntimeEnvironment.getApplication()
    // Without GET_META_DATA, metaData would be null. Its android.appwidget.provider entry holds
    // the resource id of the provider's xml.
    val receiver = app.packageManager.getReceiverInfo(ComponentName(app, provider), PackageManager.GET_META_DATA)
    val parser = app.resources.getXml(receiver.metaData.getInt("android.appwidget.provider"))
    // The parser is stepped forward until it stands on the appwidget-provider start tag, so the
    // attribute set below is that element's own.
    while (parser.name != "appwidget-provider") parser.next()
    // Attributes come back in the order asked for, so index 0 is minWidth and index 1 is
    // minHeight. getDimensionPixelSize turns dp into pixels, so 110dp at density 2.0 gives 220 px.
    val size = app.obtainStyledAttributes(Xml.asAttributeSet(parser), intArrayOf(android.R.attr.minWidth, android.R.attr.minHeight))
    // A missing attribute gives 0, and a 0 box makes every view fail the edge checks.
    val width = size.getDimensionPixelSize(0, 0)
    val height = size.getDimensionPixelSize(1, 0)
    // recycle hands the TypedArray back to the system, so it is not read after this.
    size.recycle()
    // Both specs are EXACTLY, so the root takes exactly the minimum box, as a launcher cell of
    // that size would impose.
    view.measure(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY))
    view.layout(0, 0, width, height)
    return ids.all { id ->
        val shown = view.findViewById<View>(id)
        // left and top are relative to a view's parent, so the offsets are summed up the parent
        // chain until the root is reached. A view at left 8 inside a parent at left 12 sits at x
        // 20. Each id must name a view below the root, not the root itself.
        var x = shown.left
        var y = shown.top
        var parent = shown.parent as View
        while (parent !== view) {
            x += parent.left
            y += parent.top
            parent = parent.parent as View
        }
        // A view counts as shown only with a positive size and its right and bottom edges inside
        // the box. With width 220, a view at x 20 that is 200 wide ends at 220 and passes, while
        // 201 wide fails.
        shown.width > 0 && shown.height > 0 && x + shown.width <= width && y + shown.height <= height
    }
}
