/*
 * Gson deserializer for QAirLeyend that passes both nested styles back to the context, so
 * whichever adapter is set for QAirStyle parses them.
 */
package qairadapters

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.obvavia.datoskit.qair.model.QAirLeyend
import com.obvavia.datoskit.qair.model.QAirStyle
import java.lang.reflect.Type

/**
 * Reads the colour legend {contaminantes, polenes}; a missing contaminantes becomes an empty style.
 */
class QAirLeyendAdapter : JsonDeserializer<QAirLeyend> {
    override fun deserialize(json: JsonElement, typeOfT: Type, context: JsonDeserializationContext): QAirLeyend? {
        if (!json.isJsonObject) return null
        val obj = json.asJsonObject
        val contaminantes: QAirStyle? = obj.get("contaminantes")?.let { context.deserialize(it, QAirStyle::class.java) }
        // polenes stays null when absent, unlike contaminantes.
        val polenes: QAirStyle? = obj.get("polenes")?.let { context.deserialize(it, QAirStyle::class.java) }
        // Two empty lists stand in for a missing contaminantes, and for an explicit JSON null,
        // which context.deserialize turns into null.
        return QAirLeyend(contaminantes ?: QAirStyle(ArrayList(), ArrayList()), polenes)
    }
}
