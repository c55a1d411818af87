/*
 * Names the cache subfolders used by the reader and writer, and deletes cached files under the
 * app's files directory: either all plain files in one subfolder, or only those whose base name
 * matches an id. Both deletions leave nested folders alone and print any exception instead of
 * throwing it.
 */
package app.cache

import android.content.Context
import java.io.File

abstract class CacheDirectories {

    companion object {

        val qairDir = "qair"
        val forecastDir = "forecast"
        val currentForecastDir = "currentForecast"
        val hubDir = "hub"
        val esquiDir = "esqui"
        val esquiResortDir = "esquiResort"
        val homeDir = "home"
        val summaryForecastDir = "summaryForecast"

        /**
         * Does nothing when the folder is missing, because listFiles then returns null. Only
         * regular files directly inside are removed, so nested folders and their contents stay.
         */
        fun clearDirectory(context: Context, directory: String) {//directory "forecast", "currentForecast", "qair" ...

            try {
                val dir = File(context.filesDir, directory)
                val children = dir.listFiles()
                if (children != null && children.isNotEmpty()) {
                    for (aChildren in children) {
                        if (aChildren?.exists() == true) {
                            val file = aChildren
                            if (!file.isDirectory) {
                                file.delete()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }

        fun deleteFilesNamed(context: Context, directory: String, id: String) {

            try {
                val dir = File(context.filesDir, directory)
                val children = dir.listFiles()
                if (children != null && children.isNotEmpty()) {
                    for (aChildren in children) {
                        if (aChildren?.exists() == true) {
                            val file = aChildren
                            if (!file.isDirectory) {
                                // Compares the name without its extension, so id "42" removes both
                                // 42.json and 42.tmp.
                                if (file.nameWithoutExtension == id) {
                                    file.delete()
                                }
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
