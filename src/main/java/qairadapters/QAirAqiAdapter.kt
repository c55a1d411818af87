/*
 * Gson deserializer for QAirAqi. Each field is read only when it is a JSON primitive, so an array
 * or nested object in a field is ignored instead of throwing.
 */
package qairadapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.obvavia.datoskit.qair.model.QAirAqi
import java.lang.reflect.Type

/**
 * Reads an index object {valor, nivel}; a missing nivel becomes 0 and anything but an object null.
 */
class QAirAqiAdapter : JsonDeserializer<QAirAqi> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): QAirAqi? {
        if (!json.isJsonObject) return null
        val obj = json.asJsonObject
        // valor stays null when it is missing or not a primitive: {"valor": 42} gives QAirAqi(42,
        // 0).
        val valor = obj.get("valor")?.takeIf { it.isJsonPrimitive }?.asInt
        val nivel = obj.get("nivel")?.takeIf { it.isJsonPrimitive }?.asInt ?: 0
        return QAirAqi(valor, nivel)
    }
}
