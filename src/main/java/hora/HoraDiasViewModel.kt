/*
 * Loads a locality's non-expired day forecasts into one internal list. From init, a coroutine
 * fills it and publishes it via diasLiveData; cargaDias later refills the same list without
 * publishing.
 */
package hora

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import localidad.LocalityForecast
import prediccion.DayForecast

class HoraDiasViewModel(localidadViewModel: LocalityForecast) : ViewModel() {

    private val diasList = ArrayList<DayForecast>()
    private val diasLazy by lazy {
        createDiasLiveData()
    }
    val diasLiveData: MutableLiveData<ArrayList<DayForecast>>
        get() = diasLazy
    /**
     * Returns the backing list itself, so the LiveData value, dias and cargaDias all share one
     * instance.
     */
    val dias: ArrayList<DayForecast>
        get() = diasList

    init {
        inicializaCeldas(localidadViewModel)
    }

    private fun createDiasLiveData(): MutableLiveData<ArrayList<DayForecast>> {
        return MutableLiveData()
    }
    private fun inicializaCeldas(localidadViewModel: LocalityForecast) {

        viewModelScope.launch {

            dias.addAll(localidadViewModel.removeExpiredPredictions())

            diasLiveData.setValue(dias)
        }
    }
    /**
     * True when both lists hold equal elements in the same order, compared with each element's
     * equals.
     */
    fun sameContents(list1: ArrayList<DayForecast>, list2: ArrayList<DayForecast>): Boolean {
        return list1.toArray().contentEquals(list2.toArray())
    }
    fun cargaDias(localidadViewModel: LocalityForecast) {
        diasList.clear()
        diasList.addAll(localidadViewModel.removeExpiredPredictions())
    }
}
