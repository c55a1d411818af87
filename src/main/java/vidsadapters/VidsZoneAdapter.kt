/*
 * Gson deserializer that turns a JSON object of id/name strings into a VidsZone map. A lone
 * "zones" wrapper is unwrapped first, and input that is not an object yields null.
 */
package vidsadapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.obvavia.datoskit.vids.model.VidsZone
import java.lang.reflect.Type

/**
 * The zones come as an object of id/name pairs ({"1": "Spain", ...}).
 */
class VidsZoneAdapter : JsonDeserializer<VidsZone> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): VidsZone? {
        if (!json.isJsonObject) return null
        var obj = json.asJsonObject
        // also accepts the form written by the cache, {"zones": {...}}
        obj.get("zones")?.takeIf { it.isJsonObject && obj.size() == 1 }?.let { obj = it.asJsonObject }
        val zones = HashMap<String, String>()
        // Entries whose value is not a primitive are skipped silently. A value like true or 7 is
        // stored as "true" or "7".
        for ((key, value) in obj.entrySet()) {
            if (value.isJsonPrimitive) zones[key] = value.asString
        }
        return VidsZone(zones)
    }
}
