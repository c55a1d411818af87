/*
 * Builds the ordered rows of one forecast day's hourly list in a coroutine launched from init, and
 * publishes them through a LiveData that insertElemento and removeElemento then edit in place. The
 * build runs in stages. First come an optional day header, an optional earlier-hours row and the
 * hour rows. Next, sunrise and sunset markers are slotted among the hour rows by comparing times.
 * Chart, separator and footer rows close the list. The horas getter reads the hour forecasts back
 * out of whatever list is currently published.
 */
package hora

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import aplicacion.AdapterHora.ListaElemento
import aplicacion.AdapterHora.ListaElemento.ItemAnteriores
import aplicacion.AdapterHora.ListaElemento.ItemDia
import aplicacion.AdapterHora.ListaElemento.ItemGrafica
import aplicacion.AdapterHora.ListaElemento.ItemHora
import aplicacion.AdapterHora.ListaElemento.ItemPie
import aplicacion.AdapterHora.ListaElemento.ItemPuesta
import aplicacion.AdapterHora.ListaElemento.ItemSalida
import aplicacion.AdapterHora.ListaElemento.ItemSeparador
import aplicacion.HorasActivity
import config.PreferenciasStore
import kotlinx.coroutines.launch
import localidad.LocalityForecast
import prediccion.HourForecast

class HoraAdapterViewModel(context: HorasActivity, localidadViewModel: LocalityForecast, diaIndex: Int, scrollHoras: Int): ViewModel() {

    /**
     * Created on first use with no value. Until inicializaCeldas publishes its list,
     * insertElemento and removeElemento do nothing and horas returns empty.
     */
    private val elementosLazy by lazy {
        createElementosLiveData()
    }
    val elementos: MutableLiveData<ArrayList<ListaElemento>>
        get() = elementosLazy
    /**
     * Collects each ItemHora's forecast in list order and skips all other row types; the !! throws
     * if an ItemHora holds a null hora.
     */
    val horas: ArrayList<HourForecast>
        get() {
            val answer = ArrayList<HourForecast>()
            elementos.value?.let {
                for (elem in it) {
                    if (elem is ItemHora) {
                        answer.add(elem.hora!!)
                    }
                }
            }
            return answer
        }

    init {
        inicializaCeldas(context, localidadViewModel, diaIndex, scrollHoras)
    }

