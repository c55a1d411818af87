/*
 * Feeds a RecyclerView that shows one day of air-quality or pollen forecast. The day appears as a
 * dominant summary card, an optional header that reveals earlier hours, one expandable row per
 * hour, a row of legend buttons and a legal footer with source names and social links. The adapter
 * keeps one mixed list, itemsLista, in which Int values are view-type markers and QAirHour objects
 * are hour rows. getItemViewType turns that list into types, and onCreateViewHolder and
 * onBindViewHolder pick and fill a holder for each type. cargarElementos fills the list and the
 * shared lateinit state (legend colours, wrapped context, country profile, location) that the
 * holders read. cambiarDia rebuilds everything for another day, the expand header inserts hidden
 * hours in place, and modoVista 1 renders pollutants while any other value renders pollen.
 */
package aplicacion

import airquality.AlertPopup
import airquality.QAirLabels
import airquality.QAirSourceDialog
import app.ui.binding.CardBinding
import app.ui.binding.FlowHorasBinding
import app.ui.binding.GalleryOverlayBinding
import app.ui.binding.ItemAccionDobleBinding
import app.ui.binding.ItemButtonBinding
import app.ui.binding.ProfileCardBinding
import app.ui.binding.TimeFlowBinding
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.net.Uri
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.res.ResourcesCompat
import androidx.core.text.HtmlCompat
import androidx.recyclerview.widget.RecyclerView
import com.obvavia.datoskit.qair.api.QAirResponseForecast
import com.obvavia.datoskit.qair.api.QAirResponseHibrido
import com.obvavia.datoskit.qair.model.QAirDay
import com.obvavia.datoskit.qair.model.QAirDominant
import com.obvavia.datoskit.qair.model.QAirHour
import com.obvavia.datoskit.qair.model.QAirLeyend
import com.obvavia.datoskit.qair.model.QAirPollen
import com.obvavia.datoskit.qair.model.QAirPollens
import com.obvavia.datoskit.qair.model.QAirPollutant
import com.obvavia.datoskit.qair.model.QAirPollutants
import config.CountryConfig
import config.LocaleManager2
import config.PaisesControlador
import config.PreferenciasStore
import eventos.AnalyticsTracker
import java.time.ZonedDateTime
import utiles.DateFormatter
import utiles.TextoListado
import utiles.Util

/**
 * horasOriginales and respuestaHibrida are the two data sources; when the first is non-null only
 * its first element is read. dias is mutable state, not a fixed input: loading may drop its first
 * entry or replace it with the hybrid days, and diaSeleccionado always indexes whatever it holds
 * at that moment. codigo is handed to alertsManager.createAltView, and fuenteTexto supplies the
 * source names for the legal footer.
 */
