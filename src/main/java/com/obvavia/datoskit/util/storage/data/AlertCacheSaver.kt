/*
 * Turns the first day of a warning response into cache records and writes them in the background.
 * saveAlerts reads the first alert's days, its expiry and its provider map, strips the filters,
 * and passes the first day's warnings to saveObjeto. If the day list or that day's warnings are
 * empty, it passes one placeholder detail instead, so the filter pair still gets an entry.
 * saveObjeto starts an IO coroutine, maps each detail to a DatosAlerta stamped with the shared
 * filter, day, expiry and provider JSON, and hands the whole list to
 * AlertCacheData.saveToDataStore.
 */
package com.obvavia.datoskit.util.storage.data

import android.content.Context
import com.google.gson.Gson
import com.obvavia.datoskit.util.storage.data.AlertCacheData.DatosAlerta
import com.obvavia.datoskit.warn.api.WarnResponse
import com.obvavia.datoskit.warn.model.WarnDetailObject
import com.obvavia.datoskit.warn.model.WarnProviderObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AlertCacheSaver(
    val context: Context
) {
    // region public functions
    fun saveAlerts(alertCacheData: AlertCacheData, response: WarnResponse?, idFilter: String, provFilter: String) {
        // Only the first alert is read, and below only its first day, so any later days in the
        // response are never cached.
        val week = response?.data?.respuesta?.alertas?.get(0)?.locality?.warnings?.days
        val expiracion = response?.expiracion
        val proveedores = response?.data?.respuesta?.alertas?.get(0)?.providers?.providers
        // The leading slash is removed so "/12" and "12" key the same entry. The provider filter
        // must then parse as an Int.
        val idFilterTrim = idFilter.removePrefix("/")
        val provFilterTrim = provFilter.removePrefix("/")

        // A null day list, which includes a null response, saves nothing; an empty list saves a
        // placeholder for day 0 with risk 0.
        week?.let {
            if (week.isNotEmpty()) {
                val day = week[0]
                val dayI = day?.day
                val dayRisk = day?.risk
                // If the first day's warnings list is null, nothing is saved for this call.
                day?.warnings?.also {
                    if (it.isNotEmpty()) {
                        // A missing day number falls back to 0, so it is stored as day 0.
                        saveObjeto(alertCacheData, it, dayI ?: 0, expiracion, proveedores, idFilterTrim, provFilterTrim.toInt())
                    }else{
                        // No warnings for the day: store a placeholder entry
                        saveObjeto(
                            alertCacheData, arrayListOf(WarnDetailObject("", "",
                                idFilterTrim, provFilterTrim.toInt(),
                                    dayI ?: 0, dayRisk ?: 0, "", null, null, null, null, null, null, null,
                                    ArrayList(), 0, null)), dayI ?: 0, expiracion, proveedores, idFilterTrim, provFilterTrim.toInt())
                    }
                }
            }else{
                saveObjeto(
                    alertCacheData, arrayListOf(WarnDetailObject("", "",
                        idFilterTrim, provFilterTrim.toInt(), 0, 0, "", null, null, null, null, null, null, null,
                        ArrayList(), 0, null)), 0, expiracion, proveedores, idFilterTrim, provFilterTrim.toInt())
            }
        }
    }

    fun saveObjeto(alertCacheData: AlertCacheData, objs: ArrayList<WarnDetailObject>, day: Int, expiracion: Long?, proveedores: HashMap<Int, WarnProviderObject>?, idFilter: String, provFilter: Int) {
        // saveObjeto returns at once, so nothing is stored yet when saveAlerts returns.
        GlobalScope.launch(Dispatchers.IO) {
            val dataObjects = ArrayList<DatosAlerta>()

            objs.forEach { obj ->
                var expir = expiracion
                // With no expiry in the response, each record expires at the moment it is built,
                // e.g. the current time in milliseconds.
                if (expir == null) {
                    expir = System.currentTimeMillis()
                }

                val dataObj = DatosAlerta()
                dataObj.setUid(obj.id)
                dataObj.setIdioma(obj.idioma)
                dataObj.setId(idFilter)
                dataObj.setProvider(provFilter)
                dataObj.setDay(day)
                dataObj.setRisk(obj.risk)
                dataObj.setPhen(obj.phen)
                dataObj.setStart(obj.start)
                dataObj.setEnd(obj.end)
                dataObj.setScope(obj.scope)
                dataObj.setProbability(obj.probability)
                dataObj.setDescription(obj.description)
                dataObj.setDetails(obj.details)
                dataObj.setUpdated(obj.updated)
                // The images list is stored as its toString() text, not as JSON.
                dataObj.setImages(obj.images.toString())
                dataObj.setType(obj.type)
                dataObj.setExpiracion(expir)
                val gson = Gson()
                // Every record in the batch carries the same provider map, serialized again for
                // each record; Gson writes a null map as "null".
                dataObj.setProveedores(gson.toJson(proveedores))

                dataObjects.add(dataObj)
            }

            // The whole batch is saved in one call, keyed by the trimmed id and the provider
            // turned back into a string.
            alertCacheData.saveToDataStore(context, dataObjects, idFilter, provFilter.toString())
        }
    }
    // endregion
}
