/*
 * Rebuilds a locality count response from the JSON cached for an id and provider pair, dropping
 * the count when it is malformed, negative or expired. The result always has ok true, one alertas
 * entry, a null locality and null providers. Only locality_count varies, so callers see a missing
 * or stale count as null rather than as an error.
 */
package com.obvavia.datoskit.util.storage.data

import android.content.Context
import com.obvavia.datoskit.warn.api.WarnResponse
import com.obvavia.datoskit.warn.api.WarnResponseAlertas
import com.obvavia.datoskit.warn.api.WarnResponseData
import com.obvavia.datoskit.warn.api.WarnResponseType
import com.obvavia.datoskit.warn.model.WarnResponseLocalityCount
import org.json.JSONObject

internal class CountCacheLoader(private val context: Context) {
    private val cacheDuration = 30 * 60 * 1000L // 30 minutos en milisegundos
    
    fun loadCount(alertCountData: AlertCountData, idFilter: String, provFilter: String): WarnResponse {
        var conteo: WarnResponseLocalityCount? = null
        val cache = alertCountData.getFromDataStoreSync(context, idFilter, provFilter)
        if (cache != null) {
            try {
                val countData = JSONObject(cache.toString())
                val count = WarnResponseLocalityCount(
                    countData.optInt("id", 0),
                    countData.optInt("provider", 0),
                    countData.optInt("count", 0),
                    countData.optInt("risk", 0)
                )
                
                // Solo añadir si las alertas están en estado válido
                if (count.count >= 0 && count.risk >= 0) {
                    // A missing expiracion reads as 0, which is never in the future, so the count
                    // is dropped; e.g. an expiracion one second before now also yields null.
                    val expiration = countData.optLong("expiracion", 0)
                    
                    // Verificar expiración por tiempo
                    if (expiration > System.currentTimeMillis()) {
                        // Datos válidos
                        conteo = count
                    }
                }
            } catch (e: Exception) {
                // Error al procesar el JSON
                conteo = null
            }
        }
        
        
        // Crear un objeto WarnResponse compatible con lo esperado
        val response = WarnResponse(
            ok = true,
            expiracion = System.currentTimeMillis(),
            data = WarnResponseData(
                null,
                respuesta = WarnResponseAlertas(
                    alertas = arrayListOf(
                        WarnResponseType(
                            locality = null,
                            locality_count = conteo,
                            providers = null
                        )
                    ),
                    warning = null
                )
            )
        )
        
        return response
    }
}
