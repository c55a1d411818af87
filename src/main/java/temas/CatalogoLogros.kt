/*
 * Keeps one in-memory list of achievements, seeded with six defaults and kept in step with
 * LogrosDBStore. When the constructor runs, it saves the defaults if nothing is stored for the
 * first index. It then starts a background collector that replaces list entries with whatever the
 * store emits. updateProgress changes one entry, and when progress equals its target it stamps the
 * unlock time, may show a toast and, for TRUSTUS, may reschedule the rating prompt. Every change
 * is then written back through guardar, which saves in a coroutine and returns before the write
 * finishes.
 */
package temas

import android.app.Activity
import android.content.Context
import android.view.Gravity
import android.view.View
import android.widget.TextView
import android.widget.Toast
import aplicacion.TiempoActivity
import config.PreferenciasStore
import config.Rating
import config.RatingManager
import config.ValoracionTipo
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.json.JSONObject

/**
 * One shared catalogue of the six achievements, obtained through getInstance.
 */
class CatalogoLogros private constructor(context: Context) {
    /**
     * Copy-on-write: findById iterates over a snapshot, so it can loop while the reload coroutine
     * calls add.
     */
    val logros: CopyOnWriteArrayList<Achievement>
    val store: LogrosDBStore

    init {
        this.logros = CopyOnWriteArrayList<Achievement>()
        this.store = LogrosDBStore(context)
        // Defaults for ids 0 to 5, matching the EnumLogro values. Arguments follow the order used
        // by the reload (logroID, conseguido, objetivo, progreso), so ids 3 and 4 get targets 5
        // and 7, and the others get 1.
        val first = Achievement(context, 0, 0L, 1, 0)
        this.add(first)
        this.add(Achievement(context, 1, 0L, 1, 0))
        this.add(Achievement(context, 2, 0L, 1, 0))
        this.add(Achievement(context, 3, 0L, 5, 0))
        this.add(Achievement(context, 4, 0L, 7, 0))
        this.add(Achievement(context, 5, 0L, 1, 0))
        // Nothing stored yet: persist the default achievements
        if (store.getFromDataStoreSinc(context, first.index) == null) {
            // The check covers only the first index, so if id 0 is stored, the others are assumed
            // stored too. saveAll gets a copy of the list.
            saveAll(context, ArrayList(logros))
        }
        // Reload the stored achievements whenever the stored data is emitted
        GlobalScope.launch(Dispatchers.IO) {
            // Runs in GlobalScope for as long as the process lives. Each stored entry passes
            // through add, so it replaces the default with the same id.
            store.getFromDataStore(context)
                .catch { e -> e.printStackTrace() }
                .collect { datos ->
                    withContext(Dispatchers.Default) {
                        // A null or empty emission changes nothing.
                        if (datos != null && datos.entries.isNotEmpty()) {
                            for (dato in datos.entries) {
                                val value = dato.value
                                if (value != null) {
                                    val texto = value.toString()
                                    try {
                                        val json = JSONObject(texto)
                                        // A record without logroID falls back to 0 and would
                                        // replace achievement 0.
                                        val logroId = json.optInt("logroID", 0)
                                        val logro = Achievement(
                                            context,
                                            logroId,
                                            json.optLong("conseguido", 0L),
                                            json.optInt("objetivo", 0),
                                            json.optInt("progreso", 0)
                                        )

                                        add(logro)
                                    } catch (e: Exception) { }
                                }
                            }
                        }
                    }
                }
        }
    }

    /**
     * Removes only the first match. add keeps at most one entry per index.
     */
    private fun removeById(index: Int) {
        val logro: Achievement? = this.findById(index)
        if (logro != null) {
            logros.remove(logro)
        }
    }

