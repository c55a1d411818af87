package aplicacion

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import org.junit.Assert.assertTrue
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import run.StandInApi
import valdevio.tiempo.R
import config.PreferenciasStore
import org.junit.Assert.assertEquals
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
        assertEquals(true, store.isCambioUnidades())
        assertEquals("°F", row.getDetail().text.toString())
        store.setUnidadTemperatura(0)
    }

    /** Drawer → settings: Fahrenheit, notifications and English are stored, and the main screen shows the new unit and language on return. */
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
        settings.binding.footer.option3.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 1, 1)
        settings.binding.footer.option9.performClick()
        assertEquals(1, store.getUnidadTemperatura())
        assertEquals(true, store.isNotificationsEnabled())
        // English (item 4): no language pack can be installed here, so its failure path rebuilds the settings screen
        settings.binding.footer.option2.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).listView.performItemClick(null, 4, 4)
        api.settle(2_000)
        assertEquals("en", store.getLanguage())
        settingsRun.get().onBackPressedDispatcher.onBackPressed()
        shadowOf(main).receiveResult(toSettings.intent, shadowOf(settingsRun.get()).resultCode, shadowOf(settingsRun.get()).resultIntent)
        fragment.getBinding()!!.viewPager!!.setCurrentItem(1, false)
        api.settle(1_000)
        val texts = ArrayList<String>()
        fun walk(v: View) {
            if (v is TextView) texts.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(main.window.decorView)
        store.setUnidadTemperatura(0)
        store.setIdiomaId("es")
        // the served first day in Spain, 18° / 8° C, in Fahrenheit
        assertTrue(texts.toString(), texts.contains("64° / 46°"))
        // the days are named in English (the only strings held are the Spanish defaults)
        assertTrue(texts.toString(), texts.any { it in listOf("Mon", "Tue", "Wed", "Thu", "Fri", "Sat", "Sun") })
    }
}
