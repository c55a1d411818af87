/*
 * Hosts the feedback flow in one fragment container, switching between a SettingsFragment list of
 * options and a FeedbackFragment form by replacing whichever fragment sits under listTag or
 * detailTag. readIntentExtras sets fromOthers, caller and origin before the first fragment is
 * chosen, and caller is later passed to each new form and used as the tracked screen name.
 * submitFeedback requires an hour to pass since the stored feedback time before it opens the form.
 * onBackPressed chooses between leaving, returning to the list, confirming the loss of typed data
 * and stepping back inside the list. Network requests tagged for feedback and location are
 * cancelled whenever the activity pauses.
 */
package aplicacion

import android.annotation.SuppressLint
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.InputMethodManager
import androidx.appcompat.app.AppCompatActivity
import com.google.android.material.textfield.TextInputEditText
import com.obvavia.cmp.CMP
import config.LocaleManager2
import config.PreferenciasStore
import config.SpainFeatureLoader
import app.ui.binding.ToolbarProgressBinding
import androidx.appcompat.app.AlertDialog
import app.strings.KMDpcBwWJyeXB
import eventos.AnalyticsTracker
import app.feedback.FeedbackFragment
import app.feedback.SettingsFragment
import requests.RequestTag
import requests.VolleyManager
import androidx.activity.result.ActivityResult
import temas.ThemeManager
import utiles.ActivityResultHelper

/** Pantalla de envio de comentarios. */
class FeedbackActivity : AppCompatActivity(), ActivityResultHelper.ResultCallback {
    /**
     * Set only when the list fragment is created here; it stays null after a restore that finds a
     * detail fragment, so onResult and the list branch of onBackPressed then do nothing.
     */
    private var formFragment: SettingsFragment? = null
    /**
     * Assigned only when onCreate finds a detail fragment that is already added.
     */
    private var detailFragment: FeedbackFragment? = null
    private lateinit var binding: ToolbarProgressBinding
    private var faqOption = false
    private var configOption = false
    /**
     * Tags under which the list and the form are placed and later looked up with
     * findFragmentByTag.
     */
    private val listTag: String = "tag_lista"
    private val detailTag: String = "tag_detalle"
    /**
     * True when the launching intent carried toOthers, as FAQActivity's feedback item does; back
     * then goes straight to the dispatcher.
     */
    var fromOthers = false
        private set
    /**
     * Empty unless the caller extra is given; it is passed to every FeedbackFragment and used as
     * the analytics screen name.
     */
    private var caller: String = ""

    /**
     * An uppercase label derived from the origin extra; it stays empty for an unknown or missing
     * origin.
     */
    var origin: String = ""
        private set
    /**
     * Created in onCreate with this activity as its ResultCallback, so results come back through
     * onResult.
     */
    private lateinit var resultDelegate: ActivityResultHelper

    /** Lee los parametros recibidos por intent. */
    private fun readIntentExtras() {
        val returnIntent = Intent()
        returnIntent.putExtras(Bundle())
        val extras = getIntent().getExtras()
        if (extras != null) {
            // Missing boolean extras read as false, and a missing caller reads as an empty string.
            faqOption = extras.getBoolean("faqoption")
            configOption = extras.getBoolean("configoption")
            fromOthers = extras.getBoolean("toOthers")
            caller = extras.getString("caller", "").toString()
            val orig = extras.getString("origin")
            if (orig != null) {
                // asistente maps to ASISTENTE, valoracion to VALORACION and the value of
                // KMDpcBwWJyeXB.TIyZFe to FAQ; any other string leaves origin as it was.
                when (orig) {
                    KMDpcBwWJyeXB.TIyZFe -> origin = "FAQ"
                    "asistente" -> origin = "ASISTENTE"
                    "valoracion" -> origin = "VALORACION"
                }
            }
        }
    }