    private fun showUnlockToast(actividad: Activity, logro: Achievement) {
        // KNOWME and SHARE never show a toast. MEET is skipped when the activity is a
        // TiempoActivity. All other types fall through to the toast.
        when (logro.type) {
            EnumLogro.KNOWME, EnumLogro.SHARE -> return
            EnumLogro.MEET -> if (actividad is TiempoActivity) {
                return
            }
            EnumLogro.EXPERT, EnumLogro.REPORT, EnumLogro.TRUSTUS -> {}
        }

        // The view and toast are built on the UI thread, whatever thread updateProgress was called
        // from.
        actividad.runOnUiThread {
            val toast: Toast = Toast(actividad)
            toast.setGravity(Gravity.CENTER_VERTICAL, 0, 0)
            val layout: View = actividad.getLayoutInflater().inflate(R.layout.toast_logro_conseguido, null)
            val txtTexto: TextView = layout.findViewById(R.id.txtTextoLogro)
            txtTexto.setText(
                actividad.getResources()
                    .getString(R.string.logro_conseguido) + ": \"" + logro.getSubtitle(actividad) + "\" " + actividad.getResources()
                    .getString(R.string.logro_activado)
            )
            toast.setView(layout)
            // 1 is Toast.LENGTH_LONG.
            toast.setDuration(1)
            toast.show()
        }
    }

    /**
     * Replaces any entry with the same index, moving it to the end of the list.
     */
    fun add(logro: Achievement) {
        this.removeById(logro.index)
        logros.add(logro)
    }

    /**
     * Linear scan that returns the first match, or null.
     */
    fun findById(id: Int): Achievement? {
        for (logro in logros) {
            if (logro.index == id) {
                return logro
            }
        }
        return null
    }

    fun getByEnum(enumLogro: EnumLogro): Achievement? {
        // Looks up by id equal to the enum value, and returns null when no achievement has that id.
        return this.findById(enumLogro.value)
    }

    fun guardar(context: Context, logro: Achievement) {
        // Each call starts its own Main-dispatcher coroutine, so guardar returns before the save
        // happens.
        CoroutineScope(Dispatchers.Main).launch {
            val datos = LogrosDBStore.DatosLogro()
            datos.logroID = logro.index
            datos.conseguido = logro.points
            datos.objetivo = logro.maxValue
            datos.progreso = logro.progress
            store.savetoDataStore(context, datos)
        }
    }

    fun updateProgress(actividad: Activity, nombre: EnumLogro, progress: Int) {
        // Looked up by id. Throws IndexOutOfBoundsException if no achievement has id
        // nombre.value.
        var logro: Achievement = this.findById(nombre.value)
            ?: throw IndexOutOfBoundsException(nombre.value.toString())
        // Only exact equality unlocks. With maxValue 7, progress 8 is stored but gets no timestamp
        // or toast.
        logro.progress = progress
        if (progress == logro.maxValue) {
            // points holds the unlock time in epoch milliseconds.
            logro.points = System.currentTimeMillis()
            this.showUnlockToast(actividad, logro)
            if (nombre == EnumLogro.TRUSTUS) {
                var prefs: PreferenciasStore = PreferenciasStore.getInstance(actividad)
                var manager: RatingManager = RatingManager.getInstance(actividad)
                var thisRating: Rating? = manager.valoracion
                if (thisRating != null) {
                    // Only a previous NO_GRACIAS rating is replaced with MAS_TARDE, and the
                    // remaining-count preference is reset to 5.
                    if (thisRating.tipo === ValoracionTipo.NO_GRACIAS) {
                        thisRating = Rating(
                            0,
                            ValoracionTipo.MAS_TARDE,
                            751, prefs.getLanguage(), prefs.getIdPaisPerfil(),
                            System.currentTimeMillis()
                        )

                        manager.saveValoracion(thisRating, actividad)
                        prefs.setContadorValoracionRestante(5)
                    }
                }
            }
        }
        // Saved whether or not the achievement unlocked.
        this.guardar(actividad, logro)
    }

    fun saveAll(context: Context, logros: ArrayList<Achievement>) {
        val it = logros.iterator()
        while (it.hasNext()) {
            this.guardar(context, it.next())
        }
    }

    companion object {
        private var instance: CatalogoLogros? = null

        /**
         * Only the first caller's context reaches the store and the reload coroutine; later
         * contexts are ignored.
         */
        fun getInstance(context: Context): CatalogoLogros {
            if (instance == null) {
                instance = CatalogoLogros(context)
            }
            return instance!!
        }
    }
}
