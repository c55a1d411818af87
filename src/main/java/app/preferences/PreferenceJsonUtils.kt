/*
 * Merges one key-value pair into a JSON settings string kept in PreferenciasStore. Each method
 * parses the stored string, puts the key and writes the serialised object back. JSONObject.put
 * replaces any earlier value under the same key.
 */
package app.preferences

import config.PreferenciasStore
import eventos.AnalyticsTracker
import mapas.TipoMapa
import org.json.JSONObject

abstract class PreferenceJsonUtils {
    companion object {
        fun putMapParam(
            dataStore: PreferenciasStore,
            key: String,
            value: String
        ) {
            // The current map type picks the target: radar and satellite each have their own
            // stored string, and any other value falls through to the plain map settings.
            if (dataStore.tipoMapa == TipoMapa.RADAR.value) {
                val json = JSONObject(dataStore.visorSettingsUltimoVisitadoRadar)
                json.put(key, value)
                dataStore.setVisorParamsUltimoRadar(json.toString())
            } else if (dataStore.tipoMapa == TipoMapa.SATELITE.value) {
                val json = JSONObject(dataStore.visorSettingsUltimoVisitadoSatelite)
                json.put(key, value)
                dataStore.setVisorParamsUltimoSatelite(json.toString())
            } else {
                val json = JSONObject(dataStore.visorSettingsUltimoVisitadoMapa)
                json.put(key, value)
                dataStore.setVisorParamsUltimoMapa(json.toString())
            }
        }

        fun putEventParam(
            eventsController: AnalyticsTracker,
            preferencias: PreferenciasStore,
            key: String,
            value: String
        ) {
            val visorSettings = preferencias.visorSettings
            // An empty stored string starts a fresh object instead of being parsed.
            val json =
                if (visorSettings.isNotEmpty()) JSONObject(visorSettings) else JSONObject()
            json.put(key, value)
            preferencias.setVisorParams(json.toString())
        }
    }
}
