/*
 * Drives TiempoActivity under Robolectric, with StandInApi serving the saved locality "1-313", and
 * checks the tasks that run as the main screen starts or returns. These are the dynamic shortcuts,
 * the notification permission request, the rating countdown popup, the background-location popup
 * and the resizable-widget offer. The setup fixes country 18 and language "es" in
 * PreferenciasStore, so popup texts are compared in Spanish. Each test saves its locality, builds
 * the activity and calls api.settle before asserting. This lets queued work and served answers
 * finish first.
 */
package aplicacion

import android.app.NotificationManager
import android.appwidget.AppWidgetManager
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.ShortcutManager
import android.widget.RadioButton
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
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

/** What the main screen does as it starts and comes back: shortcuts and popups. */
@RunWith(RobolectricTestRunner::class)
class StartTasksTest {
    /**
     * The tests write preferences through this store before the activity is built and read the
     * results back from it afterwards.
     */
    private val app = RuntimeEnvironment.getApplication()
    private val store = config.PreferenciasStore.getInstance(app)

    @Before
    fun host() {
        Host.start()
        // Country and language are set before any activity exists, so every start in this class
        // reads them.
        config.PaisesControlador.getInstance(app).updateCountry(18)
        store.setIdiomaId("es")
    }

    /** Behind the licence point, the app's start sets the shortcuts; the radar one opens the maps. */
    @Test
    fun theStartSetsTheShortcutsAndTheRadarOneOpensTheMaps() = StandInApi().use { api ->
        api.save("1-313")
        val first = Robolectric.buildActivity(TiempoActivity::class.java, Intent(app, TiempoActivity::class.java)).setup().get()
        // compruebaInicio runs the start checks by hand; settle then lets what they started finish
        // before the shortcuts are read.
        first.compruebaInicio()
        api.settle()
        val shortcuts = app.getSystemService(ShortcutManager::class.java).dynamicShortcuts
        // The set comparison ignores order but fails on any extra or missing shortcut id.
        assertEquals(setOf("shortcut_radar", "SHORTCUT_NOTICIAS"), shortcuts.map { it.id }.toSet())
        // A second activity is built from the radar shortcut's own intent; its start must hand on
        // to VisorMapasActivity.
        val radar = Robolectric.buildActivity(TiempoActivity::class.java, shortcuts.first { it.id == "shortcut_radar" }.intent).setup().get()
        radar.compruebaInicio()
        api.settle()
        assertEquals(VisorMapasActivity::class.java.name, shadowOf(radar).nextStartedActivity.component!!.className)
    }

    /** With notifications off, the main screen's first showing asks for their permission. */
    @Test
    fun theFirstShowingAsksForTheNotificationPermission() = StandInApi().use { api ->
        api.save("1-313")
        // The stored flag and the system's notification switch are both off, so the first showing
        // has a reason to ask.
        store.setNotificationPermiso(false)
        shadowOf(app.getSystemService(NotificationManager::class.java)).setNotificationsEnabled(false)
        val activity = Robolectric.buildActivity(TiempoActivity::class.java, Intent(app, TiempoActivity::class.java).putExtra("lanza_principal", "fragment")).setup().get()
        api.settle()
        assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.contains("android.permission.POST_NOTIFICATIONS"))
    }

    /** Each return to the main screen counts the rating countdown down; at its end the rating popup shows. */
    @Test
    fun aReturnAtTheEndOfTheCountdownShowsTheRatingPopup() = StandInApi().use { api ->
        api.save("1-313")
        // Only one return is left, and the first start itself uses it. The counter reaches 0 at
        // setup, and the popup waits for the next return.
        store.setContadorValoracionRestante(1)
        val controller = Robolectric.buildActivity(TiempoActivity::class.java, Intent(app, TiempoActivity::class.java).putExtra("lanza_principal", "fragment")).setup()
        api.settle()
        assertEquals(0, store.getContadorValoracionRestante())
        // This passes with no dialog at all or with one no longer showing: the counter reaching 0
        // does not on its own show the popup.
        assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing)
        // pause then resume stands for leaving the main screen and coming back; with the count at
        // 0 this return shows the rating popup.
        controller.pause().resume()
        api.settle()
        assertEquals("¿Te gusta Tiempo?", ShadowDialog.getLatestDialog().findViewById<TextView>(R.id.message_text).text.toString())
    }

    /** Fine location without background, after some visits: the first showing offers background location; the choice is asked for and recorded. */
    @Test
    fun theBackgroundLocationPopupOffersItsChoiceAndRecordsIt() = StandInApi().use { api ->
        api.save("1-313")
        store.setNotificationPermiso(true)
        // Three recorded visits are set up, with fine location granted but not background
        // location. This meets the popup's conditions named in the test's description.
        repeat(3) { store.registraAcceso() }
        shadowOf(app).grantPermissions("android.permission.ACCESS_FINE_LOCATION")
        val activity = Robolectric.buildActivity(TiempoActivity::class.java, Intent(app, TiempoActivity::class.java).putExtra("lanza_principal", "fragment")).setup().get()
        api.settle()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertEquals(app.getString(R.string.permiso_segundo_plano_titulo), dialog.findViewById<TextView>(R.id.popup_titulo)!!.text.toString())
        // The popup's option starts checked, so a tap on the positive button accepts it as
        // offered.
        assertTrue(dialog.findViewById<RadioButton>(R.id.popup_opcion)!!.isChecked)
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        // 500 ms lets the permission request and the dialog's dismissal run before they are
        // checked.
        api.settle(500)
        assertTrue(shadowOf(activity).lastRequestedPermission.requestedPermissions.contains("android.permission.ACCESS_BACKGROUND_LOCATION"))
        assertFalse(dialog.isShowing)
        // The accepted choice is kept in the store as hasNotificationLocalizacion.
        assertTrue(store.hasNotificationLocalizacion())
    }

    /** With a widget of another kind placed, a return to the main screen offers the resizable widget. */
    @Test
    fun aReturnOffersTheResizableWidget() = StandInApi().use { api ->
        api.save("1-313")
        // The widget popup setting is set to 2 before the start; with it, one start and one return
        // bring the offer checked below.
        store.setShowPopUpWidget(2)
        val catalogo = widgets.CatalogoWidgets.getInstance(app)
        // Robolectric's AppWidgetManager shadow places a widget of the app's Widget class. The
        // catalogue records it as a PEQUENO widget for 1-313, a placed widget of a kind other than
        // the resizable one.
        val id = shadowOf(AppWidgetManager.getInstance(app)).createWidget(valdevio.tiempo.Widget::class.java, R.layout.widget)
        catalogo.addWidget(app, widgets.WidgetConfig(id, localidad.MeteoID("1-313"), widgets.WidgetTipo.PEQUENO.id, 0, 0, 0, false))
        // (the widget catalogue is process-wide: the next tests' device has no widget)
        try {
            val controller = Robolectric.buildActivity(TiempoActivity::class.java, Intent(app, TiempoActivity::class.java).putExtra("lanza_principal", "fragment")).setup()
            api.settle()
            controller.pause().resume()
            api.settle()
            val dialog = ShadowDialog.getLatestDialog() as AlertDialog
            assertEquals(app.getString(R.string.popup_widget_titulo), dialog.findViewById<TextView>(R.id.popup_titulo)!!.text.toString())
            // The offer's positive button is labelled with the configure string.
            assertEquals(app.getString(R.string.configurar), dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
        } finally {
            // Removing the widget in finally keeps it out of later tests even when an assertion
            // above fails.
            catalogo.borrarWidget(app, id)
        }
    }
}
