/*
 * Lets the user configure one home-screen forecast widget: it reads the widget id from the
 * launching intent, restores any config saved for it, and shows a live preview built from the
 * selected locality's forecast. Tabs, a slider and a location dialog write into shared fields
 * (backgroundColor, layoutMode, styleIndex, dateMode, expanded, selectedMeteoId). Each change ends
 * in refreshPreview, which inflates a fresh layout and passes those fields to bindPreview. A
 * locality comes either from the catalog dialog or from a search fragment that reports back
 * through onSearchResult. Tapping the selection panel saves the fields as a new WidgetConfig,
 * refreshes every widget and returns RESULT_OK; every other way out leaves the RESULT_CANCELED set
 * in onCreate.
 */
package aplicacion

import android.app.WallpaperManager
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.res.Resources
import android.content.res.TypedArray
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.SizeF
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextClock
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment

import com.google.android.material.slider.Slider
import com.google.android.material.tabs.TabLayout
import com.obvavia.datoskit.pred.api.PredResponse
import com.obvavia.datoskit.pred.model.PredDay
import com.obvavia.datoskit.pred.model.PredHour
import com.obvavia.datoskit.util.TimeZoneRegistry

import config.LocaleManager2
import config.PaisesControlador
import config.PreferenciasStore
import config.UnitsFormatter

import java.text.DateFormat
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.ArrayList
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.concurrent.CopyOnWriteArrayList

import kotlin.math.abs
import kotlin.math.roundToInt

import localidad.CatalogoLocalidades
import localidad.Locality
import localidad.LocalityForecast
import localidad.MeteoID

import p5.edjQ.meuUVWFQHDH

import utiles.DateFormatter
import utiles.IconIdTable
import utiles.Util

import widgets.CatalogoWidgets
import widgets.WidgetConfig
import widgets.WidgetListaAdapter
import widgets.WidgetMaster
import widgets.WidgetsProvider

import androidx.appcompat.app.AlertDialog
import eventos.AnalyticsTracker
import temas.ThemeManager
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import com.google.android.material.color.DynamicColors

/**
 * Implements View.OnClickListener so the selection panel can send its clicks to onClick, which is
 * where the configuration is saved.
 */
class WidgetMasterConfigurationActivity : AppCompatActivity(), View.OnClickListener {

    /**
     * Container that holds the inflated widget preview. refreshPreview empties and refills it on
     * every call, and onCreate may give it a generated grid background.
     */
    private lateinit var framePreview: FrameLayout
    /**
     * Panel of options for the non-expanded view; it is hidden while the expanded tab is active.
     */
    private lateinit var vistaAmpliada: ConstraintLayout
    /**
     * The activity itself, typed as Context so listeners and helpers can pass it along.
     */
    private val contexto: Context = this
    /**
     * Id of the locality being previewed. It stays null until selectLocation accepts a locality
     * with a non-null meteoID. While it is null, refreshPreview returns at once and onClick
     * refuses to save.
     */
    private var selectedMeteoId: MeteoID? = null
    /**
     * Launch extras, read once in onCreate to find the widget id.
     */
    private var extras: Bundle? = null
    /**
     * Id of the widget being configured. 0 means no id was supplied, and onCreate then finishes
     * before building anything.
     */
    private var widgetId: Int = 0
    /**
     * ARGB background used by the preview and written into the saved config. onCreate replaces
     * this starting value before the first preview is drawn, and the background tabs and
     * OpacityListener keep rewriting it afterwards.
     */
    private var backgroundColor: Int = Util.withAlpha(R.color.fondo_widget_standard, 1.0f)
    /**
     * Starts at 0.2f and afterwards holds the opacity fraction written by OpacityListener. The
     * background tab listener treats 0 as full opacity instead of passing it to withAlpha.
     */
    private var backgroundAlpha: Float = 0.2f
    /**
     * Locality whose name is shown in the label and whose forecast is previewed; its live flag is
     * copied into the saved config.
     */
    private var selectedLocation: Locality? = null
    /**
     * Layout code from 0 to 5 that combines the position of tab row A (0 or 1) with that of tab
     * row B (0, 1 or 2). The restore switch in onCreate lists all six pairs, and the A and B tab
     * listeners move between them.
     */
    private var layoutMode: Int = 0
    /**
     * Icon style, 0 or 1, chosen by the style tabs. It is forced to 0 while the expanded tab is
     * active.
     */
    private var styleIndex: Int = 1
    /**
     * Date line mode. 0 shows the device date, 1 shows the date and clock in the locality's time
     * zone, and 2 hides both.
     */
    private var dateMode: Int = 0
    /**
     * True while the expanded tab is selected. bindPreview then applies no background or text
     * colors, so the inflated layout keeps its own.
     */
    private var expanded: Boolean = false
    /**
     * Copied from the selected locality's live flag and passed through to bindPreview.
     */
    private var currentLocation: Boolean = false
    /**
     * Localities in dialog order, rebuilt by buildLocationList. Entry i matches row i of the
     * adapter labels, so the dialog callback can index this list directly.
     */
    private var locations: ArrayList<Locality?>? = null
    /**
     * Shared catalog of saved localities. When it is empty, the user is sent to TiempoActivity
     * instead of configuring the widget.
     */
    private var locationCatalog: CatalogoLocalidades? = null
    /**
     * Adapter for the location dialog. buildLocationList sets its labels, and the panel click
     * handler sets its selected position before each show.
     */
    private var locationAdapter: WidgetListaAdapter? = null
    /**
     * Config already stored for this widget id, or null for a new widget. When its dirty flag is
     * set it seeds every tab, and it also decides whether back asks for confirmation.
     */
    private var widgetConfig: WidgetConfig? = null
    /**
     * Catalog the finished config is added to in onClick; its widget list is also handed to the
     * location adapter.
     */
    private var widgetCatalog: CatalogoWidgets? = null
    private var widgetRefresher: WidgetsProvider? = null
    /**
     * Location selection panel. It is hidden while the search fragment is shown, and its click
     * saves the configuration.
     */
    private var searchPanel: View? = null
    /**
     * Shows the selected locality's display name; it is updated after each selection from the
     * dialog or from the search.
     */
    private var locationLabel: TextView? = null
    /**
     * Label showing the opacity percentage; OpacityListener fetches it again on every change.
     */
    private var opacityLabel: TextView? = null
    /**
     * Passed to bindPreview on every refresh, and cleared when the configuration is saved.
     */
    private var showHints: Boolean = true
    /**
     * Scale written into every saved config; nothing in this class changes it from 10.
     */
    private var widgetScale: Int = 10
    /**
     * Outer content view whose color is set to match the generated grid background.
     */
    private lateinit var previewBackground: FrameLayout
    private var fallbackColor: Int = 0
    private var eventTracker: AnalyticsTracker? = null


    /**
     * Wraps the incoming context with the locale chosen in preferences before it is attached, so
     * resources and strings resolve in that language. Split compat is installed on the activity
     * afterwards.
     */
    override fun attachBaseContext(newBase: Context) {
        val localeManager = LocaleManager2.getInstance()
        super.attachBaseContext(localeManager.wrapContext(newBase, PreferenciasStore.getInstance(newBase)))
        localeManager.installSplitCompatFor(this)
    }

    /**
     * Sets only the flag. Callers must call refreshPreview themselves to redraw.
     */
    fun setExpanded(value: Boolean) {
        this.expanded = value
    }

