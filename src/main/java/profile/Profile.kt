/*
 * Keeps a day-by-day usage log in a Room table, derives an engagement score from it and sends that
 * score to a remote check service, and also decides when three kinds of notification may be shown.
 * A page view goes through increasePageViews to saveRegistro on an IO coroutine. saveRegistro
 * reloads the rows with cargarRegistros, inserts or replaces today's row, reloads again and may
 * call sendRfvCheck. sendRfvCheck builds a JSON body, validates it with isValidPayload, posts it
 * with Retrofit and stores any returned id in preferences. The in-memory list registros, ordered
 * newest first, plus session, maxScroll and pageViews are the state that these methods share. The
 * notification counters and dismissal times persist in PreferenciasStore and are read by the
 * canShow methods.
 */
package profile

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import android.app.Activity
import android.content.Context
import android.content.Intent
import aplicacion.PremiumActivity
import androidx.room.Dao
import androidx.room.Database
import androidx.room.Entity
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.PrimaryKey
import androidx.room.Query
import androidx.room.Room
import androidx.room.RoomDatabase
import com.google.firebase.Firebase
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.crashlytics
import com.google.gson.JsonObject
import com.obvavia.cmp.util.CMPPreferences
import config.PaisesControlador
import config.PreferenciasStore
import config.constants.iIStxBwlQe
import eventos.AnalyticsTracker
import eventos.EventConfig
import java.util.Calendar
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlin.math.sqrt
import okhttp3.ResponseBody
import org.json.JSONObject
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import widgets.CatalogoWidgets

/**
 * A single shared profile obtained through getInstance. Construction loads consent values and
 * starts an asynchronous reload of the daily rows, so registros can still be empty right after the
 * constructor returns.
 */
class Profile(private var context: Context) {
    val preferences: PreferenciasStore = PreferenciasStore.getInstance(context)
    private var timestamp: Long = -1
    private var entrySource = ""
    private var items = ArrayList<Any>()
    /**
     * Stays true until the first saveRegistro of the process. If a row for today already exists,
     * that first save counts as a new session.
     */
    private var firstLaunch: Boolean = true

    // Fecha de la última selección para CMP
    private var cmpSelectionDate: Long = 0
    /**
     * Filled by loadCmpPreferences from the consent library's stored selection.
     */
    private var cmpSelectionFirstDate: Long = 0
    /**
     * Consent value for ads. The second init block reports it to Crashlytics, so it must already
     * be loaded by then.
     */
    private var adsConsent = 0

    // Estado del Perfil
    private var session = 0
    /**
     * Greatest scroll seen today. Both updateMaxScroll and cargarRegistros only ever raise it.
     */
    private var maxScroll = 0
    /**
     * Date of the newest row that updateRecency saw. It stays 0 until rows exist, so an empty
     * history gives a huge day count that updateRecency clamps to 30.
     */
    private var lastRecordDate: Long = 0
    /**
     * Set to 1 for each page view. On a same-day save, saveRegistro adds today's stored count, so
     * it then holds today's running total.
     */
    private var pageViews = 0
    /**
     * One-shot skip: while it is true, the next increasePageViews only clears it and saves
     * nothing.
     */
    private var pageViewPending = false
    private var enabled = false
    private var lastEntryTime = 0L

    /**
     * Kotlin runs property initializers and init blocks in declaration order, so these two calls
     * run before the fields declared below them are assigned.
     */
    init {
        loadCmpPreferences()
        getRegistros()
    }

    private val events: EventConfig = EventConfig.getInstance()

