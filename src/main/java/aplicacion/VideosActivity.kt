/*
 * Shows a paged, scrolling list of videos, with two list modes chosen by a pair of chips,
 * pull-to-refresh, a zone filter dialog and links to a player screen and a premium screen. Each
 * page comes from VidsLoader.loadVids(listMode, page, this), which answers through onLoaded.
 * onLoaded drops unplayable items, may insert zone header strings, and hands the rows to
 * VideoAdapter. The activity's listMode, page and selectedFilterIndex are shared with the inner
 * adapter, whose trailing loader row increments page and asks for the next page when it is bound,
 * so scrolling drives paging. Every path that clears the adapter then requests page 1 again.
 */
package aplicacion

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.activity.OnBackPressedCallback
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.android.volley.VolleyError
import com.google.android.gms.internal.stats.SOS.CdOUbrasvAf
import com.obvavia.cmp.CMP
import config.LocaleManager2
import config.PaisesControlador
import config.PreferenciasStore
import config.SpainFeatureLoader
import androidx.core.content.ContextCompat
import app.ui.binding.ChipGroupBinding
import app.ui.binding.MainScreenBinding3
import app.ui.binding.ProgressCardBinding2
import androidx.appcompat.app.AlertDialog
import eventos.AnalyticsTracker
import com.android.volley.toolbox.ImageRequest
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import androidx.activity.result.ActivityResult
import requests.RequestTag
import requests.VolleyManager
import androidx.core.content.res.ResourcesCompat
import temas.CatalogoLogros
import temas.EnumLogro
import temas.ThemeManager
import utiles.ActivityResultHelper
import utiles.LocationPermissionHelper
import utiles.Share
import utiles.Util
import app.vids.VideoEngineListener
import app.vids.VidsItem
import app.vids.VidsLoader

class VideosActivity : AppCompatActivity(), VideoEngineListener, ActivityResultHelper.ResultCallback {

    /**
     * 0 or 1, passed to VidsLoader. Only mode 0 gets the trailing loader row (see getItemCount),
     * so mode 1 never requests a second page.
     */
    private var listMode: Int = 0
    /**
     * 1-based page for the next request. It is reset to 1 on every reload or chip switch and
     * incremented only by VideoAdapter.loadNextPage.
     */
    private var page: Int = 1
    private lateinit var vEngine: VidsLoader
    private lateinit var binding: MainScreenBinding3
    private lateinit var preferencias: PreferenciasStore
    private lateinit var eventsController: AnalyticsTracker
    private val resultLauncher = ActivityResultHelper(this)
    /**
     * Stays true below API 29, where the check is skipped. checkBackgroundPermission can only turn
     * it from false to true.
     */
    private var hasBackgroundLocation = true
    /**
     * True only when Util's boolean resource is set and the orientation equals 2 (landscape). In
     * that case the toolbar navigation button acts as back instead of opening the drawer.
     */
    private var isLargeLandscape = false
    /**
     * Checked row of the zone dialog, where 0 is the all-zones entry. Every reload and the mode 1
     * switch put it back to 0.
     */
    private var selectedFilterIndex = 0
    private var activeHolder: VideoAdapter.VideoViewHolder? = null
    private var adapter: VideoAdapter? = null
    private lateinit var categoriaVideosBinding: ChipGroupBinding

    /**
     * Enabled from the start, so every system back press goes through closeDrawerOrFinish.
     */
    private val backPressCallback = object : OnBackPressedCallback(true) {

        override fun handleOnBackPressed() {
            closeDrawerOrFinish()
        }
    }

    /**
     * The base context is wrapped with the stored locale before super receives it, so every
     * resource the activity resolves uses the chosen language.
     */
    override fun attachBaseContext(newBase: Context) {
        val localeManager = LocaleManager2.getInstance()
        super.attachBaseContext(localeManager.wrapContext(newBase, PreferenciasStore.getInstance(newBase)))
        localeManager.installSplitCompatFor(this)
    }

