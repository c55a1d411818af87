/*
 * Holds one locality's data as read-only properties: identifier, names, numeric code, coordinates
 * and several nullable extras such as zone, JSON data and min/max bounds.
 */
package localidad

import org.json.JSONObject

class Localidad(
    val meteoId: MeteoID,
    val nombre: String,
    val descripcion: String,
    val codigo: Int,
    val bandera: String,
    val latitud: Double,
    val longitud: Double,
    val zona: String?,
    val datosJson: JSONObject?,
    val tipoTexto: String?,
    val claveExtra: String?,
    val minimo: Int?,
    val maximo: Int?)
