/*
 * Builds and holds the ordered list of home sections for one locality forecast, and publishes it
 * through LiveData for the RecyclerView adapters. The init block starts the build in
 * viewModelScope. The order comes from the remote event config, or from the default sections when
 * the config is empty. buildCeldas then drops sections the device or user preferences disable.
 * Afterwards, callers can edit the published list in place through replaceElementoAt and
 * moveEleccionToEnd, and notifyItemsChanged refreshes the forecast-driven rows. The main and
 * secondary adapters and the ready flag are plain holders that callers set and read.
 */
package home

import aplicacion.AdapterLocalidad
import aplicacion.AdapterLocalidad.SectionType
import aplicacion.TiempoActivity
import aplicacion.TiempoListAdapter.ListItem
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.RecyclerView
import config.PreferenciasStore
import eventos.EventConfig
import kotlinx.coroutines.launch
import localidad.LocalityForecast
import org.json.JSONArray
import profile.Profile

class HomeAdapterViewModel(context: TiempoActivity, localidadViewModel: LocalityForecast) : ViewModel() {

    /**
     * The delegated private property would compile to a JVM getter named getLiveData, which would
     * clash with the public getLiveData() below, so the getter is renamed. The value stays null
     * until inicializaCeldas publishes a list.
     */
    @get:JvmName("liveDataHolder") private val liveData by lazy {
        MutableLiveData<ArrayList<SectionType>>()
    }

    private var mainAdapter: RecyclerView.Adapter<*>? = null
    private var secondaryAdapter: RecyclerView.Adapter<*>? = null
    /**
     * Nothing here sets this flag; it changes only through setReady, and isLoading is its
     * negation.
     */
    private var isReady = false

    init {
        inicializaCeldas(context, localidadViewModel)
    }

    fun isReady() : Boolean {
        return isReady
    }

    /**
     * The page is loading until its sections are marked ready.
     */
    fun isLoading() : Boolean {
        return !isReady
    }

    fun getAdapter() : RecyclerView.Adapter<*>? {
        return mainAdapter
    }

    fun getSecondaryAdapter() : RecyclerView.Adapter<*>? {
        return secondaryAdapter
    }

    fun setSecondaryAdapter(adapter: RecyclerView.Adapter<*>?) {
        secondaryAdapter = adapter
    }

    fun setAdapter(adapter: RecyclerView.Adapter<*>?) {
        mainAdapter = adapter
    }

    fun setReady(ready: Boolean) {
        isReady = ready
    }

    /**
     * The element is first removed wherever an equal element sits, then inserted at i, and the
     * same list instance is reassigned to wake observers. For example, [A, B, C] with C at 0 gives
     * [C, A, B]. An i larger than the size after removal makes add throw. Nothing happens before
     * the list is first published.
     */
    fun replaceElementoAt(elemento: SectionType, i: Int) {
        val values = getLiveData().value
        values?.let {
            if (values.contains(elemento)) {
                values.remove(elemento)
            }
            values.add(i, elemento)
            getLiveData().value = values
        }
    }

    fun getLiveData(): MutableLiveData<ArrayList<SectionType>> {
        return liveData
    }

    /**
     * Looks up the current, daily and minicarousel rows by equality with fresh instances and
     * refreshes only those found. Index -1 means absent and is skipped. Any exception from the
     * adapter is swallowed, so one bad row does not stop the others.
     */
    fun notifyItemsChanged(adapterLocalidad: AdapterLocalidad) {
        val values = getLiveData().value
        values?.let {
            val itemsChange = arrayOf(values.indexOf(SectionType.ActualSection()),
                    values.indexOf(SectionType.DiasSection()),
                    values.indexOf(SectionType.MinicarruselSection()))
            for (i in itemsChange.indices) {
                if (itemsChange[i] != -1) {
                    try {
                        adapterLocalidad.notifyItemChanged(itemsChange[i])
                    } catch (ignored: java.lang.Exception) { }
                }
            }
        }
    }

    fun containsElemento(elemento: SectionType): Boolean {
        val values = getLiveData().value
        return values?.contains(elemento) ?: false
    }

