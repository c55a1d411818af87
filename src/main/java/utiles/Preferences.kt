/*
 * Gives the older screens one shared settings object. General settings go through
 * PreferenciasStore, while viewer-only flags and indexes live in the private SharedPreferences
 * file named visores. getInstance builds the object once from the application context and then
 * returns that same object whatever context is passed later. Writes to visores use apply, so a new
 * value reads back at once while the disk write finishes in the background.
 */
package utiles

import android.content.Context
import android.content.SharedPreferences
import config.PreferenciasStore
import localidad.MeteoID

/**
 * Settings of the older screens. Those the program keeps too are read from and written to
 * PreferenciasStore; the ones only these screens use (the map and satellite viewers' choices and
 * hints) are kept in their own file.
 */
class Preferences private constructor(context: Context) {

    private val store: PreferenciasStore = PreferenciasStore.getInstance(context)
    /**
     * The keys kept here are satelite, expertoMapa, expertoSatelite, radar, capaSatelite and
     * sugerenciaPinch. Unset booleans read as false, and unset indexes read as 0, the first entry.
     */
    private val visores: SharedPreferences = context.getSharedPreferences("visores", Context.MODE_PRIVATE)

    /**
     * Reloads the stored settings, so a value another screen has changed is read here.
     */
    fun refresh() = store.refresh()

    /**
     * Set when an update brings news to show once, on the next start.
     */
    fun isUpdatePending(): Boolean = store.updateScreen

    fun setUpdatePending(pendiente: Boolean) = store.setUpdateScreen(pendiente)

    /**
     * Counts one more visit, as the main screen does each time it comes back.
     */
    fun onAppResumed() = store.registraAcceso()

    /**
     * The locality the main screen opens on.
     */
    fun setMeteoId(meteoId: MeteoID) = store.setLocalidadActual(meteoId)

    fun getMapType(): Int = store.tipoMapa

    fun setMapType(tipo: Int) = store.setTipoMapa(tipo)

    fun isSatellite(): Boolean = visores.getBoolean("satelite", false)

    fun setSatellite(satelite: Boolean) = visores.edit().putBoolean("satelite", satelite).apply()

    /**
     * The map viewer adds its one step to the EXPERT achievement once per device.
     */
    fun hasShownExpertHint(): Boolean = visores.getBoolean("expertoMapa", false)

    fun setShownExpertHint(visto: Boolean) = visores.edit().putBoolean("expertoMapa", visto).apply()

    /**
     * The satellite viewer adds its one step to the EXPERT achievement once per device.
     */
    fun isSatelliteVisited(): Boolean = visores.getBoolean("expertoSatelite", false)

    fun setSatelliteVisited(visitado: Boolean) = visores.edit().putBoolean("expertoSatelite", visitado).apply()

    /**
     * Index of the radar shown first, in the server's radar list.
     */
    fun getDefaultRadar(): Int = visores.getInt("radar", 0)

    fun setDefaultRadar(radar: Int) = visores.edit().putInt("radar", radar).apply()

    /**
     * Index of the satellite layer shown first, in the downloaded list.
     */
    fun getSatelliteLayer(): Int = visores.getInt("capaSatelite", 0)

    fun setSatelliteLayer(capa: Int) = visores.edit().putInt("capaSatelite", capa).apply()

    fun hasSeenPinchHint(): Boolean = visores.getBoolean("sugerenciaPinch", false)

    fun setPinchHintSeen(visto: Boolean) = visores.edit().putBoolean("sugerenciaPinch", visto).apply()

    /**
     * Day of the year the warnings were last seen.
     */
    fun setDayOfYear(dia: Int) = store.setAlertLastDay(dia)

    companion object {
        private var instance: Preferences? = null

        @JvmStatic
        fun getInstance(context: Context): Preferences {
            if (instance == null) {
                // The application context lives as long as the process, so the kept instance holds
                // on to no activity.
                instance = Preferences(context.applicationContext)
            }
            return instance!!
        }
    }
}
