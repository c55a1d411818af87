package aplicacion

import android.os.Parcelable
import android.view.ViewGroup
import androidx.core.view.OneShotPreDrawListener
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.ItemHoursBinding
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import hora.HoraDiasDiffCallback
import hora.HoraDiasViewModel
import hora.HoraDiffCallback
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import localidad.LocalityForecast
import prediccion.DayForecast
import java.util.Locale

/**
 * Pager adapter with one page per day. Each page is a vertical RecyclerView of hours with its own
 * AdapterHora. The page count comes from viewModel days, not from the ListAdapter's submitted
 * list.
 */
class AdapterViewPager(
    context: HorasActivity,
    localidadViewModel: LocalityForecast,
    private val startHour: Int,
    var selectedPage: Int
) : ListAdapter<DayForecast, RecyclerView.ViewHolder>(HoraDiffCallback()){

    val activity: HorasActivity = context
    var localidadViewModel: LocalityForecast = localidadViewModel
    private val inflater = activity.layoutInflater
    /**
     * Holds the day list used for page count and tab titles. cargaDias in updateItems replaces it.
     */
    private val viewModel = HoraDiasViewModel(localidadViewModel)
    private var tabLayoutMediator: TabLayoutMediator? = null
    private var recyclerView: RecyclerView? = null

    // Método para actualizar los elementos de la lista
    private fun updateItems(newList: ArrayList<DayForecast>) {
        // Guardar el estado del RecyclerView
        val layoutState = saveLayoutState(viewModel.dias, localidadViewModel.removeExpiredPredictions())

        // Calcular las diferencias entre la nueva lista y la actual
        val diffResult = DiffUtil.calculateDiff(HoraDiasDiffCallback(viewModel.dias, newList.toList()))

        // Cargar los nuevos días en el ViewModel
        viewModel.cargaDias(localidadViewModel)

        // Configurar las pestañas
        setupTabs()

        // Programar un desplazamiento hacia la pestaña seleccionada
        scheduleScrollToTab()

        // Aplicar los cambios en el hilo principal
        CoroutineScope(Dispatchers.Main.immediate).launch {
            // The diff was computed against the days held before cargaDias ran. This block is
            // launched on Dispatchers.Main.immediate, which runs it inline on the main thread, so
            // the updates are dispatched before restoreLayoutState below. Any exception from
            // dispatching is swallowed.
            try {
                // Dipachar las actualizaciones al adaptador
                diffResult.dispatchUpdatesTo(this@AdapterViewPager)
            } catch (e: Exception) {
                // No hacer nada si ocurre una excepción
            }
        }

        // Restaurar el estado del RecyclerView
        restoreLayoutState(layoutState, viewModel.dias, localidadViewModel.removeExpiredPredictions())
    }

    // Método para observar los datos del ViewModel
    fun observeData(accedePostAplicar: Boolean) {
        // Crear el observador con la lógica necesaria para manejar los cambios de datos
        val observer = ViewPagerDataObserver(this, accedePostAplicar)
        // Observar los cambios en el LiveData de la lista de días
        viewModel.diasLiveData.observe(activity, observer)
    }

    // Companion object para contener la lógica de aplicación de cambios de datos
    companion object {
        // Método para manejar la lógica de actualización de datos
        @JvmStatic
        fun applyDataChange(
            instanceRef: AdapterViewPager, // Referencia a la instancia del adaptador
            accedePostAplicar: Boolean, // Indicador de si se debe acceder después de aplicar cambios
            salidaTmp: ArrayList<DayForecast> // Datos temporales de pronósticos
        ) {
            // Verificar si la actividad no está terminando
            if (!instanceRef.activity.isFinishing) {
                // Eliminar predicciones expiradas
                val list = instanceRef.localidadViewModel.removeExpiredPredictions()

                // Actualizar los ítems si se requiere
                if (accedePostAplicar) {
                    // With accedePostAplicar set, items are refreshed here and may be refreshed
                    // once more by one of the checks below.
                    instanceRef.updateItems(list)
                }

                // Verificar si los contenidos son iguales
                if (!instanceRef.viewModel.sameContents(list, salidaTmp)) {
                    // Each refresh check returns right after updating. scheduleScrollToTab at the
                    // end is reached only when none fire, because updateItems schedules its own
                    // scroll.
                    instanceRef.updateItems(list)
                    return
                }

                // Verificar si se necesita refresco de predicción
                if (instanceRef.localidadViewModel.isPredRefreshNeeded) {
                    instanceRef.updateItems(list)
                    return
                }

                // Verificar si se necesita refresco actual
                if (instanceRef.localidadViewModel.isCurrentRefreshNeeded) {
                    instanceRef.updateItems(list)
                    return
                }

                // Programar el desplazamiento a la pestaña correspondiente
                instanceRef.scheduleScrollToTab()
            }
        }

        // Método para aplicar el título de la pestaña
        @JvmStatic
        fun applyTabTitle(tabTitles: ArrayList<String>, tab: TabLayout.Tab, index: Int) {
            // Asignar el título de la pestaña desde la lista de títulos
            tab.text = tabTitles[index]
        }
    }

    // Método para vincular el ViewHolder con los datos
    fun bindHolder(holder: ViewHolder, position: Int)
    {
        // onCreateViewHolder wraps the inflated RecyclerView root, so this cast holds for holders
        // this adapter builds.
        val recyclerView = (holder.itemView as RecyclerView)

        // ScrollToTabRunnable uses this position tag to find the current page with
        // findViewWithTag.
        recyclerView.tag = position
        // A new AdapterHora is built on every bind, and the activity receives the latest one.
        val horaAdapter = AdapterHora(
            activity,
            localidadViewModel,
            position,
            startHour,
            localidadViewModel.timezone,
            localidadViewModel.locality.pais
        )

        activity.setHourAdapter(horaAdapter)
        recyclerView.adapter = horaAdapter

        // This runs only for a positive startHour on the selected page. It scrolls to the first
        // HORA element whose hour is at or after startHour, and ok stops the search after that
        // match. With startHour 15 and hours 13, 14, 15, 16, it scrolls to the element for 15.
        if( startHour > 0 && position == selectedPage) {
            // Asegúrate de que el adaptador es del tipo correcto
            val adapter = (recyclerView.adapter as AdapterHora)
            val elements = adapter.getElementos()
            var ok = true
            for (index in elements.indices) {
                if (ok) {
                    val element = elements[index]
                    if (element is AdapterHora.ListaElemento.ItemHora) {
                        val itemData = element.hora
                        val hour = itemData?.hour?.getHour()
                        if (hour!! >= startHour) {
                            try {
                            recyclerView.scrollToPosition(index)
                            } catch (e: Exception) { }
                            ok = false
                        }
                    }
                }
            }
        }
    }

    // Método para obtener el número de elementos en la lista
    override fun getItemCount(): Int
    {
        // The count follows viewModel.dias, so it changes only after cargaDias.
        return viewModel.dias.size
    }

    // Método para crear un nuevo ViewHolder
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder
    {
        val binding  = ItemHoursBinding.inflate(inflater)

        val view = binding.root
        return ViewHolder(view)
    }

    // Programar el desplazamiento a la pestaña seleccionada
    fun scheduleScrollToTab() {
        val tabToSelect = activity.getExpandedPosition()
        // A negative position means there is no tab to select. The runnable runs once, just before
        // the pager's next draw, after page views are laid out.
        if( tabToSelect > -1 ) {
            val viewPager = activity.getBinding()!!.viewPager
            OneShotPreDrawListener.add(viewPager, ScrollToTabRunnable(viewPager, this@AdapterViewPager, tabToSelect))
        }
    }

    // Configurar las pestañas según los días disponibles
    fun setupTabs() {
        val pattern = activity.resources.getString(R.string.format_dia)
        val tabTitles = ArrayList<String>()

        // Generar los títulos de las pestañas
        for (i in 0 until viewModel.dias.size) {
            val element = viewModel.dias[i]
            var formattedText: String = ""
            // The first two tabs get fixed today and tomorrow labels. Later tabs format the day
            // with the format_dia pattern.
            when (i) {
                0 -> {
                    formattedText = activity.resources.getString(R.string.hoy)
                }
                1 -> {
                    formattedText = activity.resources.getString(R.string.manana)
                }
                else -> {
                    formattedText = element.formatTime(pattern)
                }
            }
            // Locale.ROOT keeps uppercasing independent of the device language.
            val tabTitle = (formattedText).uppercase(Locale.ROOT) // Convertir a mayúsculas
            tabTitles.add(tabTitle)
        }

        // setupTabs runs on every update, so the previous mediator is detached before a new one is
        // attached. Any exception here is swallowed.
        try {
            // Desvincula el TabLayout anterior si existe
            tabLayoutMediator?.detach()

            // Vincular el TabLayout con el ViewPager usando los títulos generados
            val binding = activity.getBinding()!!
            var listener = TabConfigListener(tabTitles)
            // autoRefresh and smoothScroll are false, so the mediator does not rebuild tabs on
            // adapter changes. That is why setupTabs is called again on each update.
            var mediator = TabLayoutMediator(
                binding.tabLayout,
                activity.getBinding()!!.viewPager,
                false,
                false,
                listener
            )
            tabLayoutMediator = mediator
            tabLayoutMediator?.attach()
        } catch (e: Exception) { }

    }

    // ViewHolder que contiene el RecyclerView para mostrar las horas
    inner class ViewHolder(itemView: RecyclerView): RecyclerView.ViewHolder(itemView)
    {
        // Cambiando anchura del recyclerview para evitar problemas con el viewpager2
        init{
            var layoutParams = androidx.viewpager.widget.ViewPager.LayoutParams()

            val layoutManager = LinearLayoutManager(activity, LinearLayoutManager.VERTICAL, false)
            itemView!!.layoutManager = layoutManager
            itemView!!.layoutParams = layoutParams
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)

        this.recyclerView = recyclerView
        // With no item animator, dispatched diff changes are applied without animation.
        this.recyclerView!!.itemAnimator = null

    }

    // Método para saver el estado del RecyclerView
    private fun saveLayoutState(salidaTmp1: ArrayList<DayForecast>, salidaTmp2: ArrayList<DayForecast>): Parcelable? {
        // Scroll state is saved only when the current days and the non-expired list have the same
        // size. Otherwise it returns null and nothing is restored.
        return if( salidaTmp1.size == salidaTmp2.size) {
            // Guardar el estado de desplazamiento del RecyclerView
            recyclerView?.layoutManager?.onSaveInstanceState()
        } else null

    }

    // Método para restaurar el estado del RecyclerView
    private fun restoreLayoutState(layoutState: Parcelable?, salidaTmp1: ArrayList<DayForecast>, salidaTmp2: ArrayList<DayForecast>) {
        // The same size check is repeated, now against the days loaded by cargaDias.
        if( layoutState != null && salidaTmp1.size == salidaTmp2.size ) {
            // Restaurar el estado de desplazamiento del RecyclerView
            recyclerView?.layoutManager?.onRestoreInstanceState(layoutState)
        }

    }

    // Método que se llama cuando se vincula el ViewHolder a los datos en una posición específica
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindHolder(holder as ViewHolder, position)
    }

}
