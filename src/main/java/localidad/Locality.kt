/*
 * Holds one saved locality (its identity, names, coordinates, flags and the forecast responses
 * attached to it) and keeps it as a JSON file under filesDir/localidades, named after meteoID.id.
 * Each set...AndSave method, updateFromHit and the server refresh change fields and then call
 * writeToFile, which writes the output of toJson. The JSON constructor reads the same keys back
 * through readFromJson. refreshFromServer and updateFromSearch bring the stored data in line with
 * search results; when the id changes, the cached files are renamed or the locality is dropped
 * from the catalogue. Sorting uses creation time, while equality depends on meteoID alone.
 */
package localidad

import aplicacion.TiempoListAdapter
import android.content.Context
import androidx.concurrent.futures.pbD.HtUJcaw
import app.cache.CacheDirectories
import com.google.common.io.Files
import com.obvavia.datoskit.pred.api.PredResponse
import com.obvavia.datoskit.predCurrent.api.PredCurrentResponse
import com.obvavia.datoskit.predSummary.api.PredSummaryResponse
import com.obvavia.datoskit.retrofit.RetrofitTags
import com.obvavia.datoskit.srch.model.SrchHit
import java.io.File
import java.io.IOException
import java.util.concurrent.CountDownLatch
import org.json.JSONException
import org.json.JSONObject
import search.CallbackManager
import search.SearchManager

/**
 * Sorting uses creacion, oldest first, while equals uses meteoID, so two localities created in the
 * same millisecond compare as 0 without being equal.
 */
open class Locality : Comparable<Any> {
    /**
     * This is the locality's identity: equals compares it, its uid is sent to the server search,
     * and its id names the JSON file and the cache files.
     */
    lateinit var meteoID: MeteoID
    lateinit var nombreOriginal: String
    lateinit var descripcion: String
    /**
     * The three forecast responses live in memory only: toJson does not write them, and
     * readFromJson leaves them null.
     */
    var pred: PredResponse? = null
    var predCurrent: PredCurrentResponse? = null
    var predSummary: PredSummaryResponse? = null
    var url: String? = null
    var buscada: Boolean = false
    var posicion: Int = 0
    var live: Boolean = false
    /**
     * Creation time in milliseconds; the Localidad constructor sets it to the current time, and
     * compareTo sorts on it.
     */
    var creacion: Long = 0
    var latitud: Double = 0.0
    var longitud: Double = 0.0
    var notificar: Boolean = false
    var mapCache: Long = 0
    /**
     * Neither toJson nor readFromJson handles this field, so a locality loaded from its file has
     * null stats.
     */
    var stats: NotifExecState? = null
    var pais: Int = 0
    var publicidad: JSONObject? = null
    var prepositivo: String? = null
    var genitivo: String? = null
    /**
     * This is null when the stored JSON has no integer under this key; LocalityForecast asks for a
     * current refresh only when it is non-null.
     */
    var wsa: Int? = null
    var esqui: Int? = null
    /** Map type the old maps screen opens on for this locality; nothing sets it yet, so it stays null. */
    var preferredMapType: mapas.TipoMapa? = null

    /**
     * The lateinit fields stay unset, so reading meteoID, nombreOriginal or descripcion before
     * assigning them throws.
     */
    constructor()

    @Throws(JSONException::class)
    constructor(localidadJson: JSONObject) {
        // Throws JSONException when there is no meteoID object; the other keys fall back to
        // org.json defaults.
        readFromJson(localidadJson)
    }

    /**
     * Only assigns fields and does not write to disk.
     */
    constructor(
        meteoID: MeteoID,
        nombre: String,
        descripcion: String,
        buscada: Boolean,
        posicion: Int,
        live: Boolean,
        creacion: Long,
        latitud: Double,
        longitud: Double,
        notificar: Boolean,
        mapCache: Long,
        stats: NotifExecState?,
        reserved: Int,
        pais: Int,
        url: String?,
        publicidad: JSONObject?,
        prepositivo: String?,
        genitivo: String?,
        wsa: Int?,
        esqui: Int?
    ) {
        this.meteoID = meteoID
        this.nombreOriginal = nombre
        this.descripcion = descripcion
        this.url = url
        this.buscada = buscada
        this.posicion = posicion
        this.live = live
        this.creacion = creacion
        this.latitud = latitud
        this.longitud = longitud
        this.notificar = notificar
        this.mapCache = mapCache
        this.stats = stats
        this.pais = pais
        this.publicidad = publicidad
        this.prepositivo = prepositivo
        this.genitivo = genitivo
        this.wsa = wsa
        this.esqui = esqui
    }

