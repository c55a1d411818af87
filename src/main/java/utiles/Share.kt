/*
 * Builds Android share intents for a location forecast, the app itself, news items and videos, and
 * opens a system chooser for each. The shareForecast, shareApp, shareNews and shareVideos entry
 * points put a fresh ACTION_SEND intent in shareIntent and pass it through shareContent to
 * performShare, which branches on ShareType. shareForecastWith calls performShare directly with
 * the caller's intent and target package. For a forecast, performShare resolves the locality, may
 * run a search check, and then calls shareToPackage. shareToPackage renders an off-screen card
 * with renderShareImage, writes it as a JPEG with saveBitmapToCache, and attaches it through a
 * FileProvider URI.
 */
package utiles

import aplicacion.tiempo.BuildConfig
import aplicacion.tiempo.R
import android.app.Activity
import android.app.Dialog
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Rect
import android.net.Uri
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.FileProvider
import com.android.volley.Response
import com.google.android.play.core.appupdate.internal.Qgj.wQsCurojVnB
import com.obvavia.datoskit.retrofit.RetrofitTags
import androidx.core.content.ContextCompat
import config.AppPreferences
import config.PreferenciasStore
import config.UnitsFormatter
import app.constants.MaALoCmpJnqL
import eventos.AnalyticsTracker
import java.util.Formatter
import com.android.volley.toolbox.ImageRequest
import localidad.CatalogoLocalidades
import localidad.Localidad
import localidad.Locality
import localidad.MeteoID
import mapas.TipoMapa
import prediccion.HourForecast
import requests.RequestTag
import requests.VolleyManager
import search.CallbackManager
import search.SearchManager
import temas.CatalogoLogros
import temas.EnumLogro
import app.wear.WeatherAlertNotifier
import java.io.File
import java.io.FileOutputStream
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.util.Locale

/**
 * Uses the wrapped Activity for resources, layout inflation, the cache directory and starting
 * choosers. The catalogue, preference and analytics singletons are fetched once, when the object
 * is constructed.
 */
class Share(private val activity: Activity) {

    private val formatter = Formatter()
    private val localidades = CatalogoLocalidades.getInstance(activity)
    private val appConfig = AppPreferences.getInstance(activity)
    private val preferencias = PreferenciasStore.getInstance(activity)

    /**
     * Created only in the news-with-image branch of performShare, and kept afterwards for later
     * requests.
     */
    private var volleyManager: VolleyManager? = null
    /**
     * The four public entry points set this to true before building an intent. Only resetPending
     * sets it back to false, so until then further calls to those entry points return without
     * doing anything.
     */
    private var sharing = false
    /**
     * Replaced on each accepted call to an entry point and read by shareContent, which passes it
     * on to performShare.
     */
    private var shareIntent: Intent? = null
    private val eventTracker = AnalyticsTracker.getInstance(activity)

    /**
     * Guarda un Bitmap en cacheDir/images y devuelve el File, o null en caso de error.
     */
    private fun saveBitmapToCache(bitmap: Bitmap): File? {
        // Saves the bitmap under cacheDir/images and returns the file, or null on any failure.
        // Callers treat null as "attach nothing".
        try {
            val cacheDir = activity.cacheDir
            val images = File(cacheDir, "images")

            // limpiar / crear carpeta
            if (images.exists()) {
                // Every existing file in the folder is deleted first, so it holds at most the
                // newest share image. The file behind an earlier share URI is removed when the
                // next share is saved.
                for (f in images.listFiles()) {
                    f.delete()
                }
            } else {
                images.mkdirs()
            }

            // nombre y ruta temporal
            val timestamp = (System.currentTimeMillis() / 1000).toString()
            // The timestamp is in seconds since the epoch. For example, 1700000000123 ms gives
            // W14D_1700000000.jpg. Two saves in the same second reuse the name, but the cleanup
            // above has already removed the older file.
            val fileName = "W14D_$timestamp.jpg"
            val filePath = images.toString() + File.separator + fileName

            // escribir JPEG
            val out = FileOutputStream(filePath)
            // Uses quality 80 out of 100. JPEG has no alpha channel, which matches the RGB_565
            // bitmap produced by renderShareImage.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out)
            out.close()

            // devolver referencia al archivo
            return File(images, fileName)
        } catch (e: Exception) {
            // Any IO or file-system error is only printed and turned into null, so the share goes
            // ahead without an image stream.
            e.printStackTrace()
            return null
        }
    }