    // Perfil
    private var visitCount = preferences.getNumVisitas()
    private var visitaAlertas = preferences.isVisitaAlertas()
    private var visitaMapa = preferences.isVisitaMapa()
    private var visitaRegistrada = preferences.isVisitaRegistrada()
    private var premiumLastSuggest = preferences.getPremiumLastSuggest()
    private var propensoPremium = preferences.getPropensoPremium()
    private var hasBeenPremium = preferences.isHaSidoPremium()
    /**
     * Number of catalogued widgets, read once at construction.
     */
    private var widgetCount = CatalogoWidgets.getInstance(context).widgets.size
    private var notificationVisits = preferences.getNumVisitasNotificacion()
    /**
     * Read from the subscription-date preference and returned unchanged by getLastVisit.
     */
    private var lastVisit = preferences.getFechaSuscripcion()
    private var lastCheck = preferences.getLastNotificationDate()
    private var scrollLimit = preferences.getNumVisitasSuscrito()
    // Última vez que se mostró la alerta
    private var lastAlertTime: Long = preferences.getDateLastDiscardAlerta()
    private var lastAssistantTime: Long = preferences.getDateLastDiscardAsistente()
    private var lastNextHoursTime: Long = preferences.getDateLastDiscardProxHor()
    private var alertsShown = preferences.getCountDiscardAlerta()
    private var assistantShown  = preferences.getCountDiscardAsistente()
    private var nextHoursShown = preferences.getCountDiscardProxHor()

    /**
     * Crash reports then carry the visit count, consent value, locality uid, language and country
     * profile id, as they stood at construction.
     */
    init {
        val crashlytics = FirebaseCrashlytics.getInstance()
        crashlytics.setCustomKey("numVisitas", visitCount)
        crashlytics.setCustomKey("aceptado", adsConsent)
        crashlytics.setCustomKey("uid-localidad", preferences.getLocalidadActual().uid)
        crashlytics.setCustomKey("lang", preferences.getLanguage())
        crashlytics.setCustomKey("country", preferences.getIdPaisPerfil())
    }

    /**
     * Page group and view name from the last counted page view, sent inside the rfv payload.
     */
    private var contentGroup = ""
    private var nameView = ""
    /**
     * -1 means recency has not been computed yet. updateRecency overwrites it on every call.
     */
    private var currentRecency = -1

    // Base de registros del perfil.
    private var registros = CopyOnWriteArrayList<Registro>()

    /**
     * Opens the "rfv" database, prunes rows older than 30 days, reloads the list and copies
     * today's session count and scroll into memory. Example: today's row has sesiones=3 and
     * maxScroll=40 while memory holds maxScroll=55, which gives session=3 and maxScroll=55.
     */
    private fun cargarRegistros() {
        val db = Room.databaseBuilder(context, AppDatabase::class.java, "rfv").fallbackToDestructiveMigrationOnDowngrade().build() as AppDatabase

        // Eliminar registros antiguos
        deleteOldRegistros(db)

        val registroDao = db.registroDao()

        // Obtener registros actuales
        try {
            // If getAll throws after the clear, the list stays empty and the failure is only
            // recorded.
            registros.clear()
            val lista = registroDao.getAll()
            registros.addAll(lista)
        } catch (e: Exception) {
            FirebaseCrashlytics.getInstance().recordException(e)
        }

        // calendario2 holds the current moment. Days are matched on DAY_OF_YEAR and YEAR in the
        // device's default time zone.
        val calendario = Calendar.getInstance()
        val calendario2 = Calendar.getInstance()
        for (registro in registros) {
            calendario.timeInMillis = registro.fecha
            if (calendario.get(Calendar.DAY_OF_YEAR) == calendario2.get(Calendar.DAY_OF_YEAR) &&
                calendario.get(Calendar.YEAR) == calendario2.get(Calendar.YEAR)) {
                // Si ya existe un registro para este día, se recuperan sus valores
                session = registro.sesiones
                maxScroll = maxOf(maxScroll, registro.maxScroll)
            }
        }

        // Forces recency to be treated as not yet computed on the first launch.
        if (firstLaunch) {
            // Sirve para actualizar el valor de recency inicialmente
            currentRecency = -1
        }

        // saveRegistro opens its own database instance, so this close only releases the one built
        // here.
        db.close()
    }

    /**
     * Stores the view names, then saves on an IO coroutine. Locking on the instance keeps two
     * saves from running their read-modify-write at the same time.
     */
    fun increasePageViews(contentGroup: String, nameView: String) {
        if (!pageViewPending) {
            this.contentGroup = contentGroup
            this.nameView = nameView
            GlobalScope.launch(Dispatchers.IO) {
                synchronized(this@Profile) {
                    // Set to 1 so that saveRegistro can add today's stored count to it.
                    pageViews = 1
                    saveRegistro()
                }
            }
        } else {
            // The skipped view leaves contentGroup and nameView unchanged.
            pageViewPending = false
        }
    }

