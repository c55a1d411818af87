/*
 * Runs the place search screen. The user types a place name, speaks it, or uses the device
 * location; SearchManager looks up matches, the chosen Localidad gets a forecast, it is stored in
 * the catalogue, and its MeteoID goes back to the host activity. Typed text is debounced by a
 * Timer before searchByText runs, search results return through notifyResults, and forecast
 * completion returns through onResult. Shared state ties these paths together: localidades holds
 * the last result list, selectedLocalidad holds the pick whose forecast is pending, and searching
 * marks that the first result should be taken automatically. A "locality not found" feedback form
 * passes its values to TiempoActivity and is sent with Util.sendFeedback.
 */
package aplicacion

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.drawable.Drawable
import android.location.Location
import android.os.Bundle
import android.speech.tts.TextToSpeech
import android.text.Editable
import android.text.TextWatcher
import android.util.Patterns
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.Toast
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import com.google.android.material.materialswitch.MaterialSwitch
import com.obvavia.datoskit.pred.api.PredResponse
import com.obvavia.datoskit.retrofit.RetrofitTags
import config.CountryConfig
import config.PaisesControlador
import config.PreferenciasStore
import app.ui.binding.FormScreenBinding
import eventos.EventConfig
import eventos.AnalyticsTracker
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import localidad.CatalogoLocalidades
import localidad.Localidad
import localidad.Locality
import localidad.MeteoID
import app.location.LocationResolver
import prediccion.ForecastCallback
import prediccion.ForecastController
import search.CallbackManager
import search.SearchManager
import utiles.BaseViewModelSpeech
import utiles.LocationFetcher
import utiles.LocationPermissionHelper
import utiles.Util
import app.wear.WearSyncManager
import java.util.Collections
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import kotlin.properties.Delegates
import valdevio.tiempo.BuscadorActivity
import valdevio.tiempo.InicialActivity

/**
 * Serves as its own list click listener, forecast callback and search-result callback, so `this`
 * is what gets passed to the adapter view, ForecastController and SearchManager.
 */