    /**
     * Reads the widget id, restores or defaults every option field, wires the tab, slider and
     * dialog listeners, and draws the first preview. The listeners are attached only after the
     * restored tab positions are selected. Those initial selections therefore set no state through
     * the listeners, which is why the fields are assigned directly in the restore block.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and setContentView so that every inflated view
        // picks it up.
        setTheme(ThemeManager.getInstance(this).currentTheme.getEntryForLevel(0).theme)
        super.onCreate(savedInstanceState)
        eventTracker = AnalyticsTracker.getInstance(this)

        this.extras = intent.extras
        if (extras != null) {
            // An app-specific WIDGET_ID extra takes priority. Otherwise the standard app-widget
            // extra is read, with 0 when it is missing.
            if (extras!!.containsKey("WIDGET_ID")) {
                widgetId = extras!!.getInt("WIDGET_ID")
            } else {
                widgetId = extras!!.getInt(AppWidgetManager.EXTRA_APPWIDGET_ID, 0)
            }
        }
        // Without a widget id there is nothing to configure, so the activity closes before
        // inflating its layout.
        if (widgetId == 0) {
            finish()
            return
        }

        val catalogoExistente = CatalogoWidgets.getInstance(contexto)
        // Null when this widget has no stored config yet, which is the usual case for a freshly
        // placed widget.
        widgetConfig = catalogoExistente.getWidget(widgetId)
        setContentView(R.layout.activity_widget_master_configuration)
        // Cancelled is the default result. Only onClick replaces it with RESULT_OK, so leaving by
        // back or by the empty-catalog path reports to the widget host that configuration did not
        // finish.
        setResult(RESULT_CANCELED)
        widgetRefresher = WidgetsProvider(this)
        locationCatalog = CatalogoLocalidades.getInstance(this)

        // With no saved localities there is nothing to preview. Execution skips to the end of
        // onCreate, opens TiempoActivity and finishes.
        if (locationCatalog!!.count > 0) {
            widgetCatalog = CatalogoWidgets.getInstance(this)
            val byName: CopyOnWriteArrayList<WidgetConfig> = widgetCatalog!!.widgets
            val localities = locationCatalog!!.localidades
            // The adapter gets the stored widget configs and the catalog localities.
            // buildLocationList then replaces its labels with the ordered names.
            locationAdapter = WidgetListaAdapter(
                this,
                0,
                false,
                byName,
                localities
            )
            // Built once here so the adapter has labels before the dialog is first opened.
            buildLocationList()

            // These three display preferences are read once and reused both below and in the
            // dialog callback to format the chosen locality's name.
            val preferencias: PreferenciasStore = PreferenciasStore.getInstance(this)
            val season: Boolean = preferencias.showsRegion()
            val usePressure: Boolean = preferencias.showsCountry()
            val useTemperature: String = preferencias.getLanguage()

            // The panel and preview frame are made visible here; the search container stays hidden
            // until the dialog's last row is chosen.
            searchPanel = findViewById(R.id.localidad_detalle_panel_seleccion)
            framePreview = findViewById(R.id.frameWidget)
            previewBackground = findViewById(R.id.content)
            framePreview.visibility = View.VISIBLE
            searchPanel!!.visibility = View.VISIBLE

            vistaAmpliada = findViewById(R.id.vistaAmpliada)

            // Starting background is the fondo color at 0.2 opacity, which the restore block below
            // may replace.
            backgroundColor = Util.withAlpha(ContextCompat.getColor(contexto, R.color.fondo), 0.2f)

            // Custom dialog title, built once and reused each time the location dialog opens.
            val textoPanelSeleccion: TextView = TextView(this)
            textoPanelSeleccion.text = getString(R.string.localidad_detalle_selector)
            textoPanelSeleccion.textSize = 18f
            textoPanelSeleccion.setTextColor(getColor(R.color.widget_master_panel_selection_text))
            // 20 dp on the start, top and end and 10 dp at the bottom, converted to pixels for
            // this device.
            val paddingH: Int = Util.dpToPixels(20, textoPanelSeleccion.context).toInt()
            val paddingV: Int = Util.dpToPixels(20, textoPanelSeleccion.context).toInt()
            val paddingEnd: Int = Util.dpToPixels(20, textoPanelSeleccion.context).toInt()
            textoPanelSeleccion.setPadding(paddingH, paddingV, paddingEnd, Util.dpToPixels(10, textoPanelSeleccion.context).toInt())
            locationLabel = findViewById(R.id.lugar_nombre)
            // Each open rebuilds the list so that localities added in the meantime appear, then
            // preselects the current locality. indexOf gives -1 when the locality is not in the
            // list, which leaves no row checked.
            findViewById<View>(R.id.lugar_titulo_panel).setOnClickListener {
                buildLocationList()
                val indexOf: Int = locations!!.indexOf(selectedLocation)
                locationAdapter!!.selectedPosition = indexOf
                val builder = AlertDialog.Builder(contexto)
                // A view can have only one parent, so the title is detached from the previous
                // dialog before being reused.
                if (textoPanelSeleccion.parent != null) {
                    (textoPanelSeleccion.parent as ViewGroup).removeView(textoPanelSeleccion)
                }
                builder.setCustomTitle(textoPanelSeleccion)
                // The final row opens the search instead of selecting a locality. For example, if
                // the adapter reports four rows, rows 0 to 2 select a locality and row 3 opens the
                // search.
                builder.setSingleChoiceItems(locationAdapter, indexOf) { dialog, which ->
                    dialog.dismiss()
                    // The last entry of the list opens the search panel
                    if (which < locationAdapter!!.count - 1) {
                        // Dialog rows line up with locations because both are filled by
                        // buildLocationList in the same order.
                        selectedLocation = locations!![which]
                        selectLocation(selectedLocation)
                        locationLabel!!.text = selectedLocation!!.getDisplayName(season, usePressure, useTemperature)
                    } else {
                        // The search fragment replaces the selection panel. It is added to the
                        // back stack under the tag Buscador, which onSearchResult uses to find and
                        // remove it.
                        val fragment = BuscadorFragment.newInstance()
                        searchPanel!!.visibility = View.GONE
                        findViewById<View>(R.id.localidad_detalle_panel_buscador).visibility = View.VISIBLE
                        supportFragmentManager.beginTransaction().replace(R.id.localidad_detalle_panel_buscador, fragment, "Buscador").addToBackStack(null).commit()
                    }
                }
                // Cancelling only closes the dialog, and the current selection stays unchanged.
                builder.setNegativeButton(android.R.string.cancel) { dialog, _ ->
                    dialog.dismiss()
                }
                builder.create().show()
            }

            if (locationCatalog!!.count > 0) {
                // Prefer the locality saved for this widget. If there is no config, or its
                // locality is no longer in the catalog, fall back to the first locality.
                val localidad: Locality? = if (widgetConfig != null) {
                    if (locationCatalog!!.getLocalidad(widgetConfig!!.meteoId) == null) {
                        locationCatalog!!.getLocalidadAt(0)
                    } else {
                        locationCatalog!!.getLocalidad(widgetConfig!!.meteoId)
                    }
                } else {
                    locationCatalog!!.getLocalidadAt(0)
                }
                this.selectedLocation = localidad
                // This also draws the first preview, because selectLocation calls refreshPreview.
                selectLocation(localidad)

                val localidadSeleccionada: Locality? = selectedLocation
                if (localidadSeleccionada != null) {
                    // The label is shown only when a locality was resolved; otherwise it keeps its
                    // layout visibility.
                    locationLabel!!.text = localidadSeleccionada.getDisplayName(season, usePressure, useTemperature)
                    locationLabel!!.visibility = View.VISIBLE
                }
            }

            // Defaults before any restore: the non-expanded view, the second background tab and
            // the second style tab.
            val tabLayoutExpanded: TabLayout = findViewById(R.id.tabLayout_opciones_expanded)
            tabLayoutExpanded.getTabAt(1)?.select()
            // Same view as vistaAmpliada, toggled by the expanded tabs.
            val tabLayoutNoExpanded: ConstraintLayout = findViewById(R.id.vistaAmpliada)
            val tabLayoutFechas: TabLayout = findViewById(R.id.tabLayout_opciones_fecha)
            val tituloPrevisiones: TextView = findViewById(R.id.texto_titulo_previsiones)
            val tabLayoutWidgetA: TabLayout = findViewById(R.id.tabLayout_opciones_widget_a)
            val tabLayoutWidgetFondo: TabLayout = findViewById(R.id.tabLayout_opciones_widget_fondo)
            tabLayoutWidgetFondo.getTabAt(1)?.select()
            val tabLayoutWidgetEstilo: TabLayout = findViewById(R.id.tabLayout_opciones_widget_estilo)
            tabLayoutWidgetEstilo.getTabAt(1)?.select()
            val opcionNotificaciones: View = findViewById(R.id.opcionNotificaciones)
            val tabLayoutWidgetB: TabLayout = findViewById(R.id.tabLayout_opciones_widget_b)

            // Only a config saved by onClick has dirty set. A config without it, or no config at
            // all, leaves every default in place.
            if (widgetConfig != null && widgetConfig!!.dirty) {
                // The stored padding value is read back as the background color, matching the
                // position in which onClick passes the color to the constructor.
                backgroundColor = widgetConfig!!.padding
                // Compares only the RGB part. Masking with 0xffffff drops alpha, so 0x80112233 and
                // 0xff112233 both become 0x112233 and pick the same tab whatever their opacity.
                if ((backgroundColor and 0xffffff) == (ContextCompat.getColor(contexto, R.color.fondo_widget_standard) and 0xffffff)) {
                    tabLayoutWidgetFondo.getTabAt(0)?.select()
                } else {
                    tabLayoutWidgetFondo.getTabAt(1)?.select()
                }
                // Selects the tab pair that produces this layout code: row A picks column 0 or 1
                // and row B picks 0, 1 or 2, giving six codes. A code outside 0 to 5 selects no
                // tab.
                layoutMode = widgetConfig!!.spanWidth
                when (layoutMode) {
                    0 -> {
                        tabLayoutWidgetA.getTabAt(0)?.select()
                        tabLayoutWidgetB.getTabAt(2)?.select()
                    }
                    1 -> {
                        tabLayoutWidgetA.getTabAt(0)?.select()
                        tabLayoutWidgetB.getTabAt(0)?.select()
                    }
                    2 -> {
                        tabLayoutWidgetA.getTabAt(1)?.select()
                        tabLayoutWidgetB.getTabAt(2)?.select()
                    }
                    3 -> {
                        tabLayoutWidgetA.getTabAt(1)?.select()
                        tabLayoutWidgetB.getTabAt(1)?.select()
                    }
                    4 -> {
                        tabLayoutWidgetA.getTabAt(0)?.select()
                        tabLayoutWidgetB.getTabAt(1)?.select()
                    }
                    5 -> {
                        tabLayoutWidgetA.getTabAt(1)?.select()
                        tabLayoutWidgetB.getTabAt(0)?.select()
                    }
                }
                styleIndex = widgetConfig!!.spanHeight
                // Tab indices double as stored values for style and date mode. An index with no
                // tab yields null, and nothing is selected.
                tabLayoutWidgetEstilo.getTabAt(styleIndex)?.select()
                dateMode = widgetConfig!!.slot
                tabLayoutFechas.getTabAt(dateMode)?.select()
                // autoRefresh holds the expanded flag and must be non-null here, or the non-null
                // assertion throws.
                expanded = widgetConfig!!.autoRefresh!!

                // In the expanded view the detail panel is hidden, and layout, style and
                // background are reset to fixed values that override what was just restored.
                if (!expanded) {
                    tabLayoutExpanded.getTabAt(1)?.select()
                    vistaAmpliada.visibility = View.VISIBLE
                } else {
                    vistaAmpliada.visibility = View.GONE
                    tabLayoutExpanded.getTabAt(0)?.select()
                    layoutMode = 0
                    styleIndex = 0
                    // The background becomes fallbackColor at full opacity.
                    backgroundColor = Util.withAlpha(fallbackColor, 1.0f)
                }
                refreshPreview(selectedMeteoId)
            }

            // The slider shows transparency in percent, from 0 to 100.
            val slider: Slider = findViewById(R.id.slider)
            // Slider value is the inverse of the color's alpha: alpha 255 gives 0, and alpha 51
            // gives 100 - 20 = 80. It is set before the listener is added, so this assignment does
            // not run OpacityListener.
            slider.value = 100f - (Color.alpha(backgroundColor) * 100f / 255).roundToInt()
            slider.addOnChangeListener(OpacityListener(this))
            // OpacityListener updates the color and label on every move, but the preview is
            // redrawn only when the finger lifts. This avoids inflating a new layout for each
            // step.
            slider.addOnSliderTouchListener(object : Slider.OnSliderTouchListener {
                override fun onStartTrackingTouch(slider2: Slider) {
                }

                override fun onStopTrackingTouch(slider2: Slider) {
                    this@WidgetMasterConfigurationActivity.refreshPreview(selectedMeteoId)
                }
            })

            opacityLabel = findViewById(R.id.opacity_title)
            // Initial label, formatted like OpacityListener's, with the percentage wrapped in bold
            // tags and rendered from HTML.
            opacityLabel?.text = HtmlCompat.fromHtml(
                getString(
                    R.string.activity_widget_configuration_background_level_with_value,
                    String.format("<b>%d%%</b>", slider.value.toInt())
                ),
                0
            )

            // Draws the preview again with the restored options and slider state.
            refreshPreview(selectedMeteoId)

            // Opens the notification help screen only if some activity resolves the intent.
            opcionNotificaciones.setOnClickListener {
                val faqIntent = Intent(this, NotificationFaqActivity::class.java)
                if (faqIntent.resolveActivity(packageManager) != null) {
                    startActivity(faqIntent)
                }
            }

            // Tab 0 switches to the expanded view with style 0 and shows the forecast title. Tab 1
            // returns to the normal view and takes the style back from the style tabs' current
            // position.
            tabLayoutExpanded.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    val position: Int? = tab?.position
                    if (position == null || position != 0) {
                        if (position != null && position == 1) {
                            setExpanded(false)
                            styleIndex = tabLayoutWidgetEstilo.selectedTabPosition
                            tituloPrevisiones.visibility = View.GONE
                            tabLayoutNoExpanded.visibility = View.VISIBLE
                            refreshPreview(selectedMeteoId)
                        }
                    } else {
                        setExpanded(true)
                        tituloPrevisiones.visibility = View.VISIBLE
                        tabLayoutNoExpanded.visibility = View.GONE
                        styleIndex = 0
                        refreshPreview(selectedMeteoId)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }
            })

            // Tab position maps directly to dateMode 0, 1 or 2; any other position changes nothing
            // and skips the redraw.
            tabLayoutFechas.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    val position: Int? = tab?.position
                    if (position == null || position != 0) {
                        if (position != null && position == 1) {
                            dateMode = 1
                            refreshPreview(selectedMeteoId)
                        } else if (position != null && position == 2) {
                            dateMode = 2
                            refreshPreview(selectedMeteoId)
                        }
                    } else {
                        dateMode = 0
                        refreshPreview(selectedMeteoId)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }
            })

            // Tabs 0 and 1 set styleIndex to 0 and 1; any other position changes nothing.
            tabLayoutWidgetEstilo.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    val position: Int? = tab?.position
                    if (position == null || position != 0) {
                        if (position != null && position == 1) {
                            styleIndex = 1
                            refreshPreview(selectedMeteoId)
                        }
                    } else {
                        styleIndex = 0
                        refreshPreview(selectedMeteoId)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }
            })

            // Moves the layout code to column 1 or column 0 and keeps its row B. Codes 0 and 2
            // share row B 2, 4 and 3 share row B 1, and 1 and 5 share row B 0. A code already in
            // the chosen column is left as it is.
            tabLayoutWidgetA.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    val position: Int? = tab?.position
                    if (position == null || position != 0) {
                        if (position != null && position == 1) {
                            when (layoutMode) {
                                0 -> layoutMode = 2
                                1 -> layoutMode = 5
                                4 -> layoutMode = 3
                            }
                            refreshPreview(selectedMeteoId)
                        }
                    } else {
                        when (layoutMode) {
                            2 -> layoutMode = 0
                            3 -> layoutMode = 4
                            5 -> layoutMode = 1
                        }
                        refreshPreview(selectedMeteoId)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }
            })

            // Moves the layout code to the chosen row and keeps its column. For example, code 2
            // (column 1, row 2) with tab 1 becomes 3 (column 1, row 1), and code 4 with tab 2
            // becomes 0. Every mapping agrees with the table in the restore block of onCreate.
            tabLayoutWidgetB.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    val position: Int? = tab?.position
                    if (position == null || position != 0) {
                        if (position == null || position != 1) {
                            if (position != null && position == 2) {
                                when (layoutMode) {
                                    1 -> layoutMode = 0
                                    3 -> layoutMode = 2
                                    4 -> layoutMode = 0
                                    5 -> layoutMode = 2
                                }
                                refreshPreview(selectedMeteoId)
                            }
                        } else {
                            when (layoutMode) {
                                0 -> layoutMode = 4
                                1 -> layoutMode = 4
                                2 -> layoutMode = 3
                                5 -> layoutMode = 3
                            }
                            refreshPreview(selectedMeteoId)
                        }
                    } else {
                        when (layoutMode) {
                            0 -> layoutMode = 1
                            2 -> layoutMode = 5
                            3 -> layoutMode = 5
                            4 -> layoutMode = 1
                        }
                        refreshPreview(selectedMeteoId)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }
            })

            // Tab 0 uses the standard widget background color and tab 1 the fondo color, each at
            // the opacity last set by the slider.
            tabLayoutWidgetFondo.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabReselected(tab: TabLayout.Tab?) {
                }

                override fun onTabSelected(tab: TabLayout.Tab?) {
                    val position: Int? = tab?.position
                    if (position == null || position != 0) {
                        if (position != null && position == 1) {
                            backgroundColor = if (backgroundAlpha == 0f) {
                                Util.withAlpha(ContextCompat.getColor(contexto, R.color.fondo), 1.0f)
                            } else {
                                Util.withAlpha(ContextCompat.getColor(contexto, R.color.fondo), backgroundAlpha)
                            }
                            refreshPreview(selectedMeteoId)
                        }
                    } else {
                        backgroundColor = if (backgroundAlpha == 0f) {
                            Util.withAlpha(ContextCompat.getColor(contexto, R.color.fondo_widget_standard), 1.0f)
                        } else {
                            Util.withAlpha(ContextCompat.getColor(contexto, R.color.fondo_widget_standard), backgroundAlpha)
                        }
                        refreshPreview(selectedMeteoId)
                    }
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }
            })

            // Clicking the selection panel runs onClick, which saves the configuration.
            searchPanel!!.setOnClickListener(this@WidgetMasterConfigurationActivity)
            // Full screen width in pixels, used for both sides of the square grid background.
            val widthPixels: Int = Resources.getSystem().displayMetrics.widthPixels
            // On devices with dynamic color, the preview sits on a generated grid drawn from three
            // themed colors. If drawing throws, the wallpaper's built-in image is tried, and then
            // the bundled bg_image.
            if (DynamicColors.isDynamicColorAvailable()) {
                val dynamicContext: Context = DynamicColors.wrapContextIfAvailable(this@WidgetMasterConfigurationActivity, R.style.CustomDynamicColorsOverlayObvavia)
                // Reads three theme attributes from the overlay context, with 0 as the result for
                // any attribute that is missing.
                val tintArray: TypedArray = dynamicContext.obtainStyledAttributes(intArrayOf(2130968868, 2130968869, 2130968851))
                val mainColor1: Int = tintArray.getColor(0, 0)
                val secondaryColor1: Int = tintArray.getColor(1, 0)
                val backgroundColor1: Int = tintArray.getColor(2, 0)
                val wallpaperManager = WallpaperManager.getInstance(this@WidgetMasterConfigurationActivity)
                try {
                    val drawable: Drawable? = Util.createGridDrawable(widthPixels, widthPixels, mainColor1, secondaryColor1, backgroundColor1, contexto)
                    if (drawable != null) {
                        framePreview.setBackgroundDrawable(drawable)
                        // The outer content takes the grid's background color so the area around
                        // the grid matches it.
                        previewBackground.setBackgroundColor(backgroundColor1)
                        // Ends onCreate once the grid is applied. A null drawable falls through to
                        // the same end without changing any background.
                        return
                    }
                } catch (e: Exception) {
                    try {
                        framePreview.setBackgroundDrawable(wallpaperManager.builtInDrawable)
                    } catch (e2: Exception) {
                        framePreview.setBackgroundDrawable(resources.getDrawable(R.drawable.bg_image, null))
                    }
                }
            }
            // Every path for a non-empty catalog ends here, so the code below runs only when the
            // catalog is empty.
            return
        }
        // With no localities, TiempoActivity is opened if it resolves, and this screen closes.
        val intent = Intent(this@WidgetMasterConfigurationActivity, TiempoActivity::class.java)
        if (intent.resolveActivity(packageManager) != null) {
            startActivity(intent)
        }
        finish()
    }

    /**
     * Asks for confirmation only when this widget has a config that was never saved here (dirty
     * not set). A new widget with no config just finishes. In both cases the result stays
     * RESULT_CANCELED.
     */
    override fun onBackPressed() {
        val config: WidgetConfig? = widgetConfig
        if (config != null && !config.dirty) {
            val alertDialog = AlertDialog.Builder(this@WidgetMasterConfigurationActivity, R.style.AlertDialogStyleWidget)
            alertDialog.setTitle(R.string.activity_widget_configuration_incomplete_exit_title)
            // Confirming closes the screen without saving anything.
            alertDialog.setPositiveButton(R.string.go_back) { _, _ ->
                finish()
            }
            alertDialog.setNegativeButton(R.string.btn_cancelar) { dialog, _ ->
                dialog.dismiss()
            }
            alertDialog.create().show()
            return
        }
        finish()
    }