    fun setEnabled(enabled: Boolean) {
        this.enabled = enabled
    }

    fun updateMaxScroll(newScroll: Int) {
        // Scroll only ever rises within a day. It is raised to today's stored row on each
        // cargarRegistros.
        if (newScroll > maxScroll) {
            maxScroll = newScroll
        }
    }

    /**
     * Example: 4 sessions, 16 page views and recency 1 give 4 * sqrt(16) / 2 = 8. updateRecency
     * also refreshes currentRecency and lastRecordDate as a side effect.
     */
    fun calculateRfv(): Double {
        // El divisor es al menos 1
        val fr = updateRecency() + 1
        val pvSqrt = sqrt(sumPageViews().toDouble())
        // Fórmula: sesiones * sqrt(páginas vistas) / (recency + 1)
        return (totalSessions() * pvSqrt) / fr
    }

    /**
     * When the notification algorithm is off, alerts are always allowed. Otherwise two conditions
     * must hold: the hours since install must exceed the courtesy hours, and the hours since the
     * last dismissal must exceed alertsShown * factor. Example: 3 dismissals with factor 24 give a
     * 72-hour gap; a dismissal 80 hours ago passes.
     */
    fun canShowAlerts(): Boolean {
        if (events.isNotifAlgorithm()) {
            val paqueteManager = context.packageManager
            val packageInfo = paqueteManager.getPackageInfo(context.packageName, 0)
            val installedTime = packageInfo.firstInstallTime

            // Si el factor alcanza el máximo, se reinicia el contador
            var factor = alertsShown * events.getNotificacionesAlertasFactor()
            // The reset to 1 applies only to later calls. This call still compares against the
            // factor computed before the reset.
            if (factor >= events.getNotificacionesAlertasMaximo()) {
                alertsShown = 1
                preferences.setCountDiscardAlerta(alertsShown)
            }
            // toHours truncates, so 47h59m counts as 47 hours.
            val tiempoDesdeLimite = TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - installedTime)
            val minRecencyOk = tiempoDesdeLimite > (events.getNotificacionesAlertasCortesia())
            val maxAlertsOk = TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - lastAlertTime) > factor

