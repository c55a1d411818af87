/*
 * Shows the hourly forecast of one locality as day tabs in a pager. It resolves the locality and
 * the starting day from the launch extras against the shared locality catalog, then hands the
 * forecast to AdapterViewPager, which builds the tabs and the hour lists. The hour adapter is
 * passed in through setHourAdapter so that its text-to-speech can be shut down in onDestroy, and
 * getExpandedPosition exposes which hour row should open. On phones in landscape a horizontal
 * chart of the starting day's hours is also shown. The static companion handlers are the targets
 * of the click, tab and dialog listeners.
 */
package aplicacion

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Animatable
import android.os.Bundle
import android.view.View
import android.view.Window
import android.webkit.WebView
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import alertas.AlertDialogListener
import app.ui.binding.MainTabsBinding
import com.google.android.material.tabs.TabLayout
import config.LocaleManager2
import config.PreferenciasStore
import localidad.CatalogoLocalidades
import localidad.Locality
import localidad.MeteoID
import temas.ThemeManager
import utiles.Util

/**
 * Predicción hora a hora de una localidad: una pestaña por día (AdapterViewPager) con la lista de
 * horas de ese día (AdapterHora). Extras: "posicion" (día), "scrollHoras" (hora a la que llevar la
 * lista y que se despliega) y "meteo_id" (localidad; sin él, o si no existe, la primera).
 */
class HorasActivity : AppCompatActivity(), AlertDialogListener {
    /**
     * Stays null when onCreate finishes early because the catalog is empty, so callers of
     * getBinding must handle null.
     */
    private var binding: MainTabsBinding? = null
    /**
     * Only read in onDestroy to shut down its tts; if it was never set, nothing is shut down.
     */
    private var hourAdapter: AdapterHora? = null
    private var pagerAdapter: AdapterViewPager? = null
    /**
     * Index of the day tab to open, reset to 0 when the locality falls back to the first one or
     * when it is past the last available day.
     */
    private var posicion = 0
    /**
     * Defaults to 0 when the extra is absent, while expandedPosition then stays -1, so the list
     * starts at the first hour with nothing expanded.
     */
    private var scrollHoras = 0
    /** Índice de la hora que se despliega al mostrar la página; -1 si ninguna. */
    private var expandedPosition = -1
    private var meteoId: MeteoID? = null
    var location: Locality? = null
        private set

    fun getBinding(): MainTabsBinding? = binding

    fun getExpandedPosition(): Int = expandedPosition

    fun setHourAdapter(adapter: AdapterHora) {
        hourAdapter = adapter
    }

