/*
 * Shows an air-quality or pollen forecast for one locality as a row of day tabs, each page holding
 * a vertical list of hourly items. onCreate reads the launch extras, picks the locality and the
 * data provider, then calls loadForecast. loadForecast asks a QAirViewModel for data; the response
 * reaches onAqResponse through its LiveData, which stores the forecasts, filters them into days
 * and calls setupTabs. setupTabs builds the tab titles, the ViewPager2 adapter and the
 * TabLayoutMediator, and can run more than once, so it first drops the callbacks it registered
 * before. Back presses close any open alert popup before the screen is finished.
 */
package aplicacion

import android.content.Context
import android.content.res.Configuration
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.overlay.AdManager
import app.ui.binding.QAirDayPageBinding
import app.ui.binding.TabPagerBinding
import airquality.QAirCallback
import airquality.QAirLabels
import airquality.QAirViewModel
import com.google.android.material.tabs.TabLayout
import com.google.android.material.tabs.TabLayoutMediator
import com.obvavia.cmp.CMP
import com.obvavia.datoskit.qair.api.QAirRequestSource
import com.obvavia.datoskit.qair.api.QAirResponse
import com.obvavia.datoskit.qair.api.QAirResponseForecast
import com.obvavia.datoskit.qair.api.QAirResponseHibrido
import com.obvavia.datoskit.qair.model.QAirDay
import com.obvavia.datoskit.retrofit.RetrofitTags
import config.LocaleManager2
import config.PaisesControlador
import config.PreferenciasStore
import config.SpainFeatureLoader
import eventos.AnalyticsTracker
import localidad.CatalogoLocalidades
import localidad.Locality
import localidad.MeteoID
import com.obvavia.datoskit.qair.model.QAirHour
import profile.Profile
import temas.ThemeManager
import utiles.Util
import java.util.Locale

class QAirActivity : AppCompatActivity() {
    /**
     * Assigned in onCreate only after the catalog check passes; the companion functions reach the
     * views through it, so they must not run before onCreate inflates it.
     */
    lateinit var binding: TabPagerBinding
    private lateinit var dataStore: PreferenciasStore
    private lateinit var eventsController: AnalyticsTracker

    /**
     * Overwritten by every page that creates a new hour adapter, so it only refers to the most
     * recently created one.
     */
    private var adapter: QAirHourAdapter? = null
    /**
     * The callback, mediator and tab listener are kept so a later setupTabs call can unregister or
     * detach them instead of stacking duplicates.
     */
    private var pageCallback: ViewPager2.OnPageChangeCallback? = null
    private var tabMediator: TabLayoutMediator? = null
    private var tabBoldListener: TabBoldListener? = null
    /**
     * Told through onPopupClosed each time dismissAlertPopups removes a popup view.
     */
    var alertsManager: AdManager? = null
        private set

    /**
     * Per-day forecast filtered by the view model; stays null until a forecast response with a
     * non-empty list arrives, and its size sets the page count.
     */
    var days: ArrayList<QAirDay>? = null
        private set
    private var aqResponse: QAirResponse? = null
    private var hibridoResponse: QAirResponse? = null
    /**
     * Set either from the hybrid response passed in the intent or by onHybridResponse; setupTabs
     * and getItemCount use it to tell the hybrid-only case apart.
     */
    var hybridList: ArrayList<QAirResponseHibrido>? = null
        private set
    var aqForecasts: ArrayList<QAirResponseForecast>? = null
        private set
    private var forecastLoader: QAirViewModel? = null

    var location: Locality? = null
        private set
    private var meteoId: MeteoID? = null
    /**
     * Replaced in onCreate by the provider stored in preferences before any request is made.
     */
    var source: QAirRequestSource = QAirRequestSource.OBVAVIA
    /**
     * Only a phone in landscape counts, because onCreate forces it false on tablets.
     */
    private var isLandscape = false
    private var isTablet = false

    private var fuenteTextos: ArrayList<String> = ArrayList()
    private var fuenteUrls: ArrayList<String> = ArrayList()

    /**
     * 1 selects the air-quality texts and analytics names; any other value selects the pollen
     * ones. It defaults to 1 when the extra is absent.
     */
    var qairType = 0
        private set
    /**
     * Page shown first and the day named in analytics; onCreate resets it to 0 when no locality
     * matches the meteo id.
     */
    private var selectedDay = 0
    private var scrollHour = 0
    /**
     * Zone value of the first forecast, used both to filter days and to format tab dates.
     */
    private var forecastDate: String? = null
    /**
     * True until the first page selection: onResume only logs a screen view while it is true, and
     * the page callback only logs secondary views once it is false, so the page selected by
     * setting up the pager is not counted twice.
     */
    private var trackingEnabled = true

