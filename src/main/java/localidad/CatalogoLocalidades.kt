/*
 * Keeps the app's saved localities as one process-wide list, loaded from one JSON file per
 * locality under the files directory, with a second JSON file per locality holding four
 * notification counters. Deleting and flag changes write to disk and then call reloadLocalidades,
 * which rebuilds the list from the files, sorts it by posicion and attaches stored forecasts and
 * counters. After a reload, Locality objects held from before it are no longer the ones in the
 * list. Adding enforces a cap by evicting an older entry, and deleting also clears caches,
 * notifications and the status-bar selection. The live locality, if any, is tracked as the
 * principal and placed first by the ordered getters.
 */
package localidad

import alertas.AlertasControlador
import aplicacion.AppMaintenance
import aplicacion.HorasActivity
import aplicacion.TiempoActivity
import airquality.QAirLabels
import airquality.QAirViewModel
import alertas.AlertLocalityLists
import app.cache.CacheDirectories
import app.viewmodel.HubViewModel
import app.wear.WearSyncManager
import app.wear.WeatherAlertNotifier
import android.content.Context
import android.os.Build
import com.google.common.base.Charsets
import com.google.common.io.Files
import com.obvavia.datoskit.retrofit.RetrofitTags
import com.obvavia.datoskit.util.storage.data.AlertCountData
import config.PreferenciasStore
import home.HomeAdapterViewModel
import hora.HoraDiaViewModel
import hora.HoraDiaViewModelCache
import java.io.File
import java.io.FileNotFoundException
import java.io.IOException
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Collections
import java.util.Comparator
import java.util.concurrent.CountDownLatch
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import notificaciones.NotificationScheduler
import org.json.JSONException
import org.json.JSONObject
import prediccion.DayForecast
import prediccion.ForecastController
import widgets.CatalogoWidgets

/**
 * Built only through Factory.getInstance, so the process shares one instance; the constructor
 * makes both directories before the first load so reading and writing find them.
 */
class CatalogoLocalidades private constructor(contexto: Context) {

    /**
     * Sorted by posicion after each reload; the same list object is handed to
     * LocalidadesViewModel, so the view model sees every clear and add made here.
     */
    val localidades = ArrayList<Locality>()

    private val preferencias = PreferenciasStore.getInstance(contexto)
    private val localidadesDirectory: File = File(contexto.filesDir, "localidades")
    private val notifExecDirectory: File = File(contexto.filesDir, "notifExec")
    /**
     * Cap used by addLocalidadWithLimit; once the list holds this many entries, adding a locality
     * also evicts one non-live entry.
     */
    private var maxLocalidades: Int = 30
    /**
     * Built once with the shared list and the stored geocoder address; only this class can replace
     * it.
     */
    var viewModel: LocalidadesViewModel = LocalidadesViewModel(localidades, preferencias.geocoderAddress)
        private set
    private var horasHelper = HoraDiaViewModelCache()
    /**
     * Meteo id of the live locality seen last while loading or adding; null when none is live, and
     * principal resolves it against the list.
     */
    private var principalId: MeteoID? = null
    /**
     * Counts down the server refreshes started by updateLocalidades; a new latch replaces the old
     * one on each call.
     */
    private var latch: CountDownLatch? = null
    var filter: String? = null


    init {
        if (!localidadesDirectory.exists()) {
            localidadesDirectory.mkdirs()
        }

        if (!notifExecDirectory.exists()) {
            notifExecDirectory.mkdirs()
        }

        reloadLocalidades(contexto)
    }

    /**
     * Reads the counters file, creating an empty one if missing. An empty or unparsable file gives
     * all-zero counters, absent keys read as 0 through optLong, and on IOException the locality
     * keeps whatever stats it already had.
     */
    private fun loadNotifExec(locality: Locality) {
        val filename = getNotifExecFilePath(locality.meteoID)
        try {
            val jsonFile = File(filename)
            if (!jsonFile.exists()) jsonFile.createNewFile()
            val source = Files.asCharSource(jsonFile, Charsets.UTF_8)
            if(!source.isEmpty){
                val str = source.read()
                try {
                    val jsonObj = JSONObject(str)
                    locality.stats = NotifExecState(locality.meteoID,
                            jsonObj.optLong("exec_moderada"),
                            jsonObj.optLong("exec_nieve"),
                            jsonObj.optLong("exec_heladas"),
                            jsonObj.optLong("exec_chs"))
                } catch (e: JSONException) {
                    locality.stats = NotifExecState(locality.meteoID, 0, 0, 0, 0)
                }
            } else
                locality.stats = NotifExecState(locality.meteoID, 0, 0, 0, 0)
        } catch (e1: IOException) {
            // Problemas con el fichero

        }
    }

