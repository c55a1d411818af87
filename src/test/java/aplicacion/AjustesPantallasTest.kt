/*
 * Robolectric tests that drive settings sub-screens with real clicks. Each one checks the outcome
 * where it lands: PreferenciasStore values, the intent the screen started, or the activity's
 * result code. Host.start runs before every test. The stores are obtained from the application, so
 * a value written in one step is seen by the screens built later in the same test.
 */
package aplicacion

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import config.PreferenciasStore
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import run.Host
import temas.CatalogoLogros
import temas.EnumLogro
import valdevio.tiempo.R

/** The screens reached from the settings: advanced options, ads settings, pro version, achievements. */
@RunWith(RobolectricTestRunner::class)
class AjustesPantallasTest {

    @Before
    fun host() = Host.start()

    @Test
    fun anAdvancedOptionSwitchIsStoredAndAsksTheMainScreenToRebuild() {
        val store = PreferenciasStore.getInstance(RuntimeEnvironment.getApplication())
        // The flag is set to true first, giving the click a known value to flip, which the next
        // assertion expects to be false.
        store.setShowSunModule(true)
        val activity = Robolectric.buildActivity(OpcionesAvanzadasActivity::class.java).setup().get()
        activity.findViewById<View>(2131362785).performClick()
        assertEquals(false, store.isShowSunModule())
        // Besides the flipped flag, the click must also set isRecrear and finish with RESULT_OK
        // for the caller.
        assertEquals(true, store.isRecrear())
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(activity).resultCode)
    }

    @Test
    fun theAdsSettingsOpenTheConsentScreens() {
        val activity = Robolectric.buildActivity(PublicidadConfiguracionActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.publicidad_cmp).performClick()
        // Idling the main looper runs any work queued by the click before the started intent is
        // read.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("com.obvavia.cmp.webview.CMPAaSActivity", shadowOf(activity).nextStartedActivity.component!!.className)
    }

    @Test
    fun theProScreenOpensTheStoreListing() {
        val app = RuntimeEnvironment.getApplication()
        val listing = Uri.parse("https://play.google.com/store/apps/details?id=valdevio.tiempo&referrer=utm_source%3Dappfree%26utm_medium%3Dpro_activity")
        // the device has a browser or store for the listing
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, listing), ResolveInfo().apply {
            activityInfo = ActivityInfo().apply { packageName = "com.android.vending"; name = "Store" } })
        val activity = Robolectric.buildActivity(VersionProActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.pro_comprar).performClick()
        // Comparing the data Uri checks the whole listing address, query parameters included,
        // against the one registered above.
        assertEquals(listing, shadowOf(activity).nextStartedActivity.data)
    }

    /** Themes: an unlocked achievement appears in the achievements list, and a picked theme is stored. */
    @Test
    fun anUnlockedAchievementShowsItsDateInTheListAndAPickedThemeIsStored() {
        val temas = Robolectric.buildActivity(TemasActivity::class.java).setup().get()
        // Progress is recorded before the achievements screen is opened, so LogroActivity builds
        // its list with REPORT already at 1.
        CatalogoLogros.getInstance(temas).updateProgress(temas, EnumLogro.REPORT, 1)
        // Clicking the menu item only records the started intent. LogroActivity is then built from
        // that captured intent.
        shadowOf(temas).clickMenuItem(R.id.action_logros)
        val logros = Robolectric.buildActivity(LogroActivity::class.java, shadowOf(temas).nextStartedActivity).setup().get()
        val list = logros.findViewById<RecyclerView>(R.id.list_recycler)
        // A RecyclerView here has no size and binds no rows. Measuring it exactly at 1080 by 20000
        // pixels and laying it out binds enough rows that the REPORT row gets a view holder.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 20000)
        // The position is found by matching each catalog entry's index against REPORT's value. The
        // !! fails the test if that row was not bound.
        val row = list.findViewHolderForAdapterPosition(CatalogoLogros.getInstance(temas).logros.indexOfFirst { it.index == EnumLogro.REPORT.value })!!.itemView
        val date = row.findViewById<TextView>(R.id.achievement_date)
        assertEquals(View.VISIBLE, date.visibility)
        // A visible date whose text is not "0/1" is taken as the achievement showing something
        // other than a zero progress count.
        assertNotEquals("0/1", date.text.toString())

        val store = PreferenciasStore.getInstance(temas)
        val before = store.getColorTheme()
        val cards = temas.findViewById<android.view.ViewGroup>(R.id.temas_lista)
        (0 until cards.childCount).map { cards.getChildAt(it) }.first { it.tag != temas.javaClass.getDeclaredField("selectedIndex").apply { isAccessible = true }.get(temas) }.performClick()
        assertNotEquals(before, store.getColorTheme())
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(temas).resultCode)
    }
}
