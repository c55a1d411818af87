/*
 * Shows a screen where the user reports which weather symbol fits the current hour at one
 * location, and posts that report to a server. onCreate reads the location id and caller from the
 * intent extras, looks up the current day and hour to fill the header, and builds an icon picker
 * whose selection the send button turns into a symbol id through symbolMap. sendFeedback builds a
 * JSON body from that symbol and the hour's forecast values and queues it under the
 * WEATHER_FEEDBACK tag, which onPause cancels. The response and error handlers hide the progress
 * bar, make the send button clickable and show a success or failure dialog.
 */
package aplicacion

import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.text.SpannableString
import android.text.Spanned
import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import app.ui.binding.ImageTextRowBinding
import app.ui.binding.ProfileScreenBinding2
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.android.volley.VolleyError
import android.content.DialogInterface
import com.google.android.play.core.appupdate.internal.Qgj.wQsCurojVnB
import com.obvavia.cmp.CMP
import config.LocaleManager2
import config.PreferenciasStore
import config.SpainFeatureLoader
import eventos.AnalyticsTracker
import localidad.CatalogoLocalidades
import localidad.Locality
import localidad.LocalityForecast
import localidad.MeteoID
import org.json.JSONException
import org.json.JSONObject
import prediccion.HourForecast
import requests.RequestTag
import requests.VolleyManager
import temas.ThemeManager
import utiles.IconIdTable
import utiles.Util
import com.android.volley.toolbox.JsonObjectRequest

class WeatherFeedbackActivity : AppCompatActivity() {
    private lateinit var binding: ProfileScreenBinding2
    /**
     * Stays -1 until a send maps a picked row; afterwards it holds the last symbol id sent.
     */
    private var selectedSymbol = -1
    /**
     * Keys 1 to 16 only, filled in onCreate; sendSelectedSymbol looks up the picker index plus
     * one.
     */
    private val symbolMap = HashMap<Int, Int>()

    /**
     * Stays null when the catalogue has no locality for meteoId; the header then stays unfilled
     * and the send button does nothing.
     */
    private var location: LocalityForecast? = null
    /**
     * Screen name passed to analytics in onResume; the default holds when the intent has no extras
     * or no "caller" string.
     */
    private var caller = "localidad_localidad"
    private lateinit var requestManager: VolleyManager
    /**
     * Read from the "meteo_id" extra; onCreate and sendFeedback both need it set.
     */
    private var meteoId: MeteoID? = null

    /**
     * Marks textFour red and underlined; sendSelectedSymbol calls it when send is pressed with no
     * row picked.
     */
    private fun styleErrorText() {
        with(binding.textFour) {
            paintFlags = paintFlags or Paint.UNDERLINE_TEXT_FLAG
            setTextColor(Color.RED)
            setHighlightColor(Color.RED)
        }
    }

    /**
     * Failure dialog shared by the JSON-building, response and error paths; the isFinishing check
     * avoids showing a dialog on an activity that is closing.
     */
    private fun showNoticeDialog() {
        if (isFinishing) return
        val builder = MaterialAlertDialogBuilder(this).apply {
            setMessage(resources.getString(R.string.feedback_failure))
            setPositiveButton(android.R.string.ok, WeatherFeedbackDialogClickListener())
            setOnDismissListener(WeatherFeedbackDismissListener())
            setOnCancelListener(WeatherFeedbackCancelListener())
        }
        builder.create().apply { show() }
    }

    private fun showSuccessDialog() {
        if (isFinishing) return
        val view =
            layoutInflater.inflate(R.layout.dialog_weatherfeedback_success, null)
        // The binding and the dialog share one inflated view, so imageTwo below is the image
        // inside the shown dialog.
        with(ImageTextRowBinding.bind(view)) {
            MaterialAlertDialogBuilder(this@WeatherFeedbackActivity, R.style.WeatherFeedbackAlertDialog)
                .setView(view).setPositiveButton(android.R.string.ok, WeatherFeedbackDialogClickListener2(this@WeatherFeedbackActivity))
                .setOnDismissListener(WeatherFeedbackDismissListener2())
                .setOnCancelListener(WeatherFeedbackCancelClickListener(this@WeatherFeedbackActivity)).create().show()

            // The animation starts only if the drawable can be created; otherwise imageTwo keeps
            // its layout visibility.
            AnimatedVectorDrawableCompat.create(
                this@WeatherFeedbackActivity,
                R.drawable.weatherfeedback_success
            )?.let {
                imageTwo.setImageDrawable(it)
                imageTwo.visibility = View.VISIBLE
                it.start()
            }
        }
    }