    /**
     * Builds a new saved entry from a search result. Creation time is now, mapCache is 0, and
     * stats is a fresh NotifExecState for the same id with four zero arguments. codigo becomes
     * pais, zona becomes url, datosJson becomes publicidad, tipoTexto becomes prepositivo,
     * claveExtra becomes genitivo, minimo becomes wsa and maximo becomes esqui.
     */
    constructor(localidad: Localidad, buscada: Boolean, posicion: Int, live: Boolean, notificar: Boolean) : this(
        localidad.meteoId,
        localidad.nombre,
        localidad.descripcion,
        buscada,
        posicion,
        live,
        System.currentTimeMillis(),
        localidad.latitud,
        localidad.longitud,
        notificar,
        0,
        NotifExecState(localidad.meteoId, 0, 0, 0, 0),
        0,
        localidad.codigo,
        localidad.zona,
        localidad.datosJson,
        localidad.tipoTexto,
        localidad.claveExtra,
        localidad.minimo,
        localidad.maximo
    )

    val descripcionText: String get() = descripcion

    /**
     * A live locality with useGeocoder and hasLocation true and geocoderResult "Centro" shows
     * "Centro"; if any flag is false or the result is empty, it shows nombreOriginal.
     */
    fun getDisplayName(useGeocoder: Boolean, hasLocation: Boolean, geocoderResult: String): String {
        return if (live && useGeocoder && hasLocation && geocoderResult.isNotEmpty()) {
            geocoderResult
        } else {
            nombreOriginal
        }
    }

    /**
     * Counts as expired when there is no current response, when it has no dia, or when its expires
     * value is earlier than the current time in milliseconds.
     */
    fun isCurrentExpired(): Boolean {
        val currentTime = System.currentTimeMillis()
        val current = predCurrent ?: return true
        if (current.dia == null) return true
        return current.expires < currentTime
    }

    /**
     * A missing link anywhere in data.respuesta.wsummary.dias, or an empty dias list, counts as
     * expired; otherwise expiracion is compared with the current time.
     */
    fun isSummaryExpired(): Boolean {
        val currentTime = System.currentTimeMillis()
        val summary = predSummary ?: return true
        val summaryData = summary.data?.respuesta?.wsummary ?: return true
        val dias = summaryData.dias ?: return true
        if (dias.isEmpty()) return true
        return summary.expiracion < currentTime
    }

    /**
     * Same rule as the summary check, applied to pred.dias and pred.expires.
     */
    fun isPredExpired(): Boolean {
        val currentTime = System.currentTimeMillis()
        val predResponse = pred ?: return true
        val dias = predResponse.dias ?: return true
        if (dias.isEmpty()) return true
        return predResponse.expires < currentTime
    }

    /**
     * Each of these setters changes one field and then rewrites the whole file through
     * writeToFile.
     */
    fun setBuscadaAndSave(contexto: Context, buscada: Boolean) {
        this.buscada = buscada
        writeToFile(contexto)
    }

    /**
     * The file name comes from meteoID.id, so after a new id the write goes to a new file and the
     * file under the old id stays on disk.
     */
    fun setMeteoIdAndSave(contexto: Context, meteoID: MeteoID) {
        this.meteoID = meteoID
        writeToFile(contexto)
    }

    fun setNotificarAndSave(contexto: Context, notificar: Boolean) {
        this.notificar = notificar
        writeToFile(contexto)
    }

    fun setPosicionAndSave(context: Context, posicion: Int) {
        this.posicion = posicion
        writeToFile(context)
    }

    /**
     * Casts other to Locality, so comparing with any other type throws ClassCastException.
     */
    override operator fun compareTo(other: Any): Int {
        return compareByCreacion(other as Locality)
    }

    /**
     * Subtracts as Long and returns only the sign, so a large gap cannot overflow an Int; creacion
     * 1000 against 2500 gives a diff of -1500 and a result of -1.
     */
    fun compareByCreacion(other: Locality): Int {
        val diff = creacion - other.creacion
        return when {
            diff < 0 -> -1
            diff > 0 -> 1
            else -> 0
        }
    }

