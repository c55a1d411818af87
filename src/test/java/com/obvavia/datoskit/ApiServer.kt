/*
 * Gives each repository test an HTTP server of its own. The constructor queues the canned answers
 * and points the kit's base URL at the server. The test then starts a repository task and drives
 * it with run, and path reports the request the task made. The base URL is a process-wide system
 * property, so a second open server would take it over. close must run, as use does, so that the
 * property does not carry into later tests.
 */
package com.obvavia.datoskit

import android.os.Looper
import com.obvavia.datoskit.util.Constant
import com.obvavia.datoskit.util.CoroutinesAsyncTask
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.robolectric.Shadows.shadowOf

/**
 * A MockWebServer answering the given bodies in turn (null answers HTTP 500), with the data kit's
 * base URL (system property datoskit.baseUrl) pointed at it.
 */
class ApiServer(vararg bodies: String?) : AutoCloseable {
    val server = MockWebServer()

    init {
        for (body in bodies) {
            // One queued answer is used per request, in the order the bodies were given.
            server.enqueue(if (body == null) MockResponse().setResponseCode(500) else MockResponse().setBody(body))
        }
        server.start()
        // Every asserted request path begins with /app/, the prefix set here, so a change to this
        // prefix changes all of them.
        System.setProperty("datoskit.baseUrl", server.url("/app/").toString())
    }

    /** Path of the next request the app made, e.g. /app/forecast/v4/1-313.json */
    fun path(): String? = server.takeRequest().path

    override fun close() {
        server.shutdown()
        System.clearProperty("datoskit.baseUrl")
    }

    companion object {
        /** Runs the task's main-thread parts on Robolectric's main looper until it has finished. */
        fun run(task: CoroutinesAsyncTask<*, *, *>) {
            // Polls for at most ten seconds. If the task never reaches FINISHED, the loop just
            // returns and the test goes on to its asserts.
            val deadline = System.currentTimeMillis() + 10_000
            while (task.status != Constant.Status.FINISHED && System.currentTimeMillis() < deadline) {
                shadowOf(Looper.getMainLooper()).idle()
                // The short sleep gives the task's background work time to progress between idles
                // of the main looper.
                Thread.sleep(5)
            }
        }

        /** The envelope every endpoint answers in. */
        fun envelope(respuesta: String, ok: Boolean = true) =
            """{"ok": $ok, "expiracion": ${System.currentTimeMillis() + 600_000}, "data": {"listado": [], "respuesta": $respuesta}}"""
    }
}
