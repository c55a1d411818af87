/*
 * Restores one viewer mode's last-visited settings into the active viewer settings and chooses the
 * map type from them. The id picks the mode: "mapas", "radar" and "warnings" each have a branch,
 * and any other id is treated as satellite. Each branch copies the stored JSON into visorParams,
 * then sets tipoMapa from its "overlay" key, or from a fixed per-mode default when that key is
 * missing or empty.
 */
package aplicacion

import config.PreferenciasStore
import mapas.TipoMapa
import org.json.JSONObject

class OverlaySaver {
    // Restores the last viewer settings of the given mode and picks its overlay
    fun saveOverlay(id: String, dataStore: PreferenciasStore) {
        when (id) {
            "mapas" -> {
                // JSONObject throws JSONException if the stored string is not valid JSON, and this
                // happens before anything is written to the store.
                val visorParamsMapasJson = JSONObject(dataStore.visorSettingsUltimoVisitadoMapa)
                dataStore.visorParams = visorParamsMapasJson.toString()
                // optString with an empty fallback sends a missing key to the default in the else
                // branch.
                val overlay = visorParamsMapasJson.optString("overlay","")
                if (overlay.isNotEmpty())
                    dataStore.tipoMapa = TipoMapa.fromType(overlay).value
                else
                    dataStore.tipoMapa = TipoMapa.LLUVIA_NUBOSIDAD.value
            }
            "radar" -> {
                val visorParamsRadarJson = JSONObject(dataStore.visorSettingsUltimoVisitadoRadar)
                dataStore.visorParams = visorParamsRadarJson.toString()
                val overlay = visorParamsRadarJson.optString("overlay","")
                if (overlay.isNotEmpty())
                    dataStore.tipoMapa = TipoMapa.fromType(overlay).value
                else
                    dataStore.tipoMapa = TipoMapa.RADAR.value
            }
            "warnings" -> {
                val visorParamsWarningsJson = JSONObject(dataStore.visorSettingsUltimoVisitadoWarnings)
                dataStore.visorParams = visorParamsWarningsJson.toString()
                val overlay = visorParamsWarningsJson.optString("overlay","")
                if (overlay.isNotEmpty())
                    dataStore.tipoMapa = TipoMapa.fromType(overlay).value
                else
                    dataStore.tipoMapa = TipoMapa.WARNINGS.value
            }
            else ->{
                val visorParamsSateliteJson = JSONObject(dataStore.visorSettingsUltimoVisitadoSatelite)
                dataStore.visorParams = visorParamsSateliteJson.toString()
                val overlay = visorParamsSateliteJson.optString("overlay","")
                if (overlay.isNotEmpty())
                    dataStore.tipoMapa = TipoMapa.fromType(overlay).value
                else
                    dataStore.tipoMapa = TipoMapa.RGB.value
            }
        }
    }
}