    /**
     * Lays out the share card off-screen and draws it into a bitmap. Returns null when the
     * locality has no prediction, no first prediction, or no hour in today's prediction that
     * matches the current hour.
     */
    private fun renderShareImage(l: Locality): Bitmap? {
        val lvm = CatalogoLocalidades.getInstance(activity).getLocalidadViewModel(l, activity)
        if (lvm.pred == null) return null

        // Obtener datos
        var dpred = lvm.firstPrediction
        var cd = lvm.currentDay
        var dp = if (cd != null) lvm.findPredictionByDay(cd) else null
        var chour = lvm.currentHour
        // cp is the forecast for the current hour within the current day's prediction. A null from
        // either lookup aborts the render at the next check.
        var cp = if (chour != null && dp != null) dp.findHour(chour) else null
        if (dpred == null || cp == null) return null

        val res = activity.resources
        val inflater = LayoutInflater.from(activity)
        // The view is inflated with a null parent, so no container imposes a size; only the
        // explicit measure below sizes it.
        val shareView = inflater.inflate(R.layout.share_url, null)

        // Medir y colocar la vista en píxeles
        val wdp = 1200
        val hdp = 630
        val util = Util
        // The card size 1200x630 is in dp and is converted to pixels, so the bitmap grows with
        // screen density; at density 2 it is 2400x1260 px.
        val width = util.dpToPixels(wdp, activity).toInt()
        val height = util.dpToPixels(hdp, activity).toInt()
        shareView.measure(
            View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY)
        )
        // The layout pass must come before draw, otherwise the children have no size or position
        // when the view is drawn onto the canvas at the end.
        shareView.layout(0, 0, shareView.measuredWidth, shareView.measuredHeight)

        // Icono de tiempo
        val tempIcon = shareView.findViewById<ImageView>(R.id.share_icon)
        val d = ContextCompat.getDrawable(activity, cp.getSubtitleRes())
        // Every icon drawable here and in the loops below is set to level 1, so they all select
        // the same variant. The !! throws if the resource cannot be loaded.
        d!!.level = 1 // Level color
        tempIcon.setImageDrawable(d)

        // Nombre de localidad
        val title = shareView.findViewById<TextView>(R.id.share_title)
        // The display name follows the stored geocoder and map-visit preferences and is then
        // inserted into the forecat_user_loc format string.
        val user_location = String.format(
            res.getString(R.string.forecat_user_loc),
            l.getDisplayName(preferencias.isGeocoder, preferencias.isVisitaMapa2, preferencias.getGeocoderAddress())
        )
        title.text = user_location

        // Temperatura y sensación térmica
        // Temperatura
        val tempTv_share = shareView.findViewById<TextView>(R.id.share_temp)
        val unitsFormatter = UnitsFormatter(activity)
        // Shows the current hour's temperature, formatted in the user's units.
        val tMax = unitsFormatter.formatTemperatureText(cp!!.temperature)
        tempTv_share.text = tMax
        // With false, the view keeps its left edge at its current x; the date and description
        // below pass true instead.
        fitTextToView(tMax, tempTv_share, false)

        val tr_share = shareView.findViewById<TextView>(R.id.share_temp_real)
        val feel_share = cp.apparentTemp
        // The feels-like value is formatted by formatTemperatureHtml and measured through its
        // string form.
        val textFeels = unitsFormatter.formatTemperatureHtml(feel_share)
        tr_share.text = textFeels
        fitTextToView(textFeels.toString(), tr_share, false)

        // Fecha
        val df = DateFormatter.getInstance()
        val date_share = shareView.findViewById<TextView>(R.id.share_date)

        val dateFormatAux = res.getString(R.string.formato_dia_mes_hora)
        val formatWeek = DateTimeFormatter.ofPattern("eeee")
        val weekDay = cp.formatTime(formatWeek)
        val day = dpred.formatTime(dateFormatAux)
        // Periods are stripped before uppercasing. For example, "5:00 p. m." becomes "5:00 pm."
        // after the first replace, "5:00 pm" after the second, and "5:00 PM" after uppercasing.
        val hour = cp.formatTime(df!!.timeFormatter(activity)).replace(". ", "").replace(".", "")
            .uppercase(Locale.getDefault())

        // Weekday and date are lowercased before joining, so util.capitalize receives uniform
        // lowercase text followed by the uppercase hour.
        val dateShareString = util.capitalize(
            "${weekDay.lowercase(Locale.getDefault())}, ${day.lowercase(Locale.getDefault())}, $hour"
        )
        date_share.text = dateShareString
        fitTextToView(dateShareString, date_share, true)

        // Texto descriptivo
        val desc_share = shareView.findViewById<TextView>(R.id.share_desc)
        val wta = WeatherAlertNotifier(activity)
        // The description text comes from WeatherAlertNotifier for this locality and is measured
        // like the other labels.
        val statusMessage = wta.getDescription(l, activity.getResources())
        desc_share.text = statusMessage
        fitTextToView(statusMessage, desc_share, true)

