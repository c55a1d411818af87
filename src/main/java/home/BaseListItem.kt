package home

import localidad.Locality

/**
 * Base of the pager items. A locality item stands for its locality: it starts with that
 * locality's data (so catalogue lookups by meteoID and the forecast calls work on the item), and
 * getLocalidad gives the locality itself back. The fixed home and last pages have none.
 */
abstract class BaseListItem(private val localidad: Locality?, val fixed: Boolean) : Locality() {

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
        }
    }

    fun getLocalidad(): Locality? {
        return localidad
    }
}
