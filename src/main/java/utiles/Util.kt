/*
 * Collects app-wide helpers on one singleton object, plus two height animations. The helpers cover
 * expanding, collapsing and resizing views, dp-to-pixel and screen-width checks, drawable and
 * bitmap drawing (including a circular hourly clock face), date and relative-time formatting,
 * cache cleanup, launcher shortcuts and analytics tagging. The longest flow is feedback
 * submission: sendFeedback gathers device, connection, locality and profile data into a JSON
 * string and sends it with the message and attachments as one multipart Retrofit call.
 * FeedbackCallback then picks buildInfoDialog or buildConfirmDialog from the outcome. Util keeps
 * three fields for boolean resources; the other helpers keep no state between calls and work only
 * from their arguments and system services.
 */
package utiles

import B3.aJfL.CczNMb
import aplicacion.FeedbackActivity
import aplicacion.TiempoActivity
import app.ui.binding.ImageTextRowBinding
import feedback.WindowBoundsCompat
import app.wear.NotificationPermissionDialog
import android.animation.ValueAnimator
import android.app.Activity
import android.app.AlertDialog
import android.app.UiModeManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ShortcutInfo
import android.content.pm.ShortcutManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.Rect
import android.graphics.RectF
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.Icon
import android.graphics.drawable.ShapeDrawable
import android.location.LocationManager
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.os.Build
import android.provider.Settings
import android.text.format.DateUtils
import android.util.TypedValue
import android.view.View
import android.view.ViewGroup
import android.view.ViewParent
import android.view.animation.AccelerateDecelerateInterpolator
import android.view.animation.Animation
import android.view.animation.Transformation
import android.widget.Button
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.appcompat.content.res.AppCompatResources
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.constraintlayout.widget.Group
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat
import androidx.webkit.WebViewCompat
import com.comscore.android.CommonUtils
import com.google.android.material.dialog.MaterialAlertDialogBuilder
import com.google.android.material.tabs.TabLayout
import com.google.android.play.core.appupdate.internal.Qgj.wQsCurojVnB
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.obvavia.cmp.util.CMPPreferences
import com.obvavia.cmp.util.strings.anPvkgUflypqV
import config.PaisesControlador
import config.PopupCycle
import config.PreferenciasStore
import app.strings.KMDpcBwWJyeXB
import eventos.AnalyticsTracker
import java.io.File
import java.text.DateFormat
import java.text.NumberFormat
import java.text.SimpleDateFormat
import java.time.Instant
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import localidad.CatalogoLocalidades
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.ResponseBody
import org.json.JSONObject
import prediccion.HourForecast
import profile.Profile
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import widgets.CatalogoWidgets
import widgets.WidgetConfig
import widgets.WidgetTipo

/**
 * Grows the view from zero toward initialHeight in proportion to the interpolated time, so
 * initialHeight 200 at time 0.5 gives height 100. On the final frame it switches to WRAP_CONTENT,
 * so the view can still resize with later content instead of staying pinned to the measured
 * height.
 */
class ExpandAnimation(private val view: View, private val initialHeight: Int) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        val params = view.layoutParams
        params.height = if (interpolatedTime == 1.0f) ViewGroup.LayoutParams.WRAP_CONTENT else (initialHeight * interpolatedTime).toInt()
        view.requestLayout()
    }

    /**
     * Reports that this animation changes the view's size, since applyTransformation rewrites the
     * layout height on every frame.
     */
    override fun willChangeBounds(): Boolean = true
}

/**
 * Shrinks the view linearly from initialHeight to zero and hides it with GONE on the last frame,
 * so it stops taking space once finished. Example: initialHeight 200 at time 0.25 gives 200 - 50 =
 * 150.
 */
class CollapseAnimation(private val view: View, private val initialHeight: Int) : Animation() {

    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        if (interpolatedTime == 1f) {
            view.visibility = View.GONE
        } else {
            val params = view.layoutParams
            params.height = initialHeight - (initialHeight * interpolatedTime).toInt()
            view.requestLayout()
        }
    }

    override fun willChangeBounds(): Boolean = true
}

/**
 * Subclassing TypeToken keeps the generic HashMap<Int?, String?> type after erasure, so
 * parseJsonToMap can hand the full type to Gson.
 */
private class HashMapTypeToken : TypeToken<HashMap<Int?,String?>?>()

object Util {

    /**
     * Resolves a drawable in three steps. It tries a themed lookup through ResourcesCompat, then
     * AppCompatResources (which does not use the given theme), and finally a transparent
     * ShapeDrawable. A missing resource id therefore yields an invisible drawable instead of a
     * Resources.NotFoundException.
     */
    @JvmStatic
    fun loadDrawable(context: Context, resId: Int, theme: Resources.Theme?): Drawable? {
        return try {
            ResourcesCompat.getDrawable(context.resources, resId, theme)
        } catch (e: Resources.NotFoundException) {
            try {
                AppCompatResources.getDrawable(context, resId)
            } catch (e2: Resources.NotFoundException) {
                ShapeDrawable().apply {
                    paint.color = context.resources.getColor(android.R.color.transparent)
                }
            }
        }
    }

    /**
     * Converts the width from pixels to inches by dividing by density × 160 dpi, and counts 2.2
     * inches or more as a tablet. Example: 1600 px at density 2.0 is 1600 / 320 = 5.0, so the
     * result is true.
     */
    @JvmStatic
    fun isTablet(context: Context): Boolean {
        val metrics = context.resources.displayMetrics
        val densityDpi = metrics.density * 160.0
        return metrics.widthPixels / densityDpi >= 2.2
    }

