/*
 * Caches the alert count of one locality for an id/provider pair in the background. saveCount
 * reads the first alert's locality count and the response expiry, strips the leading slash from
 * both filters, and calls saveObjeto only when a count is present. saveObjeto starts an IO
 * coroutine, builds one DatosCount holding the parsed id and provider, the count, the risk and the
 * expiry, and passes it to AlertCountData.saveToDataStore together with the string filters.
 */
package com.obvavia.datoskit.util.storage.data

import android.content.Context
import com.obvavia.datoskit.util.storage.data.AlertCountData.DatosCount
import com.obvavia.datoskit.warn.api.WarnResponse
import com.obvavia.datoskit.warn.model.WarnResponseLocalityCount
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

class AlertCountSaver(
    val context: Context
) {
    // region public functions
    fun saveCount(alertCountData: AlertCountData, response: WarnResponse?, idFilter: String, provFilter: String) {
        val localityCount = response?.data?.respuesta?.alertas?.get(0)?.locality_count
        val expiracion = response?.expiracion
        // With the leading slash removed, both filters must parse as Int inside the coroutine.
        val idFilterTrim = idFilter.removePrefix("/")
        val provFilterTrim = provFilter.removePrefix("/")

        // A null response or a missing locality count saves nothing.
        localityCount?.also {
            saveObjeto(alertCountData, it, expiracion, idFilterTrim, provFilterTrim)
        }
    }

    fun saveObjeto(alertCountData: AlertCountData, obj: WarnResponseLocalityCount, expiracion: Long?, idFilter: String, provFilter: String) {
        GlobalScope.launch(Dispatchers.IO) {
            var expir = expiracion
            // With no expiry, the record expires at the current time in milliseconds.
            if (expir == null) {
                expir = System.currentTimeMillis()
            }

            val dataObj = DatosCount()
            // Both filters are parsed inside the coroutine, so a value that is not a number fails
            // there, not in saveCount.
            dataObj.id = idFilter.toInt()
            dataObj.provider = provFilter.toInt()
            dataObj.count = obj.count
            dataObj.risk = obj.risk
            dataObj.expiracion = expir

            alertCountData.saveToDataStore(context, dataObj, idFilter, provFilter)
        }
    }
    // endregion
}
