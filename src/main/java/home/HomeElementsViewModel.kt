/*
 * Turns a list of localities into the rows of the home list: an optional Home row, one row per
 * locality, and an optional Last row. It publishes them through LiveData. The init block builds
 * the rows on viewModelScope. updateLocalidades replaces the localities and rebuilds, reusing the
 * same row list instance each time.
 */
package home

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import aplicacion.TiempoListAdapter.ListItem
import config.PreferenciasStore
import kotlinx.coroutines.launch
import localidad.Locality

class HomeElementsViewModel(localidades: ArrayList<Locality>) : ViewModel() {

    private var localidades: ArrayList<Locality> = localidades
    private val elementos: ArrayList<ListItem> = ArrayList()

    @get:JvmName("elementosLiveDataHolder") private val elementosLiveData by lazy {
        MutableLiveData<ArrayList<ListItem>>()
    }

    fun getElementos(): ArrayList<ListItem> {
        return elementos
    }

    fun getElementosLiveData() : MutableLiveData<ArrayList<ListItem>> {
        return elementosLiveData
    }

    init {
        reload()
    }

    private fun reload() {
        viewModelScope.launch {
            val jDataStore = PreferenciasStore.getInstance()
            // A missing preferences store counts as visible, so both rows show unless a preference
            // is explicitly false.
            if (jDataStore?.isHomeVisible != false) {
                elementos.add(ListItem.HomeItem())
            }
            for (localidad in localidades) {
                elementos.add(ListItem.LocalidadItem(localidad))
            }
            if (jDataStore?.isLastVisible != false) {
                elementos.add(ListItem.LastItem())
            }

            elementosLiveData.setValue(elementos)
        }
    }

    fun getLocalidades() : ArrayList<Locality> {
        return localidades
    }

    /**
     * The held locality list is cleared and refilled in place, so the list given to the
     * constructor changes too. The rows are cleared before the asynchronous rebuild appends to
     * them.
     */
    fun updateLocalidades(localidades: List<Locality>) {
        elementos.clear()

        this.localidades.clear()
        this.localidades.addAll(localidades)

        reload()
    }
}
