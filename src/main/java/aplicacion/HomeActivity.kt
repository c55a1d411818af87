/*
 * Builds the home screen: it inflates the feed layout, shows a two-column grid backed by
 * HomeAdapter, and opens the navigation drawer from the header icon while recording a secondary
 * view. attachBaseContext wraps the incoming context with the stored locale before any layout is
 * inflated. Permission results are passed on to the MenuNavegador fragment when that fragment
 * occupies its container, and the background-location flag is then re-read. The flag is only
 * checked against the system from Android Q onward, so on older versions it keeps its initial true
 * value.
 */
package aplicacion

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.core.view.GravityCompat
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.overlay.AdManager
import app.ui.binding.FeedScreenBinding
import com.obvavia.cmp.CMP
import config.LocaleManager2
import config.PreferenciasStore
import config.SpainFeatureLoader
import eventos.AnalyticsTracker
import home.HomeAdapter
import androidx.activity.result.ActivityResult
import utiles.ActivityResultHelper
import utiles.GridSpacingDecoration
import utiles.LocationPermissionHelper

class HomeActivity : AppCompatActivity(), ActivityResultHelper.ResultCallback {
    private lateinit var binding: FeedScreenBinding
    private lateinit var loader: AdManager
    private lateinit var eventsController: AnalyticsTracker
    private val permissionRequester = ActivityResultHelper(this)
    /**
     * Starts as true so that versions before Q count as granted, since background location is not
     * a separate permission there. On Q and later, onCreate replaces it with the real grant state.
     */
    private var backgroundLocationGranted = true

    override fun attachBaseContext(newBase: Context) {
        val manager = LocaleManager2.getInstance()
        super.attachBaseContext(manager.wrapContext(newBase, PreferenciasStore.getInstance(newBase)))
        // Runs after super.attachBaseContext, so the activity already holds the locale-wrapped
        // base context when split install support is set up.
        manager.installSplitCompatFor(this)
    }

    // Unregisters itself the first time it is notified.
    class OneShotObserver(private val adapter: HomeAdapter) : RecyclerView.AdapterDataObserver() {
        /**
         * Fires only for full data-set changes, because the range callbacks of AdapterDataObserver
         * do nothing by default. On that first call the observer removes itself, so it never runs
         * again.
         */
        override fun onChanged() {
            adapter.unregisterAdapterDataObserver(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = FeedScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)
        loader = AdManager(this, null, "")
        eventsController = AnalyticsTracker.getInstance(this)

        val adapter = HomeAdapter(this, permissionRequester, loader, binding.progressBar)
        // Registered before the adapter is attached to the list, so the first full change is
        // observed.
        adapter.registerAdapterDataObserver(OneShotObserver(adapter))
        binding.itemList.layoutManager = GridLayoutManager(this, 2)
        binding.itemList.adapter = adapter
        binding.itemList.clipToPadding = false
        // The dimension is converted to pixels and truncated to an int. The count check keeps a
        // second GridSpacingDecoration from stacking its spacing if this code runs again on the
        // same list.
        val spacing = resources.getDimension(R.dimen.feed_card_margin).toInt()
        if (binding.itemList.itemDecorationCount == 0) {
            binding.itemList.addItemDecoration(GridSpacingDecoration(spacing))
        }
        // With padding zeroed and clipToPadding off, the grid's outer gaps come only from the
        // decoration.
        binding.itemList.setPadding(0, 0, 0, 0)
        binding.iconImage.setOnClickListener { view -> onMenuClicked(this, view) }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            backgroundLocationGranted = LocationPermissionHelper.isPermissionGranted(this, Manifest.permission.ACCESS_BACKGROUND_LOCATION)
        }
        // Passes the stored ads consent selection and the "home" screen tag to the feature loader.
        SpainFeatureLoader.getInstance().loadFeature(this, CMP.getInstance(this).getCmpUserSelectionForAds(), "home")
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // The fragment is forwarded only when the container holds a MenuNavegador; any other
        // fragment, or none, is skipped. Only the request code and the grant results are passed
        // on.
        val fragment = supportFragmentManager.findFragmentById(R.id.menuNavegador)
        val temp = if (fragment is MenuNavegador) fragment else null
        temp?.onRequestPermissionsResult(requestCode, grantResults)
        refreshBackgroundLocationState()
    }

    override fun onResult(activityResult: ActivityResult, resultCode: Int) {
    }

    private fun refreshBackgroundLocationState() {
        // Queries the system only while the flag is false. Once it becomes true it is not checked
        // again.
        if (!backgroundLocationGranted) {
            backgroundLocationGranted = LocationPermissionHelper.isPermissionGranted(
                this,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            )
        }
    }

    companion object {
        fun onMenuClicked(activity: HomeActivity, view: View) {
            openMenuAndTrack(activity, view)
        }

        /**
         * Lives inside the class, so it can reach the private binding and eventsController. Both
         * are set in onCreate, so this must not run before onCreate.
         */
        private fun openMenuAndTrack(activity: HomeActivity, view: View) {
            activity.binding.drawerLayout.openDrawer(GravityCompat.START)
            activity.eventsController.trackSecondaryView("home_home", "menu")
        }
    }
}
