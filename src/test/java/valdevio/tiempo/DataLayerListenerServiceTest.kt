/*
 * Feeds DataLayerListenerService the messages a watch would send, then checks what it prepares in
 * reply or what it launches on the phone. The message helper builds a MessageEvent with a fixed
 * request id and source node, so only the path and payload vary. For "/mensajes" the service fills
 * index-aligned lists per locality (names, ids, temperatures, wind speeds, next rain times), which
 * are read once loading has settled. For "/start" it opens InicialActivity, which then hands on to
 * TiempoActivity.
 */
package valdevio.tiempo

import com.google.android.gms.wearable.MessageEvent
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
class DataLayerListenerServiceTest {

    @Before
    fun host() = Host.start()

    /** A message from the watch, as the Wearable host delivers it to the service. */
    private fun message(path: String, data: String = "") = object : MessageEvent {
        override fun getPath() = path
        // The payload is the string's UTF-8 bytes; "/start" carries the locality id as text, e.g.
        // "313".
        override fun getData() = data.toByteArray()
        override fun getRequestId() = 1
        override fun getSourceNodeId() = "reloj"
    }

    /**
     * "/mensajes" sums up each saved locality, its forecast loaded on demand, for the watch. (The
     * publication then waits on the Wearable host, absent here: its client cannot connect.)
     */
    @Test
    fun theWatchGetsASummaryOfEachLocality() = StandInApi().use { api ->
        val app = RuntimeEnvironment.getApplication()
        config.PaisesControlador.getInstance(app).updateCountry(18)
        api.save("1-313")
        val service = Robolectric.setupService(DataLayerListenerService::class.java)
        service.onMessageReceived(message("/mensajes"))
        api.settle()
        // Index 0 of every list is the one saved locality: name Madrid, id 313.
        assertEquals(listOf("Madrid"), service.localityNames)
        assertEquals(listOf(313), service.localityIds)
        assertTrue(service.temperatures[0].endsWith("°C"))
        assertTrue(service.windSpeeds[0].endsWith(" km/h"))
        // One next-rain entry for the one locality.
        assertEquals(1, service.nextRainTimes.size)
    }

    /** A second "/mensajes" to the same service sums up each saved locality once again, not on top of the first answer. */
    @Test
    fun aSecondRequestFromTheWatchGetsEachLocalityOnce() = StandInApi().use { api ->
        val app = RuntimeEnvironment.getApplication()
        config.PaisesControlador.getInstance(app).updateCountry(18)
        api.save("1-313")
        val service = Robolectric.setupService(DataLayerListenerService::class.java)
        service.onMessageReceived(message("/mensajes"))
        api.settle()
        // The second request goes to the same instance. The lists must be rebuilt rather than
        // appended to, so afterwards the names match the repository's localities exactly.
        service.onMessageReceived(message("/mensajes"))
        api.settle()
        // the saved localities (the class's cases share the app's process-wide stores)
        assertEquals(datos.LocalidadesRepo.getInstance(app).localidades.map { it.name }, service.localityNames)
    }

    /** "/start" opens the app on the phone (its start screen, which goes on to the main screen). */
    @Test
    fun theWatchOpensTheAppOnThePhone() = StandInApi().use { api ->
        val app = RuntimeEnvironment.getApplication()
        config.PaisesControlador.getInstance(app).updateCountry(18)
        api.save("1-313")
        val service = Robolectric.setupService(DataLayerListenerService::class.java)
        service.onMessageReceived(message("/start", "313"))
        // The launch is read here. The later check reads the launch made by InicialActivity
        // itself.
        val started = shadowOf(app).nextStartedActivity
        assertEquals(InicialActivity::class.java.name, started.component!!.className)
        // The "313" payload arrives as the int extra id_localidad.
        assertEquals(313, started.getIntExtra("id_localidad", 0))
        // InicialActivity is built from the captured intent, to follow the chain one step further.
        val inicial = Robolectric.buildActivity(InicialActivity::class.java, started).setup().get()
        api.settle()
        assertEquals(aplicacion.TiempoActivity::class.java.name, shadowOf(inicial).nextStartedActivity.component!!.className)
    }
}
