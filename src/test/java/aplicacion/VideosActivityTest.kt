/*
 * Tests VideosActivity's list and the player screen it opens, with StandInApi serving videos by
 * country. openList sets the country and builds the activity as the drawer starts it. texts
 * collects visible texts depth-first so list rows can be compared. PlayerPage is a Robolectric
 * WebView shadow that keeps the last WebView to load a URL in a companion field. This lets a test
 * read the player page's address and call its JavaScript bridge.
 */
package aplicacion

import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dailymotion.player.android.sdk.PlayerView
import com.dailymotion.player.android.sdk.webview.WebViewController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.ShadowWebView
import run.Host
import run.StandInApi
import valdevio.tiempo.R

@RunWith(RobolectricTestRunner::class)
class VideosActivityTest {

    @Before
    fun host() = Host.start()

    /**
     * Collects visible TextView texts in tree order and skips hidden subtrees entirely; the
     * default out list is filled and returned, so callers need not pass one.
     */
    private fun texts(v: View, out: ArrayList<String> = ArrayList()): ArrayList<String> {
        if (v.visibility == View.VISIBLE && v is TextView) out.add(v.text.toString())
        if (v.visibility == View.VISIBLE && v is ViewGroup) for (i in 0 until v.childCount) texts(v.getChildAt(i), out)
        return out
    }

    private fun openList(country: Int, api: StandInApi): VideosActivity {
        val app = RuntimeEnvironment.getApplication()
        // The country is set before the activity is built because the served list depends on it:
        // 18 has videos, 20 has none.
        config.PaisesControlador.getInstance(app).updateCountry(country)
        // the screen as the drawer's videos entry starts it
        val videos = Robolectric.buildActivity(VideosActivity::class.java, Intent(app, VideosActivity::class.java)).setup().get()
        api.settle()
        return videos
    }

    /** The drawer's videos entry opens the list of the latest videos; the forecast chip lists the forecast ones by zone. */
    @Test
    fun theDrawerOpensTheServedVideos() = StandInApi().use { api ->
        val app = RuntimeEnvironment.getApplication()
        config.PaisesControlador.getInstance(app).updateCountry(18)
        api.save("1-313")
        val tiempo = Robolectric.buildActivity(TiempoActivity::class.java,
            Intent(app, TiempoActivity::class.java).putExtra("lanza_principal", "fragment")).setup().get()
        val fragment = tiempo.tiempoFragment!!
        TiempoFragment.openDrawerMenuClick(fragment, null)
        // The drawer's videos handler starts VideosActivity. That activity is then built from the
        // started intent, so it opens exactly as started.
        MenuNavegador.onVideosClick(fragment.childFragmentManager.findFragmentById(R.id.menuNavegador) as MenuNavegador, null)
        val started = shadowOf(tiempo).nextStartedActivity
        assertEquals(VideosActivity::class.java.name, started.component!!.className)
        val videos = Robolectric.buildActivity(VideosActivity::class.java, started).setup().get()
        api.settle()
        val list = videos.findViewById<RecyclerView>(R.id.recycler_view)
        // the three served videos, once each (the loader row stays hidden: fewer than 10)
        assertEquals(4, list.adapter!!.itemCount)
        assertTrue(texts(list).toString(), texts(list).contains("La previsión para el fin de semana"))
        videos.findViewById<View>(R.id.first_chip).performClick()
        api.settle()
        // zone header, then its videos
        assertEquals(listOf("España", "1:36", "La previsión para el fin de semana"), texts(list).take(3))
    }

    /** The page of the player: records the address it loads. */
    @Implements(WebView::class)
    class PlayerPage : ShadowWebView() {
        @Implementation
        public override fun loadUrl(url: String) {
            super.loadUrl(url)
            last = this
        }

        companion object {
            /**
             * Shared by all instances, it holds the shadow of the WebView that most recently
             * loaded a page.
             */
            var last: PlayerPage? = null
        }
    }

    /** A tapped video opens the player screen, which sets up the Dailymotion player with its id. */
    @Config(shadows = [PlayerPage::class])
    @Test
    fun aVideoOpensThePlayer() = StandInApi().use { api ->
        val videos = openList(18, api)
        videos.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).performClick()
        val started = shadowOf(videos).nextStartedActivity
        assertEquals(PlayerHomeActivity::class.java.name, started.component!!.className)
        assertEquals("x81stub", started.getStringExtra("VIDEO_ID"))
        // The default 0 in getIntExtra makes a missing PROVEEDOR extra fail this check.
        assertEquals(1, started.getIntExtra("PROVEEDOR", 0))
        val player = Robolectric.buildActivity(PlayerHomeActivity::class.java, started).setup().get()
        val page = PlayerPage.last!!
        assertEquals("https://geo.dailymotion.com/player/x1tiempo.html?video=x81stub", page.lastLoadedUrl)
        // the player page answers that it is ready: the player takes the screen
        (page.getJavascriptInterface(WebViewController.BRIDGE_NAME) as WebViewController).triggerEvent("""{"event": "apiready"}""")
        api.settle(500)
        val container = player.findViewById<FrameLayout>(R.id.player_container)
        // Some child of player_container must be the PlayerView once the player has taken the
        // screen.
        assertTrue((0 until container.childCount).any { container.getChildAt(it) is PlayerView })
    }

    /** Where the server has no videos (France) the list shows its empty state. */
    @Test
    fun noVideosShowTheEmptyState() = StandInApi().use { api ->
        val videos = openList(20, api)
        // Country 20 gives an adapter with no items at all, and the empty-state label is visible.
        assertEquals(0, videos.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
        assertEquals(View.VISIBLE, videos.findViewById<View>(R.id.empty_state_label).visibility)
    }
}