    /** Oculta el teclado del campo del formulario que tenga el foco. */
    private fun hideKeyboard(feedbackFragment: FeedbackFragment) {
        // The window's soft input state is set to always hidden first. The keyboard is then
        // dismissed through whichever of overlay or divider holds focus; if neither does, only the
        // window mode changes.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        if (feedbackFragment.requireBinding().overlay.hasFocus()) {
            feedbackFragment.requireBinding().overlay?.let { it.clearFocus() }
            val inputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
            inputMethodManager?.hideSoftInputFromWindow(
                feedbackFragment.requireBinding().overlay.getWindowToken(),
                InputMethodManager.HIDE_IMPLICIT_ONLY
            )
        } else if (feedbackFragment.requireBinding().divider.hasFocus()) {
            feedbackFragment.requireBinding().divider?.let { it.clearFocus() }
            val inputMethodManager =
                getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager?
            inputMethodManager?.hideSoftInputFromWindow(
                feedbackFragment.requireBinding().divider.getWindowToken(),
                InputMethodManager.HIDE_IMPLICIT_ONLY
            )
        }
    }

    /** Muestra el fragmento de detalle o el de listado. */
    fun showFragment(detailView: Boolean) {
        // Each call builds a fresh fragment rather than reusing one, and commitAllowingStateLoss
        // lets the swap run even after the state has been saved.
        if (detailView) {
            val fm = supportFragmentManager
            val transaction = fm.beginTransaction()
            val newfragment = FeedbackFragment()
            val bundle = Bundle()
            bundle.putString("caller", caller)
            newfragment.setArguments(bundle)
            transaction.replace(R.id.fragment_container, newfragment, detailTag).commitAllowingStateLoss()
        } else {
            // Create FormFragment
            val fm = supportFragmentManager
            val transaction = fm.beginTransaction()
            formFragment = SettingsFragment()
            transaction.replace(R.id.fragment_container, formFragment!!, listTag).commitAllowingStateLoss()
        }
    }

    /** Envia el feedback salvo que no haya pasado una hora desde el ultimo envio. */
    fun submitFeedback() {
        val preferencias = PreferenciasStore.getInstance(this)
        var tiempoFeedBack = preferencias.getFeedbackTime()
        tiempoFeedBack = System.currentTimeMillis() - tiempoFeedBack

        // Elapsed time since the stored feedback time is compared with one hour, 3,600,000 ms.
        // Inside that window a dialog shows the minutes still to wait, using integer division:
        // after 1,500,000 ms that is 60 - (1500 / 60) = 35. Outside the window the form is shown.
        if (tiempoFeedBack < 60 * 60 * 1000) {
            val min = 60

            val dialogBuilder = AlertDialog.Builder(this)
            val tiempo =
                String.format(resources.getString(R.string.tiempo_proximo_enviar), min - ((tiempoFeedBack / 1000) / min))
            dialogBuilder.setMessage(tiempo)
                .setNegativeButton(R.string.aceptar) { dialog, which -> onDismissClicked(dialog, which) }
            val alertDialog = dialogBuilder.create()
            alertDialog.show()
        } else {
            showFragment(true)
        }
    }

    /** Opened from another screen (toOthers), the form closes without going back to the list. */
    fun canCloseDirectly(): Boolean = fromOthers

    /** Leaves the form for the list of options. */
    fun closeForm(sent: Boolean) {
        showFragment(false)
    }

    /** Muestra el fragmento de detalle. */
    fun showDetailFragment() {
        val fm = supportFragmentManager
        val transaction = fm.beginTransaction()
        val newfragment = FeedbackFragment()
        val bundle = Bundle()
        bundle.putString("caller", caller)
        newfragment.setArguments(bundle)
        transaction.replace(R.id.fragment_container, newfragment, detailTag).commitAllowingStateLoss()
    }

    /** Oculta el indicador de carga. */
    fun hideLoading() {
        binding.progressBar.setVisibility(View.GONE)
    }

    @SuppressLint("MissingSuperCall")
    override fun onBackPressed() {
        // Branches are checked in order: opened from another screen, empty form, form with input,
        // list showing a sub-list, and otherwise the default back behaviour.
        val detailFragentVisible: FeedbackFragment? = supportFragmentManager.findFragmentByTag(detailTag) as FeedbackFragment?
        if (fromOthers) {
            // Opened from another screen, back is handed to the dispatcher without checking the
            // form or the list.
            onBackPressedDispatcher.onBackPressed()
        } else if (detailFragentVisible != null && detailFragentVisible.isAdded &&
            (detailFragentVisible.requireBinding().overlay as TextInputEditText).length() == 0 &&
            detailFragentVisible.requireBinding().flow.getReferencedIds().size <= 1 &&
            (detailFragentVisible.requireBinding().divider as TextInputEditText).length() == 0
        ) {
            // An empty form, meaning both text fields are empty and flow references at most one
            // view, returns to a new list fragment without asking; the keyboard is hidden first.
            hideKeyboard(detailFragentVisible)

            val fm = supportFragmentManager
            val transaction = fm.beginTransaction()
            formFragment = SettingsFragment()
            transaction.replace(R.id.fragment_container, formFragment!!, listTag).commitAllowingStateLoss()
        } else if (detailFragentVisible != null && detailFragentVisible.isAdded) {
            // A form with any input asks for confirmation: OK finishes the whole activity through
            // onExitClicked, and Cancel only dismisses the dialog.
            val builder =
                AlertDialog.Builder(detailFragentVisible.requireActivity(), R.style.AlertDialogCustom)
            builder.setMessage(resources.getString(R.string.se_perderan_datos))
                .setPositiveButton(android.R.string.ok) { dialog, which -> onExitClicked(detailFragentVisible, dialog, which) }
                .setNegativeButton(R.string.cancelar) { dialog, which -> onCancelClicked(dialog, which) }
                .setOnCancelListener { dialog -> onDialogCancelled(dialog) }
            builder.create().show()
        } else if (formFragment != null && formFragment!!.getListVisibility() == View.VISIBLE) {
            if (formFragment != null) {
                // While a sub-list is visible inside the SettingsFragment, back returns it to its
                // main options instead of closing the activity.
                formFragment!!.showMainOptions()
            }
        } else {
            super.onBackPressed()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        val themeManager = ThemeManager.getInstance(this)
        setTheme(themeManager.currentTheme.getEntryForLevel(0).theme)
        // The theme is set before super.onCreate so that the inflated views pick it up.
        super.onCreate(savedInstanceState)
        binding = ToolbarProgressBinding.inflate(layoutInflater)
        setContentView(binding.root)
        // Extras are read before the first fragment is placed, because caller is given to every
        // FeedbackFragment created later.
        readIntentExtras()
        resultDelegate = ActivityResultHelper(this)
        binding.toolbar.apply {
            setTitle(R.string.info_feedback)
            setNavigationIcon(R.drawable.ic_back)
            setSupportActionBar(this)
            // Toolbar navigation goes through onBackPressed, so it follows the same branches as
            // the system back key.
            setNavigationOnClickListener { onBackClicked(this@FeedbackActivity, it) }
        }

        // A detail fragment found under detailTag means the activity is being recreated with it
        // restored. The restored detail fragment is kept under the same tag, and formFragment
        // stays null.
        val existingFragment = supportFragmentManager.findFragmentByTag(detailTag) as FeedbackFragment?
        if (existingFragment != null && existingFragment.isAdded) {
            // FragmentDetail added
            val fm = supportFragmentManager
            val transaction = fm.beginTransaction()
            // The replace keeps the restored form findable by onBackPressed under detailTag.
            detailFragment = existingFragment
            transaction.replace(R.id.fragment_container, detailFragment!!, detailTag).commitAllowingStateLoss()
        } else {
            // Create FormFragment
            val fm = supportFragmentManager
            val transaction = fm.beginTransaction()
            // On a fresh start the list of options comes first; the form appears later only
            // through submitFeedback, showFragment or showDetailFragment.
            formFragment = SettingsFragment()
            transaction.replace(R.id.fragment_container, formFragment!!, listTag).commitAllowingStateLoss()
        }

        val spainFeatureLoader = SpainFeatureLoader.getInstance()
        spainFeatureLoader.loadFeature(this, CMP.getInstance(this).getCmpUserSelectionForAds(), "forecast")
    }

    override fun onPause() {
        super.onPause()
        // Cancelling by tag stops feedback and location requests, so Volley delivers no responses
        // for them once the screen is paused.
        val vM = VolleyManager.getInstance(this)
        vM.cancelAll(RequestTag.FEEDBACK)
        vM.cancelAll(RequestTag.REQUEST_LOCATION)
    }

    override fun onResume() {
        super.onResume()
        val analytics = AnalyticsTracker.getInstance(this)
        // No screen view is tracked when caller is empty or equals klara_klara.
        if (caller.isNotEmpty() && caller != "klara_klara") {
            analytics.trackScreenView(caller, "feedback")
        }
    }

    override fun onResult(activityResult: ActivityResult, requestCode: Int) {
        // Results from ActivityResultHelper go only to the list fragment; with formFragment null,
        // the result is dropped.
        formFragment?.onActivityResult(
            requestCode,
            activityResult.resultCode,
            activityResult.data
        )
    }

    protected override fun attachBaseContext(newBase: Context) {
        // The same locale wrapping as FAQActivity: the stored preferences decide the language
        // before the base context is attached.
        val localeManager = LocaleManager2.getInstance()
        super.attachBaseContext(localeManager.wrapContext(newBase, PreferenciasStore.getInstance(newBase)))
        localeManager.installSplitCompatFor(this)
    }

    companion object {
        /**
         * Handlers used by the toolbar and dialog lambdas; onExitClicked cancels the dialog and
         * then finishes the fragment's activity, which is this activity.
         */
        @JvmStatic
        private fun onBackClicked(activity: FeedbackActivity, view: View) {
            activity.onBackPressed()
        }

        @JvmStatic
        private fun onExitClicked(detailFragment: FeedbackFragment, dialog: DialogInterface, which: Int) {
            dialog.cancel()
            detailFragment.requireActivity().finish()
        }

        private fun onDialogCancelled(dialog: DialogInterface) {

        }

        @JvmStatic
        private fun onDismissClicked(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }

        @JvmStatic
        private fun onCancelClicked(dialog: DialogInterface, which: Int) {
            dialog.dismiss()
        }
    }
}
