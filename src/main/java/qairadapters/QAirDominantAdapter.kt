/*
 * Gson deserializer for QAirDominant that accepts either a bare name or a full object, reading
 * each field only when it is a JSON primitive.
 */
package qairadapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.obvavia.datoskit.qair.model.QAirDominant
import java.lang.reflect.Type

/**
 * Reads a dominant pollutant {nombre, concentracion, valor, nivel}. A bare string is taken as the
 * name alone; nombre and nivel default to "" and 0 so the non-null fields are never left null.
 */
class QAirDominantAdapter : JsonDeserializer<QAirDominant> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): QAirDominant? {
        // Any primitive, numbers and booleans included, becomes the name as its string text: "NO2"
        // gives QAirDominant("NO2", null, null, 0).
        if (json.isJsonPrimitive) return QAirDominant(json.asString, null, null, 0)
        // Arrays, and a JSON null if one reaches here, give null.
        if (!json.isJsonObject) return null
        val obj = json.asJsonObject
        // Optional fields that are missing stay null, and only nombre and nivel take defaults.
        return QAirDominant(
            obj.get("nombre")?.takeIf { it.isJsonPrimitive }?.asString ?: "",
            obj.get("concentracion")?.takeIf { it.isJsonPrimitive }?.asDouble,
            obj.get("valor")?.takeIf { it.isJsonPrimitive }?.asInt,
            obj.get("nivel")?.takeIf { it.isJsonPrimitive }?.asInt ?: 0
        )
    }
}
