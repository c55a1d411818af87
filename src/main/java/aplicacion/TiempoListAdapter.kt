/*
 * Drives the outer paged list of the weather screen, in which each page is a home page, a locality
 * page or a "last" feed page, and each page holds its own inner RecyclerView and swipe-to-refresh.
 * Page content comes from HomeElementsViewModel rather than the ListAdapter's own list:
 * getItemCount, getItemViewType and the bind methods all read viewModel.getElementos(), and
 * updateList changes that model before it dispatches a DiffUtil result. Every inner list gets a
 * scroll listener from createScrollListener, which sets the app bar elevation, moves a promo view,
 * records scroll depth in Profile and calls handleRefreshState and updateVisibility to show or
 * hide the loading view and the floating view. Refresh paths start forecast or location requests,
 * and their callbacks come back through observePrediction, refreshPredictionViews or the
 * fragment's refreshAll.
 */
package aplicacion

import android.location.Location
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.view.animation.OvershootInterpolator

import androidx.core.content.ContextCompat

import app.ui.binding.ListRefreshBinding

import app.location.LocationCallback
import app.location.LocationResolver

import androidx.core.view.ViewCompat
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.ListAdapter
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import androidx.viewpager2.widget.ViewPager2

import M5.ph.rvFlofJuRCqDlJ

import com.google.android.gms.internal.stats.SOS.CdOUbrasvAf
import com.google.android.material.snackbar.Snackbar
import com.obvavia.datoskit.pred.api.PredResponse

import config.PreferenciasStore
import config.UnitsFormatter

import eventos.EventConfig

import home.AdapterHomeViewModel
import home.BaseListItem
import home.ElementosDiffCallback
import home.HomeAdapter
import home.HomeDataViewModel
import home.HomeElementsViewModel
import home.HomeItemAnimator
import home.ListItemDiffCallback

import java.util.UUID

import kotlin.math.roundToInt

import last.FeedAdapter

import localidad.CatalogoLocalidades
import localidad.Locality
import localidad.LocalityForecast
import localidad.MeteoID

import prediccion.ForecastCallback
import prediccion.ForecastController
import prediccion.ForecastTextBuilder

import profile.Profile

import utiles.GridSpacingDecoration
import utiles.GridSpacingDecoration2
import utiles.LocationFetcher
import utiles.Util

import widgets.WidgetsProvider

/**
 * The ListItemDiffCallback given to ListAdapter is not what drives updates here, because item
 * count and types come from viewModel and updateList dispatches its own DiffUtil result.
 */
class TiempoListAdapter(context: TiempoActivity, viewPager2: ViewPager2) : ListAdapter<TiempoListAdapter.ListItem, TiempoListAdapter.BaseViewHolder>(ListItemDiffCallback()) {

    /**
     * Holds 8 dp in pixels plus 0.5, kept as a Double; at density 2.0 it is 8 * 2.0 + 0.5 = 16.5.
     * The scroll listener divides it by 200 to get its elevation factor.
     */
    private val density = (8 * context.resources.displayMetrics.density + 0.5f).toDouble()
    private var loadingView: View? = null
    var recyclerView: RecyclerView? = null
    val viewModel: HomeElementsViewModel
    private val viewPager: ViewPager2
    private val inflater: LayoutInflater
    private val activity: TiempoActivity
    private val forecastController: ForecastController
    private val localidades: CatalogoLocalidades
    private val preferences: PreferenciasStore
    private val settingsHelper: UnitsFormatter
    /**
     * Language codes for which bindPrediction builds the spoken content description; if the
     * preferred language is not in this array, none is set.
     */
    private var languages: Array<String>
    /**
     * High-water marks of the first and last visible inner-list positions. All pages' scroll
     * listeners share them because they live on the adapter, and they only ever grow;
     * maxVisibleType keeps the view type found at maxLastVisible.
     */
    private var maxFirstVisible = 0
    private var maxLastVisible = 0
    private var maxVisibleType = 0
    /**
     * Public flag set by updateLocalidades and bindPrediction to record whether a reload is
     * expected; its readers are elsewhere.
     */
    var pendingReload = false
    /**
     * Stored on attach so that saveScroll and restoreScroll can reach the outer layout manager; it
     * stays null until the adapter is attached.
     */
    private var attachedRecyclerView: RecyclerView? = null

    /**
     * All collaborators are set up here. The page model starts from the catalog's current ordered
     * localities and is then handed to the catalog's own view model, so both hold the same
     * HomeElementsViewModel instance.
     */
    init {
        this.viewPager = viewPager2
        this.activity = context
        this.languages = arrayOf(CdOUbrasvAf.caEW, "en", "de", "fr", "nl", "it", "pt", "ru")
        this.settingsHelper = UnitsFormatter(context)
        this.preferences = PreferenciasStore.getInstance(context)
        this.localidades = CatalogoLocalidades.getInstance(context)
        this.forecastController = ForecastController.getInstance(context)
        this.inflater = context.getLayoutInflater()
        this.viewModel = HomeElementsViewModel(this.localidades.getLocalidadesOrdered())
        this.localidades.viewModel.setHomeElementsViewModel(this.viewModel)
    }

    /**
     * Dispatches by holder subclass. Locality pages need the position so they can look up their
     * element, while home and last pages ignore it; a plain BaseViewHolder gets nothing bound.
     */
    fun bindHolder(holder : BaseViewHolder, i : Int){
        if (holder is HomeViewHolder) {
            (holder as HomeViewHolder).bind2()
        } else if (holder is LocalidadViewHolder) {
            (holder as LocalidadViewHolder).bind4(i)
        } else if (holder is LastViewHolder) {
            (holder as LastViewHolder).bind3()
        }
    }

