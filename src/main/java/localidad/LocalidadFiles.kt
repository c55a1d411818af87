/*
 * Renames each plain file in the app's localidades folder to a key built from that file's
 * contents. The id is the text before the first underscore in the content. The prefix is "3-" when
 * the content contains "_gn" and "1-" otherwise, followed by a shared suffix constant. Files whose
 * content already contains a hyphen are left as they are.
 */
package localidad

import E3.RjVP.rcCoHwxZx
import android.content.Context
import java.io.File

abstract class LocalidadFiles {

    companion object {

        /**
         * Renombra los ficheros de la carpeta "localidades" al formato "1-id" o "3-id" (los que contienen "_gn").
         */
        fun renameLocalityFiles(context: Context) {

            try {
                val dir = context.filesDir
                if (dir != null) {
                    val mainDir = File(dir, "localidades")
                    if (mainDir.isDirectory) {
                        val files = mainDir.listFiles()
                        if (files != null && files.size > 0) {
                            for (i in files) {
                                if (i != null && i.exists() && !i.isDirectory) {
                                    // The whole file is read as text; the new name comes from this
                                    // content, not from the current file name.
                                    val contenidoTmp = i.readText()
                                    // si ya contiene el nuevo separador, saltar
                                    if (contenidoTmp.contains("-")) continue
                                    // se obtiene el id hasta el "_" y se renombra el fichero
                                    val posLocE = contenidoTmp.contains("_gn")
                                    // If the content has no underscore, indexOf gives -1 and
                                    // substring throws. The catch sits outside the loop, so the
                                    // remaining files are then not renamed either.
                                    val pos1 = contenidoTmp.indexOf("_")
                                    val idInt = contenidoTmp.substring(0, pos1)
                                    // Example: content starting "482_gn" yields "3-482" plus the
                                    // suffix, and content "482_x" yields "1-482" plus the same
                                    // suffix.
                                    val keyName = if (posLocE) {
                                        "3-$idInt${rcCoHwxZx.VyIZMhuJ}"
                                    } else {
                                        "1-$idInt${rcCoHwxZx.VyIZMhuJ}"
                                    }
                                    // The boolean returned by renameTo is not checked.
                                    i.renameTo(File(mainDir, keyName))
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
