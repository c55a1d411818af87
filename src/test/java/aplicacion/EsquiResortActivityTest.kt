package aplicacion

import android.content.Intent
import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.obvavia.datoskit.esqui.model.EsquiResortWebcam
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import run.Host
import run.StandInApi
import java.time.Duration

@RunWith(RobolectricTestRunner::class)
class EsquiResortActivityTest {

    @Before
    fun host() = Host.start()

    /** Navacerrada's ski card (the only locality with a resort) tapped: the intent it starts. */
    private fun cardIntent(api: StandInApi): Intent {
        api.save("1-8756")
        val page = LocalityPage(api, "1-8756")
        return page.tap(page.card(AdapterLocalidad.EsquiResortHolder::class.java).itemView)
    }

    /** Navacerrada's ski card opens its served resort (snow, slopes, lifts); a webcam opens the player. */
    @Test
    fun theSkiCardOpensTheServedResort() = StandInApi().use { api ->
        val esqui = Robolectric.buildActivity(EsquiResortActivity::class.java, cardIntent(api)).setup().get()
        api.settle()
        val list = esqui.binding.recycler
        val texts = ArrayList<String>()
        var webcams: EsquiResortAdapter.WebcamsViewHolder? = null
        for (i in 0 until list.adapter!!.itemCount) {
            list.scrollToPosition(i)
            api.settle(200)
            val holder = list.findViewHolderForAdapterPosition(i) ?: continue
            texts += LocalityPage.texts(holder.itemView)
            if (holder is EsquiResortAdapter.WebcamsViewHolder) webcams = holder
        }
        // km, slopes and lifts open of the totals; snow depth at the base and the top; rows of lifts,
        // services, snowpark and slopes under their titles
        assertTrue(texts.toString(), texts.containsAll(listOf("32,5 abiertos / 41 totales", "18 abiertos / 24 totales",
            "11 abiertos / 14 totales", "45", "110", "Cota 2000", "Telesquís", "Esquí de fondo", "Raíles", "Pista más larga")))
        val cameras = webcams!!.itemView.findViewById<RecyclerView>(R.id.recycler_view)
        // the webcam's name above its date
        val camera = cameras.findViewHolderForAdapterPosition(0)!!.itemView
        assertTrue(camera.findViewById<android.view.View>(R.id.item_title).bottom <= camera.findViewById<android.view.View>(R.id.item_subtitle).top)
        cameras.findViewHolderForAdapterPosition(0)!!.itemView.performClick()
        val player = shadowOf(esqui).nextStartedActivity
        assertEquals(PlayerHomeActivity::class.java.name, player.component!!.className)
        assertEquals("https://webcams.forecast.example/313/1.mp4", player.getStringExtra("VIDEO_URL_ALT"))
        // a cell bound again to a webcam with neither a name, a date nor a video keeps none of the first one's
        val served = (cameras.adapter as WebcamAdapter).webcams[0]
        val adapter = WebcamAdapter(listOf(served, EsquiResortWebcam(null, null, "", "https://webcams.forecast.example/313/2.jpg", 2)), esqui)
        val cell = adapter.onCreateViewHolder(cameras, 0)
        adapter.onBindViewHolder(cell, 0)
        adapter.onBindViewHolder(cell, 1)
        assertEquals(listOf("", ""), listOf(R.id.item_title, R.id.item_subtitle).map { cell.itemView.findViewById<TextView>(it).text.toString() })
        cell.itemView.performClick()
        assertNull(shadowOf(esqui).nextStartedActivity)
    }

    /** With the server gone, the resort's fetch fails and the screen says so. */
    @Test
    fun aFailedFetchShowsTheError() {
        val intent = StandInApi().use { api -> cardIntent(api) }
        val esqui = Robolectric.buildActivity(EsquiResortActivity::class.java, intent).setup().get()
        repeat(50) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
        assertEquals(esqui.getString(R.string.error_ski), esqui.binding.titleText.text.toString())
    }
}
