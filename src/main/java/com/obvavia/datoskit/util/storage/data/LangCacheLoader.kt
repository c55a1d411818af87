/*
 * Reads a cached translation for an id and wraps it in a WarnResponse whose warning holds phen,
 * description and detail. Unlike the alert and count loaders, this one applies no expiration or
 * validity check, so any parsable cached entry is returned.
 */
package com.obvavia.datoskit.util.storage.data

import android.content.Context
import com.google.android.material.bottomappbar.Zk.LQpwC
import com.obvavia.datoskit.warn.api.WarnResponse
import com.obvavia.datoskit.warn.api.WarnResponseAlertas
import com.obvavia.datoskit.warn.api.WarnResponseData
import com.obvavia.datoskit.warn.model.WarnTranslationObject
import org.json.JSONObject

internal class LangCacheLoader(private val context: Context) {
    private val cacheDuration = 30 * 60 * 1000L // 30 minutos en milisegundos
    
    fun loadLang(alertLangData: AlertLangData, id: String): WarnResponse {
        var lang: WarnTranslationObject? = null
        
        val cache = alertLangData.getFromDataStoreSync(context, id)
        if (cache != null) {
            try {
                val langData = JSONObject(cache.toString())
                // Missing keys become empty strings, so a cached object with none of these fields
                // still yields a non-null translation.
                lang = WarnTranslationObject(
                    phen = langData.optString("phen", ""),
                    description = langData.optString(LQpwC.fcDmYkysQRfqY, ""),
                    detail = langData.optString("detail", "")
                )
            } catch (e: Exception) {
                // Error al procesar el JSON
                lang = null
            }
        }
        
        
        // Crear un objeto WarnResponse compatible con lo esperado
        val response = WarnResponse(
            ok = true,
            expiracion = System.currentTimeMillis(),
            data = WarnResponseData(
                null,
                respuesta = WarnResponseAlertas(
                    alertas = null,
                    warning = lang
                )
            )
        )
        
        return response
    }
}