    /**
     * Wires views and listeners but requests no videos; the first request is made by onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val themeManager = ThemeManager.getInstance(this)
        preferencias = PreferenciasStore.getInstance(this)
        // The theme is applied before the layout is inflated so the inflated views take its
        // attributes.
        setTheme(themeManager.currentTheme.getEntryForLevel(0).theme)

        binding = MainScreenBinding3.inflate(layoutInflater)
        setContentView(binding.rootContainer)

        isLargeLandscape = Util.readBooleanResource(this) &&
            resources.configuration.orientation == 2

        categoriaVideosBinding = binding.chipsBinding

        val paisesControlador = PaisesControlador.getInstance(this)
        // Without the chips the user cannot leave listMode 0.
        if (!paisesControlador.paisActual.videoPredictions) {
            binding.chipsBinding.root.visibility = View.GONE
        }

        eventsController = AnalyticsTracker.getInstance(this)
        adapter = VideoAdapter()

        // result unused: the list is always a single vertical column
        Util.readBooleanResource(this)
        // A grid with span count 1, so each row takes the full width.
        binding.recyclerView.layoutManager = WrapContentLinearLayoutManager(this, 1, RecyclerView.VERTICAL, false)
        binding.recyclerView.adapter = adapter

        // Created after the adapter exists, because its results arrive in onLoaded, which writes
        // to the adapter.
        vEngine = VidsLoader(this)

        setSupportActionBar(binding.toolbar)
        binding.toolbar.setNavigationOnClickListener { onNavigationClick() }
        onBackPressedDispatcher.addCallback(this, backPressCallback)

        // If the EXPERT achievement has 0 points, its progress is raised by one on the first
        // visit. In both branches the stored flag is set, so later visits change nothing while the
        // flag stays set.
        val achievementsCatalog = CatalogoLogros.getInstance(this)
        val logro = EnumLogro.EXPERT
        val achievement = achievementsCatalog.getByEnum(logro)
        if (achievement != null && achievement.points == 0L) {
            if (!preferencias.getLogro02Videos()) {
                preferencias.setLogro02Videos(true)
                achievementsCatalog.updateProgress(this, logro, achievement.progress + 1)
            }
        } else if (!preferencias.getLogro02Videos()) {
            preferencias.setLogro02Videos(true)
        }

        // The selected chip gets the accent background with light text. The other chip gets the
        // light background with a 2px text-coloured stroke and text-coloured text.
        val unselectedTextColor = ContextCompat.getColor(this, com.obvavia.cmp.R.color.obvavia_text)
        val unselectedBackground = ContextCompat.getColor(this, com.obvavia.cmp.R.color.obvavia_greenNewLight)
        val accentColor = Util.getAccentColor(this)

        // clicks on this view are consumed without any action
        binding.contentLayout.setOnClickListener { }
        binding.primaryButton.setOnClickListener { openPremium() }
        // The second chip switches to mode 0 through selectFirstCategory, and the first chip
        // switches to mode 1 through selectSecondCategory. Each handler styles the tapped chip as
        // selected.
        categoriaVideosBinding.secondChip.setOnClickListener {
            selectFirstCategory(
                accentColor,
                unselectedBackground,
                unselectedTextColor
            )
        }
        categoriaVideosBinding.firstChip.setOnClickListener {
            selectSecondCategory(
                accentColor,
                unselectedBackground,
                unselectedTextColor
            )
        }
        // Restarts the current mode from page 1.
        binding.swipeRefresh.setOnRefreshListener {
            reloadVideos()
        }

        // ACCESS_BACKGROUND_LOCATION is a separate permission only from API 29 onward.
        if (Build.VERSION.SDK_INT >= 29) {
            hasBackgroundLocation = LocationPermissionHelper.isPermissionGranted(this, "android.permission.ACCESS_BACKGROUND_LOCATION")
        }

        // Passes the user's ads consent selection from CMP to the feature loader.
        SpainFeatureLoader.getInstance().loadFeature(this, CMP.getInstance(this).getCmpUserSelectionForAds(), CdOUbrasvAf.JmHda)
    }

    /**
     * Forwards the result to the MenuNavegador fragment when that is the one held in
     * R.id.fragment. It then re-reads the background location grant so the flag follows a grant
     * made in the dialog.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        val activeFragment = supportFragmentManager.findFragmentById(R.id.fragment)
        if (activeFragment is MenuNavegador) {
            activeFragment.onRequestPermissionsResult(requestCode, grantResults)
        }

        checkBackgroundPermission()
    }

    private fun checkBackgroundPermission() {
        if (!hasBackgroundLocation && LocationPermissionHelper.isPermissionGranted(this, "android.permission.ACCESS_BACKGROUND_LOCATION")) {
            hasBackgroundLocation = true
        }
    }

    /**
     * Results of PremiumActivity, launched with request code 33, arrive here and are ignored.
     */
    override fun onResult(activityResult: ActivityResult, requestCode: Int) {}

