/*
 * Base activity that wraps the context in the stored locale before attaching it and installs split
 * support right after. On creation it can force night mode and passes the ad consent choice to
 * SpainFeatureLoader for "forecast".
 */
package aplicacion

import android.content.Context
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.obvavia.cmp.CMP
import config.LocaleManager2
import config.PreferenciasStore
import config.SpainFeatureLoader

abstract class BaseActivity : AppCompatActivity() {

    override fun attachBaseContext(newBase: Context) {
        val manager = LocaleManager2.getInstance()
        val prefs = PreferenciasStore.getInstance(newBase)
        // The wrap must happen before super so every resource lookup uses the chosen locale.
        super.attachBaseContext(manager.wrapContext(newBase, prefs))
        manager.installSplitCompatFor(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val prefs = PreferenciasStore.getInstance(this)
        if (prefs.getCustomNightMode()) {
            // 2 is AppCompatDelegate.MODE_NIGHT_YES, applied to this activity only.
            delegate.setLocalNightMode(2)
        }
        CMP.getInstance(this).getCmpUserSelectionForAds().let { consent ->
            SpainFeatureLoader.getInstance().loadFeature(this, consent, "forecast")
        }
    }
}
