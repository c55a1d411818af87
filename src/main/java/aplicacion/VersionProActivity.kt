/*
 * Shows the PRO version card and opens its Play Store listing on request. The activity wraps its
 * context in the user's stored locale before anything is created. In onCreate it applies the
 * current theme before super. It then inflates the binding, wires the toolbar and divider
 * listeners, tints the status bar and loads a feature using the CMP ad consent. Each resume logs a
 * screen view.
 */
package aplicacion

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import app.ui.binding.CardDetailBinding
import com.android.vending.licensing.strings.PeaIhMib
import com.obvavia.cmp.CMP
import config.LocaleManager2
import config.PreferenciasStore
import config.SpainFeatureLoader
import eventos.AnalyticsTracker
import temas.ThemeManager
import utiles.Util

/**
 * Clase VersionProActivity
 * Actividad VersionProActivity que muestra la información de la versión PRO.
 */
class VersionProActivity : AppCompatActivity() {

    private lateinit var binding: CardDetailBinding

    companion object {

        /**
         * These static entry points let the external listener classes forward clicks to the
         * private helpers below.
         */
        @JvmStatic fun onUpgradeClick(view: VersionProActivity, v: View) {
            this.openPlayStore(view, v)
        }

        @JvmStatic fun onCloseClick(view: VersionProActivity, v: View) {
            this.closeActivity(view, v)
        }

        /**
         * Cierra la actividad.
         */
        private fun closeActivity(view: VersionProActivity, v: View) {
            view.finish()
        }

        /**
         * Abre la ficha de la versión Pro en la Play Store.
         */
        private fun openPlayStore(view: VersionProActivity, v: View) {
            val appPackageName = "valdevio.tiempo"
            // The referrer value is already percent-encoded, so its inner = and & stay inside the
            // single referrer query parameter.
            val referrer = "utm_source%3Dappfree%26utm_medium%3Dpro_activity"
            val uri = Uri.parse("https://play.google.com/store/apps/details?id=$appPackageName&referrer=$referrer")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            // If no app can handle the view intent, the click does nothing instead of throwing.
            if (intent.resolveActivity(view.packageManager) != null) view.startActivity(intent)
        }
    }

    override fun attachBaseContext(newBase: Context) {
        val localeManager = LocaleManager2.getInstance()
        val store = PreferenciasStore.getInstance(newBase)
        // The locale must be applied to the context passed to super, or resources load in the
        // default locale. Split install support is added only after the base context exists.
        super.attachBaseContext(localeManager.wrapContext(newBase, store))
        localeManager.installSplitCompatFor(this)
    }

    override fun onCreate(savedInstancesState: Bundle?) {
        // The theme is set before super.onCreate so the window and views inflated later pick it
        // up.
        setTheme(ThemeManager.getInstance(this@VersionProActivity).currentTheme.getEntryForLevel(0).theme)
        super.onCreate(savedInstancesState)

        this.binding = CardDetailBinding.inflate(this.layoutInflater)
        this.setContentView(this.binding.container)
        this.setSupportActionBar(this.binding.toolbar)
        this.binding.toolbar.setNavigationOnClickListener(VersionProClickListener(this))

        val startColor = Color.parseColor("#10222222")
        val endColor = Color.parseColor("#4c4c4e")

        // The status bar takes a fixed blend of the two colours, at ratio 0.8, not a theme value.
        val colorResult = Util.blendColors(startColor, endColor, 0.8F)
        this.window.statusBarColor = colorResult

        this.binding.divider.setOnClickListener(VersionProUpgradeClickListener(this))

        // Feature loading receives the user's current CMP selection for ads, so consent is read on
        // each creation.
        SpainFeatureLoader.getInstance().loadFeature(
            this@VersionProActivity,
            CMP.getInstance(this@VersionProActivity).getCmpUserSelectionForAds(),
            "forecast"
        )
    }

    override fun onResume() {
        super.onResume()
        val tracker = AnalyticsTracker.getInstance(this@VersionProActivity)
        // Tracking runs in onResume, so returning to this screen logs the view again.
        tracker.trackScreenView(PeaIhMib.eZicJITd, "version_pro")
    }
}