    override fun onResume() {
        super.onResume()
        eventsController.logDaysSinceInstall(this)
        eventsController.trackSecondaryView("video_list", "video_list")
        // The content view is hidden and the list requested again from page 1 each time the screen
        // shows (the first time too: onCreate requests nothing, so no page is listed twice).
        binding.contentLayout.visibility = View.GONE
        reloadVideos()
    }

    /**
     * drawerLayout is nullable in the binding, so with a layout that has no drawer this does
     * nothing outside large landscape.
     */
    private fun onNavigationClick() {
        if (isLargeLandscape) {
            backPressCallback.handleOnBackPressed()
            return
        }
        if (binding.drawerLayout != null) {
            binding.drawerLayout!!.openDrawer(GravityCompat.START)
            eventsController.trackSecondaryView("videos_list", "menu")
        }
    }

    /**
     * resolveActivity is checked first so the launch cannot throw ActivityNotFoundException.
     */
    private fun openPremium() {
        val intent = Intent(this, PremiumActivity::class.java)
        if (intent.resolveActivity(packageManager) != null) {
            resultLauncher.launch(intent, 33)
        }
    }

    /**
     * A back press first closes an open drawer. The activity finishes only when there is no drawer
     * or it is already closed.
     */
    private fun closeDrawerOrFinish() {
        if (binding.drawerLayout != null) {
            if (binding.drawerLayout!!.isDrawerOpen(GravityCompat.START)) {
                binding.drawerLayout!!.closeDrawer(GravityCompat.START)
                return
            }
        }
        finish()
    }

    /**
     * Switches to mode 0 from page 1. The zone filter buttons are hidden until onLoaded finds
     * several zones again. The loader row is turned back on before the request because a short
     * earlier page may have turned it off.
     */
    private fun selectFirstCategory(color1: Int, color2: Int, color3: Int) {
        binding.toolbar.title = getString(R.string.m5)
        binding.contentLayout.visibility = View.GONE
        listMode = 0
        page = 1

        categoriaVideosBinding.secondChip.chipBackgroundColor = ColorStateList.valueOf(color1)
        categoriaVideosBinding.secondChip.setTextColor(color2)
        categoriaVideosBinding.secondChip.chipStrokeWidth = 0f

        categoriaVideosBinding.firstChip.chipBackgroundColor = ColorStateList.valueOf(color2)
        categoriaVideosBinding.firstChip.setTextColor(color3)
        categoriaVideosBinding.firstChip.chipStrokeWidth = 2f
        categoriaVideosBinding.firstChip.chipStrokeColor = ColorStateList.valueOf(color3)

        binding.menuIcon?.visibility = View.GONE
        binding.secondaryButton?.visibility = View.GONE
        adapter!!.clear()
        adapter!!.setShowLoader(true)
        vEngine.loadVids(listMode, page, this)
    }

    /**
     * Switches to mode 1 from page 1 and hides the empty-state group. showLoader is left
     * unchanged, but mode 1 has no loader row, so no further pages are requested.
     */
    private fun selectSecondCategory(color1: Int, color2: Int, color3: Int) {
        binding.toolbar.title = getString(R.string.m5)
        selectedFilterIndex = 0

        if (binding.group!!.visibility == View.VISIBLE)
            binding.group!!.visibility = View.GONE

        listMode = 1
        page = 1

        categoriaVideosBinding.firstChip.chipBackgroundColor = ColorStateList.valueOf(color1)
        categoriaVideosBinding.firstChip.setTextColor(color2)
        categoriaVideosBinding.firstChip.chipStrokeWidth = 0f

        categoriaVideosBinding.secondChip.chipBackgroundColor = ColorStateList.valueOf(color2)
        categoriaVideosBinding.secondChip.setTextColor(color3)
        categoriaVideosBinding.secondChip.chipStrokeWidth = 2f
        categoriaVideosBinding.secondChip.chipStrokeColor = ColorStateList.valueOf(color3)
        adapter!!.clear()
        vEngine.loadVids(listMode, page, this)
    }

