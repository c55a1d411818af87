/*
 * Builds a trimmed forecast JSON for the first stored locality and hands it to a watch module
 * loaded by reflection, installing that module on demand through the split install API. refresh is
 * the entry point. syncWithWatch checks the event config flag, a companion package and the
 * locality catalog, then stores the JSON in predictionJson. It then either calls the module
 * directly or starts an install whose listener calls it once the install is done. The
 * wearManagerLoaded flag and predictionJson are shared between the direct path and the
 * asynchronous install callbacks, so a callback sends whatever JSON was stored last.
 */
package app.wear

import android.content.Context
import app.cache.CacheDirectories
import app.cache.CacheReader
import app.news.strings.AdEventNames
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.gson.Gson
import com.google.gson.JsonArray
import com.google.gson.JsonPrimitive
import com.obvavia.datoskit.pred.api.PredResponse
import com.obvavia.datoskit.predCurrent.api.PredCurrentResponse
import config.PreferenciasStore
import eventos.EventConfig
import localidad.CatalogoLocalidades
import localidad.Locality
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory

/**
 * Sends the forecast of the first locality to the Huawei watch module,
 * requesting the module's installation when it is not installed yet.
 */
class WearSyncManager {

    /**
     * Set once the module is seen installed or finishes installing. After that, each sync skips
     * the install lookup and calls the module directly.
     */
    private var wearManagerLoaded = false
    private var installListener: SplitInstallStateUpdatedListener? = null
    /**
     * Starts empty, and an empty value stops the sync. If buildForecastJson throws, the value from
     * the previous sync stays and is sent again.
     */
    private var predictionJson: String = ""

    /**
     * Triggers a watch sync when at least one locality is stored.
     */
    fun refresh(context: Context) {
        val catalogo = CatalogoLocalidades.getInstance(context)
        // Returning on an empty catalog means the localidades[0] read in buildForecastJson has an
        // element on this path.
        if (catalogo.count == 0) return

        syncWithWatch(context)
    }

    private fun syncWithWatch(context: Context) {
        if (!EventConfig.getInstance().isHuaweiWear()) return

        val catalogoLocalidades = CatalogoLocalidades.getInstance(context)
        val hayLocalidades = catalogoLocalidades.count > 0
        val packageManager = context.packageManager ?: return

        // The lookup throws when the companion package is absent, and that exception ends the sync
        // without a report.
        try {
            packageManager.getPackageInfo("com.huawei.health", 1)
        } catch (e: Exception) {
            return
        }
        if (!hayLocalidades) return

        try {
            predictionJson = buildForecastJson(context)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }
        if (predictionJson.isEmpty()) return

        if (!wearManagerLoaded) {
            val wearEngine = SplitInstallManagerFactory.create(context)
            val availableModels = wearEngine.installedModules
            if (availableModels.contains("huaweiwatch")) {
                wearManagerLoaded = true
                invokeWearManagerCallback(context)
            } else {
                wearEngine.installedModules
                // Stays zero until startInstall reports its session id. The listener drops every
                // update whose id differs from the current value.
                var sessionId = 0
                // Declared lateinit so the lambda can refer to itself and unregister once the
                // install ends.
                lateinit var newListener: SplitInstallStateUpdatedListener
                newListener = SplitInstallStateUpdatedListener { sessionState: SplitInstallSessionState ->
                    if (sessionState.sessionId() != sessionId) return@SplitInstallStateUpdatedListener
                    // Status 5 marks the module loaded, sends the JSON and unregisters the
                    // listener. Statuses 6 and 7 only unregister. Status 2 only reads the byte
                    // counts.
                    when (sessionState.status()) {
                        2 -> {
                            val totalBytes = sessionState.totalBytesToDownload()
                            val transferredBytes = sessionState.bytesDownloaded()
                            if (totalBytes > 0L) {
                                val percentage = (transferredBytes * 100L) / totalBytes
                            }
                        }
                        5 -> {
                            wearManagerLoaded = true
                            invokeWearManagerCallback(context)
                            wearEngine.unregisterListener(newListener)
                            wearEngine.installedModules
                        }
                        6, 7 -> {
                            wearEngine.unregisterListener(newListener)
                        }
                    }
                }
                installListener = newListener
                // Before the new request starts, each session the manager reports is cancelled.
                // The listener is then unregistered and registered again. If the session query
                // fails, no install is requested.
                wearEngine.getSessionStates().addOnCompleteListener { networksTask ->
                    if (networksTask.isSuccessful) {
                        val networks = networksTask.result as List<SplitInstallSessionState>
                        for (network in networks) {
                            wearEngine.cancelInstall(network.sessionId())
                        }
                        wearEngine.unregisterListener(newListener)
                        wearEngine.registerListener(newListener)

                        val installRequest = SplitInstallRequest.newBuilder().addModule("huaweiwatch").build()
                        // The returned id feeds the listener's filter. Updates that arrive before
                        // this success callback pass only if their id is 0.
                        wearEngine.startInstall(installRequest)
                            .addOnSuccessListener { sessionResult: Int ->
                                sessionId = sessionResult
                            }
                            .addOnFailureListener { exception: Exception ->
                                this.onRequestFailure(exception)
                            }
                    }
                }.addOnFailureListener { exception: Exception ->
                    this.onTaskFailure(exception)
                }
            }
        } else {
            invokeWearManagerCallback(context)
        }
    }

