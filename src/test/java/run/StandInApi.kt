/*
 * Each test owns one StandInApi in a use block. Creating it starts the Python server and waits
 * until the port accepts connections. save adds localities to the app's catalogue, and settle
 * advances the main looper while the server answers. close stops the process and removes the base
 * URL property.
 */
package run

import android.os.Looper
import localidad.CatalogoLocalidades
import localidad.Localidad
import localidad.Locality
import localidad.MeteoID
import org.json.JSONArray
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.io.File
import java.time.Duration
import java.net.ServerSocket
import java.net.Socket

/**
 * Starts the stand-in API server (stubs/api-server/server.py) on a free port of this machine and
 * points the data kit's base URL (system property datoskit.baseUrl) at it.
 */
class StandInApi : AutoCloseable {
    /**
     * Port 0 lets the operating system choose a free port; the socket is closed at once so the
     * server process can bind that port.
     */
    val port = ServerSocket(0).use { it.localPort }
    private val process = ProcessBuilder("python3", File("stubs/api-server/server.py").absolutePath, port.toString())
        .redirectErrorStream(true).redirectOutput(File("target/stand-in-api.log")).start()
    val baseUrl = "http://127.0.0.1:$port/app/"

    init {
        val deadline = System.currentTimeMillis() + 10_000
        // Connecting is retried every 50 ms until it succeeds; once 10 s have passed, check throws
        // IllegalStateException with the message below.
        while (runCatching { Socket("127.0.0.1", port).close() }.isFailure) {
            check(System.currentTimeMillis() < deadline) { "stand-in API did not start" }
            Thread.sleep(50)
        }
        // The property is set only after the server accepts connections, so no request is sent to
        // a port that is not yet listening.
        System.setProperty("datoskit.baseUrl", baseUrl)
    }

    /** Saves these localities, as a search would, from the stand-in's search data. */
    fun save(vararg uids: String) {
        val app = RuntimeEnvironment.getApplication()
        val hits = JSONArray(File("stubs/api-server/data/search/localities.json").readText())
        for (uid in uids) {
            // first throws NoSuchElementException when the uid is not in the search data.
            val hit = (0 until hits.length()).map { hits.getJSONObject(it) }.first { it.getString("uid") == uid }
            val spec = hit.getJSONObject("spec")
            val coords = spec.getJSONObject("coordenadas")
            val localidad = Localidad(MeteoID(uid), hit.getString("name"), hit.getString("description"),
                spec.getJSONObject("pais").getInt("id"), spec.getJSONObject("pais").getString("bandera"),
                coords.getDouble("lat"), coords.getDouble("lon"), null, null, null, null, null,
                if (spec.has("esqui")) spec.getInt("esqui") else null)
            CatalogoLocalidades.getInstance(app).addLocalidad(Locality(localidad, true, 0, false, true), app)
        }
        // the search screen has saved the current country (TiempoActivity.muestraBuscador)
        config.PaisesControlador.getInstance(app).checkCountry(app)
    }

    /** Lets the main looper and the server's answers run for a while, as a user waits. */
    fun settle(millis: Long = 4_000) {
        val end = System.currentTimeMillis() + millis
        while (System.currentTimeMillis() < end) {
            // Each pass runs the main-looper tasks due in the next 100 ms of looper time, then
            // sleeps 20 ms of real time so the server and background threads can progress; the
            // loop ends on wall-clock time.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            Thread.sleep(20)
        }
    }

    override fun close() {
        process.destroy()
        System.clearProperty("datoskit.baseUrl")
    }
}