    private val onBackCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            dismissAlertPopups()
        }
    }

    /**
     * The stored locale has to wrap the context before super.attachBaseContext so every resource
     * lookup in this activity uses the chosen language.
     */
    override fun attachBaseContext(newBase: Context) {
        val manager = LocaleManager2.getInstance()
        val store = PreferenciasStore.getInstance(newBase)
        super.attachBaseContext(manager.wrapContext(newBase, store))
        manager.installSplitCompatFor(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so the inflated views pick it up.
        val builder = ThemeManager.getInstance(this).currentTheme.getEntryForLevel(0)
        setTheme(builder.theme)
        super.onCreate(savedInstanceState)
        dataStore = PreferenciasStore.getInstance(this)
        eventsController = AnalyticsTracker.getInstance(this)

        val orientation = resources.configuration.orientation
        isTablet = utiles.Util.readBooleanResource(this)
        isLandscape = !isTablet && orientation == Configuration.ORIENTATION_LANDSCAPE

        // Missing extras fall back to hour 0 and qair type 1.
        intent.extras?.let { extras ->
            scrollHour = extras.getInt("scrollHoras", 0)
            qairType = extras.getInt("qair", 1)
            meteoId = extras.getSerializable("meteo_id") as MeteoID?
            if (extras.getStringArrayList("fuente_texto") != null && extras.getStringArrayList("fuente_url") != null) {
                fuenteTextos = extras.getStringArrayList("fuente_texto") as ArrayList<String>
                fuenteUrls = extras.getStringArrayList("fuente_url") as ArrayList<String>
            }
            hibridoResponse = extras.getSerializable("hibrido") as QAirResponse?
        }

        val catalogo = CatalogoLocalidades.getInstance(this)
        // With no localities there is nothing to show, so the activity closes before the binding
        // is inflated.
        if (catalogo.isEmpty) {
            finish()
            return
        }

        // When the id is missing or unknown, the first locality of the catalog is used; the
        // catalog is known to be non-empty here, so location is set and the later location!! calls
        // hold.
        meteoId?.let { location = catalogo.getLocalidad(it) }
        if (location == null) {
            selectedDay = 0
            if (catalogo.localidades.isNotEmpty()) {
                location = catalogo.localidades[0]
            }
        }

        source = QAirLabels().toRequestSource(dataStore.getProveedorAqi())

        binding = TabPagerBinding.inflate(layoutInflater)
        setContentView(binding.contentLayout)
        binding.icon.setOnClickListener { view -> navigateBack(this, view) }

        // Unselected tab text uses the primary color at alpha 160 of 255, selected text the full
        // primary color.
        val colorRed = Color.red(getColor(R.color.primary))
        val colorGreen = Color.green(getColor(R.color.primary))
        val colorBlue = Color.blue(getColor(R.color.primary))
        val activeTx = Color.argb(160, colorRed, colorGreen, colorBlue)
        binding.tabLayout.setTabTextColors(activeTx, getColor(R.color.primary))
        binding.tabLayout.setSelectedTabIndicatorColor(Util.getAccentColor(this))

        val h = hibridoResponse
        if (h != null) {
            // data!! throws if the passed hybrid response carries no data.
            hybridList = h.data!!.respuesta.aq.hibrido
        }

        loadForecast()
        // Registered with this activity as lifecycle owner, so the callback is removed when the
        // activity is destroyed.
        onBackPressedDispatcher.addCallback(this, onBackCallback)
        SpainFeatureLoader.getInstance().loadFeature(
            this,
            CMP.getInstance(this).getCmpUserSelectionForAds(),
            "forecast",
        )
    }

    override fun onResume() {
        super.onResume()
        if (trackingEnabled) {
            if (qairType == 1) {
                eventsController.trackScreenView("localidad_aq", "aq", "dia_" + selectedDay)
            } else {
                eventsController.trackScreenView("localidad_pollen", "pollen", "dia_" + selectedDay)
            }
        }
        Profile.getInstance(this)
    }

    /**
     * Each popup found by its tag is removed and the manager told; the activity only finishes when
     * neither popup was open, so one back press closes popups and the next one leaves.
     */
    private fun dismissAlertPopups() {
        val otrasAlertas = binding.contentLayout.findViewWithTag<ViewGroup>("alertaspopup_qair")
        val puntoAlerta = binding.contentLayout.findViewWithTag<ViewGroup>("alertaspopup_polen")
        if (otrasAlertas != null) {
            binding.contentLayout.removeView(otrasAlertas)
            alertsManager?.onPopupClosed(this)
        }
        if (puntoAlerta != null) {
            binding.contentLayout.removeView(puntoAlerta)
            alertsManager?.onPopupClosed(this)
        }
        if (puntoAlerta == null && otrasAlertas == null) {
            finish()
        }
    }

    /**
     * Fills the subtitle with the air-quality or pollen template around the locality's display
     * name, which depends on the geocoder and map-visit flags; flag 0 is the legacy HTML mode.
     */
    private fun updateHeader() {
        val store = dataStore
        val isGeocoder = store.isGeocoder()
        val isFirstVisit = store.isVisitaMapa2()
        val address = store.getGeocoderAddress()

        if (qairType == 1) {
            binding.subtitleText.text = androidx.core.text.HtmlCompat.fromHtml(
                String.format(resources.getString(R.string.qAir_para_aq), location!!.getDisplayName(isGeocoder, isFirstVisit, address)),
                0,
            )
        } else {
            binding.subtitleText.text = androidx.core.text.HtmlCompat.fromHtml(
                String.format(resources.getString(R.string.qAir_para_pollen), location!!.getDisplayName(isGeocoder, isFirstVisit, address)),
                0,
            )
        }
    }

    /**
     * Each call builds a new view model and observer. The observer path and the onDone path can
     * both end in setupTabs, so tabs may be set up twice for one request; onDone shows the
     * not-available text only when there is no hybrid data.
     */
    fun loadForecast() {
        forecastLoader = QAirViewModel(filesDir, location!!, RetrofitTags.QAIR_FORECAST, source)
        updateHeader()
        val observer = Observer<QAirResponse> { response -> onAqResponse(this, response) }
        forecastLoader?.getLiveData()?.observe(this, observer)
        forecastLoader?.requestData(object : QAirCallback {
            override fun onDone() {
                if (hybridList != null) {
                    setupTabs()
                } else {
                    binding.titleText.text = resources.getString(R.string.qAir_no_disponible)
                    binding.titleText.visibility = View.VISIBLE
                    binding.tabLayout.visibility = View.INVISIBLE
                }
            }
        }, this)
    }

    /**
     * The onDone callback is empty; the result only arrives through onHybridResponse, which stores
     * the hybrid list and then runs loadForecast again.
     */
    fun loadHybrid() {
        val loader = QAirViewModel(filesDir, location!!, RetrofitTags.QAIR_HIBRIDO, source)
        loader.getLiveData().observe(this, Observer<QAirResponse> { response -> onHybridResponse(this, response) })
        loader.requestData(object : QAirCallback {
            override fun onDone() {}
        }, this)
    }

    private fun setupTabs() {
        // Stored language plus current country code, used only to format the date titles from the
        // third day on.
        val locale = Locale(
            dataStore.getLanguage(),
            PaisesControlador.getInstance(this).getPaisActual().isoCode
        )
        val fecha = resources.getString(R.string.fecha_tabs)
        val tabTitles: ArrayList<String> = ArrayList()

        // Hybrid data without any days gives a single today tab.
        if (hybridList != null && !hasDays()) {
            tabTitles.add(resources.getString(R.string.qAir_tab_hoy))
        } else {
            // For example, 3 days with hybrid data give today, tomorrow and a date for day 2; the
            // same days without hybrid data give tomorrow and the day 2 date. A pollen day without
            // a dominant type gets an empty title.
            val diasTotales = days!!.size
            for (i in 0 until diasTotales) {
                // The first day only gets a tab when hybrid data was passed in
                if (showHybridFirst() || i != 0) {
                    if (qairType == 1) {
                        val title = when (i) {
                            0 -> resources.getString(R.string.qAir_tab_hoy)
                            1 -> resources.getString(R.string.qAir_tab_manana)
                            else -> days!![i].formatDate(fecha, forecastDate, locale)
                        }
                        tabTitles.add(title)
                    } else if (days!![i].dominante.polen != null) {
                        val title = when (i) {
                            0 -> resources.getString(R.string.qAir_tab_hoy)
                            1 -> resources.getString(R.string.qAir_tab_manana)
                            else -> days!![i].formatDate(fecha, forecastDate, locale)
                        }
                        tabTitles.add(title)
                    } else {
                        tabTitles.add("")
                    }
                }
            }
        }

        val pagerAdapter = DayPagerAdapter()
        // The previous callback is removed so repeated setup does not log each selection several
        // times.
        pageCallback?.let { binding.viewPager.unregisterOnPageChangeCallback(it) }
        binding.viewPager.registerOnPageChangeCallback(
            object : ViewPager2.OnPageChangeCallback() {
                override fun onPageSelected(position: Int) {
                    // Secondary views are logged only for the first three pages.
                    if (position == 0 || position == 1 || position == 2) {
                        if (qairType == 1) {
                            if (!trackingEnabled) {
                                eventsController.trackSecondaryView(
                                    "localidad_aq",
                                    "aq",
                                    "dia_" + position,
                                )
                            }
                        } else if (!trackingEnabled) {
                            eventsController.trackSecondaryView(
                                "localidad_pollen",
                                "pollen",
                                "dia_" + position,
                            )
                        }
                    }
                    trackingEnabled = false
                }
            }.also { pageCallback = it },
        )
        // The callback is registered before the adapter is set so the initial selection reaches it
        // and turns trackingEnabled off; setCurrentItem then jumps to selectedDay without
        // animation.
        binding.viewPager.setAdapter(pagerAdapter)
        binding.viewPager.setCurrentItem(selectedDay, false)

        // The old mediator is detached before a new one binds the same views; autoRefresh and
        // smoothScroll are both false, so tabs are not rebuilt when the adapter data changes.
        tabMediator?.detach()
        val mediator = TabLayoutMediator(
            binding.tabLayout,
            binding.viewPager,
            false,
            false,
            object : TabLayoutMediator.TabConfigurationStrategy {
                override fun onConfigureTab(tab: TabLayout.Tab, position: Int) {
                    setTabTitle(tabTitles, tab, position)
                }
            },
        )
        mediator.attach()
        tabMediator = mediator

        // Posted so the tabs created by attach exist before the selected one is bolded; the
        // listener added next handles later selection changes.
        binding.tabLayout.post { boldSelectedTab(this) }
        tabBoldListener?.let { binding.tabLayout.removeOnTabSelectedListener(it) }
        binding.tabLayout.addOnTabSelectedListener(TabBoldListener().also { tabBoldListener = it })
    }

    private fun hasDays(): Boolean {
        return days != null
    }

    /**
     * True only for hybrid data passed in the intent, not for data loaded by loadHybrid.
     */
    private fun showHybridFirst(): Boolean {
        return hibridoResponse != null
    }

    /**
     * One page per day, whose root view is itself a RecyclerView listing that day's hours.
     */
    inner class DayPagerAdapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        public override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
            val view = QAirDayPageBinding.inflate(layoutInflater).root
            return DayPageViewHolder(view)
        }

        /**
         * A page that already has an hour adapter is switched to the new day with cambiarDia
         * instead of getting a new adapter.
         */
        public override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val dayHolder = holder as DayPageViewHolder
            val view = dayHolder.itemView as RecyclerView
            view.tag = position
            if (view.adapter == null) {
                // The first hybrid entry and the locality url, or an empty string when it has
                // none, are handed to the hour adapter.
                adapter = QAirHourAdapter(
                    this@QAirActivity,
                    aqForecasts,
                    hybridList?.get(0),
                    days,
                    position,
                    location!!.url ?: "",
                    scrollHour,
                    qairType,
                    fuenteTextos,
                    fuenteUrls
                )
                view.adapter = adapter
            } else {
                val hourAdapter = view.adapter as QAirHourAdapter
                hourAdapter.cambiarDia(position)
            }

            // On the selected day, scrollToPosition gets the index of the first QAirHour whose hour is at or
            // after scrollHour. For example, with scrollHour 14 and hours 12, 13, 14, 15, it gets
            // the index of the 14:00 item. A scrollHour of 0 skips this.
            if (scrollHour > 0 && position == selectedDay) {
                val hourAdapter = view.adapter as QAirHourAdapter
                val hourlyItems = hourAdapter.itemsLista
                var hourFound = false
                for (i in hourlyItems.indices) {
                    if (hourFound || hourlyItems[i] !is QAirHour) {
                        continue
                    }
                    val item = hourlyItems[i] as QAirHour
                    if ((item.zdt?.hour ?: 0) >= scrollHour) {
                        view.scrollToPosition(i)
                        hourFound = true
                    }
                }
            }
        }

        override fun getItemCount(): Int {
            // For example, hybrid data with no forecasts gives 1 page, no days gives 0 pages, and
            // 5 days give 5 pages.
            val dayCount = if (aqForecasts == null && hybridList != null) {
                1
            } else if (days == null) {
                0
            } else {
                days!!.size
            }
            return dayCount
        }

        /**
         * Gives each page's RecyclerView a vertical linear layout manager once, when the holder is
         * created.
         */
        inner class DayPageViewHolder(recyclerView: RecyclerView) : RecyclerView.ViewHolder(recyclerView) {
            init {
                val params = androidx.viewpager.widget.ViewPager.LayoutParams()
                recyclerView.setLayoutManager(LinearLayoutManager(this@QAirActivity, RecyclerView.VERTICAL, false))
                recyclerView.setLayoutParams(params)
            }
        }
    }

    /**
     * Styling is posted to the tab's view so it runs after the tab has updated its own text.
     */
    class TabBoldListener : TabLayout.OnTabSelectedListener {
        override fun onTabReselected(tab: TabLayout.Tab) {}

        override fun onTabUnselected(tab: TabLayout.Tab) {
            tab.view.post { applyNormal(tab) }
        }

        override fun onTabSelected(tab: TabLayout.Tab) {
            tab.view.post { applyBold(tab) }
        }

        private fun applyBold(tab: TabLayout.Tab) {
            val textView = Util.getTabTextView(tab)
            if (textView != null) {
                textView.setTypeface(null, Typeface.BOLD)
            }
        }

        private fun applyNormal(tab: TabLayout.Tab) {
            val textView = Util.getTabTextView(tab)
            if (textView != null) {
                textView.setTypeface(null, Typeface.NORMAL)
            }
        }
    }

    companion object {
        /**
         * Goes through the dispatcher so the icon behaves like the system back key and runs
         * onBackCallback.
         */
        private fun navigateBack(activity: QAirActivity, view: View) {
            activity.onBackPressedDispatcher.onBackPressed()
        }

        /**
         * Responses arriving while the activity is finishing are dropped. A non-null but empty
         * forecast list shows the tab layout without setting it up.
         */
        private fun onAqResponse(activity: QAirActivity, response: QAirResponse) {
            if (activity.isFinishing) {
                return
            }
            activity.binding.tabLayout.setVisibility(View.VISIBLE)
            activity.aqResponse = response
            if (response.data?.respuesta?.aq?.forecast != null) {
                activity.aqForecasts = response.data.respuesta.aq.forecast
                if (activity.aqForecasts != null && !activity.aqForecasts!!.isEmpty()) {
                    activity.forecastDate = activity.aqForecasts!![0].zona
                    // The filtered LiveData's current value becomes the day list.
                    activity.days = activity.forecastLoader?.filterForecast(
                        activity.qairType, activity.forecastDate!!, activity.aqForecasts!![0]
                    )?.value
                    activity.setupTabs()
                }
            } else if (activity.hybridList != null) {
                activity.setupTabs()
            } else {
                activity.binding.titleText.text = activity.resources.getString(R.string.qAir_no_disponible)
                activity.binding.titleText.visibility = View.VISIBLE
                activity.binding.tabLayout.setVisibility(View.INVISIBLE)
            }
        }

        /**
         * Stores the hybrid entries and reloads the forecast, whose setup then sees them.
         */
        private fun onHybridResponse(activity: QAirActivity, response: QAirResponse) {
            if (activity.isFinishing) {
                return
            }
            activity.hybridList = response.data.respuesta.aq.hibrido
            activity.loadForecast()
        }

        private fun setTabTitle(list: ArrayList<String>, tab: TabLayout.Tab, position: Int) {
            // The titles list can be shorter than the page count: without hybrid data the first
            // day gets no title, and pollen days without a dominant type get an empty one. For
            // example, 5 days and no hybrid data give 4 titles for 5 pages, so tab 4 keeps no text
            // instead of throwing.
            if (position < list.size) {
                tab.setText(list[position].uppercase(Locale.ROOT))
            }
        }

        /**
         * The tab!! call throws if the tab layout has no selected tab when the post runs.
         */
        private fun boldSelectedTab(activity: QAirActivity) {
            val tab = activity.binding.tabLayout.getTabAt(activity.binding.tabLayout.selectedTabPosition)
            utiles.Util.getTabTextView(tab!!)?.setTypeface(null, Typeface.BOLD)
        }
    }
}