    /**
     * A subclass instance never equals a plain Locality because javaClass must match; two objects
     * of the same class with equal meteoID are equal whatever their other fields hold.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (javaClass != other.javaClass) return false
        val that = other as Locality
        return meteoID == that.meteoID
    }

    /**
     * Searches by meteoID.uid and updates this object when the answer arrives. When a latch is
     * passed, each answer counts it down once, and the callback that brings it to zero finishes
     * the batch.
     */
    fun refreshFromServer(contexto: Context, latch: CountDownLatch?, callback: LocalityCallback?) {
        val callbackManager = object : CallbackManager {
            override fun notifyResults(type: RetrofitTags, list: ArrayList<Localidad>?, error: Boolean) {
                synchronized(this) {
                    // Only a non-empty, error-free SRCH_V1_ID answer updates fields, and a
                    // non-empty answer of another type changes nothing; an error or an empty list
                    // queues this locality's file in LocalidadCache.
                    if (!error && list != null && !list.isEmpty()) {
                        if (type == RetrofitTags.SRCH_V1_ID) {
                            // Takes the first hit; meteoID may change here, and writeToFile then
                            // saves under the new id.
                            val actualizada = list[0] as Localidad
                            meteoID = actualizada.meteoId
                            descripcion = actualizada.descripcion
                            prepositivo = actualizada.tipoTexto
                            genitivo = actualizada.claveExtra
                            writeToFile(contexto)
                        }
                    } else {
                        val cache = LocalidadCache.cache
                        cache.add(File(buildFilePath(contexto, meteoID)))
                    }
                    // Counts down whether the lookup succeeded or not, so a failed locality still
                    // lets the batch finish.
                    latch?.countDown()
                    // Once every pending locality has answered, reload the catalogue or retry the failed ones
                    if (latch != null && latch.count.toInt() == 0) {
                        // The count is already zero, so await returns at once.
                        latch.await()
                        val cache = LocalidadCache.cache
                        if (cache.isEmpty()) {
                            CatalogoLocalidades.getInstance(contexto).reloadLocalidades(contexto)
                        } else {
                            LocalidadCache.refreshAll(contexto)
                        }
                    }
                }
            }
        }
        val searchManager = SearchManager(callbackManager, contexto)
        searchManager.searchId(contexto, this.meteoID.uid)
    }

    fun updateFromSearch(hubLocalidad: SrchHit, contexto: Context, adapter: TiempoListAdapter?) {
        // Returns early when nothing shown has changed. A hit without coordinates keeps the stored
        // ones, as updateFromHit does. A change in esqui alone does not trigger an update.
        if (nombreOriginal == hubLocalidad.name &&
            descripcion == hubLocalidad.description &&
            url == hubLocalidad.url &&
            longitud == (hubLocalidad.spec.coordenadas?.lon ?: longitud) &&
            latitud == (hubLocalidad.spec.coordenadas?.lat ?: latitud) &&
            meteoID.uid == hubLocalidad.uid &&
            wsa == hubLocalidad.spec.wsa
        ) {
            return
        }

        // A matching id keeps the same file name, so the fields are simply overwritten. A
        // different id either moves this locality's files to the new id or, when the catalogue
        // already holds that id, removes this entry and tells the adapter to observe predictions
        // again.
        val nuevoId = MeteoID(hubLocalidad.uid)
        if (nuevoId.id == meteoID.id) {
            updateFromHit(hubLocalidad, nuevoId, contexto)
        } else {
            val localidades = CatalogoLocalidades.getInstance(contexto)
            val calculado = localidades.getLocalidad(nuevoId)
            if (calculado == null) {
                // Renaming has to come before updateFromHit, which saves under the new id;
                // renaming afterwards would move the old file onto the path just written.
                renameCacheFiles(contexto, meteoID, nuevoId)
                updateFromHit(hubLocalidad, nuevoId, contexto)
            } else {
                localidades.removeLocalidad(contexto, meteoID)
                adapter?.observePrediction(true)
            }
        }
    }

    /**
     * Overwrites the file with the toJson output in UTF-8. An IOException is dropped, so the field
     * change stays in memory without reaching disk.
     */
    private fun writeToFile(context: Context) {
        try {
            val file = File(buildFilePath(context, meteoID))
            if (!file.exists()) {
                file.createNewFile()
            }
            Files.asCharSink(file, Charsets.UTF_8).write(toJson().toString())
        } catch (e: IOException) {
            // ignore
        }
    }

    /**
     * Coordinates change only when the hit carries them. meteoID is set before writeToFile, so the
     * save goes to the new id's file.
     */
    private fun updateFromHit(hit: SrchHit, id: MeteoID, context: Context) {
        nombreOriginal = hit.name
        descripcion = hit.description
        url = hit.url
        hit.spec.coordenadas?.let {
            longitud = it.lon
            latitud = it.lat
        }
        meteoID = id
        wsa = hit.spec.wsa
        esqui = hit.spec.esqui
        writeToFile(context)
    }