    /**
     * Converts the slider's transparency percentage into the background alpha while keeping the
     * current RGB, and stores the matching opacity fraction for the background tabs.
     */
    private inner class OpacityListener(private var context: Context) : Slider.OnChangeListener {

        override fun onValueChange(slider: Slider, value: Float, fromUser: Boolean) {
            // Alpha is 255 minus the slider's share of 255. Value 80 gives 255 - 204 = 51, value 0
            // gives 255, and value 100 gives 0.
            backgroundColor = Color.argb(
                abs(255 - (255 * value / 100).toInt()),
                Color.red(backgroundColor),
                Color.green(backgroundColor),
                Color.blue(backgroundColor)
            )
            opacityLabel = this@WidgetMasterConfigurationActivity.findViewById(R.id.opacity_title)
            // The percentage is formatted with meuUVWFQHDH.PMiMS and inserted into the same
            // resource string used for the initial label.
            val texto: String = getString(
                R.string.activity_widget_configuration_background_level_with_value,
                String.format(meuUVWFQHDH.PMiMS, value.toInt())
            )
            opacityLabel = this@WidgetMasterConfigurationActivity.findViewById(R.id.opacity_title)
            opacityLabel?.text = HtmlCompat.fromHtml(texto, 0)
            // Value 80 gives (100 - 80) / 100 = 0.2, and value 100 gives 0.
            backgroundAlpha = (100f - value) / 100f
        }
    }

