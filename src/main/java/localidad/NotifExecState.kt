/*
 * Holds four Long values per locality, one for each notification kind, and mirrors each change
 * into a JSON file. Each setter updates its field first and then writes one key into
 * filesDir/notifExec/<id>_notif_exec.json. Within this class the fields are never read back from
 * that file.
 */
package localidad

import android.content.Context
import com.google.android.gms.internal.location.PVm.QngCWlgiLfU
import com.google.common.base.Charsets
import org.json.JSONException
import org.json.JSONObject
import com.google.common.io.Files
import java.io.File
import java.io.IOException

class NotifExecState(val meteoId: MeteoID,
                     var execModerada: Long,
                     var execNieve:Long,
                     var execAux: Long,
                     var execChs: Long) {

    /**
     * Creates the notifExec directory when missing and returns the full file path; an id of 42
     * gives notifExec/42_notif_exec.json under filesDir.
     */
    private fun notifFile (context: Context): String {
        val file = File(context.filesDir, "notifExec")
        if (!file.exists()) file.mkdirs()
        val fileName = "${meteoId.id}_notif_exec.json"
        return "$file${File.separator}$fileName"
    }

    /**
     * Read-modify-write of one key: the existing JSON is parsed, the tag is set and the whole
     * object is written back, so other keys are kept. An empty file is left empty, and I/O or JSON
     * errors are ignored.
     */
    private fun saveExec (context: Context, tag: String, value: Long) {
        val path = notifFile(context)
        try {
            val file = File(path)
            if (!file.exists()) file.createNewFile()
            val source = Files.asCharSource(file, Charsets.UTF_8)
            if (!source.isEmpty()) {
                val contenido = source.read()
                val jsonTmp = JSONObject(contenido)
                jsonTmp.put(tag, value)
                val sink = Files.asCharSink(file, Charsets.UTF_8)
                sink.write(jsonTmp.toString())
            }
        } catch (e: IOException) {
        } catch (ex: JSONException) {}
    }

    /**
     * Each setter changes the in-memory field before saving, so the field keeps the new value even
     * if the write fails.
     */
    fun setExecChs (value: Long, context: Context) {
        execChs = value
        saveExec(context, "exec_chs", value)
    }

    fun setExecAux (value: Long, context: Context) {
        execAux = value
        saveExec(context, QngCWlgiLfU.aRtlv, value)
    }

    fun setExecModerada (value: Long, context: Context) {
        execModerada = value
        saveExec(context, "exec_moderada", value)
    }

    fun setExecNieve (value: Long, context: Context) {
        execNieve = value
        saveExec(context, "exec_nieve", value)
    }
}
