/*
 * Builds two overlay popups inside a ConstraintLayout that the caller passes in: a single legend
 * list for air quality, and a pollen panel with three tabs (legend, glossary and recent-day date
 * ranges). Each show method inflates TabsScreenBinding, adds one of its views to the layout and
 * stretches it with a fresh ConstraintSet. It also creates an AdManager and wires the close button
 * to a companion function that removes that same view. For the pollen popup, showPollenPopup first
 * calls buildDatesText, which stores six comma-joined date ranges in the dates field.
 * TabSelectionListener reads that field only when the third tab is chosen.
 */
package airquality

import android.app.Activity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.get
import androidx.recyclerview.widget.LinearLayoutManager
import app.overlay.AdManager
import app.ui.binding.TabsScreenBinding
import aplicacion.QAirActivity
import aplicacion.TiempoActivity
import com.google.android.material.tabs.TabLayout
import com.obvavia.datoskit.qair.api.QAirResponseForecast
import com.obvavia.datoskit.qair.model.QAirPollensTemp
import com.obvavia.datoskit.util.TimeZoneRegistry
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * One instance holds the pollen popup's state: showPollenPopup and buildDatesText write the
 * fields, and the nested listener reads dates through the instance it receives.
 */
class AlertPopup {
    /**
     * Set only by showPollenPopup; because it is lateinit, reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var forecast: QAirResponseForecast
    private lateinit var zona: String
    /**
     * Comma-joined ranges with a trailing comma, such as "01 JAN - 02 JAN,...,". The tab 2 handler
     * would throw if it read this before buildDatesText ran.
     */
    private lateinit var dates: String

    /**
     * Formats both epoch-millisecond instants with the same pattern in one zone and joins them
     * with " - ". Month names come from the default locale used by ofPattern, and the Locale.ROOT
     * upper-casing does not depend on locale case rules. For example, pattern "dd MMM", zone
     * "UTC", start 0 and end 86400000 give "01 JAN - 02 JAN" under an English default locale.
     */
    fun formatDateRange(pattern: String, zonaHoraria: String, startMillis: Long, endMillis: Long): String {
        // An empty zone becomes UTC before the registry check; shadowing the parameter makes the
        // rest of the method use the substituted value.
        val zonaHoraria = zonaHoraria.ifEmpty { "UTC" }
        // ZoneId.of is only called for ids the registry accepts; any other id falls back to the
        // device's default zone.
        val zoneId = if (TimeZoneRegistry.getInstance().containsZoneId(zonaHoraria))
            ZoneId.of(zonaHoraria) else ZoneId.systemDefault()
        val startInstant = Instant.ofEpochMilli(startMillis)
        val endInstant = Instant.ofEpochMilli(endMillis)
        val start = ZonedDateTime.ofInstant(startInstant, zoneId)
        val end = ZonedDateTime.ofInstant(endInstant, zoneId)
        val format = start.format(DateTimeFormatter.ofPattern(pattern)).uppercase(Locale.ROOT) +
                " - " +
                end.format(DateTimeFormatter.ofPattern(pattern)).uppercase(Locale.ROOT)
        return format
    }


    /**
     * Uses the days_format resource as the pattern and formats six pollen periods in a fixed
     * order: alder, birch, olive, grass, mugwort, ragweed. A comma follows every range, including
     * the last. Each entry is dereferenced with !!, so a null one throws NullPointerException and
     * leaves dates unchanged. The tab 2 handler splits on commas, so the pattern must not produce
     * a comma inside a range.
     */
    fun buildDatesText(
        activity: Activity,
        zonaHoraria: String,
        polen: QAirPollensTemp
    ) {
        val r = activity.resources
        val horaDesde = r.getString(R.string.days_format)

        var datesTxt = StringBuilder()
        datesTxt.append(formatDateRange(horaDesde, zonaHoraria, polen.alder!!.start, polen.alder!!.end))
        datesTxt.append(",")
        datesTxt.append(formatDateRange(horaDesde, zonaHoraria, polen.birch!!.start, polen.birch!!.end))
        datesTxt.append(",")
        datesTxt.append(formatDateRange(horaDesde, zonaHoraria, polen.olive!!.start, polen.olive!!.end))
        datesTxt.append(",")
        datesTxt.append(formatDateRange(horaDesde, zonaHoraria, polen.grass!!.start, polen.grass!!.end))
        datesTxt.append(",")
        datesTxt.append(formatDateRange(horaDesde, zonaHoraria, polen.mugwort!!.start, polen.mugwort!!.end))
        datesTxt.append(",")
        datesTxt.append(formatDateRange(horaDesde, zonaHoraria, polen.ragweed!!.start, polen.ragweed!!.end))
        datesTxt.append(",")

        dates = datesTxt.toString()
    }

