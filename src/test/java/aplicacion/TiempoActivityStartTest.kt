package aplicacion

import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.GravityCompat
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import run.Host
import run.StandInApi
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.time.Duration
import valdevio.tiempo.R

@RunWith(RobolectricTestRunner::class)
class TiempoActivityStartTest {

    @Before
    fun host() = Host.start()

    /** The licensing stand-in refuses, so the launcher start stays on the loading panel. */
    @Test
    fun theLauncherStartStopsAtTheLicence() {
        val intent = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            .setClass(RuntimeEnvironment.getApplication(), TiempoActivity::class.java)
        val activity = Robolectric.buildActivity(TiempoActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        assertNull(activity.tiempoFragment)
        assertNull(activity.supportFragmentManager.findFragmentByTag("buscador"))
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.progress_indicator).visibility)
    }

    /** lanza_principal=fragment skips the licence (as the code has it) and opens the main screen. */
    @Test
    fun theFragmentStartShowsTheMainScreenAndItsDrawer() {
        val intent = Intent(RuntimeEnvironment.getApplication(), TiempoActivity::class.java)
            .putExtra("lanza_principal", "fragment")
        val activity = Robolectric.buildActivity(TiempoActivity::class.java, intent).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.tiempoFragment!!
        val binding = fragment.getBinding()!!
        assertNotNull(binding.viewPager)
        TiempoFragment.openDrawerMenuClick(fragment, null)
        // Robolectric draws no frames: each frame's scroll step of the drawer's slide runs here
        repeat(60) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(16))
            binding.drawerLayout.computeScroll()
        }
        assertTrue(binding.drawerLayout.isDrawerOpen(GravityCompat.START))
        assertTrue(fragment.childFragmentManager.findFragmentById(R.id.menuNavegador) is MenuNavegador)
    }

    /** A saved locality's page shows the forecast the server serves for it. */
    @Test
    fun theMainScreenShowsASavedLocalitysServedForecast() = StandInApi().use { api ->
        config.PaisesControlador.getInstance(RuntimeEnvironment.getApplication()).updateCountry(18)
        api.save("1-313")
        val intent = Intent(RuntimeEnvironment.getApplication(), TiempoActivity::class.java)
            .putExtra("lanza_principal", "fragment")
        val activity = Robolectric.buildActivity(TiempoActivity::class.java, intent).setup().get()
        api.settle()
        // page 0 is the home feed, page 1 the locality
        activity.tiempoFragment!!.getBinding()!!.viewPager!!.setCurrentItem(1, false)
        api.settle(1_000)
        val texts = ArrayList<String>()
        fun walk(v: View) {
            if (v is TextView) texts.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(activity.window.decorView)
        assertTrue(texts.toString(), texts.contains("Madrid"))
        // the served first day in Spain: 18° / 8°
        assertTrue(texts.toString(), texts.contains("18° / 8°"))
    }
}