class QAirHourAdapter(
    private val actividad: QAirActivity,
    private val horasOriginales: ArrayList<QAirResponseForecast>?,
    private val respuestaHibrida: QAirResponseHibrido?,
    private var dias: ArrayList<QAirDay>?,
    private var diaSeleccionado: Int,
    private val codigo: String,
    private var modo: Int,
    private val modoVista: Int,
    private val fuenteTexto: ArrayList<String>,
    private val fuenteUrl: ArrayList<String>
) : RecyclerView.Adapter<QAirHourAdapter.BaseViewHolder>() {

    /**
     * First two characters of the stored language, assigned in the init block.
     */
    private var idioma: String = ""
    /**
     * Refreshed on each cargarElementos call from Util.readBooleanResource; when true, the
     * dominant card gives its legend bar a fixed height.
     */
    private var esTablet: Boolean = false
    /**
     * True only for a phone in landscape, because a tablet is never counted as landscape here.
     */
    private var esOrientacionHorizontal: Boolean = false
    private val recursos: Resources = actividad.getResources()
    /**
     * Backing list of the adapter. Int markers are 0 for the dominant card, 1 for the expand
     * header, 6 for the button row and 3 for the legal footer, while 4 and 5 map to alertsManager
     * views. QAirHour elements become hour rows. Any other element type would fail the Int cast in
     * getItemViewType.
     */
    val itemsLista: ArrayList<Any> = ArrayList<Any>()

    /**
     * Both are assigned in the init block further down. Kotlin runs property initializers and init
     * blocks in declaration order, so they are set only after every field above them.
     */
    private val inflador: LayoutInflater
    private val localizador: DateFormatter?

    private val preferencias: PreferenciasStore = PreferenciasStore.getInstance(actividad)
    /**
     * AQI provider preference, read once when the adapter is built. The value 2 replaces every AQI
     * number in rows, details and the dominant card with a white-tinted icon and empty text; any
     * other value prints the number.
     */
    private val unidades: Int = this.preferencias.getProveedorAqi()
    private val formateador: QAirLabels = QAirLabels()
    /**
     * Assigned on every cargarElementos call and later handed to the sources dialog.
     */
    private lateinit var eventsController: AnalyticsTracker

    /**
     * Locale-wrapped context used to resolve pollutant names, pollen names and level labels;
     * rebuilt on every load.
     */
    private lateinit var contexto: Context
    private lateinit var perfil: CountryConfig
    /**
     * Assigned only on the forecast-list path of cargarElementos. The legal footer checks
     * isInitialized before reading it, and the pollen popup reads it directly.
     */
    private lateinit var previsiones: QAirResponseForecast
    private lateinit var leyenda: QAirLeyend
    /**
     * Zone name of the loaded data. Code outside can read it, but only cargarElementos writes it.
     * Hour rows pass it to QAirHour.formatTime.
     */
    var ubicacion: String? = null
        private set
    /**
     * Name of the dominant pollutant shown most recently by the dominant card.
     */
    private lateinit var contaminanteHoraActual: String

    /**
     * Hours of the selected day, set only on the forecast-list path. The expand header falls back
     * to this list when the first-day hours are not used.
     */
    private lateinit var horasDiaSeleccionado: ArrayList<QAirHour>
    /**
     * Hours of the hybrid response's first day. They replace the selected day's hours when day 0
     * is shown.
     */
    private var horasPrimerDia: ArrayList<QAirHour>? = null
    /**
     * Guards the one-time removal of the first entry of dias, so later reloads through cambiarDia
     * do not drop another day.
     */
    private var primerDiaQuitado: Boolean = false

    /**
     * Background and text colour lists, indexed directly by a level value from the data. Each
     * level must therefore be a valid index into the matching list. The pollen pair is assigned
     * only when the legend has a pollen section.
     */
    private lateinit var coloresLeyendaAqi: ArrayList<String>
    private lateinit var coloresLeyendaPolen: ArrayList<String>
    private lateinit var coloresLeyendaTextoAqi: ArrayList<String>
    private lateinit var coloresLeyendaTextoPolen: ArrayList<String>

    /**
     * Construye la lista de elementos (dominante, cabecera de horas, horas, botones y texto legal)
     * a partir de las previsiones o, si no las hay, de la respuesta híbrida.
     * @param list Lista de previsiones; puede ser nula
     */
    private fun cargarElementos(list: ArrayList<QAirResponseForecast>?) {
        // Starts from an empty list so that a reload for another day does not append to the old
        // rows.
        this.itemsLista.clear()
        // Tracker, device flags, locale context and country profile are refreshed on every load.
        // Holders created or bound later read these values.
        this.eventsController = AnalyticsTracker.getInstance(actividad)
        val configuration = recursos.getConfiguration()
        esTablet = Util.readBooleanResource(actividad)
        esOrientacionHorizontal = !esTablet && configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        contexto = LocaleManager2.getInstance().wrapContext(actividad, preferencias)
        perfil = PaisesControlador.getInstance(actividad).getPaisActual()
        var hour: QAirHour? = null
        if (list != null) {
            // Only the first forecast is used, so the list must hold at least one element.
            val forecast: QAirResponseForecast = list.get(0)
            previsiones = forecast
            ubicacion = forecast.zona
            val leyend: QAirLeyend = previsiones.leyenda
            leyenda = leyend
            coloresLeyendaAqi = leyend.contaminantes.fondo
            coloresLeyendaTextoAqi = leyend.contaminantes.texto
            // Pollen colours are taken only when the legend has a pollen section; otherwise the
            // lists keep whatever an earlier load assigned.
            leyend.polenes?.let { style ->
                coloresLeyendaPolen = style.fondo
                coloresLeyendaTextoPolen = style.texto
            }
            // Without a hybrid response, the first entry of dias is removed once from the list
            // passed in. Index 0 then refers to what was the second day.
            if (!primerDiaQuitado && respuestaHibrida == null && dias != null && dias!!.isNotEmpty()) {
                dias!!.removeAt(0)
                primerDiaQuitado = true
            }
            // A day index past the end of dias skips the dominant card and the hour rows, but the
            // button row and the footer are still added below.
            if (dias!!.size > diaSeleccionado) {
                val day: QAirDay = dias!!.get(diaSeleccionado)
                // With a hybrid response, the hours for today come from its first day and not from
                // dias.
                if (respuestaHibrida != null) {
                    horasPrimerDia = respuestaHibrida.dias[0].horas
                }
                horasDiaSeleccionado = day.horas
                // On this path the dominant card is added only for a day with exactly 24 hourly
                // entries.
                if (day.horas.size == 24) {
                    itemsLista.add(0)
                }
                itemsLista.size
                // Rows start at the current hour only when day 0 is selected and the first-day
                // list holds 24 hours. Otherwise every hour of the selected day is added.
                if (diaSeleccionado == 0 && horasPrimerDia != null && horasPrimerDia!!.size == 24) {
                    var aint = 0
                    if (horasPrimerDia != null) {
                        if (respuestaHibrida != null) {
                            hour = respuestaHibrida.getCurrentHour()
                        }
                        var i = 0
                        // Locates the current hour by equality; if several entries match, the last
                        // one wins. A position of 0 means there is nothing earlier to reveal, so
                        // the expand header is left out.
                        for (o in horasPrimerDia!!) {
                            if (o == hour) {
                                aint = i
                            }
                            i++
                        }
                        if (aint != 0) {
                            itemsLista.add(1)
                        }
                        // The start is capped at 13, so at least 11 rows show, and the hour must
                        // be non-null for the cast. Example: a current hour at index 17 becomes
                        // 13, so rows 13 to 23 (11 hours) follow header 1. A current hour at index
                        // 5 adds rows 5 to 23 (19 hours).
                        var intValue: Int = horasPrimerDia!!.indexOf(hour as QAirHour)
                        if (intValue > 13) {
                            intValue = 13
                        }
                        itemsLista.addAll(horasPrimerDia!!.subList(intValue, horasPrimerDia!!.size))
                    } else {
                        itemsLista.addAll(day.horas)
                    }
                } else {
                    itemsLista.addAll(day.horas)
                }
            }
            // Both paths end the list with the button row followed by the legal footer.
            itemsLista.add(6)
            itemsLista.add(3)
            return
        } else if (respuestaHibrida != null) {
            // Hybrid-only path. dias is replaced by the hybrid days, so diaSeleccionado now
            // indexes those. previsiones and horasDiaSeleccionado are not assigned here.
            dias = respuestaHibrida.dias
            ubicacion = respuestaHibrida.zona
            horasPrimerDia = respuestaHibrida.dias[0].horas
            val leyend2: QAirLeyend = respuestaHibrida.leyenda
            leyenda = leyend2
            if (leyend2.polenes != null) {
                leyenda.polenes?.let { style ->
                    coloresLeyendaPolen = style.fondo
                    coloresLeyendaTextoPolen = style.texto
                }
            }
            coloresLeyendaAqi = leyend2.contaminantes.fondo
            coloresLeyendaTextoAqi = leyend2.contaminantes.texto
            // The dominant card is added only when the hybrid first day holds exactly 24 entries.
            if (respuestaHibrida.dias[0].horas.size == 24) {
                itemsLista.add(0)
            }
        }
        itemsLista.size
        // Tail of the hybrid-only path. The expand header is always added here, and the start is
        // capped at 8, so at least 16 hours show. Example: a current hour at index 20 adds rows 8
        // to 23, and at index 3 it adds rows 3 to 23. The current hour must be non-null for the
        // cast.
        if (horasPrimerDia != null) {
            if (respuestaHibrida != null) {
                hour = respuestaHibrida.getCurrentHour()
            }
            itemsLista.add(1)
            var intValue2: Int = horasPrimerDia!!.indexOf(hour as QAirHour)
            if (intValue2 > 8) {
                intValue2 = 8
            }
            itemsLista.addAll(horasPrimerDia!!.subList(intValue2, horasPrimerDia!!.size))
        }
        itemsLista.add(6)
        itemsLista.add(3)
    }

    /**
     * Switches to another day: clears the rows, stores the index and rebuilds from the same
     * sources. With neither source present the list stays empty and no change is notified. The
     * whole data set is redrawn because every row can change with the day.
     */
    fun cambiarDia(dia: Int) {
        itemsLista.clear()
        this.diaSeleccionado = dia
        if (horasOriginales == null && respuestaHibrida == null) {
            return
        }
        cargarElementos(horasOriginales)
        notifyDataSetChanged()
    }

    /**
     * Hours map to type 2, which lands in the default HourViewHolder branch. Every other element
     * is a marker whose Int value is the view type itself.
     */
    override fun getItemViewType(position: Int): Int {
        if (itemsLista.get(position) is QAirHour) {
            return 2
        }
        return itemsLista.get(position) as Int
    }

    /**
     * Common base so that onBindViewHolder can dispatch on the subtype. The view passed in must
     * not be null.
     */
    abstract inner class BaseViewHolder(view: View?) : RecyclerView.ViewHolder(view!!)

    /**
     * ViewHolder con el texto legal de las fuentes de datos y los enlaces a redes sociales.
     */
    inner class LinksViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val binding: GalleryOverlayBinding = GalleryOverlayBinding.bind(itemView)

        /**
         * The social URLs are copied from the country profile when the holder is constructed, so
         * perfil must already have been set by cargarElementos.
         */
        private val whatsappUrl: String = this@QAirHourAdapter.perfil.whatsappUrl
        private val twitterUrl: String = this@QAirHourAdapter.perfil.twitterUrl
        private val facebookUrl: String = this@QAirHourAdapter.perfil.facebookUrl
        private val instagramUrl: String = this@QAirHourAdapter.perfil.instagramUrl
        private val tiktokUrl: String = this@QAirHourAdapter.perfil.tiktokUrl

        /**
         * Abre el enlace si alguna actividad puede manejarlo.
         */
        fun abrirEnlace(url: String) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // Checking resolveActivity first means startActivity is called only when some
            // installed app can handle the URL. This avoids ActivityNotFoundException.
            if (intent.resolveActivity(actividad.getPackageManager()) != null) {
                this@QAirHourAdapter.actividad.startActivity(intent)
            }
        }

        /**
         * Builds the legal footer: chooses the source names, formats them with the current year
         * into the legal text, and wires the social icons.
         */
        fun mostrarFuentes() {
            this.binding.title.setVisibility(View.VISIBLE)
            var concatenated: String = ""
            // Forecast source names are used when the forecast exists and either no names were
            // passed in or a later day is selected. In every other case the passed names are
            // joined with ", ", so ["A", "B"] gives "A, B". Without a forecast and without names,
            // the text receives an empty string.
            if (this@QAirHourAdapter::previsiones.isInitialized &&
                (this@QAirHourAdapter.fuenteTexto.size == 0 || this@QAirHourAdapter.diaSeleccionado > 0)) {
                if (this@QAirHourAdapter.previsiones.fuente.size == 1) {
                    concatenated =
                        this@QAirHourAdapter.previsiones.fuente[0].nombre
                } else {
                    for (fuente2 in this@QAirHourAdapter.previsiones.fuente) {
                        concatenated += ("," + fuente2.nombre)
                    }
                }
            } else {
                val size: Int = this@QAirHourAdapter.fuenteTexto.size
                for (i in 0 until size) {
                    if (i == 0) {
                        concatenated =
                            this@QAirHourAdapter.fuenteTexto.get(i)
                    } else {
                        concatenated += ", " + this@QAirHourAdapter.fuenteTexto.get(i)
                    }
                }
            }

            // The legal resource is a format with two arguments, the current year and the joined
            // names. The result is parsed as HTML with flag 0, the legacy mode.
            this.binding.title.setText(
                HtmlCompat.fromHtml(
                    String.format(
                        this@QAirHourAdapter.recursos.getString(R.string.text_obvavia_data_legal),
                        ZonedDateTime.now().getYear(),
                        concatenated
                    ), 0
                )
            )
            this.binding.group.visibility = View.VISIBLE

            // WhatsApp is the only icon hidden when its URL is empty. The other icons keep their
            // visibility and simply get no click listener.
            if (this.whatsappUrl.length > 0 && whatsappUrl != "") {
                this.binding.image5.setOnClickListener { abrirEnlace(whatsappUrl) }
                this.binding.image5.visibility = View.VISIBLE
            } else {
                this.binding.image5.visibility = View.GONE
            }

            if (this.facebookUrl.length > 0) {
                this.binding.image1.setOnClickListener { abrirEnlace(facebookUrl) }
            }

            if (this.twitterUrl.length > 0) {
                this.binding.image4.setOnClickListener { abrirEnlace(twitterUrl) }
            }
            if (this.instagramUrl.length > 0) {
                this.binding.image2.setOnClickListener { abrirEnlace(instagramUrl) }
            }
            if (this.tiktokUrl.length > 0) {
                this.binding.image3.setOnClickListener { abrirEnlace(tiktokUrl) }
            }
        }
    }

    /**
     * Wraps a view supplied by alertsManager; this holder has no bind step.
     */
    inner class AdViewHolder(view: View) : BaseViewHolder(view) {
        private var adView: View = view
    }

    /**
     * ViewHolder de una hora: muestra el contaminante o polen dominante, la hora y el nivel,
     * y se despliega para mostrar el detalle.
     */
    inner class HourViewHolder(itemView: View) : BaseViewHolder(itemView),
        View.OnClickListener {
        private val binding: CardBinding = CardBinding.bind(itemView)
        /**
         * Detail bindings are inflated lazily on the first expand and reused for as long as the
         * container keeps their views.
         */
        private var horasBinding: FlowHorasBinding? = null
        private var polenBinding: TimeFlowBinding? = null
        /**
         * Hour currently bound; expandirDetalle reads its pollutants or its pollen from here.
         */
        private var hora: QAirHour? = null
        private var nivel = 0
        /**
         * True while the detail is hidden; onClick uses it to decide between expanding and
         * collapsing.
         */
        private var colapsado: Boolean = true
        /**
         * frameContainer, which receives the inflated detail; assigned in init.
         */
        private val contenedor: FrameLayout
        private var nombreDominante: String = ""
        private var textoValor: String = ""
        private var textoNombre: String = ""

        /**
         * Expande vista con detalles de contaminantes o polen.
         * Para modo AIRE, muestra los 6 contaminantes principales.
         * Para modo POLEN, muestra los 6 tipos de polen principales.
         */
        private fun expandirDetalle() {
            // Detail views are inflated only when the container is empty. mostrarHora empties it
            // on every bind, so a recycled row rebuilds the detail for its new hour, while
            // repeated taps on the same row only toggle visibility.
            if (contenedor.childCount == 0) {
                if (modoVista == 1) {
                    // Air mode places each pollutant in a fixed slot: pm2p5 in horaFifth, pm10 in
                    // horaFourth, o3 in horaThird, no2 in horaSecond, so2 in horaSixth and co in
                    // horaFirst. A missing pollutant calls hideValueViews on its slot.
                    val q0 = FlowHorasBinding.inflate(actividad.getLayoutInflater())
                    this.horasBinding = q0
                    if (q0 != null) {
                        contenedor.addView(q0.getRoot())
                        // Wraps after a single element, so the Flow lays out one item per line.
                        q0.flow.setMaxElementsWrap(1)
                        val pollutants: QAirPollutants = hora!!.contaminantes
                        var indice: Int
                        var string: String
                        var s: String
                        if (pollutants.pm2p5 != null) {
                            val pollutant: QAirPollutant? =
                                pollutants.pm2p5
                            // The AQI level selects both colours, so it must be a valid index into
                            // the AQI background list and the AQI text list.
                            indice = pollutant!!.aqi.nivel
                            string = actividad.getResources().getString(R.string.number_parameter)
                            s = java.lang.String.format(string, pollutant.concentracion)
                            q0.horaFifth.setConcentracion("$s \u00b5g/m\u00b3")
                            val pollutant2: QAirPollutant? = pollutants.pm2p5
                            if (pollutant2?.aqi?.valor != null) {
                                // With provider setting 2, the number is blanked and the icon is
                                // shown, tinted with -1, the ARGB int for opaque white. Otherwise
                                // the AQI value fills the dominante_content_aqi format and the
                                // icon is hidden. When the AQI value is null, neither branch runs.
                                if (unidades == 2) {
                                    q0.horaFifth.setValor("")
                                    q0.horaFifth.binding.iconImage
                                        .setImageTintList(ColorStateList.valueOf(-1))
                                    q0.horaFifth.binding.iconImage.setVisibility(View.VISIBLE)
                                } else {
                                    string = actividad.getResources().getString(R.string.dominante_content_aqi)
                                    val s2: String =
                                        java.lang.String.format(
                                            string,
                                            pollutants.pm2p5!!.aqi.valor
                                        )
                                    q0.horaFifth.setValor(s2)
                                    q0.horaFifth.binding.iconImage
                                        .setVisibility(View.GONE)
                                }
                            }
                            q0.horaFifth.setImageResourceColor(
                                Color.parseColor(
                                    coloresLeyendaAqi[indice]
                                )
                            )
                            q0.horaFifth.setTextResourceColor(
                                Color.parseColor(
                                    coloresLeyendaTextoAqi[indice]
                                )
                            )
                        } else {
                            q0.horaFifth.hideValueViews()
                        }
                        // Same steps as the pm2p5 block, writing pm10 into the fourth slot.
                        if (pollutants.pm10 != null) {
                            val pollutant3: QAirPollutant? =
                                pollutants.pm10
                            indice = pollutant3!!.aqi.nivel
                            string = actividad.getResources().getString(R.string.number_parameter)
                            s = java.lang.String.format(string, pollutant3.concentracion)
                            q0.horaFourth.setConcentracion("$s \u00b5g/m\u00b3")
                            val pollutant4: QAirPollutant? = pollutants.pm10
                            if (pollutant4?.aqi?.valor != null) {
                                if (unidades == 2) {
                                    q0.horaFourth.setValor("")
                                    q0.horaFourth.binding.iconImage
                                        .setImageTintList(ColorStateList.valueOf(-1))
                                    q0.horaFourth.binding.iconImage.setVisibility(View.VISIBLE)
                                } else {
                                    string = actividad.getResources().getString(R.string.dominante_content_aqi)
                                    val s3: String =
                                        java.lang.String.format(
                                            string,
                                            pollutants.pm10!!.aqi.valor
                                        )
                                    q0.horaFourth.setValor(s3)
                                    q0.horaFourth.binding.iconImage
                                        .setVisibility(View.GONE)
                                }
                            }
                            q0.horaFourth.setImageResourceColor(
                                Color.parseColor(
                                    coloresLeyendaAqi[indice]
                                )
                            )
                            q0.horaFourth.setTextResourceColor(
                                Color.parseColor(
                                    coloresLeyendaTextoAqi[indice]
                                )
                            )
                        } else {
                            q0.horaFourth.hideValueViews()
                        }
                        // Same steps again for o3 in the third slot, no2 in the second, so2 in the
                        // sixth and co in the first.
                        if (pollutants.o3 != null) {
                            val pollutant5: QAirPollutant? = pollutants.o3
                            indice = pollutant5!!.aqi.nivel
                            string = actividad.getResources().getString(R.string.number_parameter)
                            s = java.lang.String.format(string, pollutant5.concentracion)
                            q0.horaThird.setConcentracion("$s \u00b5g/m\u00b3")
                            val pollutant6: QAirPollutant? = pollutants.o3
                            if (pollutant6?.aqi?.valor != null) {
                                if (unidades == 2) {
                                    q0.horaThird.setValor("")
                                    q0.horaThird.binding.iconImage
                                        .setImageTintList(ColorStateList.valueOf(-1))
                                    q0.horaThird.binding.iconImage.setVisibility(View.VISIBLE)
                                } else {
                                    string = actividad.getResources().getString(R.string.dominante_content_aqi)
                                    val s4: String =
                                        java.lang.String.format(
                                            string,
                                            pollutants.o3!!.aqi.valor
                                        )
                                    q0.horaThird.setValor(s4)
                                    q0.horaThird.binding.iconImage
                                        .setVisibility(View.GONE)
                                }
                            }
                            q0.horaThird.setImageResourceColor(
                                Color.parseColor(
                                    coloresLeyendaAqi[indice]
                                )
                            )
                            q0.horaThird.setTextResourceColor(
                                Color.parseColor(
                                    coloresLeyendaTextoAqi[indice]
                                )
                            )
                        } else {
                            q0.horaThird.hideValueViews()
                        }
                        if (pollutants.no2 != null) {
                            val pollutant7: QAirPollutant? =
                                pollutants.no2
                            indice = pollutant7!!.aqi.nivel
                            string = actividad.getResources().getString(R.string.number_parameter)
                            s = java.lang.String.format(string, pollutant7.concentracion)
                            q0.horaSecond.setConcentracion("$s \u00b5g/m\u00b3")
                            val pollutant8: QAirPollutant? = pollutants.no2
                            if (pollutant8?.aqi?.valor != null) {
                                if (unidades == 2) {
                                    q0.horaSecond.setValor("")
                                    q0.horaSecond.binding.iconImage
                                        .setImageTintList(ColorStateList.valueOf(-1))
                                    q0.horaSecond.binding.iconImage.setVisibility(View.VISIBLE)
                                } else {
                                    string = actividad.getResources().getString(R.string.dominante_content_aqi)
                                    val s5: String =
                                        java.lang.String.format(
                                            string, pollutants.no2!!.aqi.valor
                                        )
                                    q0.horaSecond.setValor(s5)
                                    q0.horaSecond.binding.iconImage
                                        .setVisibility(View.GONE)
                                }
                            }
                            q0.horaSecond.setImageResourceColor(
                                Color.parseColor(
                                    coloresLeyendaAqi[indice]
                                )
                            )
                            q0.horaSecond.setTextResourceColor(
                                Color.parseColor(
                                    coloresLeyendaTextoAqi[indice]
                                )
                            )
                        } else {
                            q0.horaSecond.hideValueViews()
                        }
                        if (pollutants.so2 != null) {
                            val pollutant9: QAirPollutant? =
                                pollutants.so2
                            indice = pollutant9!!.aqi.nivel
                            string = actividad.getResources().getString(R.string.number_parameter)
                            s = java.lang.String.format(string, pollutant9.concentracion)
                            q0.horaSixth.setConcentracion("$s \u00b5g/m\u00b3")
                            val pollutant10: QAirPollutant? = pollutants.so2
                            if (pollutant10?.aqi?.valor != null) {
                                if (unidades == 2) {
                                    q0.horaSixth.setValor("")
                                    q0.horaSixth.binding.iconImage
                                        .setImageTintList(ColorStateList.valueOf(-1))
                                    q0.horaSixth.binding.iconImage.setVisibility(View.VISIBLE)
                                } else {
                                    string = actividad.getResources().getString(R.string.dominante_content_aqi)
                                    val s6: String =
                                        java.lang.String.format(
                                            string,
                                            pollutants.so2!!.aqi.valor
                                        )
                                    q0.horaSixth.setValor(s6)
                                    q0.horaSixth.binding.iconImage
                                        .setVisibility(View.GONE)
                                }
                            }
                            q0.horaSixth.setImageResourceColor(
                                Color.parseColor(
                                    coloresLeyendaAqi[indice]
                                )
                            )
                            q0.horaSixth.setTextResourceColor(
                                Color.parseColor(
                                    coloresLeyendaTextoAqi[indice]
                                )
                            )
                        } else {
                            q0.horaSixth.hideValueViews()
                        }
                        if (pollutants.co != null) {
                            val pollutant11: QAirPollutant? =
                                pollutants.co
                            indice = pollutant11!!.aqi.nivel
                            string = actividad.getResources().getString(R.string.number_parameter)
                            s = java.lang.String.format(string, pollutant11.concentracion)
                            q0.horaFirst.setConcentracion("$s \u00b5g/m\u00b3")
                            val pollutant12: QAirPollutant? = pollutants.co
                            if (pollutant12?.aqi?.valor != null) {
                                if (unidades == 2) {
                                    q0.horaFirst.setValor("")
                                    q0.horaFirst.binding.iconImage
                                        .setImageTintList(ColorStateList.valueOf(-1))
                                    q0.horaFirst.binding.iconImage.setVisibility(View.VISIBLE)
                                } else {
                                    string = actividad.getResources().getString(R.string.dominante_content_aqi)
                                    val s7: String =
                                        java.lang.String.format(
                                            string,
                                            pollutants.co!!.aqi.valor
                                        )
                                    q0.horaFirst.setValor(s7)
                                    q0.horaFirst.binding.iconImage
                                        .setVisibility(View.GONE)
                                }
                            }
                            q0.horaFirst.setImageResourceColor(
                                Color.parseColor(
                                    coloresLeyendaAqi[indice]
                                )
                            )
                            q0.horaFirst.setTextResourceColor(
                                Color.parseColor(
                                    coloresLeyendaTextoAqi[indice]
                                )
                            )
                        } else {
                            q0.horaFirst.hideValueViews()
                        }
                    }
                } else {
                    // Pollen mode requires the hour to carry pollen data. Slots are alder in
                    // pollenTime2, birch in pollenTime1, grass in pollenTime5, mugwort in
                    // pollenTime4, ragweed in pollenTime3 and olive in pollenTime6. Each slot gets
                    // the count per cubic metre, the level label from getUnitLabel and the pollen
                    // legend colours. A missing type calls hideSubData on its slot.
                    val pb: TimeFlowBinding = TimeFlowBinding.inflate(actividad.getLayoutInflater())
                    this.polenBinding = pb
                    contenedor.addView(pb.getRoot())
                    pb.flow.setMaxElementsWrap(1)
                    val pollens: QAirPollens = hora!!.polen!!
                    var indice2: Int
                    var string3: String
                    var s8: String
                    if (pollens.alder != null) {
                        val pollen: QAirPollen? = pollens.alder
                        // The level indexes the pollen colour lists. Those lists must have been
                        // filled from a legend that has a pollen section.
                        indice2 = pollen!!.aqi.nivel
                        string3 = actividad.getResources().getString(R.string.number_parameter)
                        s8 = java.lang.String.format(string3, pollen.concentracion)
                        pb.pollenTime2.concentracion = ("$s8 #/m\u00b3")
                        pb.pollenTime2.subDataHora = (
                            formateador.getUnitLabel(
                                indice2,
                                contexto
                            )
                        )
                        pb.pollenTime2.setImageResourceColor(
                            Color.parseColor(
                                coloresLeyendaPolen[indice2]
                            )
                        )
                        pb.pollenTime2.setTextResourceColor(
                            Color.parseColor(
                                coloresLeyendaTextoPolen[indice2]
                            )
                        )
                    } else {
                        pb.pollenTime2.hideSubData()
                    }
                    if (pollens.birch != null) {
                        val pollen2: QAirPollen? = pollens.birch
                        indice2 = pollen2!!.aqi.nivel
                        string3 = actividad.getResources().getString(R.string.number_parameter)
                        s8 = java.lang.String.format(string3, pollen2.concentracion)
                        pb.pollenTime1.concentracion = ("$s8 #/m\u00b3")
                        pb.pollenTime1.subDataHora = (
                            formateador.getUnitLabel(
                                indice2,
                                contexto
                            )
                        )
                        pb.pollenTime1.setImageResourceColor(
                            Color.parseColor(
                                coloresLeyendaPolen[indice2]
                            )
                        )
                        pb.pollenTime1.setTextResourceColor(
                            Color.parseColor(
                                coloresLeyendaTextoPolen[indice2]
                            )
                        )
                    } else {
                        pb.pollenTime1.hideSubData()
                    }
                    if (pollens.grass != null) {
                        val pollen3: QAirPollen? = pollens.grass
                        indice2 = pollen3!!.aqi.nivel
                        string3 = actividad.getResources().getString(R.string.number_parameter)
                        s8 = java.lang.String.format(string3, pollen3.concentracion)
                        pb.pollenTime5.concentracion = ("$s8 #/m\u00b3")
                        pb.pollenTime5.subDataHora = (
                            formateador.getUnitLabel(
                                indice2,
                                contexto
                            )
                        )
                        pb.pollenTime5.setImageResourceColor(
                            Color.parseColor(
                                coloresLeyendaPolen[indice2]
                            )
                        )
                        pb.pollenTime5.setTextResourceColor(
                            Color.parseColor(
                                coloresLeyendaTextoPolen[indice2]
                            )
                        )
                    } else {
                        pb.pollenTime5.hideSubData()
                    }
                    if (pollens.mugwort != null) {
                        val pollen4: QAirPollen? = pollens.mugwort
                        indice2 = pollen4!!.aqi.nivel
                        string3 = actividad.getResources().getString(R.string.number_parameter)
                        s8 = java.lang.String.format(string3, pollen4.concentracion)
                        pb.pollenTime4.concentracion = ("$s8 #/m\u00b3")
                        pb.pollenTime4.subDataHora = (
                            formateador.getUnitLabel(
                                indice2,
                                contexto
                            )
                        )
                        pb.pollenTime4.setImageResourceColor(
                            Color.parseColor(
                                coloresLeyendaPolen[indice2]
                            )
                        )
                        pb.pollenTime4.setTextResourceColor(
                            Color.parseColor(
                                coloresLeyendaTextoPolen[indice2]
                            )
                        )
                    } else {
                        pb.pollenTime4.hideSubData()
                    }
                    if (pollens.ragweed != null) {
                        val pollen5: QAirPollen? = pollens.ragweed
                        indice2 = pollen5!!.aqi.nivel
                        string3 = actividad.getResources().getString(R.string.number_parameter)
                        s8 = java.lang.String.format(string3, pollen5.concentracion)
                        pb.pollenTime3.concentracion = ("$s8 #/m\u00b3")
                        pb.pollenTime3.subDataHora = (
                            formateador.getUnitLabel(
                                indice2,
                                contexto
                            )
                        )
                        pb.pollenTime3.setImageResourceColor(
                            Color.parseColor(
                                coloresLeyendaPolen[indice2]
                            )
                        )
                        pb.pollenTime3.setTextResourceColor(
                            Color.parseColor(
                                coloresLeyendaTextoPolen[indice2]
                            )
                        )
                    } else {
                        pb.pollenTime3.hideSubData()
                    }
                    if (pollens.olive != null) {
                        val pollen6: QAirPollen? = pollens.olive
                        indice2 = pollen6!!.aqi.nivel
                        string3 = actividad.getResources().getString(R.string.number_parameter)
                        s8 = java.lang.String.format(string3, pollen6.concentracion)
                        pb.pollenTime6.concentracion = ("$s8 #/m\u00b3")
                        pb.pollenTime6.subDataHora = (
                            formateador.getUnitLabel(
                                indice2,
                                contexto
                            )
                        )
                        pb.pollenTime6.setImageResourceColor(
                            Color.parseColor(
                                coloresLeyendaPolen[indice2]
                            )
                        )
                        pb.pollenTime6.setTextResourceColor(
                            Color.parseColor(
                                coloresLeyendaTextoPolen[indice2]
                            )
                        )
                    } else {
                        pb.pollenTime6.hideSubData()
                    }
                }
            } else if (modoVista == 1) {
                if (horasBinding != null) {
                    this.horasBinding!!.getRoot().setVisibility(View.VISIBLE)
                }
            } else {
                if (polenBinding != null) {
                    this.polenBinding!!.getRoot().setVisibility(View.VISIBLE)
                }
            }
            // Attaches the subtitle's top (3) and bottom (4) to the matching sides of secondIcon;
            // these are the ConstraintSet.TOP and BOTTOM values. The subtitle is therefore centred
            // vertically on the icon once the row is expanded.
            val constraint: ConstraintSet = ConstraintSet()
            val itemRoot: View = itemView
            constraint.clone(itemRoot as ConstraintLayout)
            constraint.connect(
                binding.subtitleText.getId(),
                3,
                binding.secondIcon.getId(),
                3
            )
            constraint.connect(
                binding.subtitleText.getId(),
                4,
                binding.secondIcon.getId(),
                4
            )
            constraint.applyTo(itemView as ConstraintLayout)
            // Arrow and flag switch to the expanded state; onClick reads colapsado on the next
            // tap.
            binding.thirdIcon.setImageResource(R.drawable.ic_collapse)
            colapsado = false
        }

        /**
         * Contrae vista de detalles mostrando solo contaminante/polen dominante.
         */
        private fun contraerDetalle() {
            // Only hides the detail. The views stay in the container, so the next expand just
            // makes them visible again.
            binding.thirdIcon.setImageResource(R.drawable.ic_expand)
            colapsado = true
            if (modoVista == 1) {
                if (horasBinding != null) {
                    this.horasBinding!!.getRoot().setVisibility(View.GONE)
                    return
                }
                return
            }
            if (polenBinding != null) {
                this.polenBinding!!.getRoot().setVisibility(View.GONE)
            }
        }

        /**
         * Binds one hour row. The element at position must be a QAirHour, and the view tag keeps
         * the position.
         */
        fun mostrarHora(position: Int) {
            itemView.setTag(position)
            val h: QAirHour? = itemsLista[position] as QAirHour?
            hora = h
            if (h != null) {
                val p: QAirDominant = h.dominante.contaminante
                var d: QAirDay? = null
                // Row shape depends on where the hour falls in dias at the selected index. The
                // first hour gets the first-row background and the ripple. The last hour gets the
                // last-row background, the ripple and a hidden divider. Every other hour gets the
                // plain background and no foreground. For a one-hour day the last-row settings are
                // applied after the first-row ones.
                if (dias != null) {
                    d = dias!!.get(diaSeleccionado)
                }
                if (d != null) {
                    binding.divider.setVisibility(View.VISIBLE)
                    if (d.horas.first().hora == h.hora) {
                        binding.rowLayout.setBackground(
                            ResourcesCompat.getDrawable(
                                recursos,
                                R.drawable.layout_rowslayout_background_circlefirst,
                                null
                            )
                        )
                        binding.rowLayout.setForeground(
                            ResourcesCompat.getDrawable(
                                recursos,
                                R.drawable.ripple_layout_header_first,
                                null
                            )
                        )
                    } else {
                        binding.rowLayout.setBackground(
                            ResourcesCompat.getDrawable(
                                recursos,
                                R.drawable.layout_rowslayout_background,
                                null
                            )
                        )
                        binding.rowLayout.setForeground(null)
                    }
                    if (d.horas.last().hora == h.hora) {
                        binding.rowLayout.setBackground(
                            ResourcesCompat.getDrawable(
                                recursos,
                                R.drawable.layout_rowslayout_background_circlelast,
                                null
                            )
                        )
                        binding.divider.setVisibility(View.INVISIBLE)
                        binding.rowLayout.setForeground(
                            ResourcesCompat.getDrawable(
                                recursos,
                                R.drawable.ripple_layout_header_first,
                                null
                            )
                        )
                    }
                    // Air mode: the dominant pollutant supplies the level, name, description and
                    // colours. The concentration label is written only when a concentration
                    // exists.
                    if (modoVista == 1) {
                        nivel = p.nivel
                        nombreDominante = p.nombre
                        textoValor = formateador.getUnitDescription(nivel, contexto, unidades)

                        if (p.concentracion != null) {
                            val s: String = java.lang.String.format(
                                actividad.getResources().getString(R.string.number_parameter),
                                p.concentracion
                            )
                            binding.labelText.setText("($s \u03bcg/m\u00b3)")
                        }

                        textoNombre = formateador.getPollutantName(nombreDominante, contexto)
                        binding.titleText.setText(textoNombre)
                        // Dots are stripped from the formatted time. "10 a. m." becomes "10 am."
                        // after the first replace and "10 am" after the second. localizador must
                        // be non-null.
                        binding.subtitleText.setText(
                            h.formatTime(localizador!!.timeFormatter(actividad), ubicacion)
                                ?.replace(". ", "")
                                ?.replace(".", "") ?: ""
                        )
                        // Colours are read from leyenda, whose pollutant lists are the same ones
                        // stored in coloresLeyendaAqi and coloresLeyendaTextoAqi.
                        binding.secondIcon.setImageTintList(
                            ColorStateList.valueOf(
                                Color.parseColor(
                                    leyenda.contaminantes.fondo[nivel]
                                )
                            )
                        )
                        binding.footerText.setTextColor(
                            Color.parseColor(
                                leyenda.contaminantes.texto[nivel]
                            )
                        )

                        // Shows the AQI number or the white icon, chosen by the provider setting
                        // as in the detail slots. A null value leaves the footer and the icon
                        // unchanged.
                        if (p.valor != null) {
                            if (unidades == 2) {
                                binding.footerText.setText("")
                                binding.iconImage.setVisibility(View.VISIBLE)
                                binding.iconImage.setImageTintList(ColorStateList.valueOf(-1))
                            } else {
                                binding.footerText.setText(
                                    java.lang.String.format(
                                        actividad.getResources().getString(R.string.dominante_content_aqi),
                                        p.valor
                                    )
                                )
                                binding.iconImage.setVisibility(View.GONE)
                            }
                        }
                        binding.valueText.setText(textoValor)
                    } else {
                        // Pollen mode fills the row only when the hour has a dominant pollen.
                        val p2: QAirDominant? = h.dominante.polen
                        if (p2 != null) {
                            nivel = p2.nivel
                            nombreDominante = p2.nombre
                            val s2: String = java.lang.String.format(
                                actividad.getResources().getString(R.string.number_parameter),
                                p2.concentracion
                            )
                            textoValor = formateador.getUnitLabel(nivel, contexto)
                            textoNombre = formateador.getPollenName(nombreDominante, contexto)
                            binding.fourthIcon.setVisibility(View.VISIBLE)
                            binding.fourthIcon.setImageResource(
                                formateador.getPollenIconRes(nombreDominante)
                            )
                            binding.titleText.setText(textoNombre)
                            binding.subtitleText.setText(
                                h.formatTime(localizador!!.timeFormatter(actividad), ubicacion)
                                    ?.replace(". ", "")
                                    ?.replace(".", "") ?: ""
                            )

                            // Blanco si la leyenda no trae colores de polen
                            val colorFondo = leyenda.polenes?.fondo?.get(nivel) ?: "#FFFFFF"
                            binding.secondIcon.setImageTintList(
                                ColorStateList.valueOf(Color.parseColor(colorFondo))
                            )

                            // The footer is cleared in pollen mode, and the level label goes into
                            // valueText instead.
                            binding.footerText.setText("")
                            binding.valueText.setText(textoValor)
                            // The pollen icon takes the legend text colour, falling back to white
                            // when the legend has no pollen section.
                            binding.fourthIcon.setImageTintList(
                                ColorStateList.valueOf(Color.parseColor(leyenda.polenes?.texto?.get(nivel) ?: "#FFFFFF"))
                            )
                            binding.labelText.setText("($s2  #/m\u00b3)")
                        }
                    }
                }
            }
            // Every bind resets the detail: views removed, state collapsed, height zero. A
            // recycled row therefore never shows another hour's detail, and the next tap rebuilds
            // it.
            contenedor.removeAllViews()
            colapsado = true
            contenedor.getLayoutParams().height = 0
        }

        /**
         * Chooses the direction from colapsado. The content is updated first, then the container
         * is passed to Util.expandView or Util.collapseView.
         */
        override fun onClick(view: View) {
            if (colapsado) {
                expandirDetalle()
                Util.expandView(contenedor)
            } else {
                contraerDetalle()
                Util.collapseView(contenedor)
            }
        }

        init {
            this.colapsado = true
            this.contenedor = binding.frameContainer
            // Registers itself as click listener only when the row view has none yet.
            if (!itemView.hasOnClickListeners()) {
                itemView.setOnClickListener(this)
            }
        }
    }

    /**
     * Runs after all property initializers above it, so preferencias, recursos and unidades are
     * already available. The stored language needs at least two characters for substring. Rows are
     * loaded only when at least one data source exists; otherwise the adapter starts empty.
     */
    init {
        this.inflador = actividad.getLayoutInflater()
        this.localizador = DateFormatter.getInstance()
        this.idioma = this.preferencias.getLanguage().substring(0, 2)
        if (horasOriginales != null || respuestaHibrida != null) {
            cargarElementos(horasOriginales)
        }
    }

    override fun getItemCount(): Int {
        return this.itemsLista.size
    }

    /**
     * ViewHolder con los botones de leyenda (aire o polen) y, en modo aire, el de escala.
     */
    inner class ActionViewHolder(itemView: View) : BaseViewHolder(itemView) {

        /**
         * Shows the pollen legend popup over the activity's content layout, using the pollen
         * colours and the forecast. The zone is taken from the hybrid response, then ubicacion,
         * then an empty string. previsiones must already be set.
         */
        private fun mostrarPopupPolen(view: View) {
            val root = actividad.binding.contentLayout
            val popup = AlertPopup()
            popup.showPollenPopup(
                this@QAirHourAdapter.actividad,
                root,
                coloresLeyendaPolen,
                previsiones, respuestaHibrida?.zona ?: ubicacion ?: ""
            )
        }

        /**
         * Opens the sources dialog and stores what showSourceDialog returns in the activity's
         * source field. eventsController must already be set by cargarElementos.
         */
        private fun abrirFuentes(view: View) {
            val dialog: QAirSourceDialog =
                QAirSourceDialog(preferencias, eventsController)
            actividad.source = dialog.showSourceDialog(actividad)
        }

        /**
         * Shows the air legend popup with both AQI colour lists.
         */
        private fun mostrarPopupAire(view: View) {
            val root = actividad.binding!!.contentLayout
            val popup = AlertPopup()
            popup.showAirQualityPopup(
                this@QAirHourAdapter.actividad,
                root,
                coloresLeyendaAqi, coloresLeyendaTextoAqi
            )
        }

        /**
         * Single-button layout: the button opens the pollen legend.
         */
        fun vincularBotonesSimple(binding: ItemButtonBinding) {
            val button = binding.button
            button.setOnClickListener { mostrarPopupPolen(it) }
        }

        /**
         * Two-button layout: the primary button opens the sources dialog, and the secondary button
         * opens the air legend.
         */
        fun vincularBotonesDoble(binding: ItemAccionDobleBinding) {
            val primary = binding.primaryButton
            primary.setOnClickListener { abrirFuentes(it) }
            val secondary = binding.secondaryButton
            secondary.setOnClickListener { mostrarPopupAire(it) }
        }

        /**
         * Binds against the same layout that onCreateViewHolder chose for type 6. modoVista 1 uses
         * the two-button layout, whose primary button shows the current AQI scale label. Any other
         * mode uses the single button.
         */
        fun mostrarAccion() {
            if (modoVista == 1) {
                val binding: ItemAccionDobleBinding = ItemAccionDobleBinding.bind(itemView)
                vincularBotonesDoble(binding)
                val str: String? = this@QAirHourAdapter.formateador.getScaleLabel(
                    this@QAirHourAdapter.unidades,
                    this@QAirHourAdapter.actividad
                )
                binding.primaryButton.setText(str)
                return
            }
            val binding2: ItemButtonBinding = ItemButtonBinding.bind(itemView)
            vincularBotonesSimple(binding2)
        }
    }

    /**
     * ViewHolder para mostrar el contaminante o polen dominante del día con su descripción,
     * que se puede expandir o contraer.
     */
    inner class DominantViewHolder(itemView: View) : BaseViewHolder(itemView) {
        private val binding: ProfileCardBinding
        /**
         * Together with diaMostrado, makes mostrarDominante refill only on the first bind or after
         * the selected day changes. Rebinding the same day keeps an open description as it is.
         */
        private var primeraVez: Boolean = true
        private var diaMostrado: Int = -1

        init {
            this.binding = ProfileCardBinding.bind(itemView)
            this.primeraVez = true
        }

        /**
         * Flips the description between shown and hidden. The label swaps between details and
         * hide_details, and the arrow rotates to 180 degrees when open and back to 0 when closed.
         * The list is then passed to Util.expandView or Util.collapseView.
         */
        private fun toggleDescripcion(view: View) {
            if (this.binding.linear.getVisibility() == View.VISIBLE) {
                binding.linear.setVisibility(View.GONE)
                binding.label1.setText(recursos.getString(R.string.details))
                binding.image1.setRotation(0f)
                Util.collapseView(binding.linear)
                return
            }
            binding.linear.setVisibility(View.VISIBLE)
            binding.label1.setText(recursos.getString(R.string.hide_details))
            binding.image1.setRotation(180f)
            Util.expandView(binding.linear)
        }

        /**
         * Builds the description list. Air mode passes true and gets the full level description;
         * pollen mode gets the short level label. Each line that is not empty and not a single
         * space becomes a TextoListado with setPuntoGravity(48), the value of Gravity.TOP.
         * Example: "A\n\nB" gives two entries. Old entries are removed first.
         */
        private fun mostrarDescripcion(nivel: Int, conDescripcion: Boolean) {
            val etiquetas = QAirLabels()
            val str: String = if (conDescripcion) {
                etiquetas.getLevelDescription(
                    nivel,
                    actividad, unidades
                )
            } else {
                etiquetas.getLevelLabel(
                    nivel,
                    actividad
                )
            }
            this.binding.linear.removeAllViews()
            val lineas: List<String> = str.split("\n")
            if (!lineas.isEmpty()) {
                for (str2 in lineas) {
                    if (str2.length > 0 && str2 != " ") {
                        val listado: TextoListado = TextoListado(actividad)
                        listado.setTexto(str2)
                        listado.setPuntoGravity(48)
                        this.binding.linear.addView(listado)
                    }
                }
            }
            // The listener is set again on each fill, and setOnClickListener replaces the earlier
            // one.
            this.binding.container
                .setOnClickListener { view ->
                    toggleDescripcion(view)
                }
        }

        /**
         * Fills the views on the first bind of this holder and again when the selected day changes.
         */
        fun mostrarDominante() {
            if (this.primeraVez || this.diaMostrado != diaSeleccionado) {
                this.primeraVez = false
                this.diaMostrado = diaSeleccionado
                // Only day 0 with a hybrid response reads the hybrid first day. Every other case
                // reads dias at the selected index, which must exist.
                if (diaSeleccionado != 0 || respuestaHibrida == null) {
                    val d = dias!!.get(diaSeleccionado)
                    mostrarDominantes(d.dominante.polen, d.dominante.contaminante)
                    return
                }
                val d2: QAirDay = respuestaHibrida.dias[0]
                mostrarDominantes(d2.dominante.polen, d2.dominante.contaminante)
            }
        }

        fun mostrarDominantes(dominantePolen: QAirDominant?, dominanteAire: QAirDominant) {
            val format: String = String.format(
                this@QAirHourAdapter.actividad.getResources().getString(R.string.number_parameter),
                dominanteAire.concentracion
            )
            // Air mode: the level drives the legend bar, both tints, the text colour and the
            // description. The AQI value shows as a number or as an icon, as in the hour rows.
            if (modoVista == 1) {
                val nivel: Int = dominanteAire.nivel
                contaminanteHoraActual = dominanteAire.nombre
                if (dominanteAire.valor != null) {
                    if (unidades == 2) {
                        this.binding.label2.setText("")
                        this.binding.image2.setVisibility(View.VISIBLE)
                        this.binding.image2
                            .setImageTintList(ColorStateList.valueOf(-1))
                    } else {
                        val format2: String = String.format(
                            this@QAirHourAdapter.actividad.getResources().getString(R.string.dominante_content_aqi),
                            dominanteAire.valor
                        )
                        this.binding.label2.setText(format2)
                        this.binding.image2.setVisibility(View.GONE)
                    }
                }
                val nombreContaminante: String =
                    formateador.getPollutantName(contaminanteHoraActual, contexto)
                val unitDescription: String =
                    formateador.getUnitDescription(nivel, contexto, unidades)
                if (esTablet) {
                    // On tablets the legend bar gets a fixed height of 90; layout params take
                    // pixels.
                    this.binding.line.getLayoutParams().height = 90
                }
                // setLegendColors receives 1, the colour list and the level to highlight.
                this.binding.line.setLegendColors(
                    1,
                    coloresLeyendaAqi,
                    nivel
                )
                this.binding.image3
                    .setImageTintList(
                        ColorStateList.valueOf(
                            Color.parseColor(
                                coloresLeyendaAqi[nivel]
                            )
                        )
                    )
                this.binding.label2.setTextColor(
                    Color.parseColor(
                        coloresLeyendaTextoAqi[nivel]
                    )
                )
                this.binding.label4.setText(unitDescription)
                this.binding.label3.setText("$nombreContaminante ($format \u03bcg/m\u00b3)")
                mostrarDescripcion(nivel, true)
            } else if (dominantePolen != null) {
                val nivel2: Int = dominantePolen.nivel
                val nombre: String = dominantePolen.nombre!!
                val format3: String = String.format(
                    this@QAirHourAdapter.actividad.getResources().getString(R.string.number_parameter),
                    dominantePolen.concentracion
                )
                this.binding.image4.setVisibility(View.VISIBLE)
                this.binding.image4
                    .setImageResource(formateador.getPollenIconRes(nombre))
                // The pollen icon is tinted with the text colour of the level, and image3 with the
                // background colour of the same level.
                this.binding.image4
                    .setImageTintList(
                        ColorStateList.valueOf(
                            Color.parseColor(
                                coloresLeyendaTextoPolen[nivel2]
                            )
                        )
                    )
                val unitLabel: String = formateador.getUnitLabel(nivel2, contexto)
                val nombreContaminante2: String = formateador.getPollenName(nombre, contexto)
                this.binding.image3
                    .setImageTintList(
                        ColorStateList.valueOf(
                            Color.parseColor(
                                coloresLeyendaPolen[nivel2]
                            )
                        )
                    )
                if (esTablet) {
                    this.binding.line.getLayoutParams().height = 90
                }
                this.binding.line.setLegendColors(
                    1,
                    coloresLeyendaPolen,
                    nivel2
                )
                this.binding.label4.setText(unitLabel)
                this.binding.label3.setText("$nombreContaminante2 ($format3 #/m\u00b3)")
                // Pollen shows the short level label rather than the full description.
                mostrarDescripcion(nivel2, false)
            }
        }
    }

    inner class ExpandHoursViewHolder(itemView: View) : BaseViewHolder(itemView) {

        /**
         * Reveals the earlier hours in place instead of reloading. It takes the same list that
         * cargarElementos used, then inserts from position 1 onward every hour not already
         * present, keeping their order. Example: [0, 1, h13..h23, 6, 3] becomes [0, h0..h12, 1,
         * h13..h23, 6, 3]. horasDiaSeleccionado must be set when it is the chosen list.
         */
        private fun expandirHoras(view: View) {
            val horasParaAgregar = if (diaSeleccionado == 0 && horasPrimerDia != null) {
                horasPrimerDia!!
            } else {
                horasDiaSeleccionado
            }
            var posicion = 1
            for (hora in horasParaAgregar) {
                if (!itemsLista.contains(hora)) {
                    itemsLista.add(posicion, hora)
                    posicion++
                }
            }
            // Quita la cabecera de expandir horas (marcador 1)
            itemsLista.remove(1)
            // The remove above takes the element equal to the Int 1, which is the header marker,
            // not index 1, because Kotlin exposes index removal as removeAt. The example list then
            // becomes [0, h0..h23, 6, 3], and the whole data set is redrawn.
            notifyDataSetChanged()
        }

        /**
         * Set on every bind; setOnClickListener replaces any earlier listener.
         */
        fun configurarClick() {
            itemView.setOnClickListener { expandirHoras(it) }
        }
    }

    /**
     * Creates a holder per view type. Type 0 is the dominant card, 1 the expand header and 3 the
     * legal footer. Types 4 and 5 are alertsManager views, with false or true as the fourth
     * argument. Type 6 is the button row in the layout matching modoVista. Type 2 or any other
     * value is an hour row.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        return when (viewType) {
            0 -> DominantViewHolder(inflador.inflate(R.layout.active_layout, parent, false))

            1 -> ExpandHoursViewHolder(
                inflador.inflate(
                    R.layout.item_hour_header,
                    parent,
                    false
                )
            )

            3 -> LinksViewHolder(inflador.inflate(R.layout.item_legal, parent, false))
            4 -> {
                // alertsManager must be non-null. A null result falls back to a blank View, so the
                // holder always has a view.
                val viewAd =
                    this.actividad.alertsManager!!.createAltView(actividad, parent, codigo, false, null) ?: View(actividad)
                AdViewHolder(viewAd)
            }

            5 -> {
                val viewAd =
                    this.actividad.alertsManager!!.createAltView(actividad, parent, codigo, true, null) ?: View(actividad)
                AdViewHolder(viewAd)
            }

            6 -> if (modoVista == 1) {
                ActionViewHolder(
                    inflador.inflate(
                        R.layout.item_legal_buttontwo,
                        parent,
                        false
                    )
                )
            } else {
                ActionViewHolder(
                    inflador.inflate(
                        R.layout.item_legal_buttons,
                        parent,
                        false
                    )
                )
            }

            else -> HourViewHolder(
                inflador.inflate(
                    R.layout.card,
                    parent,
                    false
                )
            )
        }
    }

    /**
     * Dispatches on the holder subtype, and AdViewHolder has nothing to bind. Only HourViewHolder
     * uses the position; the other holders read shared adapter state.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        when (holder) {
            is HourViewHolder -> holder.mostrarHora(position)
            is DominantViewHolder -> holder.mostrarDominante()
            is ExpandHoursViewHolder -> holder.configurarClick()
            is LinksViewHolder -> holder.mostrarFuentes()
            is ActionViewHolder -> holder.mostrarAccion()
        }
    }
}
