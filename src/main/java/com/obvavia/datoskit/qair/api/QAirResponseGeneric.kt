/*
 * Common base for forecast and hybrid entries: subclasses supply the per-day list, and the helpers
 * here pick the hour nearest to now and filter days. Each filter returns a new list and leaves its
 * input unchanged.
 */
package com.obvavia.datoskit.qair.api

import com.obvavia.datoskit.qair.model.QAirDay
import com.obvavia.datoskit.qair.model.QAirHour
import com.obvavia.datoskit.util.TimeZoneRegistry
import java.io.Serializable
import java.time.ZoneId
import java.time.ZonedDateTime

abstract class QAirResponseGeneric : Serializable {

    constructor()

    abstract val dias: ArrayList<QAirDay>

    fun getCurrentHour(): QAirHour? {
        if (dias.isEmpty())
            return null

        var horaActual: QAirHour? = null
        val horas = dias[0].horas
        if (horas.size >= 2) {
            // Half the spacing of the first two hours; the hours are taken as ascending and evenly
            // spaced.
            val intervaloEntreHoras = (horas[1].utime - horas[0].utime) / 2
            val ahora = System.currentTimeMillis()
            // Se recorre hacia atras mientras la hora siga vigente
            horaActual = horas[horas.size - 1]
            // Walks back from the last hour while hour plus half stays after now. For hours 0,
            // 3,600,000 and 7,200,000 with now at 4,000,000, the walk stops at 0, so 3,600,000 is
            // returned.
            for (i in horas.size - 2 downTo 0) {
                if (horas[i].utime + intervaloEntreHoras > ahora) {
                    horaActual = horas[i]
                } else {
                    break
                }
            }
        }
        return horaActual
    }

    /**
     * Filtro dias cuyo valor dominante es nulo.
     */
    fun filterDaysWithData(dias: ArrayList<QAirDay>): ArrayList<QAirDay> {
        // Works on the given list, not the property; a day with a null valor is dropped.
        if (dias.isNotEmpty()) {
            val diasFiltrados = ArrayList<QAirDay>()
            for (dia in dias) {
                if (dia.dominante.contaminante.valor != null) {
                    diasFiltrados.add(dia)
                }
            }
            return diasFiltrados
        }
        return ArrayList()
    }

    /**
     * Filtro dias que ya han pasado.
     */
    fun filterFutureDays(zonaHoraria: String): ArrayList<QAirDay> {
        val ahora = ZonedDateTime.now(
            if (TimeZoneRegistry.getInstance()
                    .containsZoneId(zonaHoraria)
            ) ZoneId.of(zonaHoraria) else ZoneId.systemDefault()
        ).toInstant().toEpochMilli()
        if (dias.isNotEmpty()) {
            val diasFiltrados = ArrayList<QAirDay>()
            for (dia in dias) {
                // An end of zero is dropped; a day ending exactly now is kept.
                if (dia.utime.end.toInt() != 0 && dia.utime.end >= ahora) {
                    diasFiltrados.add(dia)
                }
            }

            return diasFiltrados
        }
        return ArrayList()
    }
}