    /**
     * Appends the locality with posicion equal to the new size and persists it. At the cap,
     * indices from the last down to maxLocalidades - 1 are scanned: the first non-live one without
     * a widget is deleted at once, otherwise the lowest-indexed non-live one is remembered. With
     * 30 entries only index 29 is checked; if it has a widget, it stays until the new locality is
     * added, then its widgets move to the new id and it is deleted.
     */
    private fun addLocalidadWithLimit(locality: Locality, context: Context) {
        var borrado = false
        // Taken before any eviction, so it means the list was empty on entry and this is the first
        // locality.
        val vacio = localidades.size == 0
        var localidadBorrar: Locality? = null
        if (localidades.size >= maxLocalidades) {
            val catalogoWidgets = CatalogoWidgets.getInstance(context)
            for (posicion in localidades.size - 1 downTo maxLocalidades - 1) {
                val candidata = localidades[posicion]
                if (!catalogoWidgets.hasWidgetForMeteoId(candidata.meteoID) &&
                        !candidata.live) {
                    // deleteLocalidad reloads the list from disk, so the size used afterwards
                    // already reflects the removal.
                    deleteLocalidad(context, candidata.meteoID)
                    borrado = true
                    break
                }
                if (!candidata.live) {
                    localidadBorrar = candidata
                }
            }
        }
        localidades.add(locality)
        // posicion counts from 1 here: adding to 4 entries gives 5.
        locality.posicion = localidades.size
        // The counters file is written on a Main-dispatcher coroutine, so it may not exist yet
        // when this method returns.
        generateNotifExecDB(locality.meteoID)
        saveLocalidad(locality)

        // First-locality setup: below Android 13 it selects this locality for the status bar, and
        // on every version it records today's day of year and the last seen id before scheduling
        // the assistant.
        if (vacio) {
            //Trasnformar esta versión de sdk en una propiedad de ejecución condicional
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
                GlobalScope.launch(Dispatchers.Main) {
                    preferencias.tBarraMeteoId = locality.meteoID
                    preferencias.setTBarraActivo(true)
                    AppMaintenance(context).refresh()
                }
            }

            val ahora = ZonedDateTime.now(ZoneId.systemDefault())
            preferencias.alertLastDay = ahora.dayOfYear
            preferencias.ultimoIdVisto = locality.meteoID
            NotificationScheduler.scheduleAssistant(context)
        }

        if (locality.live) {
            principalId = locality.meteoID
        }

        // Marca para recargar las alertas de los municipios
        preferencias.alertLastUpdate = 0

