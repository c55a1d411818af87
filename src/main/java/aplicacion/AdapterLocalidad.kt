/*
 * Builds the scrolling page of one saved locality as a RecyclerView adapter whose rows are
 * sections, each a SectionType whose code is also the row's view type. bindViewModel, run from
 * init, registers an observer on the locality's section list and starts the hub load;
 * bridgeSubmitList diffs a new list against items, swaps it in and marks the view model ready.
 * onCreateViewHolder maps a code to a holder class, and onBindViewHolder hands the adapter itself
 * to that holder's bind, so each card reads the shared forecast, preferences, formatter and text
 * context from it; the share card is instead drawn by drawShare on a background coroutine. Taps
 * are handled in static companion functions that receive the adapter, holder or row as arguments
 * from listener objects created during bind. The air quality and warning requests are made once
 * per holder and adapter pair, and the hub answer is kept in hubResponse so later binds reuse it.
 */
package aplicacion

import android.appwidget.AppWidgetManager
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.PopupMenu
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import airquality.QAirCallback
import airquality.QAirLabels
import airquality.QAirViewModel
import alertas.AlertLocalityLists
import alertas.AlertasViewModel
import androidx.recyclerview.widget.LinearLayoutManager
import app.viewmodel.HubCallback
import app.viewmodel.HubViewModel
import com.obvavia.datoskit.hub.api.HubResponse
import app.ui.binding.CardItemBinding
import app.ui.binding.LocalidadCardBinding
import app.ui.binding.NewsItemBinding
import app.ui.binding.ProfileHeaderBinding
import app.ui.binding.ShapeImageBinding
import app.ui.binding.ShareCardBinding
import app.ui.binding.ViewLocalityBinding
import com.android.volley.Response
import com.android.volley.VolleyError
import com.android.volley.toolbox.ImageRequest
import com.obvavia.datoskit.hub.model.HubNotices
import com.obvavia.datoskit.hub.model.HubVideos
import com.obvavia.datoskit.qair.api.QAirResponse
import com.obvavia.datoskit.retrofit.RetrofitTags
import config.PreferenciasStore
import config.RatingManager
import config.UnitsFormatter
import eventos.AnalyticsTracker
import home.LocalidadDiffCallback
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import localidad.CatalogoLocalidades
import localidad.LocalityForecast
import notificaciones.NoticeHIT
import prediccion.HourForecast
import requests.RequestTag
import requests.VolleyManager
import textos.comunes.IntentConstants
import utiles.Util
import widgets.WidgetProvider2

/**
 * The page of one saved locality: a list of cards (current conditions, days, graph, maps, air
 * quality, ski, news, share, links...) in the order the locality's HomeAdapterViewModel publishes
 * as SectionType items. The view type of each row is its section's code.
 */