        // Icono de estado según el símbolo
        val indiceIcono = cp.symbolIndex
        val ecmwf_icono = shareView.findViewById<ImageView>(R.id.share_state)

        val officialSymbols = 40
        val communitySymbols = 43
        // Holds cp.isNight(). When it is true, the symbol index is shifted by the icon table count
        // minus one, which moves it into the upper ranges tested below.
        val isDayForShare = cp.isNight()
        val iconTable = IconIdTable.getInstance()
        var symbolIndex = indiceIcono
        if (isDayForShare) {
            symbolIndex += (iconTable!!.count - 1)
        }
        // Maps the symbol index to one of a few card icons. For example, 40 gives i1_solid, 42
        // gives n_nublada, and 41 and 82 give i24_solid. 43 to 45 and 81 choose between sand and
        // cloud by humidity. A value outside every range keeps the layout's default image.
        if (symbolIndex == 1) {
            ecmwf_icono.setImageResource(R.drawable.i1_solid)
        } else if ((symbolIndex in 2..4) || (symbolIndex == officialSymbols)) {
            ecmwf_icono.setImageResource(R.drawable.i1_solid)
        } else if (symbolIndex == 42) {
            ecmwf_icono.setImageResource(R.drawable.n_nublada)
        } else if ((symbolIndex in 5..11) || (symbolIndex in 46..52)) {
            ecmwf_icono.setImageResource(R.drawable.i5_solid)
        } else if ((symbolIndex in 12..23) || (symbolIndex in 28..31) || (symbolIndex in 53..64) || (symbolIndex in 69..72)) {
            ecmwf_icono.setImageResource(R.drawable.i12_solid)
        } else if ((symbolIndex in 34..39) || (symbolIndex in 75..80)) {
            ecmwf_icono.setImageResource(R.drawable.i34_solid)
        } else if ((symbolIndex in 24..27) || (symbolIndex in 32..33) || (symbolIndex in 65..68) || (symbolIndex in 73..74) || (symbolIndex == (officialSymbols + 1)) || (symbolIndex == (officialSymbols + communitySymbols - 1))) {
            ecmwf_icono.setImageResource(R.drawable.i24_solid)
        } else if (((symbolIndex in 43..45)) || (symbolIndex == (officialSymbols + communitySymbols - 2))) {
            val lowHumidity = dpred.minHumidity
            // The first prediction's minimum humidity between 11 and 17 inclusive selects the sand
            // icon. For example, 15 gives n_arena and 20 gives n_nublada.
            if (lowHumidity in 11..17) {
                ecmwf_icono.setImageResource(R.drawable.n_arena)
            } else {
                ecmwf_icono.setImageResource(R.drawable.n_nublada)
            }
        }

        // Fuente de pronóstico
        val utc_share = shareView.findViewById<TextView>(R.id.share_source)
        val now = ZonedDateTime.now()
        val strNow = res.getString(R.string.forecast_source)
        // The current year and a fixed source name fill the forecast_source pattern, and the
        // result is parsed as HTML into a styled text.
        val finalHtml = String.format(strNow, now.getYear(), "ECMWF")
        val sp = Html.fromHtml(finalHtml)
        utc_share.text = sp

