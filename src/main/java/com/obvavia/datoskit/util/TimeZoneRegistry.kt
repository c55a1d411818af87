/*
 * Lazily creates one shared registry that copies the runtime's available java.time zone IDs when
 * it is built and answers membership checks against that copy.
 */
package com.obvavia.datoskit.util

import android.icu.util.TimeZone

import java.time.ZoneId

class TimeZoneRegistry {

    private var zoneIds: Set<String> = mutableSetOf()
    private val endpointUrl: String =
        "https://run.mocky.io/v3/your-mock-id"
    private val tzDataVersion: String
    fun containsZoneId(id: String?): Boolean {
        // A null id or an empty set both return false, so "Europe/Madrid" matches only if the
        // runtime listed it.
        return if(zoneIds.isEmpty() || id == null) false else {
            zoneIds.contains(id)
        }
    }
    init {
        zoneIds = ZoneId.getAvailableZoneIds().toSet()
        tzDataVersion = TimeZone.getTZDataVersion()
    }
    companion object {
        private var instance: TimeZoneRegistry? = null
        fun getInstance(): TimeZoneRegistry {
            if (instance == null) {
                instance = TimeZoneRegistry()
            }
            return instance!!
        }
    }
}
