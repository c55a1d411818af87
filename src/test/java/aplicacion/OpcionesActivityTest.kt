package aplicacion

import android.content.DialogInterface
import config.PreferenciasStore
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import run.Host
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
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
    }
}
