/*
 * Gson deserializer that flattens a JSON object into the string map held by SrchAds, first
 * unwrapping a lone publicidad wrapper.
 */
package srchadapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.obvavia.datoskit.srch.model.SrchAds
import java.lang.reflect.Type

/**
 * The ad keys come as a flat object of key/value pairs; non-string values keep their JSON text.
 */
class SrchAdsAdapter : JsonDeserializer<SrchAds> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): SrchAds? {
        if (!json.isJsonObject) return null
        var obj = json.asJsonObject
        // also accepts the form written by the cache, {"publicidad": {...}}
        obj.get("publicidad")?.takeIf { it.isJsonObject && obj.size() == 1 }?.let { obj = it.asJsonObject }
        val publicidad = HashMap<String, String>()
        for ((key, value) in obj.entrySet()) {
            // JSON nulls are dropped: {"a": 1, "b": [2], "c": null} gives a="1" and b="[2]".
            if (!value.isJsonNull) publicidad[key] = if (value.isJsonPrimitive) value.asString else value.toString()
        }
        return SrchAds(publicidad)
    }
}
