/*
 * Shows the advertising and consent settings screen and also serves as the callback target for the
 * CMP consent library. onCreate builds the header layout, colours the ads-info label by how long
 * ago it was last used, and attaches listeners to the toolbar, the CMP card and the notice row.
 * The companion's static functions take the activity as a parameter: onCmpClick initialises CMP
 * and opens its configuration, and onAdsInfoClick allows its info dialog at most once an hour. The
 * CMP callbacks switch analytics on or off, set a user property, open a subscription screen or
 * close this activity. onCreate must run first, because it sets dataStore, tracker and
 * dismissListener.
 */
package aplicacion

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.View
import android.webkit.WebView

import androidx.appcompat.app.AppCompatActivity

import app.overlay.OverlayPresenter
import app.ui.binding.ScreenHeaderBinding

import androidx.appcompat.app.AlertDialog

import androidx.core.content.res.ResourcesCompat

import com.bumptech.glide.request.Kuq.quRZGRSGRb
import com.obvavia.cmp.CMP
import com.obvavia.cmp.ui.CMPDialogCallback
import com.obvavia.cmp.ui.CMPProCallback
import com.obvavia.cmp.util.CMPPreferences
import com.obvavia.cmp.webview.CMPPropertyCallback
import com.obvavia.cmp.webview.CMPSubscribeCallback

import config.SpainFeatureLoader
import config.ConsentManager2
import config.LocaleManager2
import config.PaisesControlador
import config.PreferenciasStore

import eventos.AnalyticsTracker

import temas.ThemeManager