    @Throws(JSONException::class)
    private fun readFromJson(json: JSONObject) {
        // optString gives an empty string for an absent key, so a missing url, prepositivo or
        // genitivo loads as an empty string, not null.
        nombreOriginal = json.optString(HtUJcaw.EFZHPCRnRjKBuuo)
        descripcion = json.optString("descripcion")
        // Only uid is read back and MeteoID is rebuilt from it, so the id written by toJson is not
        // used when loading.
        meteoID = MeteoID(json.getJSONObject("meteoID").optString("uid"))
        url = json.optString("url")
        // optInt, optBoolean and optLong fall back to 0 or false when a key is absent.
        posicion = json.optInt("posicion")
        live = json.optBoolean("isLive")
        creacion = json.optLong("creacion")
        longitud = json.optDouble("longitud")
        latitud = json.optDouble("latitud")
        buscada = json.optBoolean("isBuscada")
        notificar = json.optBoolean("isNotificar")
        mapCache = json.optLong("mapCache")
        pais = json.optInt("pais")
        publicidad = json.optJSONObject("publicidad")
        prepositivo = json.optString("prepositivo")
        genitivo = json.optString("genitivo")
        // getInt throws when the key is missing or not numeric, and that maps to null. Putting a
        // null value leaves the key out in toJson, so a null wsa or esqui stays null after a save
        // and reload.
        wsa = try {
            json.getInt("wsa")
        } catch (e: Exception) {
            null
        }
        esqui = try {
            json.getInt("esqui")
        } catch (e: Exception) {
            null
        }
    }

    /**
     * A failed put is printed and the partly filled object is still returned, so callers always
     * get a JSONObject.
     */
    fun toJson(): JSONObject {
        val json = JSONObject()
        try {
            json.put("nombre", nombreOriginal)
            json.put("descripcion", descripcion)
            val id = JSONObject()
            id.put("id", meteoID.id)
            id.put("uid", meteoID.uid)
            json.put("meteoID", id)
            json.put("url", url)
            json.put("posicion", posicion)
            json.put("isLive", live)
            json.put("creacion", creacion)
            // put() refuses NaN, which readFromJson gives for an absent coordinate: it stays absent.
            if (!longitud.isNaN()) json.put("longitud", longitud)
            if (!latitud.isNaN()) json.put("latitud", latitud)
            json.put("isBuscada", buscada)
            json.put("isNotificar", notificar)
            json.put("mapCache", mapCache)
            json.put("pais", pais)
            publicidad?.let { json.put("publicidad", it) }
            prepositivo?.let { json.put("prepositivo", it) }
            genitivo?.let { json.put("genitivo", it) }
            json.put("wsa", wsa)
            json.put("esqui", esqui)
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return json
    }

    /**
     * For a meteoID.id of 123 this gives filesDir/localidades/123.json; refreshFromServer,
     * writeToFile and renameCacheFiles all build paths here.
     */
    private fun buildFilePath(context: Context, id: MeteoID): String {
        val localidades = File(context.filesDir, "localidades")
        return "$localidades${File.separator}${id.id}.json"
    }

    /**
     * Moves the saved locality, the forecast cache and the current-forecast cache from files named
     * by the old id to the new id. A missing old file is skipped, renameTo results are not
     * checked, and any exception is caught and dropped.
     */
    private fun renameCacheFiles(context: Context, oldId: MeteoID, newId: MeteoID) {
        try {
            val oldFilePath = buildFilePath(context, oldId)
            val oldFile = File(oldFilePath)
            if (oldFile.exists()) {
                val newFilePath = buildFilePath(context, newId)
                val newFile = File(newFilePath)
                oldFile.renameTo(newFile)
            }

            val oldIdStr = oldId.id
            val newIdStr = newId.id
            val forecastDir = File(context.filesDir, CacheDirectories.forecastDir)
            val separator = File.separator

            val pronosticoOld = File("$forecastDir${separator}$oldIdStr.json")
            if (pronosticoOld.exists()) {
                val pronosticoNew = File("$forecastDir${separator}$newIdStr.json")
                pronosticoOld.renameTo(pronosticoNew)
            }

            val resumenDir = File(context.filesDir, CacheDirectories.currentForecastDir)
            val resumenOld = File("$resumenDir${separator}$oldIdStr.json")
            if (resumenOld.exists()) {
                val resumenNew = File("$resumenDir${separator}$newIdStr.json")
                resumenOld.renameTo(resumenNew)
            }
        } catch (e: Exception) {
        }
    }
}
