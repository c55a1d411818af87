/*
 * Gson deserializer that builds WarnResponseProviders from an object keyed by provider id. After
 * unwrapping a lone "providers" object, it hands each value back to Gson's context as a
 * WarnProviderObject and files it under the key parsed as an Int. Input that is not an object
 * yields null.
 */
package warnadapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.obvavia.datoskit.warn.model.WarnProviderObject
import com.obvavia.datoskit.warn.model.WarnResponseProviders
import java.lang.reflect.Type

/**
 * The providers come as an object keyed by provider id ({"1": {name, description, url}, ...});
 * keys that are not numbers are skipped.
 */
class WarnResponseProvidersAdapter : JsonDeserializer<WarnResponseProviders> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): WarnResponseProviders? {
        if (!json.isJsonObject) return null
        var obj = json.asJsonObject
        // also accepts the form written by the cache, {"providers": {...}}
        obj.get("providers")?.takeIf { it.isJsonObject && obj.size() == 1 }?.let { obj = it.asJsonObject }
        val providers = HashMap<Int, WarnProviderObject>()
        for ((key, value) in obj.entrySet()) {
            // toIntOrNull skips keys such as "abc" or "1.5" instead of throwing. "07" parses to 7,
            // so it and "7" share one map entry, and the later one in the object wins.
            val id = key.toIntOrNull() ?: continue
            providers[id] = context.deserialize(value, WarnProviderObject::class.java)
        }
        return WarnResponseProviders(providers)
    }
}