class BuscadorFragment : Fragment(), AdapterView.OnItemClickListener,
    ForecastCallback, CallbackManager {

    /**
     * Assigned in onCreateView, so any access before the view exists throws.
     */
    lateinit var binding: FormScreenBinding
    private var adapter: ResultadosAdapter? = null
    /**
     * Holds the last non-empty result list from notifyResults, with the same order as the adapter
     * rows; onItemClick, onEditorAction and localidadAt index into it, and empty or failed
     * searches clear it.
     */
    private var localidades: ArrayList<Localidad>? = null
    private var dialog: Dialog? = null
    lateinit var dataStore: PreferenciasStore
    /**
     * Set by requestMainLocation so that the next non-empty result list is picked automatically
     * through showLocalidadResults; it is reset in onResume and whenever a search ends empty or
     * with an error.
     */
    private var searching = false
    private var forecastController: ForecastController? = null
    private var catalogo: CatalogoLocalidades? = null
    /**
     * Holds the Locality whose forecast is being fetched with this fragment as the callback;
     * onResult reads it to store the place and then sets it back to null.
     */
    private var selectedLocalidad: Locality? = null
    /**
     * The debounce timer is replaced on every afterTextChanged, and onTextChanged cancels the
     * previous one, so only the newest scheduled task can fire.
     */
    private var timer: Timer? = null
    var hostActivity: AppCompatActivity? = null
    private var pais: CountryConfig? = null
    private lateinit var paisesControlador: PaisesControlador
    private lateinit var eventsController: AnalyticsTracker
    /**
     * Minimum text length before a debounced search fires; onCreate lowers it to 1 for some
     * languages.
     */
    var searchLimit = 3
    /**
     * Search text captured when the missing-locality form opens; it becomes part of the feedback
     * subject.
     */
    private var ultimaBusqueda: String = ""
    var locationSearchHelper: SearchManager? = null
    private val viewModel: BaseViewModelSpeech by viewModels()
    private var feedbackEnviado by Delegates.observable(false) { _, _, _ -> }

    /**
     * Registered in a field initializer because AndroidX requires result launchers to be
     * registered before the fragment is created; the viewModel receives this launcher in
     * inicializar.
     */
    private val speechLauncher: ActivityResultLauncher<Intent> =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
            handleSpeechResult(result)
        }

    /**
     * Lazy, so the engine is built on first use in inicializar, after onAttach has set
     * hostActivity, which the constructor call needs.
     */
    private val textToSpeech: TextToSpeech by lazy { createTextToSpeech() }

    /**
     * Results of the intent-sender request go to handleLocationPermissionResult; the launcher is
     * public so other code can start it.
     */
    val locationPermissionLauncher: ActivityResultLauncher<IntentSenderRequest> =
        registerForActivityResult(ActivityResultContracts.StartIntentSenderForResult()) { result ->
            handleLocationPermissionResult(result)
        }

    // region Ciclo de vida
    // Métodos estándar de Android Fragment: asociación, creación, vistas, pausa y parada.
    override fun onAttach(context: Context) {
        // hostActivity becomes null when the host is not an AppCompatActivity, and every later
        // host check then falls through.
        super.onAttach(context)
        hostActivity = activity as? AppCompatActivity
        // The search helper is given this fragment as its callback, so its results arrive in
        // notifyResults.
        locationSearchHelper = SearchManager(this, context)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        catalogo = CatalogoLocalidades.getInstance(requireContext())
        forecastController = ForecastController.getInstance(requireContext())
        dataStore = PreferenciasStore.getInstance(requireContext())
        // Relies on onAttach having run first; a null hostActivity makes this cast throw.
        eventsController = AnalyticsTracker.getInstance(hostActivity as Activity)

        // The current country is read once here and is later used only for the title text.
        pais = PaisesControlador.getInstance(requireContext()).getPaisActual()
        paisesControlador = PaisesControlador.getInstance(requireContext())

        eventsController.trackScreenView("initial", "searcher_initial")

        // Prefix match on the stored language code: for example "ja-JP" or "ko" lowers searchLimit
        // to 1, so a single character starts a search, while "es" keeps the default of 3.
        val lang = dataStore.getLanguage()
        if (lang.startsWith("ja") || lang.startsWith("ko") || lang.startsWith("hi") ||
            lang.startsWith("bn") || lang.startsWith("my")) {
            searchLimit = 1
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflated without a parent container; the returned root becomes the fragment view.
        binding = FormScreenBinding.inflate(inflater)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        inicializar()
    }

    override fun onResume() {
        super.onResume()
        // Clears any pending auto-select, so results that arrive after returning to the screen are
        // listed and not opened.
        searching = false
    }

    override fun onPause() {
        // Reverses the busy state used throughout: tbmenu visible with the edittext1 start icon at
        // alpha 0 means a lookup is running, while tbmenu gone with the icon at alpha 255 means
        // idle.
        binding.tbmenu.visibility = View.GONE
        (binding.edittext1.startIconDrawable as Drawable).alpha = 255
        super.onPause()
    }

    override fun onStop() {
        super.onStop()
        // Cancels the dialog so it does not outlive the visible fragment.
        dismissDialogIfShowing()
    }
    // endregion

    // region Binding e inicialización de vistas / listeners
    // Responsable de conectar vistas con lógica y cablear todos los listeners de UI.
    private fun inicializar() {
        // Reading textToSpeech here triggers its lazy creation, and the speech launcher is shared
        // with the view model, which starts recognition later.
        viewModel.initial(textToSpeech, speechLauncher)

        val ctx = requireContext()
        adapter = ResultadosAdapter(ctx, 0, 2131558760)

        binding.tbookmark.adapter = adapter

        // The search field's watcher drives the debounced text search and swaps the clear and
        // microphone icons.
        binding.pw2.addTextChangedListener(createSearchTextWatcher())

        // Hint text is chosen by the remote-config style value: 0 selects one string and any other
        // value selects the alternative.
        if (EventConfig.getInstance().getHintVariable() == 0L) {
            binding.pw2.hint = resources.getString(2131951970)
        } else {
            binding.pw2.hint = resources.getString(2131951971)
        }

        // Each form field gets its own watcher instance, but every instance checks all four
        // fields, so typing in any one of them re-evaluates the submit button.
        binding.settingsfrm.emailInput.addTextChangedListener(createFormTextWatcher())
        binding.settingsfrm.inputField.addTextChangedListener(createFormTextWatcher())
        binding.settingsfrm.notesInput.addTextChangedListener(createFormTextWatcher())
        binding.settingsfrm.dropdown.addTextChangedListener(createFormTextWatcher())

        // Shows the busy state while the first location or manual lookup below runs.
        binding.tbmenu.visibility = View.VISIBLE
        (binding.edittext1.startIconDrawable as Drawable).alpha = 0

        // In the widget master configuration, icloud1 is hidden with INVISIBLE, which keeps its
        // layout space.
        if (hostActivity is WidgetMasterConfigurationActivity) {
            binding.icloud1.visibility = View.INVISIBLE
        }

        if (hostActivity is TiempoActivity) {
            if (!dataStore.isStep2Analytics()) {
                // The analytics step flag is written off the main thread; the launched coroutine
                // is not awaited.
                CoroutineScope(Dispatchers.IO).launch {
                    dataStore.setStep2Analytics(true)
                }
            }

            binding.textView9.visibility = View.GONE
            val density = resources.displayMetrics.density
            // Converts 80 dp to pixels with rounding; for example, at density 2.75 the value is 80
            // × 2.75 + 0.5 = 220.5, truncated to 220 px.
            val px = (80 * density + 0.5f).toInt()

            // With the drawable present, it sits at the start of the search field with 10 dp start
            // padding; without it, the padding grows to 20 dp so the text is not flush with the
            // edge.
            val loc = Util.loadDrawable(requireContext(), 2131231431, null)
            if (loc != null) {
                binding.pw2.setCompoundDrawablesWithIntrinsicBounds(loc, null, null, null)
                binding.pw2.compoundDrawablePadding = 6
                binding.pw2.setPadding((10 * density).toInt(), 0, binding.pw2.paddingEnd, 0)
            } else {
                binding.pw2.setPadding((20 * density).toInt(), 0, binding.pw2.paddingEnd, 0)
            }

            val params = binding.function1.layoutParams
            params.height = px
            binding.function1.layoutParams = params
            // In TiempoActivity, button1 starts the automatic pick of the nearest result.
            binding.button1.setOnClickListener { requestMainLocation() }
        } else {
            // Outside TiempoActivity, textView9 leaves without a place and passes null to the
            // host.
            binding.textView9.setOnClickListener { cargaYCierra(null) }
        }

        binding.txt2.setOnClickListener { viewModel.startSpeechRecognition() }

        val explanation = getString(2131951738)
        // The explanation string is split at ". " and only the first two pieces are used; "A. B.
        // C" sets s11 to "A" and tview to "B" and drops "C", and a string with no ". " leaves both
        // views unchanged.
        val explanationParts = explanation.split(". ")
        if (explanationParts.size >= 2) {
            binding.s11.text = explanationParts[0]
            binding.tview.text = explanationParts[1]
        }

        binding.icloud1.setOnClickListener {
            eventsController.logNamedEvent("searcher_near")
            requestLocationPermission(true)
        }
        binding.txt1.setOnClickListener { binding.pw2.setText("") }
        binding.button2.setOnClickListener { cancelSearch() }
        binding.pw2.setOnFocusChangeListener { _, hasFocus -> onSearchFocusChanged(hasFocus) }
        binding.tbookmark.onItemClickListener = this

        val paisActual = pais
        if (paisActual != null) {
            // A non-empty region selects the two-argument format string (name and region);
            // otherwise the one-argument format gets the country name only.
            val finalStr = if (paisActual.region.isNotEmpty()) {
                val res = resources.getString(2131951741)
                String.format(res, paisActual.name, paisActual.region)
            } else {
                val res = resources.getString(2131951736)
                String.format(res, paisActual.name)
            }
            binding.stitle.text = finalStr
            binding.titletext.text = finalStr
        }

        binding.whoruallowsome.setOnClickListener { showMissingLocalidadForm() }

        val context0 = requireContext()
        val paises = paisesControlador.getPaises(context0)
        // Sorts in place before the names are taken, so the dropdown and the validation list share
        // the same order.
        Collections.sort(paises, CountryConfig.NAME_COMPARATOR)

        // Countries with a null name are left out of the validation list, so they can never pass
        // the country check in sendMissingLocalidadForm.
        val namesPaises = paises.mapNotNull { it.name }
        val adapterPaises = PaisesAdapter(requireContext(), 0, paises)

        binding.settingsfrm.dropdown.setAdapter(adapterPaises)
        // Selecting a country writes its name into the dropdown text, which is the value later
        // checked against namesPaises.
        binding.settingsfrm.dropdown.setOnItemClickListener { parent, _, position, _ ->
            binding.settingsfrm.dropdown.setText((parent.getItemAtPosition(position) as CountryConfig).name)
        }
        binding.settingsfrm.toggleSwitch.setOnClickListener { view -> onLocationSwitchClicked(view) }
        binding.settingsfrm.submitButton.setOnClickListener { sendMissingLocalidadForm(namesPaises) }
        binding.settingsfrm.actionButton.setOnClickListener { closeMissingLocalidadForm() }
        // labelInput shows the cancel button and then starts the location flow with the
        // pre-prompt.
        binding.labelInput.setOnClickListener {
            binding.button2.visibility = View.VISIBLE
            requestLocationPermission(true)
        }

        // TiempoActivity starts with the keyboard hidden and tries location first. On the very
        // first ask, isFirstForPermission is true, so explainFirst is false and the code either
        // fetches the location or falls back to manual search.
        if (hostActivity is TiempoActivity) {
            hideKeyboard(1)
            requestLocationPermission(!dataStore.isFirstForPermission(Manifest.permission.ACCESS_FINE_LOCATION))
            binding.button1.visibility = View.VISIBLE
            binding.icloudupload.visibility = View.VISIBLE
        } else {
            // Other hosts open with the keyboard up; once the user has cancelled location
            // resolution, they go straight to the manual search.
            showKeyboard()
            if (!dataStore.getResolutionCancelled()) {
                requestLocationPermission(false)
            } else {
                requestMain()
            }
        }

        // Registered last, so the GO key only acts once localidades holds results.
        binding.pw2.setOnEditorActionListener { _, actionId, _ -> onEditorAction(actionId) }
    }

    private fun createSearchTextWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun afterTextChanged(s: Editable) {
                // The task runs on the Timer's own thread and reads the live Editable when it
                // fires, so the length check uses the final text. For example, with searchLimit 3,
                // "Ma" never searches and "Mad" searches after one second. The UI work is posted
                // through hostActivity, so nothing runs when hostActivity is null.
                timer = Timer()
                // Search starts one second after the last keystroke.
                timer!!.schedule(object : TimerTask() {
                    override fun run() {
                        if (s.length >= searchLimit) {
                            hostActivity?.runOnUiThread { searchByText(s.toString()) }
                        }
                    }
                }, 1000L)
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                // onTextChanged runs before afterTextChanged, so cancelling here stops the task
                // scheduled for the previous keystroke before a new one is scheduled.
                if (timer != null) {
                    timer!!.cancel()
                }
                // A non-empty field shows the clear icon (txt1), and an empty field shows the
                // microphone (txt2).
                if (s.isNotEmpty()) {
                    binding.txt1.visibility = View.VISIBLE
                    binding.txt2.visibility = View.GONE
                } else {
                    binding.txt1.visibility = View.GONE
                    binding.txt2.visibility = View.VISIBLE
                }

                // Once typing starts, the jump button is hidden only while location services are
                // active, but icloudupload is always hidden.
                if (binding.button1.visibility == View.VISIBLE) {
                    if (Util.isLocationActive(requireContext())) {
                        binding.button1.visibility = View.GONE
                    }
                    binding.icloudupload.visibility = View.GONE
                }
            }
        }
    }

    private fun createFormTextWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                // Submit is enabled only when all four form fields are non-empty; the format
                // checks happen later, on submit.
                val enabled = binding.settingsfrm.emailInput.text.toString() != "" &&
                    binding.settingsfrm.inputField.text.toString() != "" &&
                    binding.settingsfrm.notesInput.text.toString() != "" &&
                    binding.settingsfrm.dropdown.text.toString() != ""

                if (enabled) Util.enableButton(binding.settingsfrm.submitButton) else Util.disableButton(binding.settingsfrm.submitButton)
            }
        }
    }

    // endregion

    private fun dismissDialogIfShowing() {
        // Guards against cancelling a dialog that was never created or is already closed.
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.cancel()
        }
    }

    private fun handleSpeechResult(result: ActivityResult) {
        if (result.resultCode == Activity.RESULT_OK) {
            // Takes the first recognition result; setting it as the search text fires the watcher,
            // so a debounced search follows as with typed input.
            val results = result.data?.getStringArrayListExtra("android.speech.extra.RESULTS")
            val texto = results?.get(0)
            binding.pw2.setText(texto)
        }
    }

    private fun handleLocationPermissionResult(result: ActivityResult) {
        // On success the flag is cleared and the permission check runs again without the
        // pre-prompt; on refusal the manual search runs, and the stored flag makes later
        // inicializar calls skip straight to requestMain.
        if (result.resultCode == Activity.RESULT_OK) {
            eventsController.logNamedEvent("perm_on_loc_preprompt")
            requestLocationPermission(false)
            dataStore.setResolutionCancelled(false)
            return
        }
        eventsController.logNamedEvent("perm_off_loc_preprompt")
        requestMain()
        dataStore.setResolutionCancelled(true)
    }

    /**
     * Clearing the text also fires the watcher, but an empty string is below any searchLimit, so
     * no search starts.
     */
    private fun cancelSearch() {
        binding.pw2.clearFocus()
        binding.pw2.setText("")
        binding.button2.visibility = View.GONE
        binding.tbookmark.visibility = View.GONE
        binding.teams.visibility = View.GONE
        if (activity is TiempoActivity) {
            // Restores the feedback form if TiempoActivity still marks it open, since searching
            // hides it.
            if ((activity as TiempoActivity).isFeedbackFormVisible()) {
                binding.settingsfrm.root.visibility = View.VISIBLE
            }
        }
        hideKeyboard(0)
    }

    private fun onSearchFocusChanged(hasFocus: Boolean) {
        // Losing focus only hides the cancel button; the results list stays as it is.
        if (!hasFocus) {
            binding.button2.visibility = View.GONE
            return
        }
        eventsController.logNamedEvent("searcher_focus")
        binding.button2.visibility = View.VISIBLE
        // Gaining focus starts a searchTxt request through requestMain and shows the results list.
        requestMain()
        binding.tbookmark.visibility = View.VISIBLE
    }

    private fun showMissingLocalidadForm() {
        ultimaBusqueda = binding.pw2.text.toString()
        // The form opens only when there is search text to report; with an empty field the click
        // does nothing.
        if (ultimaBusqueda != "") {
            binding.pw2.clearFocus()
            binding.pw2.setText("")
            hideKeyboard(0)
            binding.teams.visibility = View.GONE
            binding.button1.visibility = View.GONE
            binding.tbookmark.visibility = View.GONE
            binding.button2.visibility = View.GONE
            eventsController.trackScreenView("initial", "formulario")
            binding.settingsfrm.root.visibility = View.VISIBLE
            (activity as? TiempoActivity)?.setFeedbackFormVisible(true)
        }
    }

    private fun onLocationSwitchClicked(view: View) {
        val ms = view as MaterialSwitch
        // Turning the switch on calls ensureLocationEnabled: when that returns false, the switch
        // is turned back off and any stored location is cleared. When it returns true,
        // showGpsDialog fills the location asynchronously.
        if (ms.isChecked) {
            if (!ensureLocationEnabled()) {
                val activity = hostActivity as? TiempoActivity
                activity?.setFeedbackLocation(null)
                ms.isChecked = false
            }
            return
        }
        val activity = hostActivity as? TiempoActivity
        activity?.setFeedbackLocation(null)
    }

    private fun sendMissingLocalidadForm(namesPaises: List<String>) {
        // The form can only be submitted from TiempoActivity, because the values are stored on it.
        val activity = hostActivity as? TiempoActivity ?: return
        // The button stays disabled while validating and is re-enabled only on failure. On success
        // it is handed to Util.sendFeedback together with the progress view.
        Util.disableButton(binding.settingsfrm.submitButton)
        activity.setFeedbackEmail(binding.settingsfrm.emailInput.text.toString())
        activity.setFeedbackLocality(binding.settingsfrm.inputField.text.toString())
        activity.setFeedbackComment(binding.settingsfrm.notesInput.text.toString())
        activity.setFeedbackCountry(binding.settingsfrm.dropdown.text.toString())

        var valido: Boolean
        // Each check runs even after an earlier failure, so every invalid field gets its own error
        // message in one pass.
        if (!Patterns.EMAIL_ADDRESS.matcher(activity.getFeedbackEmail()).matches()) {
            binding.settingsfrm.emailInput.error = resources.getString(2131951974)
            valido = false
        } else {
            valido = true
        }
        if (activity.getFeedbackLocality().isEmpty()) {
            binding.settingsfrm.inputField.error = resources.getString(2131951759)
            valido = false
        }
        if (activity.getFeedbackCountry().isEmpty()) {
            binding.settingsfrm.dropdown.error = resources.getString(2131951759)
            valido = false
        } else if (!namesPaises.contains(activity.getFeedbackCountry())) {
            binding.settingsfrm.dropdown.error = resources.getString(2131952863)
            valido = false
        }

        if (valido) {
            if (!binding.settingsfrm.toggleSwitch.isChecked) {
                (requireContext() as? TiempoActivity)?.setFeedbackLocation(null)
            }
            // contentGroup is shown and passed to Util.sendFeedback together with the disabled
            // button.
            binding.settingsfrm.contentGroup.visibility = View.VISIBLE
            Util.sendFeedback(
                hostActivity,
                activity.getFeedbackEmail(),
                "LOCALIDAD NO ENCONTRADA: $ultimaBusqueda",
                null,
                binding.settingsfrm.submitButton,
                binding.settingsfrm.contentGroup
            )
            return
        }
        Util.enableButton(binding.settingsfrm.submitButton)
    }

    /**
     * Mirrors the TiempoActivity branch of inicializar: it resets the form, hides it, retries
     * location and restores the jump and upload buttons.
     */
    private fun closeMissingLocalidadForm() {
        clearForm()
        binding.settingsfrm.root.visibility = View.GONE
        requestLocationPermission(!dataStore.isFirstForPermission(Manifest.permission.ACCESS_FINE_LOCATION))
        binding.button1.visibility = View.VISIBLE
        binding.icloudupload.visibility = View.VISIBLE
        (activity as? TiempoActivity)?.setFeedbackFormVisible(false)
    }

    private fun onEditorAction(actionId: Int): Boolean {
        val lista = localidades
        // Only the GO action with existing results is handled and consumed; any other action, or
        // GO with no results, returns false so the default handling runs.
        if (!lista.isNullOrEmpty() && actionId == EditorInfo.IME_ACTION_GO) {
            val localidad = catalogo!!.getLocalidad(lista[0].meteoId)
            // A place missing from the catalogue is wrapped as a new Locality and fetched with
            // this fragment as the callback, so onResult stores it. A place already in the
            // catalogue is marked as searched and closes with its id once the forecast callback
            // fires, whatever the response.
            if (localidad == null) {
                selectedLocalidad = localidadAt(0)
                if (selectedLocalidad != null) {
                    forecastController!!.fetchForecast(requireContext(), selectedLocalidad!!, this)
                } else {
                    dismissDialogIfShowing()
                }
            } else {
                localidad.setBuscadaAndSave(requireContext(), true)
                forecastController!!.fetchForecast(requireContext(), localidad, object : ForecastCallback {
                    override fun onResult(response: PredResponse?, fromCache: Boolean) {
                        cargaYCierra(localidad.meteoID)
                    }
                })
            }
            return true
        }
        return false
    }

    // Text after a comma is used as the country filter when it has more than two characters.
    fun searchByText(texto: String) {
        var nombre = texto
        val coma = texto.indexOf(",")
        var region: String?
        if (coma > 0) {
            region = texto.substring(coma + 1).trim { it <= ' ' }
            nombre = texto.substring(0, coma).trim { it <= ' ' }
        } else {
            region = ""
        }
        // A region of zero to two characters is replaced by null before the helper call.
        if (region!!.length <= 2) {
            region = null
        }
        val host = hostActivity
        if (host != null) {
            locationSearchHelper!!.searchEncodedText(host, nombre, region)
        }
    }

    private fun requestMainLocation() {
        // button1 stays unclickable until the flow ends; showLocalidadResults, the empty-result
        // paths in notifyResults, or the inactive-location path below make it clickable again.
        binding.button1.isClickable = false
        eventsController.logNamedEvent("searcher_jump")
        binding.tbmenu.visibility = View.VISIBLE
        (binding.edittext1.startIconDrawable as Drawable).alpha = 0
        binding.tbookmark.visibility = View.GONE
        binding.tbsheari.visibility = View.GONE
        binding.button1.visibility = View.GONE
        binding.teams.visibility = View.GONE

        // With location services on and results already listed, the first result is taken at once.
        // Otherwise searching is set so that the first result from the coming search is picked: by
        // coordinates when permission exists, or through requestMain when it does not.
        if (Util.isLocationActive(requireContext())) {
            searching = true
            if (!localidades.isNullOrEmpty()) {
                showLocalidadResults()
                return
            }

            if (LocationPermissionHelper.isPermissionGranted(hostActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
                buscarUbicacion()
                return
            }

            requestMain()
            return
        }

        // With location services off, the user sees the error toast and the screen closes with no
        // place.
        showErrorToast()
        binding.button1.isClickable = true
        cargaYCierra(null)
    }

    private fun showLocalidadResults() {
        // Picks the first stored result and fetches its forecast; the pick finishes in onResult.
        // With no results, the auto-pick is dropped and the TiempoActivity searcher is closed.
        if (!localidades.isNullOrEmpty()) {
            selectedLocalidad = localidadAt(0)
            if (selectedLocalidad != null) {
                forecastController!!.fetchForecast(requireContext(), selectedLocalidad!!, this)
            }
            return
        }
        searching = false
        closeTiempoActivity()
        binding.button1.isClickable = true
    }

    private fun localidadAt(position: Int): Locality? {
        // Returns null when there are no results; otherwise position must lie within localidades.
        // The result is always a fresh Locality built with the same fixed flags, not the catalogue
        // entry.
        if (localidades.isNullOrEmpty()) return null
        val original = localidades!![position]
        return Locality(original, true, 0, false, true)
    }

    private fun requestLocationPermission(explainFirst: Boolean, intentoInicial: String = "") {
        // With the explanation, the helper is asked using request code 1234: a false return goes
        // straight to fetching the location, and a true return only logs the pre-prompt screen
        // view. Without the explanation, an existing fine-location grant fetches the location and
        // anything else falls back to manual search.
        if (explainFirst) {
            val ok = LocationPermissionHelper.requestLocationPermission(
                hostActivity,
                1234,
                intentoInicial
            )
            if (!ok) {
                buscarUbicacion()
                return
            }

            eventsController.trackScreenView("initial", "perm_loc_preprompt")
            return
        }

        if (LocationPermissionHelper.isPermissionGranted(hostActivity, Manifest.permission.ACCESS_FINE_LOCATION)) {
            buscarUbicacion()
            return
        }

        requestMain()
    }

    private fun handleLocationFound(location: Location?) {
        // Location callbacks can arrive after the fragment is detached, and binding or
        // requireContext would then be unusable.
        if (!isAdded || hostActivity == null) return

        if (location != null) {
            binding.tbsheari.visibility = View.GONE
            binding.tbookmark.visibility = View.GONE

            val host = hostActivity
            if (host is TiempoActivity) {
                // Both outcomes share the step-4 flag, so only the first found or not-found event
                // is ever logged.
                if (!dataStore.getStep4Analytics()) {
                    CoroutineScope(Dispatchers.IO).launch { dataStore.setStep4Analytics(true) }
                    eventsController.logNamedEvent("searcher_live_found")
                }

                binding.button1.visibility = View.GONE
                // In TiempoActivity the field is disabled and the coordinates are reverse geocoded
                // through LocationResolver, whose callback receives this fragment and the
                // location. Other hosts run a coordinate search whose tag notifyResults accepts as
                // SRCH_V1_START.
                binding.pw2.isEnabled = false
                LocationResolver(host, location, LocationResolvedCallback(this, location)).reverseGeocode()
                return
            }
            if (host != null) {
                locationSearchHelper!!.searchStart(host, location.latitude, location.longitude)
            }
        } else {
            if (!dataStore.getStep4Analytics()) {
                CoroutineScope(Dispatchers.IO).launch { dataStore.setStep4Analytics(true) }
                eventsController.logNamedEvent("searcher_live_not_found")
            }
            requestMain()
        }
    }

    /**
     * The init listener sets the default locale only after a successful start and only if the host
     * activity still exists and is not destroyed.
     */
    private fun createTextToSpeech(): TextToSpeech = TextToSpeech(hostActivity) { status ->
        if (status == TextToSpeech.SUCCESS && activity != null && !requireActivity().isDestroyed) {
            textToSpeech.language = Locale.getDefault()
        }
    }

    fun resetTiempoLocation() {
        val activity = hostActivity as? TiempoActivity
        activity?.setFeedbackLocation(null)
    }

    /**
     * Fetches the last known location for the feedback form; the result goes to
     * onFormLocationFound, not to the search.
     */
    fun showGpsDialog() {
        val fetcher = LocationFetcher()
        val activity = activity
        if (activity != null) {
            fetcher.getLastLocation(activity, { location: Location? -> onFormLocationFound(location) }, false)
        }
    }

    private fun onFormLocationFound(location: Location?) {
        if (activity != null && location != null && activity is TiempoActivity) {
            // A location that is already stored is cleared instead of replaced, so a second fetch
            // while one is set acts as a reset.
            if ((activity as TiempoActivity).getFeedbackLocation() != null) {
                resetTiempoLocation()
                return
            }
            setLocation(location)
        }
    }

    fun buscarUbicacion() {
        binding.tbookmark.visibility = View.GONE
        binding.teams.visibility = View.GONE
        binding.tbsheari.visibility = View.GONE
        binding.tbmenu.visibility = View.VISIBLE
        (binding.edittext1.startIconDrawable as Drawable).alpha = 0

        // Shares the step-3 flag with requestMain, so only the first of the live or manual search
        // events is logged.
        if (hostActivity is TiempoActivity && !dataStore.getStep3Analytics()) {
            CoroutineScope(Dispatchers.IO).launch { dataStore.setStep3Analytics(true) }
            eventsController.logNamedEvent("searcher_live")
        }

        val fetcher = LocationFetcher()
        // The fetch is skipped when the fragment is detached, because requireActivity would throw.
        if (isAdded) {
            fetcher.getLastLocation(requireActivity(), { location: Location? -> handleLocationFound(location) }, false)
        }
    }

    fun requestMain() {
        binding.tbookmark.visibility = View.GONE
        binding.teams.visibility = View.GONE
        binding.tbsheari.visibility = View.GONE
        binding.tbmenu.visibility = View.VISIBLE
        (binding.edittext1.startIconDrawable as Drawable).alpha = 0
        val host = hostActivity
        if (host != null) {
            // Starts the helper's text search while the busy state is shown.
            locationSearchHelper!!.searchTxt(host)
        }
        // TiempoActivity keeps the keyboard down; other hosts get it shown and focused on the
        // search field.
        if (hostActivity is TiempoActivity) {
            if (!dataStore.getStep3Analytics()) {
                CoroutineScope(Dispatchers.IO).launch { dataStore.setStep3Analytics(true) }
                eventsController.logNamedEvent("searcher_manual")
            }
            return
        }
        showKeyboard()
    }

    // region Navegación final / selección de localidad
    // Finaliza el flujo de selección y vuelve a TiempoActivity o configuraciones de widget.

    fun cargaYCierra(id: MeteoID?) {
        // A null id means no place was chosen, and each host gets its own cancel call;
        // InicialActivity has no null case here, so nothing happens for it.
        if (id == null) {
            when (val activity = hostActivity) {
                is TiempoActivity -> activity.closeSearcher()
                is WidgetConfiguracionActivity -> activity.onLocationSearchResult(null)
                is WidgetMasterConfigurationActivity -> activity.onSearchResult(null)
                is BuscadorActivity -> activity.onSearchResult(null)
            }
            return
        }

        // Records the id as last viewed before the host is told.
        dataStore.setUltimoIdVisto(id)
        hostActivity?.let { activity ->
            val byId = CatalogoLocalidades.getInstance(activity)
            // The wear sync refreshes only when the id is the first catalogue entry; for example,
            // with three stored places, choosing entry 0 refreshes it and choosing entry 2 does
            // not.
            if (byId.count > 0 && byId.localidades[0].meteoID == id) {
                WearSyncManager().refresh(activity)
            }
        }

        when (val activity = hostActivity) {
            is TiempoActivity -> {
                if (!dataStore.getStep5Analytics()) {
                    CoroutineScope(Dispatchers.IO).launch { dataStore.setStep5Analytics(true) }
                    eventsController.logNamedEvent("searcher_skip")
                }
                activity.closeSearcher()
            }
            is WidgetConfiguracionActivity -> activity.onLocationSearchResult(id)
            is WidgetMasterConfigurationActivity -> activity.onSearchResult(id)
            is BuscadorActivity -> activity.onSearchResult(id)
            is InicialActivity -> activity.openTiempo()
        }
    }
    // endregion

    override fun onResult(response: PredResponse?, fromCache: Boolean) {
        // A callback that arrives after detach is ignored and leaves selectedLocalidad as it is.
        // Otherwise a successful forecast adds the place to the catalogue, reports its uid through
        // searchCheckTxt and closes with its id, while a null response just closes the
        // TiempoActivity searcher.
        if (isAdded) {
            if (response != null) {
                if (selectedLocalidad != null) {
                    catalogo!!.addLocalidad(selectedLocalidad!!, requireContext())
                    val host = hostActivity
                    if (host != null) {
                        locationSearchHelper!!.searchCheckTxt(host, selectedLocalidad!!.meteoID.uid)
                    }
                    cargaYCierra(selectedLocalidad!!.meteoID)
                } else {
                    dismissDialogIfShowing()
                    closeTiempoActivity()
                }
            } else {
                dismissDialogIfShowing()
                closeTiempoActivity()
            }
            selectedLocalidad = null
        }
    }

    override fun notifyResults(type: RetrofitTags, resultados: ArrayList<Localidad>?, error: Boolean) {
        if (!isAdded) return
        if (!error) {
            // Only text and coordinate search results are handled; any other tag returns without
            // touching the UI.
            when (type) {
                RetrofitTags.SRCH_V1_TXT, RetrofitTags.SRCH_V1_START -> {}
                else -> return
            }
            if (resultados != null) {
                binding.teams.visibility = View.GONE
                binding.tbmenu.visibility = View.GONE
                (binding.edittext1.startIconDrawable as Drawable).alpha = 255
                binding.tbsheari.visibility = View.GONE
                // A non-empty list replaces the adapter rows and, when searching is set, its first
                // entry is picked at once. An empty or null list shows the no-results view
                // tbsheari, brings back the jump button in TiempoActivity and ends any pending
                // auto-pick.
                if (resultados.isNotEmpty()) {
                    localidades = resultados
                    binding.tbookmark.visibility = View.VISIBLE
                    binding.tbsheari.visibility = View.GONE
                    adapter!!.replaceItems(resultados)
                    adapter!!.notifyDataSetChanged()
                    if (searching) {
                        showLocalidadResults()
                    }
                } else {
                    localidades?.clear()
                    binding.teams.visibility = View.GONE
                    binding.tbookmark.visibility = View.GONE
                    binding.tbsheari.visibility = View.VISIBLE
                    if (hostActivity is TiempoActivity) {
                        binding.button1.visibility = View.VISIBLE
                    }
                    if (searching) {
                        searching = false
                        binding.button1.isClickable = true
                    }
                }
            } else {
                localidades?.clear()
                binding.teams.visibility = View.GONE
                binding.tbmenu.visibility = View.GONE
                (binding.edittext1.startIconDrawable as Drawable).alpha = 255
                binding.tbookmark.visibility = View.GONE
                binding.tbsheari.visibility = View.VISIBLE
                if (hostActivity is TiempoActivity) {
                    binding.button1.visibility = View.VISIBLE
                }
                if (searching) {
                    searching = false
                    binding.button1.isClickable = true
                }
            }
        } else {
            // On error the auto-pick is ended; with location services on, the TiempoActivity
            // searcher closes, and otherwise the error toast is shown.
            localidades?.clear()
            if (searching) {
                searching = false
                binding.button1.isClickable = true
            }
            if (Util.isLocationActive(requireContext())) {
                closeTiempoActivity()
                return
            }
            showErrorToast()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Request code 5454 follows the same branches as handleLocationPermissionResult, without
        // the analytics events.
        if (requestCode == 5454) {
            if (resultCode == Activity.RESULT_OK) {
                requestLocationPermission(false)
                dataStore.setResolutionCancelled(false)
                return
            }
            requestMain()
            dataStore.setResolutionCancelled(true)
            return
        }
        // A permission result triggers a location fetch only when fine location is now granted.
        if (requestCode == LocationPermissionHelper.getRequestCode() &&
            ContextCompat.checkSelfPermission(requireContext(), Manifest.permission.ACCESS_FINE_LOCATION) ==
            PackageManager.PERMISSION_GRANTED
        ) {
            buscarUbicacion()
        }
    }

    override fun onItemClick(parent: AdapterView<*>?, view: View, position: Int, id: Long) {
        eventsController.logNamedEvent("searcher_click_location")
        var localidad: Locality? = null
        // Follows the same route as the GO key but uses the tapped row; localidades must already
        // hold the list behind the adapter.
        if (localidades!!.isNotEmpty()) {
            localidad = catalogo!!.getLocalidad(localidades!![position].meteoId)
        }
        if (localidad == null) {
            selectedLocalidad = localidadAt(position)
            if (selectedLocalidad != null) {
                forecastController!!.fetchForecast(requireContext(), selectedLocalidad!!, this)
                return
            }
            dismissDialogIfShowing()
            return
        }
        localidad.setBuscadaAndSave(requireContext(), true)
        forecastController!!.fetchForecast(requireContext(), localidad, object : ForecastCallback {
            override fun onResult(response: PredResponse?, fromCache: Boolean) {
                cargaYCierra(localidad.meteoID)
            }
        })
    }

    /**
     * Also clears the coordinates stored on TiempoActivity, so a reopened form starts without a
     * location.
     */
    private fun clearForm() {
        binding.settingsfrm.emailInput.setText("")
        binding.settingsfrm.inputField.setText("")
        binding.settingsfrm.notesInput.setText("")
        binding.settingsfrm.dropdown.setText("")
        binding.settingsfrm.emailInput.error = null
        binding.settingsfrm.inputField.error = null
        binding.settingsfrm.dropdown.error = null
        resetTiempoLocation()
    }

    private fun showErrorToast() {
        if (!isAdded) return
        // Shows the teams view alongside a long toast and hides the busy state and both result
        // views.
        binding.tbmenu.visibility = View.GONE
        (binding.edittext1.startIconDrawable as Drawable).alpha = 255
        binding.tbookmark.visibility = View.GONE
        binding.tbsheari.visibility = View.GONE
        binding.teams.visibility = View.VISIBLE
        val message = resources.getString(2131952895)
        Toast.makeText(hostActivity, message, Toast.LENGTH_LONG).show()
    }

    private fun closeTiempoActivity() {
        (activity as? TiempoActivity)?.closeSearcher()
    }

    private fun showKeyboard() {
        // Keeping the window input state always visible, together with focusing the field and
        // SHOW_IMPLICIT, opens the keyboard on screen entry.
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        binding.pw2.requestFocus()
        val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)
        if (inputMethodManager is InputMethodManager) {
            inputMethodManager.showSoftInput(binding.pw2, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * The flags are passed unchanged to hideSoftInputFromWindow; callers here use 0 and 1.
     */
    private fun hideKeyboard(flags: Int) {
        activity?.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
        binding.pw2.clearFocus()
        val inputMethodManager = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE)
        if (inputMethodManager is InputMethodManager) {
            inputMethodManager.hideSoftInputFromWindow(binding.pw2.windowToken, flags)
        }
    }

    fun setFeedbackEnviadoValue(value: Boolean) {
        feedbackEnviado = value
    }

    fun setLocation(coordenadas: Location) {
        // Requires a TiempoActivity host. Setting isChecked from code does not call the switch's
        // click listener, so onLocationSwitchClicked is not re-entered.
        val activity = hostActivity as? TiempoActivity
        activity!!.setFeedbackLocation(coordenadas)
        binding.settingsfrm.toggleSwitch.isChecked = true
    }

    fun ensureLocationEnabled(): Boolean {
        // Returns the inverse of the helper: false from the helper starts the form location fetch
        // and returns true, while true from the helper returns false so the caller unchecks the
        // switch.
        return if (!LocationPermissionHelper.requestLocationPermission(activity, 1234)) {
            showGpsDialog()
            true
        } else {
            false
        }
    }

    companion object {
        fun newInstance(): BuscadorFragment = BuscadorFragment()

        @JvmStatic
        fun onSpeechResult(fragment: BuscadorFragment, result: ActivityResult) {
            fragment.handleSpeechResult(result)
        }

        @JvmStatic
        fun onLocationPermissionResultListener(fragment: BuscadorFragment, result: ActivityResult) =
            fragment.handleLocationPermissionResult(result)

        @JvmStatic
        fun onClearSearchClick(fragment: BuscadorFragment, v: View) = fragment.binding.pw2.setText("")

        @JvmStatic
        fun onSearchEditorAction(fragment: BuscadorFragment, v: android.widget.TextView?, actionId: Int, event: android.view.KeyEvent?): Boolean =
            fragment.onEditorAction(actionId)

        @JvmStatic
        fun onCancelSpeechClick(fragment: BuscadorFragment, v: View) = fragment.cancelSearch()

        @JvmStatic
        fun onSearchFocusChange(fragment: BuscadorFragment, v: View, hasFocus: Boolean) = fragment.onSearchFocusChanged(hasFocus)

        @JvmStatic
        fun onNearClick(fragment: BuscadorFragment, v: View) {
            fragment.eventsController.logNamedEvent("searcher_near")
            fragment.requestLocationPermission(true)
        }

        @JvmStatic
        fun onLocationSwitchClick(fragment: BuscadorFragment, v: View) = fragment.onLocationSwitchClicked(v)

        @JvmStatic
        fun onTtsInit(fragment: BuscadorFragment, status: Int) {
            if (status == TextToSpeech.SUCCESS && fragment.activity != null && !fragment.requireActivity().isDestroyed) {
                fragment.textToSpeech.language = Locale.getDefault()
            }
        }

        @JvmStatic
        fun onCountrySelected(fragment: BuscadorFragment, parent: AdapterView<*>, v: View?, position: Int, id: Long) =
            fragment.binding.settingsfrm.dropdown.setText((parent.getItemAtPosition(position) as CountryConfig).name)

        @JvmStatic
        fun onLocationFound(fragment: BuscadorFragment, location: Location?) = fragment.handleLocationFound(location)

        @JvmStatic
        fun onTiempoLocation(fragment: BuscadorFragment, location: Location?) = fragment.onFormLocationFound(location)

        @JvmStatic
        fun onLocationSearchClick(fragment: BuscadorFragment, v: View) {
            fragment.binding.button2.visibility = View.VISIBLE
            fragment.requestLocationPermission(true)
        }

        @JvmStatic
        fun onManualFormClick(fragment: BuscadorFragment, v: View) = fragment.cargaYCierra(null)

        @JvmStatic
        fun onResetSearchClick(fragment: BuscadorFragment, v: View) = fragment.requestMainLocation()

        @JvmStatic
        fun onSearchIconClick(fragment: BuscadorFragment, v: View) = fragment.viewModel.startSpeechRecognition()

        @JvmStatic
        fun onClearLocalidadClick(fragment: BuscadorFragment, v: View) = fragment.closeMissingLocalidadForm()

        @JvmStatic
        fun onOpenFormClick(fragment: BuscadorFragment, v: View) = fragment.showMissingLocalidadForm()

        /**
         * The caller must pass the country names list that sendMissingLocalidadForm validates
         * against.
         */
        @JvmStatic
        fun onSubmitFormClick(fragment: BuscadorFragment, items: List<String>, v: View) = fragment.sendMissingLocalidadForm(items)

        @JvmStatic
        fun newTextToSpeech(fragment: BuscadorFragment): TextToSpeech = fragment.createTextToSpeech()
    }
}