    override fun attachBaseContext(newBase: Context) {
        // The context is wrapped with the stored locale before the superclass keeps it, so every
        // resource this screen loads resolves in that locale.
        val localeManager = LocaleManager2.getInstance()
        val context = localeManager.wrapContext(newBase, PreferenciasStore.getInstance(newBase))
        super.attachBaseContext(context)
        localeManager.installSplitCompatFor(this)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme must be set before super.onCreate and inflation so the views pick up its
        // attributes.
        setTheme(ThemeManager.getInstance(this).currentTheme.getEntryForLevel(0).theme)
        super.onCreate(savedInstanceState)
        binding = ProfileScreenBinding2.inflate(layoutInflater)
        setContentView(binding.root)

        intent.extras?.let { i ->
            meteoId = i.getSerializable("meteo_id") as MeteoID?
            caller = i.getString("caller", "localidad_localidad")
        }

        requestManager = VolleyManager.getInstance(this)

        // localidad is the catalogue entry or null; location is set only when an entry is found.
        val localidad = CatalogoLocalidades.getInstance(this).let { catalog ->
            catalog.getLocalidad(meteoId!!)?.also { loc ->
                location = catalog.getLocalidadViewModel(loc, this)
            }
        }

        binding.toolbar.also { toolbar ->
            toolbar.setNavigationIcon(R.drawable.button_close)
            toolbar.title = resources.getString(R.string.menu_premium)
            val textSize = resources.getDimension(R.dimen.feedback_pagetitle)
            // Replaces the title with a span over its whole length so the feedback_pagetitle size
            // applies to all of it.
            toolbar.title = SpannableString(toolbar.title).also { s ->
                s.setSpan(AbsoluteSizeSpan(textSize.toInt()), 0, s.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            setSupportActionBar(toolbar)
            toolbar.setNavigationOnClickListener(WeatherFeedbackSecondClickListener(this))
        }

        if (location?.pred != null) {
            // Either lookup yielding null skips the header fill below.
            val dayForecast = location?.currentDay?.let { day -> location?.findPredictionByDay(day) }
            val hourForecast = location?.currentHour?.let { hour -> dayForecast?.findHour(hour) }
            hourForecast?.also {
                val prefs = PreferenciasStore.getInstance(this)
                binding.textTwo.text = localidad!!.getDisplayName(
                    prefs.isGeocoder,
                    prefs.isVisitaMapa2,
                    prefs.geocoderAddress
                )
                // symbolIndex selects both the symbol name here and the icon below.
                binding.textThree.text = resources.getStringArray(R.array.arrayIconSymbols)[it.symbolIndex]
                // Day hours use the tertiary icon set and night hours the senary set.
                if (location!!.currentHour!!.simbolo.esDia) {
                    binding.avatarImage.setImageResource(IconIdTable.getInstance()!!.getTertiaryId(it.symbolIndex))
                } else {
                    binding.avatarImage.setImageResource(IconIdTable.getInstance()!!.getSenaryId(it.symbolIndex))
                }
            }
        }

        // Picker position (1-based) to the symbol id sent as suggestion
        symbolMap[1] = 1
        symbolMap[2] = 42
        symbolMap[3] = 3
        symbolMap[4] = 5
        symbolMap[5] = 6
        symbolMap[6] = 9
        symbolMap[7] = 10
        symbolMap[8] = 14
        symbolMap[9] = 16
        symbolMap[10] = 18
        symbolMap[11] = 24
        symbolMap[12] = 26
        symbolMap[13] = 34
        symbolMap[14] = 38
        symbolMap[15] = 40
        symbolMap[16] = 41

        // Linear by default, replaced by a two-column grid when the boolean resource read by Util
        // is true.
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        // Day icons are used unless the current hour is known to be night; a null location, hour
        // or symbol gives true.
        IconPickerAdapter(this, location?.currentHour?.simbolo?.esDia != false, binding.buttonTwo).also { iconPickerAdapter ->
            if (Util.readBooleanResource(this)) {
                binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
            }
            binding.recyclerView.adapter = iconPickerAdapter
            binding.recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(
                    recyclerView: RecyclerView,
                    dx: Int,
                    dy: Int
                ) {
                    super.onScrolled(recyclerView, dx, dy)
                    val computeVerticalScrollOffset = recyclerView.computeVerticalScrollOffset()
                    val computeVerticalScrollRange = recyclerView.computeVerticalScrollRange()
                    // The largest scroll offset. Example: range 1200 and height 800 give 400;
                    // offset 0 shows only viewOne, 1 to 399 shows both, 400 or more shows only
                    // viewTwo. If the list fits, with range at most height, neither view is
                    // touched.
                    val measuredHeight = computeVerticalScrollRange - binding.recyclerView.height
                    if (measuredHeight > 0) {
                        if (computeVerticalScrollOffset == 0) {
                            binding.viewTwo.visibility = View.GONE
                            binding.viewOne.visibility = View.VISIBLE
                        } else if (computeVerticalScrollOffset in 1..<measuredHeight) {
                            binding.viewTwo.visibility = View.VISIBLE
                            binding.viewOne.visibility = View.VISIBLE
                        } else {
                            binding.viewTwo.visibility = View.VISIBLE
                            binding.viewOne.visibility = View.GONE
                        }
                    }
                }
            })
            // buttonOne's listener receives the activity; buttonTwo's also gets the adapter, so
            // the send reads the current selection.
            binding.buttonOne.setOnClickListener(WeatherFeedbackFirstClickListener(this))
            binding.buttonTwo.setOnClickListener(WeatherFeedbackThirdClickListener(this, iconPickerAdapter))
        }

        // Passes the user's ad consent choice from CMP to the feature loader for the "forecast"
        // feature.
        SpainFeatureLoader.getInstance().loadFeature(
            this,
            CMP.getInstance(this).getCmpUserSelectionForAds(),
            "forecast"
        )
    }

