/*
 * Declares the Preferences DataStore named alert_cache, created once per process and reachable
 * from any Context.
 */
package com.obvavia.datoskit.util.storage.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStoreAlert: DataStore<Preferences> by preferencesDataStore(name = "alert_cache")
