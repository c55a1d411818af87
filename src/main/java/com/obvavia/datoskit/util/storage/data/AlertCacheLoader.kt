/*
 * Rebuilds an alert WarnResponse for one locality id and provider from JSON cached by
 * AlertCacheData, so callers can treat cached data like a server reply. loadAlerts reads the
 * cached array and keeps only alerts with non-negative risk whose stored expiracion is still in
 * the future. It then takes the provider map from the first kept alert and wraps all kept alerts
 * in one WarnDetailDay inside a single alertas entry.
 */
package com.obvavia.datoskit.util.storage.data

import android.content.Context
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obvavia.datoskit.warn.api.WarnResponse
import com.obvavia.datoskit.warn.api.WarnResponseAlertas
import com.obvavia.datoskit.warn.api.WarnResponseData
import com.obvavia.datoskit.warn.api.WarnResponseType
import com.obvavia.datoskit.warn.model.WarnDetailDay
import com.obvavia.datoskit.warn.model.WarnDetailObject
import com.obvavia.datoskit.warn.model.WarnProviderObject
import com.obvavia.datoskit.warn.model.WarnResponseLocality
import com.obvavia.datoskit.warn.model.WarnResponseProviders
import com.obvavia.datoskit.warn.model.WarnResponseWarnings

internal class AlertCacheLoader(private val context: Context) {
    
    private val cacheDuration = 15 * 60 * 1000L // 15 minutos en milisegundos
    
    fun loadAlerts(alertCacheData: AlertCacheData, idFilter: String, provFilter: String): WarnResponse {
        val alerts = arrayListOf<WarnDetailObject>()
        
        val cache = alertCacheData.getFromDataStoreSync(context, idFilter, provFilter)
        if (cache != null) {
            try {
                // Any exception while parsing stops the loop but keeps alerts already added; e.g.
                // a bad images value in the third element returns at most the first two, if they
                // are valid.
                val alertsArray = org.json.JSONArray(cache.toString())
                for (i in 0 until alertsArray.length()) {
                    val alertData = alertsArray.getJSONObject(i)
                    val alert = WarnDetailObject(
                        uid = alertData.optString("uid", ""),
                        idioma = alertData.optString("idioma", ""),
                        id = alertData.optString("id", ""),
                        provider = alertData.optInt("provider", 0),
                        day = alertData.optInt("day", 0),
                        risk = alertData.optInt("risk", 0),
                        phen = alertData.optString("phen", ""),
                        start = alertData.optLong("start", 0),
                        end = alertData.optLong("end", 0),
                        scope = alertData.optString("scope", ""),
                        probability = alertData.optString("probability", ""),
                        description = alertData.optString("description", ""),
                        details = alertData.optString("details", ""),
                        updated = alertData.optString("updated", ""),
                        images = java.util.ArrayList<String>().apply {
                            val imagesString = alertData.optString("images", "")
                            // Images are stored as JSON array text; an empty value or the literal
                            // text null gives an empty list.
                            if (imagesString.isNotEmpty() && imagesString != "null") {
                                val imagesArray = org.json.JSONArray(imagesString)
                                for (j in 0 until imagesArray.length()) {
                                    add(imagesArray.get(j).toString())
                                }
                            }
                        },
                        type = alertData.optInt("type", 0),
                        proveedores = alertData.optString("proveedores", "")
                    )
                    
                    // Solo añadir si las alertas están en estado válido
                    if (alert.risk >= 0) {
                        // A missing expiracion reads as 0, which is always in the past, so such
                        // alerts are dropped; an alert with expiracion equal to now plus 60000
                        // stays visible for one more minute.
                        val expiration = alertData.optLong("expiracion", 0)
                        
                        // Verificar expiración por tiempo
                        if (expiration > System.currentTimeMillis()) {
                            // Alerta válida
                            alerts.add(alert)
                        }
                    }
                }
            } catch (e: Exception) {
                // Error al procesar el JSON
            }
        }
        
        // Procesar proveedores si existen
        val providers: WarnResponseProviders = if (alerts.isNotEmpty() && alerts[0].proveedores != null) {
            // Providers come only from the first kept alert's proveedores JSON; the values on
            // every other alert are ignored.
            try {
                val gson = Gson()
                val type = object : TypeToken<HashMap<Int, WarnProviderObject>>() {}.type
                // A Gson parse error, or a null result failing the cast, falls back to the empty
                // map in the catch below.
                val providerMap = gson.fromJson<Any>(alerts[0].proveedores, type) as HashMap<Int, WarnProviderObject>
                WarnResponseProviders(providerMap)
            } catch (e: Exception) {
                WarnResponseProviders(hashMapOf()) // Si falla el parseo, devolver objeto vacío
            }
        } else {
            WarnResponseProviders(hashMapOf()) // Si no hay proveedores, devolver objeto vacío
        }
        
        // Crear un objeto WarnResponse compatible con lo esperado
        val detailDay = if (alerts.isNotEmpty()) {
            WarnDetailDay(alerts[0].day, alerts[0].risk, alerts)
        } else {
            WarnDetailDay(0, 0, alerts)
        }
        
        // ok is always true and expiracion is the build time, so an empty, expired or unreadable
        // cache still looks like a successful reply with no alerts.
        val response = WarnResponse(
            ok = true,
            expiracion = System.currentTimeMillis(),
            data = WarnResponseData(
                null,
                respuesta = WarnResponseAlertas(
                    alertas = arrayListOf(
                        WarnResponseType(
                            locality = WarnResponseLocality(
                                id = idFilter.toInt(),
                                provider = provFilter.toInt(),
                                null,
                                warnings = WarnResponseWarnings(arrayListOf(detailDay))
                            ),
                            locality_count = null,
                            providers = providers
                        )
                    ),
                    warning = null
                )
            )
        )
        
        return response
    }
}