    /** The send button: reports the symbol picked in [iconPickerAdapter] for the current hour. */
    private fun sendSelectedSymbol(iconPickerAdapter: IconPickerAdapter) {
        // Repeats onCreate's day and hour lookup; with no prediction the press does nothing.
        if (location?.pred != null) {
            val dayForecast = location?.currentDay?.let { day -> location?.findPredictionByDay(day) }
            val hourForecast = location?.currentHour?.let { hour -> dayForecast?.findHour(hour) }
            // Turns the zero-based selectedPosition into a symbolMap key. Example: the second row,
            // index 1, gives key 2 and sends symbol 42; a negative index gives 0 or less and takes
            // the error branch.
            val position = iconPickerAdapter.selectedPosition + 1
            if (position > 0) {
                selectedSymbol = symbolMap[position]!!
                // If the hour cannot be found, nothing is sent and the progress bar stays as it
                // was.
                hourForecast?.also { hourly ->
                    binding.progressBar.visibility = View.VISIBLE
                    location?.also { loc ->
                        sendFeedback(loc.locality, hourly, selectedSymbol)
                    }
                }
            } else {
                binding.progressBar.visibility = View.GONE
                styleErrorText()
            }
        }
    }

    override fun onPause() {
        super.onPause()
        // Pending feedback requests are dropped whenever the screen pauses. A send still in flight
        // then gets no response callback, so its progress bar is hidden here.
        requestManager.cancelAll(RequestTag.WEATHER_FEEDBACK)
        binding.progressBar.visibility = View.GONE
    }

    override fun onResume() {
        super.onResume()
        // Logged on every resume, so returning from another screen counts as a new view.
        AnalyticsTracker.getInstance(this).trackScreenView(caller, "feedback_weather")
    }