        // Pronóstico a varios días
        val ids = intArrayOf(R.id.div1, R.id.div2, R.id.div3)
        // Fills up to three daily cards. A missing prediction skips only that card, which then
        // keeps its inflated defaults.
        for (i in 0..2) {
            val dp = lvm.getPrediction(i)
            if (dp == null) continue
            val div = shareView.findViewById<View>(ids[i])

            val tMin = div.findViewById<TextView>(R.id.share_tempmin)
            tMin.text = unitsFormatter.formatTemperatureText(dp.minTemp)

            // Temperatura max.
            val tMax = div.findViewById<TextView>(R.id.share_tempmax)
            tMax.text = unitsFormatter.formatTemperatureText(dp.maxTemp)

            val drawable = ContextCompat.getDrawable(activity, dp.getIconRes())
            drawable!!.level = 1
            val icon = div.findViewById<ImageView>(R.id.share_icon)
            icon.setImageDrawable(drawable)

            // Descripción
            val desc = div.findViewById<TextView>(R.id.share_status)
            desc.text = dp.getStatusMessage(activity)

            val createDateAux1 = div.findViewById<TextView>(R.id.share_date)
            val c = dp.formatTime("eeee")
            val dateAux = dp.formatTime(dateFormatAux)
            val dateAuxShare = util.capitalize(
                c.lowercase(Locale.getDefault()) + ", " + dateAux.lowercase(Locale.getDefault())
            )
            createDateAux1.text = dateAuxShare
            fitTextToView(dateAuxShare, createDateAux1, false)

            // Icono de viento
            val ecmwf_icono = div.findViewById<ImageView>(R.id.share_icon_rain)
            val wv_share = div.findViewById<TextView>(R.id.share_wind_speed)

            val indice_nub = dp.cloudCover
            // The slot comes from the day's cloudCover through the icon table. It sets both the
            // icon rotation (slot times 45 degrees, so slot 3 gives 135) and the direction label.
            val slot = iconTable!!.getSlotIndex(indice_nub)
            // El slot determina la rotación del icono.
            val rotationDegrees = 45
            val originalDrawable = Util.loadDrawable(activity, IconIdTable.getInstance()!!.getGroupIconId(indice_nub), null)
            if (originalDrawable != null) {
                // The icon is scaled to 22x22 before it is rotated, so every rotated icon starts
                // from the same size.
                val origin_bmp = Util.drawableToBitmapScaled(originalDrawable, 22, 22, res)
                val new_drawable = util.createRotatedDrawable(
                    origin_bmp,
                    (slot * rotationDegrees).toFloat(),
                    res
                )
                ecmwf_icono.setImageDrawable(new_drawable)
            }
            val rain_probability_text = dp.visibility
            val rain_accumulated = dp.uvIndex
            val dirViento = unitsFormatter.getWindDirection(slot)
            // dp.visibility and dp.uvIndex are passed as the two arguments of
            // formatWindRangeLabel.
            val unidadesViento = unitsFormatter.formatWindRangeLabel(rain_probability_text, rain_accumulated)
            val contenedorSplit = "\n                            $dirViento\n                            $unidadesViento\n                            "
            // trimIndent drops the blank first and last lines and the shared indentation, leaving
            // the direction and the range on two lines.
            wv_share.text = contenedorSplit.trimIndent()
            fitTextToView(wv_share.text.toString(), wv_share, false)

            val symbolDesc = div.findViewById<TextView>(R.id.local_symbol_description)
            symbolDesc.text = dp.getSymbolDescription(activity)
        }

        // Pronóstico por horas
        val horas = intArrayOf(
            R.id.datorh1,
            R.id.datorh2,
            R.id.datorh3,
            R.id.datorh4,
            R.id.datorh5,
            R.id.datorh6
        )
        // index is the position of the current hour in the first prediction's hour list. indexOf
        // returns -1 when the hour is absent, and the lists below then start at position 0.
        var index = dpred.hours.indexOf(cp)

        val hours_share: MutableList<HourForecast> = ArrayList()
        // If fewer than six hours remain today, the list is topped up from the start of the second
        // prediction. For example, with 24 hours and index 20, hours 21 to 23 are taken, plus the
        // first 3 of the next day.
        if ((dpred.hours.size - (index + 1)) < 6) { // cogemos las de este dia y las del siguiente
            hours_share.addAll(
                dpred.hours.subList(
                    index + 1,
                    dpred.hours.size
                )
            )
            val dpredNext = lvm.secondPrediction
            if (dpredNext != null) {
                hours_share.addAll(
                    dpredNext.hours.subList(
                        0,
                        6 - (dpred.hours.size - (index + 1))
                    )
                )
            }
        } else {
            // Otherwise the list takes the six hours after the current one. For example, index 5
            // gives positions 6 to 11.
            hours_share.addAll(dpred.hours.subList(index + 1, 7 + index))
        }

        // Reads six entries from hours_share. In each slot, child 0 is the temperature text, child
        // 1 is the icon and child 2 is the time text.
        for (i in 0..5) {
            val hp = hours_share[i]
            val div = shareView.findViewById<ViewGroup>(horas[i])

            val temperatureTv = div.getChildAt(0) as TextView?
            val timeTv = div.getChildAt(2) as TextView?
            val iconTv = div.getChildAt(1) as ImageView?

            // Temperatura
            val temp = unitsFormatter.formatTemperatureText(hp.temperature)
            temperatureTv!!.text = temp
            fitTextToView(temp, temperatureTv, true)

            // Icono (apunta a drawable nuevo)
            val drawable = ContextCompat.getDrawable(activity, hp.getSubtitleRes())
            drawable!!.level = 1
            iconTv!!.setImageDrawable(drawable)

            // Hora
            val time = hp.formatTime(df.timeFormatter(activity)).replace(". ", "")
                .replace(".", "")
            // Periods are stripped from the time as in the main date, but the text is not
            // uppercased here.
            timeTv!!.text = time
            fitTextToView(time, timeTv, true)
        }