class AdapterLocalidad(forecast: LocalityForecast, val activity: TiempoActivity) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * The forecast every holder reads when it binds; setLocalidad and enableBasicItems replace it
     * without notifying, so rows already on screen keep the old values until they are bound again.
     */
    var localidadState: LocalityForecast = forecast
    /**
     * The shown sections, in page order, replaced only by bridgeSubmitList. A null entry yields
     * view type 0, which fromCode matches to no section, so onCreateViewHolder falls through to
     * AlertsViewHolder for it.
     */
    val items = ArrayList<SectionType?>()

    /** Descriptions of the sections that sit above the days and count for the ad position. */
    val localidadNames = arrayListOf("actual", "minicarrusel", "eleccion", "hit")

    /** Measured height of each section, by section code; their sum is the page's total height. */
    val heights = HashMap<Int, Float>()
    /**
     * Cached sum of heights; it changes only when computeTotal runs, not when a height is written.
     */
    private var totalHeight = 0f
    /**
     * The preference store, analytics tracker and unit formatter are all created from the
     * activity, and every holder reaches them through this adapter.
     */
    val preferencias: PreferenciasStore = PreferenciasStore.getInstance(activity)
    val eventTracker: AnalyticsTracker = AnalyticsTracker.getInstance(activity)
    val stringHelper = UnitsFormatter(activity)
    /**
     * Set by addWidget while a pin request is pending; registerReceiver2 keeps the Intent that
     * registerReceiver returns, which is the current sticky broadcast or null.
     */
    var receiver: BroadcastReceiver? = null
    var registerReceiver2: Intent? = null
    /**
     * Source of the strings the cards show through text() and getString; starts as the activity
     * and is swapped by attachContext, while inflation and dialogs keep using the activity.
     */
    private var context: Context = activity
    private val inflater: LayoutInflater = activity.layoutInflater
    private var headersEnabled = false
    private var secondListener: Any? = null
    /**
     * Kept so a later bindViewModel can remove it before adding a new one, so this adapter does
     * not receive each list twice from the same live data.
     */
    private var dataObserver: AdapterLocalidadDataObserver? = null
    /**
     * Created lazily by qairViewModel and then shared by the current conditions card and the air
     * quality card, so both watch the same live data.
     */
    private var qair: QAirViewModel? = null
    /** The locality's hub (its news and video), once loaded. */
    internal var hubResponse: HubResponse? = null

    /**
     * Observation starts as soon as the adapter exists; LiveData.observe has to be called on the
     * main thread, so the adapter must be built there.
     */
    init {
        bindViewModel()
    }

    /**
     * Only swaps the forecast: the section observer and the hub load stay those of the earlier
     * locality until bindViewModel runs again.
     */
    fun setLocalidad(forecast: LocalityForecast) {
        localidadState = forecast
    }

    fun setSecondListener(listener: Any?) {
        secondListener = listener
    }

    /** Observes the section list of this locality; a new list replaces the shown one. */
    fun bindViewModel() {
        // The catalogue hands out the view model for this locality, the same one the hub callback
        // and bridgeSubmitList look up.
        val model = CatalogoLocalidades.getInstance(activity).getHomeAdapterViewModel(localidadState, activity)
        dataObserver?.let { model.getLiveData().removeObserver(it as androidx.lifecycle.Observer<in ArrayList<SectionType>>) }
        // The observer is tied to the activity's lifecycle, so LiveData stops delivering when it
        // is destroyed and delivers the current list right away once it is started.
        val observer = AdapterLocalidadDataObserver(this)
        dataObserver = observer
        @Suppress("UNCHECKED_CAST")
        model.getLiveData().observe(activity, observer as androidx.lifecycle.Observer<in ArrayList<SectionType>>)
        // Each call of bindViewModel asks for the hub again, so a rebind also refreshes the news
        // card.
        loadHub()
    }

    /** The locality's hub: the news card shows its news and video; when it counts warnings for the locality, their card goes under the days. */
    private fun loadHub() {
        // The hub request carries the locality, the profile's country, the language code and the
        // chosen AQI provider turned into a request source, along with the activity's files
        // directory.
        val hub = HubViewModel(localidadState.locality, preferencias.idPaisPerfil, preferencias.languageCode,
            QAirLabels().toRequestSource(preferencias.proveedorAqi), activity.filesDir)
        hub.loadHub(object : HubCallback {
            override fun onHubLoaded(response: HubResponse, statusCode: Int, cache: Boolean) {
                // The answer is stored before notifying, because ViewHolderNews reads hubResponse
                // when the row is rebound.
                hubResponse = response
                // indexOf relies on SectionType equality by class, so a fresh HubSection finds the
                // shown hub row; with no hub row the result is -1 and nothing is notified.
                items.indexOf(SectionType.HubSection()).takeIf { it >= 0 }?.let { notifyItemChanged(it) }
                // With warnings for the locality, the warnings section goes right after the days:
                // days at index 2 gives index 3. If the days are not in the list, -1 plus 1 gives
                // 0, so it lands at the top.
                if (hub.getWarnAlertCount() > 0) {
                    val model = CatalogoLocalidades.getInstance(activity).getHomeAdapterViewModel(localidadState, activity)
                    model.replaceElementoAt(SectionType.AlertasSection(), (model.getLiveData().value?.indexOf(SectionType.DiasSection()) ?: -1) + 1)
                }
            }

            // On a failed load hubResponse stays as it was; if it was never set, the news card
            // shows only its title.
            override fun onHubError(statusCode: Int) {}
        }, activity)
    }

    /** Section titles are shown once the page has a forecast to show. */
    fun enableHeaders() {
        headersEnabled = true
    }

    /** Reloads the forecast the basic cards (current conditions, days, carousel) draw from. */
    fun enableBasicItems() {
        // Takes the catalogue's current forecast for the same locality; rows pick it up on their
        // next bind, since nothing is notified here.
        localidadState = CatalogoLocalidades.getInstance(activity).getLocalidadViewModel(localidadState.locality, activity)
    }

    /** Rewraps the context the cards take their texts from (language changes). */
    fun attachContext(newBase: Context) {
        // Only the texts follow the new context: text() and getString calls resolve through it,
        // while the inflater and dialogs stay on the activity.
        context = newBase
    }

    fun getTotalHeight(): Float = totalHeight

    /**
     * Heights are keyed by section code, so a section measured twice overwrites its value instead
     * of adding to it; an empty map gives 0.
     */
    fun computeTotal() {
        totalHeight = heights.values.sum()
    }

    override fun getItemCount(): Int = items.size

    /**
     * The section code doubles as the view type, so each kind of section gets its own recycled
     * pool of holders.
     */
    override fun getItemViewType(position: Int): Int = items[position]?.code ?: 0

    /**
     * Share and graph use their own layouts; every other section shares LocalidadCardBinding and
     * differs only in the holder class that fills it.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        if (viewType == SectionType.ShareSection().code) {
            return ViewHolderShare(ShareCardBinding.inflate(inflater, parent, false))
        }
        if (viewType == SectionType.GraficaSection().code) {
            return GraphHolder(ViewLocalityBinding.bind(inflater.inflate(R.layout.view_locality, parent, false)))
        }
        val card = LocalidadCardBinding.inflate(inflater, parent, false)
        // fromCode parses a string, hence the conversion. AlertasSection, AdLocalitySection and
        // any unmatched code all end in the else branch and become AlertsViewHolder.
        return when (SectionType.fromCode(viewType.toString())) {
            is SectionType.ActualSection -> LocalidadHolder(card)
            is SectionType.DiasSection -> DiasHolder(card)
            is SectionType.MinicarruselSection -> ForecastHolder(card)
            is SectionType.MapasSection -> MapHolder(card)
            is SectionType.AqiSection -> QAirHolder(card)
            is SectionType.EsquiSection -> EsquiResortHolder(card)
            is SectionType.HubSection -> ViewHolderNews(card)
            is SectionType.HitSection -> ViewHolderNotice(card)
            is SectionType.EleccionSection -> MenuHolder(card)
            is SectionType.FaseSolSection, is SectionType.FaseLunaSection -> HurricaneHolder(card)
            is SectionType.FooterSection -> LinksHolder(card)
            is SectionType.BottomSection -> ConfigOptionsHolder(card)
            else -> AlertsViewHolder(card)
        }
    }

    /**
     * Holders receive the adapter rather than a position, since they draw from localidadState;
     * only HurricaneHolder also needs its section, to choose sun or moon.
     */
    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        when (holder) {
            is LocalidadHolder -> holder.bind(this)
            is DiasHolder -> holder.bind(this)
            is ForecastHolder -> holder.bind(this)
            is GraphHolder -> holder.bind(this)
            is MapHolder -> holder.bind(this)
            is QAirHolder -> holder.bind(this)
            is EsquiResortHolder -> holder.bind(this)
            is ViewHolderNews -> holder.bind(this)
            is ViewHolderNotice -> holder.bind(this)
            is MenuHolder -> holder.bind(this)
            is HurricaneHolder -> holder.bind(this, items[position])
            is LinksHolder -> holder.bind(this)
            is ConfigOptionsHolder -> holder.bind(this)
            is AlertsViewHolder -> holder.bind(this)
            is ViewHolderShare -> {
                // drawShare runs off the main thread in the activity's lifecycle scope, so it is
                // cancelled when the activity is destroyed.
                activity.lifecycleScope.launch(Dispatchers.Default) { drawShare(holder) }
                // A layout listener is added to the share card's view tree on each bind of that
                // card.
                holder.binding.root.viewTreeObserver.addOnGlobalLayoutListener(ShareLayoutListener(this, holder))
            }
        }
    }

    /** The air quality (hybrid) data of this locality, from the source the user chose. */
    internal fun qairViewModel(): QAirViewModel = qair ?: QAirViewModel(activity.filesDir, localidadState.locality,
        RetrofitTags.QAIR_HIBRIDO, QAirLabels().toRequestSource(preferencias.proveedorAqi)).also { qair = it }

    /**
     * Resolved through context rather than the activity, so a context passed to attachContext
     * changes the language of every card on its next bind.
     */
    internal fun text(res: Int): String = context.resources.getString(res)

    /**
     * The locality's meteo_id is added to the extras the caller passes, so a bundle handed in is
     * changed in place; the default is a new empty Bundle on each call.
     */
    internal fun startWithMeteo(cls: Class<*>, extras: Bundle = Bundle()) {
        val intent = Intent(activity, cls)
        extras.putSerializable("meteo_id", localidadState.locality.meteoID)
        intent.putExtras(extras)
        activity.startActivity(intent)
    }

    /**
     * posicion is the day index and scrollHoras the scroll passed on to the hours screen; it is
     * started for a result with request code 24.
     */
    internal fun openHoras(posicion: Int, scrollHoras: Int = 0) {
        val bundle = Bundle()
        bundle.putInt("posicion", posicion)
        bundle.putInt("scrollHoras", scrollHoras)
        val intent = Intent(activity, HorasActivity::class.java)
        bundle.putSerializable("meteo_id", localidadState.locality.meteoID)
        intent.putExtras(bundle)
        activity.startActivityForResult(intent, 24)
    }

    /** The sections a locality page can hold; code is the view type, description the config name. */
    abstract class SectionType(val code: Int, val description: String) {
        class ActualSection : SectionType(1, "actual")
        class MinicarruselSection : SectionType(2, "minicarrusel")
        class DiasSection : SectionType(3, "dias")
        class HubSection : SectionType(4, "hub")
        class EsquiSection : SectionType(5, "esqui")
        class HitSection : SectionType(6, "hit")
        class MapasSection : SectionType(7, "mapas")
        class GraficaSection : SectionType(8, "grafica")
        class AdLocalitySection : SectionType(9, "ad")
        class AqiSection : SectionType(10, "aqi")
        class FaseSolSection : SectionType(11, "sol")
        class FaseLunaSection : SectionType(12, "luna")
        class ShareSection : SectionType(13, "share")
        class EleccionSection : SectionType(14, "eleccion")
        class FooterSection : SectionType(15, "footer")
        class BottomSection : SectionType(16, "bottom")
        class AlertasSection : SectionType(17, "alertas")

        /**
         * Returns the description, the name used in configuration, e.g. "aqi" for AqiSection.
         */
        fun getId(): String = description

        /** One instance of a kind equals any other of the same kind. */
        override fun equals(other: Any?): Boolean = other != null && other.javaClass == javaClass

        /**
         * Matches equals: instances of one class always share a code, so equal objects hash alike.
         */
        override fun hashCode(): Int = code

        companion object {
            /**
             * Builds new instances on each call; the lookups below search this list in order.
             */
            private fun all(): ArrayList<SectionType> = arrayListOf(
                ActualSection(), MinicarruselSection(), DiasSection(), HubSection(), EsquiSection(),
                HitSection(), MapasSection(), GraficaSection(), AdLocalitySection(), AqiSection(),
                FaseSolSection(), FaseLunaSection(), ShareSection(), EleccionSection(), FooterSection(),
                BottomSection(), AlertasSection()
            )

            /** The section whose code is written in [code] (a remote config value), or null. */
            @JvmStatic
            fun fromCode(code: String?): SectionType? {
                // A null or non-numeric value gives null; "3" gives DiasSection, while "0" or "18"
                // match no code and also give null.
                val value = code?.toIntOrNull() ?: return null
                return all().firstOrNull { it.code == value }
            }

            /**
             * Exact, case-sensitive match on the description: "luna" gives FaseLunaSection, "Luna"
             * gives null.
             */
            @JvmStatic
            fun fromString(name: String): SectionType? = all().firstOrNull { it.description == name }

            /** The page without a remote order: every section but the fixed last two. */
            @JvmStatic
            fun defaultSections(): ArrayList<SectionType> = arrayListOf(
                ActualSection(), MinicarruselSection(), DiasSection(), AqiSection(), GraficaSection(),
                EsquiSection(), MapasSection(), HubSection(), FaseSolSection(), FaseLunaSection(),
                ShareSection()
            )
        }
    }

    /** Current conditions: name, temperature and sky now, with an expandable detail and the air quality line. */
    class LocalidadHolder(val binding: LocalidadCardBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Kept across binds of this holder so an open detail stays open; flipped by onExpandClick
         * and cleared by onCollapseClick.
         */
        private var expanded = false
        /**
         * The adapter whose air quality this holder already observes, so that repeat binds for the
         * same page do not add observers.
         */
        private var observed: AdapterLocalidad? = null

        fun bind(adapter: AdapterLocalidad) {
            // Temperature is the current hour's reading when there is one, else the day's maximum:
            // with no current hour and a max of 21, the card shows 21 converted to the user's
            // unit.
            val forecast = adapter.localidadState
            binding.title.text = forecast.locality.nombreOriginal
            val day = forecast.firstPrediction
            val hour = forecast.currentHour
            // With no first prediction the icon and text keep whatever an earlier bind left in
            // them.
            if (day != null) {
                binding.image.setImageResource(day.getIconRes())
                val temp = hour?.temperatura?.valor ?: day.maxTemp
                binding.text.text = adapter.context.getString(R.string.temperatura_actual,
                    adapter.stringHelper.convertTemperature(temp), day.getSymbolText(adapter.context))
            }
            // Listener objects are created anew on each bind, holding this adapter and holder.
            binding.title.setOnClickListener(AdapterLocalidadCallbackClickListener(adapter, this))
            binding.action.setOnClickListener(AdapterLocalidadFavoriteClickListener(this))
            binding.text.setOnClickListener(LocalidadClickListener3(this))
            // Restores the detail's visibility from expanded, since a recycled view may come in
            // with either state.
            binding.contenedor.visibility = if (expanded) View.VISIBLE else View.GONE
            // The air quality line is asked for once per page; later binds reuse the answer.
            if (observed !== adapter) {
                observed = adapter
                val qair = adapter.qairViewModel()
                qair.getLiveData().observe(adapter.activity, AdapterLocalidadAirQualityObserver(adapter, this))
                // The callback does nothing; the card line is filled only by the live data
                // observer.
                qair.requestData(object : QAirCallback {
                    override fun onDone() {}
                }, adapter.activity)
            }
        }

        companion object {
            @JvmStatic
            fun onCollapseClick(holder: LocalidadHolder, view: View) {
                // Always closes, whatever the current state.
                holder.expanded = false
                holder.binding.contenedor.visibility = View.GONE
            }

            @JvmStatic
            fun onExpandClick(holder: LocalidadHolder, view: View) {
                // Toggles, so a second tap closes the detail again.
                holder.expanded = !holder.expanded
                holder.binding.contenedor.visibility = if (holder.expanded) View.VISIBLE else View.GONE
            }

            /** A live locality follows the device: the dialog says where the name comes from. */
            @JvmStatic
            fun onLocationClick(adapter: AdapterLocalidad, holder: LocalidadHolder, view: View) {
                // The message depends only on the locality's live flag: live shows the
                // active-location text, otherwise the fixed-location one.
                val locality = adapter.localidadState.locality
                AlertDialog.Builder(adapter.activity)
                    .setTitle(locality.nombreOriginal)
                    .setMessage(if (locality.live) R.string.localizacion_activa else R.string.localizacion_fija)
                    .setPositiveButton(android.R.string.ok, LocalidadDialogClickListener2())
                    .show()
            }

            @JvmStatic
            fun onDialogDismiss(dialog: DialogInterface, which: Int) {
                dialog.dismiss()
            }

            /** Fills the air quality line of the card; tapping it opens the air quality screen. */
            @JvmStatic
            fun onQAirResponse(adapter: AdapterLocalidad, holder: LocalidadHolder, response: QAirResponse?) {
                // A null response leaves the container as it was, including any lines from an
                // earlier response.
                if (response == null) return
                // The extras and items lists start empty and are only handed on to the two click
                // listeners.
                val extras = ArrayList<Any>()
                val items = ArrayList<Any>()
                // Clearing first keeps repeated responses from stacking extra lines.
                holder.binding.contenedor.removeAllViews()
                val line = androidx.appcompat.widget.AppCompatTextView(adapter.activity)
                line.text = adapter.text(R.string.calidad_aire)
                line.setOnClickListener(AdapterLocalidadAirQualityClickListener(holder, response, extras, items))
                holder.binding.contenedor.addView(line)
                // The pollen line carries the same response as the air quality line; only its
                // listener class differs.
                val polen = androidx.appcompat.widget.AppCompatTextView(adapter.activity)
                polen.text = adapter.text(R.string.polen)
                polen.setOnClickListener(AdapterLocalidadAirQualityRetryClickListener(holder, response, extras, items))
                holder.binding.contenedor.addView(polen)
            }

            @JvmStatic
            fun onDetailSecondaryClick(holder: LocalidadHolder, response: QAirResponse, extras: ArrayList<*>, items: ArrayList<*>, view: View) {
                // Both detail clicks open the same screen and differ only in the "qair" value
                // passed: 1 here, 2 for the hybrid one.
                openQAir(view.context, holder, response, 1)
            }

            @JvmStatic
            fun onDetailHybridClick(holder: LocalidadHolder, response: QAirResponse, extras: ArrayList<*>, items: ArrayList<*>, view: View) {
                openQAir(view.context, holder, response, 2)
            }

            private fun openQAir(context: Context, holder: LocalidadHolder, response: QAirResponse, type: Int) {
                // bindingAdapter is null when the holder is not bound to an adapter, and then the
                // tap does nothing.
                val adapter = (holder.bindingAdapter as? AdapterLocalidad) ?: return
                val bundle = Bundle()
                bundle.putInt("qair", type)
                bundle.putSerializable("hibrido", response)
                // startWithMeteo adds the locality's meteo_id to this bundle before starting.
                adapter.startWithMeteo(QAirActivity::class.java, bundle)
            }
        }
    }

    /** The days of the forecast, one row each; a row opens the hours of its day. */
    class DiasHolder(val binding: LocalidadCardBinding) : RecyclerView.ViewHolder(binding.root) {
        val contenedor = binding.contenedor

        fun bind(adapter: AdapterLocalidad) {
            binding.title.text = adapter.text(R.string.dias)
            // Rows are rebuilt from scratch on each bind, so removing the old ones prevents
            // duplicates.
            contenedor.removeAllViews()
            val forecast = adapter.localidadState
            // Missing days are skipped but each row keeps its real index: with day 1 null, the
            // rows are tagged 0 and 2, and tapping the second opens day 2.
            for (i in 0 until forecast.predictionCount) {
                val day = forecast.getPrediction(i) ?: continue
                val row = ProfileHeaderBinding.bind(adapter.inflater.inflate(R.layout.item_dia, contenedor, false))
                // The tag is what onDiaClick reads to choose the day, so it must stay an Int.
                row.root.tag = i
                row.labelTwo.text = day.formatDayName(true)
                row.labelThree.text = day.formatDate("d MMM")
                row.labelFour.text = adapter.context.getString(R.string.max_min, adapter.stringHelper.convertTemperature(day.maxTemp), adapter.stringHelper.convertTemperature(day.minTemp))
                row.imageOne.setImageResource(day.getIconRes())
                // labelFive shows the day's uvIndex passed through convertWindSpeed; labelSix
                // takes the unit name from opciones_viento at unidadViento, which must be a valid
                // index of that array.
                row.labelFive.text = adapter.stringHelper.convertWindSpeed(day.uvIndex).toString()
                row.labelSix.text = adapter.context.resources.getStringArray(R.array.opciones_viento)[adapter.preferencias.unidadViento]
                // Posted so the runnable runs after the label has been laid out.
                row.labelFive.post(EllipsisFormatRunnable(row.labelFive, row, adapter, day))
                row.root.setOnClickListener(AdapterLocalidadSecondClickListener(adapter, row))
                contenedor.addView(row.root)
            }
            // position starts at 0 and is read by onFaqClick, which sends info_feedback true only
            // when it is above 0.
            val position = Ref.IntRef()
            position.element = 0
            binding.action.text = adapter.text(R.string.faq)
            binding.action.setOnClickListener(LocalidadClickListener(adapter, position))
            // A layout listener is added to the item's view tree on each bind of this holder.
            itemView.viewTreeObserver.addOnGlobalLayoutListener(AdsPositionListener(adapter, this))
        }

        companion object {
            @JvmStatic
            fun onDiaClick(adapter: AdapterLocalidad, row: ProfileHeaderBinding, view: View) {
                // The day index comes from the row's tag, set in bind.
                adapter.openHoras(row.root.tag as Int)
            }

            @JvmStatic
            fun onFaqClick(adapter: AdapterLocalidad, position: Ref.IntRef, view: View) {
                val intent = Intent(adapter.activity, FAQActivity::class.java)
                // The FAQ screen gets info_feedback as true only when position holds a value above
                // 0.
                intent.putExtra("info_feedback", position.element > 0)
                adapter.activity.startActivity(intent)
            }
        }
    }

    /** The next hours in a line; tapping it opens the hours of today. */
    class ForecastHolder(val binding: LocalidadCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(adapter: AdapterLocalidad) {
            binding.title.text = adapter.text(R.string.proximas_horas)
            binding.contenedor.removeAllViews()
            val forecast = adapter.localidadState
            // Taken once so every hour is compared with the same instant.
            val now = System.currentTimeMillis()
            // the next hours run on into the next days
            val hours = (0 until forecast.predictionCount).flatMap { forecast.getPrediction(it)!!.hours }
            // Keeps hours no more than one hour (3600000 ms) in the past, then the first six: at
            // 14:30 the cut is 13:30, so with hourly entries the slot starting at 14:00 stays and
            // 13:00 goes.
            for (hour in hours.filter { it.time >= now - 3600000 }.take(6)) {
                val text = androidx.appcompat.widget.AppCompatTextView(adapter.activity)
                // Each hour gets a text with its clock hour and converted temperature, and its
                // icon drawn at the start.
                text.text = adapter.context.getString(R.string.hora_temperatura_localidad, hour.hour.getHour(), adapter.stringHelper.convertTemperature(hour.temperature))
                text.setCompoundDrawablesRelativeWithIntrinsicBounds(hour.getIconRes(), 0, 0, 0)
                text.setOnClickListener(LocalidadItemClickListener(adapter, hour))
                binding.contenedor.addView(text)
            }
            binding.action.text = adapter.text(R.string.ver_horas)
            binding.action.setOnClickListener(AdapterLocalidadForecastClickListener(adapter))
            binding.title.setOnClickListener(AdapterLocalidadForecastDayClickListener(adapter))
        }

        companion object {
            @JvmStatic
            fun onForecastClick(adapter: AdapterLocalidad, view: View) {
                // Opens the hours screen on day index 0; the title opens index 1 instead.
                adapter.openHoras(0)
            }

            @JvmStatic
            fun onForecastDayClick(adapter: AdapterLocalidad, view: View) {
                adapter.openHoras(1)
            }
        }
    }

    /** The days' temperature and rain graph card; it opens the hours screen on its graph. */
    class GraphHolder(val binding: ViewLocalityBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(adapter: AdapterLocalidad) {
            binding.title.text = adapter.text(R.string.grafica)
            binding.verMas.setTextoMas(adapter.text(R.string.ver_grafica))
            // The graph view takes the whole forecast and is invalidated so it redraws with it
            // even if its size is unchanged.
            binding.locality.setPrediccion(adapter.localidadState)
            binding.locality.invalidate()
            // The whole card is clickable; onGraphClick passes scrollHoras 1 to the hours screen.
            binding.root.setOnClickListener(AdapterLocalidadItemClickListener(adapter))
            binding.root.viewTreeObserver.addOnGlobalLayoutListener(ItemHeightListener(adapter, this))
        }

        companion object {
            @JvmStatic
            fun onGraphClick(adapter: AdapterLocalidad, view: View) {
                // Day index 0 with scrollHoras 1.
                adapter.openHoras(0, 1)
            }
        }
    }

    /** Maps, radar and satellite of the locality's area, opened in the map viewer. */
    class MapHolder(val mapBinding: LocalidadCardBinding) : RecyclerView.ViewHolder(mapBinding.root) {
        fun bind(adapter: AdapterLocalidad) {
            mapBinding.title.text = adapter.text(R.string.mapas)
            mapBinding.action.text = adapter.text(R.string.ver_mapas)
            val locality = adapter.localidadState.locality
            // The coordinates are wrapped in Ref holders, the form the companion handlers that
            // take a latitude and longitude receive them in.
            val lat = Ref.DoubleRef().apply { element = locality.latitud }
            val lon = Ref.DoubleRef().apply { element = locality.longitud }
            mapBinding.root.setOnClickListener(LocalidadClickListener2(adapter, lat, lon))
            // A height listener is added to the card's view tree on each bind.
            mapBinding.root.viewTreeObserver.addOnGlobalLayoutListener(SecondaryHeightListener(adapter, this))
        }
    }

    /** Sun or moon card; its map button opens the viewer at the locality (or a storm's position). */
    class HurricaneHolder(val binding: LocalidadCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(adapter: AdapterLocalidad, section: SectionType?) {
            // With no first prediction the card keeps its previous content.
            val day = adapter.localidadState.firstPrediction ?: return
            val pattern = "HH:mm"
            // Any section other than the moon is drawn as the sun card.
            if (section is SectionType.FaseLunaSection) {
                binding.title.text = adapter.text(R.string.luna)
                binding.text.text = adapter.text(Util.getWeatherDescriptionRes(adapter.localidadState.locality.latitud, day.minHumidity))
            } else {
                binding.title.text = adapter.text(R.string.sol)
                // A new formatter on each bind, set to the locality's time zone, so a sunrise in
                // epoch milliseconds prints as the locality's own hour and minute rather than the
                // device's.
                val format = java.text.SimpleDateFormat(pattern, java.util.Locale.getDefault())
                format.timeZone = java.util.TimeZone.getTimeZone(adapter.localidadState.timezone)
                binding.text.text = adapter.context.getString(R.string.orto_ocaso,
                    format.format(java.util.Date(day.sunrise)), format.format(java.util.Date(day.sunset)))
            }
        }

        companion object {
            @JvmStatic
            fun onHurricaneClick(adapter: AdapterLocalidad, latitude: Ref.DoubleRef, longitude: Ref.DoubleRef, view: View) {
                // The "mapas" overlay is stored in preferences before the viewer opens on the
                // given coordinates.
                OverlaySaver().saveOverlay("mapas", adapter.preferencias)
                val intent = Intent(adapter.activity, VisorMapasActivity::class.java)
                intent.putExtra("latitud", latitude.element)
                intent.putExtra("longitud", longitude.element)
                intent.putExtra("meteo_id", adapter.localidadState.locality.meteoID)
                // Started for a result with request code 13.
                adapter.activity.startActivityForResult(intent, 13)
            }
        }
    }

    /** Weather warnings of the locality today, each with its level, times and texts; tapping opens the warnings map. */
    class AlertsViewHolder(val binding: LocalidadCardBinding) : RecyclerView.ViewHolder(binding.root) {
        private var observed: AdapterLocalidad? = null

        fun bind(adapter: AdapterLocalidad) {
            binding.title.text = adapter.text(R.string.avisos)
            // The click is set on every bind; only the warnings request is guarded below.
            binding.root.setOnClickListener(AdapterLocalidadFirstClickListener(adapter))
            // The warnings are asked for once per page, as the locality's warnings popup asks for them.
            if (observed === adapter) return
            observed = adapter
            val locality = adapter.localidadState.locality
            val lists = AlertLocalityLists(adapter.activity)
            // The language is cut to its first two characters, so preferencias.language must have
            // at least two.
            val model = AlertasViewModel(RetrofitTags.WARN_COMPLETE, adapter.preferencias.language.substring(0, 2), 0,
                lists.codeOf(locality), lists.nameOf(locality), lists.extraOf(locality))
            // Each response redraws the warnings through showAlerts; the observer lives as long as
            // the activity.
            model.getLiveResponse().observe(adapter.activity) { showAlerts(adapter, model) }
            model.fetchWarnings(NoOpAlertCallbackOne(), adapter.activity, true)
        }

        private fun showAlerts(adapter: AdapterLocalidad, model: AlertasViewModel) {
            // A new inner list is built for each response and replaces the previous content of the
            // card.
            val list = RecyclerView(adapter.activity)
            list.layoutManager = LinearLayoutManager(adapter.activity)
            // With no warnings for the day an empty list is shown.
            list.adapter = AlertsAdapter(adapter.activity, model.getDayWarnings().value ?: arrayListOf(), false,
                adapter.activity, model.getProviders().value)
            binding.contenedor.removeAllViews()
            binding.contenedor.addView(list)
        }

        companion object {
            @JvmStatic
            fun onAlertsClick(adapter: AdapterLocalidad, view: View) {
                // The "warnings" overlay is stored before the viewer opens, with request code 16.
                OverlaySaver().saveOverlay("warnings", adapter.preferencias)
                val intent = Intent(adapter.activity, VisorMapasActivity::class.java)
                intent.putExtra("meteo_id", adapter.localidadState.locality.meteoID)
                adapter.activity.startActivityForResult(intent, 16)
            }
        }
    }

    /** Air quality and pollen card. */
    class QAirHolder(val binding: LocalidadCardBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * Set in bind so the static click handler can reach the page; null until the first bind.
         */
        var adapter: AdapterLocalidad? = null

        fun bind(adapter: AdapterLocalidad) {
            this.adapter = adapter
            binding.title.text = adapter.text(R.string.calidad_aire)
            binding.action.text = adapter.text(R.string.ver_calidad_aire)
            binding.root.setOnClickListener(AdapterLocalidadClickListener(this))
        }

        companion object {
            @JvmStatic
            fun onQAirClick(holder: QAirHolder, view: View) {
                // Without a bound adapter the tap does nothing.
                val adapter = holder.adapter ?: return
                // A new empty ref on each tap; QAirHandler fills it on the first response so that
                // one tap opens one screen.
                val ref = Ref.ObjectRef<QAirResponse?>()
                val intent = Intent(adapter.activity, QAirActivity::class.java)
                val bundle = Bundle()
                bundle.putInt("qair", 1)
                val model = adapter.qairViewModel()
                // LiveData gives an observer its current value as soon as the activity is active,
                // so with data already loaded the screen opens right away.
                model.getLiveData().observe(adapter.activity, ResponseObserver(adapter, ref, intent, bundle))
                // The callback writes the unavailable text into the card; the screen itself is
                // opened only through the observer.
                model.requestData(object : QAirCallback {
                    override fun onDone() {
                        holder.binding.text.text = adapter.text(R.string.qAir_no_disponible)
                    }
                }, adapter.activity)
            }
        }
    }

    /** Opens the air quality screen once a response is at hand, with it as the hybrid data. */
    object QAirHandler {
        @JvmStatic
        fun onQAirResponse(adapter: AdapterLocalidad, ref: Ref.ObjectRef<*>, intent: Intent, bundle: Bundle, response: QAirResponse) {
            // Only the first response for a given ref opens the screen; later emissions to the
            // same observer find the ref set and return.
            if (ref.element != null) return
            @Suppress("UNCHECKED_CAST")
            (ref as Ref.ObjectRef<Any?>).element = response
            bundle.putSerializable("hibrido", response)
            bundle.putSerializable("meteo_id", adapter.localidadState.locality.meteoID)
            intent.putExtras(bundle)
            adapter.activity.startActivity(intent)
        }
    }

    /** The ski resort of the locality. */
    class EsquiResortHolder(val binding: LocalidadCardBinding) : RecyclerView.ViewHolder(binding.root) {
        var adapter: AdapterLocalidad? = null

        fun bind(adapter: AdapterLocalidad) {
            this.adapter = adapter
            binding.title.text = adapter.text(R.string.esqui)
            // The card's text is the locality name.
            binding.text.text = adapter.localidadState.locality.nombreOriginal
            binding.root.setOnClickListener(AdapterLocalidadHolderClickListener(this))
        }

        companion object {
            @JvmStatic
            fun onClickItem(holder: EsquiResortHolder, view: View) {
                // Without a bound adapter nothing is opened; otherwise meteo_id is the only extra.
                holder.adapter?.startWithMeteo(EsquiResortActivity::class.java)
            }
        }
    }

    /** News and videos card: the hub's news and video of the locality, each with its image; a tap opens it. */
    class ViewHolderNews(val binding: LocalidadCardBinding) : RecyclerView.ViewHolder(binding.root) {
        /**
         * The news and video rows are kept so the image callbacks, which arrive later, know which
         * image to fill.
         */
        private var noticia: NewsItemBinding? = null
        private var video: NewsItemBinding? = null
        private var hubVideo: HubVideos? = null

        @Suppress("UNCHECKED_CAST")
        fun bind(adapter: AdapterLocalidad) {
            binding.title.text = adapter.text(R.string.noticias)
            // The card is cleared first; with no hub answer yet it keeps only its title.
            binding.contenedor.removeAllViews()
            val respuesta = adapter.hubResponse?.data?.respuesta ?: return
            val requests = VolleyManager.getInstance(adapter.activity)
            respuesta.noticia?.let { notices ->
                val row = row(adapter, notices.antetitulo, notices.titulo).also { noticia = it }
                // The video icon shows on the news row only when its video field is non-zero.
                row.videoIcon.visibility = if (notices.video == 0) View.GONE else View.VISIBLE
                row.root.setOnClickListener { v -> onNewsClick(adapter, notices, v) }
                // The "/thumb" part is removed from the news image URL; a maximum size of 0 by 0
                // lets Volley decode the image without scaling it down, in RGB_565.
                requests.add(ImageRequest(notices.img.replace("/thumb", ""), AdapterLocalidadNewsImageListener(this) as Response.Listener<Bitmap>, 0, 0,
                    ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565, AdapterLocalidadNewsImageErrorListener(adapter, this)), RequestTag.NEWS_IMG)
            }
            respuesta.video?.let { videos ->
                hubVideo = videos
                val row = row(adapter, videos.antetitulo, videos.title).also { video = it }
                // The holder is passed to the video listener inside a Ref, the form onVideoClick
                // receives it in.
                val ref = Ref.ObjectRef<ViewHolderNews?>()
                ref.element = this
                row.root.setOnClickListener(LocalityClickListener(ref, adapter))
                // The video image URL is used unchanged.
                requests.add(ImageRequest(videos.img, AdapterLocalidadImageListener(this) as Response.Listener<Bitmap>, 0, 0,
                    ImageView.ScaleType.CENTER_CROP, Bitmap.Config.RGB_565, AdapterLocalidadErrorListener(adapter, this)), RequestTag.NEWS_IMG)
            }
        }

        /** A row of the card as the feed draws its news: image, topic and title. */
        private fun row(adapter: AdapterLocalidad, topic: String?, title: String): NewsItemBinding {
            // Rows are inflated into the card's container and added right away, in the order they
            // are built.
            val row = NewsItemBinding.bind(adapter.inflater.inflate(R.layout.news_item, binding.contenedor, false))
            row.topic.setTexto(topic)
            row.topic.setPuntoVisible(false)
            row.title.text = title
            row.arrow.visibility = View.GONE
            binding.contenedor.addView(row.root)
            return row
        }

        companion object {
            @JvmStatic
            fun onImageResponse(holder: ViewHolderNews, bitmap: Bitmap) {
                // Fills the video row when there is one; with no video row the bitmap is dropped.
                holder.video?.image?.setImageBitmap(bitmap)
            }

            @JvmStatic
            fun onNewsImageResponse(holder: ViewHolderNews, bitmap: Bitmap) {
                holder.noticia?.image?.setImageBitmap(bitmap)
            }

            @JvmStatic
            fun onNewsImageError(adapter: AdapterLocalidad, holder: ViewHolderNews, error: VolleyError) {
                // A failed image load shows a fixed placeholder drawable instead.
                holder.noticia?.image?.setImageResource(R.drawable.ic_baseline_share_gallery_card)
            }

            @JvmStatic
            fun onVideoImageError(adapter: AdapterLocalidad, holder: ViewHolderNews, error: VolleyError) {
                holder.video?.image?.setImageResource(R.drawable.ic_baseline_share_gallery_card)
            }

            /** Opens the news in the article screen, its title kept for the page. */
            @JvmStatic
            fun onNewsClick(adapter: AdapterLocalidad, notices: HubNotices, view: View) {
                // The title is saved in preferences before the article screen opens.
                adapter.preferencias.setTitleNoticiaHub(notices.titulo)
                val intent = Intent(adapter.activity, ArticuloActivity::class.java)
                // The utm part is appended when present; a null utm leaves the URL as it is.
                intent.putExtra("URL", notices.url + (notices.utm ?: ""))
                adapter.activity.startActivity(intent)
            }

            /** Plays the hub's video. */
            @JvmStatic
            fun onVideoClick(holderRef: Ref.ObjectRef<ViewHolderNews?>, adapter: AdapterLocalidad, view: View) {
                // No stored video, or an empty id, means the tap does nothing.
                val videos = holderRef.element?.hubVideo ?: return
                if (videos.id == "") return
                val intent = Intent(adapter.activity, PlayerHomeActivity::class.java)
                intent.putExtra(IntentConstants.PLAYER_EXTRA, videos.id)
                intent.putExtra("PROVEEDOR", videos.proveedor)
                intent.putExtra("VIDEO_URL_ALT", videos.url_alt)
                adapter.activity.startActivity(intent)
            }
        }
    }

    /** A notice of the locality (a warning or news hit); it opens its link. */
    class ViewHolderNotice(val binding: LocalidadCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(adapter: AdapterLocalidad) {
            binding.title.text = adapter.text(R.string.avisos)
        }

        companion object {
            @JvmStatic
            fun onNoticeClick(adapter: AdapterLocalidad, notice: NoticeHIT, holder: ViewHolderNotice, view: View) {
                // The notice screen opens the same way whatever notice was tapped.
                adapter.activity.startActivity(Intent(adapter.activity, NoticiasActivity::class.java))
            }
        }
    }

    /** The locality's options: notify it, add a widget, manage the saved localities. */
    class MenuHolder(val binding: LocalidadCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(adapter: AdapterLocalidad) {
            binding.title.text = adapter.localidadState.locality.nombreOriginal
            binding.action.text = adapter.text(R.string.opciones)
            // The button opens the options popup and the title opens the saved localities screen.
            binding.action.setOnClickListener(LocalidadPopupClickListener(adapter, this))
            binding.title.setOnClickListener(LocalidadEntryClickListener(adapter, this))
        }

        companion object {
            @JvmStatic
            fun onPopupClick(adapter: AdapterLocalidad, entry: MenuHolder, view: View) {
                val popup = PopupMenu(adapter.activity, view)
                // Item ids 1 to 3 are what handleMenuItem switches on; the last argument is the
                // order they appear in.
                popup.menu.add(0, 1, 0, R.string.notificar)
                popup.menu.add(0, 2, 1, R.string.add_widget)
                popup.menu.add(0, 3, 2, R.string.borrar)
                popup.setOnMenuItemClickListener(LocalidadMenuItemClickListener(adapter, view, entry))
                popup.show()
            }

            @JvmStatic
            fun handleMenuItem(adapter: AdapterLocalidad, view: View, entry: MenuHolder, item: MenuItem): Boolean {
                // Unknown ids return false so the menu goes on handling them; known ones return
                // true.
                when (item.itemId) {
                    1 -> AlertDialog.Builder(adapter.activity)
                        .setTitle(R.string.notificar)
                        .setPositiveButton(android.R.string.ok, LocalidadDialogClickListener(entry, adapter))
                        .setNegativeButton(android.R.string.cancel, LocalidadCancelClickListener(entry))
                        .show()
                    2 -> addWidget(adapter)
                    3 -> AlertDialog.Builder(adapter.activity)
                        .setTitle(R.string.borrar)
                        .setPositiveButton(android.R.string.ok, LocalidadConfirmClickListener(entry, adapter))
                        .setNegativeButton(android.R.string.cancel, LocalidadDismissClickListener(entry))
                        .setNeutralButton(R.string.mis_sitios, LocalidadNeutralClickListener(entry))
                        .show()
                    else -> return false
                }
                return true
            }

            /** Asks the launcher to pin a widget and logs when it was added. */
            private fun addWidget(adapter: AdapterLocalidad) {
                val manager = AppWidgetManager.getInstance(adapter.activity)
                // When the launcher cannot pin widgets, only a message is shown and nothing is
                // registered.
                if (!manager.isRequestPinAppWidgetSupported) {
                    AlertDialog.Builder(adapter.activity).setMessage(R.string.add_widget)
                        .setPositiveButton(android.R.string.ok, LocalidadDialogListener()).show()
                    return
                }
                // The flag is shared between the receiver and the lifecycle observer.
                val unregistered = Ref.BooleanRef()
                val receiver = WidgetUpdateReceiver(adapter, unregistered)
                adapter.receiver = receiver
                // The receiver listens for widget update broadcasts and is registered as exported,
                // a flag the registration now asks for explicitly.
                adapter.registerReceiver2 = ContextCompat.registerReceiver(adapter.activity, receiver,
                    IntentFilter(AppWidgetManager.ACTION_APPWIDGET_UPDATE), ContextCompat.RECEIVER_EXPORTED)
                // The observer is added to the activity's lifecycle and holds the same flag and
                // this adapter.
                adapter.activity.lifecycle.addObserver(UnregisterLifecycleObserver(unregistered, adapter))
                // The pin request carries no extras and no success callback.
                manager.requestPinAppWidget(ComponentName(adapter.activity, WidgetProvider2::class.java), null, null)
            }

            @JvmStatic
            fun onLocalidadDialog(entry: MenuHolder, adapter: AdapterLocalidad, di: DialogInterface, i: Int) {
                val locality = adapter.localidadState.locality
                // Toggles the locality's notify flag through the catalogue before closing the
                // dialog.
                CatalogoLocalidades.getInstance(adapter.activity).setLocalidadFlag(adapter.activity, locality, !locality.notificar)
                di.dismiss()
            }

            @JvmStatic
            fun onConfirmClick(entry: MenuHolder, adapter: AdapterLocalidad, di: DialogInterface, i: Int) {
                // The locality is removed by its meteo_id; with no fragment on the activity the
                // pages are not refreshed.
                CatalogoLocalidades.getInstance(adapter.activity).removeLocalidad(adapter.activity, adapter.localidadState.locality.meteoID)
                di.dismiss()
                adapter.activity.tiempoFragment?.refreshAll()
            }

            @JvmStatic
            fun onCancelClick(entry: MenuHolder, di: DialogInterface, i: Int) {
                // cancel rather than dismiss, so a cancel listener on the dialog runs as well.
                di.cancel()
            }

            @JvmStatic
            fun onDismissClick(entry: MenuHolder, di: DialogInterface, i: Int) {
                di.dismiss()
            }

            @JvmStatic
            fun onNeutralClick(entry: MenuHolder, di: DialogInterface, i: Int) {
                di.dismiss()
                // Started from the card's own context after the dialog closes.
                entry.itemView.context.startActivity(Intent(entry.itemView.context, MisSitiosActivity::class.java))
            }

            @JvmStatic
            fun onDialogAccept(dialog: DialogInterface, which: Int) {
                dialog.dismiss()
            }

            @JvmStatic
            fun onLocalidadClick(adapter: AdapterLocalidad, entry: MenuHolder, view: View) {
                adapter.activity.startActivity(Intent(adapter.activity, MisSitiosActivity::class.java))
            }

            /** Ticks a row of the card (its check icon) and saves the choice as the notified locality. */
            @JvmStatic
            fun onCheckClick(holder: CardItemBinding, adapter: AdapterLocalidad, view: View) {
                val locality = adapter.localidadState.locality
                // The new state is worked out before the catalogue call, so the icon shows the
                // value that was just saved.
                val flag = !locality.notificar
                CatalogoLocalidades.getInstance(adapter.activity).setLocalidadFlag(adapter.activity, locality, flag)
                holder.iconOne.isSelected = flag
            }

            @JvmStatic
            fun onLocationClick(adapter: AdapterLocalidad, hour: HourForecast, view: View) {
                val forecast = adapter.localidadState
                // Finds the day holding this hour by identity; if none matches, -1 is raised to 0
                // and day 0 opens, scrolled to the hour's index.
                adapter.openHoras((0 until forecast.predictionCount).indexOfFirst { forecast.getPrediction(it)?.day === hour.day }.coerceAtLeast(0), hour.index)
            }
        }
    }

    /** The links card at the foot of the page. */
    class LinksHolder(val binding: LocalidadCardBinding) : RecyclerView.ViewHolder(binding.root) {
        var adapter: AdapterLocalidad? = null

        fun bind(adapter: AdapterLocalidad) {
            this.adapter = adapter
            binding.title.text = adapter.text(R.string.enlaces)
            binding.contenedor.removeAllViews()
            // Five links, each with its own listener class holding this holder.
            val links = listOf(
                R.string.mapas to AdapterLocalidadHolderClickListener2(this),
                R.string.radar to AdapterLocalidadHolderSelectListener(this),
                R.string.satelites to AdapterLocalidadHolderRemoveListener(this),
                R.string.noticias to AdapterLocalidadHolderDeleteListener(this),
                R.string.videos to AdapterLocalidadHolderEditListener(this)
            )
            for ((res, listener) in links) {
                val text = androidx.appcompat.widget.AppCompatTextView(adapter.activity)
                text.text = adapter.text(res)
                text.setOnClickListener(listener)
                binding.contenedor.addView(text)
            }
        }

        companion object {
            /** The map viewer on the locality, on the kind of map (overlay) of the link. */
            private fun visor(holder: LinksHolder, requestCode: Int, overlay: String) {
                // Without a bound adapter the link does nothing; otherwise the overlay is saved
                // before the viewer opens.
                val adapter = holder.adapter ?: return
                OverlaySaver().saveOverlay(overlay, adapter.preferencias)
                val intent = Intent(adapter.activity, VisorMapasActivity::class.java)
                intent.putExtra("meteo_id", adapter.localidadState.locality.meteoID)
                adapter.activity.startActivityForResult(intent, requestCode)
            }

            /**
             * The three map links differ only in request code (13, 14, 15) and overlay name.
             */
            @JvmStatic
            fun onLinkBClick(holder: LinksHolder, v: View) = visor(holder, 13, "mapas")

            @JvmStatic
            fun onLinkCClick(holder: LinksHolder, v: View) = visor(holder, 14, "radar")

            @JvmStatic
            fun onLinkDClick(holder: LinksHolder, v: View) = visor(holder, 15, "satelite")

            @JvmStatic
            fun onLinkEClick(holder: LinksHolder, v: View) {
                val adapter = holder.adapter ?: return
                // Opens the news screen with request code 26; videos use 32.
                adapter.activity.startActivityForResult(Intent(adapter.activity, NoticiasActivity::class.java), 26)
            }

            @JvmStatic
            fun onLinkFClick(holder: LinksHolder, v: View) {
                val adapter = holder.adapter ?: return
                adapter.activity.startActivityForResult(Intent(adapter.activity, VideosActivity::class.java), 32)
            }
        }
    }

    /** The last card: help, feedback and rating. */
    class ConfigOptionsHolder(val binding: LocalidadCardBinding) : RecyclerView.ViewHolder(binding.root) {
        fun bind(adapter: AdapterLocalidad) {
            binding.title.text = adapter.text(R.string.ayuda)
            binding.contenedor.removeAllViews()
            // Three rows: help, feedback and rating, the last also given the rating manager.
            val links = listOf(
                R.string.faq to AdapterLocalidadEditClickListener(adapter),
                R.string.feedback to AdapterLocalidadSelectClickListener(adapter),
                R.string.valorar to AdapterLocalidadRemoveClickListener(adapter, RatingManager.getInstance(adapter.activity))
            )
            for ((res, listener) in links) {
                val text = androidx.appcompat.widget.AppCompatTextView(adapter.activity)
                text.text = adapter.text(res)
                text.setOnClickListener(listener)
                binding.contenedor.addView(text)
            }
            // Posted so the icon animation starts after the view has been laid out.
            binding.image.post(AdapterLocalidadImageRunnable(binding.image))
        }

        companion object {
            @JvmStatic
            fun onFaqClick(adapter: AdapterLocalidad, v: View) {
                adapter.activity.startActivityForResult(Intent(adapter.activity, FAQActivity::class.java), 21)
            }

            @JvmStatic
            fun onFeedbackClick(adapter: AdapterLocalidad, v: View) {
                val intent = Intent(adapter.activity, FeedbackActivity::class.java)
                intent.putExtra("origin", "localidad")
                adapter.activity.startActivity(intent)
            }

            /** Opens the app's store page to rate it. */
            @JvmStatic
            fun onRateClick(adapter: AdapterLocalidad, rating: RatingManager, v: View) {
                // The event is logged before trying to open the store, so it is counted even if no
                // store app handles the link.
                adapter.eventTracker.logNamedEvent("rate_localidad")
                // A market: link with the app's package name; with no app able to open it the
                // exception is caught and nothing happens.
                val intent = Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + adapter.activity.packageName))
                try {
                    adapter.activity.startActivity(intent)
                } catch (ignored: android.content.ActivityNotFoundException) {
                }
            }

            @JvmStatic
            fun startIconAnimation(imageView: AppCompatImageView) {
                // One full turn over 1000 ms; rotationBy adds to the current rotation, so each run
                // turns again from wherever the last one stopped.
                imageView.animate().rotationBy(360f).setDuration(1000).start()
            }
        }
    }

    /** The share card; drawShare binds the share apps and the share button. */
    class ViewHolderShare(val binding: ShareCardBinding) : RecyclerView.ViewHolder(binding.root) {
        companion object {
            @JvmStatic
            fun onDefaultShareClick(adapter: AdapterLocalidad, view: View) {
                // Shares the locality's forecast by its meteo_id.
                utiles.Share(adapter.activity).shareForecast(adapter.localidadState.locality.meteoID)
            }

            @JvmStatic
            fun onShareImageClick(items: ArrayList<*>, adapter: AdapterLocalidad, view: View) {
                // The tapped view's tag is the index into items; a view without an Int tag does
                // nothing.
                val index = view.tag as? Int ?: return
                val intent = Intent().apply {
                    action = Intent.ACTION_SEND
                    type = "image/*"
                }
                // The chosen entry is passed as a String with an image send intent; the index must
                // be within items.
                utiles.Share(adapter.activity).shareForecastWith(items[index] as String?, intent, adapter.localidadState.locality.meteoID)
            }
        }
    }

    companion object {
        /** Replaces the shown sections with a new list from the view model. */
        @JvmStatic
        fun bridgeSubmitList(adapter: AdapterLocalidad, list: ArrayList<*>) {
            // The list is copied so later changes to the view model's list do not alter what the
            // adapter shows.
            @Suppress("UNCHECKED_CAST")
            val newItems = ArrayList(list as ArrayList<SectionType?>)
            // The diff must be computed before items is cleared, since it compares the old list
            // with the new one.
            val diff = DiffUtil.calculateDiff(LocalidadDiffCallback(adapter.items, newItems))
            adapter.items.clear()
            adapter.items.addAll(newItems)
            // Dispatched after the swap, so the RecyclerView sees the new size when it applies the
            // updates.
            diff.dispatchUpdatesTo(adapter)
            // The view model is marked ready once a list has been shown.
            CatalogoLocalidades.getInstance(adapter.activity).getHomeAdapterViewModel(adapter.localidadState, adapter.activity).setReady(true)
        }

        /** A campaign card asks before leaving for its page. */
        @JvmStatic
        fun bridgeCampaignClick(adapter: AdapterLocalidad, holder: ShapeImageBinding, position: Int, view: View) {
            // The dialog's title is the card's title text.
            AlertDialog.Builder(adapter.activity)
                .setTitle(holder.title.text)
                .setPositiveButton(android.R.string.ok, AdapterLocalidadDialogClickListener(adapter, position, holder))
                .setNegativeButton(android.R.string.cancel, AdapterLocalidadDialogConfirmListener())
                .show()
        }

        @JvmStatic
        fun bridgePositive(adapter: AdapterLocalidad, position: Int, holder: ShapeImageBinding, dialog: DialogInterface, which: Int) {
            dialog.dismiss()
            // The dialog closes first; a card whose tag is not a String then opens nothing.
            val url = holder.root.tag as? String ?: return
            // The URL from the tag is opened with ACTION_VIEW.
            adapter.activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }

        @JvmStatic
        fun bridgeNegative(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
