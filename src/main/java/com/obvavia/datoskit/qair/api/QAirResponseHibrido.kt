package com.obvavia.datoskit.qair.api

import com.google.gson.annotations.SerializedName
import com.obvavia.datoskit.qair.model.QAirHour
import com.obvavia.datoskit.qair.model.QAirDay
import com.obvavia.datoskit.qair.model.QAirLeyend
import com.obvavia.datoskit.qair.model.QAirSource
import com.obvavia.datoskit.qair.model.QAirTemporalidad

/**
 * Same fields as QAirResponseForecast. dias is var because QAirRepository replaces it with an
 * empty list when the response is not ok.
 */
class QAirResponseHibrido : QAirResponseGeneric {

    constructor(
            uid: String,
            zona: String,
            notificaciones: Any,
            temporalidad: QAirTemporalidad?,
            dias: ArrayList<QAirDay>,
            fuente: ArrayList<QAirSource>,
            leyenda: QAirLeyend
    ) : super() {
        this.uid = uid
        this.zona = zona
        this.notificaciones = notificaciones
        this.temporalidad = temporalidad
        this.dias = dias
        this.fuente = fuente
        this.leyenda = leyenda
    }
    @SerializedName("uid")
    private val uid: String

    @SerializedName("zona")
    val zona: String

    @SerializedName("notificaciones")
    private val notificaciones: Any

    /**
     * The only nullable field. It hashes as 0 when null.
     */
    @SerializedName("temporalidad")
    val temporalidad: QAirTemporalidad?

    @SerializedName("dias")
    override var dias: ArrayList<QAirDay>

    @SerializedName("fuente")
    val fuente: ArrayList<QAirSource>

    @SerializedName("leyenda")
    val leyenda: QAirLeyend

    /**
     * The first day's hour under way now: the last one that has already started.
     */
    val currentHour: QAirHour?
        get() = dias.firstOrNull()?.horas?.lastOrNull { it.utime <= System.currentTimeMillis() }

    /**
     * Matches only another QAirResponseHibrido, never a forecast with identical fields.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }

        if (!(o is QAirResponseHibrido)) {
            return false
        }

        if (this.uid != o.uid) {
            return false
        }

        if (this.zona != o.zona) {
            return false
        }

        if (this.notificaciones != o.notificaciones) {
            return false
        }

        if (this.temporalidad != o.temporalidad) {
            return false
        }

        if (this.dias != o.dias) {
            return false
        }

        if (this.fuente != o.fuente) {
            return false
        }

        if (this.leyenda != o.leyenda) {
            return false
        }

        return true
    }

    /**
     * Hashes the same seven fields equals compares, so equal entries hash equally. Changing dias
     * after the object is placed in a hashed collection alters its hash.
     */
    override fun hashCode(): Int {
        var result = uid.hashCode()
        result = 31 * result + zona.hashCode()
        result = 31 * result + notificaciones.hashCode()
        result = 31 * result + (temporalidad?.hashCode() ?: 0)
        result = 31 * result + dias.hashCode()
        result = 31 * result + fuente.hashCode()
        result = 31 * result + leyenda.hashCode()
        return result
    }

    override fun toString(): String {
        var result = "QAirResponseHibrido("
        result += "uid=${uid}, "
        result += "zona=${zona}, "
        result += "notificaciones=${notificaciones}, "
        result += "temporalidad=${temporalidad}, "
        result += "dias=${dias}, "
        result += "fuente=${fuente}, "
        result += "leyenda=${leyenda}"
        result += ")"
        return result
    }

}