    /**
     * Shows a legend with a single list: the tabs are hidden and the RecyclerView gets a
     * LegendWithTextAdapter built from both colour lists. Only footerLayout from the inflated
     * binding goes into constraintLayout, and closeAirPopup removes that same view.
     */
    fun showAirQualityPopup(
        activity: Activity,
        constraintLayout: ConstraintLayout,
        colores_leyenda: ArrayList<String>,
        colores_leyenda_texto: ArrayList<String>
    ) {
        val inflater = activity.layoutInflater
        val binding = TabsScreenBinding.inflate(inflater)

        binding.footerLayout.setBackgroundColor(activity.resources.getColor(R.color.Blanca))
        binding.footerLayout.tag = "alertaspopup_qair"
        // A fresh id is required because the ConstraintSet connections below identify the view by
        // its id.
        binding.footerLayout.id = View.generateViewId()

        // The same AdManager is handed to the close listener, so the shown and closed calls reach
        // one instance; onPopupShown runs only from a QAirActivity.
        val adsmanager = AdManager(activity, null, "")
        if (activity is QAirActivity) adsmanager.onPopupShown(activity)

        binding.contentLayout.setBackgroundResource(R.drawable.border_layout_gris_radius)

        binding.backButton.setImageResource(R.drawable.cerrar_rojo_v6_4)
        // Configurar el RecyclerView para usar un LinearLayoutManager
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)
        binding.tabs.visibility = View.GONE // Ocultar el TabLayout para este caso
        binding.footerText.text = activity.resources.getString(R.string.leyenda)
        // Crear el LegendWithTextAdapter
        val adapter = LegendWithTextAdapter(activity, colores_leyenda, colores_leyenda_texto)
        binding.recyclerView.adapter = adapter