    /**
     * Keeps the current listMode. The refresh spinner is stopped right after the request is sent,
     * without waiting for the response.
     */
    private fun reloadVideos() {
        binding.toolbar.title = getString(R.string.m5)
        selectedFilterIndex = 0
        page = 1
        adapter!!.clear()
        adapter!!.setShowLoader(true)
        vEngine.loadVids(listMode, page, this)
        binding.swipeRefresh.setRefreshing(false)
    }

    /**
     * Called by VidsLoader once per requested page. The empty-state group is hidden first and
     * shown again only in the last branch.
     */
    override fun onLoaded(videos: ArrayList<VidsItem>) {
        binding.group!!.visibility = View.GONE

        if (videos != null && !videos.isEmpty()) {
            val validVideos = filterPlayable(videos)
            var i = 0
            while (i < validVideos.size) {
                // Descriptions are trimmed so that one made only of spaces counts as empty in
                // bindVideo and falls back to the zone.
                validVideos[i].description = validVideos[i].description.trim()
                i++
            }

            // Only item 0 decides whether zone headers are built for the whole page.
            if (validVideos.size > 0 && validVideos[0].zone.length > 0) {
                val headerList = buildHeaderList(validVideos)
                adapter!!.addVideos(headerList)

                // The size difference equals the number of distinct zones. For example, 5 videos
                // in zones A, A, B, B, B give 7 rows, a difference of 2, so the filter buttons
                // appear; if all 5 are in A the difference is 1 and they stay hidden.
                if (headerList.size - validVideos.size > 1) {
                    binding.menuIcon?.visibility = View.VISIBLE
                    binding.secondaryButton?.visibility = View.VISIBLE
                    binding.menuIcon?.setOnClickListener { showFilterDialog(validVideos, headerList) }
                    binding.secondaryButton?.setOnClickListener { showFilterDialog(validVideos, headerList) }
                }
            } else {
                adapter!!.appendVideos(validVideos)
            }

            // In mode 0 a page with fewer than 10 items is treated as the last one and the loader
            // row stops requesting. The count is taken after filterPlayable, so dropped items
            // count against it.
            if (listMode == 0 && validVideos.size < 10) {
                adapter!!.setShowLoader(false)
            }
        } else if (listMode == 1) {
            // An empty result in mode 1 clicks the second chip, which switches to mode 0 and
            // requests page 1.
            categoriaVideosBinding.secondChip.performClick()
        } else if (adapter!!.itemCount == 0) {
            // An empty later page in mode 0 leaves the rows already listed in place.
            binding.group!!.visibility = View.VISIBLE
        }
    }

    /**
     * Keeps order 2 items with a non-empty region, order 1 items with a non-empty id, and order 0
     * items with a non-empty source, and drops every other order. These fields later become
     * altUrl, videoId and primaryUrl for onClick. For example, an order 1 item with id "" is
     * dropped even if its source is set.
     */
    fun filterPlayable(videos: ArrayList<VidsItem>): ArrayList<VidsItem> {
        val result = ArrayList<VidsItem>()
        val validOrders = arrayOf(0, 1, 2)

        for (i in videos) {
            if ((i.order == 2) && (i.region != "") && (i.region != null)) {
                result.add(i)
            } else if (validOrders.contains(i.order)) {
                if (i.order == 1) {
                    if (i.id != "" && i.id != null) {
                        result.add(i)
                    }
                } else if (i.order == 0) {
                    if (i.source != "" && i.source != null) {
                        result.add(i)
                    }
                }
            }
        }
        return result
    }

    /**
     * Each zone string is placed before the first item of that zone, and the item order is kept.
     * For zones A, B, A the result is [A, v1, B, v2, v3], so v3 sits under header B.
     */
    private fun buildHeaderList(videos: ArrayList<VidsItem>): ArrayList<Any> {
        val headerList = ArrayList<Any>()

        for (i in videos) {
            if (!headerList.contains(i.zone)) {
                headerList.add(i.zone)
            }
            headerList.add(i)
        }
        return headerList
    }