    private fun sendFeedback(locality: Locality, hour: HourForecast, suggestedSymbol: Int) {
        // The system property "datoskit.baseUrl" (a run or test) points the report at the stand-in server.
        val url = System.getProperty("datoskit.baseUrl")?.plus("usr/v1/wfeedback/") ?: wQsCurojVnB.BmbyfaBsFC

        try {
            // Outer body: device uid, suggested symbol, optional wsa, and the platform and site
            // labels.
            val saveJSON = JSONObject()
            saveJSON.put("uid", meteoId!!.uid)
            saveJSON.put("simbolo_sugerido", suggestedSymbol)
            // wsa is sent as an integer and left out when the locality has none.
            locality.wsa?.let { wsa ->
                saveJSON.put("wsa", wsa.toInt())
            }
            saveJSON.put("plataforma", "Android")
            saveJSON.put("site", "8.8.2_pro")

            // Snapshot of the forecast the user is correcting, sent under "hora_actual".
            val jsonRequest = JSONObject().apply {
                put("utime", hour.time)
                put("simbolo", JSONObject().apply {
                    put("value", hour.symbolIndex)
                    put("luz", hour.isDay)
                })
                put("precipitacion", JSONObject().apply {
                    put("valor", hour.precipitation)
                    put("probabilidad", hour.precipitationProbability)
                })
                put("temperatura", JSONObject().apply {
                    put("valor", hour.temperature)
                    put("sensacion", hour.apparentTemp)
                    put("rocio", hour.dewPoint)
                })
                put(
                    "viento", JSONObject().apply {
                        put("velocidad", hour.windSpeed)
                        put("rachas", hour.gustSpeed)
                        put("icono", hour.windDirection)
                    }
                )
                put("humedad", hour.humidity)
                put("nieve", JSONObject().apply {
                    put("cota", hour.snowLevel)
                    put("profundidad", hour.snowDepth)
                })
                put("presion", hour.pressure)
                put("nubosidad", hour.cloudCover)
                put("niebla", hour.hasFog)
                put("visibilidad", hour.visibility)
                put("indice_uv", hour.uvIndex)
            }

            saveJSON.put("hora_actual", jsonRequest)
            // Method 1 is POST in Volley; both listeners receive this activity and run on the main
            // thread.
            val jsonArrayRequest = JsonObjectRequest(1, url, saveJSON, WeatherFeedbackResponseListener(this), WeatherFeedbackErrorListener(this))
            // The tag lets onPause cancel this request with cancelAll.
            requestManager.add(jsonArrayRequest, RequestTag.WEATHER_FEEDBACK)
        } catch (unused: JSONException) {
            binding.buttonTwo.isClickable = true
            binding.progressBar.visibility = View.GONE
            showNoticeDialog()
        }
    }

    /**
     * An "ok" of true stores the send time and shows the success dialog; false, or a missing or
     * non-boolean "ok", shows the failure dialog. A finishing activity returns before any of this,
     * button re-enabling included.
     */
    private fun handleFeedbackResponse(activity: WeatherFeedbackActivity, res: JSONObject) {
        if (activity.isFinishing) return
        try {
            if (res.getBoolean("ok")) {
                PreferenciasStore.getInstance(activity).setFeedbackTime(System.currentTimeMillis())
                activity.binding.progressBar.visibility = View.GONE
                activity.showSuccessDialog()
            } else {
                activity.binding.progressBar.visibility = View.GONE
                activity.showNoticeDialog()
            }
        } catch (unused: JSONException) {
            activity.binding.progressBar.visibility = View.GONE
            activity.showNoticeDialog()
        }
        activity.binding.buttonTwo.isClickable = true
    }

    /**
     * Any Volley failure, such as a timeout or an HTTP error status, ends in the same failure
     * dialog.
     */
    private fun handleSendError(activity: WeatherFeedbackActivity, error: VolleyError) {
        if (activity.isFinishing) return
        activity.binding.buttonTwo.isClickable = true
        activity.binding.progressBar.visibility = View.GONE
        activity.showNoticeDialog()
    }

    /**
     * Static entry points taking the activity, dialog or view as plain arguments, each forwarding
     * to an instance method or closing a dialog or the screen.
     */
    companion object {
        @JvmStatic
        fun onCancelClick(dialogInterface: DialogInterface) {
        }

        @JvmStatic
        fun onDismissCancel(dialogInterface: DialogInterface, i: Int) {
            dialogInterface.cancel()
        }

        @JvmStatic
        fun onDialogDismiss(dialogInterface: DialogInterface) {
            dialogInterface.cancel()
        }

        @JvmStatic
        fun onNoopCancel(dialogInterface: DialogInterface) {
        }

        @JvmStatic
        fun onFinishDialogButton(activity: WeatherFeedbackActivity, dialogInterface: DialogInterface, position: Int) {
            dialogInterface.cancel()
            activity.finish()
        }

        @JvmStatic
        fun onFinishDialogCancel(activity: WeatherFeedbackActivity, dialogInterface: DialogInterface) {
            dialogInterface.cancel()
            activity.finish()
        }

        @JvmStatic
        fun onCloseClick(activity: WeatherFeedbackActivity, view: View) {
            activity.finish()
        }

        @JvmStatic
        fun onNavClick(activity: WeatherFeedbackActivity, view: View) {
            activity.finish()
        }

        @JvmStatic
        fun onOptionClick(activity: WeatherFeedbackActivity, iconPickerAdapter: IconPickerAdapter, view: View) {
            activity.sendSelectedSymbol(iconPickerAdapter)
        }

        @JvmStatic
        fun onFeedbackResponse(activity: WeatherFeedbackActivity, res: JSONObject) {
            activity.handleFeedbackResponse(activity, res)
        }

        @JvmStatic
        fun onSendError(activity: WeatherFeedbackActivity, error: VolleyError) {
            activity.handleSendError(activity, error)
        }
    }
}