    /**
     * The module class is loaded by name at run time through its no-argument constructor. The JSON
     * is passed only when the instance implements WearManagerCallback. Any exception here, such as
     * a missing class, ends the call without effect.
     */
    private fun invokeWearManagerCallback(context: Context) {
        try {
            val clazz = Class.forName("com.obvavia.huaweiwatch.WearManager")
            val instance = clazz.getDeclaredConstructor().newInstance()
            if (instance is WearManagerCallback) {
                instance.funcionWearManager(context, predictionJson)
            }
        } catch (e: Exception) {
        }
    }

    private fun onRequestFailure(exception: Exception) {
    }

    private fun onTaskFailure(exception: Exception) {
    }

    /**
     * Builds a JSON string with the first six forecast days of the first
     * locality, trimmed of unused fields and with the unit preferences added.
     */
    private fun buildForecastJson(context: Context): String {
        val filesDir = context.filesDir
        val reader = CacheReader(filesDir)
        val store = PreferenciasStore.getInstance(context)
        val catalogoLocalidades = CatalogoLocalidades.getInstance(context)
        val localidades = catalogoLocalidades.getLocalidadesOrdered()
        // Only the first locality of the ordered list is used. An empty list throws here, outside
        // the inner catch, so the exception reaches syncWithWatch.
        val criterio = localidades[0] as Locality
        val meteoId = criterio.meteoID.id
        val directorioRespuesta = CacheDirectories.Companion

        // Without a cached forecast for this meteo id, the method returns an empty string, which
        // stops the sync.
        val predJson = reader.readJson(directorioRespuesta.forecastDir, meteoId)
        if (predJson != null) {
            val predResponse = Gson().fromJson(predJson, PredResponse::class.java)
            if (predResponse != null) {
                try {
                    val jsonObject = Gson().toJsonTree(predResponse).asJsonObject

                    jsonObject.remove("expires")
                    jsonObject.remove("model")
                    jsonObject.remove("uid")
                    jsonObject.remove("notify")

                    // The unit preferences and the locality's original name are added as top-level
                    // fields beside the forecast data.
                    jsonObject.add("uTemp", JsonPrimitive(store.unidadTemperatura))
                    jsonObject.add("uVel", JsonPrimitive(store.unidadViento))
                    jsonObject.add("localidad", JsonPrimitive(criterio.nombreOriginal))

                    val currentForecastJson = reader.readJson(directorioRespuesta.currentForecastDir, meteoId)
                    // Gson returns null for a null input. So a missing current forecast leaves
                    // firstDay null, and day 0 keeps the entry from futureDays.
                    val predCurrentResponse = Gson().fromJson(currentForecastJson, PredCurrentResponse::class.java)

                    val validDay = predCurrentResponse?.getValidDay()
                    val firstDay = if (predCurrentResponse != null && validDay != null)
                        Gson().toJsonTree(validDay).asJsonObject
                    else null

                    val futureDays = predResponse.futureDays
                    // dias is first filled with every future day. It is then rebuilt into
                    // filteredDays and replaced at the end.
                    jsonObject.add("dias", Gson().toJsonTree(futureDays).asJsonArray)
                    val daysArray = jsonObject.getAsJsonArray("dias")
                    val filteredDays = JsonArray()
                    val dayFieldsToRemove = listOf("desfase", "sol", "luna", "niebla", "indice_uv", "presion", "nieve", "humedad", "dia", "diaSemana", "nieve")
                    val hourFieldsToRemove = listOf("indice_uv", "visibilidad", AdEventNames.HOUR_FIELD, "nubosidad", "presion", "nieve", "humedad", "posHora", "nieve")
                    // Only indices 0 to 5 are copied. For example, ten future days give six
                    // entries and two give two.
                    daysArray.forEachIndexed { index, dayElement ->
                        if (index < 6) {
                            var dayObject = dayElement.asJsonObject
                            // The first day is replaced by the current-day forecast when available
                            if (index == 0 && firstDay != null) {
                                dayObject = firstDay
                            }
                            for (field in dayFieldsToRemove) {
                                dayObject.remove(field)
                            }

                            // A day without precipitacion or valor throws, and the catch below
                            // turns the whole result into an empty string. For example, a valor of
                            // 0.0 drops the field while 0.4 keeps it.
                            val precipitation = dayObject.getAsJsonObject("precipitacion").getAsJsonPrimitive("valor").asDouble
                            if (precipitation == 0.0) {
                                dayObject.remove("precipitacion")
                            }

                            val hoursArray = dayObject.getAsJsonArray("horas")
                            if (hoursArray != null) {
                                for (hourElement in hoursArray) {
                                    val hourObject = hourElement.asJsonObject
                                    for (field in hourFieldsToRemove) {
                                        hourObject.remove(field)
                                    }
                                    // Each hour must carry a temperatura object. Otherwise the
                                    // call on a null result throws, and the method returns an
                                    // empty string.
                                    val temperatureObject = hourObject.getAsJsonObject("temperatura")
                                    temperatureObject.remove("sensacion")
                                    temperatureObject.remove("rocio")
                                }
                            }
                            filteredDays.add(dayObject)
                        }
                    }
                    jsonObject.add("dias", filteredDays)
                    return Gson().toJson(jsonObject) ?: ""
                } catch (e: Exception) {
                    return ""
                }
            }
        }
        return ""
    }

    companion object {
        private val instance: WearSyncManager by lazy { WearSyncManager() }
    }
}
