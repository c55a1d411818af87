/*
 * Shows a paged news feed in a two-column grid, with a navigation drawer, category chips and
 * social links in the options menu. onCreate builds the views and adapter, sends any incoming
 * deep-link extras on to the article or author screen, and asks welraRen for page 1. welraRen
 * reports back through onResult, which appends items to NewsAdapter or shows the empty view or a
 * Snackbar. The adapter's trailing loading row asks for the next page when it is bound, while chip
 * selection and pull-to-refresh reset the shared page, categoryId and canLoadMore before
 * reloading. eventsController is assigned in onResume, before any user callback that tracks events
 * can run.
 */
package aplicacion

import Q.rp.QdhanFRp
import android.Manifest
import android.content.Context
import android.content.Intent
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.PorterDuff
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.app.AppCompatDelegate
import androidx.core.content.res.ResourcesCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.SimpleItemAnimator
import com.android.volley.VolleyError
import com.google.android.material.chip.ChipGroup
import com.google.android.material.snackbar.Snackbar
import com.obvavia.cmp.CMP
import com.obvavia.datoskit.news.api.NewsCategory
import com.obvavia.datoskit.retrofit.RetrofitTags
import config.CountryConfig
import config.LocaleManager2
import config.PaisesControlador
import config.PreferenciasStore
import config.SpainFeatureLoader
import databinding.CategoryChipBinding
import app.ui.binding.DrawerListScreenBinding
import deepLink.ResultDeepLink
import deepLink.TypeDeepLink
import eventos.AnalyticsTracker
import com.android.volley.toolbox.ImageRequest
import app.news.LoadListener
import app.news.NewsItem
import app.news.NewsLoader
import profile.Profile
import requests.RequestTag
import requests.VolleyManager
import androidx.activity.result.ActivityResult
import temas.ThemeManager
import utiles.ActivityResultHelper
import utiles.DividerDecoration
import utiles.LocationPermissionHelper
import utiles.Share
import utiles.Util

