package temas

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

/** DataStore compartido para almacenar los logros del usuario. */
val Context.dataStoreLogros: DataStore<Preferences>
    by preferencesDataStore(name = "logros_db")
