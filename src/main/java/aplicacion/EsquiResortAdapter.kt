package aplicacion

import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.drawable.GradientDrawable
import android.net.Uri
import android.os.Bundle
import android.text.Html
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import com.google.android.material.carousel.CarouselLayoutManager
import app.wear.config.WearConstants
import config.UnitsFormatter
import config.CountryConfig
import config.LocaleManager2
import config.PaisesControlador
import config.PreferenciasStore
import app.ui.binding.ChipItemBinding
import app.ui.binding.DashboardBinding
import app.ui.binding.GalleryOverlayBinding
import app.ui.binding.MapViewBinding
import app.ui.binding.RecyclerPanelBinding
import app.ui.binding.SkiBinding
import app.ui.binding.SkiElementsBinding
import app.ui.binding.SkiElementsBinding2
import app.ui.binding.SkiOptionsBinding
import app.ui.binding.SkiPanelBinding
import app.viewmodel.EsquiResortViewModel
import eventos.AnalyticsTracker
import java.text.NumberFormat
import java.time.ZonedDateTime
import java.util.Locale
import java.util.UUID
import localidad.CatalogoLocalidades
import localidad.LocalityForecast
import mapas.TipoMapa
import org.json.JSONObject
import profile.Profile
import app.preferences.PreferenceJsonUtils
import textos.comunes.IntentConstants
import utiles.Util

/**
 * Adapter for the ski resort screen, with one row per ResortItemType. Every holder reads
 * esquiResortViewModel.resortResponse and the locality forecast at bind time, not when it is
 * created.
 */