    /**
     * Uses the same inch conversion as isTablet with a threshold of 2.1 or less, so widths
     * strictly between 2.1 and 2.2 inches count as neither small nor tablet.
     */
    fun isSmallScreen(context: Context): Boolean {
        val metrics = context.resources.displayMetrics
        val densityDpi = metrics.density * 160.0
        return metrics.widthPixels / densityDpi <= 2.1
    }
    /**
     * Language codes for which updateShortcuts offers the news shortcut.
     */
    private val supportedLanguages = listOf("es", "fr", "de", "en", "it", "pt", "ca", "eu", "gl")
    fun isLanguageSupported(context: Context) : Boolean {
        // Only the first two characters of the stored language are compared, so a region-qualified
        // code matches on its language part. The stored value must have at least two characters,
        // or substring throws.
        val userLanguage = PreferenciasStore.getInstance(context).language.substring(0,2)
        return supportedLanguages.contains(userLanguage)
    }
    /**
     * Measures the view at its parent's exact width with unbounded height to learn its full
     * content height, then starts it at height 1 and lets ExpandAnimation grow it. The duration is
     * one millisecond per dp of height: 300 px at density 2.0 gives 150 ms. The parent must be a
     * View, or the cast throws.
     */
    fun expandView(v: View) {
        val parent = v.parent as View
        v.measure(View.MeasureSpec.makeMeasureSpec(parent.width, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val targetHeight = v.measuredHeight
        v.layoutParams.height = 1
        v.visibility = View.VISIBLE
        val a = ExpandAnimation(v, targetHeight)
        val dp = v.context.resources.displayMetrics.density
        a.setDuration((targetHeight / dp).toLong())
        v.startAnimation(a)
    }

    /**
     * Returns the unrounded pixel size: 4 dp at density 2.625 gives 10.5.
     */
    fun dpToPixels(dp: Int, context: Context): Float {
        val resources = context.resources
        val metrics = resources.displayMetrics
        return dp * metrics.density
    }

    /**
     * Same conversion as dpToPixels, for callers that hold Resources instead of a Context.
     */
    fun dpToPixelsRes(dp: Int, resources: Resources): Float {
        val metrics = resources.displayMetrics
        return dp * metrics.density
    }

    /**
     * Adds 0.5 before truncating, so non-negative results round to the nearest pixel: 3 dp at
     * density 1.5 is 4.5, plus 0.5 gives 5.
     */
    fun dpToPixelsRounded(dp: Int, context: Context): Int {
        val resources = context.resources
        val metrics = resources.displayMetrics
        return (dp * metrics.density + 0.5f).toInt()
    }

    /**
     * Animates from the last measured height down to zero, so the view should already have been
     * measured. As in expandView, the duration is one millisecond per dp: 240 px at density 3.0
     * gives 80 ms.
     */
    fun collapseView(v: View) {
        val initialHeight = v.measuredHeight
        val a: Animation = CollapseAnimation(v, initialHeight)
        val dp = v.context.resources.displayMetrics.density
        a.duration = (initialHeight / dp).toLong()
        v.startAnimation(a)
    }

    /**
     * Uppercases only the first character, using the default locale, and leaves the rest
     * untouched. Null or empty input yields an empty string.
     */
    fun capitalize(s: String?): String {
        if (s == null || s.isEmpty()) {
            return ""
        } else if (s.length == 1) {
            return "" + s.substring(0, 1).uppercase(Locale.getDefault())
        } else {
            return s.substring(0, 1).uppercase(Locale.getDefault()) + s.substring(1)
        }
    }

    /**
     * Finds every activity that can view the URL and drops this app's own package, so the link
     * does not open back inside the app. It then pins the intent to the first of two fixed browser
     * package names that is present, in the order checked, or else to the first remaining handler.
     * When there is no other handler, or the URL is null, nothing is started.
     */
    fun openInBrowser(actividad: Activity, url: String?) {
        val pm = actividad.packageManager
        if (url != null) {
            val webIntent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            webIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            // MATCH_ALL asks the platform not to filter the results, so every handler is listed
            // even when none is set as default.
            val resInfoList = pm.queryIntentActivities(webIntent, PackageManager.MATCH_ALL)
            val browsers = ArrayList<String>()
            for (resolveInfo in resInfoList) {
                val packageName = resolveInfo.activityInfo.packageName
                if (packageName != actividad.packageName) browsers.add(packageName)
            }
            if (browsers.isNotEmpty()) {
                when {
                    browsers.contains("com.android.chrome") -> webIntent.setPackage("com.android.chrome")
                    browsers.contains("com.android.browser") -> webIntent.setPackage("com.android.browser")
                    else -> webIntent.setPackage(browsers[0])
                }
                // Checked again after setPackage because a pinned package may match no activity,
                // and startActivity would then throw ActivityNotFoundException.
                if (webIntent.resolveActivity(pm) != null) {
                    actividad.startActivity(webIntent)
                }
            }
        }
    }

    /**
     * Scales the color's existing alpha by the factor: alpha 200 with factor 0.5 becomes 100. A
     * factor of zero or below is treated as 1, which leaves the color unchanged.
     */
    fun withAlpha(color: Int, alpha: Float): Int {
        var alpha = alpha
        if (alpha <= 0) alpha = 1f
        return Color.argb(Math.round(Color.alpha(color) * alpha), Color.red(color), Color.green(color), Color.blue(color))
    }

    /**
     * Chooses among three fixed string resource ids. Codes 0, 1, 27 and 28 map to one id, and
     * codes 13 to 15 to another, whatever the temperature. Codes 2 to 12 and all remaining codes
     * pick between the two other ids by the sign of the temperature, with the two groups taking
     * them in opposite order. A temperature of zero counts as non-negative.
     */
    fun getWeatherDescriptionRes(temperature: Double, weatherCode: Int): Int {
        return when (weatherCode) {
            0, 1, 27, 28 ->
                2131952228
            13, 14, 15 ->
                2131952227
            in 2..12 ->
                if (temperature >= 0) 2131951890
                else 2131952286
            else ->
                if (temperature >= 0) 2131952286
                else 2131951890
        }
    }

    /**
     * Builds, but does not start, a 300 ms accelerate-decelerate animator that writes each
     * intermediate integer into the view's layout height. Reassigning layoutParams is what makes
     * the view lay itself out again. The caller starts it and can attach listeners first.
     */
    fun createHeightAnimator(start: Int, end: Int, view: View): ValueAnimator {
        val animator = ValueAnimator.ofInt(start, end)
        animator.duration = 300L
        animator.interpolator = AccelerateDecelerateInterpolator()
        animator.addUpdateListener { animation ->
            val layoutParams = view.layoutParams
            layoutParams.height = animation.animatedValue as Int
            view.layoutParams = layoutParams
        }
        return animator
    }

    /**
     * Scans only the direct children of the tab's view and returns the first TextView, or null
     * when there is none at that level.
     */
    fun getTabTextView(tab: TabLayout.Tab): TextView? {
        val tabView = tab.view
        for (j in 0 until tabView.childCount) {
            val tabChildAt = tabView.getChildAt(j)
            if (tabChildAt is TextView) return tabChildAt
        }
        return null
    }

    /**
     * True when the active network is connected or still connecting; false when there is no active
     * network.
     */
    fun isOnline(contexto: Context): Boolean {
        val cm = contexto.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetworkInfo = cm.activeNetworkInfo
        return activeNetworkInfo != null && activeNetworkInfo.isConnectedOrConnecting
    }

    /**
     * Always returns a bitmap of the requested pixel size, which stays blank and transparent when
     * the drawable is null or drawing throws. ARGB_4444 uses 16 bits per pixel, trading color
     * precision for memory. The drawable's bounds are reset to fill the bitmap.
     */
    @JvmStatic
    fun drawableToBitmap(drawable: Drawable?, width: Int, height: Int): Bitmap {
        //Create a bitmap according to given height and width
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_4444)
        if (drawable != null) {
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, width, height)
            try {
                drawable.draw(canvas)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return bitmap
    }

    /**
     * Treats width and height as dp, so 48 × 48 at density 2.0 produces a 96 × 96 px bitmap.
     * Unlike drawableToBitmap, a drawing exception reaches the caller.
     */
    @JvmStatic
    fun drawableToBitmapScaled(drawable: Drawable?, width: Int, height: Int, resources: Resources): Bitmap {
        val scale = resources.displayMetrics.density
        val realHeight = (height * scale).toInt()
        val realWidth = (width * scale).toInt()
        val bitmap = Bitmap.createBitmap(realWidth, realHeight, Bitmap.Config.ARGB_4444)
        if (drawable != null) {
            val canvas = Canvas(bitmap)
            drawable.setBounds(0, 0, realWidth, realHeight)
            drawable.draw(canvas)
        }
        return bitmap
    }

    /**
     * Weights `from` by ratio and `to` by 1 − ratio per channel, and drops alpha, so the result is
     * opaque. Example: reds 200 and 100 with ratio 0.25 give 50 + 75 = 125.
     */
    fun blendColors(from: Int, to: Int, ratio: Float): Int {
        val inverseRatio = 1f - ratio
        val r = Color.red(from) * ratio + Color.red(to) * inverseRatio
        val g = Color.green(from) * ratio + Color.green(to) * inverseRatio
        val b = Color.blue(from) * ratio + Color.blue(to) * inverseRatio
        return Color.rgb(r.toInt(), g.toInt(), b.toInt())
    }

    /**
     * Checks only the GPS provider, so network-based location does not count. Any exception from
     * the query is reported as false.
     */
    fun isLocationActive(context: Context): Boolean {
        val locationManager = context.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        return try {
            locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)
        } catch (ex: Exception) {
            ex.printStackTrace()
            false
        }
    }

    /**
     * Clears both enabled and clickable, so isButtonDisabled and enableButton see one consistent
     * state. An already disabled button is left alone.
     */
    fun disableButton(button: Button) {
        if (!isButtonDisabled(button)) {
            button.isEnabled = false
            button.isClickable = false
        }
    }

    /**
     * Restores both flags when either one is off, the inverse of disableButton.
     */
    fun enableButton(button: Button) {
        if (isButtonDisabled(button)) {
            button.isEnabled = true
            button.isClickable = true
        }
    }

    /**
     * A button counts as disabled if either flag is off.
     */
    fun isButtonDisabled(button: Button): Boolean {
        return !button.isEnabled || !button.isClickable
    }

    /**
     * Forwards the click to the covered view, then stops and removes the overlay, so each overlay
     * handles a single click. The two casts match the container and overlay that addRippleOverlay
     * sets up.
     */
    private fun onRippleClick(itemView: View, container: ViewParent, ripple: View) {
        itemView.performClick()
        (ripple as RippleLayout).stop()
        (container as ViewGroup).removeView(ripple)
    }

    // Places a ripple view over itemView; clicking it clicks itemView and removes the ripple
    fun addRippleOverlay(itemView: View?, activity: Activity?): View? {
        // Returns null and adds nothing when itemView is null or its parent is not a ViewGroup.
        var ripple: View? = null
        if (itemView != null) {
            val container = itemView.parent
            if (container is ViewGroup) {
                // activity must be non-null once a ViewGroup parent is found, or the !! throws.
                ripple = RippleLayout(activity!!)
                val itemViewLayoutParams = itemView.layoutParams
                val overlayParams = ViewGroup.LayoutParams(itemViewLayoutParams)
                // Inserting directly after itemView in child order makes the overlay draw above
                // it. Copying itemView's layout params gives the overlay the same size.
                container.addView(ripple, container.indexOfChild(itemView) + 1, overlayParams)

                // A fresh id is needed because ConstraintSet addresses views by id.
                ripple.setId(View.generateViewId())
                // Inside a ConstraintLayout, copied params alone do not position the overlay, so
                // its four edges are pinned to itemView's edges. itemView needs its own id for
                // these constraints to resolve.
                if(itemViewLayoutParams is ConstraintLayout.LayoutParams) {

                    val constraintSet = ConstraintSet()
                    constraintSet.clone(container as ConstraintLayout)

                    constraintSet.connect(
                        ripple.getId(),
                        ConstraintSet.BOTTOM,
                        itemView.id,
                        ConstraintSet.BOTTOM
                    )
                    constraintSet.connect(
                        ripple.getId(),
                        ConstraintSet.START,
                        itemView.id,
                        ConstraintSet.START
                    )
                    constraintSet.connect(
                        ripple.getId(),
                        ConstraintSet.END,
                        itemView.id,
                        ConstraintSet.END
                    )
                    constraintSet.connect(
                        ripple.getId(),
                        ConstraintSet.TOP,
                        itemView.id,
                        ConstraintSet.TOP
                    )

                    // Writes the cloned set, now including the overlay's four constraints, back to
                    // the container.
                    constraintSet.applyTo(container)
                }
                // The listener captures itemView and the container, so the overlay can forward the
                // click and remove itself.
                ripple.setOnClickListener { onRippleClick(itemView, container, it) }
            }
        }

        return ripple
    }

    /**
     * Each return to the app, and each close of the maps or videos screen, runs the resume-cycle
     * popups (widget, premium, and the rating countdown).
     */
    fun onAppResumed(activity: TiempoActivity) = lanzaPopupsVuelta(activity)

    fun onMapsClosed(activity: TiempoActivity) = lanzaPopupsVuelta(activity)

    fun onVideosClosed(activity: TiempoActivity) = lanzaPopupsVuelta(activity)

    /**
     * Switches to the UI thread so the popup is always shown there, and skips it when the activity
     * is already finishing, so no popup is started on a closing screen.
     */
    private fun lanzaPopupsVuelta(activity: TiempoActivity) =
        activity.runOnUiThread { if (!activity.isFinishing) activity.lanzaPopup(PopupCycle.RESUME) }

    /**
     * Gson reads the JSON object's string keys into Int keys using the captured HashMap type. A
     * key that is not an integer makes Gson throw JsonSyntaxException.
     */
    fun parseJsonToMap(json: String): HashMap<Int, String> {
        val gson = Gson()
        val type = HashMapTypeToken().type
        return gson.fromJson(json, type)

    }

    /**
     * Sets both instants to local midnight, so the time of day does not matter. It then subtracts
     * today's midnight from the timestamp's midnight and truncates the millisecond gap to whole
     * days.
     */
    fun daysSince(timestamp: Long): Long {

        val todayCalendar = Calendar.getInstance(TimeZone.getDefault()).also {
            it[Calendar.HOUR_OF_DAY] = 0
            it[Calendar.MINUTE] = 0
            it[Calendar.SECOND] = 0
            it[Calendar.MILLISECOND] = 0
        }
        val todayMillis = todayCalendar.timeInMillis

        val startCalendar = Calendar.getInstance(TimeZone.getDefault()).also {
            it.timeInMillis = timestamp
            it[Calendar.HOUR_OF_DAY] = 0
            it[Calendar.MINUTE] = 0
            it[Calendar.SECOND] = 0
            it[Calendar.MILLISECOND] = 0
        }
        val startMillis = startCalendar.timeInMillis
        val durationInMillis = startMillis - todayMillis
        return TimeUnit.MILLISECONDS.toDays(durationInMillis)
    }

    /**
     * Reads device, network, locality, ad-selection and profile data, then posts one multipart
     * request. When called from a TiempoActivity, the locality lists, usage counters and profile
     * metrics are left out of the extras JSON, and the current locality's name, city and
     * coordinates are added instead. activity must be non-null. The call is enqueued, so the
     * method returns before any reply arrives.
     */
    fun sendFeedback(
        activity: Activity?,
        email: String,
        mensaje: String,
        fotosVideo: HashMap<ByteArray, Char>?,
        button: Button,
        grupo: Group?
    ) {

        val isTiempoActivity = activity is TiempoActivity
        val prefs = PreferenciasStore.getInstance(activity!!)
        val pais = PaisesControlador.getInstance(activity).paisActual.isoCode
        val device = "${Build.BRAND} - ${Build.MANUFACTURER} - ${Build.MODEL}"
        val apiVersion = Build.VERSION.SDK_INT
        val fontScale = activity.resources.displayMetrics.scaledDensity
        val idioma = Locale.getDefault().getDisplayLanguage()
        val userSelection = CMPPreferences.getInstance(activity).getOBVAVIA_CmpUserSelectionForAds()

        // Three parallel lists, each in catalog order. They hold each locality's id, its forecast
        // timezone (empty when no forecast is loaded), and whether a wsa value exists, as the
        // strings true or false. The capacity of 10 is only an initial size.
        val localidadesIds : ArrayList<String>
        val localidadesTimezones : ArrayList<String>
        val localidadesWsa : ArrayList<String>

        val catalogo = CatalogoLocalidades.getInstance(activity).localidades
        localidadesIds = ArrayList<String>(10)
        for (localidad in catalogo) {
            localidadesIds.add(localidad.meteoID.id)
        }
        localidadesTimezones = ArrayList<String>(10)
        for (localidad in catalogo) {
            val elTimezone = if (localidad.pred!=null) localidad.pred!!.timezone else ""
            localidadesTimezones.add(elTimezone)
        }
        localidadesWsa = ArrayList<String>(10)
        for (localidad in catalogo) {
            val wsa = localidad.wsa != null
            localidadesWsa.add(if (wsa) "true" else "false")
        }

        // Any failure reading that package's version, including the package not being installed or
        // having no version name, leaves the dash.
        var versionPlayStore = "-"
        try {
            versionPlayStore =
                activity.packageManager.getPackageInfo("com.android.vending", 0).versionName!!
        } catch (e: Exception) {
            versionPlayStore = "-"
        }

        val gpsActivo = (activity.getSystemService(Context.LOCATION_SERVICE) as LocationManager)
            .isProviderEnabled(LocationManager.GPS_PROVIDER)
        val browserInfo = WebViewCompat.getCurrentWebViewPackage(activity)
        val connectivityManager =
            activity.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val activeNetwork = connectivityManager.activeNetwork
        val tipoDeConexion: String
        val velocidadInternet: String
        // Wi-Fi wins over cellular when both transports are present. Any other transport, or
        // missing capabilities, gives a dash.
        if (activeNetwork != null) {
            val networkCapabilities = connectivityManager.getNetworkCapabilities(activeNetwork)
            if (networkCapabilities != null) {
                if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
                    tipoDeConexion = "Wifi"
                } else if (networkCapabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
                    tipoDeConexion = "Datos"
                } else
                    tipoDeConexion = "-"
            } else {
                tipoDeConexion = "-"
            }
            // Downstream bandwidth arrives in kbps and is integer-divided to Mbps, so 25500 kbps
            // becomes 25 Mbps.
            val downBandwitch = networkCapabilities?.linkDownstreamBandwidthKbps?.div(1000)
            velocidadInternet = "${downBandwitch?.toString()} Mbps"
        } else {
            tipoDeConexion = "-"
            velocidadInternet = "-"
        }

        val uiModeManager = ContextCompat.getSystemService(activity, UiModeManager::class.java)
        val nightMode = uiModeManager != null && uiModeManager.nightMode == UiModeManager.MODE_NIGHT_YES
        val timezone = TimeZone.getDefault().id ?: "-"
        val isDeviceRooted = CommonUtils.isDeviceRooted()
        val isDevConsoleOn = android.provider.Settings.Secure.getInt(activity.contentResolver, android.provider.Settings.Global.DEVELOPMENT_SETTINGS_ENABLED, 0) == 1
        // Any exception while checking the notification state is reported as a dash instead of
        // failing the whole submission.
        val notificacionesActivas = try { NotificationPermissionDialog(activity).areNotificationsEnabled.toString() } catch (e: Exception) { "-" }

        val profile = Profile.getInstance(activity)
        // The profile is saved on the IO dispatcher without waiting, so the profile reads below
        // run at once.
        GlobalScope.launch(Dispatchers.IO) {
            profile.saveRegistro()
        }
        JSONObject()
        // The values go in as a mix of strings, booleans, numbers and lists. The whole object is
        // later sent as one string form field.
        val cuerpo = JSONObject()
        cuerpo.put("appVersion", "8.8.2_pro")
        cuerpo.put("modelo", device)
        cuerpo.put("timezoneDispositivo", timezone)
        if (!isTiempoActivity) {
            cuerpo.put("localidadesIds", localidadesIds)
            cuerpo.put(wQsCurojVnB.AnTEhzHvbDVcG, localidadesTimezones)
            cuerpo.put("wsaLocalidades", localidadesWsa)
        }
        cuerpo.put("idiomaDispositivo", idioma)
        if (!isTiempoActivity) {
            cuerpo.put(anPvkgUflypqV.mQQytTe, fontScale)
            cuerpo.put("numeroVisitas", prefs.numVisitas.toString())
            cuerpo.put("nightMode", nightMode.toString())
            cuerpo.put("tBarraActivo", prefs.isTbarraActivo.toString())
            cuerpo.put("notificacionesActivas", notificacionesActivas)
            cuerpo.put("gpsActivo", gpsActivo)
            cuerpo.put("liveActivo", prefs.isVisitaMapa2.toString())
        }
        cuerpo.put("Wifi/Datos", tipoDeConexion)
        cuerpo.put("velocidadInternet", velocidadInternet)
        if (browserInfo != null) {
            cuerpo.put("versionNavegador", browserInfo.versionName.toString())
        } else {
            cuerpo.put("versionNavegador", "-")
        }
        if (!isTiempoActivity) {
            cuerpo.put("cmpStatus", userSelection.toString())
        }
        cuerpo.put("apiVersion", apiVersion.toString())
        cuerpo.put("isRooted", isDeviceRooted)
        cuerpo.put("opcionesDesarrollo", isDevConsoleOn)
        cuerpo.put("versionPlayStore", versionPlayStore)
        if (!isTiempoActivity) {
            cuerpo.put("paginas_vistas", profile.getPageViews())
            cuerpo.put("maxScroll", profile.getMaxScroll())
            cuerpo.put("tiempo_sesion", profile.getLastEntryTime())
        }
        cuerpo.put("medioEntrada", profile.getEntrySource())
        if (!isTiempoActivity) {
            cuerpo.put("frecuencia", profile.totalSessions())
            cuerpo.put("recencia", profile.updateRecency())
            cuerpo.put("volumen", profile.sumPageViews())
            cuerpo.put("rfv", profile.calculateRfv())
        }
        cuerpo.put("medioEntradaApp", profile.getEntrySource())

        // The category depends on the activity type. FeedbackActivity adds its origin only when it
        // is non-empty. TiempoActivity always sends LOCALIDAD plus its locality data. Any other
        // activity sends no category.
        if (activity is FeedbackActivity) {
            activity.origin.takeIf { it.isNotEmpty() }?.let {
                cuerpo.put("category", it)
            }
        } else if (activity is TiempoActivity) {
            cuerpo.put("category", "LOCALIDAD")
            cuerpo.put("localidad", activity.subtitle)
            cuerpo.put(CczNMb.cMr, activity.city)
            activity.locationName.takeIf { it.isNotEmpty() }?.let {
                cuerpo.put("datosLocalidad", it)
            }
            activity.location?.let {
                cuerpo.put("latitud", it.latitude)
                cuerpo.put("longitud", it.longitude)
            }
        }

        // Plain text fields of the form. The constant key that holds the city in the JSON also
        // names the country part here.
        val mailPart = MultipartBody.Part.createFormData("mail", email)
        val platformPart = MultipartBody.Part.createFormData("Platform", "Android")
        val idiomaPart = MultipartBody.Part.createFormData("idioma", prefs.language)
        val paisPart = MultipartBody.Part.createFormData(CczNMb.cMr, pais)
        val messagePart = MultipartBody.Part.createFormData("message", mensaje)
        val categoriaPart = MultipartBody.Part.createFormData("categoria", "pro")
        val extrasPart = MultipartBody.Part.createFormData(KMDpcBwWJyeXB.fYjJ, cuerpo.toString())

        val service = Retrofit.Builder()
            // The system property "datoskit.baseUrl" (a run or test) points the form at the stand-in server.
            .baseUrl(System.getProperty("datoskit.baseUrl")?.plus("support/") ?: "https://services.weatherapp.example/app/support/")
            .build().create(WindowBoundsCompat::class.java)

        // create part for file (photo, video, ...)
        val parts: MutableList<MultipartBody.Part> = ArrayList<MultipartBody.Part>()
        // Each map entry is one attachment: 'f' becomes image/jpeg and 'v' becomes video/mp4, and
        // any other marker is dropped. Each kind has its own counter, so two photos and a video
        // give foto1.jpeg, foto2.jpeg and video1.mp4. ByteArray keys compare by identity, so every
        // array is its own entry, and numbering follows the map's iteration order.
        if (fotosVideo != null) {
            var fotoNum = 1
            var videoNum = 1
            for (key in fotosVideo.keys) {
                val elemento: ByteArray = key
                val tipoElemento = fotosVideo[elemento]
                if (tipoElemento != null && tipoElemento == 'f') {
                    val requestFile = elemento.toRequestBody("image/jpeg".toMediaTypeOrNull())
                    val nombre = "foto" + fotoNum + ".jpeg"
                    // The file name also serves as the form field name.
                    parts.add(MultipartBody.Part.createFormData(nombre, nombre, requestFile))
                    fotoNum++
                } else if (fotosVideo[elemento] != null && fotosVideo[elemento] == 'v') {
                    val requestFile = elemento.toRequestBody("video/mp4".toMediaTypeOrNull())
                    val nombre = "video" + videoNum + ".mp4"
                    parts.add(MultipartBody.Part.createFormData(nombre, nombre, requestFile))
                    videoNum++
                }
            }
        }

        val call = service.sendFeedback(
            mailPart,
            platformPart,
            idiomaPart,
            paisPart,
            messagePart,
            categoriaPart,
            parts,
            extrasPart
        )

        // The button and grupo stay as they are until FeedbackCallback runs on completion.
        call.enqueue(FeedbackCallback(grupo, activity, button))
    }

