/*
 * Saves API responses as UTF-8 JSON files under a root folder, using the same subfolder and
 * file-name layout that CacheReader reads from. Every typed write except the home one goes through
 * writeJson. Home uses a numbered, per-language file and tries to keep only one such file. All
 * exceptions are caught and dropped, so callers never learn that a write failed.
 */
package app.cache

import com.google.common.io.Files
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
import java.io.File
import java.io.Serializable

class CacheWriter internal constructor(private val directory: File) {

    //carpeta cache
    private fun writeJson(serializable: Serializable?, subdirectory: String, id: String) {

        try {
            // A null response serializes to the text null, which the readers parse back to null.
            val json = Gson().toJson(serializable)
            val myDir = File(directory, subdirectory)
            // Creates any missing parent folders so the first write of a type succeeds.
            if (!myDir.exists()) {
                myDir.mkdirs()
            }

            val homePath = myDir.toString() + File.separator + id + ".json"
            val cachedFile = File(homePath)
            if (!cachedFile.exists()) {
                cachedFile.createNewFile()
            }
            // Replaces the whole file with the new JSON rather than appending to it.
            Files.asCharSink(cachedFile, Charsets.UTF_8).write(json)
        } catch (e: Exception) {
        }
    }

    fun writePredSummary(predResponse: PredSummaryResponse?, id: String) {
        writeJson(predResponse, CacheDirectories.summaryForecastDir, id)
    }

    fun writePredCurrent(predResponse: PredCurrentResponse?, id: String) {
        writeJson(predResponse, CacheDirectories.currentForecastDir, id)
    }

    fun writeQAir(qairResponse: QAirResponse?, id: String) {
        writeJson(qairResponse, CacheDirectories.qairDir, id)
    }

    fun writeHub(hubResponse: HubResponse?, id: String) {
        writeJson(hubResponse, CacheDirectories.hubDir, id)
    }

    fun writeEsquiSummary(response: EsquiSummaryResponse?, id: String) {
        writeJson(response, CacheDirectories.esquiDir, id)
    }

    fun writeEsquiResort(response: EsquiResortResponse?, id: String) {
        writeJson(response, CacheDirectories.esquiResortDir, id)
    }

    /**
     * Unlike writeJson, this takes an Int id, and idioma becomes part of the file name.
     */
    fun writeHome(response: HomeResponse?, id: Int, idioma: String) {
        try {
            val json = Gson().toJson(response)
            val myDir = File(directory, CacheDirectories.homeDir)
            if (!myDir.exists()) {
                myDir.mkdirs()
            }
            // A single cached home file for another id or language is replaced
            val list = myDir.listFiles()
            // The delete only happens when exactly one file exists. With home1-en.json present,
            // writeHome(r, 2, "es") removes it and then writes home2-es.json; with two or more
            // files, nothing is removed.
            if (list != null && list.size == 1) {
                val file1 = list[0]
                if (file1.name != "home" + id + "-" + idioma + ".json") {
                    file1.delete()
                }
            }

            // The name must match the home<i>-<idioma>.json pattern in CacheReader.readHome, or
            // reads will miss it.
            val homePath = myDir.toString() + File.separator + "home" + id + "-" + idioma + ".json"
            val cachedFile = File(homePath)
            if (!cachedFile.exists()) {
                cachedFile.createNewFile()
            }
            Files.asCharSink(cachedFile, Charsets.UTF_8).write(json)
        } catch (e: Exception) {
        }
    }

    fun writePred(predResponse: PredResponse?, id: String) {
        writeJson(predResponse, CacheDirectories.forecastDir, id)
    }
}