class EsquiResortAdapter(elementosEsquiResort: ArrayList<EsquiResortAdapter.ResortItemType?>, val localidadViewModel: LocalityForecast, val esquiResortViewModel: EsquiResortViewModel,
    context: EsquiResortActivity, private val adUnitId: String?): ListAdapter<EsquiResortAdapter.ResortItemType, EsquiResortAdapter.BaseViewHolder>(home.ItemDiffCallback()) {
    private val items: ArrayList<ResortItemType?>
    val activity: EsquiResortActivity
    private var currentActivity: EsquiResortActivity
    private val configHelper: UnitsFormatter
    private val esTablet: Boolean
    private var resources: Resources
    private val preferencias: PreferenciasStore
    private val paises: CountryConfig
    private val eventos: AnalyticsTracker
    private var contextoAnuncios: Context
    /**
     * This flag is shared by every MinimapViewHolder of this adapter. True means the map still
     * needs its one-time setup, and loadMap clears it once setup is done.
     */
    private var pendienteMapa = true
    private var textoBase: String
    private var catalogo: CatalogoLocalidades?

    override fun getItemCount(): Int {
        // Count and view types are read from the list passed to the constructor, held by
        // reference, so the rows shown follow that list's contents.
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        val type = items[position]
        // A null entry maps to view type 0 and gets the cover layout.
        return type?.viewType ?: 0
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder {
        val layoutInflater = currentActivity.layoutInflater
        val type = ResortItemType.fromViewType(viewType)
        return if (type is ResortItemType.CoverItemType) {
            // attachToRoot is false because RecyclerView adds the item view itself.
            val v = layoutInflater.inflate(R.layout.esqui_mod_layout1, parent, false)
            CoverViewHolder(v)
        } else if (type is ResortItemType.SnowPartsItemType) {
            val v = layoutInflater.inflate(R.layout.esqui_mod_layout2, parent, false)
            SnowPartsViewHolder(v)
        } else if (type is ResortItemType.SnowDepthItemType) {
            val v = layoutInflater.inflate(R.layout.esqui_mod_layout11, parent, false)
            SnowDepthViewHolder(v)
        } else if (type is ResortItemType.LiftsItemType) {
            val v = layoutInflater.inflate(R.layout.esqui_mod_layout25, parent, false)
            LiftsViewHolder(v)
        } else if (type is ResortItemType.ServicesItemType) {
            val v = layoutInflater.inflate(R.layout.esqui_mod_layout26, parent, false)
            ServicesViewHolder(v)
        } else if (type is ResortItemType.SnowparkItemType) {
            val v = layoutInflater.inflate(R.layout.esqui_mod_layout27, parent, false)
            SnowparkViewHolder(v)
        } else if (type is ResortItemType.SlopesItemType) {
            val v = layoutInflater.inflate(R.layout.esqui_mod_layout3, parent, false)
            SlopesViewHolder(v)
        } else if (type is ResortItemType.WebcamsItemType) {
            val v = layoutInflater.inflate(R.layout.esqui_mod_layout41, parent, false)
            WebcamsViewHolder(v)
        } else if (type is ResortItemType.MinimapItemType) {
            val v = layoutInflater.inflate(R.layout.map_module_layout1, parent, false)
            MinimapViewHolder(v)
        } else if (type is ResortItemType.AdItemType) {
            val adManager = activity.sessionState
            if (adManager != null) {
                val v = adManager.showNativeAdEsquiResort(activity, parent, adUnitId, false)
                AdViewHolder(v)
            } else {
                val v = View(activity)
                BaseViewHolder(v)
            }
        } else {
            val v = layoutInflater.inflate(R.layout.ip_mod_layout7, parent, false)
            FooterViewHolder(v)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        // Nothing is bound until the locality forecast exists and has days. A holder reached
        // before then keeps what its layout or an earlier bind left in it.
        if (localidadViewModel.currentFromLocality != null) {
            val prediction = localidadViewModel.currentFromLocality!!
            if (prediction.hasDays()) {
                when (holder) {
                    is CoverViewHolder -> {
                        holder.bindCover()
                    }
                    is SnowPartsViewHolder -> {
                        holder.bindSnowSummary()
                    }
                    is SnowDepthViewHolder -> {
                        holder.bindSnowDepth()
                    }
                    is FooterViewHolder -> {
                        holder.bind5()
                    }
                    is SlopesViewHolder -> {
                        holder.bindSlopes()
                    }
                    is LiftsViewHolder -> {
                        holder.bindLifts()
                    }
                    is ServicesViewHolder -> {
                        holder.bindServices()
                    }
                    is SnowparkViewHolder -> {
                        holder.bindSnowpark()
                    }
                    is WebcamsViewHolder -> {
                        holder.bindCarousel()
                    }
                    is MinimapViewHolder -> {
                        holder.loadMap()
                    }
                }
            }
        }
    }

    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
    }

    override fun onViewAttachedToWindow(holder: BaseViewHolder) {
        recordItemPosition(holder)
    }

    /**
     * The base implementation calls the two-argument overload, so payload updates rebind the whole
     * row.
     */
    override fun onBindViewHolder(holder: BaseViewHolder, position: Int, payloads: MutableList<Any>) {
        super.onBindViewHolder(holder, position, payloads)
    }

    fun recordItemPosition(holder: BaseViewHolder) {
        // The base onViewAttachedToWindow call lives here, so the override reaches it only through
        // this method.
        super.onViewAttachedToWindow(holder)
        val intArray = IntArray(2)
        val itemView = holder.itemView
        itemView.getLocationOnScreen(intArray)
    }

    inner class CoverViewHolder(item: View): BaseViewHolder(item) {
        private val binding: ChipItemBinding = ChipItemBinding.bind(item)

        /**
         * Fills the name, open-state chip, season dates and a three-day forecast. Each resort step
         * is skipped when any level of the response above it is null.
         */
        fun bindCover() {
            binding.subtitle.text = localidadViewModel.locality.nombreOriginal
            val response = esquiResortViewModel.resortResponse
            if (response != null) {
                val data = response.data
                if (data != null) {
                    val resort = data.resort
                    if (resort != null) {
                        val dat = resort.resortData
                        if (dat != null) {
                            val state = dat.estado
                            if (state != null) {
                                val open = state.abierta
                                if (open != null) {
                                    val op = open.toInt()
                                    // abierta 0 means closed. Any other value, not only 1, picks
                                    // the open text, colors and icon.
                                    binding.chip.text = resources.getString(if (op == 0) R.string.esqui_closed_state else R.string.esqui_opened_state)
                                    binding.chip.setTextColor(if (op == 0) ContextCompat.getColor(contextoAnuncios, R.color.esqui_color_marca3) else ContextCompat.getColor(
                                        contextoAnuncios, R.color.esqui_color_marca2))
                                    binding.chip.chipBackgroundColor = ColorStateList.valueOf(ContextCompat.getColor(contextoAnuncios, if (op == 0) R.color.esqui_fondo_cerrado else R.color.esqui_texto_discreto3))
                                    binding.chip.chipIcon = ContextCompat.getDrawable(contextoAnuncios, if (op == 0) R.drawable.svg_close else R.drawable.svg_open)
                                    binding.chip.chipIconTint = ColorStateList.valueOf(if (op == 0) ContextCompat.getColor(contextoAnuncios, R.color.esqui_color_marca3) else ContextCompat.getColor(contextoAnuncios, R.color.esqui_color_marca2))
                                }
                                val day = state.fechaInicio
                                if (day != null) {
                                    val ts = day.toLong()
                                    binding.badge.text = Util.formatDate(ts)
                                    // A negative count hides the footer instead of filling it.
                                    val days7 = Util.daysSince(ts)
                                    if (days7 >= 0) {
                                        // The plural form is chosen from the Int value, while the
                                        // shown number is locale-formatted; for example 12 picks
                                        // the plural form and shows "12".
                                        binding.footer.text = contextoAnuncios.resources.getQuantityString(R.plurals.report_days_value, days7.toInt(),
                                            NumberFormat.getInstance(Locale.getDefault()).format(days7))
                                    } else binding.footer.visibility = View.GONE
                                }
                                val hour = state.fechaFin
                                if (hour != null) {
                                    val th = hour.toLong()
                                    binding.caption.text = Util.formatDate(th)
                                }
                            }
                        }
                    }
                }
            }
            binding.itemOne.label.text = resources.getString(R.string.today_label)
            binding.itemTwo.label.text = resources.getString(R.string.tomorrow_label)
            // Indexes 0 to 2 require at least three entries in predDays whenever the cover binds.
            // The flag passed is true on phones and false on tablets.
            binding.itemThree.label.text = Util.capitalize(localidadViewModel.getPrediction(2)!!.formatDayName(!esTablet))

            binding.itemOne.value.text = localidadViewModel.getPrediction(0)!!.formatDate(textoBase)
            binding.itemTwo.value.text = localidadViewModel.getPrediction(1)!!.formatDate(textoBase)
            binding.itemThree.value.text = localidadViewModel.getPrediction(2)!!.formatDate(textoBase)

            var txtColor1 = Integer.toHexString(ContextCompat.getColor(currentActivity, R.color.temperatura_maxima))
            var txtColor2 = Integer.toHexString(ContextCompat.getColor(currentActivity, R.color.temperatura_minima))
            // The color resource is read as text and its alpha prefix dropped for the HTML font tag
            val background = activity.resources.getString(R.color.ipColorFondoBlanco).uppercase().replace("#FF", "#")

            // toHexString keeps the alpha byte and drops leading zeros. For example, opaque
            // 0xFFE53935 gives "ffe53935", which is cut to "e53935" for the font tag. Six digits
            // or fewer are used as they are.
            if (txtColor1.length > 6) txtColor1 = txtColor1.substring(2)
            if (txtColor2.length > 6) txtColor2 = txtColor2.substring(2)

            // Each caption shows the day's maximum in the temperatura_maxima color, a slash in the
            // background color, then the minimum in the temperatura_minima color.
            binding.itemOne.caption.text = Html.fromHtml("<font color=\"#" + txtColor1 + "\">" + configHelper.formatTemperatureText(localidadViewModel.getPrediction(0)!!.maxTemp) + "</font>" +
                    "<font color=\"$background\"> / </font>" +
                    "<font color=\"#" + txtColor2 + "\">" + configHelper.formatTemperatureText(localidadViewModel.getPrediction(0)!!.minTemp) + "</font>")

            binding.itemTwo.caption.text = Html.fromHtml("<font color=\"#" + txtColor1 + "\">" + configHelper.formatTemperatureText(localidadViewModel.getPrediction(1)!!.maxTemp) + "</font>" +
                    "<font color=\"$background\"> / </font>" +
                    "<font color=\"#" + txtColor2 + "\">" + configHelper.formatTemperatureText(localidadViewModel.getPrediction(1)!!.minTemp) + "</font>")

            binding.itemThree.caption.text = Html.fromHtml("<font color=\"#" + txtColor1 + "\">" + configHelper.formatTemperatureText(localidadViewModel.getPrediction(2)!!.maxTemp) + "</font>" +
                    "<font color=\"$background\"> / </font>" +
                    "<font color=\"#" + txtColor2 + "\">" + configHelper.formatTemperatureText(localidadViewModel.getPrediction(2)!!.minTemp) + "</font>")

            binding.itemOne.image.setImageDrawable(Util.loadDrawable(currentActivity, localidadViewModel.getPrediction(0)!!.getIconRes(), null))
            binding.itemTwo.image.setImageDrawable(Util.loadDrawable(currentActivity, localidadViewModel.getPrediction(1)!!.getIconRes(), null))
            binding.itemThree.image.setImageDrawable(Util.loadDrawable(currentActivity, localidadViewModel.getPrediction(2)!!.getIconRes(), null))

        }
    }

    inner class MinimapViewHolder(item: View): BaseViewHolder(item), View.OnClickListener {
        private val binding: MapViewBinding = MapViewBinding.bind(item)
        private var tipoMapa: TipoMapa? = TipoMapa.PROFUNDIDAD_NIEVE

        /**
         * Sets up the embedded map once per pending cycle and then only leaves it as it is on
         * later binds.
         */
        fun loadMap() {
            // While the placeholder container is showing, the map view is swapped in and setup is
            // forced again, even if an earlier bind already cleared pendienteMapa.
            if (binding.mapContainer?.visibility == View.VISIBLE) {
                pendienteMapa = true
                binding.mapView.visibility = View.VISIBLE
                binding.contentLayout?.visibility = View.GONE
                binding.mapContainer?.visibility = View.GONE
                binding.progressBar?.visibility = View.GONE
            }

            if (pendienteMapa) {
                preferencias.setTipoMapa(tipoMapa!!.value)
                val paramsString = preferencias.getDiasVisibles()
                // getDiasVisibles must hold a JSON object. JSONObject throws JSONException on
                // anything else, and the map is then not set up.
                val params = JSONObject(paramsString)
                params.put(WearConstants.mapParamKey, tipoMapa!!.type)
                // The map type and product are merged into the stored visor parameters before
                // setupMap runs.
                params.put("product", "ecmwf")
                preferencias.setVisorParams(params.toString())
                binding.titleText.setText(R.string.esqui_name)
                binding.textMore.setTextoMas(contextoAnuncios.resources.getString(R.string.esqui_mapa_mas))
                binding.mapView.setupMap(localidadViewModel.locality.latitud, localidadViewModel.locality.longitud, binding, false)

                binding.mapView.setZoom(10)
                itemView.setOnClickListener(this)
                binding.imageMarker.setOnClickListener(this)
                binding.mapView.refresh()
                binding.mapView.setFocusable(false)
                binding.mapView.isFocusableInTouchMode = false
                // This is cleared last, so a throw in any step above leaves setup pending for the
                // next bind.
                pendienteMapa = false
            }
        }

        /**
         * Analytics and preference writes happen before the resolveActivity check, so they are
         * recorded even when no activity handles the intent.
         */
        override fun onClick(view: View?) {
            val bundle = Bundle()
            bundle.putSerializable("meteo_id", localidadViewModel.locality.meteoID)
            val intent = Intent(currentActivity, VisorMapasActivity::class.java)
            intent.putExtras(bundle)
            val permissions = Profile.getInstance(currentActivity)
            if (permissions.isTestGroupB()) eventos.logNamedEvent("test_map_b") else eventos.logNamedEvent("test_map")

            // The overlay key is written only for RADAR. Other types keep whatever overlay the
            // stored parameters already hold.
            if (tipoMapa!! == TipoMapa.RADAR) {
                val paramsString = preferencias.getDiasVisibles()
                val params = JSONObject(paramsString)
                params.put("overlay", tipoMapa!!.type)
                preferencias.setVisorParams(params.toString())
            }

            preferencias.setTipoMapa(tipoMapa!!.value)
            PreferenceJsonUtils.putEventParam(eventos, preferencias, "overlay", tipoMapa!!.type)

            if (intent.resolveActivity(currentActivity.packageManager) != null) currentActivity.navegacion.startForResult(intent, 13)
        }
    }

    inner class SnowPartsViewHolder(item: View): BaseViewHolder(item) {
        private val binding: DashboardBinding = DashboardBinding.bind(item)

        fun bindSnowSummary() {
            // Only night mode swaps the mountain image and row background; in day mode they stay
            // as the layout defines them.
            val currentMode = activity.resources.configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK
            if (currentMode == Configuration.UI_MODE_NIGHT_YES) {
                binding.badgeSki.setImageResource(R.drawable.svg_mountains_small3)
                binding.rowTwo.background = ContextCompat.getDrawable(activity, R.drawable.esqui_item_background4)
            }
            // A length unit preference of 1 picks the metres abbreviation; any other value picks
            // kilometres.
            val abbrev = if (preferencias.getUnidadCotaNieve() == 1) R.string.ini_metros else R.string.ini_kms
            binding.rowOne.setTitulo(contextoAnuncios.resources.getString(abbrev))
            val response = esquiResortViewModel.resortResponse
            // Every missing figure shows IntentConstants.missingValue. The three rows fall back to
            // it at the end when the chain down to parteNieve is broken.
            val nullString = IntentConstants.missingValue
            if (response != null) {
                val data = response.data
                if (data != null) {
                    val resort = data.resort
                    if (resort != null) {
                        val dat = resort.resortData
                        if (dat != null) {
                            val snowDetails = dat.parteNieve
                            if (snowDetails != null) {
                                val kms = snowDetails.kms
                                var openedKms = nullString
                                var closedKms = nullString

                                if (kms != null) {
                                    val op = kms.abiertos
                                    if (op != null)
                                        openedKms = NumberFormat.getInstance(Locale.getDefault()).format(op.toDouble())
                                    val cl = kms.total
                                    if (cl != null)
                                        closedKms = NumberFormat.getInstance(Locale.getDefault()).format(cl.toDouble())
                                    // rowOne gets a value only when kms exists; otherwise its
                                    // title is set but the value keeps the layout's text.
                                    binding.rowOne.setValue(contextoAnuncios.resources.getString(R.string.esqui_openclose_data, openedKms, closedKms))
                                }

                                val pistas = snowDetails.pistas
                                var tres = nullString
                                var cuatro = nullString
                                if (pistas != null) {
                                    val tr = pistas.abiertas
                                    if (tr != null)
                                        tres = NumberFormat.getInstance(Locale.getDefault()).format(tr.toInt())

                                    val cu = pistas.total
                                    cuatro = NumberFormat.getInstance(Locale.getDefault()).format(cu.toInt())
                                }

                                // Once parteNieve exists, rowThree is always written, with
                                // placeholders for any missing count.
                                binding.rowThree.setValue(contextoAnuncios.resources.getString(R.string.esqui_openclose_data, tres, cuatro))

                                val remita = snowDetails.remontes
                                val abiertas = if (remita != null && remita.abiertos != null) {
                                    NumberFormat.getInstance(Locale.getDefault()).format(remita.abiertos?.toInt())
                                } else nullString

                                val dojo = remita?.total
                                val abiertos = if (dojo != null) {
                                    NumberFormat.getInstance(Locale.getDefault()).format(dojo.toInt())
                                } else nullString
                                binding.rowFive.setValue(contextoAnuncios.resources.getString(R.string.esqui_openclose_data, abiertas, abiertos))

                                val estimado = snowDetails.pistasNegras
                                if (estimado != null) {
                                    val est = estimado.toInt()
                                    binding.labelTwo.text = NumberFormat.getInstance(Locale.getDefault()).format(est)
                                    // mutate() gives this view its own drawable state, so the new
                                    // color does not reach other views loaded from the same
                                    // resource. The cast requires a GradientDrawable background or
                                    // it throws ClassCastException.
                                    binding.labelThree.background.mutate().let {
                                        (it as GradientDrawable).setColor(ContextCompat.getColor(activity, R.color.esqui_color4))
                                    }
                                } else binding.labelThree.visibility = View.GONE

                                val kmTendidos = snowDetails.pistasVerdes
                                if (kmTendidos != null) {
                                    val pre = kmTendidos.toInt()
                                    binding.labelFour.text = NumberFormat.getInstance(Locale.getDefault()).format(pre)
                                    binding.rowTwoTitle.background.mutate().let {
                                        (it as GradientDrawable).setColor(ContextCompat.getColor(activity, R.color.esqui_color1))
                                    }
                                } else binding.rowTwoTitle.visibility = View.GONE

                                val espesor = snowDetails.pistasRojas
                                if (espesor != null) {

                                    val esp = espesor.toInt()
                                    binding.labelOne.text = NumberFormat.getInstance(Locale.getDefault()).format(esp)
                                    binding.rowOneIcon.background.mutate().let {
                                        (it as GradientDrawable).setColor(ContextCompat.getColor(activity, R.color.esqui_color3))
                                    }
                                } else {
                                    binding.rowOneIcon.visibility = View.GONE
                                }

                                val puertos = snowDetails.pistasAzules
                                if (puertos != null) {
                                    val pue = puertos.toInt()
                                    binding.labelFive.text = NumberFormat.getInstance(Locale.getDefault()).format(pue)
                                    binding.rowTwo.background.mutate().let {
                                        (it as GradientDrawable).setColor(ContextCompat.getColor(activity, R.color.esqui_color2))
                                    }
                                } else {
                                    binding.rowTwo.visibility = View.GONE
                                }
                                // This early return limits the placeholders below to responses
                                // without parteNieve.
                                return
                            }
                        }
                    }
                }
            }
            binding.rowOne.setValue(nullString)
            binding.rowThree.setValue(nullString)
            binding.rowFive.setValue(nullString)
        }
    }

    inner class SnowDepthViewHolder(item: View): BaseViewHolder(item) {
        private val binding: SkiBinding = SkiBinding.bind(item)

        fun bindSnowDepth() {
            val response = esquiResortViewModel.resortResponse
            if (response != null) {
                val data = response.data
                if (data != null) {
                    val resort = data.resort
                    if (resort != null) {
                        val dat = resort.resortData
                        if (dat != null) {
                            val nieve = dat.estadoNieve
                            if (nieve != null) {
                                val cima = nieve.profundidad?.cima
                                val values1 = if (cima != null) {
                                    NumberFormat.getInstance(Locale.getDefault()).format(cima.toInt())
                                } else "-"

                                val base = nieve.profundidad?.base
                                val values2 = if (base != null) {
                                    NumberFormat.getInstance(Locale.getDefault()).format(base.toInt())
                                } else "-"

                                // Top depth goes to skiSecond and base depth to skiFirst; a
                                // missing depth shows "-".
                                binding.skiSecond.setValue(values1)
                                binding.skiFirst.setValue(values2)

                                // A missing quality code leaves that field as it was.
                                val sum = nieve.calidad?.cima
                                if (sum != null) {
                                    binding.skiFourth.setValue(getEstadoNieveLabel(sum.toInt()))
                                }

                                val maxCalidad = nieve.calidad?.base
                                if (maxCalidad != null) {
                                    binding.skiThird.setValue(getEstadoNieveLabel(maxCalidad.toInt()))
                                }
                                return
                            }
                        }
                    }
                }
            }
            // This fallback runs only when the chain down to estadoNieve is broken, and it resets
            // only the two depth fields.
            binding.skiSecond.setValue("-")
            binding.skiFirst.setValue("-")
        }

        /**
         * Codes 1 to 18 each map to a snow state label read through contextoAnuncios. 0, negatives
         * and anything above 18 give "-".
         */
        fun getEstadoNieveLabel(valor: Int): String {
            var aux = "-"
            when (valor) {
                1 -> aux = ContextCompat.getString(contextoAnuncios, R.string.estado_nieve_ventisqueros)
                2 -> aux = ContextCompat.getString(contextoAnuncios, R.string.estado_nieve_limpieza_ventisquero)
                3 -> aux = ContextCompat.getString(contextoAnuncios, R.string.estado_nieve_vientos_habituales)
                4 -> aux = ContextCompat.getString(contextoAnuncios, R.string.estado_nieve_nevadas_habituales)
                5 -> aux = ContextCompat.getString(contextoAnuncios, R.string.estado_nieve_heladas)
                6 -> aux = ContextCompat.getString(contextoAnuncios, R.string.estado_nieve_dura)
                7 -> aux = ContextCompat.getString(contextoAnuncios, R.string.estado_nieve_blanditud)
                8 -> aux = ContextCompat.getString(contextoAnuncios, R.string.estado_nieve_maleable)
                9 -> aux = ContextCompat.getString(contextoAnuncios, R.string.estado_nieve_jilo)
                10 -> aux = ContextCompat.getString(contextoAnuncios, R.string.estado_nieve_hielo)
                11 -> aux = ContextCompat.getString(contextoAnuncios, R.string.estado_nieve_barros)
                12 -> aux = ContextCompat.getString(contextoAnuncios, R.string.estado_nieve_polvo)
                13 -> aux = ContextCompat.getString(contextoAnuncios, R.string.estado_nieve_perlas)
                14 -> aux = ContextCompat.getString(contextoAnuncios, R.string.estado_nieve_primaveral)
                15 -> aux = ContextCompat.getString(contextoAnuncios, R.string.estado_nieve_grano_fino)
                16 -> aux = ContextCompat.getString(contextoAnuncios, R.string.estado_nieve_grano_grueso)
                17 -> aux = ContextCompat.getString(contextoAnuncios, R.string.estado_nieve_engelada)
                18 -> aux = ContextCompat.getString(contextoAnuncios, R.string.estado_nieve_croutee)
            }
            return aux
        }

    }

    inner class SlopesViewHolder(item: View): BaseViewHolder(item) {
        private val binding: SkiPanelBinding = SkiPanelBinding.bind(item)

        /**
         * Each slope row and its divider is hidden when its value is missing. The last row also
         * hides the divider left above it.
         */
        fun bindSlopes() {
            val response = esquiResortViewModel.resortResponse
            if (response != null) {
                val data = response.data
                if (data != null) {
                    val resort = data.resort
                    if (resort != null) {
                        val dat = resort.resortData
                        if (dat != null) {
                            val slopesData = dat.tiposPistas
                            if (slopesData != null) {
                                // Index of the last visible row; its divider is hidden when the final row is absent
                                var i = 1
                                val j: Int
                                // Entry k of this list is divider(k+1), the one under
                                // skiItem(k+1).
                                val dividers = listOf(binding.divider1, binding.divider2,
                                    binding.divider3, binding.divider4, binding.divider5,
                                    binding.divider6, binding.divider7, binding.divider8)

                                // A length unit preference of 1 formats lengths with ef_metros,
                                // otherwise ef_kms. The rows from pistasTotales on are plain
                                // counts with no unit.
                                val stringResource = if (preferencias.getUnidadCotaNieve() == 1) R.string.ef_metros else R.string.ef_kms
                                val verde = slopesData.verdes
                                val valor1: String

                                if (verde != null) {
                                    val vede = verde.toDouble()
                                    valor1 = contextoAnuncios.getString(stringResource, configHelper.formatValue(vede))
                                    binding.skiItem1.setValue(valor1)
                                    // j records whether the first row is shown: 0 if it is, -1 if
                                    // not. A missing azules row falls back to it.
                                    j = 0
                                } else {
                                    binding.skiItem1.visibility = View.GONE
                                    binding.divider1.visibility = View.GONE
                                    j = -1
                                }

                                val azul = slopesData.azules
                                val valor2: String
                                if (azul != null) {
                                    val azu = azul.toDouble()
                                    valor2 = contextoAnuncios.getString(stringResource, configHelper.formatValue(azu))
                                    binding.skiItem2.setValue(valor2)
                                } else {
                                    // With azules missing, the last shown row is the first one or
                                    // none. Any later present row overwrites i with its own index.
                                    i = j
                                    binding.skiItem2.visibility = View.GONE
                                    binding.divider2.visibility = View.GONE
                                }

                                val roja = slopesData.rojas
                                val valor3: String
                                if (roja != null) {
                                    val rojo = roja.toDouble()
                                    valor3 = contextoAnuncios.getString(stringResource, configHelper.formatValue(rojo))
                                    binding.skiItem3.setValue(valor3)
                                    i = 2
                                } else {
                                    binding.skiItem3.visibility = View.GONE
                                    binding.divider3.visibility = View.GONE
                                }

                                val negra = slopesData.negras
                                val valor4: String
                                if (negra != null) {
                                    val negro = negra.toDouble()
                                    valor4 = contextoAnuncios.getString(stringResource, configHelper.formatValue(negro))
                                    binding.skiItem4.setValue(valor4)
                                    i = 3
                                } else {
                                    binding.skiItem4.visibility = View.GONE
                                    binding.divider4.visibility = View.GONE
                                }

                                val nEF = slopesData.otras
                                val valor5: String
                                if (nEF != null) {
                                    val nEFicial = nEF.toDouble()
                                    valor5 = contextoAnuncios.getString(stringResource, configHelper.formatValue(nEFicial))
                                    binding.skiItem5.setValue(valor5)
                                    i = 4
                                } else {
                                    binding.skiItem5.visibility = View.GONE
                                    binding.divider5.visibility = View.GONE
                                }

                                val encanto = slopesData.pistasTotales
                                if (encanto != null) {
                                    binding.skiItem6.setValue(NumberFormat.getInstance(Locale.getDefault()).format(encanto.toInt()))
                                    i = 5
                                }else {
                                    binding.skiItem6.visibility = View.GONE
                                    binding.divider6.visibility = View.GONE
                                }

                                val nightski = slopesData.nocturnas
                                if (nightski != null) {
                                    binding.skiItem7.setValue(NumberFormat.getInstance(Locale.getDefault()).format(nightski.toInt()))
                                    i = 6
                                }else {
                                    binding.skiItem7.visibility = View.GONE
                                    binding.divider7.visibility = View.GONE
                                }

                                val eaED = slopesData.canones
                                if (eaED != null) {
                                    binding.skiItem8.setValue(NumberFormat.getInstance(Locale.getDefault()).format(eaED.toInt()))
                                    i = 7
                                }else {
                                    binding.skiItem8.visibility = View.GONE
                                    binding.divider8.visibility = View.GONE
                                }

                                val acu = slopesData.circuitos
                                if (acu != null) {
                                    binding.skiItem9.setValue(NumberFormat.getInstance(Locale.getDefault()).format(acu.toInt()))
                                }else {
                                    binding.skiItem9.visibility = View.GONE
                                    // Example: with verdes present and everything from azules to
                                    // circuitos absent, i ends at 0 (taken from j), so divider1 is
                                    // hidden. With verdes and azules both absent and nothing after
                                    // them, i ends at -1 and nothing more is hidden.
                                    if (i >= 0) dividers[i].visibility = View.GONE
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    inner class LiftsViewHolder(item: View): BaseViewHolder(item) {
        private val binding: SkiElementsBinding = SkiElementsBinding.bind(item)

        /**
         * Shows lift counts by kind and hides each missing row together with its divider.
         */
        fun bindLifts() {
            val response = esquiResortViewModel.resortResponse
            if (response != null) {
                val data = response.data
                if (data != null) {
                    val resort = data.resort
                    if (resort != null) {
                        val dat = resort.resortData
                        if (dat != null) {
                            val lifts = dat.remontes
                            if (lifts != null) {
                                val dividers = listOf(binding.dividerOne, binding.dividerTwo,
                                    binding.dividerThree, binding.dividerFour, binding.dividerFive,
                                    binding.dividerSix, binding.dividerSeven, binding.dividerEight)

                                // Index into dividers of the last row shown so far. Each present
                                // row overwrites it with its own position, from 0 for elementOne
                                // to 7 for elementEight.
                                var aux = -1

                                val telesquis = lifts.telesquis
                                if (telesquis != null) {
                                    binding.elementOne.setValue(NumberFormat.getInstance(Locale.getDefault()).format(telesquis.toInt()))
                                    aux = 0
                                }else {
                                    binding.elementOne.visibility = View.GONE
                                    binding.dividerOne.visibility = View.GONE
                                }

                                val telecabinas = lifts.telecabinas
                                if (telecabinas != null) {
                                    binding.elementFour.setValue(NumberFormat.getInstance(Locale.getDefault()).format(telecabinas.toInt()))
                                    aux = 1
                                }else {
                                    binding.elementFour.visibility = View.GONE
                                    binding.dividerTwo.visibility = View.GONE
                                }

                                val cintas = lifts.cintas
                                if (cintas != null) {
                                    binding.elementThree.setValue(NumberFormat.getInstance(Locale.getDefault()).format(cintas.toInt()))
                                    aux = 2
                                }else {
                                    binding.elementThree.visibility = View.GONE
                                    binding.dividerThree.visibility = View.GONE
                                }

                                val tresillas = lifts.telesillasTriples
                                if (tresillas != null) {
                                    binding.elementSix.setValue(NumberFormat.getInstance(Locale.getDefault()).format(tresillas.toInt()))
                                    aux = 3
                                }else {
                                    binding.elementSix.visibility = View.GONE
                                    binding.dividerFour.visibility = View.GONE
                                }

                                val telesillas = lifts.telesillas
                                if (telesillas != null) {
                                    binding.elementFive.setValue(NumberFormat.getInstance(Locale.getDefault()).format(telesillas.toInt()))
                                    aux = 4
                                }else {
                                    binding.elementFive.visibility = View.GONE
                                    binding.dividerFive.visibility = View.GONE
                                }

                                val arrastres = lifts.arrastres
                                if (arrastres != null) {
                                    binding.elementNine.setValue(NumberFormat.getInstance(Locale.getDefault()).format(arrastres.toInt()))
                                    aux = 5
                                }else {
                                    binding.elementNine.visibility = View.GONE
                                    binding.dividerSix.visibility = View.GONE
                                }

                                val remontes = lifts.telefericos
                                if (remontes != null) {
                                    binding.elementSeven.setValue(NumberFormat.getInstance(Locale.getDefault()).format(remontes.toInt()))
                                    aux = 6
                                }else {
                                    binding.elementSeven.visibility = View.GONE
                                    binding.dividerSeven.visibility = View.GONE
                                }

                                val cestas = lifts.cestas
                                if (cestas != null) {
                                    binding.elementEight.setValue(NumberFormat.getInstance(Locale.getDefault()).format(cestas.toInt()))
                                    aux = 7
                                }else {
                                    binding.elementEight.visibility = View.GONE
                                    binding.dividerEight.visibility = View.GONE
                                }

                                val otros = lifts.otros
                                if (otros != null) {
                                    binding.elementTen.setValue(NumberFormat.getInstance(Locale.getDefault()).format(otros.toInt()))
                                }else {
                                    binding.elementTen.visibility = View.GONE
                                    // When otros is absent, the divider under the last row shown
                                    // is hidden as well, so the list never ends on a separator. If
                                    // no earlier row was shown, aux stays -1 and nothing more is
                                    // hidden. Example: only telesquis and cintas present gives aux
                                    // 2, so dividerThree goes.
                                    if (aux >= 0) dividers[aux].visibility = View.GONE
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    inner class ServicesViewHolder(item: View): BaseViewHolder(item) {
        private val binding: SkiOptionsBinding = SkiOptionsBinding.bind(item)

        fun bindServices() {
            val response = esquiResortViewModel.resortResponse
            if (response != null) {
                val data = response.data
                if (data != null) {
                    val resort = data.resort
                    if (resort != null) {
                        val dat = resort.resortData
                        if (dat != null) {
                            val services = dat.servicios
                            if (services != null) {
                                var aux = -1
                                val dividers = listOf(binding.dividerOne, binding.dividerTwo,
                                    binding.dividerThree, binding.dividerFour, binding.dividerFive,
                                    binding.dividerSix, binding.dividerSeven, binding.dividerEight)

                                val escuelas = services.escuelas
                                if (escuelas != null) {
                                    binding.elementOne.setValue(
                                        if (escuelas.toInt() == 0) ContextCompat.getString(
                                            contextoAnuncios,
                                            R.string.esqui_yes
                                        ) else ContextCompat.getString(contextoAnuncios, R.string.esqui_no)
                                    )
                                    aux = 0
                                }else {
                                    binding.elementOne.visibility = View.GONE
                                    binding.dividerOne.visibility = View.GONE
                                }

                                val guarderias = services.guarderias
                                if (guarderias != null) {
                                    binding.elementTwo.setValue(
                                        if (guarderias.toInt() == 0) ContextCompat.getString(contextoAnuncios, R.string.esqui_yes) else ContextCompat.getString(contextoAnuncios, R.string.esqui_no)
                                    )
                                    aux = 1
                                }else {
                                    binding.elementTwo.visibility = View.GONE
                                    binding.dividerTwo.visibility = View.GONE
                                }

                                val alquileres = services.alquiler
                                if (alquileres != null) {
                                    binding.elementEight.setValue(
                                        if (alquileres.toInt() == 0) ContextCompat.getString(
                                            contextoAnuncios,
                                            R.string.esqui_yes
                                        ) else ContextCompat.getString(contextoAnuncios, R.string.esqui_no)
                                    )
                                    aux = 2
                                }else {
                                    binding.elementEight.visibility = View.GONE
                                    binding.dividerThree.visibility = View.GONE
                                }

                                val taquillas = services.taquillas
                                if (taquillas != null) {
                                    binding.elementNine.setValue(
                                        if (taquillas.toInt() == 0) ContextCompat.getString(
                                            contextoAnuncios,
                                            R.string.esqui_yes
                                        ) else ContextCompat.getString(contextoAnuncios, R.string.esqui_no)
                                    )
                                    aux = 3
                                }else {
                                    binding.elementNine.visibility = View.GONE
                                    binding.dividerFour.visibility = View.GONE
                                }

                                val clases = services.clases
                                if (clases != null) {
                                    binding.elementThree.setValue(
                                        if (clases.toInt() == 0) ContextCompat.getString(contextoAnuncios, R.string.esqui_yes) else ContextCompat.getString(contextoAnuncios, R.string.esqui_no)
                                    )
                                    aux = 4
                                }else {
                                    binding.elementThree.visibility = View.GONE
                                    binding.dividerFive.visibility = View.GONE
                                }

                                val parkings = services.parkings
                                if (parkings != null) {
                                    binding.elementFour.setValue(configHelper.formatValue(parkings.toDouble()))
                                    aux = 5
                                }else {
                                    binding.elementFour.visibility = View.GONE
                                    binding.dividerSix.visibility = View.GONE
                                }

                                val coches = services.plazasCoches
                                if (coches != null) {
                                    binding.elementFive.setValue(configHelper.formatValue(coches.toDouble()))
                                    aux = 6
                                }else {
                                    binding.elementFive.visibility = View.GONE
                                    binding.dividerSeven.visibility = View.GONE
                                }

                                val autocaravanas = services.autocaravanas
                                if (autocaravanas != null) {
                                    binding.elementSeven.setValue(configHelper.formatValue(autocaravanas.toDouble()))
                                    aux = 7
                                }else {
                                    binding.elementSeven.visibility = View.GONE
                                    binding.dividerEight.visibility = View.GONE
                                }

                                val coste = services.coste
                                if (coste != null) {
                                    binding.elementSix.setValue(configHelper.formatValue(coste.toDouble()))
                                }else {
                                    binding.elementSix.visibility = View.GONE
                                    // This is the same tail rule as the lifts panel. Example: only
                                    // escuelas and parkings present leaves aux at 5, so dividerSix
                                    // is hidden when coste is missing.
                                    if (aux >= 0) dividers[aux].visibility = View.GONE
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    inner class SnowparkViewHolder(item: View): BaseViewHolder(item) {
        private val binding: SkiElementsBinding2 = SkiElementsBinding2.bind(item)

        fun bindSnowpark() {
            val response = esquiResortViewModel.resortResponse
            if (response != null) {
                val data = response.data
                if (data != null) {
                    val resort = data.resort
                    if (resort != null) {
                        val dat = resort.resortData
                        if (dat != null) {
                            val snowpark = dat.snowpark
                            if (snowpark != null) {
                                // There are six separators here, so aux ranges from -1 to 5.
                                var aux = -1
                                val dividers = listOf(binding.separatorOne, binding.separatorTwo,
                                    binding.separatorThree, binding.separatorFour,
                                    binding.separatorFive, binding.separatorSix)

                                val rail = snowpark.rails
                                if (rail != null) {
                                    binding.titleText.setValue(NumberFormat.getInstance(Locale.getDefault()).format(rail.toInt()))
                                    aux = 0
                                }else {
                                    binding.titleText.visibility = View.GONE
                                    binding.separatorOne.visibility = View.GONE
                                }

                                val box = snowpark.boxes
                                if (box != null) {
                                    binding.firstElement.setValue(NumberFormat.getInstance(Locale.getDefault()).format(box.toInt()))
                                    aux = 1
                                }else {
                                    binding.firstElement.visibility = View.GONE
                                    binding.separatorTwo.visibility = View.GONE
                                }

                                val tubo = snowpark.tubos
                                if (tubo != null) {
                                    binding.thirdElement.setValue(NumberFormat.getInstance(Locale.getDefault()).format(tubo.toInt()))
                                    aux = 2
                                }else {
                                    binding.thirdElement.visibility = View.GONE
                                    binding.separatorThree.visibility = View.GONE
                                }

                                val jibs = snowpark.jibs
                                if (jibs != null) {
                                    binding.fourthElement.setValue(NumberFormat.getInstance(Locale.getDefault()).format(jibs.toInt()))
                                    aux = 3
                                }else {
                                    binding.fourthElement.visibility = View.GONE
                                    binding.separatorFour.visibility = View.GONE
                                }

                                val saltos = snowpark.saltos
                                if (saltos != null) {
                                    binding.fifthElement.setValue(NumberFormat.getInstance(Locale.getDefault()).format(saltos.toInt()))
                                    aux = 4
                                }else {
                                    binding.fifthElement.visibility = View.GONE
                                    binding.separatorFive.visibility = View.GONE
                                }

                                val quarter = snowpark.quarters
                                if (quarter != null) {
                                    binding.sixthElement.setValue(NumberFormat.getInstance(Locale.getDefault()).format(quarter.toInt()))
                                    aux = 5
                                }else {
                                    binding.sixthElement.visibility = View.GONE
                                    binding.separatorSix.visibility = View.GONE
                                }

                                val bigair = snowpark.bigAirs
                                if (bigair != null) {
                                    binding.seventhElement.setValue(NumberFormat.getInstance(Locale.getDefault()).format(bigair.toInt()))
                                }else {
                                    binding.seventhElement.visibility = View.GONE
                                    // Example: only rails and jibs present leaves aux at 3, so
                                    // separatorFour is hidden when bigAirs is missing.
                                    if (aux >= 0) dividers[aux].visibility = View.GONE
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    inner class WebcamsViewHolder(item: View): BaseViewHolder(item) {
        private val binding: RecyclerPanelBinding = RecyclerPanelBinding.bind(item)

        fun bindCarousel() {
            val response = esquiResortViewModel.resortResponse
            if (response != null) {
                val data = response.data
                if (data != null) {
                    val resort = data.resort
                    if (resort != null) {
                        val dat = resort.resortData
                        if (dat != null) {
                            val webCams = dat.webcams
                            if (webCams != null) {
                                // The carousel is set up only for a non-empty list; an empty or
                                // missing list leaves the recycler as the layout defines it. A new
                                // WebcamAdapter is created on every bind.
                                if (webCams.isNotEmpty()) {
                                    binding.recyclerView.layoutManager = CarouselLayoutManager(com.google.android.material.carousel.MultiBrowseCarouselStrategy())
                                    binding.recyclerView.adapter = WebcamAdapter(esquiResortViewModel.resortResponse!!.data.resort.resortData!!.webcams!!, activity)
                                }
                            }
                        }
                    }
                }
            }
        }

    }

    inner class FooterViewHolder(item: View): BaseViewHolder(item) {
        private val binding: GalleryOverlayBinding = GalleryOverlayBinding.bind(item)

        /**
         * paises is fixed when the adapter is created, so these links stay the same for every
         * footer this adapter binds.
         */
        private val urlPrimera = paises.whatsappUrl
        private val urlSegunda = paises.twitterUrl
        private val urlTercera = paises.facebookUrl
        private val urlCuarta = paises.instagramUrl
        private val urlQuinta = paises.tiktokUrl

        private fun openUrlB(view: View) = openUrl(urlPrimera)
        private fun openUrlD(view: View) = openUrl(urlTercera)
        private fun openUrlC(view: View) = openUrl(urlSegunda)
        private fun openUrlE(view: View) = openUrl(urlCuarta)
        private fun openUrlF(view: View) = openUrl(urlQuinta)

        /**
         * When no installed activity resolves the view intent, the tap does nothing.
         */
        fun openUrl(url: String) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))

            if (intent.resolveActivity(currentActivity.packageManager) != null) currentActivity.startActivity(intent)
        }

        /**
         * Shows the group and title, and attaches a link to each social icon whose URL is
         * non-empty.
         */
        fun bind5() {
            binding.group.visibility = View.VISIBLE
            // An empty first URL hides image5. For the other four, an empty URL only leaves the
            // icon visible without a click listener.
            if (urlPrimera.isNotEmpty() && urlPrimera != "") {
                binding.image5.setOnClickListener { openUrlB(it) }
                binding.image5.visibility = View.VISIBLE
            } else {
                binding.image5.visibility = View.GONE
            }

            if (urlTercera.isNotEmpty()) {
                binding.image1.setOnClickListener { openUrlD(it) }
            }

            if (urlSegunda.isNotEmpty()) {
                binding.image4.setOnClickListener { openUrlC(it) }
            }

            if (urlCuarta.isNotEmpty()) {
                binding.image2.setOnClickListener { openUrlE(it) }
            }

            if (urlQuinta.isNotEmpty()) {
                binding.image3.setOnClickListener { openUrlF(it) }
            }

            binding.title.visibility = View.VISIBLE
            // The notice is filled with the current year and the fixed model name "ECMWF" before
            // HTML parsing.
            binding.title.text = Html.fromHtml(String.format(resources.getString(R.string.modelGestorAn), ZonedDateTime.now().year, "ECMWF"))
        }
    }

    open class BaseViewHolder(item: View): RecyclerView.ViewHolder(item)

    /**
     * The ad view arrives complete from onCreateViewHolder, so this holder has no bind step.
     */
    inner class AdViewHolder(item: View): BaseViewHolder(item)

    /**
     * viewType ties each subclass to one holder: 0 cover, 1 snow summary, 2 footer, 3 snow depth,
     * 4 lifts, 5 services, 6 snowpark, 7 slopes, 8 webcams, 9 minimap, 10 ad. id is random for
     * each instance.
     */
    abstract class ResortItemType(private val id: String, val viewType: Int, private val descripcion: String) {

        class CoverItemType: ResortItemType(if (UUID.randomUUID() != null) UUID.randomUUID().toString() else "0", 0, "portada")
        class SnowPartsItemType: ResortItemType(if (UUID.randomUUID() != null) UUID.randomUUID().toString() else "1", 1, "partenieve")
        class SnowDepthItemType: ResortItemType(if (UUID.randomUUID() != null) UUID.randomUUID().toString() else "3", 3, "estadonieve")
        class FooterItemType: ResortItemType(if (UUID.randomUUID() != null) UUID.randomUUID().toString() else "2", 2, "footer")
        class LiftsItemType: ResortItemType(if (UUID.randomUUID() != null) UUID.randomUUID().toString() else "4", 4, "remontes")
        class ServicesItemType: ResortItemType(if (UUID.randomUUID() != null) UUID.randomUUID().toString() else "5", 5, "servicios")
        class SnowparkItemType: ResortItemType(if (UUID.randomUUID() != null) UUID.randomUUID().toString() else "6", 6, "snowpark")
        class SlopesItemType: ResortItemType(if (UUID.randomUUID() != null) UUID.randomUUID().toString() else "7", 7, "pistas")
        class WebcamsItemType: ResortItemType(if (UUID.randomUUID() != null) UUID.randomUUID().toString() else "8", 8, "webcams")
        class MinimapItemType: ResortItemType(if (UUID.randomUUID() != null) UUID.randomUUID().toString() else "9", 9, "minimapa")
        class AdItemType: ResortItemType(if (UUID.randomUUID() != null) UUID.randomUUID().toString() else "10", 10, "ad")

        companion object ItemTypeFactory {

            /**
             * Each call builds fresh instances and returns the first whose viewType matches. An
             * unknown number falls back to a new CoverItemType, so it is inflated as the cover and
             * not as the footer.
             */
            fun fromViewType(viewType: Int): ResortItemType {
                // The match is a new instance, not one shared between calls.
                for (typo in getAllTypes()) if (typo.viewType == viewType) return typo
                return CoverItemType()
            }

            fun getAllTypes(): ArrayList<ResortItemType> {
                val items = ArrayList<ResortItemType>()
                items.add(CoverItemType())
                items.add(SnowPartsItemType())
                items.add(FooterItemType())
                items.add(SnowDepthItemType())
                items.add(LiftsItemType())
                items.add(ServicesItemType())
                items.add(SnowparkItemType())
                items.add(SlopesItemType())
                items.add(WebcamsItemType())
                items.add(MinimapItemType())
                items.add(AdItemType())
                return items
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null) return false
            if (javaClass != other.javaClass) return false

            other as ResortItemType

            // A match on any one of the three fields is enough. Because viewType and descripcion
            // are fixed per subclass, any two instances of the same subclass compare equal.
            return id == other.id || viewType == other.viewType || descripcion == other.descripcion
        }
    }

    init {
        items = elementosEsquiResort

        activity = context
        currentActivity = context
        configHelper = UnitsFormatter(context)
        esTablet = Util.isTablet(currentActivity)
        resources = currentActivity.resources

        preferencias = PreferenciasStore.getInstance(context)
        paises = PaisesControlador.getInstance(currentActivity).getPaisActual()
        eventos = AnalyticsTracker.getInstance(context)
        // Text, colors and plurals read through contextoAnuncios come from the context
        // LocaleManager wraps with preferencias. Those read through resources come straight from
        // the activity.
        contextoAnuncios = LocaleManager2.getInstance().wrapContext(context, preferencias)

        resources = currentActivity.resources
        // textoBase is read once here and passed to every dateText call in the cover.
        textoBase = resources.getString(R.string.labeltexto)

        catalogo = CatalogoLocalidades.getInstance(currentActivity)
    }
}
