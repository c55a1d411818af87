/*
 * Runs a place search screen. Typed text waits 200 ms after the last edit, is split into a city
 * and an optional country, and goes to SearchManager, which returns results through notifyResults
 * into the list adapter. Tapping a row or pressing the IME Go key opens that place. If the catalog
 * already knows it, it is marked as searched and its forecast fetched before onLocalidadSelected.
 * Otherwise a new Locality is built and onResult adds it to the catalog once a forecast arrives.
 * initialize must run before anything touches the views, because binding is lateinit. The
 * callbacks share localidades, selectedLocalidad, searchPending and the search token.
 */
package aplicacion

import O5.YqHl.aLErUPmgNz
import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.location.Location
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.view.inputmethod.EditorInfo
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import com.obvavia.datoskit.pred.api.PredResponse
import com.obvavia.datoskit.retrofit.RetrofitTags
import config.CountryConfig
import config.PaisesControlador
import config.PreferenciasStore
import app.ui.binding.ProfileScreenBinding
import eventos.AnalyticsTracker
import eventos.EventConfig
import localidad.CatalogoLocalidades
import localidad.Localidad
import localidad.Locality
import localidad.MeteoID
import prediccion.ForecastCallback
import prediccion.ForecastController
import search.CallbackManager
import search.SearchManager
import temas.CatalogoLogros
import temas.EnumLogro
import java.util.Timer
import java.util.TimerTask
import utiles.BaseViewModelSpeech
import utiles.LocationFetcher
import utiles.LocationPermissionHelper
import utiles.Util

/**
 * Not an Android Fragment but a plain controller bound to the activity passed in. It acts as the
 * list click listener, the forecast callback for newly built localities and the search result
 * callback for geoSearch.
 */