    /**
     * Public entry point; the list argument is passed on, but updateLocalidades reads its
     * localities from the catalog instead.
     */
    fun refresh(forceReload : Boolean, list: java.util.ArrayList<Locality>){
        updateLocalidades(forceReload, list)
    }

    /**
     * Sets the custom item animator on the outer list, which is also the list used later for
     * saving and restoring scroll state.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        super.onAttachedToRecyclerView(recyclerView)
        this.attachedRecyclerView = recyclerView
        recyclerView.setItemAnimator(HomeItemAnimator())
    }

    override fun onBindViewHolder(holder : BaseViewHolder, i: Int) {
        bindHolder(holder, i)
    }

    /**
     * The view type is mapped back to a ListItem only so it can be branched on. All three page
     * kinds inflate the same list_refresh layout, and only the holder class differs.
     */
    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): BaseViewHolder {
        val item = ListItem.fromType(i)
        if (item is ListItem.HomeItem) {
            with(this.inflater.inflate(
                R.layout.list_refresh,
                viewGroup,
                false
            ) as ViewGroup) {
                // Both -1 values mean MATCH_PARENT, so each page fills its parent in width and
                // height.
                layoutParams = ViewGroup.LayoutParams(-1, -1)
                return HomeViewHolder(this)
            }
        } else if (item is ListItem.LocalidadItem) {
            with(this.inflater.inflate(
                R.layout.list_refresh,
                viewGroup,
                false
            ) as ViewGroup) {
                layoutParams = ViewGroup.LayoutParams(-1, -1)
                return LocalidadViewHolder(this)
            }
        } else if (item is ListItem.LastItem) {
            with(this.inflater.inflate(
                R.layout.list_refresh,
                viewGroup,
                false
            ) as ViewGroup) {
                layoutParams = ViewGroup.LayoutParams(-1, -1)
                return LastViewHolder(this)
            }
        }
        return BaseViewHolder(this.inflater.inflate(R.layout.view_loading, viewGroup, false) as View)
    }

    /**
     * Counts from the view model and not from ListAdapter's current list, so a change shows up
     * only after updateList has updated the model and dispatched.
     */
    override fun getItemCount(): Int {
        return viewModel.getElementos().size
    }

    /**
     * A null element maps to type 0, the home page type.
     */
    override fun getItemViewType(i: Int): Int {
        val item = viewModel.getElementos()[i]
        return item?.itemType ?: 0
    }

    /**
     * Updates the inner lists of any loaded page that shows this locality, once its prediction has
     * day data. It returns at once when the prediction is null or has no days.
     */
    fun refreshPredictionViews(localidad: Locality) {
        val response = localidad.pred
        if (response == null) {
            return
        }
        if (response.hasDays()) {
            val viewPager2 = this.viewPager
            val childCount = viewPager2.getChildCount()
            var i = 0
            while (i < childCount) {
                // Pages are tagged with their Locality in bind4. findViewWithTag compares tags
                // with equals, so any page on screen that shows an equal locality is updated.
                val pageView = viewPager2.getChildAt(i).findViewWithTag<View>(localidad)
                if (pageView != null) {
                    val recycler = pageView.findViewById<View>(R.id.recyclerview) as RecyclerView
                    recycler.setHasFixedSize(true)
                    // On a locality page, headers and basic items are switched on and the affected
                    // rows are re-bound. A home page is only marked as loaded.
                    if (recycler.getAdapter() is AdapterLocalidad) {
                        (recycler.getAdapter() as AdapterLocalidad).enableHeaders()
                        val itemAnimator = recycler.getItemAnimator()
                        // Change animations are turned off so the notifyItemChanged calls below
                        // redraw rows without a cross-fade.
                        if (itemAnimator is SimpleItemAnimator) {
                            ((itemAnimator) as SimpleItemAnimator).setSupportsChangeAnimations(false)
                        }
                        // Walks every section with its index. Ad sections are re-bound with their
                        // errors ignored, and current, days and mini-carousel sections are
                        // re-bound after enableBasicItems; for example, a DiasSection at index 3
                        // gets notifyItemChanged(3).
                        val items = (recycler.getAdapter() as AdapterLocalidad).items
                        val arrayList = items as ArrayList<*>
                        var position = 0
                        for (next in arrayList) {
                            val nextPosition = position + 1
                            if (next is AdapterLocalidad.SectionType.AdLocalitySection) {
                                try {
                                    val adapter = recycler.getAdapter()
                                    adapter?.notifyItemChanged(position)
                                } catch (ignore: Exception) {
                                }
                            }
                            if (next is AdapterLocalidad.SectionType.ActualSection || next is AdapterLocalidad.SectionType.DiasSection || next is AdapterLocalidad.SectionType.MinicarruselSection) {
                                (recycler.getAdapter() as AdapterLocalidad).enableBasicItems()
                                val adapter2 = recycler.getAdapter()
                                adapter2?.notifyItemChanged(position)
                            }
                            position = nextPosition
                        }
                    } else if (recycler.getAdapter() is HomeAdapter) {
                        (recycler.getAdapter() as HomeAdapter).markLoaded()
                    }
                }
                i++
            }
        }
    }

    /**
     * Uses the activity as lifecycle owner, so each call adds another observer that stays until
     * the activity is destroyed.
     */
    fun observePrediction(forceReload: Boolean) {
        val observer = ListDataObserver(this, forceReload)
        localidades.viewModel.getLocalidadesLiveData().observe(this.activity, observer)
    }

    /**
     * Turns inner-list scroll depth into a percentage and reports the bucket it falls into to
     * Profile. Zero total height returns early, which avoids the division by zero.
     */
    fun updateProfileProgress(scrollY : Int, rv: RecyclerView){
        val adapter = rv.getAdapter() as AdapterLocalidad
        val totalHeight = adapter.getTotalHeight()
        if (totalHeight == 0.0f) {
            return
        }
        // Example: scrollY 450, total height 2000 and list height 1000 give 450 / 1000 * 100 = 45.
        // That rounds to 45 and falls in the 25 bucket.
        val percent = scrollY / (adapter.getTotalHeight() - rv.getHeight()) * 100
        val level = percent.roundToInt()
        // Buckets are checked from the top down, so only the highest threshold reached is reported
        // (100, 90, 75, 50, 25, 10, else 0).
        if (level >= 100) {
            Profile.getInstance(activity).updateMaxScroll(100)
        } else if (level >= 90) {
            Profile.getInstance(activity).updateMaxScroll(90)
        } else if (level >= 75) {
            Profile.getInstance(activity).updateMaxScroll(75)
        } else if (level >= 50) {
            Profile.getInstance(activity).updateMaxScroll(50)
        } else if (level >= 25) {
            Profile.getInstance(activity).updateMaxScroll(25)
        } else if (level >= 10) {
            Profile.getInstance(activity).updateMaxScroll(10)
        } else {
            Profile.getInstance(activity).updateMaxScroll(0)
        }
    }

    /**
     * Shows or hides the floating view depending on whether the section named by the remote event
     * config has been reached in a locality list. It then shows the loading view while the
     * last-seen locality's home adapter model is not ready, and hides it once it is.
     */
    fun updateVisibility(recyclerView: RecyclerView, scrolled: Boolean) {
        val floatingKlara = EventConfig.Companion.getInstance().getFloatingKlara()
        // The config code is turned into a section; an unknown code gives null and skips the
        // visibility step altogether.
        val section = AdapterLocalidad.SectionType.fromCode(floatingKlara)
        if (section != null) {
            val adapter = recyclerView.getAdapter()
            val localidadAdapter = adapter as? AdapterLocalidad
            // A null result means the inner adapter is not an AdapterLocalidad, and -1 means the
            // section is not in its items; both leave visibility unchanged.
            val sectionIndex = localidadAdapter?.items?.indexOf(section)
            if (sectionIndex != null) {
                if (sectionIndex > -1) {
                    val layoutManager = recyclerView.getLayoutManager() as LinearLayoutManager
                    // Every visible position calls setFloatingKlaraVisible, so the last visible
                    // position decides the outcome. With the section at 5 and positions 2..6
                    // visible, the final call comes from 6 and shows the view.
                    val intRange = IntRange(layoutManager.findFirstVisibleItemPosition(), layoutManager.findLastVisibleItemPosition())
                    for (position in intRange) {
                        if (position < sectionIndex) {
                            activity.tiempoFragment?.setFloatingKlaraVisible(false, scrolled)
                        } else {
                            activity.tiempoFragment?.setFloatingKlaraVisible(true, scrolled)
                        }
                    }
                }
            }
        }
        // The loading view follows the locality stored as last viewed, not the page that was
        // scrolled.
        val catalog = CatalogoLocalidades.getInstance(activity)
        val current = catalog.getLocalidad(preferences.getUltimoIdVisto())
        if (current != null) {
            val forecast = catalog.getLocalidadViewModel(current, activity)
            val homeAdapterViewModel = catalog.getHomeAdapterViewModel(forecast, activity)
            if (!homeAdapterViewModel.isReady()) {
                showLoadingView()
            } else {
                hideLoadingView()
            }
        }
    }

    /**
     * Builds one listener per inner list. Its cached views and its scroll total are private to
     * that list, while the visibility high-water marks are shared through the adapter.
     */
    private fun createScrollListener(): RecyclerView.OnScrollListener {
        return object:RecyclerView.OnScrollListener() {
            /**
             * Running sum of dy since the list was last at its top, used for elevation and for
             * hiding the consent view.
             */
            private var scrolled = 0
            private var headerView: View? = null
            private var promoView: View? = null
            private var scrollRange = 0.0f
            /**
             * Example: at density 2.0 this is 16.5 / 200 = 0.0825 pixels of elevation per scrolled
             * pixel.
             */
            private val factor = (this@TiempoListAdapter.density / 200).toFloat()

            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Sets the height only once, on the first scroll event that follows a zero value.
                if (scrollRange == 0.0f) {
                    scrollRange = recyclerView.height.toFloat()
                }
                this.applyScroll(recyclerView, dy)
                val layoutManager = recyclerView.layoutManager
                if ((layoutManager) is LinearLayoutManager) {
                    val firstVisible = (layoutManager as LinearLayoutManager).findFirstVisibleItemPosition()
                    val lastVisible = (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
                    // Records positions only when they pass the adapter-wide maximum, so scrolling
                    // back up never lowers them.
                    if (firstVisible > maxFirstVisible) {
                        maxFirstVisible = firstVisible
                        val adapter = recyclerView.getAdapter()
                        if (adapter is AdapterLocalidad) {
                            (recyclerView.getAdapter() as AdapterLocalidad).getItemViewType(
                                maxFirstVisible
                            )
                        }
                    }
                    if (lastVisible > maxLastVisible) {
                        maxLastVisible = lastVisible
                        val adapter2 = recyclerView.getAdapter()
                        if (adapter2 is AdapterLocalidad) {
                            maxVisibleType = (recyclerView.getAdapter() as AdapterLocalidad)
                                .getItemViewType(maxLastVisible)
                        }
                    }
                }
            }
            /**
             * Also stores the scrolled list as the adapter's public recyclerView, so that field
             * always points at the list scrolled most recently.
             */
            fun applyScroll(view: RecyclerView, dy: Int) {
                this@TiempoListAdapter.recyclerView = view

                // The promo view is looked up only while its preference is on; after that the
                // cached reference is kept.
                if (preferences.isScrollIncentivo() && this.promoView == null) {
                    this.promoView = activity.findViewById<View>(R.id.scrollIncentivo)
                }
                this.promoView?.let {
                    if (dy > 0) {
                        // Only downward scrolls move it, by a third of dy in integer division: dy
                        // 10 moves it 3 pixels, and dy 2 moves it 0.
                        it.setTranslationY(it.getTranslationY() + (dy /3))
                    }
                    // Once the view has moved past its own measured height, the preference is
                    // cleared, so later listeners stop looking it up.
                    if (it.getTranslationY() > it.getMeasuredHeight()) {
                        preferences.setScrollIncentivo(false)
                    }
                }

                if (this.headerView == null) {
                    this.headerView = activity.findViewById<View>(R.id.app_bar)
                }
                this.headerView?.let {
                    // The sum resets whenever item 0 is fully visible, so elevation and the checks
                    // below count from the top of the list.
                    this.scrolled += dy
                    val lm = view.getLayoutManager() as LinearLayoutManager
                    if (lm.findFirstCompletelyVisibleItemPosition() == 0) {
                        this.scrolled = 0
                    }
                    if (view.getAdapter() is AdapterLocalidad) {
                        updateProfileProgress(scrolled, view)
                    }
                    if (this.scrolled >= 0) {
                        // The consent view is hidden only within the first 2..299 pixels of
                        // scrolling, and only if it is present in the activity.
                        if (2 <= this.scrolled && this.scrolled < 300) {
                            if (activity.findViewById<View>(R.id.cmp) != null) {
                                (activity.tiempoFragment)?.hideCmpView()
                            }
                        }
                        // Below 300 pixels elevation grows in a line, so at factor 0.0825 a sum of
                        // 100 gives 8.25. From 300 on it is fixed at 8 dp.
                        if (this.scrolled < 300) {
                            ViewCompat.setElevation(it, this.scrolled * this.factor)
                        } else {
                            ViewCompat.setElevation(it, Util.dpToPixels(8, activity).toFloat())
                        }
                        // updateVisibility runs only when handleRefreshState returns false, that
                        // is when the config names a section. The scrolled flag tells it whether
                        // the list has moved from the top.
                        if (!handleRefreshState(view.getAdapter() is HomeAdapter || view.getAdapter() is FeedAdapter)) {
                            if (this.scrolled > 0) {
                                updateVisibility(view, true)
                            } else {
                                updateVisibility(view, false)
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns true when it has settled floating-view visibility by itself: feed and home lists
     * hide it, code "-1" hides it, and code "0" shows it along with the loading view. Any other
     * code returns false so that updateVisibility can decide by section.
     */
    fun handleRefreshState(isFeed: Boolean): Boolean {
        if (isFeed) {
            activity.tiempoFragment?.setFloatingKlaraVisible(false, false)
        } else {
            // Only "0" returns before reaching hideLoadingView; the feed case and "-1" fall
            // through to it.
            when (EventConfig.Companion.getInstance().getFloatingKlara()) {
                "-1" -> {
                    activity.tiempoFragment?.setFloatingKlaraVisible(false, false)
                }
                "0" -> {
                    activity.tiempoFragment?.setFloatingKlaraVisible(true, false)
                    showLoadingView()
                    return true
                }
                else -> {
                    return false
                }
            }
        }
        hideLoadingView()
        return true
    }

    /**
     * Page holder for one locality. It owns an inner list of AdapterLocalidad sections and a
     * swipe-to-refresh that reloads that locality's forecast or location.
     */
    inner class LocalidadViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val binding = ListRefreshBinding.bind(itemView)

        init {
            // A true boolean resource selects a two-column grid, and any other value a single
            // vertical column.
            val linearLayoutManager = if (Util.readBooleanResource(activity)) {
                GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false)
            } else {
                LinearLayoutManager(
                    activity,
                    LinearLayoutManager.VERTICAL, false
                )
            }
            binding.recycler.layoutManager = (linearLayoutManager)
            binding.recycler.addOnScrollListener(this@TiempoListAdapter.createScrollListener())
            binding.recycler.addItemDecoration(
                GridSpacingDecoration2(
                    activity.resources.getDimension(R.dimen.margin_card_h2).toInt(),
                    1
                )
            )
            binding.recycler.setHasFixedSize(true)

            // Pull-to-refresh goes through ViewRefreshListener, which is given the page view, this
            // holder and the adapter.
            binding.refresh.setOnRefreshListener(
                ViewRefreshListener(
                    itemView, this,
                    this@TiempoListAdapter
                )
            )
        }

        /**
         * Relay that takes the view, holder and adapter explicitly and passes them to the holder's
         * loadLocalidad.
         */
        fun onRefreshRelay(view: View, holder: LocalidadViewHolder, adapter: TiempoListAdapter) {
            holder.loadLocalidad(view, adapter)
        }

        /**
         * A null location does nothing, and the refresh spinner is left as it is. Otherwise the
         * location is reverse-geocoded, and the callback refreshes every page on success or shows
         * an error and re-binds the page's prediction views on failure.
         */
        fun onLocationReceived(
            adapter: TiempoListAdapter,
            holder: LocalidadViewHolder,
            view: View,
            location: Location?
        ) {
            location?.let {
                LocationResolver(adapter.activity,
                    it,
                    object : LocationCallback {
                    override fun onLocationResolved(localidad: Locality?, success: Boolean) {
                        // Callbacks that arrive after the activity has begun finishing are
                        // dropped, so no views of a closing screen are touched.
                        if (!adapter.activity.isFinishing) {
                            if (success) {
                                (adapter.activity.tiempoFragment)?.refreshAll()
                            } else {
                                try {
                                    Snackbar.make(
                                        holder.binding.frame,
                                        R.string.error_localizacion_last,
                                        Snackbar.LENGTH_SHORT
                                    )
                                        .show()
                                    // Cast failures and Snackbar errors are ignored here, which
                                    // also skips the prediction refresh when they happen.
                                    val tag = view.tag as Locality
                                    adapter.refreshPredictionViews(tag)
                                } catch (ignored: Exception) {
                                }
                            }
                            // The spinner is stopped on both success and failure, but only while
                            // the activity is still alive.
                            holder.binding.refresh.isRefreshing = false
                        }
                    }
                }).reverseGeocode()
            }
        }

        /**
         * The page view's tag holds the locality set in bind4; a tag that is not a Locality makes
         * these casts throw.
         */
        fun loadLocalidad(view: View, adapter: TiempoListAdapter) {
            val tag = view.tag as Locality
            // Live, location-based localities need a fresh position first, so the spinner is
            // stopped at once and the location request takes over.
            if (tag.live) {
                val fetcher = LocationFetcher()
                binding.refresh.isRefreshing = (false)
                fetcher.getLastLocation(
                    adapter.activity,
                    ListLocationCallback(adapter, this, view),
                    true
                )
                return
            }
            // For a fixed locality the forecast is fetched directly. Success re-observes the
            // localities LiveData with a forced reload, and failure shows an error and re-binds
            // the prediction views for this locality.
            adapter.forecastController.fetchForecastObserved(adapter.activity, view.tag as Locality, object : ForecastCallback {
                override fun onResult(response: PredResponse?, success: Boolean) {
                    if (!adapter.activity.isFinishing) {
                        if (success) {
                            (adapter.observePrediction(success))
                        } else {
                            try {
                                Snackbar.make(
                                    binding.frame,
                                    R.string.error_localizacion_last,
                                    Snackbar.LENGTH_SHORT
                                )
                                    .show()
                                val tag2 = view.tag as Locality
                                adapter.refreshPredictionViews(tag2)
                            } catch (ignored: Exception) {
                            }
                        }
                        binding.refresh.isRefreshing = (false)
                    }
                }
            })
        }

        /**
         * Sets the page's spoken description and title from the forecast, then either updates the
         * inner AdapterLocalidad already in place or installs a new one.
         */
        private fun bindPrediction(forecast: LocalityForecast) {
            binding.frame.requestFocus()
            forecast.firstPrediction?.let {
                val windRangeLabel = settingsHelper.formatWindRangeLabel(it.visibility,
                    it.uvIndex
                )
                // The description is built only from a full 24-hour first prediction, only for a
                // listed language, and only when the current hour is known.
                if (it.hours.size == 24 && languages.contains(preferences.getLanguage())) {
                    forecast.currentHour?.let { hour ->
                        val formattedPrediction = ForecastTextBuilder(
                            0, it,
                            forecast.secondPrediction,
                            forecast.locality,
                            hour.utime,
                            windRangeLabel,
                            activity
                        )
                            .getPrediction()
                        // Strips unit suffixes so a screen reader does not read them as letters:
                        // "°C", "°F" and "°K" become "°". Knots, m/s, mph and km/h are swapped for
                        // localized words, and " y " and " - " become " & ".
                        val formattedPrediction2 = formattedPrediction
                            .replace("°C", "°", false)
                            .replace("°F", "°", false)
                            .replace("°K", "°", false)
                            .replace(" kn.", activity.resources.getString(R.string.kn)+".", false)
                            .replace(" y ", " & ", false)
                            .replace(" - ", " & ", false)

                        binding.frame.contentDescription = (
                            formattedPrediction2.replace("m/s", activity.resources.getString(R.string.ms), false)
                                .replace("mph", activity.resources.getString(R.string.mph), false)
                                .replace("km/h", activity.resources.getString(R.string.kilometrosHora), false)
                        )
                    }
                }
            }

            // The title can depend on geocoder settings and on the stored geocoder address, so a
            // live locality can show an address instead of its plain name.
            val geocoder = preferences.isGeocoder
            val visitaMapa = preferences.isVisitaMapa2
            val address = preferences.getGeocoderAddress()
            this.binding.label.text = forecast.locality.getDisplayName(geocoder, visitaMapa, address)
            val adapter = this.binding.recycler.getAdapter()
            // A reused adapter gets the new forecast, and its shared home model is marked not
            // ready and told to refresh items, which also sets pendingReload. The method returns
            // here so no second adapter is created.
            if (adapter is AdapterLocalidad) {
                (adapter).setLocalidad(forecast)
                val homeAdapterViewModel = localidades.getHomeAdapterViewModel(forecast, activity)
                homeAdapterViewModel.setReady(false)
                homeAdapterViewModel.notifyItemsChanged(adapter)
                pendingReload = true
                adapter.setSecondListener(homeAdapterViewModel.getSecondaryAdapter())
                adapter.bindViewModel()
                return
            }
            // First bind of this holder. The new adapter takes the forecast in its constructor.
            val localidad = AdapterLocalidad(forecast, this@TiempoListAdapter.activity)
            // This observer removes itself on the first full onChanged notification, so it reacts
            // at most once.
            localidad.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                override fun onChanged() {
                    localidad.unregisterAdapterDataObserver(this)
                }
            })
            this.binding.recycler.setAdapter(localidad)
        }

        /**
         * Binds a locality page from the model element at position i, starts a forecast fetch when
         * the data is stale, applies a current-observation update when one is due, and finally
         * marks the element as shown.
         */
        fun bind4(i: Int) {
            val item = viewModel.getElementos()[i]
            val localidadViewModel: LocalityForecast = localidades.getLocalidadViewModel(item, activity)
            // The tag is set before any async work. Callbacks compare it by identity so that a
            // holder recycled for another locality ignores stale results.
            itemView.setTag(item)
            val pred = item.pred
            if (pred != null) {
                bindPrediction(localidadViewModel)
            }
            if (item.needsRefresh()) {
                ForecastController.getInstance(activity).fetchForecastObserved(activity, item,
                    object : ForecastCallback {
                        override fun onResult(response: PredResponse?, success: Boolean) {
                            // Identity check: if the holder has since been bound to a different
                            // element, the result is dropped.
                            if (itemView.getTag() !== item) {
                                return
                            }
                            val localidadViewModel2: LocalityForecast =
                                localidades.getLocalidadViewModel(item, activity)
                            response?.let {
                                bindPrediction(localidadViewModel2)
                            }
                        }
                    })
            }
            // The current-observation path runs only for elements with an observation id when the
            // controller says an update is due, using the remote config's interval as an Int. It
            // also updates all widgets and runs AppMaintenance.
            if (item.getObservationId() != null && forecastController.isCurrentUpdateNeeded(
                    activity,
                    item,
                    EventConfig.Companion.getInstance().getSituacionActual().toInt()
                )
            ) {
                val localidadViewModel2 = localidades.getLocalidadViewModel(item, activity)
                localidadViewModel2.setPredCurrent(item.predCurrent)
                WidgetsProvider(activity).updateAllWidgets()
                AppMaintenance(activity).refresh()
                if (pred != null) {
                    bindPrediction(localidadViewModel2)
                }
            }
            // Runs on every bind, whether or not a fetch or update was started.
            item.markShown()
        }
    }

    /**
     * Page holder for the home page: a two-column grid of HomeAdapter content with a refresh
     * action that re-fetches home data.
     */
    inner class HomeViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val binding = ListRefreshBinding.bind(itemView)

        init {
            binding.image.setVisibility(View.VISIBLE)
            binding.recycler.layoutManager = GridLayoutManager(activity, 2, RecyclerView.VERTICAL, false)
            binding.recycler.addOnScrollListener(this@TiempoListAdapter.createScrollListener())
            binding.recycler.setHasFixedSize(true)
            // A lambda is used here, so this holder does not go through a relay object as the
            // other two do.
            binding.refresh.setOnRefreshListener {
                onRefresh(this@HomeViewHolder, this@TiempoListAdapter)
            }
        }

        /**
         * The spinner is cleared straight away and a snackbar is shown. The data fetch is then
         * forced through the shared HomeDataViewModel and reports progress on the fragment's
         * progress bar when one exists.
         */
        private fun onRefresh(holder: HomeViewHolder, adapter: TiempoListAdapter) {
            Snackbar.make(
                holder.binding.frame,
                adapter.activity.getText(R.string.swipeRefresh),
                Snackbar.LENGTH_SHORT
            ).show()
            // Set to false before the fetch begins, so the swipe gesture never leaves a spinner
            // running while the fetch is under way.
            holder.binding.refresh.isRefreshing = false
            val homeData = HomeDataViewModel.getInstance()
            val fragment = (adapter.activity.tiempoFragment)
            val homeAdapter = holder.binding.recycler.adapter as HomeAdapter
            val progressBar = fragment?.binding?.progressBar

            homeData.fetchHome(adapter.activity, true, homeAdapter, progressBar)
        }

        /**
         * Re-binding keeps the existing HomeAdapter and only rebuilds its model when the saved
         * locality order has changed. The first bind creates the adapter.
         */
        fun bind2 () {
            binding.recycler.setBackgroundColor(ContextCompat.getColor(activity,
                R.color.background_activity
            ))

            val adapter = binding.recycler.getAdapter()
            if (adapter is HomeAdapter) {
                val model = adapter.getAdapterViewModel()
                // A null model skips the rebuild, but observeViewModel is still called.
                if (model != null && !model.isOrderUnchanged()) {
                    val list = localidades.getLocalidadesOrdered()
                    adapter.setAdapterViewModel(AdapterHomeViewModel(list, activity))
                    localidades.viewModel.setHomeAdapterViewModel(model)
                }
                (adapter).observeViewModel()
            } else {
                val navigator = activity.navegacion
                val fragment = (activity.tiempoFragment)
                val progressBar = fragment?.binding?.progressBar
                val homeAdapter = HomeAdapter(activity, navigator, null, progressBar)
                // Removes itself after the first full onChanged notification, the same pattern
                // used for locality pages.
                homeAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                    override fun onChanged() {
                        homeAdapter.unregisterAdapterDataObserver(this)
                    }
                })
                binding.recycler.adapter = (homeAdapter)
            }
            binding.recycler.clipToPadding = false
            val dimension = activity.resources.getDimension(R.dimen.margin_card4).toInt()
            // The holder is bound many times, so the spacing decoration is added only if the list
            // has none; otherwise spacing would pile up.
            if (binding.recycler.itemDecorationCount == 0) {
                binding.recycler.addItemDecoration(
                    GridSpacingDecoration(
                        dimension
                    )
                )
            }
            // Padding is cleared on every bind, after clipToPadding has been turned off.
            binding.recycler.setPadding(0, 0, 0, 0)
        }
    }

    /**
     * Page holder for the "last" feed: a single-column list of FeedAdapter content whose refresh
     * only shows a message.
     */
    inner class LastViewHolder(itemView: View) : BaseViewHolder(itemView) {

        private val binding = ListRefreshBinding.bind(itemView)

        init {
            binding.recycler.layoutManager = LinearLayoutManager(activity, RecyclerView.VERTICAL, false)
            binding.recycler.addOnScrollListener(this@TiempoListAdapter.createScrollListener())
            binding.recycler.setHasFixedSize(true)
            binding.refresh.setOnRefreshListener(
                ListRefreshListener(this,
                    this@TiempoListAdapter
                )
            )
        }

        fun onRefreshRelay(holder : LastViewHolder, adapter: TiempoListAdapter) {
            onRefresh(holder, adapter)
        }

        /**
         * Shows the swipe message and stops the spinner; this path fetches no data.
         */
        private fun onRefresh(holder : LastViewHolder, adapter : TiempoListAdapter) {
            Snackbar.make(holder.binding.frame, adapter.activity.getText(R.string.swipeRefresh), Snackbar.LENGTH_SHORT).show()
            holder.binding.refresh.isRefreshing = (false)
        }

        /**
         * Re-binding keeps an existing FeedAdapter and asks it to observe locations again, while
         * the first bind creates one. The title comes from a string resource.
         */
        fun bind3() {
            binding.label.text = activity.resources.getString(R.string.lastTitle)

            val adapter = binding.recycler.getAdapter()
            if (adapter is FeedAdapter) {
                adapter.observeLocations()
            } else {
                val navigator = activity.navegacion
                val fragment = (activity.tiempoFragment)
                val progressBar = fragment?.binding?.progressBar
                val feedAdapter = FeedAdapter(activity, navigator, null, progressBar)
                feedAdapter.registerAdapterDataObserver(object : RecyclerView.AdapterDataObserver() {
                    override fun onChanged() {
                        feedAdapter.unregisterAdapterDataObserver(this)
                    }
                })
                binding.recycler.adapter = feedAdapter
            }

            binding.recycler.clipToPadding = false
            // Added only once, for the same reason as on the home page: this holder is bound
            // repeatedly.
            if (binding.recycler.itemDecorationCount == 0) {
                binding.recycler.addItemDecoration(
                    GridSpacingDecoration2(
                        activity.resources.getDimension(R.dimen.margin_card_h2).toInt(),
                        1
                    )
                )
            }
        }
    }

    /**
     * Open base holder, which is also used directly for the loading layout.
     */
    open class BaseViewHolder(item : View) : RecyclerView.ViewHolder(item)

    /**
     * Marker items that name the three page kinds by itemType: 0 home, 1 locality, 2 last. Each
     * instance gets a random id when it is built.
     */
    abstract class ListItem(private val itemId: String,
                            val itemType: Int,
                            private val itemDescription: String,
                            val itemLocalidad: Locality?,
                            private val fixed: Boolean = false) : BaseListItem(itemLocalidad, fixed)  {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other == null || javaClass != other.javaClass) return false
            val item = other as ListItem
            return this.itemId == (item.itemId) || (this.itemType == (item.itemType)) || (this.itemDescription == (item.itemDescription))
        }

        companion object {
            /**
             * Returns the first item whose type matches; for example, type 2 gives a LastItem. Any
             * unknown type falls back to a locality item without a locality.
             */
            fun fromType(type: Int): ListItem {
                for (next in allTypes()) {
                    if (next.itemType == type) {
                        return next
                    }
                }
                return LocalidadItem(null)
            }

            /**
             * Builds new instances on each call, so fromType allocates three items for every
             * lookup.
             */
            fun allTypes(): ArrayList<ListItem> {
                val list = ArrayList<ListItem>()
                list.add(HomeItem())
                list.add(LocalidadItem(null))
                list.add(LastItem())
                return list
            }
        }

        /**
         * Home page marker, type 0, marked fixed through the base class.
         */
        class HomeItem : TiempoListAdapter.ListItem(UUID.randomUUID()?.toString() ?: rvFlofJuRCqDlJ.wLFwkLxsNV, 0, "home", null, true)

        class LastItem : TiempoListAdapter.ListItem(UUID.randomUUID()?.toString() ?: "2", 2, "last", null, false)

        class LocalidadItem(localidad: Locality?) : TiempoListAdapter.ListItem(UUID.randomUUID()?.toString() ?: "1", 1, "localidad", localidad)
    }

    /**
     * Changes the page model and the outer list together. Home data is cleared and adapter loading
     * stopped, scroll state is saved, a diff between the old elements and the new list is worked
     * out, the model is updated, the diff is dispatched, and scroll state is restored.
     */
    fun updateList(orderLiveFirst: ArrayList<Locality>) {
        val list = orderLiveFirst.toMutableList()
        HomeDataViewModel.getInstance().clear()
        this.localidades.viewModel.stopAdapterLoading()
        // Scroll state is saved only if the locality count is unchanged, so a list that has grown
        // or shrunk does not restore to a position that no longer fits.
        val parcelable = saveScroll(viewModel.getLocalidades(), orderLiveFirst)
        val diffResult = DiffUtil.calculateDiff(
            ElementosDiffCallback(viewModel.getElementos(), list))
        // The model must change before dispatch, because getItemCount reads the model while the
        // adapter applies the notifications.
        viewModel.updateLocalidades(list.toList())
        diffResult.dispatchUpdatesTo(this)
        // Runs after dispatch so the layout manager restores against the new item set.
        restoreScroll(parcelable, viewModel.getLocalidades(), orderLiveFirst)
    }

    private fun restoreScroll(
        parcelable: Parcelable?,
        localidades: ArrayList<Locality>,
        orderLiveFirst: ArrayList<Locality>
    ) {
        // Skipped when nothing was saved, when the counts differ, or when the adapter is not
        // attached to a RecyclerView.
        if (parcelable != null && localidades.size == orderLiveFirst.size) {
            val attached = attachedRecyclerView
            attached?.let {
                val layoutManager = it.layoutManager
                layoutManager?.onRestoreInstanceState(parcelable)
            }
        }
    }

    /**
     * Returns the outer layout manager's state only when the two lists have the same size and a
     * layout manager is attached; otherwise it returns null.
     */
    private fun saveScroll(
        localidades: ArrayList<Locality>,
        orderLiveFirst: ArrayList<Locality>,
    ): Parcelable? {
        if (localidades.size == orderLiveFirst.size) {
            val attached = this.attachedRecyclerView
            attached?.let {
                val layoutManager = it.layoutManager
                layoutManager?.let {
                    return it.onSaveInstanceState()
                }
            }
        }
        return null
    }

    /**
     * Re-syncs the pages with the catalog's ordered localities whenever the list differs, a
     * locality is loading or has failed, or the stored geocoder address has changed. Nothing runs
     * once the activity is finishing, and the fragment's navigation menu is refreshed each time
     * the activity is still active.
     */
    private fun updateLocalidades(forceReload: Boolean, list: java.util.ArrayList<Locality>) {
        if (!activity.isFinishing) {
            val ordered = this.localidades.getLocalidadesOrdered()
            // A forced reload updates right away, and the comparisons below still run afterward.
            if (forceReload) {
                this.pendingReload = true
                updateList(ordered)
            }
            // A change in the set or order of localities sets pendingReload to true; loading or
            // failed localities update with it set to false.
            if (!this.localidades.viewModel.sameList(
                    viewModel.getLocalidades(),
                    ordered
                )
            ) {
                this.pendingReload = true
                updateList(ordered)
            } else if (localidades.viewModel.hasLoadingLocalidad()) {
                this.pendingReload = false
                updateList(ordered)
            } else if (localidades.viewModel.hasFailedLocalidad()) {
                this.pendingReload = false
                updateList(ordered)
            } else {
                // Only an existing stored address that differs from the preference is reloaded; a
                // null saved value skips the check.
                val geocoderAddress = preferences.getGeocoderAddress()
                val savedAddress = localidades.viewModel.getGeocoderLiveData().getValue() as String?
                if (savedAddress != null && !localidades.viewModel.sameAddress(
                        savedAddress,
                        geocoderAddress
                    )
                ) {
                    // The LiveData is updated first so that the next comparison sees the new
                    // address as the current one.
                    localidades.viewModel.getGeocoderLiveData().setValue(geocoderAddress)
                    this.pendingReload = true
                    updateList(ordered)
                }
            }
            (this.activity.tiempoFragment)?.refreshMenuNavegador()
        }
    }

    /**
     * The view is looked up lazily and cached. It is animated out and set to GONE only while it is
     * visible, so repeated calls do nothing.
     */
    fun hideLoadingView() {
        if (this.loadingView == null) {
            this.loadingView = this.activity.findViewById<View>(R.id.loading)
        }
        this.loadingView?.let {
            if (this.loadingView?.getVisibility() == View.VISIBLE) {
                val loadAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.no_visible)
                it.startAnimation(loadAnimation)
                it.setVisibility(View.GONE)
            }
        }
    }

    /**
     * Mirror of hideLoadingView: it acts only when the view is GONE, so repeated calls do not
     * restart the overshoot animation.
     */
    fun showLoadingView() {
        if (this.loadingView == null) {
            this.loadingView = activity.findViewById<View>(R.id.loading)
        }
        this.loadingView?.let {
            if (this.loadingView?.getVisibility() == View.GONE) {
                it.setVisibility(View.VISIBLE)
                val loadAnimation = AnimationUtils.loadAnimation(this.activity, R.anim.load_more)
                loadAnimation.interpolator = (OvershootInterpolator())
                it.startAnimation(loadAnimation)
            }
        }
    }

    /**
     * Throws if i is out of range for the model's elements.
     */
    fun getMeteoID(i: Int): MeteoID? {
        return this.viewModel.getElementos()[i].getMeteoId()
    }

    /**
     * Returns the index of the last element whose id matches. With no match it returns 1 when
     * there are any localities and 0 otherwise.
     */
    fun indexOfMeteo(meteoID: MeteoID): Int {
        var index: Int = if (this.viewModel.getLocalidades().size > 0) {
            1
        } else {
            0
        }
        val size: Int = this.viewModel.getElementos().size
        // The loop has no break, so a later duplicate id wins over an earlier one.
        for (i in 0 until size) {
            if (this.viewModel.getElementos()[i].getMeteoId() == meteoID) {
                index = i
            }
        }
        return index
    }

    /**
     * Unlike indexOfMeteo, this returns the first element matching the last-viewed id.
     */
    fun findCurrentIndex(): Int {
        val meteoId = PreferenciasStore.getInstance(this.activity).ultimoIdVisto
        val size: Int = this.viewModel.getElementos().size
        for (i in 0 until size) {
            if (this.viewModel.getElementos()[i].getMeteoId() == meteoId) {
                return i
            }
        }
        // Same fallback as indexOfMeteo: 1 when localities exist, otherwise 0.
        return if (this.viewModel.getLocalidades().size > 0) 1 else 0
    }
}