        shareView.isDrawingCacheEnabled = true
        shareView.buildDrawingCache(true)
        // The bitmap uses RGB_565, which has no alpha, and takes its size from the layout above.
        // draw renders the whole view hierarchy into it.
        val bitmap = Bitmap.createBitmap(shareView.width, shareView.height, Bitmap.Config.RGB_565)
        val canvas = Canvas(bitmap)
        shareView.draw(canvas)
        return bitmap
    }

    /**
     * Re-measures a TextView from the pixel bounds of its text and lays it out at its current x
     * and y. When g is true, the left edge moves left by half the measured width while the right
     * edge stays at x plus the width.
     */
    private fun fitTextToView(text: String, view: TextView, g: Boolean) {
        // crear un bounds para obtener altura del texto
        val bounds = Rect()
        val textPaint = view.paint
        // getTextBounds gives the tight glyph box of the whole string, which can be smaller than
        // the line height.
        textPaint.getTextBounds(text, 0, text.length, bounds)
        val textWidth = bounds.width()
        val textHeight = bounds.height()
        view.measure(
            View.MeasureSpec.makeMeasureSpec(0, textWidth),
            View.MeasureSpec.makeMeasureSpec(0, textHeight)
        )
        if (g) view.layout(
            view.getX().toInt() - (view.measuredWidth / 2),
            view.getY().toInt(),
            view.measuredWidth + view.getX().toInt(),
            view.measuredHeight + view.getY().toInt()
        )
        else view.layout(
            view.getX().toInt(),
            view.getY().toInt(),
            view.measuredWidth + view.getX().toInt(),
            view.measuredHeight + view.getY().toInt()
        )
    }

    /**
     * Completes a forecast intent for one target package, or any target when packageName is null,
     * and opens the chooser. It sends either the locality url as text, or the store text plus the
     * rendered card image.
     */
    private fun shareToPackage(
        packageName: String?,
        intent: Intent,
        l: Locality,
        checkTxt: Boolean
    ) {
        var shareText: String?
        if (packageName != null) {
            // Only when a package is named is the intent restricted to it and a share_content
            // event logged with name_view "localidad".
            intent.setPackage(packageName)

            // Crear un mapa con los parámetros del evento
            val params: MutableMap<String, Any> = HashMap()
            params["name_view"] = "localidad"

            // Registrar el evento
            eventTracker!!.logEvent("share_content", params)
        }

        // checkTxt is true only after a successful SRCH_V1_CHECKTXT search in performShare. The
        // direct-share branch there always passes false.
        if (l.url != null && checkTxt) { // Texto compartido a traves de la URL
            shareText = l.url
        } else {
            // The build flavor chooses which store text is used. The campaign parameter is built
            // from packageName by string concatenation, so a null package becomes the text "null".
            if (BuildConfig.FLAVOR == "huawei") {
                shareText =
                    activity.resources.getString(R.string.share_app) + "- https://appgallery.cloud.huawei.com/marketshare/app/C101411075?&source=appshare&subsource=C10141107575"
            } else {
                shareText =
                    activity.resources.getString(R.string.share_app) + " - https://play.google.com/store/apps/details?id=aplicacion.tiempo&referrer=utm_source%3Dappfree%26utm_medium%3Dshare&utm_campaign=" + packageName
            }
        }

        // Only the MMS package receives the text as sms_body. Every target also receives
        // EXTRA_TEXT further down.
        if (packageName == null || packageName != "com.android.mms") { // Message - No se puede compartir
        } else {
            intent.putExtra("sms_body", shareText)
        }

        // For packageName equal to wQsCurojVnB.zZSSpCTS or the lite package, with a url being
        // shared, the intent is switched to plain text and no image is rendered.
        if (l.url != null && checkTxt && (packageName == wQsCurojVnB.zZSSpCTS || packageName == "com.facebook.lite")) {
            intent.setType("text/plain") // Types compatible con facebook
        } else {
            // Renderizar y compartir
            val bitmap = renderShareImage(l)
            if (bitmap != null) {
                val file = saveBitmapToCache(bitmap)
                if (file != null) {
                    // The authority must match a FileProvider declared for this package; otherwise
                    // getUriForFile throws IllegalArgumentException.
                    val authority = activity.packageName + ".fileprovider"
                    val uri = FileProvider.getUriForFile(activity, authority, file)
                    // **¡IMPORTANTE!** Poner la URI en STREAM
                    intent.putExtra(Intent.EXTRA_STREAM, uri)

                    // Conceder permiso de lectura al paquete destino
                    if (packageName != null) {
                        // The named package gets an explicit read grant, in addition to the read
                        // flag added to the intent.
                        activity.grantUriPermission(
                            /* toPackage   = */ packageName,
                            /* uri         = */ uri,
                            /* modeFlags   = */
                            Intent.FLAG_GRANT_READ_URI_PERMISSION
                        )
                    }

                    // Flags de uso general
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
            }
        }

        // Añadir subject y text de forma unificada
        val addr = preferencias.getGeocoderAddress()
        // The subject is the locality display name, built with the same preferences as on the
        // card, followed by " - " and the app name.
        val shareSubject = (l.getDisplayName(preferencias.isGeocoder, preferencias.isVisitaMapa2, addr)
                + " - " + activity.resources.getString(R.string.app_name))

        intent.putExtra(Intent.EXTRA_TEXT, shareText)
        intent.putExtra(Intent.EXTRA_SUBJECT, shareSubject)

        val in2 = Intent.createChooser(intent, "")
        try {
            // When no activity resolves, nothing is started. ActivityNotFoundException is ignored
            // as well.
            if (in2.resolveActivity(activity.packageManager) != null) {
                // Request code 11 is used by every chooser this class starts.
                activity.startActivityForResult(in2, 11)
            }
        } catch (e: ActivityNotFoundException) {
        }
    }

    /**
     * Attaches a news image and uses the news url as the text, then opens the chooser. Both Volley
     * callbacks that call it pass a non-null bitmap, which the !! below requires.
     */
    private fun shareBitmap(
        intent: Intent,
        bitmap: Bitmap?,
        text: String,
        packageName: String?
    ) {
        // When the image cannot be saved, the method returns without starting any chooser.
        val file = saveBitmapToCache(bitmap!!)
        if (file != null) {
            val authority = activity.packageName + ".fileprovider"
            val uri = FileProvider.getUriForFile(activity, authority, file)

            // A) META-datos principales
            intent.putExtra(Intent.EXTRA_STREAM, uri)

            // B) Flags de nueva tarea
            intent.setFlags(
                Intent.FLAG_ACTIVITY_NEW_TASK
                        or Intent.FLAG_ACTIVITY_CLEAR_TASK
            )

            // Subject
            intent.putExtra(
                Intent.EXTRA_SUBJECT,
                activity.resources.getString(R.string.share_app)
            )

            // Text
            intent.putExtra(Intent.EXTRA_TEXT, text)

            // Conceder permiso de lectura al paquete destino
            if (packageName != null) {
                activity.grantUriPermission(
                    packageName, uri,
                    Intent.FLAG_GRANT_READ_URI_PERMISSION
                )
            }

            // Added after setFlags so it is not overwritten.
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

            // C) Mostrar chooser y lanzar
            val in2 = Intent.createChooser(intent, "")
            if (in2.resolveActivity(activity.packageManager) != null) {
                activity.startActivityForResult(in2, 11)
            }
        }
    }

    /**
     * The only place that sets sharing back to false, which re-enables the four guarded entry
     * points.
     */
    fun resetPending(v: View?, parent: ViewGroup?) {
        sharing = false
    }

    /**
     * Compartir pronostico o localidad
     */
    fun shareForecast(id: MeteoID?) {
        if (sharing == false) {
            sharing = true

            shareIntent = Intent()
            // NEW_TASK together with CLEAR_TASK is set on every intent the entry points build.
            shareIntent!!.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            shareIntent!!.setAction(Intent.ACTION_SEND)
            shareIntent!!.setType("image/*")
            shareContent(ShareType.FORECAST, id, null, null)
        }
    }

    /**
     * Compartir app
     */
    fun shareApp() {
        // Uses the same pending guard as the other entry points, with an early return instead of
        // an enclosing if.
        if (!sharing) {
            sharing = true
        } else {
            return
        }

        shareIntent = Intent()
        shareIntent!!.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
        shareIntent!!.setAction(Intent.ACTION_SEND)
        shareIntent!!.setType("text/plain")
        shareContent(ShareType.APP, null, null, null)
    }


    /**
     * Compartir pronostico o localidad
     */
    fun shareForecastWith(packageName: String?, intent: Intent?, id: MeteoID?) {
        // Skips the sharing guard and uses the caller's intent. A null intent fails at the !! in
        // performShare and is caught there.
        performShare(packageName, intent, ShareType.FORECAST, id, null, null, null)
    }

    /**
     * Compartir videos
     */
    fun shareVideos(url: String) {
        // Shares the video url as plain text, under the same pending guard.
        if (sharing == false) {
            sharing = true

            shareIntent = Intent()
            shareIntent!!.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            shareIntent!!.setAction(Intent.ACTION_SEND)
            shareIntent!!.setType("text/plain")

            shareTypeWithUrl(ShareType.VIDEOS, url)
        }
    }

    /**
     * Compartir noticia
     */
    fun shareNews(url: String) {
        // Never passes an image url, so performShare takes the text-only news branch.
        if (sharing == false) {
            sharing = true

            shareIntent = Intent()
            shareIntent!!.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
            shareIntent!!.setAction(Intent.ACTION_SEND)
            shareIntent!!.setType("text/plain")

            shareTypeWithUrl(ShareType.NEWS, url)
        }
    }

    /**
     * Compartir a traves de una url / contenido
     */
    private fun shareTypeWithUrl(t: ShareType, l: String?) {
        // Passes the url on as content, with no locality or map.
        shareContent(t, null, null, l)
    }

    /**
     * Compartir contenido
     */
    private fun shareContent(t: ShareType, l: MeteoID?, m: TipoMapa?, url: String?) {
        // Always uses the intent built by the calling entry point and never names a package.
        performShare(null, shareIntent, t, l, m, url, null)
    }

    /**
     * Ejecuta el share completo con todos los argumentos conocidos.
     */
    fun performShare(
        packageName: String?,
        intent: Intent?,
        shareType: ShareType,
        id: MeteoID?,
        m: TipoMapa?,
        url: String?,
        externIMGUrl: String?
    ) {
        // The whole body runs under one catch that only prints the stack trace, so any failure
        // here ends the share without a result.
        try {
            // Achievements
            val lro = CatalogoLogros.getInstance(activity)!!
            // Fetched before branching, so the achievement check at the end runs for every share
            // type.
            val logro = lro.getByEnum(EnumLogro.SHARE)

            intent!!.getExtras()?.clear() // Limpiar extras de la intención previa

            // Registrar evento de compartir
            eventTracker!!.logShareEvent()

            // URLs for app, news and video shares go under this key, the share text.
            val prefix = MaALoCmpJnqL.bngQ

            // App share: the subject and a fixed download address are placed under the prefix key,
            // and a share_content event with name_view "api" is logged only when a package is
            // named.
            if (shareType == ShareType.APP) {
                if (packageName != null) {
                    val params: MutableMap<String, Any> = HashMap()
                    params.put("name_view", "api")

                    // Registrar el evento
                    eventTracker.logEvent("share_content", params)
                }

                if (packageName != null) {
                    intent.setPackage(packageName)
                }

                // Construir mensaje de contenido

                intent.putExtra(
                    Intent.EXTRA_SUBJECT,
                    activity.resources.getString(R.string.share_app)
                )
                intent.putExtra(
                    prefix,
                    "https://www.weatherapp.example/apps/download"
                )

                // Only a read flag is added; this branch attaches no stream.
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                // Mostrar chooser
                val share = Intent.createChooser(intent, "")
                if (share.resolveActivity(activity.packageManager) != null) activity.startActivityForResult(
                    share,
                    11
                )
            } else if ((shareType == ShareType.NEWS) && (url != null) && (externIMGUrl != null)) { // Noticias
                // News with an image url. Volley fetches the image and shareBitmap opens the
                // chooser later, so the achievement update below runs before the share is shown.
                if (packageName != null) {
                    intent.setPackage(packageName)

                    // Crear un mapa con los parámetros del evento
                    val params: MutableMap<String, Any> = HashMap()
                    params.put("name_view", "news")

                    // Registrar el evento
                    eventTracker.logEvent("share_content", params)
                }

                volleyManager = VolleyManager.getInstance(
                    activity
                )

                // A max width and height of 0 keep the decoded size. On error a bundled drawable
                // is used instead, so the share still happens.
                val request: ImageRequest = ImageRequest(
                    externIMGUrl,
                    Response.Listener { bitmap: Bitmap? ->
                        if (bitmap != null) {
                            shareBitmap(intent, bitmap, url, packageName)
                        }
                    },
                    0,
                    0,
                    ImageView.ScaleType.CENTER_CROP,
                    Bitmap.Config.ARGB_8888,
                    Response.ErrorListener {
                        val bitmap = BitmapFactory.decodeResource(
                            activity.resources,
                            R.drawable.i12_solid
                        )
                        shareBitmap(intent, bitmap, url, packageName)
                    })
                // The request is queued under RequestTag.NEWS_IMG.
                volleyManager!!.add(request, RequestTag.NEWS_IMG)
            } else if ((shareType == ShareType.NEWS) && (url != null)) { // Noticias
                // News without an image: the url goes under the prefix key next to the subject.
                if (packageName != null) {
                    val params: MutableMap<String, Any> = HashMap()
                    params.put("name_view", "news")
                    eventTracker.logEvent("share_content", params)

                    intent.setPackage(packageName)
                }

                // Construir mensaje de contenido

                intent.putExtra(Intent.EXTRA_SUBJECT, activity.resources.getString(R.string.share_app))

                intent.putExtra(prefix, url)

                var share = Intent.createChooser(intent, "")
                if (share.resolveActivity(activity.packageManager) != null) activity.startActivityForResult(
                    share,
                    11
                )
            } else if ((shareType == ShareType.VIDEOS) && (url != null)) { // Videos
                // Videos follow the news text path, but log name_view "video_list".
                if (packageName != null) {
                    val params: MutableMap<String, Any> = HashMap()
                    params.put(
                        "name_view",
                        "video_list"
                    )
                    eventTracker.logEvent("share_content", params)

                    intent.setPackage(packageName)
                }

                // Construir mensaje de contenido
                intent.putExtra(Intent.EXTRA_SUBJECT, activity.resources.getString(R.string.share_app))

                intent.putExtra(prefix, url)

                val shar = Intent.createChooser(intent, "")
                if (shar.resolveActivity(activity.packageManager) != null) activity.startActivityForResult(
                    shar,
                    11
                )
            } else if (id != null) {
                // A full-screen progress dialog covers the wait. Each branch below dismisses it
                // after shareToPackage, provided the activity is not finishing.
                val dialog = Dialog(activity, R.style.FullscreenTheme_Transparent)
                dialog.addContentView(
                    activity.layoutInflater.inflate(R.layout.dialog_progress, null),
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.MATCH_PARENT
                    )
                )
                dialog.show()
                val l = localidades.getLocalidad(id)
                if (l != null) {

                    // A live locality shown by geocoder address (map-visit and geocoder on,
                    // address not empty) is shared at once with checkTxt false, so the store text
                    // is sent.
                    if (((l.live && preferencias.isVisitaMapa2) && preferencias.isGeocoder)
                        && preferencias.getGeocoderAddress().length != 0
                    ) { // Compartir ubicacion

                        shareToPackage(packageName, intent, l, false)
                        // Cerrar ventana de progreso
                        if (!activity.isFinishing) dialog.dismiss()
                    } else {
                        // Otherwise a search check on the locality uid runs first. Its callback
                        // passes checkTxt true only for a SRCH_V1_CHECKTXT result without error.
                        val sm = SearchManager(object : CallbackManager {
                            override fun notifyResults(
                                type: RetrofitTags, data: ArrayList<Localidad>?, error: Boolean
                            ) {
                                shareToPackage(
                                    packageName,
                                    intent,
                                    l,
                                    ((type == RetrofitTags.SRCH_V1_CHECKTXT) && (error == false))
                                )

                                // Cerrar ventana de progreso
                                if (!activity.isFinishing) dialog.dismiss()
                            }
                        }, activity)
                        sm.searchCheckTxt(activity, id.uid)
                    }
                }
            }

            // Si el logro no ha sido desbloqueado, actualizar su valor.
            if (logro != null && logro.points == 0L) {
                // Progress of 1 is recorded only when the SHARE achievement exists and still has 0
                // points.
                lro.updateProgress(activity, EnumLogro.SHARE, 1)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    // Enum con los tipos de contenidos para compartir
    enum class ShareType {
        /**
         * performShare has branches for APP, NEWS and VIDEOS. Any other type, FORECAST included,
         * goes to the locality branch, and only when an id is given.
         */
        FORECAST,  // Compartir pronostico - localidad
        APP,  // Compartir aplicación
        MAPS,  // Compartir mapas
        NEWS,  // Compartir Noticias
        RADAR,  // Compartir radar
        SATELITE,  // Compartir satelite
        VIDEOS // Compartir videos
    }

    companion object {
        private var shareFlag = false

        // Define if the application let the user use facebook
        fun updateFacebookPresence(context: Context) {
            // getPackageInfo throws NameNotFoundException for a package that is not installed,
            // which leaves the matching flag false.
            val preferencias = PreferenciasStore.getInstance(context)

            val pm = context.packageManager
            var app_installed = false
            try {
                pm.getPackageInfo("com.faceb@@k.k@tana", 0)
                app_installed = true
            } catch (e: PackageManager.NameNotFoundException) {
            }
            var app_installed2 = false
            try {
                pm.getPackageInfo("com.facebook.lite", 0)
                app_installed2 = true
            } catch (e: PackageManager.NameNotFoundException) {
            }
            // Stores true when either of the two package names is installed, and false otherwise.
            if (app_installed || app_installed2)
                preferencias.setTieneFacebook(true)
            else
                preferencias.setTieneFacebook(false)
        }

        /**
         * Reads the companion-level flag, which is shared by every Share instance.
         */
        fun isShareFlagSet(): Boolean {
            return shareFlag
        }
    }
}