class SearchFragment(val activity: AppCompatActivity) :
    AdapterView.OnItemClickListener,
    ForecastCallback,
    CallbackManager {

    private var preferences = PreferenciasStore.getInstance(activity)

    /**
     * Last text sent to a text search; the error path in notifyResults re-sends it after
     * shortening the token.
     */
    private var searchQuery = ""

    /**
     * Number of characters needed before updateResultsView starts a search: 3 by default, lowered
     * to 1 in init for the listed languages.
     */
    private var minQueryLength = 3

    /**
     * Gets this as its CallbackManager, so every search it runs reports back through
     * notifyResults.
     */
    private val geoSearch = SearchManager(this, activity)
    private val catalog = CatalogoLocalidades.getInstance(activity)
    private val forecastController = ForecastController.getInstance(activity)
    private val analytics: AnalyticsTracker
    private val countryConfig: CountryConfig?

    private var adapter: ResultadosAdapter? = null

    /**
     * Latest non-empty result list, given to the adapter as it is, so a list position indexes this
     * list directly. It is cleared, not nulled, on empty or failed searches.
     */
    private var localidades: ArrayList<Localidad>? = null

    private var dialog: Dialog? = null

    private lateinit var model: BaseViewModelSpeech

    /**
     * When true, the next non-empty result list opens its first entry at once. Empty and failed
     * searches reset it and make the action view clickable again.
     */
    private var searchPending = false
    private lateinit var binding: ProfileScreenBinding

    /**
     * Debounce timer, replaced on each edit and cancelled on the next one, so only the last edit
     * within 200 ms runs a search.
     */
    private var searchTimer: Timer? = null

    init {
        // Reassigns the value already set in the field initializer; it has the same source and the
        // same result.
        preferences = PreferenciasStore.getInstance(activity)
        analytics = AnalyticsTracker.getInstance(activity)
        countryConfig = PaisesControlador.getInstance(activity).getPaisActual()
        val prefs = preferences
        // Shorter minimum query length for these languages
        if (prefs.language.contains(aLErUPmgNz.EQmfATMCR) || prefs.language.contains("ko")
            || prefs.language.contains("hi") || prefs.language.contains("bn")
            || prefs.language.contains("my")
        ) {
            // A single character is then enough to start a search, as used for the language codes
            // checked above.
            minQueryLength = 1
        }
    }

    /**
     * Reacts only to IME_ACTION_GO when results exist, and always picks the first result. It
     * returns true to consume the key, or false so the text view's default handling goes on.
     */
    private fun handleEditorAction(textView: TextView?, actionId: Int, event: KeyEvent?): Boolean {
        if (localidades != null && localidades!!.isNotEmpty() && actionId == EditorInfo.IME_ACTION_GO) {
            // A catalog hit by meteoId decides between reusing the stored locality and building a
            // new one.
            val localidad = catalog.findLocalidad(localidades!![0].meteoId)
            if (localidad == null) {
                selectedLocalidad = getLocalidadAt(0)
                if (selectedLocalidad != null) {
                    // Passes this as the callback, so onResult adds the new locality to the
                    // catalog only once a forecast response arrives.
                    forecastController.fetchForecastObserved(activity, selectedLocalidad!!, this)
                } else {
                    dismissDialogIfShowing()
                }
            } else {
                localidad.setBuscadaAndSave(activity, true)
                // For a known locality the callback ignores the response, so the place is selected
                // even when the forecast comes back null.
                forecastController.fetchForecastObserved(
                    activity, localidad,
                    object : ForecastCallback {
                        override fun onResult(
                            predResponse: PredResponse?,
                            isSignificantChange: Boolean,
                        ) {
                            onLocalidadSelected(localidad.meteoID)
                        }
                    },
                )
            }
            return true
        }
        return false
    }

    /**
     * Ends the loading state: hides the progress bar, sets the start icon back to full alpha 255,
     * shows the text1 hint instead of the list, and shows the message as a long toast.
     */
    private fun showMessage(messageResId: Int) {
        binding.progressBarSecondary.visibility = View.GONE
        binding.nameInput.startIconDrawable!!.alpha = 255
        binding.includedLayout.scroll.visibility = View.VISIBLE
        binding.includedLayout.preloader.visibility = View.GONE
        binding.includedLayout.list.visibility = View.GONE
        binding.includedLayout.text2.visibility = View.GONE
        binding.includedLayout.text1.visibility = View.VISIBLE
        val message = activity.resources.getString(messageResId)
        Toast.makeText(activity, message, Toast.LENGTH_LONG).show()
    }

    private fun showNetworkError() {
        showMessage(R.string.msg_no_network)
    }

    private fun showNoResults() {
        showMessage(R.string.msg_no_sitios_encontrados)
    }

    private var selectedLocalidad: Locality? = null

    /**
     * Wraps a search result in a new Locality for a place not yet in the catalog. The index is not
     * range-checked, so callers must pass a valid position in localidades.
     */
    private fun getLocalidadAt(position: Int): Locality? {
        if (localidades != null && localidades!!.isNotEmpty()) {
            val locality = localidades!![position]
            return Locality(locality, true, 0, false, true)
        }
        return null
    }

    /**
     * With isGranted false, it checks the real fine-location permission: if granted, it goes on to
     * fetch the location; if not, it falls back to the text search through resetLocationState.
     * With isGranted true, it asks the helper with request code 1234 and fetches the location
     * right away only when the helper returns false.
     */
    fun handlePermissionResult(isGranted: Boolean, event: String = "") {
        if (!isGranted) {
            if (LocationPermissionHelper.isPermissionGranted(
                    activity, Manifest.permission.ACCESS_FINE_LOCATION,
                )
            ) {
                showPermissionRequest()
            } else {
                resetLocationState()
            }
        } else if (!LocationPermissionHelper.requestLocationPermission(activity, 1234, event)) {
            showPermissionRequest()
        }
    }

    /**
     * Only SRCH_V1_TXT and SRCH_V1_START results change the UI; other tags return with no effect.
     * A null list and an empty list are handled the same way: the list is cleared and text2 is
     * shown.
     */
    override fun notifyResults(callbackTag: RetrofitTags, results: ArrayList<Localidad>?, isError: Boolean) {
        if (!isError) {
            when (callbackTag) {
                RetrofitTags.SRCH_V1_TXT, RetrofitTags.SRCH_V1_START -> {
                    if (results != null) {
                        binding.includedLayout.text1.visibility = View.GONE
                        binding.progressBarSecondary.visibility = View.GONE
                        binding.nameInput.startIconDrawable!!.alpha = 255
                        binding.includedLayout.scroll.visibility = View.VISIBLE
                        if (results.isNotEmpty()) {
                            localidades = results

                            binding.includedLayout.text1.visibility = View.GONE
                            binding.includedLayout.list.visibility = View.VISIBLE
                            binding.includedLayout.text2.visibility = View.GONE
                            // The adapter gets the same list instance stored in localidades, which
                            // keeps list positions and indexes in step for onItemClick.
                            adapter?.replaceItems(results)
                            adapter?.notifyDataSetChanged()

                            // A pending search skips user choice and opens the first result as
                            // soon as it arrives.
                            if (searchPending) {
                                openFirstResult()
                            }
                        } else {
                            localidades?.clear()
                            binding.includedLayout.preloader.visibility = View.GONE
                            binding.includedLayout.text1.visibility = View.GONE
                            binding.progressBarSecondary.visibility = View.GONE
                            binding.nameInput.startIconDrawable!!.alpha = 255
                            binding.includedLayout.scroll.visibility = View.VISIBLE
                            binding.includedLayout.list.visibility = View.GONE
                            binding.includedLayout.text2.visibility = View.VISIBLE
                            if (searchPending) {
                                searchPending = false
                                binding.includedLayout.action.setClickable(true)
                            }
                        }
                    } else {
                        localidades?.clear()
                        binding.includedLayout.preloader.visibility = View.GONE
                        binding.includedLayout.text1.visibility = View.GONE
                        binding.progressBarSecondary.visibility = View.GONE
                        binding.nameInput.startIconDrawable!!.alpha = 255
                        binding.includedLayout.scroll.visibility = View.VISIBLE
                        binding.includedLayout.list.visibility = View.GONE
                        binding.includedLayout.text2.visibility = View.VISIBLE
                        if (searchPending) {
                            searchPending = false
                            binding.includedLayout.action.setClickable(true)
                        }
                    }
                }
                else -> {}
            }
            return
        }
        // Error path: the old results are dropped and a pending search is cancelled before the
        // retry is decided.
        localidades?.clear()
        if (searchPending) {
            searchPending = false
            binding.includedLayout.action.setClickable(true)
        }
        if (Util.isOnline(activity)) {
            // Retry the last query with a shortened token
            if (geoSearch.token.length > 2) {
                geoSearch.token = geoSearch.token.substring(0, 2)
                parseAndSearch(searchQuery)
            } else {
                showNoResults()
            }
        } else {
            showNetworkError()
        }
    }

    /**
     * Same two paths as handleEditorAction, but with the tapped position instead of index 0.
     */
    override fun onItemClick(adapterView: AdapterView<*>?, view: View?, position: Int, id: Long) {
        var localidad: Locality? = null
        if (localidades!!.isNotEmpty()) {
            localidad = catalog.findLocalidad(localidades!![position].meteoId)
        }
        if (localidad == null) {
            selectedLocalidad = getLocalidadAt(position)
            if (selectedLocalidad != null) {
                forecastController.fetchForecastObserved(activity, selectedLocalidad!!, this)
            } else {
                dismissDialogIfShowing()
            }
        } else {
            localidad.setBuscadaAndSave(activity, true)
            // Keeps a non-null reference for the anonymous callback, since localidad is a nullable
            // var.
            val finalLocalidad = localidad
            forecastController.fetchForecastObserved(
                activity, localidad,
                object : ForecastCallback {
                    override fun onResult(
                        predResponse: PredResponse?,
                        isSignificantChange: Boolean,
                    ) {
                        onLocalidadSelected(finalLocalidad.meteoID)
                    }
                },
            )
        }
    }

    /**
     * Used when a search is pending. An empty list ends the pending state, shows no-results and
     * re-enables the action view.
     */
    private fun openFirstResult() {
        if (localidades != null && localidades!!.isNotEmpty()) {
            selectedLocalidad = getLocalidadAt(0)
            if (selectedLocalidad != null) {
                forecastController.fetchForecastObserved(activity, selectedLocalidad!!, this)
            }
        } else {
            searchPending = false
            showNoResults()
            binding.includedLayout.action.setClickable(true)
        }
    }

    /**
     * Reached only for localities built by getLocalidadAt, since known ones use their own
     * anonymous callback. A response adds the place to the catalog, reports its uid through
     * searchCheckTxt, may unlock the achievement and selects it; a null response or a missing
     * selection shows no-results.
     */
    override fun onResult(predResponse: PredResponse?, isSignificantChange: Boolean) {
        if (predResponse != null) {
            val localidad = selectedLocalidad
            if (localidad != null) {
                catalog.addLocalidad(localidad, activity)

                geoSearch.searchCheckTxt(activity, localidad.meteoID.uid)

                unlockMeetAchievement()

                onLocalidadSelected(localidad.meteoID)
            } else {
                dismissDialogIfShowing()

                showNoResults()
            }
        } else {
            dismissDialogIfShowing()

            showNoResults()
        }
        // Cleared on every path so a later forecast callback cannot reuse an old selection.
        selectedLocalidad = null
    }

    /**
     * Acts only inside MisSitiosActivity and only while the MEET achievement still has 0 points,
     * so its progress is raised once.
     */
    private fun unlockMeetAchievement() {
        if (activity is MisSitiosActivity) {
            val catalogo = CatalogoLogros.getInstance(activity)
            val logro = catalogo.getByEnum(EnumLogro.MEET)
            if (logro != null && logro.points == 0L) {
                catalogo.updateProgress(activity, EnumLogro.MEET, 1)
            }
        }
    }

    /**
     * "Madrid, Spain" gives city "Madrid" and nation "Spain". "Lima, PE" drops the nation, because
     * two letters are not more than 2, and sends null. With no comma, or a comma at index 0, the
     * whole text is the city.
     */
    private fun parseAndSearch(text: String) {
        var city = text
        val nation: String
        // "city, country" input is split at the first comma
        val commaIndex = text.indexOf(",")
        if (commaIndex > 0) {
            // The trim predicate strips spaces and any control characters at or below space.
            nation = text.substring(commaIndex + 1).trim { it <= ' ' }
            city = text.substring(0, commaIndex).trim { it <= ' ' }
        } else {
            nation = ""
        }
        val nationFinal = if (nation.length > 2) nation else null
        geoSearch.searchEncodedText(activity, city, nationFinal)
    }

    /**
     * Result of the LocationFetcher started in showPermissionRequest. A fix starts a coordinate
     * search whose results come back as SRCH_V1_START; no fix logs an event and falls back to the
     * text search.
     */
    private fun handleLocation(location: Location?) {
        if (location != null) {
            binding.includedLayout.text2.visibility = View.GONE
            binding.includedLayout.list.visibility = View.GONE
            geoSearch.searchStart(activity, location.latitude, location.longitude)
        } else {
            analytics.logNamedEvent("searcher_live_not_found")
            resetLocationState()
        }
        // Re-enables the location button that showPermissionRequest disabled, whether or not a fix
        // was found.
        binding.iconOne.isEnabled = true
        binding.iconOne.isClickable = true
    }

    private fun createTextWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                binding.dividerView.visibility = View.VISIBLE
            }

            /**
             * Cancels the pending timer on each change, and switches between the clear icon and
             * the speech icon depending on whether the field has text.
             */
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
                searchTimer?.cancel()
                if (charSequence.isNotEmpty()) {
                    binding.avatarImage.visibility = View.VISIBLE
                    binding.footerIcon.visibility = View.GONE
                } else {
                    binding.avatarImage.visibility = View.GONE
                    binding.footerIcon.visibility = View.VISIBLE
                }
                if (binding.includedLayout.action.visibility == View.VISIBLE) {
                    binding.includedLayout.action.visibility = View.GONE
                    binding.includedLayout.preloaderText.visibility = View.GONE
                }
            }

            /**
             * TimerTask runs on a background thread, so the view update is posted back to the UI
             * thread.
             */
            override fun afterTextChanged(editable: Editable) {
                searchTimer = Timer()
                if (searchTimer != null) {
                    searchTimer!!.schedule(object : TimerTask() {
                        override fun run() {
                            activity.runOnUiThread { updateResultsView(editable) }
                        }
                    }, 200)
                }
            }
        }
    }

    /**
     * With a minimum of 3, "Ro" shows only the text1 hint, "" also hides the divider and the hint,
     * and "Rom" shows progress, stores searchQuery and starts the search.
     */
    private fun updateResultsView(editable: Editable) {
        binding.includedLayout.preloader.visibility = View.GONE
        // Scrolls back to the top so new results are not shown from an old scroll offset.
        binding.includedLayout.list.smoothScrollToPosition(0)
        if (editable.length >= minQueryLength) {
            binding.progressBarSecondary.visibility = View.VISIBLE
            binding.nameInput.startIconDrawable!!.alpha = 0
            binding.includedLayout.text1.visibility = View.GONE
            binding.includedLayout.fullscreen.visibility = View.VISIBLE
            searchQuery = editable.toString()
            parseAndSearch(editable.toString())
        } else {
            binding.includedLayout.scroll.visibility = View.VISIBLE
            binding.includedLayout.fullscreen.visibility = View.GONE
            binding.includedLayout.list.visibility = View.GONE
            if (editable.toString() == "") {
                binding.dividerView.visibility = View.GONE
                binding.includedLayout.text1.visibility = View.GONE
            } else {
                binding.includedLayout.text1.visibility = View.VISIBLE
            }
        }
    }

    private fun dismissDialogIfShowing() {
        if (dialog != null && dialog!!.isShowing) {
            dialog!!.cancel()
        }
    }

    private fun startSpeechInput(view: View) {
        model.startSpeechRecognition()
    }

    /**
     * Marks the host MisSitiosActivity as having a search pending with no permission action
     * pending, then enters the permission flow as if permission were granted.
     */
    private fun startGpsLocation(view: View) {
        if (activity is MisSitiosActivity) {
            (activity as MisSitiosActivity).setPendingPermissionAction(false)
        }
        if (activity is MisSitiosActivity) {
            (activity as MisSitiosActivity).setSearchPending(true)
        }
        binding.includedLayout.preloader.visibility = View.GONE
        binding.includedLayout.fullscreen.visibility = View.GONE
        binding.editImage.visibility = View.VISIBLE
        handlePermissionResult(true)
    }

    private fun showManualSearch(view: View) {
        binding.includedLayout.preloader.visibility = View.GONE
        binding.editImage.visibility = View.VISIBLE
    }

    /**
     * Forces the soft keyboard visible for the window and focuses the input before asking the
     * input method to show it.
     */
    fun showKeyboard() {
        activity.window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE)
        binding.bioInput.requestFocus()
        val imm = activity.getSystemService(Context.INPUT_METHOD_SERVICE)
        if (imm is InputMethodManager) {
            imm.showSoftInput(binding.bioInput, InputMethodManager.SHOW_IMPLICIT)
        }
    }

    /**
     * Fallback when no location can be used: shows the loading state, calls searchTxt on geoSearch
     * and opens the keyboard for typing.
     */
    fun resetLocationState() {
        binding.includedLayout.list.visibility = View.GONE
        binding.includedLayout.text1.visibility = View.GONE
        binding.includedLayout.text2.visibility = View.GONE
        binding.progressBarSecondary.visibility = View.VISIBLE
        binding.nameInput.startIconDrawable!!.alpha = 0
        binding.includedLayout.scroll.visibility = View.GONE
        geoSearch.searchTxt(activity)
        showKeyboard()
    }

    /**
     * The location button stays disabled until handleLocation runs, which keeps a second request
     * from starting while one is in flight.
     */
    fun showPermissionRequest() {
        binding.iconOne.isEnabled = false
        binding.iconOne.isClickable = false
        binding.includedLayout.list.visibility = View.GONE
        binding.includedLayout.text1.visibility = View.GONE
        binding.includedLayout.text2.visibility = View.GONE
        binding.progressBarSecondary.visibility = View.VISIBLE
        binding.nameInput.startIconDrawable!!.alpha = 0
        binding.includedLayout.scroll.visibility = View.GONE
        LocationFetcher().checkSettingsAndGetLocation(activity, { location: Location? -> handleLocation(location) }, false)
    }

    /**
     * Stores the id as the last one seen, then hands it off by host type: TiempoActivity launches
     * the app, WidgetConfiguracionActivity receives the id, and any other host finishes with
     * RESULT_OK, the id under "meteo_id" and "manda_evento" set to "nueva_localidad".
     */
    fun onLocalidadSelected(meteoId: MeteoID?) {
        if (meteoId != null) {
            preferences.setUltimoIdVisto(meteoId)
            if (activity is TiempoActivity) {
                analytics.logNamedEvent("searcher_skip")
                (activity as TiempoActivity).lanzaApp()
                return
            } else if (activity is WidgetConfiguracionActivity) {
                (activity as WidgetConfiguracionActivity).onLocationSearchResult(meteoId)
                return
            }
            val intent = Intent(activity, MisSitiosActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("meteo_id", meteoId)
            bundle.putString("manda_evento", "nueva_localidad")
            intent.putExtras(bundle)
            activity.setResult(Activity.RESULT_OK, intent)
            activity.finish()
            return
        }
        // With a null id, a widget host is told null, and any other host, TiempoActivity included,
        // finishes with RESULT_CANCELED.
        if (activity is WidgetConfiguracionActivity) {
            (activity as WidgetConfiguracionActivity).onLocationSearchResult(null)
            return
        }
        val intent = Intent(activity, MisSitiosActivity::class.java)
        activity.setResult(Activity.RESULT_CANCELED, intent)
        activity.finish()
    }

    /**
     * Must be called first, since every other method reads the lateinit binding. It wires the
     * adapter, the text watcher, the click listeners and the editor action.
     */
    fun initialize(binding: ProfileScreenBinding) {
        this.binding = binding
        adapter = ResultadosAdapter(activity, 0, R.layout.layout_resultados_item)
        binding.includedLayout.list.adapter = adapter
        binding.includedLayout.list.visibility = View.GONE
        binding.includedLayout.fullscreen.visibility = View.GONE
        binding.bioInput.addTextChangedListener(createTextWatcher())
        // A hint variable of 0 selects the first hint text; any other value selects the second.
        if (EventConfig.getInstance().getHintVariable() == 0L) {
            binding.bioInput.hint = activity.resources.getString(R.string.hint_message)
        } else {
            binding.bioInput.hint = activity.resources.getString(R.string.hint_message2)
        }
        val fragment = this
        binding.footerIcon.setOnClickListener { startSpeechInput(it) }
        binding.iconOne.setOnClickListener { startGpsLocation(it) }
        binding.includedLayout.list.onItemClickListener = fragment
        val config = countryConfig
        if (config != null) {
            var title: String
            // The title includes the postal code text only when the country config has a non-empty
            // value for it.
            if (config.postalCodeSearch.isNotEmpty()) {
                val format = activity.resources.getString(R.string.search_enabled)
                title = String.format(format, config.countryName, config.postalCodeSearch)
            } else {
                val format = activity.resources.getString(R.string.search_nopcs)
                title = String.format(format, config.countryName)
            }
            binding.includedLayout.actionBarTitle.text = title
            binding.includedLayout.actionBarImage.text = title
        }
        binding.includedLayout.mapCard.setOnClickListener { showManualSearch(it) }
        val examples = activity.getString(R.string.search_examples)
        // The examples string is split on ". "; only the first two parts are shown, and with fewer
        // than two parts text4 and text5 keep their layout text.
        val exampleList = examples.split(". ")
        if (exampleList.size >= 2) {
            binding.includedLayout.text4.text = exampleList[0]
            binding.includedLayout.text5.text = exampleList[1]
        }
        binding.bioInput.setOnEditorActionListener { textView, actionId, keyEvent ->
            handleEditorAction(textView, actionId, keyEvent)
        }
    }

    /**
     * Static bridges that let outside callers reach the private handlers; each one only delegates
     * to the given instance.
     */
    companion object {
        @JvmStatic
        fun onEditorAction(fragment: SearchFragment, textView: TextView?, actionId: Int, event: KeyEvent?): Boolean =
            fragment.handleEditorAction(textView, actionId, event)

        @JvmStatic
        fun onManualSearchClicked(fragment: SearchFragment, view: View) = fragment.showManualSearch(view)

        @JvmStatic
        fun onLocationButtonClicked(fragment: SearchFragment, view: View) = fragment.startGpsLocation(view)

        @JvmStatic
        fun onLocationReceived(fragment: SearchFragment, location: Location?) = fragment.handleLocation(location)

        @JvmStatic
        fun onSpeechClicked(fragment: SearchFragment, view: View) = fragment.startSpeechInput(view)

        @JvmStatic
        fun runSearchUpdate(fragment: SearchFragment, editable: Editable) = fragment.updateResultsView(editable)
    }
}
