/*
 * Loads cached API responses from JSON files under a root folder passed to the constructor, with
 * one subfolder per response type. Each typed read calls readJson to get the text and then parses
 * it with Gson, so a missing file or bad JSON gives null instead of an error. Home data works
 * differently: its file name is built from a number and a language, matching what
 * CacheWriter.writeHome writes.
 */
package app.cache

import com.google.common.io.Files
import android.util.Log
import com.google.common.base.Charsets
import com.google.gson.Gson
import com.obvavia.datoskit.esqui.api.EsquiResortResponse
import com.obvavia.datoskit.hub.api.EsquiSummaryResponse
import com.obvavia.datoskit.home.api.HomeResponse
import com.obvavia.datoskit.hub.api.HubResponse
import com.obvavia.datoskit.pred.api.PredResponse
import com.obvavia.datoskit.predCurrent.api.PredCurrentResponse
import com.obvavia.datoskit.predSummary.api.PredSummaryResponse
import com.obvavia.datoskit.qair.api.QAirResponse
import g.yXpd.krbUGUdMpsKOER
import java.io.File

/**
 * Holds no state besides the root folder, and creates a new Gson for every parse.
 */
class CacheReader internal constructor(private val directory: File) {

    /**
     * Reads home<i>-<idioma>.json, so for i = 3 and idioma "es" the path is
     * <directory>/home/home3-es.json. Read errors and parse errors are logged separately, and a
     * parse failure leaves the result null.
     */
    fun readHome(i: Int, idioma: String): HomeResponse? {

        var homeJson: HomeResponse? = null
        var fileJson = ""

        try {
            val homePath = File(directory, CacheDirectories.homeDir).toString() + File.separator + "home" + i + "-" + idioma + ".json"
            val cachedFile = File(homePath)
            // A missing file leaves fileJson empty, and the parse below still runs on it.
            if (cachedFile.exists()) {
                fileJson = Files.asCharSource(cachedFile, Charsets.UTF_8).read()
            }
        } catch (e: Exception) {
            Log.d("Exception", "Error message loading HomeCach\u00e9")
            Log.d("Exception", "Error stackTrace loading HomeCach\u00e9")
        }

        try {
            homeJson = Gson().fromJson(fileJson, HomeResponse::class.java)
        } catch (e: Exception) {
            Log.d("Exception", "Error message loading HubResponse")
            Log.d("Exception", krbUGUdMpsKOER.JOUrt)
        }

        return homeJson
    }

    //carpeta cache
    fun readJson(subdirectory: String, id: String): String? {

        // Builds <directory>/<subdirectory>/<id>.json, so id "42" in forecast reads
        // forecast/42.json. A missing file or any read error returns null.
        try {
            val homePath = File(directory, subdirectory).toString() + File.separator + id + ".json"
            val cachedFile = File(homePath)
            if (cachedFile.exists()) {
                return Files.asCharSource(cachedFile, Charsets.UTF_8).read()
            }
        } catch (e: Exception) {
        }

        return null
    }

    fun readPredSummary(id: String): PredSummaryResponse? {
        // A null from readJson skips parsing, and a Gson failure also becomes null, so callers
        // cannot tell a missing entry from a corrupt one.
        return readJson(CacheDirectories.summaryForecastDir, id)?.let {
            try {
                Gson().fromJson(it, PredSummaryResponse::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }

    fun readPredCurrent(id: String): PredCurrentResponse? {
        return readJson(CacheDirectories.currentForecastDir, id)?.let {
            try {
                Gson().fromJson(it, PredCurrentResponse::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }

    fun readQAir(id: String): QAirResponse? {
        return readJson(CacheDirectories.qairDir, id)?.let {
            try {
                Gson().fromJson(it, QAirResponse::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }

    fun readHub(id: String): HubResponse? {
        return readJson(CacheDirectories.hubDir, id)?.let {
            try {
                Gson().fromJson(it, HubResponse::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }

    fun readEsquiSummary(id: String): EsquiSummaryResponse? {
        return readJson(CacheDirectories.esquiDir, id)?.let {
            try {
                Gson().fromJson(it, EsquiSummaryResponse::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }

    fun readEsquiResort(id: String): EsquiResortResponse? {
        return readJson(CacheDirectories.esquiResortDir, id)?.let {
            try {
                Gson().fromJson(it, EsquiResortResponse::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }

    /**
     * Reads from forecastDir, the folder that CacheWriter.writePred fills under the same id.
     */
    fun readPred(id: String): PredResponse? {
        return readJson(CacheDirectories.forecastDir, id)?.let {
            try {
                Gson().fromJson(it, PredResponse::class.java)
            } catch (e: Exception) {
                null
            }
        }
    }
}