            return minRecencyOk && maxAlertsOk
        } else {
            return true
        }
    }

    /**
     * Same rule as canShowAlerts, using the assistant counter, dismissal time and config values.
     */
    fun canShowAssistant(): Boolean {
        if (events.isNotifAlgorithm()) {
            val paqueteManager = context.packageManager
            val packageInfo = paqueteManager.getPackageInfo(context.packageName, 0)
            val installedTime = packageInfo.firstInstallTime

            // Si el factor alcanza el máximo, se reinicia el contador
            var factor = assistantShown * events.getNotificacionesAsistenteFactor()
            if (factor >= events.getNotificacionesAsistenteMaximo()) {
                assistantShown = 1
                preferences.setCountDiscardAsistente(assistantShown)
            }
            val tiempoDesdeLimite = TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - installedTime)
            val minRecencyOk = tiempoDesdeLimite > (events.getNotificacionesAsistenteCortesia())
            val maxAssistantOk = TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - lastAssistantTime) > factor

            return minRecencyOk && maxAssistantOk
        } else {
            return true
        }
    }

    /**
     * Same rule as canShowAlerts, using the next-hours counter, dismissal time and config values.
     */
    fun canShowNextHours(): Boolean {
        if (events.isNotifAlgorithm()) {
            val paqueteManager = context.packageManager
            val packageInfo = paqueteManager.getPackageInfo(context.packageName, 0)
            val installedTime = packageInfo.firstInstallTime

            // Si el factor alcanza el máximo, se reinicia el contador
            var factor = nextHoursShown * events.getNotificacionesProxhorasFactor()
            if (factor >= events.getNotificacionesProxhorasMaximo()) {
                nextHoursShown = 1
                preferences.setCountDiscardProxHor(nextHoursShown)
            }
            val tiempoDesdeLimite = TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - installedTime)
            val minRecencyOk = tiempoDesdeLimite > (events.getNotificacionesProxhorasCortesia())
            val maxNextHoursOk = TimeUnit.MILLISECONDS.toHours(System.currentTimeMillis() - lastNextHoursTime) > factor

            return minRecencyOk && maxNextHoursOk
        } else {
            return true
        }
    }

    /**
     * A zero count makes the required gap 0 hours, so the next canShow check only needs at least
     * one full hour since the last dismissal. Sources that match no branch are ignored.
     */
    fun resetNotificationCount(src: String) {
        when(src) {
            // The alert branch matches the shared constant, while incrementNotificationCount
            // matches the literal "notificacion_alertas".
            iIStxBwlQe.uoktx -> {
                alertsShown = 0
                preferences.setCountDiscardAlerta(alertsShown)
            }
            "notificacion_asistente" -> {
                assistantShown = 0
                preferences.setCountDiscardAsistente(assistantShown)
            }
            "notificacion_proximas_horas" -> {
                nextHoursShown = 0
                preferences.setCountDiscardProxHor(nextHoursShown)
            }
        }
    }

    fun setPageViewPending(pending: Boolean) {
        pageViewPending = pending
    }

    /**
     * Setting it to true makes the next save on a day that already has a row count one more
     * session.
     */
    fun setFirstLaunch(firstLaunch: Boolean) {
        this.firstLaunch = firstLaunch
    }

    fun setLastEntryTime(_lastEntryTime: Long) {
        lastEntryTime = _lastEntryTime
    }

    /**
     * The source is written as medio_entrada into every row saved afterwards.
     */
    fun trackEntry(source: String, analytics: AnalyticsTracker) {
        entrySource = source
        analytics.logEvent("app_entry", mapOf(
            "entry_source" to source
        ))
    }

    /**
     * The rfv isObject test comes before the casts, and && short-circuits, so the casts run only
     * when rfv is an object. value, recency and frequency only need to be present. id, sv, pv,
     * session_id and device_category are not checked.
     */
    fun isValidPayload(data: JsonObject): Boolean {
        return (data.get("rfv") != null &&
                data.get("rfv").isJsonObject() &&
                data.has("lang") &&
                !data.get("lang").asString.isNullOrEmpty() &&
                data.has("plataforma") &&
                !data.get("plataforma").asString.isNullOrEmpty() &&
                data.has("pais") &&
                !data.get("pais").asString.isNullOrEmpty() &&
                data.has("rfv") &&
                (data.get("rfv") as JsonObject).has("value") &&
                (data.get("rfv") as JsonObject).has("recency") &&
                (data.get("rfv") as JsonObject).has("frequency") &&
                (data.get("rfv") as JsonObject).has("lang") &&
                !(data.get("rfv") as JsonObject).get("lang").asString.isNullOrEmpty() &&
                (data.get("rfv") as JsonObject).has("country") &&
                !(data.get("rfv") as JsonObject).get("country").asString.isNullOrEmpty() &&
                (data.get("rfv") as JsonObject).has("scroll") &&
                !(data.get("rfv") as JsonObject).get("scroll").asString.isNullOrEmpty() &&
                (data.get("rfv") as JsonObject).has("version") &&
                !(data.get("rfv") as JsonObject).get("version").asString.isNullOrEmpty() &&
                (data.get("rfv") as JsonObject).has("platform") &&
                !(data.get("rfv") as JsonObject).get("platform").asString.isNullOrEmpty() &&
                (data.get("rfv") as JsonObject).has("content_group") &&
                !(data.get("rfv") as JsonObject).get("content_group").asString.isNullOrEmpty() &&
                (data.get("rfv") as JsonObject).has("name_view") &&
                !(data.get("rfv") as JsonObject).get("name_view").asString.isNullOrEmpty() &&
                (data.get("rfv") as JsonObject).has("os") &&
                !(data.get("rfv") as JsonObject).get("os").asString.isNullOrEmpty()
                )
    }

    /**
     * It can be called again to refresh the consent fields. The Crashlytics key keeps the value
     * set at construction.
     */
    fun loadCmpPreferences() {
        val cmpPreferences = CMPPreferences.getInstance(context)
        cmpSelectionDate = cmpPreferences.getOBVAVIA_CmpUserSelectionDate()
        cmpSelectionFirstDate = cmpPreferences.getOBVAVIA_CmpUserSelectionFirstDate()
        adsConsent = cmpPreferences.getOBVAVIA_CmpUserSelectionForAds()
    }

    fun sendRfvCheck() {
        // An empty stored token becomes null, and the JSON step below writes null back as an empty
        // string.
        val idToken = preferences.getKibanaTokenId().let { it.ifEmpty { null } }
        // calculateRfv and the next updateRecency call both compute recency from the same list, so
        // rec matches the recency used in the score.
        val rfvvalue = calculateRfv()
        val language = preferences.getLanguage()
        val pais = PaisesControlador.getInstance(context).getPaisActual()
        val country = pais.isoCode
        val rec = updateRecency()
        val frec = totalSessions()
        val pv = sumPageViews()
        val sv = sumSecondaryViews()
        // A new Retrofit client with a Gson converter is built on every call.
        val retrofit = Retrofit.Builder().baseUrl("https://services.weather-service.example/app/usr/v2/check/")
            .addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            .build()
            .create(ForecastListener::class.java)

        // Crear el objeto RfvData con valores actuales
        val registro = Rfv(
            time = System.currentTimeMillis(),
            value = rfvvalue,
            recency = rec,
            frequency = frec,
            pv = pv,
            deviceCategory = "mobile",
            platform = "android",
            os = "android",
            lang = language,
            country = country,
            scroll = maxScroll.toString(),
            version = "8.8.2_pro",
            contentGroup = contentGroup,
            nameView = nameView,
            sv = sv,
            sessionId = preferences.getTimestamp().toString()
        )

        // The top-level country is the country id, while rfv.country is the ISO code.
        val payload = CheckData(
            id = idToken,
            lang = language,
            platform = "android",
            country = pais.countryId,
            rfv = registro
        )

        // The body is built by hand with Spanish top-level keys ("plataforma", "pais"), which are
        // the keys isValidPayload checks.
        val json = JsonObject().apply {
            if (payload.id == null) {
                addProperty("id", "")
            } else {
                addProperty("id", payload.id)
            }
            addProperty("lang", payload.lang)
            addProperty("plataforma", payload.platform)
            addProperty("pais", payload.country.toString())
            val rfvData = payload.rfv
            add("rfv", JsonObject().apply {
                addProperty("value", rfvData.value)
                addProperty("recency", rfvData.recency)
                addProperty("frequency", rfvData.frequency)
                addProperty("lang", rfvData.lang)
                addProperty("country", rfvData.country.toString())
                addProperty("scroll", rfvData.scroll)
                addProperty("version", rfvData.version)
                addProperty("platform", rfvData.platform)
                addProperty("content_group", rfvData.contentGroup)
                addProperty("name_view", rfvData.nameView)
                addProperty("sv", rfvData.sv)
                addProperty("session_id", rfvData.sessionId)
                addProperty("pv", rfvData.pv)
                addProperty("device_category", rfvData.deviceCategory)
                addProperty("os", "android")
            })
        }

        val isValid = isValidPayload(json)

        if (isValid) {
            retrofit.check(json).enqueue(object : Callback<ResponseBody> {
                override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                }

                override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
                    // body() is null for non-2xx responses, so those responses are silently
                    // dropped. string() consumes the body, so it is read once.
                    response.body()?.run {
                        val body = this.string()
                        try {
                            val jsonObject = JSONObject(body)
                            // get throws when "ok" is missing. That and a non-object "data" both
                            // end up in the catch below.
                            val ok = jsonObject.get("ok")
                            if (ok is Boolean && ok && jsonObject.has("data")) {
                                val data = jsonObject.get("data") as JSONObject
                                val id = data.get("id")
                                // Only a string id replaces the stored token, and later checks
                                // send it back.
                                if (id is String) {
                                    preferences.setKibanaTokenId(id)
                                }
                            } else if (jsonObject.has("info")) {
                                val info = jsonObject.get("info")
                                if (info is JSONObject) {
                                    val code = info.optString("code")
                                    val message = info.optString("message")
                                    val crashlytics = FirebaseCrashlytics.getInstance()
                                    crashlytics.log("RFV error: $code : $message")
                                }
                            }
                        } catch (e: Exception) {
                            val crashlytics = FirebaseCrashlytics.getInstance()
                            crashlytics.log("RFV error: ${e.message}")
                        }
                    }
                }
            })
        } else {
            val crashlytics = Firebase.crashlytics
            crashlytics.log("RFV error: JSON no válido : $json")
        }
    }

    /**
     * The cutoff is the current time minus 30 calendar days. A row stamped exactly at the cutoff
     * is kept. Delete errors are swallowed, so old rows can survive until the next load.
     */
    fun deleteOldRegistros(db: AppDatabase) {
        val calendario = Calendar.getInstance()
        calendario.add(Calendar.DAY_OF_MONTH, -30)
        val fechaLimite = calendario.timeInMillis

        val dao = db.registroDao()

        try {
            dao.deleteOlderThan(fechaLimite)
        } catch (e: Exception) {
            // Se ignoran los errores al borrar
        }
    }

    /**
     * Example: alertsShown 2 becomes 3 and the dismissal time is set to now, so canShowAlerts then
     * waits 3 * factor hours. Unknown sources change nothing.
     */
    fun incrementNotificationCount(src: String) {
        when(src) {
            "notificacion_alertas" -> {
                ++alertsShown
                preferences.setCountDiscardAlerta(alertsShown)
                preferences.setDateLastDiscardAlerta(System.currentTimeMillis())
            }
            "notificacion_asistente" -> {
                ++assistantShown
                preferences.setCountDiscardAsistente(assistantShown)
                preferences.setDateLastDiscardAsistente(System.currentTimeMillis())
            }
            "notificacion_proximas_horas" -> {
                ++nextHoursShown
                preferences.setCountDiscardProxHor(nextHoursShown)
                preferences.setDateLastDiscardProxHor(System.currentTimeMillis())
            }
        }
    }

    /**
     * Each row holds one day's total, so this sums the page views of the retained days.
     */
    fun sumPageViews(): Int {
        var visitas = 0
        for (registro in registros) {
            visitas += registro.paginasVistas
        }
        return visitas
    }

    /**
     * Truncates toward zero: 36 hours gives 1 and -36 hours gives -1, which callers treat as a
     * date in the future.
     */
    fun daysBetween(date1: Long, date2: Long): Int {
        val diffInMillis = date2 - date1
        return TimeUnit.MILLISECONDS.toDays(diffInMillis).toInt()
    }

    /**
     * The codes are not contiguous: 100 is the launcher icon, and any other unlisted code maps to
     * "sin_identificar".
     */
    fun sourceName(code: Int): String {
        // Mapeo de códigos numéricos a nombres de origen
        return when(code) {
            0 -> "notification_assistant"
            1 -> "notification_next_hours"
            2 -> "shortcut_radar"
            3 -> "shortcut_videos"
            4 -> "shortcut_maps"
            5 -> "shortcut_news"
            100 -> "icono_launch"
            6 -> "tbarra"
            8 -> "tbarra_radar"
            10 -> "tbarra_videos"
            7 -> "tbarra_maps"
            9 -> "tbarra_noticias"
            11 -> "widget"
            12 -> "notification_alerts"
            else -> "sin_identificar"
        }
    }

    fun getLastVisit(): Long {
        return lastVisit
    }

    fun getMaxScroll(): Int {
        return maxScroll
    }

    /**
     * saveRegistro stores this sum into the secundariasVistas of each row it writes.
     */
    fun sumSecondaryViews(): Int {
        var visitas = 0
        for (registro in registros) {
            visitas += registro.secundariasVistas
        }
        return visitas
    }

    fun getLastEntryTime(): Long {
        return lastEntryTime
    }

    fun isEnabled(): Boolean {
        return enabled
    }

    fun isVisitaRegistrada(): Boolean {
        return visitaRegistrada
    }

    /**
     * Sums the sesiones of every retained row, which is the frequency used in the score and the
     * payload.
     */
    fun totalSessions(): Int {
        var sesiones = 0
        for (registro in registros) {
            val calendario = Calendar.getInstance()
            calendario.timeInMillis = registro.fecha
            sesiones += registro.sesiones
        }
        return sesiones
    }

    fun getEntrySource(): String {
        return entrySource
    }

    fun getPageViews(): Int {
        return pageViews
    }

    /**
     * The lists are replaced rather than cleared before the load is handed to GlobalScope.launch.
     */
    fun getRegistros() {
        // Zeroed so that cargarRegistros takes today's count from the stored row.
        session = 0
        registros = CopyOnWriteArrayList()
        items = ArrayList()
        GlobalScope.launch(Dispatchers.IO) {
            cargarRegistros()
        }
    }

    /**
     * Examples: a newest row from 3 days ago gives 3. A row from today returns its stored recency.
     * A row 45 days old, or an empty history with lastRecordDate 0, gives 30.
     */
    fun updateRecency(): Int {
        // Calcular recency basado en el último registro disponible
        if (registros.isEmpty()) {
            val dias = daysBetween(lastRecordDate, System.currentTimeMillis())
            currentRecency = if (dias in 0..29) {
                dias
            } else if (dias < 0) {
                // Si la última visita es en el futuro (cambio de hora, etc.)
                0
            } else {
                // Si lleva más de 30 días sin visitarla
                30
            }
            return currentRecency
        } else {
            // Si hay al menos un registro, usamos el más reciente
            val registro = registros[0]
            val dias = daysBetween(registro.fecha, System.currentTimeMillis())

            currentRecency = if (dias == 0) {
                // Si es hoy, valen los datos de la ultima recencia registrada
                registro.recency
            } else if (dias in 0..29) {
                // Si la última visita fue menos de 30 días atrás
                dias
            } else if (dias < 0) {
                // Si la última visita es en el futuro (cambio de hora, etc.)
                0
            } else {
                // Si lleva más de 30 días sin visitarla
                30
            }
            lastRecordDate = registro.fecha
            return currentRecency
        }
    }

    fun getVisitCount(): Int {
        return visitCount
    }

    /**
     * One row per day, keyed by the save timestamp. Because the key changes on each save,
     * saveRegistro deletes the old key before inserting.
     */
    @Entity
    class Registro(
        @PrimaryKey
        val fecha: Long,
        val paginasVistas: Int,
        val secundariasVistas: Int,
        val maxScroll: Int,
        val sesiones: Int,
        val volumen: Int,
        val rfv: Double,
        val medio_entrada: String,
        val recency: Int,
        val frecuency: Int
    ) {
        /**
         * Field-by-field equality over the same ten fields that hashCode combines.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is Registro) return false

            return fecha == other.fecha &&
                    paginasVistas == other.paginasVistas &&
                    secundariasVistas == other.secundariasVistas &&
                    maxScroll == other.maxScroll &&
                    sesiones == other.sesiones &&
                    volumen == other.volumen &&
                    rfv.compareTo(other.rfv) == 0 &&
                    medio_entrada == other.medio_entrada &&
                    recency == other.recency &&
                    frecuency == other.frecuency
        }

        /**
         * Combines the fields with the usual 31 multiplier, in the same order that equals checks
         * them.
         */
        override fun hashCode(): Int {
            var result = fecha.hashCode()
            result = 31 * result + paginasVistas.hashCode()
            result = 31 * result + secundariasVistas.hashCode()
            result = 31 * result + maxScroll.hashCode()
            result = 31 * result + sesiones.hashCode()
            result = 31 * result + volumen.hashCode()
            result = 31 * result + rfv.hashCode()
            result = 31 * result + medio_entrada.hashCode()
            result = 31 * result + recency.hashCode()
            result = 31 * result + frecuency.hashCode()
            return result
        }

        override fun toString(): String {
            return "RegistroProfile(date=$fecha, paginasVistas=$paginasVistas, secundariasVistas=$secundariasVistas, maxScroll=$maxScroll, sesiones=$sesiones, volumen=$volumen, rfv=$rfv, medio_entrada=$medio_entrada, recency=$recency, frecuency=$frecuency)"
        }
    }

    /**
     * getAll's descending order is what lets registros[0] mean the newest row. REPLACE overwrites
     * a row with the same fecha.
     */
    @Dao
    interface RegistroDao {
        @Query("DELETE FROM Registro WHERE fecha = :date")
        fun deleteByDate(date: Long): Int

        @Query("DELETE FROM Registro WHERE fecha < :date")
        fun deleteOlderThan(date: Long): Int

        @Insert(onConflict = OnConflictStrategy.REPLACE)
        fun insert(entity: Registro)

        @Query("SELECT * FROM Registro ORDER BY fecha DESC")
        fun getAll(): List<Registro>
    }

    /**
     * Metodo para registrar un nuevo registro.
     */
    fun saveRegistro() {
        // Opens with fallbackToDestructiveMigration, so a schema change with no migration wipes
        // the stored days. The opener in cargarRegistros only does this on downgrade.
        val db = Room.databaseBuilder(
            context,
            AppDatabase::class.java,
            "rfv"
        ).fallbackToDestructiveMigration().build() as AppDatabase
        val fechaActual = System.currentTimeMillis()
        val registroDao = db.registroDao()
        // Get the current date
        val calendario = Calendar.getInstance()
        calendario.timeInMillis = fechaActual
        val calendario2 = Calendar.getInstance()

        // Recargamos los registros de la base de datos
        cargarRegistros()

        try {
            // Obtener registros actuales
            var fechaRegistro = 0L
            // fechaRegistro stays 0 when there are no rows, which selects the new-day branch.
            if (registros.size > 0) {
                val registro = registros[0]
                fechaRegistro = registro.fecha
                calendario2.timeInMillis = fechaRegistro
            }
            // Computed before today's row is written, so the score reflects only the rows stored
            // before this save.
            val rfv = calculateRfv()
            if (fechaRegistro == 0L || calendario.get(Calendar.DAY_OF_YEAR) != calendario2.get(Calendar.DAY_OF_YEAR) ||
                calendario.get(Calendar.YEAR) != calendario2.get(Calendar.YEAR)
            ) {
                // Primera sesión del día, iniciar nueva sesión
                session = 1
                firstLaunch = false
                val registro = Registro(
                    fecha = fechaActual,
                    paginasVistas = pageViews,
                    secundariasVistas = sumSecondaryViews(),
                    maxScroll = maxScroll,
                    sesiones = session,
                    volumen = sumPageViews(),
                    rfv = rfv,
                    medio_entrada = entrySource,
                    recency = updateRecency(),
                    frecuency = totalSessions()
                )
                registroDao.insert(registro)
            } else {
                // Si ya existe un registro para este día, actualizarlo
                if (firstLaunch) {
                    firstLaunch = false
                    // Si es el primer lanzamiento de la app y ya existe un registro para hoy,
                    // se considera una nueva sesión
                    session++
                }
                // Example: today's row has paginasVistas=5 and sesiones=2, increasePageViews set
                // pageViews=1 and firstLaunch is true. The result is a new row with 6 page views
                // and 3 sessions.
                val pv = registros[0].paginasVistas
                pageViews += pv
                val registro = Registro(
                    fecha = fechaActual,
                    paginasVistas = pageViews,
                    secundariasVistas = sumSecondaryViews(),
                    maxScroll = maxScroll,
                    sesiones = session,
                    volumen = sumPageViews(),
                    rfv = rfv,
                    medio_entrada = entrySource,
                    recency = updateRecency(),
                    frecuency = totalSessions()
                )

                // Se sustituye el registro anterior del día por el nuevo
                registroDao.deleteByDate(fechaRegistro)
                registroDao.insert(registro)
            }
        } catch (e: Exception) {
            // On a write failure nothing is reloaded or sent.
            db.close()
            return
        }
        try {
            // Recargamos los registros de la base de datos
            cargarRegistros()
            // The check is sent after each save only when registration is enabled and sending on
            // close is not configured.
            if (events.isRegistroRfv() && !events.isRfvAlCerrar()) {
                // Si el registro está habilitado, enviamos el registro
                sendRfvCheck()
            }
        } catch (e: Exception) {
        }
        db.close()
    }

    companion object {
        private var instance: Profile? = null

        /**
         * Creates the profile on the first call and returns that same instance afterwards. The
         * context passed on later calls is ignored.
         */
        fun getInstance(context: Context): Profile {
            if (instance == null) {
                instance = Profile(context)
            }
            return instance!!
        }

        /**
         * Opens the premium screen from the given activity.
         */
        fun openPremium(activity: Activity) {
            activity.startActivity(Intent(activity, PremiumActivity::class.java))
        }
    }

    /**
     * Both openers build this schema under the database name "rfv".
     */
    @Database(entities = [Registro::class], version = 5, exportSchema = false)
    abstract class AppDatabase : RoomDatabase() {
        abstract fun registroDao(): RegistroDao
    }
}
