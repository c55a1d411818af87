/*
 * Exposes one Preferences DataStore, named "preferences_app", through a public Context extension.
 * When the DataStore is first read, SharedPreferencesMigration copies the values from the
 * "tiempo.com" SharedPreferences file into it.
 */
package config

import android.content.Context
import androidx.datastore.core.DataMigration
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.SharedPreferencesMigration
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

private val Context.dataStoreMeteo: DataStore<Preferences> by preferencesDataStore(
    name = "preferences_app",
    produceMigrations = { context ->
        createMigrations(
            context
        )
    }
)

private fun createMigrations(context: Context): List<DataMigration<Preferences>> {
    return listOf(
        SharedPreferencesMigration(context, "tiempo.com"))
}

val Context.getMeteoDataStore: DataStore<Preferences>
    get() = this.dataStoreMeteo
