/*
 * Turns a saved locality into a pager page by copying its fields onto this Locality once, during
 * construction. Fields later reassigned on the source are not reflected here, while getLocalidad
 * still hands back the source itself. Pages built without a locality keep Locality's defaults,
 * apart from an id built from the class name. The fixed flag and the one-way shown flag are page
 * state that this class adds.
 */
package home

import localidad.Locality
import localidad.MeteoID

/**
 * A page of the forecast pager. A locality page stands for its locality: it takes the locality's
 * identity and data when it is made, so it goes wherever a Locality does (forecast requests, the
 * catalogue's view models, the page's tag). The home and last pages have no locality.
 */
abstract class BaseListItem(private val localidad: Locality?, private val fixed: Boolean) : Locality() {
    private var shown = false

    /**
     * Runs after Locality's own constructor, so the copied values replace its defaults.
     */
    init {
        localidad?.let {
            meteoID = it.meteoID
            nombreOriginal = it.nombreOriginal
            descripcion = it.descripcion
            pred = it.pred
            predCurrent = it.predCurrent
            predSummary = it.predSummary
            url = it.url
            buscada = it.buscada
            posicion = it.posicion
            live = it.live
            creacion = it.creacion
            latitud = it.latitud
            longitud = it.longitud
            notificar = it.notificar
            mapCache = it.mapCache
            stats = it.stats
            pais = it.pais
            publicidad = it.publicidad
            prepositivo = it.prepositivo
            genitivo = it.genitivo
            wsa = it.wsa
            esqui = it.esqui
        } ?: run {
            // A page without locality has an id of its own kind, which no locality shares
            meteoID = MeteoID("0-" + javaClass.simpleName)
        }
    }

    fun getLocalidad(): Locality? = localidad

    fun isFixed(): Boolean = fixed

    /**
     * Reads the source locality, not the inherited meteoID: a page without a locality gets null
     * here, although its meteoID holds the "0-" id.
     */
    fun getMeteoId(): MeteoID? = localidad?.meteoID

    /** The page has no forecast yet, or the one it has has run out. */
    fun needsRefresh(): Boolean = localidad != null && isPredExpired()

    /** The observation station of the locality, whose current conditions the page shows. */
    fun getObservationId(): Int? = wsa

    fun isShown(): Boolean = shown

    /**
     * shown only ever turns true; nothing in this class resets it.
     */
    fun markShown() {
        shown = true
    }
}