    /**
     * The list is built on a coroutine, so callers should observe getLiveData() rather than read
     * it right after construction or after calling this again.
     */
    fun inicializaCeldas(context: TiempoActivity, localidadViewModel: LocalityForecast) {
        viewModelScope.launch {
            // Without a resort the locality has no ski card, as on the config's path.
            val filteredCeldas = SectionType.defaultSections().filter { it !is SectionType.EsquiSection || localidadViewModel.locality.esqui != null }
            var localityCeldas = ArrayList<SectionType>()
            localityCeldas.clear()
            // Without a forecast (pred null), nothing is published and the LiveData keeps its
            // previous value, which may be null.
            localidadViewModel.pred?.let {
                val eventConfig = EventConfig.getInstance()
                val config = eventConfig.getLocalidadOrderV2()

                if (config.length > 0) {
                    val jsonArray = JSONArray(config)
                    for (i in 0 until jsonArray.length()) {
                        val `object` = jsonArray[i]
                        if (`object` is String) {
                            // An "esqui" entry is kept only if the locality, read as a
                            // LocalidadItem, has a resort there. Otherwise its name is blanked
                            // before fromString, so it yields no section through the let below.
                            val o: String = if (`object` == "esqui" && localidadViewModel.locality.esqui == null) {
                                if (localidadViewModel.locality is ListItem.LocalidadItem) {
                                    val item = (localidadViewModel.locality as ListItem.LocalidadItem)
                                    if (item.getLocalidad()?.esqui == null) {
                                        ""
                                    } else {
                                        `object`
                                    }
                                } else {
                                    ""
                                }
                            } else {
                                `object`
                            }
                            var object2 = SectionType.fromString(o)
                            object2?.let {
                                localityCeldas = buildCeldas(it, localityCeldas, context)
                            }
                        }
                    }
                    // indexOf returns -1 for an absent section. So the profile is enabled when the
                    // map follows the chart, or when the map exists and the chart does not.
                    // Example: map 3 and chart 1 enables it; a map dropped for lack of a WebView
                    // gives -1 and does not.
                    if (localityCeldas.indexOf(SectionType.MapasSection()) > localityCeldas.indexOf(SectionType.GraficaSection())) {
                        val profile = Profile.getInstance(context)
                        profile.setEnabled(true)
                    }
                } else {
                    // add default items
                    filteredCeldas.forEach {
                        localityCeldas = buildCeldas(it, localityCeldas, context)
                    }
                }
                // Footer and bottom are appended last on both paths, whatever the config order
                // says.
                localityCeldas.add(SectionType.FooterSection())
                localityCeldas.add(SectionType.BottomSection())
                getLiveData().value = localityCeldas
            }
        }
    }

    /**
     * Appends a fresh instance for the given section and returns the same list it was given. Maps
     * need an installed WebView package; sun, moon and share need their preference switches on.
     */
    private fun buildCeldas(section: SectionType, celdas: ArrayList<SectionType>, activity: TiempoActivity): ArrayList<SectionType> {
        val storeInstance = PreferenciasStore.getInstance(activity)
        when (section) {
            is SectionType.ActualSection -> {
                celdas.add(SectionType.ActualSection())
            }
            is SectionType.MinicarruselSection -> {
                celdas.add(SectionType.MinicarruselSection())
            }
            is SectionType.DiasSection -> {
                celdas.add(SectionType.DiasSection())
            }
            is SectionType.HubSection -> {
                celdas.add(SectionType.HubSection())
            }
            is SectionType.EsquiSection -> {
                celdas.add(SectionType.EsquiSection())
            }
            is SectionType.HitSection -> {
                celdas.add(SectionType.HitSection())
            }
            is SectionType.MapasSection -> {
                if (androidx.webkit.WebViewCompat.getCurrentWebViewPackage(activity) != null) {
                    celdas.add(SectionType.MapasSection())
                }
            }
            is SectionType.GraficaSection -> {
                celdas.add(SectionType.GraficaSection())
            }
            is SectionType.AdLocalitySection -> {

            }
            is SectionType.AqiSection -> {
                celdas.add(SectionType.AqiSection())
            }
            is SectionType.FaseSolSection -> {
                if (storeInstance.isShowSunModule()) {
                    celdas.add(SectionType.FaseSolSection())
                }
            }
            is SectionType.FaseLunaSection -> {
                if (storeInstance.showMoonModule) {
                    celdas.add(SectionType.FaseLunaSection())
                }
            }
            is SectionType.ShareSection -> {
                if (storeInstance.isShowShareModule) {
                    celdas.add(SectionType.ShareSection())
                }
            }
        }
        return celdas;
    }

    /**
     * Edits the published list in place: EleccionSection keeps its index, and the value is
     * reassigned only when that section is present.
     */
    fun moveEleccionToEnd() {
        getLiveData().value?.let { list ->
            if (list.contains(SectionType.EleccionSection())) {
                // re-inserts the item at the same position so observers get notified
                val index = list.indexOf(SectionType.EleccionSection())
                list.remove(SectionType.EleccionSection())
                list.add(index, SectionType.EleccionSection())
                getLiveData().value = list
            }
        }
    }
}
