/*
 * Shows one day's hours as a RecyclerView list whose rows come from a HoraAdapterViewModel built
 * for that day. The init block observes the view model's list with the activity as lifecycle
 * owner, and each new list goes through actualizarElementos, which keeps a private copy and
 * dispatches a DiffUtil result. getItemViewType hands each row's id to onCreateViewHolder, and
 * onBindViewHolder picks the bind call by holder class. The holders share the adapter's state: the
 * one remembered expanded hour, the TextToSpeech built on first use, and the warnings model that
 * the day summary requests once. The footer buttons move the activity's pager one day back or
 * forward.
 */
package aplicacion

import android.content.Intent
import android.net.Uri
import android.speech.tts.TextToSpeech
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import alertas.AlertLocalityLists
import alertas.AlertPopup
import alertas.AlertasViewModel
import app.ui.binding.ItemDiaHorasBinding
import app.ui.binding.ItemHourBinding
import com.obvavia.datoskit.retrofit.RetrofitTags
import com.obvavia.datoskit.warn.model.WarnDetailObject
import config.PreferenciasStore
import config.UnitsFormatter
import hora.HoraAdapterViewModel
import hora.HoraElementosDiffCallback
import kotlinx.coroutines.launch
import localidad.LocalityForecast
import prediccion.HourForecast
import java.time.Instant
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Lista de horas de un día (página de AdapterViewPager). Las filas las construye
 * HoraAdapterViewModel y llegan por HoraListResultListener a actualizarElementos.
 * El tipo de vista de cada fila es el id de su elemento: las horas son el tipo 2.
 */
