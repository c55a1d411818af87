package aplicacion

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.app.Activity
import android.app.WallpaperManager
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RadioGroup
import android.widget.RemoteViews
import android.widget.SeekBar
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.Guideline
import androidx.core.widget.NestedScrollView
import com.obvavia.cmp.CMP
import config.LocaleManager2
import config.PreferenciasStore
import config.SpainFeatureLoader
import eventos.AnalyticsTracker
import localidad.CatalogoLocalidades
import localidad.Locality
import localidad.MeteoID
import temas.ThemeManager
import utiles.Util
import widgets.CatalogoWidgets
import widgets.WidgetConfig
import widgets.WidgetListaAdapter
import widgets.WidgetTipo
import widgets.WidgetsProvider

/**
 * Actividad Configuración widget
 */
class WidgetConfiguracionActivity : AppCompatActivity(),
    AdapterView.OnItemClickListener, View.OnClickListener {

    /**
     * Id del widget
     */
    private var widgetId: Int = 0

    /**
     * tipo del widget
     */
    private var widgetType: Int = 0

    /**
     * alineación
     */
    private var alignment: Int = 0

    /**
     * Offset
     */
    private var offsetMode: Int = 0

    /**
     * Localidad live?
     */
    private var usesCurrentLocation: Boolean = false

    /**
     * Id meteo
     */
    private var meteoId: MeteoID? = null

    /**
     * Views remotas
     */
    private var remoteViews: RemoteViews? = null

    /**
     * Localidad seleccionada
     */
    private var selectedLocation: Locality? = null


    private var widgetRenderer: WidgetsProvider? = null

    private var previewContainer: FrameLayout? = null

    private var percentLabel: TextView? = null

    private var percentFormat: String? = null

    private var locationCatalog: CatalogoLocalidades? = null

    private var widgetCatalog: CatalogoWidgets? = null

    private var locationList: ArrayList<Locality?>? = null

    private var locationText: TextView? = null

    private var locationAdapter: WidgetListaAdapter? = null

    private var confirmButton: Button? = null

    private var backgroundColor: Int = Util.withAlpha(Color.WHITE, 255f)

    private var eventTracker: AnalyticsTracker? = null


    /**
     * Refrescar la vista con lo seleccionado en el menú
     *
     * @param mId id meteo
     */
    fun refreshPreview(mId: MeteoID?) {

        val widgetTipo = WidgetTipo.fromId(widgetType)
        val preferenciasStore = PreferenciasStore.getInstance(this)
        val isGeocoder = preferenciasStore.isGeocoder
        val isVisitaMapa2 = preferenciasStore.isVisitaMapa2
        val geocoderAddress = preferenciasStore.geocoderAddress

        // Preferences are read before this check, but with no id nothing is rebuilt and the
        // container keeps its previous preview.
        if (mId == null) return

        when (widgetTipo) {
            WidgetTipo.PEQUENO -> {
                // A new RemoteViews is built on every refresh. The types that show a name need
                // selectedLocation to be non-null; NANO, MICRO and LUNA do not pass one.
                remoteViews = RemoteViews(packageName, R.layout.widget)
                widgetRenderer!!.drawPequeno(
                    mId,
                    remoteViews!!,
                    widgetId,
                    backgroundColor,
                    alignment, offsetMode, true, selectedLocation!!.getDisplayName(isGeocoder, isVisitaMapa2, geocoderAddress), usesCurrentLocation
                )
            }
            WidgetTipo.MEDIANO -> {
                remoteViews = RemoteViews(packageName, R.layout.widget_mediano)
                widgetRenderer!!.drawMediano(
                    mId,
                    remoteViews!!,
                    widgetId,
                    backgroundColor,
                    alignment, offsetMode, true, selectedLocation!!.getDisplayName(isGeocoder, isVisitaMapa2, geocoderAddress), usesCurrentLocation
                )
                // Clears the logo's click intent so that tapping the preview does not launch
                // anything.
                remoteViews!!.setOnClickPendingIntent(R.id.Widget_Mediano_Logo, null)
            }
            WidgetTipo.RELOJ -> {
                remoteViews = RemoteViews(packageName, R.layout.widget_reloj)
                widgetRenderer!!.drawReloj(
                    mId,
                    remoteViews!!,
                    widgetId,
                    backgroundColor,
                    true, selectedLocation!!.getDisplayName(isGeocoder, isVisitaMapa2, geocoderAddress), usesCurrentLocation
                )
            }
            WidgetTipo.DIGITAL -> {
                remoteViews = RemoteViews(packageName, R.layout.widget_digital)
                widgetRenderer!!.drawDigital(
                    mId,
                    remoteViews!!,
                    widgetId,
                    backgroundColor,
                    alignment, offsetMode, true, selectedLocation!!.getDisplayName(isGeocoder, isVisitaMapa2, geocoderAddress), usesCurrentLocation
                )
                remoteViews!!.setOnClickPendingIntent(R.id.Widget_Mediano_Logo, null)
            }
            WidgetTipo.NANO -> {
                remoteViews = RemoteViews(packageName, R.layout.widget_nano)
                widgetRenderer!!.drawNano(mId, remoteViews!!, widgetId, backgroundColor, alignment, offsetMode, true, usesCurrentLocation)
            }
            WidgetTipo.MICRO -> {
                remoteViews = RemoteViews(packageName, R.layout.widget_micro)
                widgetRenderer!!.drawMicro(
                    mId,
                    remoteViews!!,
                    widgetId,
                    backgroundColor,
                    alignment, offsetMode, true, usesCurrentLocation
                )
            }
            WidgetTipo.GRANDE -> {
                remoteViews = RemoteViews(packageName, R.layout.widget_grande)
                widgetRenderer!!.drawGrande(
                    mId,
                    remoteViews!!,
                    widgetId,
                    backgroundColor,
                    alignment, offsetMode, true, selectedLocation!!.getDisplayName(isGeocoder, isVisitaMapa2, geocoderAddress), usesCurrentLocation
                )
                remoteViews!!.setOnClickPendingIntent(R.id.Widget_Mediano_Logo, null)
            }
            WidgetTipo.LUNA -> {
                remoteViews = RemoteViews(packageName, R.layout.widget_luna)
                widgetRenderer!!.drawLuna(mId, remoteViews!!, widgetId, backgroundColor, alignment, offsetMode, true, usesCurrentLocation)
            }
            else -> {
            }
        }

        // Display it in the preview container
        previewContainer!!.removeAllViews()
        // Inflates the RemoteViews into a real View inside the activity's container.
        val widgetView = remoteViews!!.apply(applicationContext, previewContainer)
        val params = FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.gravity = Gravity.CENTER
        previewContainer!!.addView(widgetView, params)
        val layPeque = widgetView.layoutParams
        // Layout params exist only after addView, so the size is set afterwards. It is the type's
        // width and height times 80 dp; a width of 2 gives 160 dp.
        layPeque.width = (widgetTipo.width * Util.dpToPixels(80, this)).toInt()
        widgetView.layoutParams.height = (widgetTipo.height * Util.dpToPixels(80, this)).toInt()
    }

    /**
     * Búsqueda devuelta
     * @param mId id meteo
     */
    fun onLocationSearchResult(mId: MeteoID?) {
        // The search fragment is removed whether or not a locality came back. The confirm button,
        // hidden when the search opened, is shown again either way.
        val fr = supportFragmentManager.findFragmentByTag("Buscador")
        if (fr != null) {
            supportFragmentManager.beginTransaction().remove(fr).commit()
            findViewById<View>(R.id.fragmento_buscador).visibility = View.GONE
            if (mId != null) {
                val loc = locationCatalog!!.getLocalidad(mId)
                this.selectLocation(loc)
                val preferenciasStore = PreferenciasStore.getInstance(this)
                val isGeocoder = preferenciasStore.isGeocoder
                val isVisitaMapa2 = preferenciasStore.isVisitaMapa2
                val geocoderAddress = preferenciasStore.geocoderAddress
                locationText!!.text = loc!!.getDisplayName(isGeocoder, isVisitaMapa2, geocoderAddress)
            }
            confirmButton!!.visibility = View.VISIBLE
        }
    }

    /**
     * Seleccionar localidad
     * @param loc localidad
     */
    private fun selectLocation(loc: Locality?) {
        // Localities without a meteoId are ignored and the previous selection is kept.
        if (loc != null && loc.meteoID != null) {
            this.meteoId = loc.meteoID
            this.selectedLocation = loc
            this.usesCurrentLocation = loc.live
            this.refreshPreview(this.meteoId)

        }
    }

    /**
     * Obtener lista de localidades
     */
    fun loadLocationList() {
        // One slot more than the number of localities, so the search entry always occupies index
        // count, after every locality.
        val items = arrayOfNulls<CharSequence>(locationCatalog!!.count + 1)
        var liveIndex = -1
        var currentPosition = 0
        this.locationList = ArrayList()
        val preferenciasStore = PreferenciasStore.getInstance(this)
        val isGeocoder = preferenciasStore.isGeocoder
        val isVisitaMapa2 = preferenciasStore.isVisitaMapa2
        val geocoderAddress = preferenciasStore.geocoderAddress

        // With no principal locality, the catalogue order is kept and no live row is marked.
        if (locationCatalog!!.principal == null) {
            locationList!!.addAll(locationCatalog!!.localidades)
            for (loc in locationList!!) {
                items[currentPosition] = loc!!.getDisplayName(isGeocoder, isVisitaMapa2, geocoderAddress)
                currentPosition++
            }
        } else {
            for (index in 0 until locationCatalog!!.count) {
                val loc = locationCatalog!!.getLocalidadAt(index)
                if (!loc!!.live) {
                    locationList!!.add(loc)
                } else {
                    // Each live locality is inserted at the front. If more than one is live, the
                    // last one found ends up first. liveIndex is only ever -1 or 0.
                    this.locationList!!.add(0, loc)
                    liveIndex = 0
                }
            }

            // Crear registros con nombre de la localidad correspondiente, o 'Ubicación actual' en caso de ser live
            for (loc in this.locationList!!) {
                if (!loc!!.live) {
                    items[currentPosition] = loc.getDisplayName(isGeocoder, isVisitaMapa2, geocoderAddress)
                } else {
                    items[currentPosition] = this.getString(R.string.localidad_actual)
                }
                currentPosition++
            }
        }
        // Añadir un registro donde se abrirá el buscador
        items[locationCatalog!!.count] = "Buscador"

        // Adapter with the selection list
        this.locationAdapter!!.setLabels(items, liveIndex)
    }

    override fun attachBaseContext(newBase: Context) {
        val localeManager = LocaleManager2.getInstance()
        // The locale-wrapped context must be passed to super before any resources are read, so
        // strings come out in the chosen language.
        super.attachBaseContext(localeManager.wrapContext(newBase, PreferenciasStore.getInstance(newBase)))
        localeManager.installSplitCompatFor(this)
    }

    /**
     * Leaving through this dialog finishes with the cancelled result set in onCreate.
     */
    override fun onBackPressed() {
        val builder = androidx.appcompat.app.AlertDialog.Builder(this, R.style.AlertDialogStyle)
        builder.setMessage(R.string.config_widget_err)
        // Do nothing, but close the activity
        builder.setPositiveButton(R.string.salir) { _, _ -> finish() }
        builder.setNegativeButton(R.string.continuar) { i, _ -> i.dismiss() }
        builder.create().show()
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.Widget_Config_Color_Collapse -> {
                // The toggle's selected state holds whether the section is expanded, and the arrow
                // is rotated to match.
                v.isSelected = !v.isSelected
                val seekbarSection = findViewById<View>(R.id.Widget_Config_Color_Seekbar_Layout)
                if (v.isSelected) {
                    findViewById<View>(R.id.widget_config_expand1).rotation = 180f
                    seekbarSection.visibility = View.VISIBLE
                    // This section expands to a fixed 96 dp, while the other sections expand to
                    // the toggle's own height.
                    Util.createHeightAnimator(0, Util.dpToPixels(96, this).toInt(), seekbarSection).start()
                    // Scroll down
                    findViewById<NestedScrollView>(R.id.Fragmento_ScrollView).scrollTo(0, seekbarSection.y.toInt())
                } else {
                    findViewById<View>(R.id.widget_config_expand1).rotation = 0f
                    val animacion = Util.createHeightAnimator(seekbarSection.height, 0, seekbarSection)
                    animacion.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            // GONE is applied only after the collapse animation ends, so the
                            // shrink remains visible.
                            seekbarSection.visibility = View.GONE
                        }
                    })
                    animacion.start()
                }
            }
            R.id.Widget_Config_Icons_Collapse -> {
                v.isSelected = !v.isSelected
                val aligLayout = findViewById<View>(R.id.Widget_Config_Icons_Layout)
                if (v.isSelected) {
                    findViewById<View>(R.id.widget_config_expand2).rotation = 180f
                    aligLayout.visibility = View.VISIBLE
                    Util.createHeightAnimator(0, v.height, aligLayout).start()
                    // Scroll down
                    findViewById<NestedScrollView>(R.id.Fragmento_ScrollView).fullScroll(View.FOCUS_DOWN)
                } else {
                    findViewById<View>(R.id.widget_config_expand2).rotation = 0f
                    val animacion = Util.createHeightAnimator(aligLayout.height, 0, aligLayout)
                    animacion.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            aligLayout.visibility = View.GONE
                        }
                    })
                    animacion.start()
                }
            }
            R.id.Widget_Config_Align_Collapse -> {
                v.isSelected = !v.isSelected
                val offsetLayout = findViewById<View>(R.id.Widget_Config_Align_Layout)
                if (v.isSelected) {
                    findViewById<View>(R.id.widget_config_expand3).rotation = 180f
                    offsetLayout.visibility = View.VISIBLE

                    Util.createHeightAnimator(0, v.height, offsetLayout).start()
                } else {
                    findViewById<View>(R.id.widget_config_expand3).rotation = 0f
                    val animacion = Util.createHeightAnimator(offsetLayout.height, 0, offsetLayout)
                    animacion.addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            offsetLayout.visibility = View.GONE
                        }
                    })
                    animacion.start()
                }
            }
            R.id.fragmento_configurar_widget_boton -> saveWidget()
        }
    }

    public override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate and setContentView so that inflated views
        // pick it up.
        setTheme(ThemeManager.getInstance(this).currentTheme.getEntryForLevel(0).theme)
        androidx.appcompat.app.AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)
        super.onCreate(savedInstanceState)

        eventTracker = AnalyticsTracker.getInstance(this)
        setContentView(R.layout.fragmento_configurar_widget)

        // Set before any other path can finish the activity. Back-exit and the early finish()
        // below therefore report a cancelled configuration, and only saveWidget replaces this with
        // RESULT_OK.
        setResult(Activity.RESULT_CANCELED)

        val currentOrientation = resources.configuration.orientation
        // In landscape, with the boolean resource set, content is narrowed to the band between 27%
        // and 73% of the width.
        if (Util.readBooleanResource(this) && currentOrientation == Configuration.ORIENTATION_LANDSCAPE) {
            val ini = findViewById<View>(R.id.Fragmento_Guideline_ini)
            (ini as Guideline).setGuidelinePercent(0.27f)
            val fin = findViewById<View>(R.id.Fragmento_Guideline_fin)
            (fin as Guideline).setGuidelinePercent(0.73f)
        }

        percentFormat = this.resources.getString(R.string.settings_porcentaje)
        percentLabel = findViewById<View>(R.id.fragmento_configurar_widget_label_alpha) as TextView
        previewContainer = findViewById<View>(R.id.widget_preview) as FrameLayout
        val extras = intent.extras

        // Get the localities catalogue
        locationCatalog = CatalogoLocalidades.getInstance(this)
        widgetCatalog = CatalogoWidgets.getInstance(this)
        widgetRenderer = WidgetsProvider(this)

        confirmButton = findViewById<Button>(R.id.fragmento_configurar_widget_boton)


        // Asegurarse de que hay localidades antes de seguir
        if (extras != null && locationCatalog!!.count > 0) {
            var isNew = true // Is this a new widget to insert or just update?
            // Analyze the parent intent to discover the type of widget
            widgetId = extras.getInt("widgetId", AppWidgetManager.INVALID_APPWIDGET_ID)
            if (widgetId == AppWidgetManager.INVALID_APPWIDGET_ID) {

                // Read the widget id from the intent
                widgetId = extras.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, AppWidgetManager.INVALID_APPWIDGET_ID)
                val appWidgetInfo = AppWidgetManager.getInstance(this).getAppWidgetInfo(widgetId)
                // Set the default values
                if (appWidgetInfo != null) {
                    val provider = appWidgetInfo.provider
                    val className = provider.shortClassName
                    if (className != null) {
                        when (className) {
                            ".Widget" -> widgetType = WidgetTipo.PEQUENO.id
                            ".WidgetMediano" -> widgetType = WidgetTipo.MEDIANO.id
                            ".WidgetReloj" -> {
                                widgetType = WidgetTipo.RELOJ.id
                                // For the clock type, backgroundColor is not an ARGB colour but a
                                // flag: 250 means light and 0 means dark. The checks at 534 and
                                // 541 rely on exactly these two values.
                                backgroundColor = 250

                            }
                            ".WidgetNano" -> {
                                widgetType = WidgetTipo.NANO.id
                                findViewById<View>(R.id.Widget_Config_Align_Left).visibility = View.GONE
                                findViewById<View>(R.id.Widget_Config_Align_Center_Right).visibility = View.GONE
                                findViewById<View>(R.id.Widget_Config_Align_GridLayout).visibility = View.GONE
                                findViewById<View>(R.id.Widget_Config_Pequeno_Align_Title).visibility = View.GONE
                                // Nano and Luna hide the other alignment choices and are fixed to
                                // alignment 1.
                                alignment = 1
                                // 255 / 2.5 = 102 is passed with the grey base colour.
                                backgroundColor = Util.withAlpha(Color.parseColor("#4C4C4C"), 255f / 2.5f)
                            }
                            ".WidgetMicro" -> widgetType = WidgetTipo.MICRO.id
                            ".WidgetDigital" -> widgetType = WidgetTipo.DIGITAL.id
                            ".WidgetGrande" -> widgetType = WidgetTipo.GRANDE.id
                            ".WidgetLuna" -> {
                                widgetType = WidgetTipo.LUNA.id
                                findViewById<View>(R.id.Widget_Config_Align_Left).visibility = View.GONE
                                findViewById<View>(R.id.Widget_Config_Align_Center_Right).visibility = View.GONE
                                findViewById<View>(R.id.Widget_Config_Align_GridLayout).visibility = View.GONE
                                findViewById<View>(R.id.Widget_Config_Pequeno_Align_Title).visibility = View.GONE
                                alignment = 1
                            }
                        }

                    }
                }
            } else {
                // The widget already exists, load its parameters
                confirmButton!!.setText(android.R.string.ok)
                val wdgParams = widgetCatalog!!.findWidgetById(widgetId)
                if (wdgParams != null) {
                    meteoId = wdgParams.meteoId
                    widgetType = wdgParams.widgetType.id
                    // The stored config keeps colour, alignment and offset in fields named
                    // padding, spanWidth and spanHeight. These must stay in step with the
                    // constructor order used in saveWidget.
                    backgroundColor = wdgParams.padding
                    alignment = wdgParams.spanWidth
                    offsetMode = wdgParams.spanHeight
                    // A stored widget is expected to carry a meteoId; a null here throws.
                    selectedLocation = locationCatalog!!.getLocalidad(meteoId!!)
                }
                // This stays false even when no stored config was found. In that case
                // selectedLocation and meteoId remain null, the preview is not drawn, and
                // saveWidget returns without saving.
                isNew = false
            }

            // Inicializar el adapter de preferencias localidad
            locationAdapter = WidgetListaAdapter(this, 0, false, widgetCatalog!!.widgets, locationCatalog!!.localidades)
            loadLocationList()
            // Load the active location or the first one in favorites
            locationText = findViewById<View>(R.id.listview_title) as TextView
            val preferenciasStore = PreferenciasStore.getInstance(this)
            val isGeocoder = preferenciasStore.isGeocoder
            val isVisitaMapa2 = preferenciasStore.isVisitaMapa2
            val geocoderAddress = preferenciasStore.geocoderAddress

            if (selectedLocation != null) {
                locationText!!.text = selectedLocation!!.getDisplayName(isGeocoder, isVisitaMapa2, geocoderAddress)
            } else {
                locationText!!.text = locationCatalog!!.getLocalidadesOrdered()[0]!!.getDisplayName(isGeocoder, isVisitaMapa2, geocoderAddress)
            }
            // Evento click sobre el selector
            findViewById<View>(R.id.warning_container).setOnClickListener {
                // The list is rebuilt on every open, so localities added through the search
                // appear. indexOf gives -1 when the current selection is not in the list.
                loadLocationList()
                // The index is passed to the adapter and the dialog so the current locality shows
                // as checked.
                val selectedIndex = locationList!!.indexOf(selectedLocation)
                locationAdapter!!.setSelectedIndex(selectedIndex)
                val builder = androidx.appcompat.app.AlertDialog.Builder(this)
                builder.setTitle(R.string.seleccionar_localidad)
                builder.setSingleChoiceItems(locationAdapter, selectedIndex) { dialog, which ->
                    dialog.dismiss()
                    // Every row except the last maps to locationList by the same index. The last
                    // row is the search entry added by loadLocationList.
                    if (which < locationAdapter!!.count - 1) {
                        val loc = locationList!![which]
                        selectLocation(loc)
                        locationText!!.text = loc!!.getDisplayName(isGeocoder, isVisitaMapa2, geocoderAddress)
                    } else {
                        // Último registro: abrir el buscador
                        confirmButton!!.visibility = View.GONE
                        val fragment = BuscadorFragment.newInstance()
                        findViewById<View>(R.id.fragmento_buscador).visibility = View.VISIBLE
                        supportFragmentManager.beginTransaction().replace(R.id.fragmento_buscador, fragment, "Buscador").commitAllowingStateLoss()
                    }
                }
                builder.setNegativeButton(android.R.string.cancel) { dialog, _ -> dialog.dismiss() }
                builder.create().show()
            }
            confirmButton!!.setOnClickListener(this)

            val alignGroup = findViewById<View>(R.id.Widget_Config_Align_RadioGroup) as RadioGroup
            val o = backgroundColor
            val percent = (Color.alpha(o) / 2.5).toInt()
            // The label shows |alpha / 2.5 - 100| truncated. Alpha 255 gives 102, so the label
            // reads 2. Alpha 125 gives 50, and alpha 0 gives 100. For the clock flag 250 the alpha
            // channel is 0, so the label reads 100.
            percentLabel!!.text = String.format(percentFormat!!, Math.abs(percent - 100))

            val color = findViewById<View>(R.id.Widget_Config_Color_Collapse)
            val offset = findViewById<View>(R.id.Widget_Config_Align_Collapse)
            val align = findViewById<View>(R.id.Widget_Config_Icons_Collapse)

            // The clock only offers the light/dark choice. The colour, icon and alignment sections
            // are hidden and get no click listener.
            if (widgetType == WidgetTipo.RELOJ.id) {
                //Ocultar  otros menus
                findViewById<View>(R.id.Widget_Config_Align_Layout).visibility = View.INVISIBLE
                //Mostrar menu color reloj
                val colorGroup = findViewById<View>(R.id.widget_background_clock) as RadioGroup
                colorGroup.visibility = View.VISIBLE
                if (backgroundColor == 250) {
                    colorGroup.check(R.id.widget_background_clock_light)
                } else {
                    colorGroup.check(R.id.widget_background_clock_dark)
                }

                colorGroup.setOnCheckedChangeListener { group, checkedId ->
                    this.backgroundColor = if (checkedId == R.id.widget_background_clock_light) 250 else 0
                    this.refreshPreview(this.meteoId)
                }

                color.visibility = View.GONE
                offset.visibility = View.GONE
                align.visibility = View.GONE
            } else {
                color.setOnClickListener(this)
                offset.setOnClickListener(this)
                align.setOnClickListener(this)
                //Mostrar menu color normal
                val colorGroup = findViewById<View>(R.id.Widget_Config_Color_RadioGroup) as RadioGroup
                // White is detected from the RGB channels only, so any alpha counts as white.
                // Everything else, including the grey, selects black.
                if (Color.red(this.backgroundColor) == 255 && Color.blue(this.backgroundColor) == 255 && Color.green(this.backgroundColor) == 255) {
                    colorGroup.check(R.id.Widget_Config_Color_White)
                } else {
                    colorGroup.check(R.id.Widget_Config_Color_Black)
                }

                // Cambia el color conservando la transparencia actual
                colorGroup.setOnCheckedChangeListener { _, checkedId ->
                    this.backgroundColor = if (checkedId == R.id.Widget_Config_Color_White) {
                        // The second argument is 255 minus the current alpha, the same form used
                        // for the default at field initialisation. This lets the transparency
                        // carry over when switching between white and grey.
                        Util.withAlpha(Color.WHITE, (255 - Color.alpha(this.backgroundColor)).toFloat())
                    } else {
                        Util.withAlpha(Color.parseColor("#4C4C4C"), (255 - Color.alpha(this.backgroundColor)).toFloat())
                    }
                    this.refreshPreview(this.meteoId)
                }
            }

            // Alignment codes: 0 is left, 1 is right, 2 is center-left, and any other value is
            // center-right. The listener below must use the same mapping.
            when (alignment) {
                0 -> alignGroup.check(R.id.Widget_Config_Align_Left)
                1 -> alignGroup.check(R.id.Widget_Config_Align_Right)
                2 -> alignGroup.check(R.id.Widget_Config_Align_Center_Left)
                else -> alignGroup.check(R.id.Widget_Config_Align_Center_Right)
            }

            alignGroup.setOnCheckedChangeListener { _, checkedId ->
                this.alignment = when (checkedId) {
                    R.id.Widget_Config_Align_Center_Left -> 2
                    R.id.Widget_Config_Align_Left -> 0
                    R.id.Widget_Config_Align_Right -> 1
                    else -> 3
                }
                this.refreshPreview(this.meteoId)
            }


            val offsetGroup = findViewById<View>(R.id.Widget_Config_Offset_RadioGroup) as RadioGroup
            // Offset codes: 0 is top, 1 is bottom, and any other value is center.
            when (offsetMode) {
                0 -> offsetGroup.check(R.id.Widget_Config_Align_Top)
                1 -> offsetGroup.check(R.id.Widget_Config_Align_Bottom)
                else -> offsetGroup.check(R.id.Widget_Config_Align_Center)
            }

            offsetGroup.setOnCheckedChangeListener { _, checkedId ->
                this.offsetMode = when (checkedId) {
                    R.id.Widget_Config_Align_Top -> 0
                    R.id.Widget_Config_Align_Bottom -> 1
                    else -> 2
                }
                this.refreshPreview(this.meteoId)
            }

            // Seek bar
            val seek = findViewById<View>(R.id.Widget_Config_Color_Seek) as SeekBar
            val alpha = Color.alpha(backgroundColor)
            seek.max = 25
            // This is the inverse of the listener's mapping, using integer division. Alpha 255
            // gives |25 - 25| = 0, alpha 102 gives |10 - 25| = 15, and alpha 0 gives 25.
            seek.progress = Math.abs(alpha / 10 - 25)
            seek.setOnSeekBarChangeListener(SeekBarListener(this))

            // Capturar el fondo de pantalla actual
            val wm = WallpaperManager.getInstance(this)
            val wallPView = findViewById<View>(R.id.wallpaper_preview) as ImageView
            // Reading the wallpaper can throw. The fallback is the built-in wallpaper, then the
            // bundled backdrop. A null drawable leaves the view unchanged.
            try {
                val fondo = wm.drawable
                if (fondo != null) {
                    wallPView.setImageDrawable(fondo)
                }
            } catch (ignored: Exception) {
                try {
                    wallPView.setImageDrawable(wm.builtInDrawable)
                } catch (ignored2: Exception) {
                    wallPView.setImageResource(R.drawable.backdrop)
                }

            }

            // If the widget is new, select the default location, otherwise the previously assigned
            if (isNew) {
                // For a new widget, the first list entry is selected. When a principal locality
                // exists and one locality is live, that entry is the live one.
                this.selectLocation(locationList!![0])
            } else {
                this.selectLocation(selectedLocation)
            }
            // Oculta mensaje para identificar localidad live en versiones inferiores a Android 12
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                findViewById<View>(R.id.divider_live_msg).visibility = View.GONE
            }
        } else {
            // If the extras are null, exit
            // If there are no localities an error has happened, and we return to the main activity
            if (extras != null) {
                // The main activity is opened only when extras were present but there were no
                // localities. finish() runs in both cases.
                val tiempoActIntent = Intent(this, TiempoActivity::class.java)
                if (tiempoActIntent.resolveActivity(packageManager) != null) {
                    startActivity(tiempoActIntent)
                }
            }
            finish()
        }
        // This runs even when the activity has already called finish() in the branch above.
        SpainFeatureLoader.getInstance().loadFeature(this, CMP.getInstance(this).cmpUserSelectionForAds, "forecast")
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        // The position indexes locationList directly, in the same order loadLocationList built.
        this.selectLocation(this.locationList!![position])
    }

    /**
     * Seek bar
     */
    private inner class SeekBarListener(contexto: Context) : SeekBar.OnSeekBarChangeListener {
        private val context: Context = contexto

        override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
            if (fromUser) {
                // p runs from 0 to 250 in steps of 10, and the new alpha is |p - 250|. Progress 0
                // gives alpha 250 and progress 25 gives alpha 0, so moving right makes the
                // background more transparent. The label shows p / 2.5, so 10 shows 4%.
                val p = progress * 10
                backgroundColor = Color.argb(Math.abs(p - 250), Color.red(backgroundColor), Color.green(backgroundColor), Color.blue(backgroundColor))
                percentLabel!!.text = String.format(percentFormat!!, (p / 2.5).toInt())
            }
        }

        override fun onStartTrackingTouch(seekBar: SeekBar) {
        }

        /**
         * The preview is rebuilt only when the touch ends, not on every progress step. The
         * percentage label updates live.
         */
        override fun onStopTrackingTouch(seekBar: SeekBar) {
            refreshPreview(meteoId)
        }
    }

    override fun onResume() {
        super.onResume()
    }

    /**
     * Salva el widget y cierra el activity actual
     */
    private fun saveWidget() {
        // Nothing is saved until a locality with an id has been selected. selectedLocation is
        // expected to be set whenever meteoId is.
        if (meteoId == null) return
        val wdgParams = WidgetConfig(widgetId, meteoId!!, widgetType, backgroundColor, alignment, offsetMode, selectedLocation!!.live)
        // Actualizar o insertar el widget
        widgetCatalog!!.addWidget(this, wdgParams)
        // Informar de todo correctamente
        val resultValue = Intent()
        // The widget id and RESULT_OK tell the host that configuration succeeded.
        resultValue.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
        setResult(Activity.RESULT_OK, resultValue)
        // Actualizar widgets
        widgetRenderer!!.updateAllWidgets()
        finish()
    }
}
