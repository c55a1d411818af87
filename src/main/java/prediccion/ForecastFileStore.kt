/*
 * Renames forecast data files under filesDir/forecast into the group-prefixed
 * "<group>-<name>.json" form. Files whose name already holds a dash are kept, except that group 2
 * files move to group 3. Names with an underscore become group 3 and all others group 1. Every
 * renamed file gets a dash, so a second run only moves files that still start with "2-".
 */
package prediccion

import android.content.Context
import java.io.File

abstract class ForecastFileStore {
    companion object {
        fun migrateLegacyFiles(context: Context) {
            // Any exception is printed and stops the remaining files, for example from substring
            // on a one-character dashed name.
            try {
                val carpetaFiles = context.filesDir ?: return
                val carpetaDatos = File(carpetaFiles, "forecast")
                if (!carpetaDatos.isDirectory) return

                val themesFiles = carpetaDatos.listFiles()
                if (themesFiles != null && themesFiles.size > 0) {
                    for (theme in themesFiles) {
                        if (theme == null || !theme.exists() || theme.isDirectory) continue
                        val nombreTema = theme.nameWithoutExtension
                        // Si no es un archivo antiguo de tema, continuamos
                        if (nombreTema.contains("-")) {
                            // Si es un archivo del grupo 2, lo movemos al 3
                            val grupo = nombreTema.substring(0, 2)
                            // For example, "2-abc" becomes "3-abc.json". The file's original
                            // extension is always replaced by .json.
                            if (grupo == "2-") {
                                val cityWithoutGroup = nombreTema.substring(2, nombreTema.length)
                                theme.renameTo(File(carpetaDatos, "3-$cityWithoutGroup.json"))
                            }
                            continue
                        }
                        // Averiguamos el grupo
                        val group: String
                        val name: String
                        // Si tiene un _ va al grupo 3
                        if (nombreTema.contains("_")) {
                            // Only the part before the first underscore is kept. "abc_x" becomes
                            // "3-abc.json", while "abc" becomes "1-abc.json".
                            val indiceGuion = nombreTema.indexOf("_")
                            name = nombreTema.substring(0, indiceGuion)
                            group = "3"
                        } else {
                            // Si no, grupo 1
                            name = nombreTema
                            group = "1"
                        }
                        // Renombramos añadiendo el grupo
                        theme.renameTo(File(carpetaDatos, "$group-$name.json"))
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