    /**
     * Zones are listed in order of first appearance, and "all zones" is put at index 0. Dialog
     * indexes therefore match both the zones list and selectedFilterIndex.
     */
    private fun showFilterDialog(validVideos: ArrayList<VidsItem>, headerList: ArrayList<Any>) {
        val zones = ArrayList<String>()

        var i = 0
        while (i < validVideos.size) {
            if (!zones.contains(validVideos[i].zone)) {
                zones.add(validVideos[i].zone)
            }
            i++
        }

        zones.add(0, resources.getString(R.string.vids_all_zones))
        val builder = AlertDialog.Builder(this)
        val zonesArray = zones.toTypedArray()

        builder.setTitle(R.string.top_news_zones)
        builder.setSingleChoiceItems(zonesArray, selectedFilterIndex) { dialog, which ->
            applyFilter(validVideos, zones, headerList, dialog, which)
        }
        val dialog = builder.create()
        dialog.show()
    }

    /**
     * Filters only the videos of the page whose onLoaded set up the listener. Index 0 restores
     * that page's full header list; any other index shows the matching items without headers. The
     * chosen zone name is added to the toolbar title in brackets.
     */
    private fun applyFilter(
        videos: ArrayList<VidsItem>,
        zones: ArrayList<String>,
        headerList: ArrayList<Any>,
        dialog: DialogInterface,
        which: Int
    ) {
        dialog.dismiss()
        selectedFilterIndex = which
        if (which != 0) {
            val filtered = ArrayList<VidsItem>()
            for (video in videos) {
                if (video.zone == zones[which]) {
                    filtered.add(video)
                }
            }
            adapter!!.clear()
            adapter!!.appendVideos(filtered)
        } else {
            adapter!!.clear()
            adapter!!.addVideos(headerList)
        }
        binding.toolbar.title = getString(R.string.m5) + " [" + zones[which] + "]"
    }

    /**
     * Rows mix VidsItem entries and zone header Strings, plus a trailing loader row in mode 0.
     */
    inner class VideoAdapter : RecyclerView.Adapter<VideoAdapter.GenericViewHolder>() {

        private var showLoader: Boolean = true
        private val videos = ArrayList<Any>()
        private val requestQueue: VolleyManager = VolleyManager.getInstance(this@VideosActivity)
        /**
         * Only clear writes this field, so it stays -1 and no row takes the selected branch in
         * bindVideo.
         */
        private var selectedPosition = -1

        /**
         * Type 1 inflates a video card, type 2 builds a header TextView in code, and any other
         * type gets a bare ProgressBar as the loader.
         */
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): GenericViewHolder {
            return when (viewType) {
                1 -> {
                    val itemView = LayoutInflater.from(this@VideosActivity)
                        .inflate(com.obvavia.cmp.R.layout.element_progress_card, parent, false)
                    VideoViewHolder(itemView)
                }
                2 -> {
                    val textView = TextView(this@VideosActivity)
                    // -2 is WRAP_CONTENT for both width and height.
                    textView.layoutParams = RecyclerView.LayoutParams(-2, -2)
                    textView.setTextColor(ResourcesCompat.getColor(resources, com.obvavia.cmp.R.color.obvavia_text, null))
                    // Vertical padding is a third of the 6dp horizontal padding; for example, 18px
                    // gives 6px. The top and bottom margins are half the metroColumn left margin.
                    val padding = Util.dpToPixelsRes(6, resources).toInt()
                    val vertical = padding / 3
                    textView.setPadding(padding, vertical, padding, vertical)
                    textView.setBackgroundColor(ResourcesCompat.getColor(resources, com.obvavia.cmp.R.color.obvavia_fondoGris, null))
                    (textView.layoutParams as RecyclerView.LayoutParams).apply {
                        leftMargin = resources.getDimension(com.obvavia.cmp.R.dimen.metroColumn).toInt()
                        topMargin = leftMargin / 2
                        bottomMargin = topMargin
                    }
                    GenericViewHolder(textView)
                }
                else -> GenericViewHolder(ProgressBar(this@VideosActivity))
            }
        }

        /**
         * In mode 0 one extra row is counted for the loader; for example, 20 items give 21 rows
         * and row 20 is the loader. An empty list counts 0, so no loader row is bound and nothing
         * is requested.
         */
        override fun getItemCount(): Int {
            return if (videos.size > 0) {
                if (listMode == 0) {
                    videos.size + 1
                } else {
                    videos.size
                }
            } else {
                0
            }
        }

        /**
         * Any position past the list is the loader row, type 0.
         */
        override fun getItemViewType(position: Int): Int {
            return if (position < videos.size) {
                if (videos[position] is VidsItem) 1 else 2
            } else {
                0
            }
        }

