package utiles

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import androidx.recyclerview.widget.RecyclerView
import aplicacion.AdapterLocalidad
import aplicacion.TiempoActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import run.Host
import run.StandInApi

@RunWith(RobolectricTestRunner::class)
class ShareTest {

    @Before
    fun host() = Host.start()

    /** The share card of a locality's page renders the forecast card and offers it through the FileProvider. */
    @Test
    fun theShareCardSharesTheForecastImage() = StandInApi().use { api ->
        val app = RuntimeEnvironment.getApplication()
        // the system's chooser, as Android has it
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_CHOOSER),
            ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "android"; name = "ChooserActivity" } })
        config.PaisesControlador.getInstance(app).updateCountry(18)
        api.save("1-313")
        val intent = Intent(app, TiempoActivity::class.java).putExtra("lanza_principal", "fragment")
        val activity = Robolectric.buildActivity(TiempoActivity::class.java, intent).setup().get()
        api.settle()
        activity.tiempoFragment!!.getBinding()!!.viewPager!!.setCurrentItem(1, false)
        api.settle(1_000)
        fun list(v: android.view.View): RecyclerView? = if (v is RecyclerView && v.adapter is AdapterLocalidad) v
            else (v as? android.view.ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { list(g.getChildAt(it)) } }
        val page = list(activity.window.decorView)!!
        val root = activity.window.decorView
        fun draw() {
            root.measure(android.view.View.MeasureSpec.makeMeasureSpec(1080, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(1920, android.view.View.MeasureSpec.EXACTLY))
            root.layout(0, 0, 1080, 1920)
        }
        draw()
        page.scrollToPosition(page.adapter!!.itemCount - 1)
        draw()
        api.settle(1_000)
        println("items: " + (0 until page.adapter!!.itemCount).map { page.adapter!!.getItemViewType(it) } + " children " + page.childCount)
        page.findViewById<android.view.View>(valdevio.tiempo.R.id.shareIcon).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val send = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        val uri = send.getParcelableExtra<Uri>(Intent.EXTRA_STREAM)!!
        println("share: $send $uri")
        assertEquals("valdevio.tiempo.fileprovider", uri.authority)
        assertTrue(uri.toString(), uri.path!!.startsWith("/images/W14D_"))
        assertTrue(app.contentResolver.openInputStream(uri)!!.use { it.readBytes().size } > 0)
    }
}
