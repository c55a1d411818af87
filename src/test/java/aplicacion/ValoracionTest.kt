package aplicacion

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import run.Host

@RunWith(RobolectricTestRunner::class)
class ValoracionTest {

    @Before
    fun host() = Host.start()

    /** "Rate" in the rating dialog: Play's in-app review has no store here, so the store page opens. */
    @Test
    fun rateFallsBackToTheStorePageWhenTheInAppReviewFails() {
        val app = RuntimeEnvironment.getApplication()
        val market = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=valdevio.tiempo"))
        // the device has a store app that opens market:// links
        shadowOf(app.packageManager).addResolveInfoForIntent(market, ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.vending"; name = "Store" } })
        val intent = Intent(app, TiempoActivity::class.java).putExtra("lanza_principal", "fragment")
        val activity = Robolectric.buildActivity(TiempoActivity::class.java, intent).setup().get()
        // The start's posted work is run before the dialog is shown by hand.
        shadowOf(Looper.getMainLooper()).idle()
        activity.muestraValoracion()
        ShadowDialog.getLatestDialog().findViewById<android.view.View>(valdevio.tiempo.R.id.positive_button).performClick()
        // Twenty rounds of idling with 50 ms sleeps give the failing review request time to report
        // back and the fallback time to run on the main thread.
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(50) }
        assertEquals(market.data, shadowOf(activity).nextStartedActivity.data)
        // After the rate action the countdown holds -1, not a positive count.
        assertEquals(-1, config.PreferenciasStore.getInstance(app).getContadorValoracionRestante())
    }
}