        /**
         * Binding the loader row is what requests the next page, so a request goes out each time
         * that row is bound while showLoader is true.
         */
        override fun onBindViewHolder(holder: GenericViewHolder, position: Int) {
            if (holder is VideoViewHolder) {
                holder.bindVideo(position)
            } else {
                val view = holder.itemView as? TextView
                if (view != null) {
                    view.text = videos[position] as String
                } else if (showLoader) {
                    holder.itemView.visibility = View.VISIBLE
                    loadNextPage()
                } else {
                    holder.itemView.visibility = View.GONE
                }
            }
        }

        /**
         * page is incremented before the request, so the response is appended by onLoaded after
         * the existing rows.
         */
        private fun loadNextPage() {
            page++
            vEngine.loadVids(listMode, page, this@VideosActivity)
        }

        /**
         * Inserts at the old size, which pushes the loader row to the end. For example, with 21
         * items and 5 new ones, positions 21 to 25 are notified.
         */
        fun addVideos(videos: ArrayList<out Any>) {
            this.videos.addAll(videos)
            notifyItemRangeInserted(this.videos.size - videos.size, videos.size)
        }

        /**
         * Behaves the same as addVideos.
         */
        fun appendVideos(videos: ArrayList<out Any>) {
            this.videos.addAll(videos)
            notifyItemRangeInserted(this.videos.size - videos.size, videos.size)
        }

        /**
         * The size is read before the list is emptied because notifyItemRangeRemoved needs the old
         * count.
         */
        fun clear() {
            activeHolder = null
            selectedPosition = -1
            val size = videos.size
            videos.clear()
            notifyItemRangeRemoved(0, size)
        }

        fun getSelectedPosition(): Int {
            return selectedPosition
        }

        fun setShowLoader(value: Boolean) {
            showLoader = value
        }

        /**
         * Holders are recycled, so setVideoData refreshes the click data on every bind.
         */
        inner class VideoViewHolder(item: View) : GenericViewHolder(item), View.OnClickListener {

            private var provider: Int = 0
            private var videoId: String? = ""
            private var primaryUrl: String? = ""
            private var altUrl: String? = null
            private val binding = ProgressCardBinding2.bind(item)

            /**
             * The image and share icon are reset first because the holder may still show a
             * previous item.
             */
            fun bindVideo(position: Int) {
                binding.image.setImageDrawable(null)
                binding.icon.visibility = View.GONE
                val video = videos[position] as VidsItem
                binding.frame.visibility = View.VISIBLE
                // Order 0 items are tagged with their source; order 1 and order 2 items are tagged
                // with their id.
                itemView.tag = if (video.order != 1 && video.order != 2) video.source else video.id
                if (position != getSelectedPosition()) {
                    binding.image.visibility = View.VISIBLE
                    binding.title.visibility = View.VISIBLE
                    binding.image2.visibility = View.VISIBLE
                } else {
                    binding.image.visibility = View.INVISIBLE
                    binding.title.visibility = View.GONE
                    binding.group.visibility = View.GONE
                }

                // This second block overrides the first for image and title. With selectedPosition
                // at -1, every row shows the image, title, play badge and group.
                if (position != getSelectedPosition()) {
                    binding.image.visibility = View.VISIBLE
                    binding.title.visibility = View.VISIBLE
                    binding.group.visibility = View.VISIBLE
                } else {
                    binding.image.visibility = View.INVISIBLE
                    binding.title.visibility = View.GONE
                    binding.group.visibility = View.GONE
                }

                // Order 1 items get a different play badge and also the share icon below.
                if (video.order == 1) {
                    binding.image2.setImageResource(com.obvavia.cmp.R.drawable.obvavia_play_youtube)
                } else {
                    binding.image2.setImageResource(com.obvavia.cmp.R.drawable.obvavia_play_shadow)
                }

                binding.text2.setText(if (video.title.length == 0) video.type else video.title)
                binding.text1.setText(if (video.description.length == 0) video.zone else video.description)
                // value is in seconds and is shown as minutes:seconds. For example, 125 gives
                // 125000 ms, which is 2 minutes and 125 - 120 = 5 seconds, shown as "2:5" because
                // seconds are not zero-padded.
                binding.title.setText(
                    String.format(
                        "%d:%d",
                        TimeUnit.MILLISECONDS.toMinutes(video.value.toLong() * 1000L),
                        TimeUnit.MILLISECONDS.toSeconds(video.value.toLong() * 1000L) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.toMinutes(video.value.toLong() * 1000L))
                    )
                )

                // The tag is set before the request, and the callback checks it, so a late bitmap
                // for an item this recycled holder showed earlier is not drawn over the new one.
                binding.image.tag = video.preview
                // Volley's max width and height of 0 mean no downscaling. RGB_565 uses half the
                // memory of ARGB_8888.
                val request = ImageRequest(
                    video.preview,
                    { bitmap -> if (binding.image.tag == video.preview) setThumbnail(this@VideoViewHolder, bitmap) },
                    0,
                    0,
                    ImageView.ScaleType.CENTER_CROP,
                    Bitmap.Config.RGB_565
                ) { error ->
                    onThumbnailError(error)
                }

                requestQueue.add(request, RequestTag.NEWS_IMG)
                // A relative date is shown only for a positive timestamp.
                if (video.timestamp > 0L) {
                    binding.text3.visibility = View.VISIBLE
                    binding.text3.setText(
                        Util.formatRelativeDate(
                            resources,
                            video.timestamp
                        )
                    )
                } else {
                    binding.text3.visibility = View.GONE
                }

                setVideoData(video.order, video.id, video.source, video.region)
                // Non-order-1 rows hide the share icon and give the title a 16dp right margin.
                if (video.order == 1) {
                    binding.icon.visibility = View.VISIBLE
                    binding.icon.setOnClickListener {
                        onShareClick(this@VideosActivity, video, it)
                    }
                } else {
                    binding.icon.visibility = View.GONE
                    val params = binding.text2.layoutParams as ViewGroup.MarginLayoutParams
                    params.rightMargin = Util.dpToPixelsRes(16, resources).roundToInt()
                    binding.text2.layoutParams = params
                }
            }