class NoticiasActivity : AppCompatActivity(),
    LoadListener, ActivityResultHelper.ResultCallback {
    /**
     * Set in onCreate; together with landscape orientation it picks the menu resource, the span
     * sizes, the header layouts and the margins of the first two rows.
     */
    private var isTablet = false
    private lateinit var countryProfile: CountryConfig
    private lateinit var eventsController: AnalyticsTracker
    private var adapter: NewsAdapter? = null
    private lateinit var welraRen: NewsLoader
    /**
     * 1-based page number passed to welraRen; loadNextPage increments it, and selectCategory and
     * reloadNews put it back to 1.
     */
    private var page = 1
    /**
     * 0 means the front page, tracked as "portada" and titled with the default news title; chips
     * supply their tag id instead.
     */
    private var categoryId = 0
    /**
     * Cleared when a response is empty or holds fewer than 10 items; while false the footer row is
     * hidden and no further page is requested.
     */
    private var canLoadMore = true
    /**
     * True until chips are built, so chips are added from only one response rather than again on
     * later pages.
     */
    private var hasCategories = true
    private lateinit var preferences: PreferenciasStore
    private lateinit var profile: Profile
    /**
     * Category names in the order their chips were added to the chip group.
     */
    private val categoryNames = ArrayList<String?>()
    private lateinit var binding: DrawerListScreenBinding
    private lateinit var navigation: ActivityResultHelper
    /**
     * Stays true below API 29; from there on it is read from the actual permission state.
     */
    private var backgroundLocationGranted = true

    /**
     * The base context is wrapped by LocaleManager2 using the stored preferences before super
     * receives it, so resources resolved by this activity come from the wrapped context;
     * installSplitCompatFor runs only after the context is attached.
     */
    override fun attachBaseContext(newBase: Context) {
        val m = LocaleManager2.getInstance()
        super.attachBaseContext(m.wrapContext(newBase, PreferenciasStore.getInstance(newBase)))
        m.installSplitCompatFor(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate so the views inflated below are styled with it.
        setTheme(ThemeManager.getInstance(this).currentTheme.getEntryForLevel(0).theme)
        super.onCreate(savedInstanceState)

        // Allow vector drawables to be loaded from resources
        AppCompatDelegate.setCompatVectorFromResourcesEnabled(true)

        // Inflate the layout and set it as content view
        binding = DrawerListScreenBinding.inflate(layoutInflater)
        setContentView(binding.contentLayout)

        countryProfile = PaisesControlador.getInstance(this).paisActual
        profile = Profile.getInstance(this)
        navigation = ActivityResultHelper(this)
        preferences = PreferenciasStore.getInstance(this)
        binding.toolbar.setTitle(R.string.menu_opt_noticias)
        setSupportActionBar(binding.toolbar)
        // Check if it is tablet
        isTablet = Util.isTablet(this)
        // Captured once here; the click listener uses this snapshot, while the other checks read
        // the orientation again each time.
        val tabletLandscape = isTablet && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
        // In tablet landscape the navigation button behaves like back (close the drawer or
        // finish); otherwise it opens the drawer and records a secondary view.
        binding.toolbar.setNavigationOnClickListener {
            if (tabletLandscape) {
                backCallback.handleOnBackPressed()
            } else {
                (binding.drawerLayout as DrawerLayout).openDrawer(GravityCompat.START)
                eventsController.trackSecondaryView("news_news", QdhanFRp.RIMUg)
            }
        }
        // Setup RecyclerView
        adapter = NewsAdapter()
        // Change animations are turned off so that item-changed notifications redraw rows in place
        // instead of cross-fading them.
        val itemAnimator =
            binding.recyclerView.itemAnimator as SimpleItemAnimator?
        itemAnimator?.setSupportsChangeAnimations(false)
        val layoutManager = GridLayoutManager(this, 2, GridLayoutManager.VERTICAL, false)
        // Only on tablet landscape do positions 0 and 1 take one span each, so the first two
        // stories sit side by side. Every other row, the loading footer included, fills both
        // spans; for example, position 0 on a phone in portrait gets 2.
        layoutManager.setSpanSizeLookup(object : GridLayoutManager.SpanSizeLookup() {
            override fun getSpanSize(position: Int): Int {
                if (position == 0 && isTablet && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    return 1
                } else if (position == 1 && isTablet && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    return 1
                }
                return 2
            }
        })
        binding.recyclerView.addItemDecoration(DividerDecoration(this))
        binding.recyclerView.setLayoutManager(layoutManager)
        binding.recyclerView.setAdapter(adapter)
        // loadPage later receives this activity as its listener, so results come back through
        // onResult.
        welraRen = NewsLoader(
            this, true
        )
        // If we launch this activity with an intent
        val bundle = this.intent.extras
        if (bundle != null) {
            val deepLink = bundle.getSerializable("result_dl") as ResultDeepLink?
            if (deepLink != null && deepLink.type === TypeDeepLink.NOTICIAS) {
                val newsId = deepLink.newsId
                val title = deepLink.title
                val url = deepLink.url
                // Needs a connection and either an id or a title. The id is converted with toInt()
                // for the "ID" extra, and the URL is added only when present.
                if (Util.isOnline(this) && (newsId != null || title != null)) {
                    val intent: Intent
                    intent = Intent(this, ArticuloActivity::class.java)
                    if (newsId != null) {
                        intent.putExtra("ID", newsId.toInt())
                    }
                    if (url != null) {
                        intent.putExtra("URL", url)
                    }
                    // Keeps the feed underneath on the front page.
                    categoryId = 0
                    // Launches only when some activity resolves the intent; every launch from this
                    // screen uses request code 27 through the ActivityResultHelper.
                    if (intent.resolveActivity(packageManager) != null) {
                        navigation.launch(intent, 27)
                    }
                }
            } else if (bundle.getInt("id_noticia", 0) != 0) {
                val referrer = bundle.getString("referrer", "")
                val url = bundle.getString("url_articulo", "")
                val intent = Intent(this, ArticuloActivity::class.java)
                intent.putExtra("ID", bundle.getInt("id_noticia"))
                if (referrer.isNotEmpty()) {
                    intent.putExtra("referrer", referrer)
                }
                if (url.isNotEmpty()) {
                    intent.putExtra("URL", url)
                }
                if (intent.resolveActivity(packageManager) != null) {
                    navigation.launch(intent, 27)
                }
            } else if (bundle.getSerializable("redactor") != null) {
                // The serialized author is forwarded unchanged to RedactorActivity.
                val intent = Intent(this, RedactorActivity::class.java)
                intent.putExtra("redactor", bundle.getSerializable("redactor"))
                if (intent.resolveActivity(packageManager) != null) {
                    navigation.launch(intent, 27)
                }
            }
        }
        // categoryId is still 0 at this point, so this is the first front-page request.
        welraRen.loadPage(categoryId, page, this)
        binding.refreshLayout.setOnRefreshListener { reloadNews() }
        // Registered with this activity as lifecycle owner, so the dispatcher drops the callback
        // once the activity is destroyed.
        onBackPressedDispatcher.addCallback(this, backCallback)
        invalidateOptionsMenu()
        // Background location is a separate permission only from API 29, which is why older
        // versions keep the default of true.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            backgroundLocationGranted =
                LocationPermissionHelper.isPermissionGranted(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }

        // SpainFeatureLoader receives the user's consent selection for ads from CMP together with
        // the "noticias" key.
        SpainFeatureLoader.getInstance().loadFeature(this, CMP.getInstance(this).getCmpUserSelectionForAds(), "noticias")
    }

    /**
     * The menu key toggles the drawer on key-down only, so one press opens or closes it once
     * rather than again on key-up; the event is still passed on to super.
     */
    override fun dispatchKeyEvent(event: KeyEvent): Boolean {
        if (event.keyCode == KeyEvent.KEYCODE_MENU) {
            if (binding.drawerLayout != null && event.action == KeyEvent.ACTION_DOWN) {
                if (!binding.drawerLayout!!.isDrawerOpen(GravityCompat.START)) {
                    binding.drawerLayout!!.openDrawer(GravityCompat.START)
                } else {
                    binding.drawerLayout!!.closeDrawer(GravityCompat.START)
                }
            }
        }
        return super.dispatchKeyEvent(event)
    }

    /**
     * Hides the empty view first. On error it shows an offline or a server message while the
     * activity is still running, and otherwise shows the empty view. On success, an empty list
     * stops paging, and a non-empty NEWS_LAST result updates paging, adds chips once and appends
     * items. Non-empty results with any other tag are not shown.
     */
    override fun onResult(
        id: RetrofitTags?, news: ArrayList<NewsItem>?,
        categories: ArrayList<NewsCategory>?, error: Boolean
    ) {
        binding.emptyGroup?.setVisibility(View.GONE)
        if (error) {
            if (!isFinishing) {
                val msg: String
                if (!Util.isOnline(
                        this@NoticiasActivity
                    )
                ) {
                    msg = resources.getString(R.string.err_not_connected)
                } else {
                    msg = resources.getString(R.string.err_server)
                }
                Snackbar.make(binding.contentLayout, msg, Snackbar.LENGTH_LONG)
                    .show()
            } else {
                binding.emptyGroup?.setVisibility(View.VISIBLE)
            }
        } else {
            // With nothing displayed yet, the chip header is hidden and hasCategories goes back to
            // true, so a later response can still build the chips.
            if (news == null || news.isEmpty()) {
                canLoadMore = false
                if (adapter != null && adapter!!.getItemCount() == 0) {
                    hasCategories = true
                    binding.headerInclude.root.visibility = View.GONE
                    binding.emptyGroup?.setVisibility(View.VISIBLE)
                }
            } else {
                if (id === RetrofitTags.NEWS_LAST) {
                    if (news.isEmpty()) {
                        canLoadMore = false
                        if (adapter != null && adapter!!.getItemCount() == 0) {
                            binding.emptyGroup?.setVisibility(
                                View.VISIBLE
                            )
                        }
                    } else if (news.size < 10) {
                        canLoadMore = false
                    }
                    if (categories != null && !categories.isEmpty() && hasCategories) {
                        hasCategories = false
                        addCategoryChips(categories)
                    }
                    // Posted to the RecyclerView's queue so the insertion runs on a later pass
                    // rather than inside the call that delivered the result.
                    binding.recyclerView.post { appendNewsItems(news) }
                }
            }
        }
    }

    private fun appendNewsItems(data: ArrayList<NewsItem>) {
        adapter?.addItems(data)
    }

    /**
     * Each category becomes a chip whose text is its name and whose tag is its id. The header is
     * made visible first, and the checked-state listener is attached only after all chips exist.
     */
    private fun addCategoryChips(categories: ArrayList<NewsCategory>) {
        binding.headerInclude.root.visibility = View.VISIBLE
        for (cat in categories) {
            val chipBinding = CategoryChipBinding.inflate(layoutInflater)
            categoryNames.add(cat.nombre)
            chipBinding.root.text = cat.nombre
            chipBinding.root.tag = cat.id
            binding.headerInclude.chipGroup.addView(chipBinding.root)
        }
        binding.headerInclude.chipGroup.setOnCheckedStateChangeListener { group, checkedIds ->
            onChipSelected(checkedIds, group)
        }
    }

    /**
     * Acts on the first checked id. A chip's tag holds its category id, and a chip without a tag
     * selects the front page with the front-page title.
     */
    private fun onChipSelected(selectedIds: List<Int>, chips: ChipGroup) {
        val viewNews = chips.findViewById<View>(selectedIds[0])
        val tv = chips.findViewById<View>(selectedIds[0]) as TextView
        if (viewNews != null) {
            if (viewNews.tag != null) {
                selectCategory(viewNews.tag as Int, tv.text.toString(), true)
            } else {
                selectCategory(0, resources.getString(R.string.menu_opt_portada), true)
            }
        }
    }

    /**
     * Resets paging and canLoadMore, empties the adapter and requests page 1 of the new category.
     * For example, categoryId 5 is tracked as "category_5" and, when updateTitle is true, the
     * toolbar shows the chip's name.
     */
    private fun selectCategory(categoryId: Int, categoryName: String, updateTitle: Boolean) {
        if (categoryId != 0) {
            eventsController.trackScreenView(
                "news_news",
                "category",
                "category_" + categoryId
            )
        } else {
            eventsController.trackScreenView("news_news", "portada")
        }
        this.categoryId = categoryId
        this.canLoadMore = true
        this.page = 1
        if (categoryId > 0) {
            if (updateTitle) {
                binding.toolbar.title = categoryName
            }
        } else {
            //Portada
            if (updateTitle) {
                binding.toolbar.setTitle(R.string.menu_opt_noticias)
            }
        }
        adapter?.clearItems()
        welraRen.loadPage(this.categoryId, page, this)
    }

    /**
     * Called from the footer binding, so each time the footer row is bound while more pages are
     * allowed, the next page is requested.
     */
    private fun loadNextPage() {
        page++
        welraRen.loadPage(this.categoryId, page, this)
    }

    /**
     * welraRen.reset runs before page 1 is requested again. The refresh spinner is stopped at once
     * rather than when the result arrives.
     */
    private fun reloadNews() {
        page = 1
        canLoadMore = true
        adapter?.clearItems()
        welraRen.reset(this)
        welraRen.loadPage(categoryId, page, this)
        binding.refreshLayout.isRefreshing = false
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Menu color
        val icon = binding.toolbar.overflowIcon
        icon?.setTint(Util.getAccentColor(this))
        val inflater = menuInflater
        val menuItemTwitter: MenuItem
        // Tablet landscape uses its own menu resource; both resources are expected to contain the
        // twitter, facebook, youtube, instagram and linkedin items.
        if (isTablet && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            inflater.inflate(R.menu.menu_noticias_tablet, menu)
            menuItemTwitter = menu.findItem(R.id.twitter)
        } else {
            inflater.inflate(R.menu.menu_noticias, menu)
            menuItemTwitter = menu.findItem(R.id.twitter)
        }
        // The twitter item is hidden for country ids 36 and 28 and left visible for every other
        // country.
        if (countryProfile.countryId != 36) {
            if (countryProfile.countryId == 28) {
                menuItemTwitter.isVisible = false
            }
        } else {
            menuItemTwitter.isVisible = false
        }
        // Each social item's title is wrapped in a ForegroundColorSpan covering its whole length,
        // in the menu_text color.
        var spanString = SpannableString(menu.findItem(R.id.facebook).title)
        val title_color = ResourcesCompat.getColor(resources, R.color.menu_text, null)
        spanString.setSpan(ForegroundColorSpan(title_color), 0, spanString.length, 0)
        menu.findItem(R.id.facebook).title = spanString
        spanString = SpannableString(menuItemTwitter.title)
        spanString.setSpan(ForegroundColorSpan(title_color), 0, spanString.length, 0)
        menuItemTwitter.title = spanString
        spanString = SpannableString(menu.findItem(R.id.youtube).title)
        spanString.setSpan(ForegroundColorSpan(title_color), 0, spanString.length, 0)
        menu.findItem(R.id.youtube).title = spanString
        spanString = SpannableString(menu.findItem(R.id.instagram).title)
        spanString.setSpan(ForegroundColorSpan(title_color), 0, spanString.length, 0)
        menu.findItem(R.id.instagram).title = spanString
        spanString = SpannableString(menu.findItem(R.id.linkedin).title)
        spanString.setSpan(ForegroundColorSpan(title_color), 0, spanString.length, 0)
        menu.findItem(R.id.linkedin).title = spanString
        return true
    }

    /**
     * Maps the social items to a URL, either from the country profile or a fixed one. It returns
     * true for every item, including ones that have no URL.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        var url: String? = null
        val id = item.itemId
        if (id == R.id.facebook) {
            url = countryProfile.facebookUrl
        } else if (id == R.id.twitter) {
            url = countryProfile.twitterUrl
        } else if (id == R.id.youtube) {
            url = "https://www.youtube.com/c/ExampleWeather"
        } else if (id == R.id.instagram) {
            url = countryProfile.instagramUrl
        } else if (id == R.id.linkedin) {
            url = "https://www.linkedin.com/company/example-weather/"
        }
        // A null URL, for example a missing profile link, does nothing; otherwise the view intent
        // starts only if some app can handle it.
        if (url != null) {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            if (intent.resolveActivity(packageManager) != null) {
                startActivity(intent)
            }
        }
        return true
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>, grantResults: IntArray
    ) {
        // The result is forwarded to a MenuNavegador hosted in listFragment, then background
        // location is checked again.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        val fragment = supportFragmentManager.findFragmentById(R.id.listFragment)
        if (fragment is MenuNavegador) {
            fragment.onRequestPermissionsResult(requestCode, grantResults)
        }
        // Check whether background location has been granted
        checkBackgroundPermission()
    }

    /**
     * Only moves the flag from false to true and never clears it.
     */
    private fun checkBackgroundPermission() {
        if (!backgroundLocationGranted) {
            if (LocationPermissionHelper.isPermissionGranted(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)) {
                backgroundLocationGranted = true
            }
        }
    }

    override fun onResume() {
        super.onResume()
        // The tracker is fetched on every resume and a front-page view is recorded, whatever
        // category is currently selected.
        eventsController = AnalyticsTracker.getInstance(this)
        eventsController.trackScreenView("news_news", "portada")
    }

    /**
     * Holds the loaded news plus one trailing loading row. The activity's isTablet, canLoadMore
     * and orientation decide layouts and paging.
     */
    private inner class NewsAdapter :
        RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        /**
         * View types returned by getItemViewType; VIEW_SMALL is handled in onCreateViewHolder.
         */
        private val VIEW_NEWS = 0
        private val VIEW_LOADING = 1
        private val VIEW_SMALL = 2
        private val VIEW_HEADER = 3

        private var items = ArrayList<NewsItem>()
        /**
         * Shared Volley queue; image requests are added under the NEWS_IMG tag.
         */
        private val requestManager = VolleyManager.getInstance(this@NoticiasActivity)

        /**
         * A full data-set notification, because every position changes.
         */
        fun clearItems() {
            items.clear()
            notifyDataSetChanged()
        }

        /**
         * Notifies only the appended range: with 10 items and 10 new ones, positions 10 to 19 are
         * inserted and the footer moves to 20.
         */
        fun addItems(itemsList: ArrayList<NewsItem>) {
            val oldSize = items.size
            items.addAll(itemsList)
            notifyItemRangeInserted(oldSize, itemsList.size)
        }

        val itemsList: ArrayList<NewsItem>
            get() = items

        /**
         * News holders bind their story. Any other holder is the footer, which is shown and
         * triggers the next page while canLoadMore is true, and is hidden otherwise.
         */
        fun bindItem(holder: BaseNewsHolder, position: Int) {
            if (holder is NewsViewHolder) {
                holder.bind(position)
            } else {
                if (canLoadMore) {
                    holder.itemView.visibility = View.VISIBLE
                    loadNextPage()
                } else {
                    holder.itemView.visibility = View.GONE
                }
            }
        }

        override fun onCreateViewHolder(
            parent: ViewGroup,
            viewType: Int
        ): RecyclerView.ViewHolder {
            // All three news layouts share NewsViewHolder; views that a layout lacks end up as the
            // nullable fields.
            if (viewType == VIEW_NEWS) {
                val view = LayoutInflater.from(this@NoticiasActivity)
                    .inflate(R.layout.itemnoticia, parent, false)
                return NewsViewHolder(view)
            } else if (viewType == VIEW_SMALL) {
                val view = LayoutInflater.from(this@NoticiasActivity)
                    .inflate(R.layout.itemnoticiapq, parent, false)
                return NewsViewHolder(view)
            } else if (viewType == VIEW_HEADER) {
                val view = LayoutInflater.from(this@NoticiasActivity)
                    .inflate(R.layout.itemnoticiatablet, parent, false)
                return NewsViewHolder(view)
            }
            // The loading footer is a plain ProgressBar whose indeterminate drawable gets a
            // MULTIPLY color filter.
            val loadingProgress = ProgressBar(this@NoticiasActivity)
            loadingProgress.indeterminateDrawable.setColorFilter(
                -0xff5415, PorterDuff.Mode.MULTIPLY
            )
            return BaseNewsHolder(loadingProgress)
        }

        /**
         * The footer row exists only when there are items: 0 items gives 0 rows, and 12 items give
         * 13 with the footer at position 12.
         */
        override fun getItemCount(): Int {
            return if (items.isNotEmpty()) {
                items.size + 1
            } else {
                0
            }
        }

        /**
         * Position 0 always uses the large layout, and position 1 does so only in tablet
         * landscape. Any position at or past items.size is the loading row.
         */
        override fun getItemViewType(position: Int): Int {
            return if (position < items.size) {
                if (position == 0) {
                    VIEW_HEADER
                } else if (position == 1 && isTablet && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    VIEW_HEADER
                } else VIEW_NEWS
            } else {
                VIEW_LOADING
            }
        }

        override fun onBindViewHolder(
            holder: RecyclerView.ViewHolder,
            position: Int
        ) {
            // The cast holds because onCreateViewHolder only returns BaseNewsHolder or its
            // subclass.
            bindItem(holder as BaseNewsHolder, position)
        }

        /**
         * Used directly for the loading footer and as the base of NewsViewHolder.
         */
        open inner class BaseNewsHolder(view: View) :
            RecyclerView.ViewHolder(view)

        inner class NewsViewHolder(view: View) :
            BaseNewsHolder(view),
            View.OnClickListener {
            private val titleView: TextView = view.findViewById(R.id.title)
            private val sourceView: TextView = view.findViewById(R.id.source)
            private val mainImage: ImageView = view.findViewById(R.id.alert_image)
            private val liveIcon: ImageView = view.findViewById(R.id.live_icon)
            private val videoIcon: ImageView = view.findViewById(R.id.video_icon)
            /**
             * These three are nullable because not every item layout contains them.
             */
            private val photoView: ImageView? = view.findViewById(R.id.imageView)
            private val tagView: TextView? = view.findViewById(R.id.redacTV)
            private val shareButton: ImageView? = view.findViewById(R.id.share)

            /**
             * The whole row opens the article. The author photo and name are clickable only when
             * the name view exists, and share only when its button exists.
             */
            init {
                view.setOnClickListener(this)
                if (tagView != null) {
                    photoView?.setOnClickListener(this)
                    tagView.setOnClickListener(this)
                }
                shareButton?.setOnClickListener(this)
            }

            fun bind(position: Int) {
                // The first two tablet-landscape rows get 16dp top and bottom, 16dp on the outer
                // side and 8dp on the inner side, leaving a 16dp gutter between them. Other rows
                // set the top margin back to 0 because holders are recycled.
                val params = itemView.layoutParams as RecyclerView.LayoutParams
                // onClick reads the position back from this tag.
                itemView.tag = position
                val item = itemsList[position]
                if ((position == 0 || position == 1) && isTablet && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    params.topMargin = Util.dpToPixels(16, this@NoticiasActivity).toInt()
                    if (isTablet && resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
                        if (position == 0) {
                            params.leftMargin = Util.dpToPixels(16, this@NoticiasActivity).toInt()
                            params.rightMargin = Util.dpToPixels(8, this@NoticiasActivity).toInt()
                        } else {
                            params.leftMargin = Util.dpToPixels(8, this@NoticiasActivity).toInt()
                            params.rightMargin = Util.dpToPixels(16, this@NoticiasActivity).toInt()
                        }
                        params.bottomMargin = Util.dpToPixels(16, this@NoticiasActivity).toInt()
                    }
                    itemView.layoutParams = params
                } else {
                    params.topMargin = 0
                    itemView.layoutParams = params
                }
                // The category label is hidden when the item has no category name.
                if (item.categoryName != null) {
                    sourceView.visibility = View.VISIBLE
                    sourceView.text = item.categoryName
                } else {
                    sourceView.visibility = View.GONE
                }
                // Only layouts with an author photo load it; the tag check drops bitmaps that
                // arrive after the row has been rebound to another author.
                if (photoView != null) {
                    val redactor = item.author
                    photoView.tag = redactor.foto
                    val bitmapRequest = ImageRequest(
                        redactor.foto,
                        { bitmap: Bitmap? -> if (photoView.tag == redactor.foto) photoView.setImageBitmap(bitmap) },
                        0,
                        0,
                        ImageView.ScaleType.CENTER_CROP,
                        Bitmap.Config.ARGB_8888,
                        { _: VolleyError? -> }
                    )
                    requestManager.add(bitmapRequest, RequestTag.NEWS_IMG)
                    tagView?.text = redactor.nombre
                }
                titleView.text = item.title
                // Rank 0 shows neither icon, 1 the live icon and 2 the video icon; other values
                // leave the icons as the previous binding set them.
                when (item.rank) {
                    0 -> {
                        liveIcon.visibility = View.GONE
                        videoIcon.visibility = View.GONE
                    }
                    1 -> {
                        liveIcon.visibility = View.VISIBLE
                        videoIcon.visibility = View.GONE
                    }
                    2 -> {
                        liveIcon.visibility = View.GONE
                        videoIcon.visibility = View.VISIBLE
                    }
                    else -> {
                    }
                }

                // Loading image using Volley
                mainImage.setImageBitmap(null)
                val photo = item.photo
                // The first row requests the image without "/thumb": "a/thumb/b.jpg" becomes
                // "a/b.jpg". The stored tag lets late responses for an old URL be ignored.
                val url = if (position == 0) photo.replace("/thumb", "") else photo
                mainImage.tag = url
                // The story image decodes as RGB_565 without alpha, while the author photo uses
                // ARGB_8888. On failure the default news drawable is shown, guarded by the same
                // tag check.
                val bitmapRequest = ImageRequest(
                    url,
                    { bitmap: Bitmap? -> if (mainImage.tag == url) mainImage.setImageBitmap(bitmap) },
                    0,
                    0,
                    ImageView.ScaleType.CENTER_CROP,
                    Bitmap.Config.RGB_565,
                    { _: VolleyError? ->
                        // Fall back to the default news image
                        val bitmap = BitmapFactory.decodeResource(
                            this@NoticiasActivity.resources,
                            R.drawable.noticia_default
                        )
                        if (mainImage.tag == url) mainImage.setImageBitmap(bitmap)
                    }
                )
                requestManager.add(bitmapRequest, RequestTag.NEWS_IMG)
            }

            /**
             * Uses the position saved in bind and skips the click if the list has since shrunk
             * below it. A row click launches the article through the helper with code 27, an
             * author click starts RedactorActivity directly, and share runs only when the item has
             * a URL.
             */
            override fun onClick(v: View) {
                val position = itemView.tag as Int
                val item: NewsItem
                if (itemsList.size > position) {
                    item = itemsList[position]
                    if (v === itemView) {
                        val intent = Intent(this@NoticiasActivity, ArticuloActivity::class.java)
                        intent.putExtra("ID", item.newsId)
                        intent.putExtra("URL", item.url)
                        if (intent.resolveActivity(packageManager) != null) {
                            navigation.launch(intent, 27)
                        }
                    } else if (v === tagView || v === photoView) {
                        val intent = Intent(this@NoticiasActivity, RedactorActivity::class.java)
                        intent.putExtra("redactor", item.author)
                        if (intent.resolveActivity(packageManager) != null) {
                            startActivity(intent)
                        }
                    } else if (v === shareButton) {
                        val url = item.url
                        if (url != null) {
                            Share(this@NoticiasActivity).shareNews(url)
                        }
                    }
                }
            }
        }
    }

    /**
     * Enabled from the start, so back always goes through closeDrawerOrFinish; the toolbar button
     * in tablet landscape calls it too.
     */
    private val backCallback: OnBackPressedCallback =
        object : OnBackPressedCallback(true) {
            override fun handleOnBackPressed() {
                closeDrawerOrFinish()
            }
        }

    override fun onResult(result: ActivityResult, requestCode: Int) {
    }

    /**
     * Closes an open drawer; otherwise, or when the layout has no drawer, finishes the activity.
     */
    private fun closeDrawerOrFinish() {
        if (binding.drawerLayout != null) {
            if (binding.drawerLayout!!.isDrawerOpen(GravityCompat.START)) {
                binding.drawerLayout!!.closeDrawer(GravityCompat.START)
            } else {
                finish()
            }
        } else {
            finish()
        }
    }
}
