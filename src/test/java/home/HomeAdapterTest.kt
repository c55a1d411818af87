/*
 * Drives the real main and home screens against StandInApi and looks for the served first news
 * title in the view tree. Host.start runs before each test. api.save stores the locality the
 * screens open on, and settle lets loading finish. The first test moves the pager to the home
 * page, clicks the card that holds the title and checks the article screen it starts. The second
 * checks that the home screen on its own shows the same title.
 */
package home

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import aplicacion.ArticuloActivity
import aplicacion.HomeActivity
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
class HomeAdapterTest {

    @Before
    fun host() = Host.start()

    /** The main screen's first page shows the served home feed; a news card opens its article. */
    @Test
    fun theHomeFeedShowsTheServedNewsAndOpensOne() = StandInApi().use { api ->
        val app = RuntimeEnvironment.getApplication()
        // Saved before the activity is built, so the locality is already there when the screen
        // starts.
        api.save("1-313")
        val intent = Intent(app, TiempoActivity::class.java).putExtra("lanza_principal", "fragment")
        val activity = Robolectric.buildActivity(TiempoActivity::class.java, intent).setup().get()
        api.settle()
        // the app opens on the current locality; the home feed is the page before it
        activity.tiempoFragment!!.getBinding()!!.viewPager!!.setCurrentItem(0, false)
        // The longer settle gives the home page time to load its feed after the page switch.
        api.settle(1_000)
        // Depth-first search: a TextView whose text exactly equals the title, otherwise the first
        // match among a group's children in order, otherwise null.
        fun find(v: View): TextView? = if (v is TextView && v.text.toString() == "Llegan las primeras nevadas a la montaña") v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        // the served first news, as a card of the home list
        var card: View = find(activity.window.decorView)!!
        // Climbs from the matched text to the direct child of the RecyclerView, so the click goes
        // to the whole card and not to the text inside it.
        while ((card.parent as View) !is RecyclerView) card = card.parent as View
        card.performClick()
        val started = shadowOf(activity).nextStartedActivity
        assertEquals(ArticuloActivity::class.java.name, started.component!!.className)
        // Any query string is cut off before the compare, so only the base of the article URL has
        // to match.
        assertEquals("https://www.forecast.example/noticias/1001/", started.getStringExtra("URL")!!.substringBefore('?'))
    }

    /** The home feed on a screen of its own shows the same served news. */
    @Test
    fun theHomeScreenShowsTheServedFeed() = StandInApi().use { api ->
        api.save("1-313")
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        api.settle()
        val texts = aplicacion.LocalityPage.texts(home.window.decorView)
        assertTrue(texts.toString(), texts.contains("Llegan las primeras nevadas a la montaña"))
    }
}