            private fun setThumbnail(holder: VideoViewHolder, bitmap: Bitmap?) {
                holder.binding.image.setImageBitmap(bitmap)
            }

            /**
             * Errors are ignored, and the image stays empty because bindVideo cleared it.
             */
            private fun onThumbnailError(error: VolleyError) {
            }

            /**
             * Maps order to provider, id to videoId, region to altUrl and source to primaryUrl.
             */
            private fun setVideoData(order: Int, id: String?, source: String?, region: String?) {
                this.provider = order
                this.videoId = id
                this.altUrl = region
                this.primaryUrl = source
                itemView.setOnClickListener(this)
                binding.image.setOnClickListener(this)
            }

            /**
             * Shares video.url and logs share_content with name_view set to video_list.
             */
            private fun onShareClick(activity: VideosActivity, video: VidsItem, view: View) {
                Share(activity).shareVideos(video.url)
                val params = mapOf("name_view" to "video_list")
                activity.eventsController.logEvent("share_content", params)
            }

            /**
             * Provider 0 plays primaryUrl, which holds the source; any other provider plays
             * altUrl, which holds the region. The id and provider are sent along.
             */
            override fun onClick(v: View?) {
                val url = if (provider == 0) primaryUrl else altUrl
                val intent = Intent(this@VideosActivity, PlayerHomeActivity::class.java)
                intent.putExtra("VIDEO_ID", videoId)
                intent.putExtra("PROVEEDOR", provider)
                intent.putExtra("VIDEO_URL_ALT", url)
                this@VideosActivity.startActivity(intent)
            }
        }

        /**
         * Open so that VideoViewHolder can extend it; header and loader rows use it directly.
         */
        open inner class GenericViewHolder(item: View) : RecyclerView.ViewHolder(item)
    }

    /**
     * A GridLayoutManager that onCreate uses with a span count of 1.
     */
    class WrapContentLinearLayoutManager(context: Context, spanCount: Int, orientation: Int, reverseLayout: Boolean) :
        GridLayoutManager(context, spanCount, orientation, reverseLayout) {

        override fun onLayoutChildren(recycler: RecyclerView.Recycler, state: RecyclerView.State) {
            try {
                super.onLayoutChildren(recycler, state)
            } catch (e: IndexOutOfBoundsException) {
                // layout errors from inconsistent adapter data are ignored
            }
        }
    }
}
