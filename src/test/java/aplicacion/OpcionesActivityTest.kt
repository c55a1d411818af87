/*
 * Tests the settings screen, either alone or opened from the drawer, by clicking its footer rows
 * and answering the dialogs they show. Each choice is read back from the PreferenciasStore
 * singleton, and the tests put units, language and the Sun card back to their defaults. The
 * longest test carries the changes back to the main screen through receiveResult and reads the
 * rendered locality page. The status-bar test reruns the app's start-up so the notification
 * channels get registered. It then checks the posted notice and the interval of the WorkManager
 * refresh.
 */
package aplicacion

import android.app.Activity
import android.app.NotificationManager
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import androidx.work.WorkManager
import localidad.MeteoID
import notificaciones.NotificationChannels
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import run.StandInApi
import valdevio.tiempo.R
import config.PreferenciasStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import run.Host
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class OpcionesActivityTest {

    @Before
    fun host() = Host.start()

    @Test
    fun aUnitPickedInSettingsIsStoredAndShownInItsRow() {
        val activity = Robolectric.buildActivity(OpcionesActivity::class.java).setup().get()
        val row = activity.binding.footer.option3
        // Item 1 of the temperature dialog is Fahrenheit.
        val dialog = object : DialogInterface {
            override fun cancel() = Unit
            override fun dismiss() = Unit
        }
        OpcionesActivity.onUnitSelectedStatic(activity, row, dialog, 1)
        val store = PreferenciasStore.getInstance(RuntimeEnvironment.getApplication())
        assertEquals(1, store.getUnidadTemperatura())
        // Besides the unit, the choice flags that the units changed.
        assertEquals(true, store.isCambioUnidades())
        assertEquals("°F", row.getDetail().text.toString())
        // Puts Celsius back so other tests start from unit 0.
        store.setUnidadTemperatura(0)
    }

    /** Drawer → settings: Fahrenheit, notifications, Sun off (advanced options) and English are stored, and the main screen shows the new unit and language, without the Sun card, on return. */
    // a tall screen lays every card of the page out, whatever the hour puts above the days
    @Config(qualifiers = "w411dp-h2000dp")
    @Test
    fun aSettingChangedFromTheDrawerShowsInTheMainScreen() = StandInApi().use { api ->
        val app = RuntimeEnvironment.getApplication()
        config.PaisesControlador.getInstance(app).updateCountry(18)
        val store = PreferenciasStore.getInstance(app)
        store.setUnidadTemperatura(0)
        store.setNotificacionesActivas(false)
        store.setIdiomaId("es")
        api.save("1-313")
        val main = Robolectric.buildActivity(TiempoActivity::class.java,
            Intent(app, TiempoActivity::class.java).putExtra("lanza_principal", "fragment")).setup().get()
        api.settle()
        val fragment = main.tiempoFragment!!
        MenuNavegador.onOpcionesClick(fragment.childFragmentManager.findFragmentById(R.id.menuNavegador) as MenuNavegador, null)
        val toSettings = shadowOf(main).nextStartedActivityForResult
        val settingsRun = Robolectric.buildActivity(OpcionesActivity::class.java, toSettings.intent).setup()
        val settings = settingsRun.get()
        // option3 opens the temperature dialog, and its item 1 is Fahrenheit, which the store must
        // then hold as 1.
        settings.binding.footer.option3.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        // Notifications were stored off above, so this click must leave them on.
        settings.binding.footer.option9.performClick()
        assertEquals(1, store.getUnidadTemperatura())
        assertEquals(true, store.isNotificationsEnabled())
        // Advanced options: the Sun card is turned off
        store.setShowSunModule(true)
        settings.binding.footer.option16.performClick()
        val toAdvanced = shadowOf(settings).nextStartedActivityForResult
        val advanced = Robolectric.buildActivity(OpcionesAvanzadasActivity::class.java, toAdvanced.intent).setup().get()
        advanced.findViewById<View>(2131362785).performClick()
        // Only the advanced screen's result code is handed back; no data intent goes with it.
        shadowOf(settings).receiveResult(toAdvanced.intent, shadowOf(advanced).resultCode, null)
        // English (item 4): no language pack can be installed here, so its failure path rebuilds the settings screen
        settings.binding.footer.option2.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 4, 4)
        // Two seconds cover the failed language install and the rebuild of the settings screen
        // that follows it.
        api.settle(2_000)
        assertEquals("en", store.getLanguage())
        // The activity is read from the controller each time rather than from the settings value
        // kept above, so it is the screen as it stands after the rebuild.
        settingsRun.get().onBackPressedDispatcher.onBackPressed()
        shadowOf(main).receiveResult(toSettings.intent, shadowOf(settingsRun.get()).resultCode, shadowOf(settingsRun.get()).resultIntent)
        // Page 1 is the first saved locality, 1-313.
        fragment.getBinding()!!.viewPager!!.setCurrentItem(1, false)
        api.settle(1_000)
        val texts = ArrayList<String>()
        // Collects the text of every TextView, shown or not.
        fun walk(v: View) {
            if (v is TextView) texts.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(main.window.decorView)
        // Defaults are restored before the asserts, so a failing assert cannot leave Fahrenheit or
        // English behind. The expected "64° / 46°" comes from 18 × 9/5 + 32 = 64.4 and 8 × 9/5 +
        // 32 = 46.4, shown rounded.
        store.setUnidadTemperatura(0)
        store.setIdiomaId("es")
        // the served first day in Spain, 18° / 8° C, in Fahrenheit
        assertTrue(texts.toString(), texts.contains("64° / 46°"))
        // the days are named in English (the only strings held are the Spanish defaults)
        assertTrue(texts.toString(), texts.any { it in listOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun") })
        // the page holds no Sun card
        val page = LocalityPage.views(main.window.decorView).filterIsInstance<RecyclerView>().first { it.adapter is AdapterLocalidad && it.isShown }
        // contains compares by equals against a new FaseSolSection instance.
        assertFalse((page.adapter as AdapterLocalidad).items.contains(AdapterLocalidad.SectionType.FaseSolSection()))
        store.setShowSunModule(true)
    }

    /** Status bar on posts the notice on the channels the app's start registers, off takes it away; the live-data switch and the refresh interval are stored and the refresh is scheduled at that interval. */
    @Test
    fun theStatusBarRowsPostTheNoticeAndScheduleItsRefresh() = StandInApi().use { api ->
        val app = RuntimeEnvironment.getApplication()
        // a new process: the app's start registers the notification channels
        NotificationChannels::class.java.getDeclaredField("instance").apply { isAccessible = true }.set(null, null)
        // The static instance was cleared by reflection just before, so rerunning onCreate
        // registers the channels the way a fresh start does.
        app.onCreate()
        config.PaisesControlador.getInstance(app).updateCountry(18)
        val store = PreferenciasStore.getInstance(app)
        // The status bar starts off, so the first click on its row turns it on and the second
        // turns it off.
        store.setTBarraActivo(false)
        api.save("1-313")
        // The locality the status-bar notice shows, saved one line above.
        store.setTBarraMeteoId(MeteoID("1-313"))
        Robolectric.buildActivity(TiempoActivity::class.java, Intent(app, TiempoActivity::class.java).putExtra("lanza_principal", "fragment")).setup()
        api.settle()
        val settings = Robolectric.buildActivity(OpcionesActivity::class.java).setup().get()
        val notices = shadowOf(app.getSystemService(NotificationManager::class.java))
        settings.binding.footer.option13.performClick()
        // The first click posts notification 33 on the "TBARRA" channel, and the second click
        // removes it.
        assertEquals("TBARRA", notices.getNotification(33).channelId)
        settings.binding.footer.option13.performClick()
        assertNull(notices.getNotification(33))
        val live = store.isLive()
        settings.binding.footer.option28.performClick()
        // The switch flips whatever value it started from.
        assertEquals(!live, store.isLive())
        settings.binding.footer.option14.performClick()
        // RadioGroup.check takes a view id, so this selects the button whose id is 120, and the
        // row must then read "120 min".
        LocalityPage.views(ShadowDialog.getLatestDialog().window!!.decorView).filterIsInstance<RadioGroup>().first().check(120)
        assertEquals("120 min", settings.binding.footer.option14.getDetail().text.toString())
        val refresh = WorkManager.getInstance(app).getWorkInfosForUniqueWork("RefreshWork").get().single()
        // 120 minutes × 60 000 ms gives 7 200 000 ms. single() fails unless exactly one unique
        // work is named RefreshWork.
        assertEquals(120 * 60_000L, refresh.periodicityInfo!!.repeatIntervalMillis)
    }

    /** The Widgets row shows the app's widget dialog, which offers to pin the resizable widget. */
    @Test
    fun theWidgetsRowOffersToPinTheWidget() {
        val settings = Robolectric.buildActivity(OpcionesActivity::class.java).setup().get()
        settings.binding.footer.option15.performClick()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        // The dialog shown by the Widgets row must be showing, with "Configurar" on its positive
        // button.
        assertEquals("Configurar", dialog.getButton(DialogInterface.BUTTON_POSITIVE).text.toString())
    }
}