    /**
     * onResponse fires for every HTTP status, so an error status also hides the group and shows
     * the same not-sent dialog as onFailure; only transport failures reach onFailure.
     */
    private class FeedbackCallback(
        private val grupo: Group?,
        private val activity: Activity?,
        private val button: Button
    ) : Callback<ResponseBody> {
        /**
         * Transport errors such as having no connection land here: grupo is hidden and the
         * not-sent dialog is shown. Retrofit on Android delivers callbacks on the main thread,
         * which these dialog calls need.
         */
        override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
            grupo?.visibility = View.GONE
            buildConfirmDialog(activity, button)
        }
        /**
         * isSuccessful covers 2xx statuses, and only those show the success dialog.
         */
        override fun onResponse(call: Call<ResponseBody>, response: Response<ResponseBody>) {
            grupo?.visibility = View.GONE
            if (response.isSuccessful) buildInfoDialog(activity) else buildConfirmDialog(activity, button)
        }
    }

    /**
     * Shows the success dialog. Its OK button sets the search fragment's feedback-sent flag inside
     * a TiempoActivity and otherwise finishes the activity. The dismiss listener also finishes any
     * activity that is not a TiempoActivity, so every way of leaving the dialog closes such a
     * screen.
     */
    private fun buildInfoDialog(activity: Activity?) {

        val lineView = activity!!.layoutInflater.inflate(R.layout.dialog_caja_fuerte, null)
        val lineBinding = ImageTextRowBinding.bind(lineView)

        val imagen: AnimatedVectorDrawableCompat?
        MaterialAlertDialogBuilder(activity, R.style.Dialog).setView(lineView)
            .setPositiveButton(android.R.string.ok) { dialog, button ->
                dialog.cancel()
                if (activity is TiempoActivity) {
                    val buscadorFragment = activity.getBuscador()
                    buscadorFragment?.setFeedbackEnviadoValue(true)
                } else {
                    activity.finish()
                }
            }.setOnDismissListener { dialog ->
                dialog.cancel()
                if (activity !is TiempoActivity) activity.finish()
            }.setOnCancelListener { _ -> }.create().show()

        // The animated image is attached after show(). The inflated view is already the dialog's
        // content, so the image appears once set, and a null drawable just skips it.
        imagen = AnimatedVectorDrawableCompat.create(activity, R.drawable.btn_registro_ok)
        if (imagen != null) {
            lineBinding.imageTwo.setImageDrawable(imagen)
            lineBinding.imageTwo.visibility = View.VISIBLE
            imagen.start()
        }
    }

    /**
     * Shows the not-sent message only while the activity is not finishing. OK calls cancel, which
     * fires the cancel listener, so both OK and back re-enable the button for another attempt.
     */
    private fun buildConfirmDialog(activity: Activity?, button: Button) {
        val builder = MaterialAlertDialogBuilder(activity!!, R.style.Dialog)
        builder.setMessage(R.string.erro_mueva_no_enviado)
        if (!activity.isFinishing) {
            builder.setPositiveButton(
                android.R.string.ok
            ) { dialog, _ -> dialog.cancel() } .setOnCancelListener { _ -> enableButton(button) }

            val alert = builder.create()
            alert.show()
        }
    }

    /**
     * Resolves colorAccent from the context's theme, following resource references to the final
     * value, and returns the raw data as a color int.
     */
    fun getAccentColor(context: Context): Int {
        val typedValue = TypedValue()
        val theme = context.theme
        theme.resolveAttribute(android.R.attr.colorAccent, typedValue, true)
        @ColorInt val color = typedValue.data
        return color
    }

    /**
     * Once isFeatureEnabled has read the resource, this flag and cachedFlag make later calls
     * return that first value. Later configuration changes are therefore not read again.
     */
    private var resourcesLoaded = false
    private var cachedFlag = false
    fun isFeatureEnabled(context: Context): Boolean {
        if (!resourcesLoaded) {
            cachedFlag = context.resources.getBoolean(R.bool.feature_enabled)
            resourcesLoaded = true
        }
        return cachedFlag
    }

    /**
     * Holds the last value read. readBooleanResource reads the resource again on every call, so
     * this field never serves a cached answer.
     */
    private var cachedBoolean = false
    @JvmStatic
    fun readBooleanResource(context: Context): Boolean {
        cachedBoolean = context.resources.getBoolean(R.bool.photolocationdisabled)
        return cachedBoolean
    }
    /**
     * Returns a pair: the bracket text and the total-coverage text. Numbers use a locale built
     * from the stored language code and the current country. Ages above 11 display as 11+.
     * Brackets are below 6 (6-10), 6 to 7 (15-25), 8 to 10 (25-50), and 11 or more (50+), each
     * with its own label. Example: age 7 displays 7 with bracket 15-25.
     */
    fun getAgeRangeText(age: Long, context: Context) : Pair<String,String> {
        val userLanguage = PreferenciasStore.getInstance(context).languageCode
        val country = PaisesControlador.getInstance(context).paisActual.isoCode
        val locale = Locale(userLanguage,country)
        val edadText: String
        if (age > 11) {
            val tmpEdad = NumberFormat.getInstance(locale).format(11)
            edadText = tmpEdad + "+"
        } else {
            edadText = NumberFormat.getInstance(locale).format(age)
        }
        // Both templates take one string argument through String.format.
        val coberturaTotalPlantilla = context.resources.getString(R.string.cobertura_total_edad)
        val coberturaPlantillaNidText = context.resources.getString(R.string.nid_cobertura_edad)
        val values : Pair<String,String>
        if (age < 6) {
            val edadFrom = NumberFormat.getInstance(locale).format(6)
            val edadTo = NumberFormat.getInstance(locale).format(10)
            val nidText = "$edadFrom-$edadTo"
            val nidTextPlantilla = String.format(coberturaPlantillaNidText, nidText)
            val edad = "$edadText ${context.resources.getString(R.string.edad_hombres)}"
            val coberturaTotal = String.format(coberturaTotalPlantilla, edad)
            values = Pair<String,String>(nidTextPlantilla,coberturaTotal)
        } else if (age < 8) {
            val edadFrom = NumberFormat.getInstance(locale).format(15)
            val edadTo = NumberFormat.getInstance(locale).format(25)
            val nidText = "$edadFrom-$edadTo"
            val nidTextPlantilla = String.format(coberturaPlantillaNidText, nidText)
            val edad = "$edadText ${context.resources.getString(R.string.edad_jovenes)}"
            val coberturaTotal = String.format(coberturaTotalPlantilla, edad)
            values = Pair<String,String>(nidTextPlantilla,coberturaTotal)
        } else if (age < 11) {
            val edadFrom = NumberFormat.getInstance(locale).format(25)
            val edadTo = NumberFormat.getInstance(locale).format(50)
            val nidText = "$edadFrom-$edadTo"
            val nidTextPlantilla = String.format(coberturaPlantillaNidText, nidText)
            val edad = "$edadText ${context.resources.getString(R.string.edad_adultos)}"
            val coberturaTotal = String.format(coberturaTotalPlantilla, edad)
            values = Pair<String,String>(nidTextPlantilla,coberturaTotal)
        } else {
            val edadFrom = NumberFormat.getInstance(locale).format(50) + "+"
            val nidText = "$edadFrom"
            val nidTextPlantilla = String.format(coberturaPlantillaNidText, nidText)
            val edad = "$edadText ${context.resources.getString(R.string.edad_mayores)}"
            val coberturaTotal = String.format(coberturaTotalPlantilla, edad)
            values = Pair<String,String>(nidTextPlantilla,coberturaTotal)
        }
        return values
    }

    /**
     * Fills a bitmap with bgColor, then draws one line per row. Rows in the upper half run from
     * (i, i) to (width − i, 1) in lineColor; rows in the lower half run to (width − i, height) in
     * secondLineColor. Example: in a 100 × 100 bitmap, rows 0 to 49 use the first color and rows
     * 50 to 99 the second. All three colors must be non-null, or the !! throws.
     */
    fun createGridDrawable(width: Int, height: Int, bgColor: Int?, lineColor: Int?, secondLineColor: Int?, context: Context): Drawable {
        val bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        // Draw a background color for the drawable
        canvas.drawColor(bgColor!!)

        // Draw one half of the lines
        var paint = Paint().apply {
            color = lineColor!!
            strokeWidth = 1f
            isAntiAlias = true
            style = Paint.Style.STROKE
        }
        for (i in 0 until bitmap.height/2) {
            canvas.drawLine(i.toFloat(), i.toFloat(), (bitmap.width - i).toFloat(), 1f, paint)
        }

        // Draw the other half of the lines
        paint = Paint().apply {
            color = secondLineColor!!
            strokeWidth = 1f
            isAntiAlias = true
            style = Paint.Style.STROKE
        }
        for (i in bitmap.height/2 until bitmap.height) {
            canvas.drawLine(i.toFloat(), i.toFloat(), (bitmap.width - i).toFloat(), bitmap.height.toFloat(), paint)
        }
        return BitmapDrawable(Resources.getSystem(), bitmap)
    }

    /**
     * Crops original to a circle, rings it with a 2 px white outline, and places one pictogram and
     * one time label per HourForecast around the dial. Index modulo 12 picks the position in 30°
     * clockwise steps starting one step past 12 o'clock, so index 0 sits at 1 o'clock and index 11
     * at 12. original is recycled, so callers must not use it afterwards. Width drives both axes,
     * so the dial expects a square bitmap.
     */
    fun drawClockFace(original: Bitmap, context: Context, horas: ArrayList<HourForecast>,
                      abrevFormatter: DateTimeFormatter?, textColor: Int, customTextSize: Int) : Bitmap {
        val bitmap = Bitmap.createBitmap(original.width, original.height, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        val paint = Paint()
        val rect = Rect(0, 0, original.width, original.height)
        val rectF = RectF(rect)

        paint.isAntiAlias = true
        paint.isFilterBitmap = true
        paint.isDither = true
        // Clearing to transparent and then drawing an opaque oval creates the mask. With
        // customTextSize 1 the oval is drawn at alpha 140, so the cropped image comes out
        // translucent.
        canvas.drawARGB(0, 0, 0, 0)
        if (customTextSize == 1) {
            paint.alpha = 140
        }
        canvas.drawOval(rectF, paint)

        // SRC_ATOP paints the source only where the destination already has pixels, so the image
        // keeps only the oval's area. The mode stays set, so the pictograms and text drawn later
        // also appear only over the disc.
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP)
        canvas.drawBitmap(original, rect, rect, paint)
        paint.style = Paint.Style.STROKE
        paint.strokeWidth = 2f
        paint.color = Color.WHITE
        canvas.drawCircle((bitmap.width / 2).toFloat(), (bitmap.width / 2).toFloat(), (bitmap.width / 2 -2).toFloat(), paint)

        var textSize = 30

        // dibujamos las 12 horas de la esfera
        paint.textSize = Util.dpToPixelsRes(textSize, context.resources)
        paint.style = Paint.Style.FILL
        paint.color = textColor

        // Obtener el tipo de perfil
        val perfil = PreferenciasStore.getInstance(context).defaultMode

        for (i in horas) {
            // A qué ángulo se sitúa la hora
            // -Math.PI/2 para que el 0 quede en las 12h
            val angle = -Math.PI / 2 + 2 * ((i.index % 12) + 1) * Math.PI / 12
            val posX = bitmap.width / 2 + (bitmap.width / 2 -Util.dpToPixelsRes(30, context.resources)) * Math.cos(angle)
            val posY = bitmap.width / 2 + (bitmap.width / 2 -Util.dpToPixelsRes(30, context.resources)) * Math.sin(angle)
            var pictogram: Bitmap? = null

            // customTextSize 250 takes the pictogram from getDescRes, and every other value takes
            // it from getTitleRes. The drawable's level is set to the stored default mode before
            // it is rasterized at 48 dp.
            when (customTextSize) {
                250 -> {
                    val drawable = loadDrawable(context, i.getDescRes(), null)
                    if (drawable != null) {
                        drawable.level = perfil
                        pictogram = drawableToBitmapScaled(drawable, 48, 48, context.resources)
                    }
                }
                else -> {
                    val drawable = loadDrawable(context, i.getTitleRes(), null)
                    if (drawable != null) {
                        drawable.level = perfil
                        pictogram = drawableToBitmapScaled(drawable, 48, 48, context.resources)
                    }
                }
            }
            if (pictogram != null) {
                // Centers the pictogram on (posX, posY), using its width for both offsets, which
                // fits because it is rasterized square.
                canvas.drawBitmap(pictogram, (posX.toInt() - pictogram.width/2).toFloat(),
                    (posY.toInt() - pictogram.width/2).toFloat(), paint)
            }
            // abrevFormatter must be non-null whenever horas has entries.
            val value = i.formatTime(abrevFormatter!!)
            val x = bitmap.width / 2 + (bitmap.width / 2 -Util.dpToPixelsRes(75, context.resources)) * Math.cos(angle)
            val y = bitmap.width / 2 + (bitmap.width / 2 -Util.dpToPixelsRes(75, context.resources)) * Math.sin(angle)
            // Subtracting half the measured width centers the label horizontally. Subtracting
            // (descent + ascent) / 2 shifts the baseline so the glyphs are centered vertically on
            // the point.
            canvas.drawText(value, (x - (paint.measureText(value)/2).toInt()).toInt().toFloat(), (y -
                    (paint.descent() + paint.ascent()) / 2).toInt().toFloat(), paint)
        }
        original.recycle()
        return bitmap
    }

    /**
     * Shows a one-button informational dialog whose button only dismisses it.
     */
    fun showErrorDialog(contexto: Context?) {
        val alertDialogBuilder = AlertDialog.Builder(contexto)
        alertDialogBuilder.setTitle(R.string.proximamente)
        alertDialogBuilder.setMessage(R.string.en_breve_podras_informar_fallos_de_forma_mas_cmoda_y_rpida_mediante_la_api_de_google)
        alertDialogBuilder.setPositiveButton(R.string.aceptar) { dialog, which ->
            dialog.dismiss()
            Unit
        }
        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }

    /**
     * Picks the format by distance from now, in the default zone. Within the same calendar day,
     * anything under ten hours uses the platform's abbreviated relative span at hour resolution,
     * and ten hours or more gives a fixed string. The previous calendar day gives another fixed
     * string. Older dates give a medium localized date, with the year and commas removed when it
     * falls in the current year.
     */
    fun formatRelativeDate(resources: Resources, milliseconds: Long): String {
        val instant = Instant.ofEpochMilli(milliseconds)
        val dateTime = LocalDateTime.ofInstant(instant, ZoneId.systemDefault())
        val now = LocalDateTime.ofInstant(Instant.ofEpochMilli(System.currentTimeMillis()), ZoneId.systemDefault())

        if (isSameDay(dateTime, now)) {
            val diff = System.currentTimeMillis() - milliseconds
            // Integer division truncates, so 59 minutes ago gives 0 and 10 h 5 min ago gives 10.
            val diffHour = (diff / (60 * 60 * 1000)).toInt()
            return if (diffHour == 0) {
                val diffMin = diff / (60 * 1000)
                DateUtils.getRelativeTimeSpanString(
                    milliseconds,
                    System.currentTimeMillis(),
                    DateUtils.HOUR_IN_MILLIS,
                    DateUtils.FORMAT_ABBREV_RELATIVE
                ).toString()
            } else if (diffHour >= 10) {
                resources.getString(R.string.sin_localidades_hoy)
            } else {
                DateUtils.getRelativeTimeSpanString(
                    milliseconds,
                    System.currentTimeMillis(),
                    DateUtils.HOUR_IN_MILLIS,
                    DateUtils.FORMAT_ABBREV_RELATIVE
                ).toString()
            }
        } else if (isYesterday(dateTime, now)) {
            return resources.getString(R.string.noticia_ayer)
        } else {
            val zdt = ZonedDateTime.ofInstant(instant, ZoneId.systemDefault())
            return if (dateTime.year == now.year) {
                val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
                // Removing the year's digits and every comma strips the year from the localized
                // text; any leftover spacing is kept.
                zdt.format(formatter).replace(dateTime.year.toString(), "").replace(",","")
            } else {
                val formatter = DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)
                zdt.format(formatter)
            }
        }
    }

    /**
     * Compares day of year and year; both values are already in the default zone.
     */
    private fun isSameDay(dateTime: LocalDateTime, now: LocalDateTime): Boolean {
        return (dateTime.dayOfYear == now.dayOfYear) && (dateTime.year == now.year)
    }

    /**
     * True when the year is the same and the day index is one apart, or when now is the first day
     * of a year and the date is day 365 or 366 of the year before.
     */
    private fun isYesterday(dateTime: LocalDateTime, now: LocalDateTime) : Boolean {
        return ((now.dayOfYear-dateTime.dayOfYear==1) && (dateTime.year == now.year)) ||
                ((now.year-dateTime.year) == 1) && (now.dayOfYear == 1) && (dateTime.dayOfYear==365
                || dateTime.dayOfYear==366)
    }

    /**
     * Uses a fixed day/month/year pattern in the default zone. Each call builds its own
     * SimpleDateFormat, a class that cannot be shared across threads.
     */
    fun formatDate(milliseconds: Long): String {
        val date = Date(milliseconds)
        val formatter: DateFormat = SimpleDateFormat("dd/MM/yyyy", Locale.getDefault())
        formatter.timeZone = TimeZone.getDefault()

        return formatter.format(date)
    }

    /**
     * formato follows SimpleDateFormat syntax, and an invalid pattern throws
     * IllegalArgumentException. Formatting uses the default zone.
     */
    fun formatDateWithPattern(milliseconds: Long, formato: String): String {
        val date = Date(milliseconds)
        val formatter: DateFormat = SimpleDateFormat(formato, Locale.getDefault())

        return formatter.format(date)
    }

    /**
     * The returned drawable draws the bitmap rotated by rotationAngle degrees about the bitmap's
     * center each time it is drawn. The bitmap itself is not altered.
     */
    fun createRotatedDrawable(bitmap: Bitmap, rotationAngle: Float, resources: Resources?): Drawable {
        return RotatedBitmapDrawable(resources, bitmap, rotationAngle)
    }

    private class RotatedBitmapDrawable(
        resources: Resources?,
        private val sourceBitmap: Bitmap,
        private val rotationAngle: Float
    ) : BitmapDrawable(resources, sourceBitmap) {

        /**
         * save and restore keep the rotation inside this draw, so later drawing on the same canvas
         * is not rotated. The pivot uses the bitmap's pixel size, which is the drawable's center
         * only when its bounds start at the origin with that size.
         */
        override fun draw(canvas: Canvas) {
            canvas.save()
            canvas.rotate(rotationAngle, (sourceBitmap.width / 2).toFloat(), (sourceBitmap.height / 2).toFloat())
            super.draw(canvas)
            canvas.restore()
        }
    }

    /**
     * Deletes only the files directly inside the WebView HTTP cache folder under the app cache.
     * Subfolders and their contents are kept, and any exception is printed instead of thrown.
     */
    fun clearWebViewCache(context: Context) {
        try {
            val cacheDir = context.cacheDir
            if (cacheDir != null) {
                val rutaDosLasCache = cacheDir.path + "/WebView/Default/HTTP Cache/"
                val dir = File(rutaDosLasCache)
                if (dir.isDirectory) {
                    val files = dir.listFiles()
                    if (files != null && files.size > 0) {
                        for (file in files) {
                            if (file != null && file.exists() && !file.isDirectory) {
                                file.delete()
                            }
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Deletes top-level files in the external cache directory in the same way, and does nothing
     * when that directory is unavailable and null.
     */
    fun clearExternalCache(context: Context) {
        try {
            val cacheDir = context.externalCacheDir
            if (cacheDir != null) {
                val files = cacheDir.listFiles()
                if (files != null && files.size > 0) {
                    for (file in files) {
                        if (file != null && file.exists() && !file.isDirectory) {
                            file.delete()
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }
    /**
     * App shortcuts
     */
    fun updateShortcuts(context: Context) {
        // Rebuilds the dynamic launcher shortcuts: radar always, and news only when
        // isLanguageSupported holds; otherwise the news id is removed. getSystemService returns
        // null where ShortcutManager is unavailable, and then nothing changes.
        val shortcutManager: ShortcutManager? = context.getSystemService(ShortcutManager::class.java)

        if (shortcutManager != null) {
            val shortcuts: MutableList<ShortcutInfo> = ArrayList<ShortcutInfo>()

            // Shortucts para todos los idiomas
            // 1. Radar
            val intentRadar: Intent = Intent(context, TiempoActivity::class.java)
            intentRadar.setAction(Intent.ACTION_VIEW)
            intentRadar.putExtra("shortcut_radar", true)
            val shortcutRadar: ShortcutInfo
            shortcutRadar = ShortcutInfo.Builder(context, "shortcut_radar")
                .setShortLabel(context.resources.getString(R.string.dynamic_shortcut_short_label_1))
                .setIcon(Icon.createWithResource(context, R.drawable.dynamic_shortcut_1_row_weather_forecast_desc))
                .setIntent(intentRadar)
                .build()
            shortcuts.add(shortcutRadar)

            // Solo para idiomas que soportan noticias
            val intent: Intent
            if (isLanguageSupported(context)) {
                // 2. Noticias, si el idioma soporta noticias, ponemos el texto en dicho idioma
                intent = Intent(context, TiempoActivity::class.java)
                intent.setAction(Intent.ACTION_VIEW)
                intent.putExtra("shortcut_noticias", true)
                val shortcutNoticias: ShortcutInfo
                shortcutNoticias =
                    ShortcutInfo.Builder(context, "SHORTCUT_NOTICIAS")
                        .setShortLabel(context.resources.getString(R.string.dynamic_shortcut_short_label_2))
                        .setIcon(Icon.createWithResource(context, R.drawable.dynamic_shortcut_noticias))
                        .setIntent(intent)
                        .build()
                shortcuts.add(shortcutNoticias)
            } else {
                // Si el idioma no soporta noticias, eliminamos el acceso a noticias
                val shortcutIds = ArrayList<String>()
                shortcutIds.add("shortcut_noticias")
                shortcutManager.removeDynamicShortcuts(shortcutIds)
            }
            // Clearing first and then setting the list replaces all dynamic shortcuts with the new
            // entries. Any Throwable from the manager is swallowed.
            if (!shortcuts.isEmpty() && shortcuts.size < 3) {
                // Se borran los shortcuts antes de actualizarlos
                try {
                    shortcutManager.setDynamicShortcuts(emptyList())
                    shortcutManager.setDynamicShortcuts(shortcuts)
                } catch (error: Throwable) {
                }
            }
        }
    }

    /**
     * Takes the text before the first dot as the major version. The name must contain a dot, or
     * indexOf returns -1 and substring throws. A non-numeric major yields false, and 90 itself is
     * not above 90.
     */
    fun isMajorVersionAbove90(versionName: String): Boolean {
        val versionMajor = versionName.substring(0, versionName.indexOf(".", 0))
        // E.g: "96.0.47.70" then versionMajor will be "96"
        // E.g: "96." then versionMajor will be "96"
        try {
            if (versionMajor.toInt() > 90) {
                return true
            }
        } catch (e: NumberFormatException) { }

        return false
    }

    /**
     * Returns true if Android device is on 'airplane mode'
     */
    fun isAirplaneModeOn(context: Context): Boolean {
        // Reads the global setting, treating a missing value as off.
        return Settings.Global.getInt(
            context.contentResolver,
            Settings.Global.AIRPLANE_MODE_ON,
            0
        ) != 0
    }

    // Reports whether the user has new-style widgets, only old ones, or none
    fun trackWidgetState(context: Context) {
        // Sets one user property. Any MASTER widget gives brand_weather and ends the scan;
        // otherwise a non-empty list gives old and an empty one gives none. Iterating a
        // CopyOnWriteArrayList walks a snapshot, so widget changes made meanwhile cannot make the
        // loop throw.
        val tracker = AnalyticsTracker.getInstance(context)
        val widgetList: CopyOnWriteArrayList<WidgetConfig> = CatalogoWidgets.getInstance(context).widgets
        var hasMaster = false
        for (widget in widgetList) {
            if (widget.widgetType == WidgetTipo.MASTER) {
                tracker.setUserProperty("test_widgets", "brand_weather")
                hasMaster = true
                break
            }
        }
        if (!hasMaster && widgetList.size > 0) {
            tracker.setUserProperty("test_widgets", "old")
            return
        }
        if (!hasMaster) {
            tracker.setUserProperty("test_widgets", "none")
        }
    }
}