        // Runs only when the scan deleted nothing; eviction comes after the add so the remembered
        // locality's widgets can be moved to the new locality's id first.
        if (localidades.size >= maxLocalidades && !borrado && localidadBorrar != null) {
            val catalogoWidgets = CatalogoWidgets.getInstance(context)
            // Si no se ha podido borrar ninguna y el numero de localidades es el tope, borrar la úlitma localidad permitida
            val widgetsToMigrate =
                catalogoWidgets.findWidgetsByMeteoId(localidadBorrar.meteoID)

            catalogoWidgets.saveWidgets(
                context,
                widgetsToMigrate,
                locality.meteoID
            )
            deleteLocalidad(context, localidadBorrar.meteoID)
        }
    }

    /**
     * Removes the data file and counters file, cancels the next-hours notice and marks alerts for
     * reload. Cache and view-model cleanup needs the in-memory Locality, so it is looked up before
     * reloadLocalidades drops it; an id not in the list skips that cleanup. Returns true in every
     * case.
     */
    private fun deleteLocalidad(
        context: Context,
        id: MeteoID,
    ): Boolean {
        val filename = getLocalidadFilePath(id)
        val jsonFile = File(filename)
        if (jsonFile.exists()) {
            jsonFile.delete()
        }
        getNotifExecFilePath(id).also { notifExecFilePath ->
            val notifExecFile = File(notifExecFilePath)
            if (notifExecFile.exists())
                notifExecFile.delete()
        }
        NotificationScheduler.cancelNextHoursNotice(context, id)

        // Marca para recargar las alertas de los municipios
        preferencias.alertLastUpdate = 0

        getLocalidad(id)?.let { locality ->

            ForecastController.getInstance(context).also { forecastController ->
                forecastController.saveForecast(context, locality)
                forecastController.saveCurrent(context, locality)
            }

            QAirViewModel(
                context.filesDir,
                locality,
                RetrofitTags.QAIR_HIBRIDO,
                QAirLabels().toRequestSource(preferencias.proveedorAqi)
            ).also { qairViewModel ->
                CacheDirectories.deleteFilesNamed(
                    context,
                    CacheDirectories.qairDir,
                    qairViewModel.getLocalityId()
                )
            }
            refreshForecastData(context, locality)

            CoroutineScope(Dispatchers.Main).launch {
                // Only the first element of each list from AlertLocalityLists is passed to the
                // alert count cleanup.
                val hasFavorite = AlertLocalityLists(context).nameOf(locality)[0]
                val hasNotification = AlertLocalityLists(context).codeOf(locality)[0]
                AlertCountData(context).also {
                    it.deleteToDataStore(context, hasFavorite, hasNotification)
                }
            }
            //Borra el adaptador de esta localidad para el listado de localidades y forzar su recreación en la próxima lectura html
            viewModel.removeLocalidad(locality)
        }

        //Cancelar las notificaciones
        WeatherAlertNotifier(context).cancelNotifications()

        // The deleted file is already gone, so the rebuilt list no longer contains this locality.
        reloadLocalidades(context)
        // If the status bar showed the deleted locality, it moves to the principal when localities
        // are expanded and one is live, else to the first entry; with an empty list the old id
        // stays.
        if (preferencias.tBarraMeteoId == id) {
            var nuevoId = id
            if (preferencias.isLocalidadesDesplegadas && principalId != null) {
                nuevoId = principalId!!
            } else if (!localidades.isEmpty()) {
                val locality = localidades[0]
                nuevoId = locality.meteoID
            }
            preferencias.tBarraMeteoId = nuevoId
            AppMaintenance(context).refresh()
        }
        // Sincronizar datos con Wear OS
        WearSyncManager().refresh(context)
        return true
    }

    /**
     * Both file paths use id.id as the name, so two MeteoIDs with the same id share the same
     * files.
     */
    private fun getLocalidadFilePath(id: MeteoID): String {
        val sb = localidadesDirectory.toString() + File.separator + id.id + ".json"
        return sb
    }

    /**
     * Recreates the directory if it was removed after construction, because reads and writes of
     * counters all go through this path.
     */
    private fun getNotifExecFilePath(id: MeteoID): String {
        if (!notifExecDirectory.exists()) {
            notifExecDirectory.mkdirs()
        }
        val sb = notifExecDirectory.toString() + File.separator + id.id + "_notif_exec.json"
        return sb
    }

    /**
     * Overwrites the locality's file with its JSON; an IOException is swallowed and nothing
     * reports the failure.
     */
    fun saveLocalidad(locality: Locality) {
        val jLocalidad = locality.toJson()
        val fileName = getLocalidadFilePath(locality.meteoID)
        try {
            val jsonFile = File(fileName)
            if (!jsonFile.exists()) jsonFile.createNewFile()
            val sink = Files.asCharSink(jsonFile, Charsets.UTF_8)
            sink.write(jLocalidad.toString())
        } catch (e1: IOException) {
            // Problemas con el fichero

        }
    }

    /**
     * True as soon as one locality has wsa set and isCurrentExpired returns true; false for an
     * empty list.
     */
    fun hasAlerts(): Boolean {
        for (locality in localidades) {
            if (locality.wsa != null && locality.isCurrentExpired()) {
                return true
            }
        }
        return false
    }

    /**
     * True as soon as any locality's isPredExpired returns true; false for an empty list.
     */
    fun hasAnyFlagged(): Boolean {
        for (locality in localidades) {
            if (locality.isPredExpired()) {
                return true
            }
        }
        return false
    }

    val isEmpty: Boolean
        get() = localidades.isEmpty()

    /**
     * Algoritmo de carga de localidades
     */
    fun reloadLocalidades(context: Context) {
        // principalId is reset so a deleted or unflagged live locality does not stay principal; if
        // several files are live, the last one read wins.
        localidades.clear()
        principalId = null
        // listFiles returns null when the directory cannot be listed, which becomes an empty loop
        // and an empty list.
        for (archivo in localidadesDirectory.listFiles().orEmpty()) {
            try {
                //noinspection ConstantConditions
                if (true) {
                    val source = Files.asCharSource(archivo, Charsets.UTF_8)
                    // Empty files are skipped, and a file with bad JSON is dropped by the
                    // JSONException handler, so one bad file does not stop the others from
                    // loading.
                    if(!source.isEmpty){
                        val content = source.read()
                        val jsonProvider = JSONObject(content)
                        val locality = Locality(jsonProvider)
                        localidades.add(locality)
                        if (locality.live) {
                            principalId = locality.meteoID
                        }
                    }
                } else if (true) {
                    throw FileNotFoundException()
                } else {
                    throw IOException()
                }
            } catch (e1: IOException) {
                // Problemas con el fichero

            } catch (e1: JSONException) {
                // Problemas con el json

            }
        }

        if (localidades.size > 0) {
            val forecastController = ForecastController.getInstance(context)
            // listFiles gives no defined order, so this sort is what fixes the list order.
            Collections.sort(localidades, OrderComparator())
            for (localidad in localidades) {
                localidad.pred = forecastController.loadForecast(context, localidad)
                if (localidad.wsa != null)
                    // The current forecast is loaded only for localities with wsa set; the others
                    // get null.
                    localidad.predCurrent = forecastController.loadCurrentForecast(context, localidad)
                else
                    localidad.predCurrent = null
                loadNotifExec(localidad)
            }
        }
    }

    /**
     * Ascending by posicion; a null element throws because of the non-null assertions.
     */
    class OrderComparator : Comparator<Locality> {
        override fun compare(lhs: Locality?, rhs: Locality?): Int {
            return when {
                lhs!!.posicion == rhs!!.posicion -> 0
                lhs.posicion < rhs.posicion -> -1
                else -> 1
            }
        }
    }

    /**
     * The reload replaces every object in the list, so the localidad passed in is not the stored
     * instance afterwards.
     */
    fun setLocalidadFlag(contexto: Context, localidad: Locality, flag: Boolean) {
        localidad.live = flag
        saveLocalidad(localidad)
        reloadLocalidades(contexto)
    }

    /**
     * Refreshes only localities whose uid contains fewer than two '-' characters: "x-y" has one
     * and is refreshed, "x-y-z" has two and is skipped. The latch starts at the number selected
     * and goes to each refreshFromServer call along with the callback; context must be non-null
     * whenever any locality is selected.
     */
    fun updateLocalidades(context: Context?, callback: LocalityCallback?) {
        var dbLocalidades = localidades
        if (!localidades.isEmpty()) {
            dbLocalidades = ArrayList<Locality>()
            for (localidad in localidades) {
                var nSecciones = 0
                for (car in localidad.meteoID.uid.toCharArray()) {
                    if (car == '-') {
                        nSecciones++
                    }
                }
                if (nSecciones < 2) {
                    dbLocalidades.add(localidad)
                }
            }
        }
        if (!dbLocalidades.isEmpty()) {
            latch = CountDownLatch(dbLocalidades.size)
            for (localidad in dbLocalidades) {
                localidad.refreshFromServer(context!!, latch, callback)
            }
        }
    }

    fun addLocalidad(locality: Locality, contexto: Context) {
        addLocalidadWithLimit(locality, contexto)
    }

    fun removeLocalidad(contexto: Context, meteoID: MeteoID): Boolean {
        return deleteLocalidad(contexto, meteoID)
    }

    /**
     * Deletes the hub cache files named after the locality's code and drops its adapter from the
     * view model, so both are built again on next use.
     */
    fun refreshForecastData(contexto: Context, locality: Locality) {

        QAirViewModel(
            contexto.filesDir,
            locality,
            RetrofitTags.QAIR_HIBRIDO,
            QAirLabels().toRequestSource(preferencias.proveedorAqi)
        )

        // Reset Hub View Model
        HubViewModel(
            locality,
            preferencias.idPaisPerfil,
            preferencias.languageCode,
            QAirLabels().toRequestSource(
                preferencias.proveedorAqi
            ),
            contexto.filesDir
        ).also { hubViewModel ->
            CacheDirectories.deleteFilesNamed(
                contexto,
                CacheDirectories.hubDir,
                hubViewModel.localityCode
            )
        }

        // Reset localities view model
        viewModel.removeAdapter(locality)
    }

    /**
     * Linear search by MeteoID equality; returns the first match or null.
     */
    fun findLocalidad(meteoID: MeteoID): Locality? {
        for (locality in localidades) {
            if (locality.meteoID == meteoID) {
                return locality
            }
        }
        return null
    }

    /**
     * Builds the counters JSON with uid, id and the four counters, each 0 by default, and writes
     * it on a Main-dispatcher coroutine, overwriting any existing file after this call has
     * returned.
     */
    fun generateNotifExecDB(
        meteoID: MeteoID,
        execModerada: Long = 0,
        execNieve: Long = 0,
        execHeladas: Long = 0,
        execChs: Long = 0
    ) {
        CoroutineScope(Dispatchers.Main).launch {
            val json = JSONObject().apply {
                put("uid", meteoID.uid)
                put("id", meteoID.id)
                put("exec_moderada", execModerada)
                put("exec_nieve", execNieve)
                put("exec_heladas", execHeladas)
                put("exec_chs", execChs)
            }

            val filename = getNotifExecFilePath(meteoID)
            try {
                val jsonFile = File(filename)
                if (!jsonFile.exists()) jsonFile.createNewFile()
                val sink = Files.asCharSink(jsonFile, Charsets.UTF_8)
                sink.write(json.toString())
            } catch (e1: IOException) {
                // Problemas con el fichero

            }
        }
    }

    /** Marks the locality for notifications; the reload gives back the stored copy. */
    fun prepareNotification(locality: Locality, context: Context): Locality {
        locality.notificar = true
        saveLocalidad(locality)
        reloadLocalidades(context)
        // Falls back to the given object when the reload did not bring the id back.
        return findLocalidad(locality.meteoID) ?: locality
    }

    /** The warnings check that runs at once when notifications are switched on. */
    fun notificationTask(locality: Locality, context: Context) = NotificationTask(this, context)

    class NotificationTask(private val catalogo: CatalogoLocalidades, private val context: Context) {
        fun execute() = AlertasControlador(context).checkDailyAlerts(catalogo, null)
    }

    fun getLocalidad(meteoID: MeteoID): Locality? {
        for (localidad in localidades) {
            if (localidad.meteoID == meteoID) {
                return localidad
            }
        }
        return null
    }

    val count: Int
        get() = localidades.size

    fun getHorasViewModel(
        diaViewModel: DayForecast, activity: HorasActivity,
    ): HoraDiaViewModel {
        // Returns the view model from the horasHelper cache for that day and activity.
        return horasHelper.getOrCreate(diaViewModel, activity)
    }

    /**
     * An out-of-range index falls back to the first entry; on an empty list localidades[0] throws
     * IndexOutOfBoundsException.
     */
    fun getLocalidadAt(index: Int): Locality {
        if (index >= 0 && index < localidades.size) {
            return localidades[index]
        }
        return localidades[0]
    }

    fun getLocalidadViewModel(
        locality: Locality,
        activity: Context,
    ): LocalityForecast {
        return viewModel.getLocalidadViewModel(locality, activity)
    }

    fun getHomeAdapterViewModel(
        localidadViewModel: LocalityForecast,
        activity: TiempoActivity,
    ): HomeAdapterViewModel {
        return viewModel.getAdapterModel(localidadViewModel, activity)
    }

    /**
     * Falls back to the first entry, so it also throws when the list is empty.
     */
    fun getLocalidadOrFirst(meteoID: MeteoID): Locality {
        return getLocalidad(meteoID) ?: getLocalidadAt(0)
    }

    /**
     * Null when no live locality was loaded or its id is no longer in the list.
     */
    val principal: Locality?
        get() = principalId?.let {
            getLocalidad(it)
        }

    /**
     * Principal first if it notifies, then each non-live notifying entry in posicion order; a
     * second live locality is never included.
     */
    fun getNotifiedLocalidades(): ArrayList<Locality> {
        val listado = ArrayList<Locality>()
        principal?.let { locality ->
            if (locality.notificar) {
                listado.add(locality)
            }
        }

        for (i in 0 until localidades.size) {
            val locality = localidades[i]
            if (!locality.live && locality.notificar) {
                listado.add(locality)
            }
        }
        return listado
    }

    /**
     * Same layout without the notificar filter: principal first, then all non-live localities in
     * list order.
     */
    fun getLocalidadesOrdered(): ArrayList<Locality> {
        val listado = ArrayList<Locality>()
        principal?.let { locality ->
            listado.add(locality)
        }

        for (i in 0 until localidades.size) {
            val locality = localidades[i]
            if (!locality.live) {
                listado.add(locality)
            }
        }
        return listado
    }

    companion object Factory {
        private var instance: CatalogoLocalidades? = null

        /**
         * The Context from the first call builds the instance; contexts passed later are ignored.
         */
        fun getInstance(contexto: Context): CatalogoLocalidades {
            if (instance == null) {
                instance = CatalogoLocalidades(contexto)
            }
            return instance!!
        }
    }
}
