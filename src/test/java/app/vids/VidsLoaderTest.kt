/*
 * Tests that VidsLoader.loadVids parses a forecast entry from the served body and resolves its
 * zone and type codes through the zonas and tipos maps. The JSON is served by ApiServer. The test
 * pumps the main looper for up to ten seconds until the VideoEngineListener is called. It then
 * checks the request path and the mapped fields of the first video.
 */
package app.vids

import android.os.Looper
import com.obvavia.datoskit.ApiServer
import com.obvavia.datoskit.ApiServer.Companion.envelope
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class VidsLoaderTest {

    @Test
    fun theForecastVideosReachTheListenerWithTheirZoneAndType() = ApiServer(envelope("""{"videos": [{"tipo": ["forecast"],
        "prediccion": {"listado": [{"proveedor": 1, "id": "x81stub", "zone": "1", "type": "1", "time": 96.0, "date": 1700000000000,
        "url": "https://v.example/1.mp4", "url_alt": "https://v.example/1.m3u8", "source": "dailymotion",
        "preview": "https://v.example/1.jpg", "title": "Fin de semana", "description": "Lluvias"}],
        "zonas": {"1": "España"}, "tipos": {"1": "Previsión"}}}]}""")).use { api ->
        var loaded: ArrayList<VidsItem>? = null
        VidsLoader(RuntimeEnvironment.getApplication()).loadVids(1, 1, object : VideoEngineListener {
            // loaded stays null until this callback runs, and the loop below uses that as its exit
            // condition.
            override fun onLoaded(videos: ArrayList<VidsItem>) { loaded = videos }
        })
        val deadline = System.currentTimeMillis() + 10_000
        while (loaded == null && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(5)
        }
        // Checked only after the wait, so the request has been made by now.
        assertTrue(api.path()!!.startsWith("/app/videos/v4/forecast/"))
        val video = loaded!![0]
        assertEquals("x81stub", video.id)
        // The entry has no order field of its own; the test pins 1 for it.
        assertEquals(1, video.order)
        // The entry's zone "1" is looked up in zonas, giving España; its type "1" is looked up in
        // tipos, giving Previsión.
        assertEquals("España", video.zone)
        assertEquals("Previsión", video.type)
        // region takes url_alt, not url; the test pins that mapping.
        assertEquals("https://v.example/1.m3u8", video.region)
    }
}
