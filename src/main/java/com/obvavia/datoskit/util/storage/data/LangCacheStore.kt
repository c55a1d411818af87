/*
 * Declares the Preferences DataStore named lang_cache, created once per process and reachable from
 * any Context.
 */
package com.obvavia.datoskit.util.storage.data

import android.content.Context
import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.preferencesDataStore

val Context.dataStoreLang: DataStore<Preferences> by preferencesDataStore(name = "lang_cache")