        // Agregar el layout al ConstraintLayout
        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        )
        // The view has to be in the layout before the ConstraintSet is applied. MATCH_CONSTRAINT
        // lets the connections below decide its size.
        constraintLayout.addView(binding.footerLayout, layoutParams)

        // Configurar el listener del botón de cerrar
        binding.backButton.setOnClickListener { v ->
            closeAirPopup(constraintLayout, binding, activity, adsmanager, v)
        }

        // Establecer restricciones para cubrir todo el ConstraintLayout
        val constraintSet = ConstraintSet()
        // The right, bottom and left edges attach to the layout's child at index 0, read after the
        // addView above; the top edge attaches to the parent layout itself.
        constraintSet.connect(binding.footerLayout.id, ConstraintSet.RIGHT, constraintLayout[0].id, ConstraintSet.RIGHT)
        constraintSet.connect(binding.footerLayout.id, ConstraintSet.TOP, constraintLayout.id, ConstraintSet.TOP)
        constraintSet.connect(binding.footerLayout.id, ConstraintSet.BOTTOM, constraintLayout[0].id, ConstraintSet.BOTTOM)
        constraintSet.connect(binding.footerLayout.id, ConstraintSet.LEFT, constraintLayout[0].id, ConstraintSet.LEFT)
        constraintSet.applyTo(constraintLayout)
    }

    /**
     * Stores the forecast and zone, then builds the date text from forecasts.temporalidad!!.polen,
     * which throws if temporalidad is null. After that it shows the tabbed popup with the legend
     * tab already filled in. The whole binding root is added to the layout, and closePollenPopup
     * removes that root.
     */
    fun showPollenPopup(
        activity: Activity,
        constraintLayout: ConstraintLayout,
        colores_leyenda: ArrayList<String>,
        forecasts: QAirResponseForecast,
        zona: String
    ) {
        val inflater = activity.layoutInflater
        this.forecast = forecasts
        this.zona = zona
        buildDatesText(activity, zona, forecasts.temporalidad!!.polen)
        val binding = TabsScreenBinding.inflate(inflater)

        binding.footerLayout.setBackgroundColor(activity.resources.getColor(R.color.Blanca))
        binding.tabs.visibility = View.VISIBLE
        binding.footerLayout.tag = "alertaspopup_polen"
        binding.footerLayout.id = View.generateViewId()

        val adsmanager = AdManager(activity, null, "")
        if (activity is QAirActivity) adsmanager.onPopupShown(activity)
        // Tags 0, 1 and 2 are the keys TabSelectionListener switches on. The first addTab also
        // selects its tab, and the listener is attached only afterwards in setupTabs. So no
        // onTabSelected runs for the legend tab, which is why its adapter is set directly below.
        binding.tabs.addTab(binding.tabs.newTab().also { it.text = activity.resources.getString(R.string.legend); it.tag = 0 })
        binding.tabs.addTab(binding.tabs.newTab().also { it.text = activity.resources.getString(R.string.glossary); it.tag = 1 })
        binding.tabs.addTab(binding.tabs.newTab().also { it.text = activity.resources.getString(R.string.recent_days); it.tag = 2 })
        setupTabs(binding.tabs, activity, colores_leyenda, constraintLayout, binding)

        binding.contentLayout.setBackgroundResource(R.drawable.border_layout_gris_radius)

        binding.backButton.setImageResource(R.drawable.cerrar_rojo_v6_4)
        binding.recyclerView.layoutManager = LinearLayoutManager(activity)

        binding.footerText.text = activity.resources.getString(R.string.leyenda)
        val adapter = LegendAdapter(activity, colores_leyenda)
        binding.recyclerView.adapter = adapter

        val layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT,
            ConstraintLayout.LayoutParams.MATCH_CONSTRAINT
        )
        constraintLayout.addView(binding.root, layoutParams)

        binding.backButton.setOnClickListener { v ->
            closePollenPopup(constraintLayout, binding, activity, adsmanager, v)
        }

        val constraintSet = ConstraintSet()
        constraintSet.connect(binding.root.id, ConstraintSet.RIGHT, constraintLayout[0].id, ConstraintSet.RIGHT)
        constraintSet.connect(binding.root.id, ConstraintSet.TOP, constraintLayout.id, ConstraintSet.TOP)
        constraintSet.connect(binding.root.id, ConstraintSet.BOTTOM, constraintLayout[0].id, ConstraintSet.BOTTOM)
        constraintSet.connect(binding.root.id, ConstraintSet.LEFT, constraintLayout[0].id, ConstraintSet.LEFT)
        constraintSet.applyTo(constraintLayout)
    }

    private fun setupTabs(
        tabLayout: TabLayout,
        activity: Activity,
        colores_leyenda: ArrayList<String>,
        constraintLayout: ConstraintLayout,
        binding: TabsScreenBinding
    ) {
        tabLayout.addOnTabSelectedListener(TabSelectionListener(binding, activity, colores_leyenda, this))
    }

    companion object {

        /**
         * Removes exactly the view showAirQualityPopup added; the AdManager is told only when the
         * activity is a TiempoActivity.
         */
        private fun closeAirPopup(
            layout: ConstraintLayout,
            binding: TabsScreenBinding,
            activity: Activity,
            adsmanager: AdManager,
            view: View
        ) {
            layout.removeView(binding.footerLayout)
            if (activity is TiempoActivity) {
                adsmanager.onPopupClosed(activity)
            }
        }

        /**
         * Removes the binding root that showPollenPopup added, with the same TiempoActivity
         * condition for the AdManager call.
         */
        private fun closePollenPopup(
            layout: ConstraintLayout,
            binding: TabsScreenBinding,
            activity: Activity,
            adsmanager: AdManager,
            view: View
        ) {
            layout.removeView(binding.root)
            if (activity is TiempoActivity) {
                adsmanager.onPopupClosed(activity)
            }
        }
    }

    /**
     * Rebuilds the popup body on each tab change by toggling which of recyclerView, listLayout,
     * scrollView, headerLayout and titleText are visible. The branch is chosen by the Int tag set
     * on each tab.
     */
    class TabSelectionListener(
        private val binding: TabsScreenBinding,
        private val activity: Activity,
        private val colores_leyenda: ArrayList<String>,
        private val alertPopup: AlertPopup
    ) : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            when (tab.tag) {
                0 -> {
                    binding.recyclerView.visibility = View.VISIBLE
                    // A new LegendAdapter is created on each return to the legend tab, so no
                    // adapter state carries over between visits.
                    val adapter = LegendAdapter(activity, colores_leyenda)
                    binding.recyclerView.adapter = adapter
                    binding.listLayout.visibility = View.GONE
                    binding.scrollView.visibility = View.GONE
                    binding.headerLayout.visibility = View.GONE
                    binding.titleText.visibility = View.GONE
                }
                1 -> {
                    binding.listLayout.visibility = View.VISIBLE
                    binding.scrollView.visibility = View.VISIBLE
                    binding.recyclerView.visibility = View.GONE
                    binding.headerLayout.visibility = View.GONE
                    binding.titleText.visibility = View.GONE
                    // This branch runs on every switch back to the glossary; without clearing
                    // first, each visit would append another copy of the rows.
                    binding.listLayout.removeAllViews()
                    val qql = QAirLabels()
                    // The glossary arrives as one newline-separated string; empty pieces, such as
                    // the one after a trailing newline, are skipped below.
                    val pollens = qql.getPollenLegend(activity).split("\n")

                    var pos = 0
                    for (pollen in pollens) {
                        if (pollen.isNotEmpty()) {
                            // Crear un nuevo LinearLayout
                            val linearLayout = LinearLayout(activity)
                            linearLayout.layoutParams = LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT, // Ancho del layout
                                ViewGroup.LayoutParams.WRAP_CONTENT // Alto del layout
                            )
                            linearLayout.orientation = LinearLayout.HORIZONTAL
                            // pos counts the rows actually added and doubles as their insert index
                            // in listLayout. With three non-empty lines, the rows get top/bottom
                            // padding of 20/10, 10/10 and 10/50.
                            if (pos == 0) {
                                linearLayout.setPadding(0, 20, 0, 10)
                            } else if (pos == pollens.size - 1) {
                                linearLayout.setPadding(0, 10, 0, 50)
                            } else {
                                linearLayout.setPadding(0, 10, 0, 10)
                            }

                            // Crear dos TextViews (uno para el texto principal, otro para "- ")
                            val textView = TextView(activity)
                            val linePointTextView = TextView(activity)

                            // Establecer textos
                            textView.text = pollen
                            linePointTextView.text = "- "
                            textView.setTextAppearance(activity, R.style.texto_normal)
                            linePointTextView.setTextAppearance(activity, R.style.texto_normal)
                            textView.setTextColor(activity.getResources().getColor(R.color.Negra))
                            linePointTextView.setTextColor(activity.getResources().getColor(R.color.Negra))
                            // Colour and size are set after setTextAppearance so they override the
                            // style; the "- " view keeps the style's size.
                            textView.setTextSize(14f)  // Tamaño de la fuente en sp

                            // Añadir lineamiento
                            linearLayout.addView(linePointTextView, 0)
                            // Index -1 appends, so the "- " marker added at index 0 stays to the
                            // left of the text.
                            linearLayout.addView(textView, -1) // Agregar al LinearLayout

                            // Añadir el nuevo LinearLayout al listLayout
                            binding.listLayout.addView(linearLayout, pos) // Agregar al contenedor en el binding

                            pos++
                        }
                    }
                }
                2 -> {
                    binding.headerLayout.visibility = View.VISIBLE
                    binding.listLayout.visibility = View.GONE
                    binding.recyclerView.visibility = View.GONE
                    binding.titleText.visibility = View.VISIBLE
                    binding.scrollView.visibility = View.GONE
                    // buildDatesText fills dates in showPollenPopup before this listener is
                    // created, so the field is initialized by the time this tab can be chosen.
                    val text = alertPopup.dates
                    // The six entries in buildDatesText's order; the empty one left by the trailing
                    // comma is ignored.
                    val divDate = text.split(",")
                    binding.includedPanel.alderPanel.setFechas(divDate[0])
                    binding.includedPanel.birchPanel.setFechas(divDate[1])
                    binding.includedPanel.poplarPanel.setFechas(divDate[2])
                    binding.includedPanel.olivePanel.setFechas(divDate[3])
                    binding.includedPanel.grassPanel.setFechas(divDate[4])
                    binding.includedPanel.mugwortPanel.setFechas(divDate[5])
                }
            }
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
        }

        /**
         * Reselecting the current tab does nothing, so content is rebuilt only when switching
         * tabs.
         */
        override fun onTabReselected(tab: TabLayout.Tab) {
        }
    }
}
