/*
 * Models one forecast entry of a reply, with its zone, optional time settings, per-day values,
 * sources and legend. It inherits from QAirResponseGeneric the helpers that pick the current hour
 * and filter days. It supplies dias as a read-only property, unlike QAirResponseHibrido, so code
 * holding a forecast can change the list's contents but cannot swap the list. Equality, hash and
 * text form cover every field, including the private ones.
 */
package com.obvavia.datoskit.qair.api

import com.google.gson.annotations.SerializedName
import com.obvavia.datoskit.qair.model.QAirDay
import com.obvavia.datoskit.qair.model.QAirLeyend
import com.obvavia.datoskit.qair.model.QAirSource
import com.obvavia.datoskit.qair.model.QAirTemporalidad
import j0.bUH.XsJyAjqU

class QAirResponseForecast : QAirResponseGeneric {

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

    /**
     * Typed Any, so equals and hashCode rely on whatever runtime object is stored here.
     */
    @SerializedName("notificaciones")
    private val notificaciones: Any

    /**
     * Nullable; hashCode counts a null as 0, and equals treats two nulls as equal.
     */
    @SerializedName("temporalidad")
    val temporalidad: QAirTemporalidad?

    @SerializedName("dias")
    override val dias: ArrayList<QAirDay>

    @SerializedName("fuente")
    val fuente: ArrayList<QAirSource>

    @SerializedName("leyenda")
    val leyenda: QAirLeyend

    /**
     * Compares field by field and returns false at the first mismatch; an instance of another
     * class, including a QAirResponseHibrido with equal fields, is never equal.
     */
    override fun equals(o: Any?): Boolean {
        if (this === o) {
            return true
        }

        if (!(o is QAirResponseForecast)) {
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
     * Folds each field with the factor 31 in declaration order, so reordering the fields changes
     * every hash value.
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
        var result = "QAirResponseForecast("
        result += "uid=${uid}, "
        result += "zona=${zona}, "
        result += "notificaciones=${notificaciones}, "
        result += "temporalidad=${temporalidad}, "
        result += "dias=${dias}, "
        result += "fuente=${fuente}"
        result += XsJyAjqU.akkN
        result += "${leyenda}"
        result += ")"
        return result
    }

}