    /**
     * The locale wrap must happen before any resource is read, so that strings and layouts follow
     * the language kept in PreferenciasStore.
     */
    override fun attachBaseContext(newBase: Context) {
        val manager = LocaleManager2.getInstance()
        val store = PreferenciasStore.getInstance(newBase)
        super.attachBaseContext(manager.wrapContext(newBase, store))
        manager.installSplitCompatFor(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate so that every view inflated afterwards uses
        // it.
        setTheme(ThemeManager.getInstance(this).currentTheme.getEntryForLevel(0).theme)
        super.onCreate(savedInstanceState)

        // Without extras, the defaults apply: day 0, no scroll target, no expanded hour and no
        // meteoId.
        intent.extras?.let { extras ->
            posicion = extras.getInt("posicion", 0)
            scrollHoras = extras.getInt("scrollHoras", 0)
            // Only an hour asked for is expanded.
            if (extras.containsKey("scrollHoras")) {
                expandedPosition = scrollHoras
            }
            meteoId = extras.getSerializable("meteo_id") as MeteoID?
        }

        val catalogo = CatalogoLocalidades.getInstance(this)
        // An empty catalog ends the activity before any binding exists.
        if (catalogo.isEmpty) {
            finish()
            return
        }
        meteoId?.let { location = catalogo.getLocalidad(it) }
        // An unknown or missing meteo_id falls back to the first locality, and posicion is cleared
        // because it referred to another locality's days.
        if (location == null) {
            posicion = 0
            location = catalogo.localidades[0]
        }
        val forecast = catalogo.getLocalidadViewModel(location!!, this)

        val binding = MainTabsBinding.inflate(layoutInflater)
        this.binding = binding
        setContentView(binding.root)
        binding.logoImage.setOnClickListener(HorasClickListener(this))

        val store = PreferenciasStore.getInstance(this)
        // The title depends on the geocoder preferences read from the store.
        binding.titleText.text = location!!.getDisplayName(store.isGeocoder(), store.isVisitaMapa2(), store.getGeocoderAddress())

        val primary = getColor(R.color.primary)
        // Unselected tabs use the primary colour at alpha 160 of 255, and the selected tab uses it
        // at full opacity; for example, primary 0xFF1565C0 gives 0xA01565C0 for unselected tabs.
        binding.tabLayout.setTabTextColors(
            Color.argb(160, Color.red(primary), Color.green(primary), Color.blue(primary)), primary
        )
        binding.tabLayout.setSelectedTabIndicatorColor(Util.getAccentColor(this))
        binding.tabLayout.addOnTabSelectedListener(TabBoldListener())

        // The returned day list drives the empty check, the bound on posicion and the landscape
        // chart.
        val dias = forecast.removeExpiredPredictions()
        // Without hours (no days, or no current hour to start the lists from) there is nothing to
        // page through: the empty message is shown instead.
        if (forecast.currentHour == null || dias.all { it.hours.isEmpty() }) {
            binding.tabLayout.visibility = View.INVISIBLE
            binding.viewPager.visibility = View.GONE
            binding.bottomInclude.root.visibility = View.GONE
            binding.titleText.text = resources.getString(R.string.sin_datos_horas)
            // Returning here leaves pagerAdapter null and the tabs unset.
            return
        }
        // For example, posicion 5 with only 3 days opens the first day.
        if (posicion >= dias.size) {
            posicion = 0
        }

        val pager = AdapterViewPager(this, forecast, scrollHoras, posicion)
        pagerAdapter = pager
        binding.viewPager.adapter = pager
        pager.setupTabs()
        // The false argument jumps straight to the day, with no scroll animation through the
        // earlier pages.
        binding.viewPager.setCurrentItem(posicion, false)
        pager.observeData(false)

        // Phones in landscape show the graph of the day over the hours.
        val landscape = !Util.readBooleanResource(this) &&
            resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        if (landscape) {
            // The chart is built once from the day the activity opened on.
            val horas = dias[posicion].hours
            val chart = binding.bottomInclude
            chart.root.visibility = View.VISIBLE
            chart.title.text = binding.titleText.text
            chart.recycler.layoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
            // A day with no hours gives 0.0 for both bounds; hours at 12.5, 18.0 and 9.0 give a
            // max of 18.0 and a min of 9.0.
            chart.recycler.adapter = HourlyAdapter(
                horas,
                horas.maxOfOrNull { it.temperature } ?: 0.0,
                horas.minOfOrNull { it.temperature } ?: 0.0,
                Util.dpToPixels(32, this).toInt(),
                this
            )
            chart.image.setOnClickListener(HorasDialogClickListener(binding, this))
        } else {
            binding.bottomInclude.root.visibility = View.GONE
        }
    }

    /** La imagen de un aviso (su miniatura pulsada en los avisos del día), a tamaño completo en un diálogo. */
    override fun showFullscreenImage(imagen: Bitmap, urlGrande: String?) {
        // Nothing opens without a large-image URL; the bitmap itself is never shown.
        val url = urlGrande ?: return
        val dialog = Dialog(this, R.style.cmp_theme_dialog)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.dialog_cmp_aas_web)
        val close: ImageView = dialog.findViewById(R.id.aasWebPopupClose)
        close.setOnClickListener(HorasDialogViewClickListener(dialog))
        dialog.setOnShowListener(HorasShowListener(close))
        dialog.findViewById<WebView>(R.id.aasWebPopupWebView).loadUrl(url)
        dialog.show()
    }

    override fun onDestroy() {
        // Safe calls make this a no-op when no adapter or tts was ever set.
        hourAdapter?.tts?.shutdown()
        super.onDestroy()
    }

    /**
     * Pone en negrita la pestaña elegida y en normal la que se deja. El cambio se publica en la
     * vista de la pestaña para que su texto ya esté colocado.
     */
    class TabBoldListener : TabLayout.OnTabSelectedListener {
        override fun onTabSelected(tab: TabLayout.Tab) {
            tab.view.post(TabSelectRunnable(tab))
        }

        override fun onTabUnselected(tab: TabLayout.Tab) {
            tab.view.post(TabReselectRunnable(tab))
        }

        override fun onTabReselected(tab: TabLayout.Tab) {}

        companion object {
            @JvmStatic
            fun setTabBold(tab: TabLayout.Tab) {
                // If getTabTextView finds no text view, the tab keeps its current typeface.
                Util.getTabTextView(tab)?.setTypeface(null, Typeface.BOLD)
            }

            @JvmStatic
            fun setTabNormal(tab: TabLayout.Tab) {
                Util.getTabTextView(tab)?.setTypeface(null, Typeface.NORMAL)
            }
        }
    }

    companion object {
        @JvmStatic
        fun onBackButtonClick(activity: HorasActivity, view: View) {
            // Going through the dispatcher lets any registered back callbacks run before the
            // default finish.
            activity.onBackPressedDispatcher.onBackPressed()
        }

        /** Quita la gráfica apaisada y deja ver las horas. */
        @JvmStatic
        fun restoreChartLayout(binding: MainTabsBinding, activity: HorasActivity, view: View) {
            // Reverses the landscape layout: the chart is hidden and the tabs and pager are shown
            // again.
            binding.bottomInclude.root.visibility = View.GONE
            binding.tabLayout.visibility = View.VISIBLE
            binding.viewPager.visibility = View.VISIBLE
        }

        @JvmStatic
        fun dismissDialog(dialog: Dialog, view: View) {
            dialog.dismiss()
        }

        /** Arranca la animación de la imagen cuando el diálogo ya se ve. */
        @JvmStatic
        fun startAnimationOnShow(image: ImageView, di: DialogInterface) {
            (image.drawable as? Animatable)?.start()
        }
    }
}
