/*
 * Gson deserializer that turns a JSON object of id/name strings into a VidsType map. It first
 * unwraps a "types" object only when that is the sole key, so both input forms give the same map.
 * Any input that is not an object gives null.
 */
package vidsadapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.obvavia.datoskit.vids.model.VidsType
import java.lang.reflect.Type

/**
 * The video types come as an object of id/name pairs ({"1": "Forecast", ...}).
 */
class VidsTypeAdapter : JsonDeserializer<VidsType> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): VidsType? {
        if (!json.isJsonObject) return null
        var obj = json.asJsonObject
        // also accepts the form written by the cache, {"types": {...}}
        obj.get("types")?.takeIf { it.isJsonObject && obj.size() == 1 }?.let { obj = it.asJsonObject }
        val types = HashMap<String, String>()
        // Only primitive values are kept, so nested objects, arrays and JSON null are dropped.
        // Numbers become their string form: {"3": 5} gives "3" to "5".
        for ((key, value) in obj.entrySet()) {
            if (value.isJsonPrimitive) types[key] = value.asString
        }
        return VidsType(types)
    }
}