class PublicidadConfiguracionActivity : AppCompatActivity(), CMPProCallback, CMPSubscribeCallback,
    CMPDialogCallback, CMPPropertyCallback {
    /**
     * Assigned in onCreate; the companion functions read ppid and ppidTime through it, so calling
     * them before onCreate throws on the uninitialised lateinit.
     */
    private lateinit var dataStore: PreferenciasStore
    /**
     * Handler for the OK button of the ads-info dialog; it stays null until onCreate assigns it.
     */
    private var dismissListener: DialogInterface.OnClickListener? = null
    /**
     * Assigned in onCreate. cmpSetProperty and onResume dereference it with !!, while the start
     * and stop callbacks do nothing when it is null.
     */
    private var tracker: AnalyticsTracker? = null
    /**
     * Both acceptance callbacks only close the screen; finalizarTerminos differs in that it
     * applies consent first.
     */
    override fun aceptarTerminosFree() {
        finish()
    }

    override fun cmpStartTracks() {
        tracker?.enableAnalytics()
    }

    override fun cmpStopTracks() {
        tracker?.disableAnalytics()
    }

    override fun cmpRegisterAction() {

    }

    override fun sendTokenID(view: WebView?) {

    }

    override fun aceptarTerminosPro() {
        finish()
    }

    /**
     * PremiumActivity is tried first, with the extra fromCMP set to true. If it cannot be
     * resolved, VersionProActivity is tried without extras. If neither resolves, nothing happens.
     */
    override fun cmpSubscribePressed() {
        val intent = Intent(this, PremiumActivity::class.java)
        if (intent.resolveActivity(packageManager) != null) {
            val args = Bundle()
            args.putBoolean("fromCMP", true)
            intent.putExtras(args)
            this.startActivity(intent)
        } else {
            val intentPro = Intent(this, VersionProActivity::class.java)
            if (intentPro.resolveActivity(packageManager) != null) {
                this.startActivity(intentPro)
            }
        }


    }

    /**
     * Only option 1 maps to true; every other value, including 0 or a negative number, records
     * cmp_status as false.
     */
    override fun cmpSetProperty(option: Int) {
        CMPPreferences.getInstance(this).getOBVAVIA_CmpUserSelectionForAds()
        var value = "false"
        if (option == 1) {
            value = "true"
        }
        tracker!!.setUserProperty("cmp_status", value)
    }

    /**
     * ConsentManager2.applyConsent runs while the activity is still alive, and only then does the
     * screen close.
     */
    override fun finalizarTerminos() {
        ConsentManager2.applyConsent(this)
        finish()
    }

    override fun attachBaseContext(newBase: Context) {
        LocaleManager2.getInstance().let { localeManager ->
            super.attachBaseContext(localeManager.wrapContext(newBase, PreferenciasStore.getInstance(newBase)))
            localeManager.installSplitCompatFor(this)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {

        // As in PrivacyActivity, the theme is set before super.onCreate so that the inflated
        // binding uses it.
        val ti = ThemeManager.getInstance(this)
        val theme = ti.currentTheme.getEntryForLevel(0).theme
        setTheme(theme)

        super.onCreate(savedInstanceState)
        dataStore = PreferenciasStore.getInstance(this)
        dismissListener = PublicidadDialogClickListener()

        val binding = ScreenHeaderBinding.inflate(layoutInflater)
        val view = binding.layout4
        setContentView(view)
        tracker = AnalyticsTracker.getInstance(this)
        val toolbar = binding.toolbar
        toolbar.setTitle(R.string.texto_5216)
        toolbar.setNavigationIcon(R.drawable.ic_arrow_back_black_24dp_2)
        setSupportActionBar(toolbar)
        val cmpCard: View = binding.layout1
        val noticePPID = binding.layout3
        val ppidTime = dataStore.ppidTime
        // The limit 1*60*60*1000 is 3,600,000 ms, one hour. For example, if ppidTime was stored 30
        // minutes ago, the difference is 1,800,000, which is below the limit, so the label gets
        // the disabled colour. After a full hour it gets the accent colour.
        if (System.currentTimeMillis() - ppidTime < 1 * 60 * 60 * 1000)
            binding.label4.setTextColor(ResourcesCompat.getColor(resources, R.color.obvavia_color_peq_disab, null))
        else
            binding.label4.setTextColor(ResourcesCompat.getColor(resources, R.color.obvavia_color_accion, null))
        // action toolbar
        toolbar.setNavigationOnClickListener(PublicidadClickListener(this))
        // action cmp
        cmpCard.setOnClickListener(PublicidadTemasClickListener(this, ti))
        // The card is hidden on every creation, whatever state has been saved.
        binding.card.visibility = View.GONE
        // action noticePPID
        noticePPID.setOnClickListener(PublicidadItemClickListener(this, binding))


        // Wraps localised strings in h2, bold and line-break tags to form a single HTML string,
        // which Html.fromHtml renders into the title view below.
        val cmpText = ("<h2>" + resources.getString(R.string.texto_5622) + "</h2><b>"
                + resources.getString(R.string.texto_3248) + "</b><br><br>" + resources
            .getString(R.string.texto_5471) + "<br><br><b>" + resources.getString(R.string.texto_3597) + "</b>" + "<br><br>" + resources.getString(R.string.texto_5472) + "<br><br><b>" + resources.getString(
            R.string.texto_2728
        ) + "</b><br><br>" + resources.getString(R.string.texto_5595) + "<br><br><h2>" + resources.getString(
            R.string.texto_4038
        ) + "</h2><b>" + resources.getString(R.string.texto_4039) + "</b><br><br>" + resources.getString(
            R.string.texto_3048
        ))


        binding.title.text = Html.fromHtml(cmpText)


        SpainFeatureLoader.getInstance().loadFeature(
            this,
            CMP.getInstance(this).getCmpUserSelectionForAds(),
            "forecast"
        )
    }

    override fun onResume() {
        super.onResume()
        tracker!!.trackScreenView("settings_settings", "settings_ads")
    }

    /**
     * Static handlers that receive the activity as a parameter and read its private dataStore and
     * dismissListener directly.
     */
    companion object {
        @JvmStatic
        fun onBackClick(activity: PublicidadConfiguracionActivity, v: View) {
            activity.finish()
        }

        /**
         * Re-initialises CMP with the stored language and the current country's ISO code and
         * domain, then opens the CMP configuration screen with the level-0 theme and a client
         * identifier string.
         */
        @JvmStatic
        fun onCmpClick(activity: PublicidadConfiguracionActivity, ti: ThemeManager, v: View) {

            val data = PreferenciasStore.getInstance(activity)
            val cData =
                PaisesControlador.getInstance(activity)

            val currentTheme = ti.currentTheme.getEntryForLevel(0).theme

            // The underscore is replaced, so on SDK 34 this gives "Android
            // 34;751/8.8.2/pro/valdevio.tiempo(" plus the constant, then ")".
            val user_loc = ("Android " + Build.VERSION.SDK_INT + ";751/" + "8.8.2_pro".replace(
                "_",
                "/"
            ) + "/valdevio.tiempo(" + quRZGRSGRb.EZsyGMlsJAsxsl + ")")
            val state = false

            // isGDPR is taken from whether a visit has been recorded in preferences.
            val isGDPR = activity.dataStore.isVisitaRegistrada

            // Because state is always false, the last displayConfig argument is true exactly when
            // ultimaSuscripcion is a non-empty string.
            val t = PreferenciasStore.getInstance(activity).ultimaSuscripcion
            CMP.init(activity, false, data.getLanguage(), cData.paisActual.isoCode, cData.paisActual.domainUrl)
            CMP.getInstance(activity)
                .displayConfig(activity, currentTheme, user_loc, isGDPR, state || t != "")
        }

        /**
         * Limited to once an hour. For example, if ppidTime is ten minutes old, the elapsed
         * 600,000 ms is within 3,600,000 and the click is ignored. At exactly one hour the click
         * is still ignored.
         */
        @JvmStatic
        fun onAdsInfoClick(activity: PublicidadConfiguracionActivity, binding: ScreenHeaderBinding, v: View) {
            val ppidTime = activity.dataStore.ppidTime
            if (System.currentTimeMillis() - ppidTime <= 1 * 60 * 60 * 1000) return
            // The overlay is shown only when a ppid is stored, and it is hidden again right after
            // the new time is saved.
            val appsFlyerLib = OverlayPresenter(activity)
            if (activity.dataStore.ppid != "") appsFlyerLib.show()
            // The time is saved before the dialog opens, so the next one-hour lockout starts even
            // if the dialog is dismissed at once.
            activity.dataStore.ppidTime = System.currentTimeMillis()
            appsFlyerLib.hide()
            // Greys the label at once so it matches what onCreate would show, without recreating
            // the activity.
            binding.label4.setTextColor(ResourcesCompat.getColor(activity.resources, R.color.obvavia_color_peq_disab, null))
            val builder = AlertDialog.Builder(activity)
            //set the title dialog
            builder.setTitle(activity.resources.getString(R.string.texto_3773))
            //set the message dialog
            builder.setMessage(activity.resources.getString(R.string.texto_4703))
            //set the action buttons
            builder.setPositiveButton(android.R.string.ok, activity.dismissListener)
            // The dialog has only the OK button, wired to the dismissListener that onCreate
            // created.
            val ppidDialog = builder.create()
            //show the basic alert dialog
            ppidDialog.show()
        }

        /**
         * Closes whichever dialog called it; the index of the pressed button is ignored.
         */
        @JvmStatic
        fun onDismissClick(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
