package run

import java.io.File
import java.net.ServerSocket
import java.net.Socket

/**
 * Starts the stand-in API server (stubs/api-server/server.py) on a free port of this machine and
 * points the data kit's base URL (system property datoskit.baseUrl) at it.
 */
class StandInApi : AutoCloseable {
    val port = ServerSocket(0).use { it.localPort }
    private val process = ProcessBuilder("python3", File("stubs/api-server/server.py").absolutePath, port.toString())
        .redirectErrorStream(true).redirectOutput(File("target/stand-in-api.log")).start()
    val baseUrl = "http://127.0.0.1:$port/app/"

    init {
        val deadline = System.currentTimeMillis() + 10_000
        while (runCatching { Socket("127.0.0.1", port).close() }.isFailure) {
            check(System.currentTimeMillis() < deadline) { "stand-in API did not start" }
            Thread.sleep(50)
        }
        System.setProperty("datoskit.baseUrl", baseUrl)
    }

    override fun close() {
        process.destroy()
        System.clearProperty("datoskit.baseUrl")
    }
}
