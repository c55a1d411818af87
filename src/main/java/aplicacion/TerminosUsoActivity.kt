/*
 * Shows a terms-of-use screen whose buttons open the privacy, about-us and legal activities, or
 * the terms url in a browser. The theme is set before super.onCreate, and attachBaseContext wraps
 * the base context for locale. The contentGroup extra is stored in onCreate and reported with each
 * screen view in onResume. As a CMPProCallback, the activity turns analytics on or off when the
 * consent platform starts or stops tracking, and it ignores register actions.
 */
package aplicacion

import valdevio.tiempo.R
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import com.obvavia.cmp.CMP
import com.obvavia.cmp.ui.CMPProCallback
import config.LocaleManager2
import config.PreferenciasStore
import config.SpainFeatureLoader
import app.ui.binding.SettingsScreenBinding
import eventos.AnalyticsTracker
import temas.ThemeManager

class TerminosUsoActivity: AppCompatActivity(), CMPProCallback {
    /**
     * Stays empty when the activity is started without extras, and the screen view is then tracked
     * with an empty group.
     */
    private var contentGroup: String = ""
    private var analytics: AnalyticsTracker? = null

    override fun cmpRegisterAction() {
    }

    /**
     * The safe call means a callback that arrives before onCreate assigns analytics does nothing.
     */
    override fun cmpStartTracks() {
        analytics?.enableAnalytics()
    }

    override fun cmpStopTracks() {
        analytics?.disableAnalytics()
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        val tm = ThemeManager.getInstance(this)
        setTheme(tm.currentTheme.getEntryForLevel(0).theme)

        super.onCreate(savedInstanceState)
        val binding = SettingsScreenBinding.inflate(layoutInflater)
        setContentView(binding.root)

        val extras = intent.extras
        if (extras != null) {
            // If extras exist but contain no "contentGroup", the !! throws and onCreate fails.
            contentGroup = extras.getString("contentGroup")!!
        }

        analytics = AnalyticsTracker.getInstance(this)

        binding.toolbar.setTitle(R.string.activity_terms_of_use)
        binding.toolbar.setNavigationIcon(R.drawable.ic_close)

        setSupportActionBar(binding.toolbar)

        binding.toolbar.setNavigationOnClickListener(View.OnClickListener { onCloseClicked(this, it) })
        binding.fourthButton.setOnClickListener(View.OnClickListener { onAboutClicked(this, it) })
        binding.secondButton.setOnClickListener(View.OnClickListener { onPrivacyClicked(this, it) })
        binding.thirdButton.setOnClickListener(View.OnClickListener { onLegalClicked(this, it) })
        binding.actionButton.setOnClickListener(View.OnClickListener { onExternalLinkClicked(this, it) })
        // Only the second, third, fourth and action buttons are used on this screen; the first one
        // is hidden.
        binding.firstButton.setVisibility(View.GONE)

        SpainFeatureLoader.getInstance().loadFeature(this, CMP.getInstance(this).getCmpUserSelectionForAds(), "forecast")
    }

    override fun onResume() {
        super.onResume()
        // analytics is assigned in onCreate, which always runs before onResume, so the !! does not
        // throw here.
        analytics!!.trackScreenView(contentGroup, "terms_use")
    }

    override fun attachBaseContext(newBase: Context) {
        val mgr = LocaleManager2.getInstance()
        val prefs = PreferenciasStore.getInstance(newBase)
        val wrapped = mgr.wrapContext(newBase, prefs)
        super.attachBaseContext(wrapped)
        mgr.installSplitCompatFor(this)
    }

    companion object {

        @JvmStatic
        fun onPrivacyClicked(activity: TerminosUsoActivity, view: View) {
            activity.startActivity(
                    Intent(
                            activity,
                            PrivacyActivity::class.java
                    )
            )
        }

        @JvmStatic
        fun onAboutClicked(activity: TerminosUsoActivity, view: View) {
            activity.startActivity(
                    Intent(
                            activity,
                            AboutUsActivity::class.java
                    )
            )
        }

        @JvmStatic
        fun onLegalClicked(activity: TerminosUsoActivity, view: View) {
            activity.startActivity(
                    Intent(
                            activity,
                            LegalActivity::class.java
                    )
            )
        }

        @JvmStatic
        fun onExternalLinkClicked(activity: TerminosUsoActivity, view: View) {
            val url = activity.getString(R.string.url_terms_use)
            // The terms url comes from a string resource and is opened by whichever app handles
            // ACTION_VIEW.
            activity.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)))
        }

        @JvmStatic
        fun onCloseClicked(activity: TerminosUsoActivity, view: View) {
            // Finishing returns the user to the previous screen in the back stack.
            activity.finish()
        }
    }
}
