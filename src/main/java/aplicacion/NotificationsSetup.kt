/*
 * Reads getLocalidadActual from the PreferenciasStore instance and writes that value unchanged
 * through setTBarraMeteoId; nothing else is stored or scheduled here.
 */
package aplicacion

import android.content.Context
import config.PreferenciasStore

/**
 * Ajustes de las notificaciones al concederse el permiso: la notificación de la barra sigue a la
 * localidad actual, la misma que se guarda para las notificaciones.
 */
class NotificationsSetup(private val context: Context) {
    fun configure() {
        val dataStore = PreferenciasStore.getInstance(context)
        dataStore.setTBarraMeteoId(dataStore.getLocalidadActual())
    }
}
