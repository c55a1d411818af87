/*
 * Tests the air-quality repository against ApiServer. The helper makes one request for the
 * locality with the hybrid tag and the EU source, and returns the parsed answer and the requested
 * path. A served legend that holds only contaminantes must parse, with polenes left null. An HTTP
 * 500 must give a null answer. Each run gets a fresh folder from TemporaryFolder.
 */
package com.obvavia.datoskit

import com.obvavia.datoskit.ApiServer.Companion.envelope
import com.obvavia.datoskit.ApiServer.Companion.run
import com.obvavia.datoskit.qair.api.QAirCallback
import com.obvavia.datoskit.qair.api.QAirRepository
import com.obvavia.datoskit.qair.api.QAirRequestSource
import com.obvavia.datoskit.qair.api.QAirResponse
import com.obvavia.datoskit.retrofit.RetrofitTags
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Rule
import org.junit.Test
import org.junit.rules.TemporaryFolder
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class QAirRepositoryTest {
    @get:Rule val dir = TemporaryFolder()

    private fun airQuality(body: String?): Pair<QAirResponse?, String?> = ApiServer(body).use { api ->
        var answer: QAirResponse? = null
        // The source's tag becomes the eu path segment, placed before the uid file name, as the
        // asserted path shows.
        val task = QAirRepository(RuntimeEnvironment.getApplication(), RetrofitTags.QAIR_HIBRIDO, QAirRequestSource.EU.tag, "313", "1-313",
            dir.newFolder(), "test", QAirCallback { answer = it })
        task.execute(); run(task)
        Pair(answer, api.path())
    }

    @Test
    fun theAirQualityOfALocalityIsParsed() {
        val (answer, path) = airQuality(envelope("""{"aq": {"hibrido": [{"uid": "1-313", "zona": "Europe/Madrid", "dias": [], "fuente": [],
            "leyenda": {"contaminantes": {"fondo": ["#50F0E6"], "texto": ["#000000"]}}}]}}"""))
        assertEquals("/app/aq/hibrido/v4/eu/1-313.json", path)
        val hibrido = answer!!.data.respuesta.aq.hibrido!![0]
        assertEquals("#50F0E6", hibrido.leyenda.contaminantes.fondo[0])
        // polenes is absent from the served legend, so the parse must leave it null instead of
        // failing.
        assertNull(hibrido.leyenda.polenes)
    }

    @Test
    fun aFailedRequestGivesNull() {
        assertNull(airQuality(null).first)
    }
}