class AdapterHora(
    val actividad: HorasActivity,
    private val localidadViewModel: LocalityForecast,
    private val dia: Int,
    scrollHoras: Int,
    private val zonaHoraria: String,
    pais: Int
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The adapter's own copy of the rows; only actualizarElementos replaces its content, so the
     * positions here match what RecyclerView was last told.
     */
    private val elementos: ArrayList<ListaElemento> = ArrayList()
    /**
     * Built per page from the day and scrollHoras; its published rows reach the adapter through
     * the observer in init, and onHeaderClick edits them through it.
     */
    private val viewModel = HoraAdapterViewModel(actividad, localidadViewModel, dia, scrollHoras)
    private val inflater = actividad.layoutInflater
    private val unidades = UnitsFormatter(actividad)
    /**
     * One "HH:mm" pattern shared by the hour rows and by formatearMomento, which applies the zone
     * on each call.
     */
    private val formatoHora = DateTimeFormatter.ofPattern("HH:mm", Locale.getDefault())
    /**
     * Created on the first speak tap and reused by every later tap on this page.
     */
    var tts: TextToSpeech? = null
    /** Hora desplegada en esta página; null si ninguna. */
    private var horaExpandida: HourForecast? = null

    /**
     * Observing with the activity as owner stops updates once it is destroyed; until the first
     * list arrives the adapter has no rows.
     */
    init {
        viewModel.elementos.observe(actividad, HoraListResultListener(this))
    }

    fun getElementos(): ArrayList<ListaElemento> = elementos

    override fun getItemCount(): Int = elementos.size

    /**
     * The row id doubles as the view type, which is one of the TIPO_ constants below.
     */
    override fun getItemViewType(position: Int): Int = elementos[position].id

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Sunrise and sunset rows share one layout, and mostrarSol tells them apart at bind time;
        // TIPO_SEPARADOR, and any id not listed, gets the separator row.
        return when (viewType) {
            TIPO_DIA -> ViewHolderDias(inflater.inflate(R.layout.item_dia_horas, parent, false), this)
            TIPO_ANTERIORES -> ViewHolderAnteriores(inflater.inflate(R.layout.item_horas_anteriores, parent, false))
            TIPO_HORA -> ViewHolderHora(inflater.inflate(R.layout.item_hour, parent, false), this)
            TIPO_SALIDA, TIPO_PUESTA -> ViewHolderSol(inflater.inflate(R.layout.item_sol_horas, parent, false))
            TIPO_GRAFICA -> ViewHolderGrafica(inflater.inflate(R.layout.item_hours_grafica, parent, false))
            TIPO_PIE -> LinksViewHolder(inflater.inflate(R.layout.item_pie_horas, parent, false), this)
            else -> ViewHolderSeparador(inflater.inflate(R.layout.item_separador_horas, parent, false))
        }
    }

    /**
     * Separator rows have no bind step. An hour row needs an ItemHora with a non-null hora, since
     * the cast and the !! throw otherwise. The header's click listener is set again on every bind.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        val elemento = elementos[position]
        when (holder) {
            is ViewHolderDias -> holder.mostrarDia()
            is ViewHolderAnteriores -> holder.itemView.setOnClickListener(HoraHeaderClickListener(this))
            is ViewHolderHora -> holder.mostrarHora((elemento as ListaElemento.ItemHora).hora!!)
            is ViewHolderSol -> holder.mostrarSol(elemento is ListaElemento.ItemSalida)
            is ViewHolderGrafica -> holder.mostrarGrafica()
            is LinksViewHolder -> holder.mostrarPie()
        }
    }

    /**
     * Filas de la lista. Dos elementos del mismo tipo son iguales salvo las horas, que se comparan
     * por su hora: así contains encuentra un ItemAnteriores, ItemSalida o ItemPuesta ya añadido.
     */
    sealed class ListaElemento(val id: Int) {
        /**
         * Equality by class alone lets a fresh instance find the one already listed:
         * indexOf(ItemAnteriores()) returns the header's position.
         */
        override fun equals(other: Any?): Boolean = other != null && other.javaClass == javaClass
        override fun hashCode(): Int = id

        class ItemDia : ListaElemento(TIPO_DIA)
        class ItemAnteriores : ListaElemento(TIPO_ANTERIORES)
        class ItemSalida : ListaElemento(TIPO_SALIDA)
        class ItemPuesta : ListaElemento(TIPO_PUESTA)
        class ItemGrafica : ListaElemento(TIPO_GRAFICA)
        class ItemSeparador : ListaElemento(TIPO_SEPARADOR)
        class ItemPie : ListaElemento(TIPO_PIE)
        class ItemHora : ListaElemento(TIPO_HORA) {
            var hora: HourForecast? = null
            /**
             * Two hour rows are equal when their HourForecast values are equal, so the view model
             * can tell that an hour is already listed; with a null hora the hash falls back to the
             * TIPO_HORA id.
             */
            override fun equals(other: Any?): Boolean = other is ItemHora && other.hora == hora
            override fun hashCode(): Int = hora?.time?.hashCode() ?: id
        }
    }

    /**
     * Resumen del día: fecha, texto del tiempo, salida y puesta del sol; el altavoz lee el texto.
     */
    class ViewHolderDias(itemView: View, private val adapter: AdapterHora) : RecyclerView.ViewHolder(itemView) {
        val binding: ItemDiaHorasBinding = ItemDiaHorasBinding.bind(itemView)

        fun mostrarDia() {
            // Returns early when the day has no prediction, and the views keep what they showed
            // before.
            val prediccion = adapter.localidadViewModel.getPrediction(adapter.dia) ?: return
            val recursos = adapter.actividad.resources
            val texto = prediccion.getConditionText(adapter.actividad)
            binding.titleText.text = prediccion.formatDate(recursos.getString(R.string.format_dia))
            binding.summaryText.text = texto
            // Sunrise and sunset go through formatearMomento, so they show in the locality's zone
            // rather than the device's whenever zonaHoraria is a valid zone ID.
            binding.sunText.text = recursos.getString(
                R.string.salida_puesta_sol, adapter.formatearMomento(prediccion.sunrise), adapter.formatearMomento(prediccion.sunset)
            )
            binding.speakButton.setOnClickListener(HoraDayHolderClickListener(adapter, this, texto))
            binding.summaryText.setOnClickListener(ViewHolderDiasFirstClickListener(this, adapter))
            binding.alertsText.setOnClickListener(ViewHolderDiasSecondClickListener(this))
            // The count shown first is whatever alertasDia holds, which is null before any
            // response, so the line starts hidden.
            mostrarAlertas(adapter.alertasDia)
            // Los avisos del día se piden una vez por página, como los pide la tarjeta de avisos de la localidad.
            if (adapter.alertas != null) return
            val locality = adapter.localidadViewModel.locality
            val listas = AlertLocalityLists(adapter.actividad)
            // The first two characters of the stored language choose the warnings language, e.g.
            // "es_ES" gives "es"; a stored language shorter than two characters would throw here.
            val modelo = AlertasViewModel(RetrofitTags.WARN_COMPLETE, PreferenciasStore.getInstance(adapter.actividad).language.substring(0, 2),
                adapter.dia, listas.codeOf(locality), listas.nameOf(locality), listas.extraOf(locality))
            // Stored before the fetch starts, so a rebind while the request is still running stops
            // at the null check above and asks nothing again.
            adapter.alertas = modelo
            // The observer is registered before the request starts and keeps this holder, the one
            // that was bound first.
            modelo.getLiveResponse().observe(adapter.actividad, AdapterHoraDiasObserverJ(adapter, modelo, this))
            modelo.fetchWarnings(NoOpAlertCallbackOne(), adapter.actividad, true)
        }

        fun mostrarAlertas(alertas: ArrayList<*>?) {
            // Null and empty both count as zero: the line is hidden, though its text is still set
            // to the zero form of avisos_dia.
            val total = alertas?.size ?: 0
            binding.alertsText.visibility = if (total > 0) View.VISIBLE else View.GONE
            binding.alertsText.text = adapter.actividad.resources.getString(R.string.avisos_dia, total)
        }

        companion object {
            @JvmStatic
            fun bindAlertas(adapter: AdapterHora, alertas: AlertasViewModel, lista: ArrayList<*>?) {
                // Reads the model's day warnings rather than lista and rebinds the row at position
                // 0; when that row is the day summary, mostrarDia shows the new count and skips
                // the request because alertas is already set.
                adapter.alertasDia = alertas.getDayWarnings().value
                adapter.notifyItemChanged(0)
            }

            /** Llega la respuesta del modelo: los avisos del día de la página se cuentan bajo su resumen. */
            @JvmStatic
            fun bindAlertasJ(adapter: AdapterHora, alertas: AlertasViewModel, holder: ViewHolderDias, lista: ArrayList<*>?) {
                // Updates the given holder in place instead of rebinding position 0; lista is not
                // read.
                adapter.alertasDia = alertas.getDayWarnings().value
                holder.mostrarAlertas(adapter.alertasDia)
            }

            @JvmStatic
            fun bindAlertasK(adapter: AdapterHora, alertas: AlertasViewModel, holder: ViewHolderDias, lista: ArrayList<*>?) {
                // Another entry point with the same effect as bindAlertasJ.
                bindAlertasJ(adapter, alertas, holder, lista)
            }

            @JvmStatic
            fun bindAlertasL(adapter: AdapterHora, alertas: AlertasViewModel, holder: ViewHolderDias, lista: ArrayList<*>?) {
                bindAlertasJ(adapter, alertas, holder, lista)
            }

            /**
             * Lee en voz alta el texto del día; una segunda pulsación mientras habla lo calla.
             */
            @JvmStatic
            fun onDayClick(adapter: AdapterHora, holder: ViewHolderDias, day: String, view: View) {
                val tts = adapter.tts
                // A tap while speech is playing only stops it; the button icon is not reset here.
                if (tts != null && tts.isSpeaking) {
                    tts.stop()
                    return
                }
                // The stop icon is set before speech starts, including while the engine is still
                // initialising.
                holder.binding.speakButton.setIcon(ContextCompat.getDrawable(adapter.actividad, R.drawable.baseline_stop_24))
                if (tts == null) {
                    // The engine is built on first use with an init listener: speech starts only
                    // when initialisation reports SUCCESS, and otherwise this tap says nothing.
                    adapter.tts = TextToSpeech(adapter.actividad) { status ->
                        if (status == TextToSpeech.SUCCESS) {
                            adapter.hablar(holder, day)
                        }
                    }
                } else {
                    adapter.hablar(holder, day)
                }
            }

            /** Despliega o recoge el texto completo del día. */
            @JvmStatic
            fun onDiaClick(holder: ViewHolderDias, adapter: AdapterHora, view: View) {
                val texto = holder.binding.summaryText
                // Any maxLines other than Int.MAX_VALUE counts as collapsed, so the first tap
                // shows every line and the next one limits the text to 3 lines.
                texto.maxLines = if (texto.maxLines == Int.MAX_VALUE) 3 else Int.MAX_VALUE
            }

            /** Abre el detalle de los avisos del día sobre la pantalla. */
            @JvmStatic
            fun onDetalleClick(holder: ViewHolderDias, view: View) {
                @Suppress("UNCHECKED_CAST")
                val alertas = holder.adapter.alertasDia as? ArrayList<WarnDetailObject> ?: return
                val actividad = holder.adapter.actividad
                val store = PreferenciasStore.getInstance(actividad)
                // getBinding() must be non-null here or the !! throws; the providers may still be
                // null if the model has not published them.
                AlertPopup().showPopup(alertas, actividad, actividad, actividad.getBinding()!!.contentLayout,
                    holder.adapter.localidadViewModel.locality.getDisplayName(store.isGeocoder(), store.isVisitaMapa2(), store.getGeocoderAddress()),
                    holder.adapter.alertas?.getProviders()?.value)
            }
        }
    }

    /**
     * Day warnings of this page, set only by the bindAlertas functions; null until the first
     * response.
     */
    private var alertasDia: ArrayList<*>? = null
    /**
     * Warnings model of the page, created by the first mostrarDia call; a non-null value means the
     * request has already been made.
     */
    private var alertas: AlertasViewModel? = null

    /** Hora local de la localidad de un instante en milisegundos. */
    private fun formatearMomento(momento: Long): String {
        // An unknown zone ID makes ZoneId.of throw, and the device zone is used instead; for
        // example, momento 3600000 in "UTC" formats as "01:00".
        val zona = try { ZoneId.of(zonaHoraria) } catch (e: Exception) { ZoneId.systemDefault() }
        return formatoHora.format(Instant.ofEpochMilli(momento).atZone(zona))
    }

    private fun hablar(holder: ViewHolderDias, texto: String) {
        // QUEUE_FLUSH drops anything still queued; the utterance id carries the page's day, e.g.
        // "horas_2" on day 2.
        tts?.speak(texto, TextToSpeech.QUEUE_FLUSH, null, "horas_$dia")
        // doOperation runs in the activity's lifecycle scope, so it is cancelled when the activity
        // is destroyed.
        actividad.lifecycleScope.launch { doOperation(this@AdapterHora, holder) }
    }

    /**
     * Cabecera que muestra las horas ya pasadas del primer día.
     */
    class ViewHolderAnteriores(itemView: View) : RecyclerView.ViewHolder(itemView) {
        companion object {
            /**
             * Inserta las horas del día que faltan en la lista, en su orden, en el lugar de la
             * cabecera, y quita la cabecera.
             */
            @JvmStatic
            fun onHeaderClick(adapter: AdapterHora, view: View) {
                // With no prediction for the day, the list stays untouched.
                val prediccion = adapter.localidadViewModel.getPrediction(adapter.dia) ?: return
                // The position comes from the adapter's copy and is then used on the view model's
                // list, since both hold the same rows after the last update; a second tap finds no
                // header and stops.
                var posicion = adapter.elementos.indexOf(ListaElemento.ItemAnteriores())
                if (posicion < 0) return
                // Removing the header first frees its slot, so the first missing hour lands
                // exactly where the header was.
                adapter.viewModel.removeElemento(ListaElemento.ItemAnteriores())
                // posicion advances only for inserted hours, which keeps them in forecast order:
                // with the header at 1 and hours 10 to 23 already listed, hours 00 to 09 go in at
                // positions 1 to 10.
                for (hora in prediccion.hours) {
                    val item = ListaElemento.ItemHora()
                    item.hora = hora
                    if (!adapter.viewModel.horas.contains(hora)) {
                        adapter.viewModel.insertElemento(item, posicion)
                        posicion++
                    }
                }
            }
        }
    }

    /**
     * Fila de una hora: símbolo, hora y temperatura; al pulsarla despliega viento, lluvia,
     * humedad y presión.
     */
    class ViewHolderHora(itemView: View, private val adapter: AdapterHora) : RecyclerView.ViewHolder(itemView) {
        private val binding: ItemHourBinding = ItemHourBinding.bind(itemView)
        /**
         * The hour this holder last showed, compared with horaExpandida to keep the expanded state
         * across recycling.
         */
        private var hora: HourForecast? = null

        fun getPrediccionHora(): HourForecast? = hora

        fun mostrarHora(hora: HourForecast) {
            this.hora = hora
            val actividad = adapter.actividad
            val unidades = adapter.unidades
            binding.icon.setImageResource(hora.getIconRes())
            binding.text.text = actividad.resources.getString(
                R.string.hora_temperatura,
                hora.formatTime(adapter.formatoHora),
                unidades.formatTemperatureText(hora.temperature),
                hora.getShortDescription(actividad.resources)
            )
            binding.hour1.setLabelHora(actividad.resources.getString(R.string.viento))
            binding.hour1.setDataHora(unidades.formatWindSpeed(hora.windSpeed))
            binding.hour2.setLabelHora(actividad.resources.getString(R.string.lluvia))
            binding.hour2.setDataHora(unidades.formatPrecipitation(hora.precipitation))
            binding.hour3.setLabelHora(actividad.resources.getString(R.string.humedad))
            binding.hour3.setDataHora(unidades.formatPercent(hora.humidity))
            binding.hour4.setLabelHora(actividad.resources.getString(R.string.presion))
            binding.hour4.setDataHora(unidades.formatPressureValue(hora.pressure))
            // Only the hour equal to horaExpandida opens on bind, so a recycled holder never shows
            // a detail left over from another hour.
            binding.layout.visibility = if (hora == adapter.horaExpandida) View.VISIBLE else View.GONE
            // The listeners are rebuilt on every bind with this holder and its detail layout.
            itemView.setOnClickListener(AdapterHoraClickListener(adapter, this, binding.layout))
            binding.layout.setOnClickListener(AdapterHoraDeleteClickListener(adapter, this, binding.layout))
            for (dato in arrayOf(binding.hour1, binding.hour2, binding.hour3, binding.hour4)) {
                dato.getClickableView().setOnClickListener(AdapterHoraGroupClickListener(adapter, binding.layout))
            }
        }

        companion object {
            /** Despliega el detalle de la hora, o lo recoge si ya estaba desplegado. */
            @JvmStatic
            fun onHoraClick(adapter: AdapterHora, holder: ViewHolderHora, parent: ViewGroup, v: View) {
                // A visible detail means this tap collapses it; otherwise this hour becomes the
                // page's remembered expanded hour.
                if (parent.visibility == View.VISIBLE) {
                    onDeleteClick(adapter, holder, parent, v)
                } else {
                    adapter.horaExpandida = holder.hora
                    parent.visibility = View.VISIBLE
                }
            }

            /** Recoge el detalle de la hora. */
            @JvmStatic
            fun onDeleteClick(adapter: AdapterHora, holder: ViewHolderHora, parent: ViewGroup, v: View) {
                // horaExpandida is cleared only when it belongs to this holder, so closing one row
                // never forgets the expansion of another.
                if (adapter.horaExpandida == holder.hora) {
                    adapter.horaExpandida = null
                }
                parent.visibility = View.GONE
            }

            /** Un dato del detalle pasa la pulsación al detalle, que lo recoge. */
            @JvmStatic
            fun onHoraGroupClick(adapter: AdapterHora, parent: ViewGroup, v: View) {
                parent.performClick()
            }

            @JvmStatic
            fun onHoraGroupLongClick(adapter: AdapterHora, parent: ViewGroup, v: View) {
                parent.performLongClick()
            }

            @JvmStatic
            fun onMenuClick(adapter: AdapterHora, parent: ViewGroup, v: View) {
                parent.performClick()
            }

            @JvmStatic
            fun onParentClick(adapter: AdapterHora, parent: ViewGroup, v: View) {
                parent.performClick()
            }
        }
    }

    /** Salida (ItemSalida) o puesta (ItemPuesta) del sol entre las horas. */
    inner class ViewHolderSol(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun mostrarSol(salida: Boolean) {
            val prediccion = localidadViewModel.getPrediction(dia) ?: return
            // A sunrise row shows sunriseOrDusk and a sunset row shows sunsetOrDawn, both in the
            // locality's zone; the row's root must be a TextView, and with no prediction the text
            // stays as it was.
            val momento = if (salida) prediccion.sunriseOrDusk else prediccion.sunsetOrDawn
            val hora = formatearMomento(momento)
            (itemView as android.widget.TextView).text = actividad.resources.getString(
                if (salida) R.string.salida_sol else R.string.puesta_sol, hora
            )
        }
    }

    /** Gráfica de temperaturas de las horas de la página. */
    inner class ViewHolderGrafica(itemView: View) : RecyclerView.ViewHolder(itemView) {
        fun mostrarGrafica() {
            // The row's root must be a RecyclerView; each bind gives it a new horizontal layout
            // manager and a new HourAdapter over the view model's horas list.
            val lista = itemView as RecyclerView
            lista.layoutManager = LinearLayoutManager(actividad, LinearLayoutManager.HORIZONTAL, false)
            lista.adapter = HourAdapter(viewModel.horas, actividad)
        }
    }

    inner class ViewHolderSeparador(itemView: View) : RecyclerView.ViewHolder(itemView)

    /**
     * Pie de la lista: día anterior, día siguiente, volver a la primera hora, ver la localidad en
     * la web y actualizar.
     */
    class LinksViewHolder(itemView: View, val adapter: AdapterHora) : RecyclerView.ViewHolder(itemView) {

        fun mostrarPie() {
            val dia = adapter.dia
            val pie = itemView as ViewGroup
            pie.findViewById<View>(R.id.dia_anterior).setOnClickListener(HoraCategoryClickListener(this))
            pie.findViewById<View>(R.id.dia_siguiente).setOnClickListener(HoraDayClickListener(this))
            pie.findViewById<View>(R.id.primera_hora).setOnClickListener(HoraHourClickListener(this))
            pie.findViewById<View>(R.id.ver_web).setOnClickListener(HoraItemClickListener(this))
            pie.findViewById<View>(R.id.actualizar).setOnClickListener(HoraRefreshClickListener(this))
            // INVISIBLE keeps the button's space, so the footer keeps its layout on the first and
            // last day; day 0 has no previous day.
            pie.findViewById<View>(R.id.dia_anterior).visibility = if (dia > 0) View.VISIBLE else View.INVISIBLE
            // The last day is the size of the list that removeExpiredPredictions returns, minus
            // one: with 7 entries, page 6 hides the next-day button.
            pie.findViewById<View>(R.id.dia_siguiente).visibility =
                if (dia < adapter.localidadViewModel.removeExpiredPredictions().size - 1) View.VISIBLE else View.INVISIBLE
        }

        companion object {
            @JvmStatic
            fun onCategoryClick(holder: LinksViewHolder, view: View) {
                // Moves the activity's pager one page back with animation; the button is hidden on
                // day 0, and getBinding() must be non-null.
                val pager = holder.adapter.actividad.getBinding()!!.viewPager
                pager.setCurrentItem(holder.adapter.dia - 1, true)
            }

            @JvmStatic
            fun onClickCelda(holder: LinksViewHolder, view: View) {
                val pager = holder.adapter.actividad.getBinding()!!.viewPager
                // Moves one page forward; mostrarPie hides this button on the last day.
                pager.setCurrentItem(holder.adapter.dia + 1, true)
            }

            @JvmStatic
            fun onHoraClick(holder: LinksViewHolder, view: View) {
                (holder.itemView.parent as? RecyclerView)?.scrollToPosition(0)
            }

            /** Abre la página de la localidad si alguna aplicación puede. */
            @JvmStatic
            fun onLinkClicked(holder: LinksViewHolder, view: View) {
                // A locality without a url returns before any intent is built.
                val url = holder.adapter.localidadViewModel.locality.url ?: return
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                if (intent.resolveActivity(holder.adapter.actividad.packageManager) != null) {
                    holder.adapter.actividad.startActivity(intent)
                }
            }

            @JvmStatic
            fun onRefreshClick(holder: LinksViewHolder, view: View) {
                // Recreating the activity rebuilds this adapter, so the rows and the day's
                // warnings start over.
                holder.adapter.actividad.recreate()
            }
        }
    }

    companion object {
        /**
         * Row ids and view types; TIPO_SEPARADOR has no branch in onCreateViewHolder and falls
         * into its else.
         */
        const val TIPO_DIA = 0
        const val TIPO_ANTERIORES = 1
        const val TIPO_HORA = 2
        const val TIPO_SALIDA = 3
        const val TIPO_PUESTA = 4
        const val TIPO_GRAFICA = 5
        const val TIPO_SEPARADOR = 6
        const val TIPO_PIE = 7

        /**
         * Recibe la lista del view model (la misma instancia que él modifica), guarda una copia y
         * avisa de las diferencias. Una lista nula no cambia nada.
         */
        @JvmStatic
        fun actualizarElementos(adapter: AdapterHora, lista: ArrayList<ListaElemento>?) {
            if (lista == null) return
            val nueva = ArrayList(lista)
            // The diff compares a snapshot of the rows on screen with the new copy, and it runs
            // before the adapter's list changes.
            val diff = DiffUtil.calculateDiff(HoraElementosDiffCallback(ArrayList(adapter.elementos), nueva))
            // The adapter's list must hold the new rows before dispatchUpdatesTo, because the
            // inserts and changes it sends make RecyclerView bind from that list.
            adapter.elementos.clear()
            adapter.elementos.addAll(nueva)
            diff.dispatchUpdatesTo(adapter)
        }
    }
}