    private fun createElementosLiveData(): MutableLiveData<ArrayList<ListaElemento>> {
        return MutableLiveData()
    }
    /**
     * Inserts into the published list object itself, then posts that same instance; index must lie
     * in 0..size or add throws IndexOutOfBoundsException.
     */
    fun insertElemento(elemento: ListaElemento, index: Int) {
        elementos.value?.let {
            it.add(index, elemento)
            elementos.postValue(it)
        }
    }
    /**
     * Rows are assembled in a local list and published once at the end, so observers never see a
     * partial build. With no prediction for diaIndex, the published list is empty.
     */
    fun inicializaCeldas(context: HorasActivity, localidadViewModel: LocalityForecast, diaIndex: Int, scrollHoras: Int) {
        viewModelScope.launch {
            val elementos: ArrayList<ListaElemento> =ArrayList()

            val diaViewModel = localidadViewModel?.getPrediction(diaIndex)

            if (diaViewModel != null) {
                /**
                 * aqui añadir elementos que faltan dentro de la lista hardcoded
                 */

                if (diaIndex == 0 || diaIndex == 1 || diaIndex == 2) {
                    if (diaViewModel.hours.size == 24) {
                        // The day header is added only for the first three days that have 24
                        // hours, and only when dawnTime and dusk are non-zero and sunset or
                        // sunrise is non-zero.
                        if (diaViewModel.dawnTime.toInt() == 0 || diaViewModel.dusk.toInt() == 0 || (diaViewModel.sunset.toInt() == 0 && diaViewModel.sunrise.toInt() == 0)) {
                            // no añadir ni día ni noche
                        } else {
                            elementos.add(ItemDia())
                        }
                    }
                }

                val horaActual = localidadViewModel.currentHour

                val posicionHoraActual = elementos.size

                // With no current hour no hour rows are added, so every sun-marker pass below
                // finds nothing and only the closing rows are appended.
                if(horaActual == null) {

                } else {
                    if (diaIndex == 0 && diaViewModel.hours.size == 24) {
                        // The earlier-hours row is added for today unless the last hour's index
                        // equals the current hour's position.
                        if (diaViewModel.hours.last().index != horaActual.posHora) {
                            elementos.add(ItemAnteriores())
                        }
                        var posInicio = diaViewModel.indexOfHour(horaActual)
                        // Caps the start at position 13 so at least 11 hours are shown; e.g. a
                        // current hour at position 20 yields rows for positions 13 to 23.
                        if (posInicio > 13) {
                            posInicio = 13
                        }

                        val horasRestantes = diaViewModel.hours.subList(posInicio,diaViewModel.hours.size)
                        for (hora in horasRestantes) {
                            val horaViewModel = ItemHora()
                            horaViewModel.hora = hora
                            elementos.add(horaViewModel)
                        }
                    } else {
                        // Later days, or today without exactly 24 hours, list every hour.
                        for (hora in diaViewModel.hours) {
                            val horaViewModel = ItemHora()
                            horaViewModel.hora = hora
                            elementos.add(horaViewModel)
                        }
                    }
                }

                // Relies on ListaElemento equality. Taken before any marker is inserted, this flag
                // later blocks a marker whose first later hour is more than 3600 past the sun
                // time.
                val mostrarAnteriores = elementos.contains(ItemAnteriores())

                /**
                 * Mirar salida del sol y alba, y anyadir items
                 */
                var aParir = true

                if (!elementos.contains(ItemSalida())) {
                    if (diaViewModel.sunriseOrDusk != 0L) {
                        // Loops over a shallow copy so inserting into elementos does not disturb
                        // iteration. Any hour before sunriseOrDusk clears aParir, so ItemSalida
                        // goes in at each crossing to an hour at or after it. For example, times
                        // 100, 200, 300 with sunriseOrDusk 250 insert the marker at the snapshot
                        // index of the 300 row.
                        val elementosClonados = elementos.clone() as ArrayList<*>
                        for (index in 0 until elementosClonados.size) {
                            val elem = elementosClonados[index]
                            if (elem is ItemHora) {
                                if (elem.hora != null) {
                                    val horaViewModel = elem.hora as HourForecast
                                    if (horaViewModel.time < diaViewModel.sunriseOrDusk) {
                                        aParir = false
                                    } else {
                                        if (!aParir) {
                                            elementos.add(index, ItemSalida())
                                            aParir = true
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                /**
                 * Mirar salida del sol y alba, y anyadir items
                 */
                if (!elementos.contains(ItemSalida())) {
                    // Runs only when the first pass inserted nothing, e.g. every hour row is
                    // already past sunriseOrDusk. The marker goes before the first hour later than
                    // sunriseOrDusk, unless the earlier-hours row is shown and the gap exceeds
                    // 3600. For example, a first hour at 5000 with sunriseOrDusk 1000 gives a gap
                    // of 4000, so no marker.
                    if (diaViewModel.sunriseOrDusk != 0L) {
                        val elementosClonados = elementos.clone() as ArrayList<*>
                        for (index in 0 until elementosClonados.size) {
                            val elem = elementosClonados[index]
                            if (elem is ItemHora) {
                                if (elem.hora != null) {
                                    val horaViewModel = elem.hora as HourForecast
                                    if (diaViewModel.sunriseOrDusk < horaViewModel.time) {
                                        if (horaViewModel.time - diaViewModel.sunriseOrDusk > 3600 && mostrarAnteriores) {
                                            break
                                        }
                                        if (index == 1) {
                                            elementos.add(index, ItemSalida())
                                            break
                                        }
                                        elementos.add(index, ItemSalida())
                                        break
                                    }
                                }
                            }
                        }
                    }
                }

                /**
                 * Mirar salida del sol y alba, y anyadir items
                 */
                aParir = true
                // Ends the next loop holding the forecast of the last hour row visited, which the
                // append fallback compares against.
                var horaViewModel: HourForecast? = null
                if (!elementos.contains(ItemPuesta())) {
                    if (diaViewModel.sunsetOrDawn != 0L) {
                        // Same crossing rule as the first sunrise pass, applied to sunsetOrDawn
                        // with ItemPuesta.
                        val elementosClonados = elementos.clone() as ArrayList<*>
                        for (index in 0 until elementosClonados.size) {
                            val elem = elementosClonados[index]
                            if (elem is ItemHora) {
                                if (elem.hora != null) {
                                    horaViewModel = elem.hora as HourForecast
                                    if (horaViewModel.time < diaViewModel.sunsetOrDawn) {
                                        aParir = false
                                    } else {
                                        if (!aParir) {
                                            elementos.add(index, ItemPuesta())
                                            aParir = true
                                        }
                                    }
                                }
                            }
                        }
                    }
                }

                /**
                 * Mirar salida del sol y alba, y anyadir items
                 */
                if (!elementos.contains(ItemPuesta())) {
                    if (diaViewModel.sunsetOrDawn != 0L) {
                        // Appends ItemPuesta after the hour rows when sunsetOrDawn lies after the
                        // last hour row's time but before endTime; horaViewModel is null only if
                        // no hour row was visited.
                        if(horaViewModel!=null) {
                            if (diaViewModel.sunsetOrDawn > horaViewModel.time && diaViewModel.sunsetOrDawn < diaViewModel.endTime) {
                                elementos.add(ItemPuesta())
                            }
                        }
                    }
                }

                /**
                 * Mirar salida del sol y alba, y anyadir items
                 */
                if (!elementos.contains(ItemPuesta())) {
                    if (diaViewModel.sunsetOrDawn != 0L) {
                        val elementosClonados = elementos.clone() as ArrayList<*>
                        for (index in 0 until elementosClonados.size) {
                            val elem = elementosClonados[index]
                            if (elem is ItemHora) {
                                if (elem.hora != null) {
                                    val horaViewModel = elem.hora as HourForecast
                                    // Last fallback: inserts before the first later hour, as the
                                    // second sunrise pass does, except that a row at index 0 is
                                    // never used.
                                    if (diaViewModel.sunsetOrDawn < horaViewModel.time && index > 0) {
                                        if (horaViewModel.time - diaViewModel.sunsetOrDawn > 3600 && mostrarAnteriores) {
                                            break
                                        }
                                        if (index == 1) {
                                            elementos.add(index, ItemPuesta())
                                            break
                                        }
                                        elementos.add(index, ItemPuesta())
                                        break
                                    }
                                }
                            }
                        }
                    }
                }

                PreferenciasStore.getInstance(context)
                elementos.add(ItemGrafica())
                elementos.add(ItemSeparador())
                elementos.add(ItemPie())
            }
            // setValue is allowed here because viewModelScope dispatches on the main thread.
            elementosLazy.setValue(elementos)
        }
    }
    /**
     * Removes the first equal row if present and posts the same list either way, so observers are
     * notified even when nothing was removed.
     */
    fun removeElemento(elemento: ListaElemento) {
        elementos.value?.let {
            if(it.contains(elemento)) {
                it.remove(elemento)
            }
            elementos.postValue(it)
        }
    }
}