    /**
     * Saves the configuration when the selection panel is clicked. With no locality selected it
     * does nothing, and the screen stays open.
     */
    override fun onClick(v: View) {
        if (v.id == R.id.localidad_detalle_panel_seleccion) {
            val intent = Intent()
            showHints = false
            if (selectedMeteoId != null) {
                intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_ID, widgetId)
                // RESULT_OK together with the widget id tells the host that configuration
                // finished.
                this@WidgetMasterConfigurationActivity.setResult(android.app.Activity.RESULT_OK, intent)
                // Arguments in order are the widget id, the locality id, the scale, the background
                // color, the layout code, the style and the locality's live flag. onCreate later
                // restores the color, layout code and style from padding, spanWidth and
                // spanHeight.
                val newWidgetConfig = WidgetConfig(
                    this@WidgetMasterConfigurationActivity.widgetId,
                    this@WidgetMasterConfigurationActivity.selectedMeteoId!!,
                    this@WidgetMasterConfigurationActivity.widgetScale,
                    this@WidgetMasterConfigurationActivity.backgroundColor,
                    this@WidgetMasterConfigurationActivity.layoutMode,
                    this@WidgetMasterConfigurationActivity.styleIndex,
                    this@WidgetMasterConfigurationActivity.selectedLocation!!.live
                )
                // Date mode and the expanded flag are set after construction, in the slot and
                // autoRefresh fields that onCreate reads back.
                newWidgetConfig.slot = this@WidgetMasterConfigurationActivity.dateMode
                newWidgetConfig.autoRefresh = this@WidgetMasterConfigurationActivity.expanded
                // dirty marks the config as completed. It makes onCreate restore from it and stops
                // onBackPressed from asking for confirmation.
                newWidgetConfig.dirty = true
                val previousConfig: WidgetConfig? = widgetConfig
                // Rows and columns are carried over from the previous config, so reconfiguring
                // keeps them.
                if (previousConfig != null) {
                    newWidgetConfig.rows = previousConfig.rows
                    newWidgetConfig.columns = previousConfig.columns
                }
                // The config is added to the catalog before all widgets are refreshed, so the
                // refresh sees the new values.
                widgetCatalog!!.addWidget(this@WidgetMasterConfigurationActivity, newWidgetConfig)
                WidgetsProvider(this@WidgetMasterConfigurationActivity.contexto).updateAllWidgets()
                this@WidgetMasterConfigurationActivity.finish()
            }
        }
    }

    /**
     * Fills locations and the adapter labels in the same order, plus one final label for the
     * search entry. When the catalog has a principal locality, each live locality is moved to the
     * front and labelled with the active-location string; otherwise catalog order and display
     * names are kept.
     */
    fun buildLocationList() {
        val count: Int = locationCatalog!!.count
        // One slot per locality plus the search entry at index count. Three localities give four
        // labels: 0 to 2 for names and 3 for Buscador.
        val items = arrayOfNulls<CharSequence>(count + 1)
        locations = ArrayList()
        val preferencias: PreferenciasStore = PreferenciasStore.getInstance(this)
        val season: Boolean = preferencias.showsRegion()
        val usePressure: Boolean = preferencias.showsCountry()
        val useTemperature: String = preferencias.getLanguage()
        var contador: Int = 0
        var activoIndex: Int = -1
        // Without a principal locality no live entry is marked, and activoIndex stays -1.
        if (locationCatalog!!.principal == null) {
            locations!!.addAll(locationCatalog!!.localidades)
            for (localidadItem: Locality? in locations!!) {
                // Each entry must be non-null, or the assertion throws.
                items[contador] = localidadItem!!.getDisplayName(season, usePressure, useTemperature)
                contador++
            }
        } else {
            for (index: Int in 0 until count) {
                val localidadItem: Locality = locationCatalog!!.getLocalidadAt(index)
                if (!localidadItem.live) {
                    locations!!.add(localidadItem)
                } else {
                    // The live location always goes first
                    locations!!.add(0, localidadItem)
                    // Records that the front entry is the live one; the index is handed to
                    // setLabels together with the labels.
                    activoIndex = 0
                }
            }
            for (localidadItem: Locality? in locations!!) {
                if (!localidadItem!!.live) {
                    items[contador] = localidadItem.getDisplayName(season, usePressure, useTemperature)
                } else {
                    // The live entry is labelled with a fixed string instead of its own name.
                    items[contador] = getString(R.string.alerta_titulo_ubicacion_activa)
                }
                contador++
            }
        }
        // The final slot is the search entry that the dialog callback checks for.
        items[count] = "Buscador"
        locationAdapter!!.setLabels(items, activoIndex)
    }

    /**
     * Ignores null localities and those without a meteoID, leaving the previous selection and
     * preview in place. Otherwise it updates the selection fields and redraws.
     */
    private fun selectLocation(localidadNueva: Locality?) {
        if (localidadNueva != null && localidadNueva.meteoID != null) {
            selectedMeteoId = localidadNueva.meteoID
            selectedLocation = localidadNueva
            currentLocation = localidadNueva.live
            refreshPreview(selectedMeteoId)
        }
    }

    /**
     * Rebuilds the preview from scratch. It reads the widget's size from the host, gets a size
     * class and a layout from WidgetMaster, inflates a new view, binds the current option fields
     * to it, and centers it with side margins that grow as the class number falls.
     */
    fun refreshPreview(meteoID: MeteoID?) {
        if (meteoID == null) {
            return
        }
        // Minimum width and height the host reports for this widget; a missing key reads as 0.
        val appWidgetOptions: Bundle = AppWidgetManager.getInstance(this).getAppWidgetOptions(widgetId)
        val minW: Int = appWidgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_WIDTH)
        val minH: Int = appWidgetOptions.getInt(AppWidgetManager.OPTION_APPWIDGET_MIN_HEIGHT)
        var sizeF: SizeF = SizeF(minW.toFloat(), minH.toFloat())
        // A missing or zero size falls back to 420 by 180 so that a layout can still be chosen.
        if (sizeF.width <= 0.0f || sizeF.height <= 0.0f) {
            sizeF = SizeF(420.0f, 180.0f)
        }
        val pair = WidgetMaster().computeDimension(sizeF, contexto)
        val layoutRes: Int = WidgetMaster().resolveLayout(this, sizeF)
        // Inflated without a parent; layout params are supplied when the view is added below.
        val preview: View = LayoutInflater.from(this).inflate(layoutRes, null, true)
        // Removing the old preview first keeps exactly one preview in the frame.
        framePreview.removeAllViews()
        // Every option is passed from the fields as an argument, so bindPreview reads none of the
        // activity's option state itself.
        bindPreview(meteoID, preview as ViewGroup, widgetId, backgroundColor, layoutMode, styleIndex, showHints, currentLocation, dateMode, expanded)
        // Full width, height wrapping the content.
        val params: FrameLayout.LayoutParams = FrameLayout.LayoutParams(-1, -2)
        val marginPx: Int = Util.dpToPixels(16, contexto).toInt()
        // Smaller size classes get wider side margins
        val escala: Int = when ((pair.first as Number).toInt()) {
            1 -> 10
            2 -> 6
            3 -> 4
            4 -> 1
            else -> 0
        }
        // For example, class 2 gives 6 x 16 dp = 96 dp on each side, and class 4 gives 16 dp. Any
        // class outside 1 to 4 gives no side margin, while top and bottom always get 16 dp.
        val horizontalMargin: Int = escala * marginPx
        params.setMargins(horizontalMargin, marginPx, horizontalMargin, marginPx)
        params.gravity = Gravity.CENTER
        framePreview.addView(preview, params)
    }

    /**
     * Fills an inflated preview with the locality's forecast and applies the chosen colors and
     * icons. The layout may lack any of the looked-up views, so each one is used through a
     * null-safe call. Nothing is bound when the locality is not in the catalog, and everything
     * past the name and caret icons needs a current hour.
     */
    fun bindPreview(meteoID: MeteoID, view: ViewGroup, widgetIdValue: Int, colorFondo: Int, modoDiseno: Int, estiloIndex: Int, mostrarFechas: Boolean, ubicacionActual: Boolean, modoFechaInput: Int, vistaAutoUpdate: Boolean) {
        val localidad: Locality? = locationCatalog?.getLocalidad(meteoID)
        if (localidad != null) {
            val preferencias: PreferenciasStore = PreferenciasStore.getInstance(this)
            val unitsFormatter = UnitsFormatter(this)
            // The view model supplies the current day, the current hour and the time zone used for
            // sunrise and sunset.
            val localidadViewModel: LocalityForecast = locationCatalog!!.getLocalidadViewModel(localidad, this)
            val texto_nombre_localidad: String = localidad.getDisplayName(preferencias.showsRegion(), preferencias.showsCountry(), preferencias.getLanguage())
            val prediction: PredResponse? = localidad.pred
            val predDay: PredDay? = localidadViewModel.currentDay
            val predHour: PredHour? = localidadViewModel.currentHour
            val iconIdTable: IconIdTable? = IconIdTable.getInstance()
            val vientoNoms: Array<out String> = resources.getStringArray(R.array.wind_names)
            val hours_forecast: MutableList<View?> = ArrayList()
            // The background is painted only outside the expanded view.
            if (!vistaAutoUpdate) {
                view.setBackgroundColor(colorFondo)
            }
            // Text and tint color takes one fixed value for layout codes 0, 1 and 4 (column A 0)
            // and the other for codes 2, 3 and 5.
            var colorTitulos: Int = if (modoDiseno != 0 && modoDiseno != 1 && modoDiseno != 4) -16777216 else -1
            // Min and max color for codes outside row B 2: one value for codes 1 and 5 (row B 0),
            // the other for codes 3 and 4.
            val colorFondo_1f: Int = if (modoDiseno != 1 && modoDiseno != 5) -16777216 else -1
            // Codes 0 and 2 (row B 2) use two dedicated resource colors for minimum and maximum
            // instead.
            val usarColorField_3e3e3e: Boolean = modoDiseno == 0 || modoDiseno == 2
            // Views are found by raw resource ids. A layout that lacks an id yields null, and that
            // element is skipped.
            val nombreLocalidad: TextView? = view.findViewById(2131363657)
            val separadorSuperior: FrameLayout? = view.findViewById(2131363286)
            val separadorInferior: FrameLayout? = view.findViewById(2131363287)
            val fechaTexto: TextView? = view.findViewById(2131363654)
            val reloj: TextClock? = view.findViewById(2131363655)
            val iconoBajada: ImageView? = view.findViewById(2131363679)
            val iconoSubida: ImageView? = view.findViewById(2131363678)
            val iconoSombraAbajo: ImageView? = view.findViewById(2131363682)
            val iconoSombraArriba: ImageView? = view.findViewById(2131363683)
            val iconoLuna: ImageView? = view.findViewById(2131363680)
            val iconoLunaCopia: ImageView? = view.findViewById(2131363680)
            val imagenSeparador: ImageView? = view.findViewById(2131362633)
            val iconoActual = view.findViewById<ImageView>(2131363677)
            val vientoTexto: TextView? = view.findViewById(2131363694)
            val nombreDia0: TextView? = view.findViewById(2131362290)
            val nombreDia1: TextView? = view.findViewById(2131362297)
            val nombreDia2: TextView? = view.findViewById(2131362304)
            val nombreDia3: TextView? = view.findViewById(2131362311)
            val nombreDia4: TextView? = view.findViewById(2131362318)
            val etiquetaDia0: TextView? = view.findViewById(2131362287)
            val etiquetaDia1: TextView? = view.findViewById(2131362294)
            val etiquetaDia2: TextView? = view.findViewById(2131362301)
            val etiquetaDia3: TextView? = view.findViewById(2131362308)
            val etiquetaDia4: TextView? = view.findViewById(2131362315)
            val etiquetaDiaAmplio0: TextView? = view.findViewById(2131362325)
            val etiquetaDiaAmplio1: TextView? = view.findViewById(2131362334)
            val etiquetaDiaAmplio2: TextView? = view.findViewById(2131362343)
            val etiquetaDiaAmplio3: TextView? = view.findViewById(2131362352)
            val etiquetaDiaAmplio4: TextView? = view.findViewById(2131362361)
            val etiquetaDiaAmplio5: TextView? = view.findViewById(2131362370)
            val flechaViento: ImageView? = view.findViewById(2131363684)
            val minimaDia0: TextView? = view.findViewById(2131362288)
            val maximaDia0: TextView? = view.findViewById(2131362289)
            val minimaDia1: TextView? = view.findViewById(2131362295)
            val maximaDia1: TextView? = view.findViewById(2131362296)
            val minimaDia2: TextView? = view.findViewById(2131362302)
            val maximaDia2: TextView? = view.findViewById(2131362303)
            val minimaDia3: TextView? = view.findViewById(2131362309)
            val maximaDia3: TextView? = view.findViewById(2131362310)
            val minimaDia4: TextView? = view.findViewById(2131362316)
            val maximaDia4: TextView? = view.findViewById(2131362317)
            val minimaDiaAmplio0: TextView? = view.findViewById(2131362326)
            val maximaDiaAmplio0: TextView? = view.findViewById(2131362327)
            val minimaDiaAmplio1: TextView? = view.findViewById(2131362335)
            val maximaDiaAmplio1: TextView? = view.findViewById(2131362336)
            val minimaDiaAmplio2: TextView? = view.findViewById(2131362344)
            val maximaDiaAmplio2: TextView? = view.findViewById(2131362345)
            val minimaDiaAmplio3: TextView? = view.findViewById(2131362353)
            val maximaDiaAmplio3: TextView? = view.findViewById(2131362354)
            val minimaDiaAmplio4: TextView? = view.findViewById(2131362362)
            val maximaDiaAmplio4: TextView? = view.findViewById(2131362363)
            val minimaDiaAmplio5: TextView? = view.findViewById(2131362371)
            val maximaDiaAmplio5: TextView? = view.findViewById(2131362372)
            val horaActualizacion: TextView? = view.findViewById(2131361876)
            val nombreDiaAmplio0: TextView? = view.findViewById(2131362328)
            val nombreDiaAmplio1: TextView? = view.findViewById(2131362337)
            val nombreDiaAmplio2: TextView? = view.findViewById(2131362346)
            val nombreDiaAmplio3: TextView? = view.findViewById(2131362355)
            val nombreDiaAmplio4: TextView? = view.findViewById(2131362364)
            val nombreDiaAmplio5: TextView? = view.findViewById(2131362373)
            val probLluvia0: TextView? = view.findViewById(2131362322)
            val cantidadLluvia0: TextView? = view.findViewById(2131362321)
            val probLluvia1: TextView? = view.findViewById(2131362331)
            val cantidadLluvia1: TextView? = view.findViewById(2131362330)
            val probLluvia2: TextView? = view.findViewById(2131362340)
            val cantidadLluvia2: TextView? = view.findViewById(2131362339)
            val probLluvia3: TextView? = view.findViewById(2131362349)
            val cantidadLluvia3: TextView? = view.findViewById(2131362348)
            val probLluvia4: TextView? = view.findViewById(2131362358)
            val cantidadLluvia4: TextView? = view.findViewById(2131362357)
            val probLluvia5: TextView? = view.findViewById(2131362367)
            val cantidadLluvia5: TextView? = view.findViewById(2131362366)
            val iconoDia0: ImageView? = view.findViewById(2131362285)
            val iconoDia1: ImageView? = view.findViewById(2131362292)
            val iconoDia2: ImageView? = view.findViewById(2131362299)
            val iconoDia3: ImageView? = view.findViewById(2131362306)
            val iconoDia4: ImageView? = view.findViewById(2131362313)
            val iconoDiaAmplio0: ImageView? = view.findViewById(2131362323)
            val iconoDiaAmplio1: ImageView? = view.findViewById(2131362332)
            val iconoDiaAmplio2: ImageView? = view.findViewById(2131362341)
            val iconoDiaAmplio3: ImageView? = view.findViewById(2131362350)
            val iconoDiaAmplio4: ImageView? = view.findViewById(2131362359)
            val iconoDiaAmplio5: ImageView? = view.findViewById(2131362368)
            val sensacionTexto: TextView? = view.findViewById(2131363693)
            val humedadTexto: TextView? = view.findViewById(2131363692)
            val amanecerTexto: TextView? = view.findViewById(2131363689)
            val atardecerTexto: TextView? = view.findViewById(2131363690)
            val faseLunarTexto: TextView? = view.findViewById(2131363691)

            nombreLocalidad?.text = texto_nombre_localidad
            // 22 dp in pixels, the edge size of the caret, shadow, wind and moon bitmaps.
            val initialWidth: Int = Util.dpToPixels(22, this).toInt()
            // Only style 0 draws the caret and shadow icons, and only when both caret drawables
            // load.
            if (estiloIndex == 0) {
                val img_caret_up: Drawable? = Util.loadDrawable(this, R.drawable.ic_caret_up, null)
                val img_caret_down: Drawable? = Util.loadDrawable(this, R.drawable.ic_caret_down, null)
                val img_shadow: Drawable? = Util.loadDrawable(this, R.drawable.ic_down_shadow, null)
                val img_shadow_up: Drawable? = Util.loadDrawable(this, R.drawable.ic_up_shadow, null)
                if (img_caret_down != null && img_caret_up != null) {
                    val caretUpBitmap: Bitmap = Util.drawableToBitmap(img_caret_up, initialWidth, initialWidth)
                    iconoSubida?.setImageBitmap(caretUpBitmap)
                    val caretDownBitmap: Bitmap = Util.drawableToBitmap(img_caret_down, initialWidth, initialWidth)
                    iconoBajada?.setImageBitmap(caretDownBitmap)
                    val shadowBitmap: Bitmap = Util.drawableToBitmap(img_shadow, initialWidth, initialWidth)
                    iconoSombraAbajo?.setImageBitmap(shadowBitmap)
                    val shadowUpBitmap: Bitmap = Util.drawableToBitmap(img_shadow_up, initialWidth, initialWidth)
                    iconoSombraArriba?.setImageBitmap(shadowUpBitmap)
                }
            }
            // Everything below depends on the current hour's forecast. Without it the preview
            // keeps only the locality name and the caret icons.
            if (predHour != null) {
                val widget_temperature: TextView? = view.findViewById(2131363688)
                widget_temperature?.text = unitsFormatter.formatTemperatureText(predHour.temperatura.valor)
                val widget_symbol: TextView? = view.findViewById(2131363651)
                // The symbol id indexes the wind_names array and must lie within its bounds.
                widget_symbol?.text = vientoNoms[predHour.simbolo.id]
                // Collected in a local list.
                hours_forecast.add(widget_temperature)
                hours_forecast.add(widget_symbol)
                // In the expanded view no colors are applied here, so the inflated layout's colors
                // stay.
                if (!vistaAutoUpdate) {
                    widget_temperature?.setTextColor(colorTitulos)
                    widget_symbol?.setTextColor(colorTitulos)
                    nombreLocalidad?.setTextColor(colorTitulos)
                    nombreDia0?.setTextColor(colorTitulos)
                    nombreDia1?.setTextColor(colorTitulos)
                    nombreDia2?.setTextColor(colorTitulos)
                    nombreDia3?.setTextColor(colorTitulos)
                    nombreDia4?.setTextColor(colorTitulos)
                    separadorSuperior?.setBackgroundColor(colorTitulos)
                    separadorInferior?.setBackgroundColor(colorTitulos)
                    imagenSeparador?.setColorFilter(colorTitulos)
                    etiquetaDia0?.setTextColor(colorTitulos)
                    etiquetaDia1?.setTextColor(colorTitulos)
                    etiquetaDia2?.setTextColor(colorTitulos)
                    etiquetaDia3?.setTextColor(colorTitulos)
                    etiquetaDia4?.setTextColor(colorTitulos)
                    probLluvia0?.setTextColor(colorTitulos)
                    cantidadLluvia0?.setTextColor(colorTitulos)
                    probLluvia1?.setTextColor(colorTitulos)
                    cantidadLluvia1?.setTextColor(colorTitulos)
                    probLluvia2?.setTextColor(colorTitulos)
                    cantidadLluvia2?.setTextColor(colorTitulos)
                    probLluvia3?.setTextColor(colorTitulos)
                    cantidadLluvia3?.setTextColor(colorTitulos)
                    probLluvia4?.setTextColor(colorTitulos)
                    cantidadLluvia4?.setTextColor(colorTitulos)
                    probLluvia5?.setTextColor(colorTitulos)
                    cantidadLluvia5?.setTextColor(colorTitulos)
                    // The wind arrow gets its own fixed resource color instead of the title color.
                    flechaViento?.setColorFilter(resources.getColor(2131099683, null))
                    faseLunarTexto?.setTextColor(colorTitulos)
                    // Style 0 tints the small icons with the title color, while style 1 passes 0.
                    if (estiloIndex == 0) {
                        iconoSubida?.setColorFilter(colorTitulos)
                        iconoSombraAbajo?.setColorFilter(colorTitulos)
                        iconoSombraArriba?.setColorFilter(colorTitulos)
                        iconoBajada?.setColorFilter(colorTitulos)
                        iconoLuna?.setColorFilter(colorTitulos)
                    } else {
                        iconoSubida?.setColorFilter(0)
                        iconoSombraAbajo?.setColorFilter(0)
                        iconoSombraArriba?.setColorFilter(0)
                        iconoBajada?.setColorFilter(0)
                        iconoLuna?.setColorFilter(0)
                    }
                    horaActualizacion?.setTextColor(colorTitulos)
                    vientoTexto?.setTextColor(colorTitulos)
                    amanecerTexto?.setTextColor(colorTitulos)
                    atardecerTexto?.setTextColor(colorTitulos)
                    humedadTexto?.setTextColor(colorTitulos)
                    sensacionTexto?.setTextColor(colorTitulos)
                    fechaTexto?.setTextColor(colorTitulos)
                    reloj?.setTextColor(colorTitulos)
                    nombreDiaAmplio1?.setTextColor(colorTitulos)
                    nombreDiaAmplio2?.setTextColor(colorTitulos)
                    nombreDiaAmplio3?.setTextColor(colorTitulos)
                    nombreDiaAmplio4?.setTextColor(colorTitulos)
                    nombreDiaAmplio5?.setTextColor(colorTitulos)
                    nombreDiaAmplio0?.setTextColor(colorTitulos)
                    // Codes outside row B 2 use one color for min, max and wide day labels. Codes
                    // 0 and 2 use two resource colors for min and max and the title color for the
                    // wide labels.
                    if (!usarColorField_3e3e3e) {
                        minimaDia0?.setTextColor(colorFondo_1f)
                        maximaDia0?.setTextColor(colorFondo_1f)
                        minimaDia1?.setTextColor(colorFondo_1f)
                        maximaDia1?.setTextColor(colorFondo_1f)
                        minimaDia2?.setTextColor(colorFondo_1f)
                        maximaDia2?.setTextColor(colorFondo_1f)
                        minimaDia3?.setTextColor(colorFondo_1f)
                        maximaDia3?.setTextColor(colorFondo_1f)
                        minimaDia4?.setTextColor(colorFondo_1f)
                        maximaDia4?.setTextColor(colorFondo_1f)
                        minimaDiaAmplio0?.setTextColor(colorFondo_1f)
                        maximaDiaAmplio0?.setTextColor(colorFondo_1f)
                        minimaDiaAmplio1?.setTextColor(colorFondo_1f)
                        maximaDiaAmplio1?.setTextColor(colorFondo_1f)
                        minimaDiaAmplio2?.setTextColor(colorFondo_1f)
                        maximaDiaAmplio2?.setTextColor(colorFondo_1f)
                        minimaDiaAmplio3?.setTextColor(colorFondo_1f)
                        maximaDiaAmplio3?.setTextColor(colorFondo_1f)
                        minimaDiaAmplio4?.setTextColor(colorFondo_1f)
                        maximaDiaAmplio4?.setTextColor(colorFondo_1f)
                        minimaDiaAmplio5?.setTextColor(colorFondo_1f)
                        maximaDiaAmplio5?.setTextColor(colorFondo_1f)
                        etiquetaDiaAmplio0?.setTextColor(colorFondo_1f)
                        etiquetaDiaAmplio1?.setTextColor(colorFondo_1f)
                        etiquetaDiaAmplio2?.setTextColor(colorFondo_1f)
                        etiquetaDiaAmplio3?.setTextColor(colorFondo_1f)
                        etiquetaDiaAmplio4?.setTextColor(colorFondo_1f)
                        etiquetaDiaAmplio5?.setTextColor(colorFondo_1f)
                    } else {
                        val colorMinima: Int = resources.getColor(2131100421, null)
                        val colorMaxima: Int = resources.getColor(2131100422, null)
                        minimaDia0?.setTextColor(colorMinima)
                        maximaDia0?.setTextColor(colorMaxima)
                        minimaDia1?.setTextColor(colorMinima)
                        maximaDia1?.setTextColor(colorMaxima)
                        minimaDia2?.setTextColor(colorMinima)
                        maximaDia2?.setTextColor(colorMaxima)
                        minimaDia3?.setTextColor(colorMinima)
                        maximaDia3?.setTextColor(colorMaxima)
                        minimaDia4?.setTextColor(colorMinima)
                        maximaDia4?.setTextColor(colorMaxima)
                        minimaDiaAmplio0?.setTextColor(colorMinima)
                        maximaDiaAmplio0?.setTextColor(colorMaxima)
                        minimaDiaAmplio1?.setTextColor(colorMinima)
                        maximaDiaAmplio1?.setTextColor(colorMaxima)
                        minimaDiaAmplio2?.setTextColor(colorMinima)
                        maximaDiaAmplio2?.setTextColor(colorMaxima)
                        minimaDiaAmplio3?.setTextColor(colorMinima)
                        maximaDiaAmplio3?.setTextColor(colorMaxima)
                        minimaDiaAmplio4?.setTextColor(colorMinima)
                        maximaDiaAmplio4?.setTextColor(colorMaxima)
                        minimaDiaAmplio5?.setTextColor(colorMinima)
                        maximaDiaAmplio5?.setTextColor(colorMaxima)
                        etiquetaDiaAmplio0?.setTextColor(colorTitulos)
                        etiquetaDiaAmplio1?.setTextColor(colorTitulos)
                        etiquetaDiaAmplio2?.setTextColor(colorTitulos)
                        etiquetaDiaAmplio3?.setTextColor(colorTitulos)
                        etiquetaDiaAmplio4?.setTextColor(colorTitulos)
                        etiquetaDiaAmplio5?.setTextColor(colorTitulos)
                    }
                }
                // A missing forecast gives an empty list, so no day names are written.
                val future_days: List<PredDay> = prediction?.futureDays ?: emptyList()
                // Slot 0 is today from the view model, and slots 1 to 4 come from future_days 1 to
                // 4. This needs at least five entries.
                if (future_days.size > 4) {
                    nombreDia0?.text = Util.capitalize("${localidadViewModel.currentDay?.formatDayName(true)}.")
                    nombreDia1?.text = Util.capitalize("${future_days[1].formatDayName(true)}.")
                    nombreDia2?.text = Util.capitalize("${future_days[2].formatDayName(true)}.")
                    nombreDia3?.text = Util.capitalize("${future_days[3].formatDayName(true)}.")
                    nombreDia4?.text = Util.capitalize("${future_days[4].formatDayName(true)}.")
                }
                // Date mode 2, or any value other than 0 and 1, hides both the date and the clock.
                if (modoFechaInput != 0 && modoFechaInput != 1) {
                    fechaTexto?.visibility = View.GONE
                    reloj?.visibility = View.GONE
                } else {
                    reloj?.visibility = View.VISIBLE
                    fechaTexto?.visibility = View.VISIBLE
                    // Mode 1 uses the forecast's time zone when the registry knows it, otherwise
                    // the device zone, for both the clock and the date text. With no forecast,
                    // neither is changed.
                    if (modoFechaInput == 1) {
                        if (localidad.pred != null) {
                            val time_zone_short: String? = localidad.pred?.timezone
                            val timeZoneId: ZoneId = if (TimeZoneRegistry.getInstance().containsZoneId(time_zone_short)) ZoneId.of(time_zone_short) else ZoneId.systemDefault()
                            reloj?.timeZone = timeZoneId.id
                            val date_live: Date = Date.from(ZonedDateTime.now(timeZoneId).toInstant())
                            // Weekday name, day number and month name in the device locale.
                            val formatter: DateFormat = SimpleDateFormat("EEEE, d MMMM", Locale.getDefault())
                            fechaTexto?.text = formatter.format(date_live)
                        }
                    } else {
                        // Mode 0 uses the device's current time and locale.
                        val android_date: Date = Calendar.getInstance().time
                        val device_locale: Locale = Locale.getDefault()
                        val formatter: DateFormat = SimpleDateFormat("EEEE, d MMMM", device_locale)
                        fechaTexto?.text = formatter.format(android_date)
                    }
                }

                // Both styles pick the day or night icon from the hour's esDia flag. Style 1
                // leaves the 40 dp icon untinted, while other styles tint it with the title color
                // unless the view is expanded.
                if (estiloIndex == 1) {
                    val baseTemperaturaDrawable: Drawable? = if (predHour.simbolo.esDia) {
                        Util.loadDrawable(this, iconIdTable!!.getTertiaryId(predHour.simbolo.id), null)
                    } else {
                        Util.loadDrawable(this, iconIdTable!!.getSenaryId(predHour.simbolo.id), null)
                    }
                    if (baseTemperaturaDrawable != null) {
                        iconoActual.setImageBitmap(Util.drawableToBitmap(baseTemperaturaDrawable, Util.dpToPixels(40, this).toInt(), Util.dpToPixels(40, this).toInt()))
                        iconoActual.setColorFilter(0)
                    }
                } else {
                    val baseTemperaturaDrawable: Drawable? = if (predHour.simbolo.esDia) {
                        Util.loadDrawable(this, iconIdTable!!.getTertiaryId(predHour.simbolo.id), null)
                    } else {
                        Util.loadDrawable(this, iconIdTable!!.getSenaryId(predHour.simbolo.id), null)
                    }
                    if (baseTemperaturaDrawable != null) {
                        iconoActual.setImageBitmap(Util.drawableToBitmap(baseTemperaturaDrawable, Util.dpToPixels(40, this).toInt(), Util.dpToPixels(40, this).toInt()))
                        if (!vistaAutoUpdate) {
                            iconoActual.setColorFilter(colorTitulos)
                        }
                    }
                }
                // Day icons, wide day names, rain and temperatures need more than six future
                // entries. Slot 0 again comes from currentDay, which must be non-null here.
                if (future_days.size > 6) {
                    val img_hoy_large_drawable: Drawable?
                    val img_dia1_large_drawable: Drawable?
                    val img_dia2_large_drawable: Drawable?
                    val img_dia3_large_drawable: Drawable?
                    val img_dia4_large_drawable: Drawable?
                    val img_dia5_large_drawable: Drawable?
                    if (estiloIndex == 0) {
                        img_hoy_large_drawable = Util.loadDrawable(this, iconIdTable.getSeptenaryId(localidadViewModel.currentDay!!.simbolo), null)
                        img_dia1_large_drawable = Util.loadDrawable(this, iconIdTable.getSeptenaryId(future_days[1].simbolo), null)
                        img_dia2_large_drawable = Util.loadDrawable(this, iconIdTable.getSeptenaryId(future_days[2].simbolo), null)
                        img_dia3_large_drawable = Util.loadDrawable(this, iconIdTable.getSeptenaryId(future_days[3].simbolo), null)
                        img_dia4_large_drawable = Util.loadDrawable(this, iconIdTable.getSeptenaryId(future_days[4].simbolo), null)
                        img_dia5_large_drawable = Util.loadDrawable(this, iconIdTable.getSeptenaryId(future_days[5].simbolo), null)
                    } else {
                        img_hoy_large_drawable = Util.loadDrawable(this, iconIdTable.getTertiaryId(localidadViewModel.currentDay!!.simbolo), null)
                        img_dia1_large_drawable = Util.loadDrawable(this, iconIdTable.getTertiaryId(future_days[1].simbolo), null)
                        img_dia2_large_drawable = Util.loadDrawable(this, iconIdTable.getTertiaryId(future_days[2].simbolo), null)
                        img_dia3_large_drawable = Util.loadDrawable(this, iconIdTable.getTertiaryId(future_days[3].simbolo), null)
                        img_dia4_large_drawable = Util.loadDrawable(this, iconIdTable.getTertiaryId(future_days[4].simbolo), null)
                        img_dia5_large_drawable = Util.loadDrawable(this, iconIdTable.getTertiaryId(future_days[5].simbolo), null)
                    }

                    // Styles other than 0 tint the day icons with 0, the same as the small icons
                    // above. The variable is read only by the icon tints after this point.
                    if (estiloIndex != 0) {
                        colorTitulos = 0
                    }
                    if (img_hoy_large_drawable != null) {
                        // Each day icon is drawn once at 24 dp and shared between the compact and
                        // wide rows.
                        val img_hoy_large_bitmap: Bitmap = Util.drawableToBitmap(img_hoy_large_drawable, Util.dpToPixels(24, this).toInt(), Util.dpToPixels(24, this).toInt())
                        if (!vistaAutoUpdate) {
                            iconoDia0?.setColorFilter(colorTitulos)
                            iconoDiaAmplio0?.setColorFilter(colorTitulos)
                        }
                        iconoDiaAmplio0?.setImageBitmap(img_hoy_large_bitmap)
                        iconoDia0?.setImageBitmap(img_hoy_large_bitmap)
                    }

                    if (img_dia1_large_drawable != null) {
                        val img_dia1_large_bitmap: Bitmap = Util.drawableToBitmap(img_dia1_large_drawable, Util.dpToPixels(24, this).toInt(), Util.dpToPixels(24, this).toInt())
                        if (!vistaAutoUpdate) {
                            iconoDia1?.setColorFilter(colorTitulos)
                            iconoDiaAmplio1?.setColorFilter(colorTitulos)
                        }
                        iconoDiaAmplio1?.setImageBitmap(img_dia1_large_bitmap)
                        iconoDia1?.setImageBitmap(img_dia1_large_bitmap)
                    }

                    if (img_dia2_large_drawable != null) {
                        val img_dia2_large_bitmap: Bitmap = Util.drawableToBitmap(img_dia2_large_drawable, Util.dpToPixels(24, this).toInt(), Util.dpToPixels(24, this).toInt())
                        if (!vistaAutoUpdate) {
                            iconoDia2?.setColorFilter(colorTitulos)
                            iconoDiaAmplio2?.setColorFilter(colorTitulos)
                        }
                        iconoDiaAmplio2?.setImageBitmap(img_dia2_large_bitmap)
                        iconoDia2?.setImageBitmap(img_dia2_large_bitmap)
                    }

                    if (img_dia3_large_drawable != null) {
                        val img_dia3_large_bitmap: Bitmap = Util.drawableToBitmap(img_dia3_large_drawable, Util.dpToPixels(24, this).toInt(), Util.dpToPixels(24, this).toInt())
                        if (!vistaAutoUpdate) {
                            iconoDia3?.setColorFilter(colorTitulos)
                            iconoDiaAmplio3?.setColorFilter(colorTitulos)
                        }
                        iconoDiaAmplio3?.setImageBitmap(img_dia3_large_bitmap)
                        iconoDia3?.setImageBitmap(img_dia3_large_bitmap)
                    }

                    if (img_dia4_large_drawable != null) {
                        val img_dia4_large_bitmap: Bitmap = Util.drawableToBitmap(img_dia4_large_drawable, Util.dpToPixels(24, this).toInt(), Util.dpToPixels(24, this).toInt())
                        if (!vistaAutoUpdate) {
                            iconoDia4?.setColorFilter(colorTitulos)
                            iconoDiaAmplio4?.setColorFilter(colorTitulos)
                        }
                        iconoDiaAmplio4?.setImageBitmap(img_dia4_large_bitmap)
                        iconoDia4?.setImageBitmap(img_dia4_large_bitmap)
                    }

                    // Day 5 exists only in the wide row.
                    if (img_dia5_large_drawable != null) {
                        val img_dia5_large_bitmap: Bitmap = Util.drawableToBitmap(img_dia5_large_drawable, Util.dpToPixels(24, this).toInt(), Util.dpToPixels(24, this).toInt())
                        if (!vistaAutoUpdate) {
                            iconoDiaAmplio5?.setColorFilter(colorTitulos)
                        }
                        iconoDiaAmplio5?.setImageBitmap(img_dia5_large_bitmap)
                    }

                    nombreDiaAmplio0?.text = Util.capitalize("${localidadViewModel.currentDay!!.formatDayName(true)}.")
                    if (future_days.size > 6) {
                        nombreDiaAmplio1?.text = Util.capitalize("${future_days[1].formatDayName(true)}.")
                        nombreDiaAmplio2?.text = Util.capitalize("${future_days[2].formatDayName(true)}.")
                        nombreDiaAmplio3?.text = Util.capitalize("${future_days[3].formatDayName(true)}.")
                        nombreDiaAmplio4?.text = Util.capitalize("${future_days[4].formatDayName(true)}.")
                        nombreDiaAmplio5?.text = Util.capitalize("${future_days[5].formatDayName(true)}.")
                        // The amount is converted to the display unit. Exactly 0.0 hides both
                        // probability and amount with INVISIBLE, so the columns keep their width.
                        val precipitacion_hoy_mm: Double = unitsFormatter.convertPrecipitation(localidadViewModel.currentDay!!.precipitacion.cantidad)
                        if (precipitacion_hoy_mm == 0.0) {
                            probLluvia0?.visibility = View.INVISIBLE
                            cantidadLluvia0?.visibility = View.INVISIBLE
                        } else {
                            probLluvia0?.visibility = View.VISIBLE
                            cantidadLluvia0?.visibility = View.VISIBLE
                            val probabilidadHoy: String = unitsFormatter.formatPercent(localidadViewModel.currentDay!!.precipitacion.probabilidad)
                            probLluvia0?.text = probabilidadHoy
                            cantidadLluvia0?.text = unitsFormatter.formatRainfallRange(precipitacion_hoy_mm)
                        }

                        // The same rule applies to each following day, using future_days 1 to 5.
                        val precipitacion_manana_mm: Double = unitsFormatter.convertPrecipitation(future_days[1].precipitacion.cantidad)
                        if (precipitacion_manana_mm == 0.0) {
                            probLluvia1?.visibility = View.INVISIBLE
                            cantidadLluvia1?.visibility = View.INVISIBLE
                        } else {
                            probLluvia1?.visibility = View.VISIBLE
                            cantidadLluvia1?.visibility = View.VISIBLE
                            val probabilidadManana: String = unitsFormatter.formatPercent(future_days[1].precipitacion.probabilidad)
                            probLluvia1?.text = probabilidadManana
                            cantidadLluvia1?.text = unitsFormatter.formatRainfallRange(precipitacion_manana_mm)
                        }

                        val precipitacion_pasadomanana_mm: Double = unitsFormatter.convertPrecipitation(future_days[2].precipitacion.cantidad)
                        if (precipitacion_pasadomanana_mm == 0.0) {
                            probLluvia2?.visibility = View.INVISIBLE
                            cantidadLluvia2?.visibility = View.INVISIBLE
                        } else {
                            probLluvia2?.visibility = View.VISIBLE
                            cantidadLluvia2?.visibility = View.VISIBLE
                            val probabilidadPasadomanana: String = unitsFormatter.formatPercent(future_days[2].precipitacion.probabilidad)
                            probLluvia2?.text = probabilidadPasadomanana
                            cantidadLluvia2?.text = unitsFormatter.formatRainfallRange(precipitacion_pasadomanana_mm)
                        }

                        val precipitacion_tercerdia_mm: Double = unitsFormatter.convertPrecipitation(future_days[3].precipitacion.cantidad)
                        if (precipitacion_tercerdia_mm == 0.0) {
                            probLluvia3?.visibility = View.INVISIBLE
                            cantidadLluvia3?.visibility = View.INVISIBLE
                        } else {
                            probLluvia3?.visibility = View.VISIBLE
                            cantidadLluvia3?.visibility = View.VISIBLE
                            val probabilidadTercerdia: String = unitsFormatter.formatPercent(future_days[3].precipitacion.probabilidad)
                            probLluvia3?.text = probabilidadTercerdia
                            cantidadLluvia3?.text = unitsFormatter.formatRainfallRange(precipitacion_tercerdia_mm)
                        }

                        val presipitacion_cuartodia_mm: Double = unitsFormatter.convertPrecipitation(future_days[4].precipitacion.cantidad)
                        if (presipitacion_cuartodia_mm == 0.0) {
                            probLluvia4?.visibility = View.INVISIBLE
                            cantidadLluvia4?.visibility = View.INVISIBLE
                        } else {
                            probLluvia4?.visibility = View.VISIBLE
                            cantidadLluvia4?.visibility = View.VISIBLE
                            val probabilidadCuartodia: String = unitsFormatter.formatPercent(future_days[4].precipitacion.probabilidad)
                            probLluvia4?.text = probabilidadCuartodia
                            cantidadLluvia4?.text = unitsFormatter.formatRainfallRange(presipitacion_cuartodia_mm)
                        }

                        val precipitacion_quintodia_mm: Double = unitsFormatter.convertPrecipitation(future_days[5].precipitacion.cantidad)
                        if (precipitacion_quintodia_mm == 0.0) {
                            probLluvia5?.visibility = View.INVISIBLE
                            cantidadLluvia5?.visibility = View.INVISIBLE
                        } else {
                            probLluvia5?.visibility = View.VISIBLE
                            cantidadLluvia5?.visibility = View.VISIBLE
                            val probabilidadQuintodia: String = unitsFormatter.formatPercent(future_days[5].precipitacion.probabilidad)
                            probLluvia5?.text = probabilidadQuintodia
                            cantidadLluvia5?.text = unitsFormatter.formatRainfallRange(precipitacion_quintodia_mm)
                        }

                        // Country 58 uses the alternative maximum temperature
                        val temperatura_minima_hoy: String = unitsFormatter.formatTemperatureText(localidadViewModel.currentDay!!.temperatura.valor)
                        val maximaHoy: Double = if (PaisesControlador.getInstance(this).getPaisActual().countryId == 58) {
                            localidadViewModel.currentDay!!.temperatura.maximaAlternativa
                        } else {
                            localidadViewModel.currentDay!!.temperatura.maxima
                        }
                        val temperatura_maxima_hoy: String = unitsFormatter.formatTemperatureText(maximaHoy)
                        // Today's minimum and maximum fill both the compact and the wide row. Days
                        // 1 to 4 do the same, while day 5 only has a wide row.
                        minimaDia0?.text = temperatura_minima_hoy
                        maximaDia0?.text = temperatura_maxima_hoy
                        minimaDiaAmplio0?.text = temperatura_minima_hoy
                        maximaDiaAmplio0?.text = temperatura_maxima_hoy
                        val maximaManana: Double = if (PaisesControlador.getInstance(this).getPaisActual().countryId == 58) future_days[1].temperatura.maximaAlternativa else future_days[1].temperatura.maxima
                        val temperatura_minima_manana: String = unitsFormatter.formatTemperatureText(future_days[1].temperatura.valor)
                        val temperatura_maxima_manana: String = unitsFormatter.formatTemperatureText(maximaManana)
                        minimaDiaAmplio1?.text = temperatura_minima_manana
                        maximaDiaAmplio1?.text = temperatura_maxima_manana
                        minimaDia1?.text = temperatura_minima_manana
                        maximaDia1?.text = temperatura_maxima_manana
                        val maximaPasadomanana: Double = if (PaisesControlador.getInstance(this).getPaisActual().countryId == 58) future_days[2].temperatura.maximaAlternativa else future_days[2].temperatura.maxima
                        val temperatura_minima_pasadomanana: String = unitsFormatter.formatTemperatureText(future_days[2].temperatura.valor)
                        val temperatura_maxima_pasadomanana: String = unitsFormatter.formatTemperatureText(maximaPasadomanana)
                        minimaDiaAmplio2?.text = temperatura_minima_pasadomanana
                        maximaDiaAmplio2?.text = temperatura_maxima_pasadomanana
                        minimaDia2?.text = temperatura_minima_pasadomanana
                        maximaDia2?.text = temperatura_maxima_pasadomanana
                        val maximaTercerdia: Double = if (PaisesControlador.getInstance(this).getPaisActual().countryId == 58) future_days[3].temperatura.maximaAlternativa else future_days[3].temperatura.maxima
                        val temperatura_minima_tercerdia: String = unitsFormatter.formatTemperatureText(future_days[3].temperatura.valor)
                        val temperatura_maxima_tercerdia: String = unitsFormatter.formatTemperatureText(maximaTercerdia)
                        minimaDiaAmplio3?.text = temperatura_minima_tercerdia
                        maximaDiaAmplio3?.text = temperatura_maxima_tercerdia
                        minimaDia3?.text = temperatura_minima_tercerdia
                        maximaDia3?.text = temperatura_maxima_tercerdia
                        val maximaCuartodia: Double = if (PaisesControlador.getInstance(this).getPaisActual().countryId == 58) future_days[4].temperatura.maximaAlternativa else future_days[4].temperatura.maxima
                        val temperatura_minima_cuartodia: String = unitsFormatter.formatTemperatureText(future_days[4].temperatura.valor)
                        val temperatura_maxima_cuartodia: String = unitsFormatter.formatTemperatureText(maximaCuartodia)
                        minimaDiaAmplio4?.text = temperatura_minima_cuartodia
                        maximaDiaAmplio4?.text = temperatura_maxima_cuartodia
                        minimaDia4?.text = temperatura_minima_cuartodia
                        maximaDia4?.text = temperatura_maxima_cuartodia
                        val maximaQuintodia: Double = if (PaisesControlador.getInstance(this).getPaisActual().countryId == 58) future_days[5].temperatura.maximaAlternativa else future_days[5].temperatura.maxima
                        val temperatura_minima_quintodia: String = unitsFormatter.formatTemperatureText(future_days[5].temperatura.valor)
                        val temperatura_maxima_quintodia: String = unitsFormatter.formatTemperatureText(maximaQuintodia)
                        minimaDiaAmplio5?.text = temperatura_minima_quintodia
                        maximaDiaAmplio5?.text = temperatura_maxima_quintodia
                    }
                }

                // Humidity is shown as the raw value followed by a percent sign, so 65 becomes
                // 65%.
                humedadTexto?.text = "${predHour.humedad}%"
                sensacionTexto?.text = unitsFormatter.formatTemperatureText(predHour.temperatura.sensacion)
                // Sunrise and sunset come as epoch milliseconds. A null or zero for either one
                // shows --:-- for both.
                val hora_del_amanecer: Long? = localidadViewModel.currentDay?.sol?.sunrise()
                val hora_puesta_del_sol: Long? = localidadViewModel.currentDay?.sol?.sunset()
                val hora_amanecer_time: String
                val hora_puestosol_time: String
                if (hora_del_amanecer != null && hora_del_amanecer != 0L && hora_puesta_del_sol != null && hora_puesta_del_sol != 0L) {
                    val formatter: DateFormatter? = DateFormatter.getInstance()
                    // Times are shown in the forecast's zone when the registry knows it, and
                    // otherwise in the device zone.
                    val timeZoneId: ZoneId = if (TimeZoneRegistry.getInstance().containsZoneId(localidadViewModel.timezone)) {
                        ZoneId.of(localidadViewModel.timezone)
                    } else {
                        ZoneId.systemDefault()
                    }
                    val formatterFinal: DateTimeFormatter = formatter!!.timeFormatter(this)
                    val instant_amanecer: Instant? = if (hora_del_amanecer != null) Instant.ofEpochMilli(hora_del_amanecer) else null
                    val amanecerFormateado: String = ZonedDateTime.ofInstant(instant_amanecer, timeZoneId).format(formatterFinal)
                    // Dots are stripped from the formatted time. 7:05 a. m. first loses the
                    // dot-space, giving 7:05 am., and then the last dot, giving 7:05 am.
                    hora_amanecer_time = amanecerFormateado.replace(". ", "").replace(".", "")
                    val instant_puestosol: Instant? = if (hora_puesta_del_sol != null) Instant.ofEpochMilli(hora_puesta_del_sol) else null
                    val puestaFormateada: String = ZonedDateTime.ofInstant(instant_puestosol, timeZoneId).format(formatterFinal)
                    hora_puestosol_time = puestaFormateada.replace(". ", "").replace(".", "")
                } else {
                    hora_amanecer_time = "--:--"
                    hora_puestosol_time = "--:--"
                }
                amanecerTexto?.text = hora_amanecer_time
                atardecerTexto?.text = hora_puestosol_time
                // Wind speed and gust are formatted together with their unit.
                val str_viento: String = unitsFormatter.formatWindRangeWithUnit(predHour.viento.velocidad, predHour.viento.racha)
                vientoTexto?.text = str_viento
                // The direction selects both the arrow image and a slot index used to rotate it.
                val img_viento_drawable: Drawable? = Util.loadDrawable(this, iconIdTable.getGroupIconId(predHour.viento.direccion), null)
                val indexViento: Int = iconIdTable.getSlotIndex(predHour.viento.direccion)
                if (img_viento_drawable != null) {
                    val img_viento_default_bitmap: Bitmap = Util.drawableToBitmap(img_viento_drawable, initialWidth, initialWidth)
                    val width: Int = img_viento_default_bitmap.width
                    val height: Int = img_viento_default_bitmap.height
                    val matrix: Matrix = Matrix()
                    // Each direction step is 45 degrees
                    matrix.postRotate(indexViento.toFloat() * 45)
                    // Rotated copy made with filtering; slot 2, for example, turns the arrow 90
                    // degrees.
                    val rotatedBitmap: Bitmap = Bitmap.createBitmap(img_viento_default_bitmap, 0, 0, width, height, matrix, true)
                    flechaViento?.setImageBitmap(rotatedBitmap)
                }
                // The unexpanded style 1 view uses the getEdgeId moon icon, and every other case
                // the monochrome one. predDay and its moon data must be non-null here.
                val img_anlunar: Drawable? = if (!vistaAutoUpdate && estiloIndex == 1) {
                    Util.loadDrawable(this, iconIdTable.getEdgeId(predDay?.luna!!.fase), null)
                } else {
                    Util.loadDrawable(this, iconIdTable.getMoonMonoIconId(predDay?.luna!!.fase), null)
                }
                if (img_anlunar != null) {
                    val lunaBitmap: Bitmap = Util.drawableToBitmap(img_anlunar, initialWidth, initialWidth)
                    iconoLuna?.setImageBitmap(lunaBitmap)
                    iconoLunaCopia?.setImageBitmap(lunaBitmap)
                }
                // The phase description depends on the locality's latitude as well as on the
                // phase.
                faseLunarTexto?.text = resources.getString(Util.getWeatherDescriptionRes(localidad.latitud, predDay?.luna!!.fase))
                // The update time follows the device's 12- or 24-hour setting, so 14:30 shows as
                // 14:30 or as 02:30 PM.
                if (android.text.format.DateFormat.is24HourFormat(this)) {
                    horaActualizacion?.text = resources.getString(R.string.widget_update_hour) + ": " + android.text.format.DateFormat.format("HH:mm", System.currentTimeMillis())
                    return
                }
                horaActualizacion?.text = resources.getString(R.string.widget_update_hour) + ": " + android.text.format.DateFormat.format("hh:mm a", System.currentTimeMillis())
                return
            }
        }
    }

    /**
     * Receives the search result and acts only while the Buscador fragment is attached. It removes
     * the fragment, hides the search container and shows the selection panel again. A null id just
     * closes the search; otherwise the locality must already be in the catalog, or the label
     * assertion throws.
     */
    fun onSearchResult(meteoID: MeteoID?) {
        val searchFragment: Fragment? = supportFragmentManager.findFragmentByTag("Buscador")
        if (searchFragment != null) {
            supportFragmentManager.beginTransaction().remove(searchFragment).commit()
            findViewById<View>(R.id.localidad_detalle_panel_buscador).visibility = View.GONE
            if (meteoID != null) {
                val location: Locality? = locationCatalog!!.getLocalidad(meteoID)
                // selectLocation redraws the preview, and the label is then updated to the new
                // name.
                selectLocation(location)
                val preferences: PreferenciasStore = PreferenciasStore.getInstance(this@WidgetMasterConfigurationActivity)
                val season: Boolean = preferences.showsRegion()
                val usePressure: Boolean = preferences.showsCountry()
                val useTemperature: String = preferences.getLanguage()
                locationLabel!!.text = location!!.getDisplayName(season, usePressure, useTemperature)
            }
            searchPanel!!.visibility = View.VISIBLE
        }
    }

}
