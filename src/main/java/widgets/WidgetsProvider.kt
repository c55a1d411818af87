/*
 * Renders the app's home-screen widgets as RemoteViews and pushes them to AppWidgetManager.
 * updateAllWidgets walks the stored widget configurations, and drawWidgetByType inflates the
 * layout for each one and calls the draw method for its type. Each draw method looks its locality
 * up again by MeteoID, builds a forecast view model, fills texts, bitmaps and colors, and ends
 * with updateWidget or a direct updateAppWidget call. All draw methods share the locale-wrapped
 * context, the preference store and the unit formatter created at construction. News widgets take
 * a separate path: they either draw a cached story or start an asynchronous page load whose
 * callback finishes the widget.
 */
package widgets

import android.app.PendingIntent
import android.appwidget.AppWidgetManager
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.content.res.Resources
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.Matrix
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.drawable.Drawable
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.format.DateFormat
import android.view.View
import android.widget.RemoteViews

import androidx.core.content.ContextCompat

import alertas.AlertLocalityLists
import alertas.AlertSummary

import aplicacion.TiempoActivity
import aplicacion.WidgetConfiguracionNoticiasActivity

import app.strings.MiscStrings

import com.google.android.gms.internal.stats.SOS.CdOUbrasvAf
import com.google.android.material.color.DynamicColors
import com.obvavia.datoskit.util.TimeZoneRegistry
import com.obvavia.datoskit.util.storage.data.AlertCacheData
import com.obvavia.datoskit.util.storage.data.AlertCountData

import config.LocaleManager2
import config.PaisesControlador
import config.PreferenciasStore
import config.UnitsFormatter

import localidad.CatalogoLocalidades
import localidad.Localidad
import localidad.Locality
import localidad.MeteoID

import app.news.NewsLoader
import com.obvavia.datoskit.news.api.NewsCategory

import prediccion.DayForecast
import prediccion.HourForecast

import strings.keys.ConfigKeys

import temas.ThemeManager

import utiles.DateFormatter
import utiles.IconIdTable
import utiles.Util

import java.text.SimpleDateFormat
import java.time.Instant
import java.time.ZoneId
import java.time.ZonedDateTime
import java.time.format.DateTimeFormatter
import java.time.format.DateTimeFormatterBuilder
import java.time.format.FormatStyle
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.random.Random

/**
 * Holds the singletons that every draw method reads from, so one instance can draw any number of
 * widgets in a row. The draw methods are public and take tema and iconPack as plain ints. In most
 * methods tema 0 and 1 give white text and tema 2 and 3 give black text. iconPack 1 and 2 apply
 * white and black tints to the secondary icons, while iconPack 0 keeps the icons' own colors and
 * uses drawable levels instead. Values outside these ranges usually fall through every when
 * branch, which leaves tints unset or makes text transparent.
 */
class WidgetsProvider(appContext: Context) {

    /**
     * Declared before context because the locale wrapper on the next line reads it. Kotlin runs
     * property initializers in declaration order, so moving this line below context would not
     * compile, since the initializer would then refer to a property that has not been initialized
     * yet.
     */
    private val preferencias: PreferenciasStore = PreferenciasStore.getInstance(appContext)
    /**
     * Every string, resource, layout package name and singleton lookup in this class goes through
     * this wrapped context rather than appContext. As a result, whatever configuration the wrapper
     * applies reaches every text the widgets show, including day names and unit labels.
     */
    val context: Context = LocaleManager2.getInstance().wrapContext(appContext, preferencias)
    /**
     * Locality catalog singleton. Each draw method re-reads its locality from it by MeteoID at
     * draw time instead of taking the object from the dispatcher, so a draw method called directly
     * sees the same data as one started by updateAllWidgets.
     */
    private val catalogoLocalidades = CatalogoLocalidades.getInstance(context)
    /**
     * Widget configuration store. updateAllWidgets iterates its entries and updateWidgets deletes
     * from it.
     */
    private val catalogoWidgets = CatalogoWidgets.getInstance(context)
    /**
     * Nullable singleton. drawMaster dereferences it with !! when it formats sunrise and sunset,
     * so a null instance makes that block throw. The other draw methods fetch their own
     * DateFormatter instance locally.
     */
    private val formatter: DateFormatter? = DateFormatter.Companion.getInstance()
    var items = ArrayList<NewsCategory>()
    /**
     * One formatter for temperatures, percentages, rainfall and wind labels. It is built from the
     * wrapped context, so its output follows the same configuration as the rest of the widget
     * text.
     */
    private val valueFormatter: UnitsFormatter = UnitsFormatter(context)

    /**
     * Makes the alertaText view open a clock app. The method lists every launcher activity and
     * picks the first package whose name contains "clock". It then builds a launch PendingIntent
     * for that package and attaches it. Request code 0 is shared by all widgets, which works
     * because the launch intent for a given package is identical for every widget.
     */
    private fun setClockClickIntent(views: RemoteViews) {
        // Any exception thrown while querying packages or building the PendingIntent is swallowed.
        // A failure here therefore never stops the draw method that called it; alertaText simply
        // gets no new click action.
        try {
            val intentFilter = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
            val mPackageManager = context.packageManager
            // MATCH_ALL asks the package manager not to filter its results, so every launcher
            // activity is scanned in the order it is returned, and that order decides which clock
            // package wins.
            val info = mPackageManager.queryIntentActivities(intentFilter, PackageManager.MATCH_ALL)
            var i = 0
            while (i < info.size) {
                val packageName = info[i].activityInfo.packageName
                val pkgName = packageName.lowercase(Locale.ROOT)
                // The package name is lowercased with Locale.ROOT, so the match does not depend on
                // the device language. Example: "com.example.DeskClock" lowercases to a string
                // containing "clock" and is chosen. A clock app whose package name lacks that word
                // is skipped.
                if (pkgName.contains("clock")) {
                    val launchIntent = mPackageManager.getLaunchIntentForPackage(packageName)
                    val pi: PendingIntent
                    // From Android 12 (API 31, VERSION_CODES.S) every PendingIntent must declare
                    // FLAG_MUTABLE or FLAG_IMMUTABLE, and creation throws otherwise. Older
                    // versions get FLAG_UPDATE_CURRENT instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) {
                        pi = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_MUTABLE)
                    } else {
                        pi = PendingIntent.getActivity(context, 0, launchIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                    }
                    views.setOnClickPendingIntent(R.id.alertaText, pi)
                    // ends the search after the first clock app
                    i = info.size
                }
                i++
            }
        } catch (e: Exception) {
        }
    }

    /**
     * Attaches the open-forecast click to the whole widget and pushes the finished RemoteViews for
     * widgetID. Captures with isCapturaBanner true skip the click setup but are still pushed. The
     * intent carries the MeteoID as a serializable extra under "meteo_id" and a true
     * "click_widget" flag for TiempoActivity to read.
     */
    private fun updateWidget(
        widgetID: Int,
        view: RemoteViews,
        meteoId: MeteoID,
        isCapturaBanner: Boolean,
    ) {
        if (!isCapturaBanner) {
            val tiempoIntent = Intent(context, TiempoActivity::class.java)
            val bundle = Bundle()
            bundle.putSerializable("meteo_id", meteoId)
            bundle.putBoolean("click_widget", true)
            tiempoIntent.putExtras(bundle)
            try {
                // resolveActivity returns null when no activity can handle the intent. In that
                // case no click action is attached, rather than creating a PendingIntent that
                // cannot start anything.
                if (tiempoIntent.resolveActivity(context.packageManager) != null) {
                    // widgetID is used as the request code because PendingIntents are matched by
                    // intent identity and request code, not by extras. If every widget shared one
                    // code, they would reuse a single record, FLAG_UPDATE_CURRENT would overwrite
                    // the MeteoID extra on each draw, and every widget would open the locality
                    // drawn last.
                    val tiempoPendingIntent =
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.getActivity(context,
                            widgetID,
                            tiempoIntent,
                            PendingIntent.FLAG_MUTABLE) else PendingIntent.getActivity(context,
                            widgetID,
                            tiempoIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT)
                    view.setOnClickPendingIntent(R.id.widgetContainer, tiempoPendingIntent)
                }
            } catch (e: Throwable) {
                // If building the flagged PendingIntent throws, the code retries once with
                // FLAG_UPDATE_CURRENT alone. An exception from this second attempt is not caught
                // here and propagates to the draw method.
                if (tiempoIntent.resolveActivity(context.packageManager) != null) {
                    view.setOnClickPendingIntent(R.id.widgetContainer,
                        PendingIntent.getActivity(context,
                            widgetID,
                            tiempoIntent,
                            PendingIntent.FLAG_UPDATE_CURRENT))
                }
            }
        }

        // The ?. skips the push when getInstance yields null. The view is built either way; only
        // the delivery to the host is skipped.
        val manager = AppWidgetManager.getInstance(context)
        manager?.updateAppWidget(widgetID, view)
    }

    /**
     * Inflates the layout for one stored widget and hands it to the draw method for its type. The
     * WidgetConfig's spanWidth and spanHeight are passed in the tema and iconPack positions,
     * padding in the padding position, and false as isCapturaBanner. Draws started here therefore
     * never show the capture banner.
     */
    private fun drawWidgetByType(datos: WidgetConfig) {

        val meteoId = datos.meteoId
        val widgetId = datos.widgetId
        val widgetType = datos.widgetType
        val padding = datos.padding
        val spanWidth = datos.spanWidth
        val spanHeight = datos.spanHeight
        val compact = datos.compact
        val slot = datos.slot
        val autoRefresh = datos.autoRefresh

        val localidad = catalogoLocalidades.getLocalidad(meteoId)
        // Only news widgets may be drawn without a locality. For every other type a missing
        // locality skips drawing entirely, which is why the localidad!! calls in the branches
        // below cannot throw.
        if (localidad != null || widgetType == WidgetTipo.NOTICIAS) {
            // The display-name preferences are read once here and passed to each getDisplayName
            // call, so every widget type labels the locality the same way during one dispatch.
            val isGeocoder = preferencias.isGeocoder
            val isVisitaMapa2 = preferencias.isVisitaMapa2
            val geocoderAddress = preferencias.geocoderAddress
            when (widgetType) {
                WidgetTipo.MASTER -> {

                    // The master layout is chosen from the configured grid size: columns and rows
                    // are paired, and layoutForDimension maps the pair to a layout resource.
                    val dimension = Pair(datos.columns, datos.rows)
                    val view =
                        RemoteViews(context.packageName, WidgetMaster().layoutForDimension(dimension))
                    // The master widget is drawn only on Android 10 (API 29) and later. On older
                    // versions the view is built but nothing is pushed, so the widget keeps
                    // whatever it showed before. The arguments map as follows: spanWidth to tema,
                    // spanHeight to iconPack, compact to autorefresh, slot to clockMode and
                    // autoRefresh to materialYou. autoRefresh!! throws if the configuration holds
                    // no value.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        drawMaster(meteoId,
                            view,
                            widgetId,
                            padding,
                            spanWidth,
                            spanHeight,
                            false,
                            compact,
                            slot,
                            autoRefresh!!)

                    }
                }

                // The nano and micro layouts receive no display name. drawNano shows none, and
                // drawMicro reads the name itself from the store.
                WidgetTipo.NANO -> {
                    val view = RemoteViews(context.packageName, R.layout.nano_widget_2x1)
                    drawNano(meteoId,
                        view,
                        widgetId,
                        padding,
                        spanWidth,
                        spanHeight,
                        false,
                        compact)
                }

                WidgetTipo.MICRO -> {
                    val view = RemoteViews(context.packageName, R.layout.nano_widget_3x1)
                    drawMicro(meteoId,
                        view,
                        widgetId,
                        padding,
                        spanWidth,
                        spanHeight,
                        false,
                        compact)
                }

                WidgetTipo.PEQUENO -> {
                    val view = RemoteViews(context.packageName, R.layout.widget_peque_vertical)
                    drawPequeno(meteoId,
                        view,
                        widgetId,
                        padding,
                        spanWidth,
                        spanHeight,
                        false,
                        localidad!!.getDisplayName(isGeocoder, isVisitaMapa2, geocoderAddress),
                        compact)
                }

                WidgetTipo.MEDIANO -> {
                    val view = RemoteViews(context.packageName, R.layout.mediano_vertical_v2)
                    drawMediano(meteoId,
                        view,
                        widgetId,
                        padding,
                        spanWidth,
                        spanHeight,
                        false,
                        localidad!!.getDisplayName(isGeocoder, isVisitaMapa2, geocoderAddress),
                        compact)
                }

                WidgetTipo.GRANDE -> {
                    val view = RemoteViews(context.packageName, R.layout.widget_grande_v2)
                    drawGrande(meteoId,
                        view,
                        widgetId,
                        padding,
                        spanWidth,
                        spanHeight,
                        false,
                        localidad!!.getDisplayName(isGeocoder, isVisitaMapa2, geocoderAddress),
                        compact)
                }

                // drawReloj has no tema or iconPack parameters, so padding is the only style input
                // that reaches it. There, padding decides both the background and the text color.
                WidgetTipo.RELOJ -> {
                    val view = RemoteViews(context.packageName, R.layout.reloj_vertical_v2)
                    drawReloj(meteoId,
                        view,
                        widgetId,
                        padding,
                        false,
                        localidad!!.getDisplayName(isGeocoder, isVisitaMapa2, geocoderAddress),
                        compact)
                }

                WidgetTipo.DIGITAL -> {
                    val view = RemoteViews(context.packageName, R.layout.dynamic_clock_widget)
                    drawDigital(meteoId,
                        view,
                        widgetId,
                        padding,
                        spanWidth,
                        spanHeight,
                        false,
                        localidad!!.getDisplayName(isGeocoder, isVisitaMapa2, geocoderAddress),
                        compact)
                }

                WidgetTipo.LUNA -> {
                    val view = RemoteViews(context.packageName, R.layout.luna_widget_vertical)
                    drawLuna(meteoId,
                        view,
                        widgetId,
                        padding,
                        spanWidth,
                        spanHeight,
                        false,
                        compact)
                }

                // The padding value is passed as the news category id. drawNoticias compares it
                // with the cached story's category.
                WidgetTipo.NOTICIAS -> {
                    val view = RemoteViews(context.packageName, R.layout.widget_noticias_vertical)
                    drawNoticias(view, widgetId, padding)
                }
            }
        }

    }


    /**
     * Fills the dynamic clock layout with the current hour's conditions, today's range, one extra
     * metric and wind, then pushes it. Nothing is pushed unless the locality, its forecast, the
     * first prediction and the current hour all exist. The extra metric shows rain when the hour
     * has precipitation. Otherwise it shows UV during the day, or, at night, the getEdgeId icon
     * and description derived from today's minHumidity.
     */
    fun drawDigital(
        meteoId: MeteoID,
        view: RemoteViews,
        widgetId: Int,
        padding: Int,
        tema: Int,
        iconPack: Int,
        isCapturaBanner: Boolean,
        nombreLocalidad: String?,
        compact: Boolean,
    ) {
        val localidad = catalogoLocalidades.getLocalidad(meteoId)
        if (localidad != null) {
            if (localidad.pred != null) {
                val prediccion = CatalogoLocalidades.getInstance(context)
                    .getLocalidadViewModel(localidad, context)

                val res = context.resources
                val iconTable = IconIdTable.getInstance()

                val store = PreferenciasStore.getInstance(context)
                val iconLevel = store.defaultMode
                val currentDay = prediccion.firstPrediction
                val dia = prediccion.currentDay
                // The current hour is found in two steps. First, the day matching currentDay is
                // looked up in the forecast; then the hour matching currentHour is looked up
                // inside that day. A miss at either step leaves currentHour null, and the method
                // draws nothing.
                val dayFor = if (dia != null) prediccion.findPredictionByDay(dia) else null
                val hora = prediccion.currentHour
                val currentHour = if (hora != null && dayFor != null) {
                    dayFor.findHour(hora)
                } else {
                    null
                }

                if (currentDay != null && currentHour != null) {
                    view.setTextViewText(R.id.title, nombreLocalidad)
                    // The date line uses the device zone and a LONG localized date style, not the
                    // locality's time zone. A locality in another zone therefore still shows the
                    // device's date.
                    view.setTextViewText(R.id.widgetDate,
                        ZonedDateTime.ofInstant(Instant.now(), ZoneId.systemDefault())
                            .format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)))
                    val icono = getIconoHoraPorTipo(iconPack, currentHour)
                    if (icono != null) {
                        // Only pack 0 gets the defaultMode level. A drawable with level-dependent
                        // states shows the state for that level, while the pack 1 and 2 icons stay
                        // at their default level.
                        if (iconPack == 0) {
                            icono.setLevel(iconLevel)
                        }
                        view.setImageViewBitmap(R.id.logo,
                            Util.drawableToBitmap(icono, 140, 140))
                    }
                    // Tablets get the short description and phones get the full one, which keeps
                    // the text within the narrower tablet cell.
                    if (Util.isTablet(context)) {
                        view.setTextViewText(R.id.weatherDescription,
                            currentHour.getShortDescription(res))
                    } else {
                        view.setTextViewText(R.id.weatherDescription, currentHour.getDescription(res))
                    }

                    // Sets the current temperature, today's min and max, and the apparent
                    // temperature. The apparent temperature goes through formatTemperatureHtml;
                    // the other three are formatted as plain text.
                    val tempActualStr = valueFormatter.formatTemperatureText(currentHour.temperature)
                    view.setTextViewText(R.id.tempVal, tempActualStr)
                    val minStrWithHour = valueFormatter.formatTemperatureText(currentDay.minTemp)
                    view.setTextViewText(R.id.minTemp, minStrWithHour)
                    val maxStrWithHour = valueFormatter.formatTemperatureText(currentDay.maxTemp)
                    view.setTextViewText(R.id.maxTemp, maxStrWithHour)
                    val sensacionstring = valueFormatter.formatTemperatureHtml(currentHour.apparentTemp)
                    view.setTextViewText(R.id.start, sensacionstring)

                    // The alert icon type is the iconPack value. Pack 0 gets the level-specific
                    // alert drawable, pack 1 the plain alert icon and pack 2 that icon tinted
                    // black.
                    setAlertIcon(view, localidad, res, iconPack)

                    // Sets a transparent filter as the baseline, so iconoViento has a defined tint
                    // even when iconPack is outside 0 to 2 and none of the when branches below
                    // matches.
                    view.setInt(R.id.iconoViento,
                        "setColorFilter",
                        Color.TRANSPARENT)

                    // Branch order matters here. Rain takes the slot whenever precipitation is
                    // above zero, even at night. Only a dry hour falls through, to UV by day or to
                    // the night value.
                    if (currentHour.precipitation > 0) {
                        val d = Util.loadDrawable(context, R.drawable.wind_direction, null)
                        if (d != null) {
                            view.setImageViewBitmap(R.id.iconoViento,
                                Util.drawableToBitmap(d, 100, 100))
                        }
                        when (iconPack) {
                            0 -> {
                                view.setInt(R.id.iconoViento,
                                    "setColorFilter",
                                    Color.TRANSPARENT)
                            }

                            1 -> {
                                view.setInt(R.id.iconoViento, "setColorFilter", Color.WHITE)
                            }

                            2 -> {
                                view.setInt(R.id.iconoViento, "setColorFilter", Color.BLACK)
                            }
                        }

                        // With rain, the two text slots hold the precipitation probability as a
                        // percent and the rainfall amount as a range.
                        view.setTextViewText(R.id.txtHumedadSuelo,
                            valueFormatter.formatPercent(currentHour.precipitationProbability))
                        view.setTextViewText(R.id.txtPresionSuelo,
                            valueFormatter.formatRainfallRange(currentHour.precipitation))

                    } else if (!currentHour.isNight()) {
                        val icon = if (store.defaultMode == 0) {
                            Util.loadDrawable(context, R.drawable.sysicon_uv, null)
                        } else {
                            Util.loadDrawable(context, R.drawable.sysicon_uv_ok, null)
                        }
                        if (icon != null) {
                            view.setImageViewBitmap(R.id.iconoViento,
                                Util.drawableToBitmap(icon, 100, 100))
                        }
                        // The hour's visibility field is rounded to the nearest whole number and
                        // used as the UV index. Example: 7.4 rounds to 7, which gives "UV 7" and,
                        // since 7 is at least 6 and below 8, the band text "15-25". Values of 11
                        // or more show "UV 11+" with "50+", and values below 3 show "-".
                        val uvIndex = Math.round(currentHour.visibility.toDouble())
                        val uvTotal = "UV " + if (uvIndex < 11) uvIndex.toString() else "11+"
                        val uvDescription =
                            res.getString(R.string.geoip_uvIndex) + " " + if (uvIndex < 3) "-" else if (uvIndex < 6) "6-10" else if (uvIndex < 8) "15-25" else if (uvIndex < 11) "25-50" else "50+"

                        view.setTextViewText(R.id.txtHumedadSuelo, uvTotal)
                        view.setTextViewText(R.id.txtPresionSuelo, uvDescription)
                        when (iconPack) {
                            0 -> {
                                view.setInt(R.id.iconoViento,
                                    "setColorFilter",
                                    Color.TRANSPARENT)
                            }

                            1 -> {
                                view.setInt(R.id.iconoViento, "setColorFilter", Color.WHITE)
                            }

                            2 -> {
                                view.setInt(R.id.iconoViento, "setColorFilter", Color.BLACK)
                            }
                        }
                    } else {
                        // All three packs load the same drawable, from getEdgeId with today's
                        // minHumidity. Pack 2 adds a black SRC_ATOP tint. Any other pack leaves
                        // drawable null, so iconoViento gets no new image.
                        val moonTable = IconIdTable.getInstance()
                        val drawable = when (iconPack) {
                            0 -> {
                                val icon =
                                    moonTable!!.getEdgeId(currentDay.minHumidity)
                                Util.loadDrawable(context, icon, null)
                            }

                            1 -> {
                                val icon =
                                    moonTable!!.getEdgeId(currentDay.minHumidity)
                                Util.loadDrawable(context, icon, null)
                            }

                            2 -> {
                                val icon =
                                    moonTable!!.getEdgeId(currentDay.minHumidity)
                                val tinted =
                                    Util.loadDrawable(context, icon, null)
                                tinted?.colorFilter =
                                    PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP)
                                tinted
                            }

                            else -> {
                                null
                            }
                        }
                        if (drawable != null) {
                            if (iconPack == 0) {
                                drawable.level = iconLevel
                            }
                            view.setImageViewBitmap(R.id.iconoViento,
                                Util.drawableToBitmap(
                                    drawable, 100, 100))
                        }
                        // The night text slots show the description resource chosen by
                        // Util.getWeatherDescriptionRes from the locality's latitude and
                        // minHumidity, and maxHumidity followed by a percent sign.
                        view.setTextViewText(R.id.txtHumedadSuelo,
                            res.getString(Util.getWeatherDescriptionRes(
                                localidad.latitud,
                                currentDay.minHumidity)))
                        view.setTextViewText(R.id.txtPresionSuelo,
                            currentDay.maxHumidity.toString() + "%")
                    }

                    // The warning image is shown only for captures. Normal draws hide the banner
                    // with GONE, so it takes no layout space.
                    if (isCapturaBanner) {
                        view.setInt(R.id.banner, "setVisibility", View.VISIBLE)
                        val drawable =
                            Util.loadDrawable(context, R.drawable.warning_weather_alert, null)
                        if (drawable != null) {
                            view.setImageViewBitmap(R.id.banner,
                                Util.drawableToBitmap(drawable, 100, 100))
                        }

                    } else {
                        view.setInt(R.id.banner, "setVisibility", View.GONE)
                    }

                    // padding is a color int here. It tints the wind view, and its alpha channel
                    // becomes the image alpha. Example: 0x80000000 has alpha 0x80, which is 128,
                    // so the view is drawn half transparent in black.
                    view.setInt(R.id.wind, "setColorFilter", padding)
                    view.setInt(R.id.wind, "setImageAlpha", Color.alpha(padding))

                    // getSlotIndex maps the direction to a slot. The arrow icon is scaled to 22 by
                    // 22 pixels and rotated by the slot times 45 degrees; for example, slot 2
                    // rotates it 90 degrees. The same slot gives the compass label from
                    // getWindDirection.
                    val direction = currentHour.windDirection
                    val grado = iconTable!!.getSlotIndex(direction)

                    val icon = getIconoHora(currentHour)
                    if (icon != null) {
                        icon.level = iconLevel
                        val bitmap = Util.drawableToBitmapScaled(icon, 22, 22, res)
                        val rotated = Util.createRotatedDrawable(bitmap, (grado * 45).toFloat(), res)
                        view.setImageViewBitmap(R.id.windIcon, Util.drawableToBitmapScaled(rotated, 22, 22, res))
                    }
                    val direccion = valueFormatter.getWindDirection(grado)
                    view.setTextViewText(R.id.windPref, direccion)

                    // formatWindRangeLabel receives the hour's precipitation and wind speed, in
                    // that order, and its result goes to txtWind.
                    val measure = currentHour.precipitation
                    val precipitation = currentHour.windSpeed

                    view.setTextViewText(R.id.txtWind, valueFormatter.formatWindRangeLabel(
                        measure,
                        precipitation))

                    when (iconPack) {
                        0 -> {
                            view.setInt(R.id.windIcon,
                                "setColorFilter",
                                Color.TRANSPARENT)
                        }

                        1 -> {
                            view.setInt(R.id.windIcon, "setColorFilter", Color.WHITE)
                        }

                        2 -> {
                            view.setInt(R.id.windIcon, "setColorFilter", Color.BLACK)
                        }
                    }

                    // For captures, the banner is tinted per pack: a fixed hex color for pack 0,
                    // white for pack 1 and black for pack 2.
                    if (isCapturaBanner) {
                        when (iconPack) {
                            0 -> {
                                view.setInt(R.id.banner,
                                    "setColorFilter",
                                    Color.parseColor("#1072BD"))
                            }

                            1 -> {
                                view.setInt(R.id.banner, "setColorFilter", Color.WHITE)
                            }

                            2 -> {
                                view.setInt(R.id.banner, "setColorFilter", Color.BLACK)
                            }
                        }
                    }
                    // tema picks the text color used for every label below and also colors the min
                    // and max values. tema 0 and 3 use two fixed hex colors for min and max, on
                    // white or black text respectively. tema 1 and 2 use the text color for min
                    // and max as well. Any other value yields transparent text and leaves min and
                    // max as laid out.
                    val colorTexto = when (tema) {
                        0 -> {
                            view.setInt(R.id.minTemp, "setTextColor", Color.parseColor("#CB2C2A"))
                            view.setInt(R.id.maxTemp, "setTextColor", Color.parseColor("#2A65CB"))
                            Color.WHITE
                        }

                        1 -> {
                            view.setInt(R.id.minTemp, "setTextColor", Color.WHITE)
                            view.setInt(R.id.maxTemp, "setTextColor", Color.WHITE)
                            Color.WHITE
                        }

                        2 -> {
                            view.setInt(R.id.minTemp, "setTextColor", Color.BLACK)
                            view.setInt(R.id.maxTemp, "setTextColor", Color.BLACK)
                            Color.BLACK
                        }

                        3 -> {
                            view.setInt(R.id.minTemp, "setTextColor", Color.parseColor("#CB2C2A"))
                            view.setInt(R.id.maxTemp, "setTextColor", Color.parseColor("#2A65CB"))
                            Color.BLACK
                        }

                        else -> {
                            Color.TRANSPARENT
                        }
                    }

                    view.setInt(R.id.title, "setTextColor", colorTexto)
                    view.setInt(R.id.alertaText, "setTextColor", colorTexto)

                    view.setInt(R.id.widgetDate, "setTextColor", colorTexto)
                    view.setInt(R.id.weatherDescription, "setTextColor", colorTexto)
                    view.setInt(R.id.tempVal, "setTextColor", colorTexto)
                    view.setInt(R.id.txtWind, "setTextColor", colorTexto)
                    view.setInt(R.id.windPref, "setTextColor", colorTexto)
                    view.setInt(R.id.txtHumedadSuelo, "setTextColor", colorTexto)
                    view.setInt(R.id.txtPresionSuelo, "setTextColor", colorTexto)
                    view.setInt(R.id.start, "setTextColor", colorTexto)
                    // Click actions are attached last, after all content. The clock app goes on
                    // alertaText here, and the forecast opener goes on the whole widget inside
                    // updateWidget, which also pushes the view.
                    setClockClickIntent(view)
                    updateWidget(widgetId, view, meteoId, isCapturaBanner)
                }
            }
        }
    }

    /**
     * Fills the large layout with current conditions, today's sunrise and sunset, the same rain,
     * UV or night extra slot as drawDigital, wind, and a row of up to six daily forecasts, then
     * pushes it. Like drawDigital, it pushes nothing unless both the first prediction and the
     * current hour are found.
     */
    fun drawGrande(
        meteoId: MeteoID,
        view: RemoteViews,
        widgetId: Int,
        padding: Int,
        tema: Int,
        iconPack: Int,
        isCapturaBanner: Boolean,
        nombreLocalidad: String?,
        compact: Boolean,
    ) {
        val localidad = catalogoLocalidades.getLocalidad(meteoId)
        if (localidad != null) {
            if (localidad.pred != null) {
                val prediccion = CatalogoLocalidades.getInstance(context)
                    .getLocalidadViewModel(localidad, context)

                val res = context.resources
                val iconTable = IconIdTable.getInstance()

                val currentDay = prediccion.firstPrediction
                val dia = prediccion.currentDay
                val dayFor = if (dia != null) prediccion.findPredictionByDay(dia) else null
                val hora = prediccion.currentHour
                val currentHour = if (hora != null && dayFor != null) {
                    dayFor.findHour(hora)
                } else {
                    null
                }
                if (currentDay != null && currentHour != null) {
                    view.setTextViewText(R.id.title, nombreLocalidad)
                    view.setTextViewText(R.id.widgetDate,
                        ZonedDateTime.ofInstant(Instant.now(), ZoneId.systemDefault())
                            .format(DateTimeFormatter.ofLocalizedDate(FormatStyle.LONG)))
                    // The icon is fetched before the alert icon is set and is leveled afterwards.
                    // Unlike drawDigital, every pack gets the defaultMode level here, not only
                    // pack 0.
                    val icono = getIconoHoraPorTipo(iconPack, currentHour)

                    setAlertIcon(view, localidad, res, iconPack)
                    val store = PreferenciasStore.getInstance(context)
                    val iconLevel = store.defaultMode
                    if (icono != null) {
                        icono.level = iconLevel
                        view.setImageViewBitmap(R.id.logo,
                            Util.drawableToBitmap(icono, 140, 140))
                    }
                    if (Util.isTablet(context)) {
                        view.setTextViewText(R.id.weatherDescription,
                            currentHour.getShortDescription(res))
                    } else {
                        view.setTextViewText(R.id.weatherDescription, currentHour.getDescription(res))
                    }
                    val tempActualStr = valueFormatter.formatTemperatureText(currentHour.temperature)
                    view.setTextViewText(R.id.tempVal, tempActualStr)

                    view.setInt(R.id.wind, "setColorFilter", padding)
                    view.setInt(R.id.wind, "setImageAlpha", Color.alpha(padding))

                    val sensacionstring = valueFormatter.formatTemperatureHtml(currentHour.apparentTemp)
                    view.setTextViewText(R.id.start, sensacionstring)

                    val sunToDate = DateFormatter.Companion.getInstance()

                    // The forecast's zone id is used only if the registry knows it. ZoneId.of
                    // throws on an unknown id, so the device zone is the fallback.
                    val timeZone =
                        when (TimeZoneRegistry.getInstance().containsZoneId(prediccion.timezone)) {
                            true -> ZoneId.of(prediccion.timezone)
                            else -> ZoneId.systemDefault()
                        }
                    // A zero dusk time means no value and shows dashes. Dots are stripped from the
                    // formatted time. Example: "7:05 p. m." first loses ". " and becomes "7:05
                    // pm.", then the second pass removes the trailing dot, giving "7:05 pm".
                    val dusk = currentDay.dusk
                    if (dusk != 0L) {
                        val horaPuesta = ZonedDateTime.ofInstant(Instant.ofEpochMilli(dusk), timeZone)
                            .format(sunToDate!!.timeFormatter(context))
                        view.setTextViewText(R.id.sunset, horaPuesta.replace(". ", "").replace(".", ""))
                    } else {
                        view.setTextViewText(R.id.sunset, "--:--")
                    }

                    // Dawn goes through the same zero check and dot stripping and is written to
                    // litleSunrise.
                    val dawn = currentDay.dawnTime
                    if (dawn != 0L) {
                        val horaSalida = ZonedDateTime.ofInstant(Instant.ofEpochMilli(dawn), timeZone)
                            .format(sunToDate!!.timeFormatter(context))
                        view.setTextViewText(R.id.litleSunrise, horaSalida.replace(". ", "").replace(".", ""))
                    } else {
                        view.setTextViewText(R.id.litleSunrise, "--:--")
                    }

                    view.setInt(R.id.iconoViento,
                        "setColorFilter",
                        Color.TRANSPARENT)
                    if (currentHour.precipitation > 0) {

                        // In this layout the rain icon is leveled and drawn at 80 by 80, smaller
                        // than the 100-pixel icons used in drawDigital.
                        val icon = Util.loadDrawable(context, R.drawable.wind_direction, null)
                        if (icon != null) {
                            icon.level = iconLevel
                            view.setImageViewBitmap(R.id.iconoViento,
                                Util.drawableToBitmap(icon, 80, 80))
                        }

                        when (iconPack) {
                            0 -> {
                                view.setInt(R.id.iconoViento,
                                    "setColorFilter",
                                    Color.TRANSPARENT)
                            }

                            1 -> {
                                view.setInt(R.id.iconoViento, "setColorFilter", Color.WHITE)
                            }

                            2 -> {
                                view.setInt(R.id.iconoViento, "setColorFilter", Color.BLACK)
                            }
                        }

                        view.setTextViewText(R.id.txtHumedadSuelo,
                            valueFormatter.formatPercent(currentHour.precipitationProbability))
                        view.setTextViewText(R.id.txtPresionSuelo,
                            valueFormatter.formatRainfallRange(currentHour.precipitation))

                    } else if (!currentHour.isNight()) {
                        val icon = if (store.defaultMode == 0) {
                            Util.loadDrawable(context, R.drawable.sysicon_uv, null)
                        } else {
                            Util.loadDrawable(context, R.drawable.sysicon_uv_ok, null)
                        }
                        if (icon != null) {
                            view.setImageViewBitmap(R.id.iconoViento,
                                Util.drawableToBitmap(icon, 80, 80))
                        }
                        val uvIndex = Math.round(currentHour.visibility.toDouble())
                        val uvTotal = "UV " + if (uvIndex < 11) uvIndex.toString() else "11+"
                        val uvDescription =
                            res.getString(R.string.geoip_uvIndex) + " " + if (uvIndex < 3) "-" else if (uvIndex < 6) "6-10" else if (uvIndex < 8) "15-25" else if (uvIndex < 11) "25-50" else "50+"

                        view.setTextViewText(R.id.txtHumedadSuelo, uvTotal)
                        view.setTextViewText(R.id.txtPresionSuelo, uvDescription)

                        when (iconPack) {
                            0 -> {
                                view.setInt(R.id.iconoViento,
                                    "setColorFilter",
                                    Color.TRANSPARENT)
                            }

                            1 -> {
                                view.setInt(R.id.iconoViento, "setColorFilter", Color.WHITE)
                            }

                            2 -> {
                                view.setInt(R.id.iconoViento, "setColorFilter", Color.BLACK)
                            }
                        }

                    } else {
                        // Only pack 0 sets the defaultMode level on the night icon, pack 2 tints
                        // it black, and packs outside 0 to 2 give a null drawable, so the slot
                        // gets no new image.
                        val moonTable = IconIdTable.getInstance()
                        val drawable = when (iconPack) {
                            0 -> {
                                val icon =
                                    moonTable!!.getEdgeId(currentDay.minHumidity)
                                val moon =
                                    Util.loadDrawable(context, icon, null)
                                if (moon != null) {
                                    moon.level = iconLevel
                                }
                                moon
                            }

                            1 -> {
                                val icon =
                                    moonTable!!.getEdgeId(currentDay.minHumidity)
                                Util.loadDrawable(context, icon, null)
                            }

                            2 -> {
                                val icon =
                                    moonTable!!.getEdgeId(currentDay.minHumidity)
                                val moon =
                                    Util.loadDrawable(context, icon, null)
                                moon?.colorFilter =
                                    PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP)
                                moon
                            }

                            else -> {
                                null
                            }
                        }
                        if (drawable != null) {

                            view.setImageViewBitmap(R.id.iconoViento,
                                Util.drawableToBitmap(drawable, 80, 80))
                        }
                        view.setTextViewText(R.id.txtHumedadSuelo,
                            res.getString(Util.getWeatherDescriptionRes(
                                localidad.latitud,
                                currentDay.minHumidity)))
                        view.setTextViewText(R.id.txtPresionSuelo,
                            currentDay.maxHumidity.toString() + "%")
                    }

                    if (isCapturaBanner) {
                        view.setInt(R.id.banner, "setVisibility", View.VISIBLE)
                        val drawable =
                            Util.loadDrawable(context, R.drawable.warning_weather_alert, null)
                        if (drawable != null) {
                            view.setImageViewBitmap(R.id.banner,
                                Util.drawableToBitmap(drawable, 80, 80))
                        }

                    } else {
                        view.setInt(R.id.banner, "setVisibility", View.GONE)
                    }

                    // The wind arrow and label are built exactly as in drawDigital: the slot from
                    // getSlotIndex, a rotation of the slot times 45 degrees, and the label from
                    // getWindDirection.
                    val direction = currentHour.windDirection
                    val grado = iconTable!!.getSlotIndex(direction)

                    val icon = getIconoHora(currentHour)
                    if (icon != null) {
                        icon.level = iconLevel
                        val bitmap = Util.drawableToBitmapScaled(icon, 22, 22, res)
                        val rotated = Util.createRotatedDrawable(bitmap, (grado * 45).toFloat(), res)
                        view.setImageViewBitmap(R.id.windIcon, Util.drawableToBitmapScaled(rotated, 22, 22, res))
                    }
                    val direccion = valueFormatter.getWindDirection(grado)
                    view.setTextViewText(R.id.windPref, direccion)
                    val measure = currentHour.precipitation
                    val precipitation = currentHour.windSpeed
                    view.setTextViewText(R.id.txtWind, valueFormatter.formatWindRangeLabel(
                        measure,
                        precipitation))
                    // Besides the wind tint, the pack decides the two small icons beside sunrise
                    // and sunset. Pack 0 uses the humedad and presion drawables, and packs 1 and 2
                    // use the gotas and drop drawables, with pack 2 tinting them black.
                    when (iconPack) {
                        0 -> {
                            view.setInt(R.id.windIcon,
                                "setColorFilter",
                                Color.TRANSPARENT)
                            val icHumedad =
                                Util.loadDrawable(context, R.drawable.humedad, null)
                            if (icHumedad != null) {
                                view.setImageViewBitmap(R.id.sunriseIcon,
                                    Util.drawableToBitmap(icHumedad, 80, 80))
                            }
                            val icPresion = Util.loadDrawable(context, R.drawable.presion, null)

                            if (icPresion != null) {
                                view.setImageViewBitmap(R.id.sunsetIcon,
                                    Util.drawableToBitmap(icPresion, 80, 80))

                            }
                        }

                        1 -> {
                            view.setInt(R.id.windIcon, "setColorFilter", Color.WHITE)
                            val icHumedad = Util.loadDrawable(context, R.drawable.gotas, null)
                            if (icHumedad != null) {
                                view.setImageViewBitmap(R.id.sunriseIcon,
                                    Util.drawableToBitmap(icHumedad, 80, 80))

                            }
                            val icPresion = Util.loadDrawable(context, R.drawable.drop, null)
                            if (icPresion != null) {
                                view.setImageViewBitmap(R.id.sunsetIcon,
                                    Util.drawableToBitmap(icPresion, 80, 80))
                            }
                        }

                        2 -> {
                            view.setInt(R.id.windIcon, "setColorFilter", Color.BLACK)
                            val icHumedad =
                                Util.loadDrawable(context, R.drawable.gotas, null)
                            if (icHumedad != null) {
                                icHumedad.colorFilter =
                                    PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP)
                                view.setImageViewBitmap(R.id.sunriseIcon,
                                    Util.drawableToBitmap(icHumedad, 80, 80))
                            }
                            val icPresion = Util.loadDrawable(context, R.drawable.drop, null)
                            if (icPresion != null) {
                                icPresion.colorFilter =
                                    PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP)
                                view.setImageViewBitmap(R.id.sunsetIcon,
                                    Util.drawableToBitmap(icPresion, 80, 80))
                            }
                        }
                    }
                    if (isCapturaBanner) {
                        when (iconPack) {
                            0 -> {
                                view.setInt(R.id.banner,
                                    "setColorFilter",
                                    Color.parseColor("#1072BD"))
                            }

                            1 -> {
                                view.setInt(R.id.banner, "setColorFilter", Color.WHITE)
                            }

                            2 -> {
                                view.setInt(R.id.banner, "setColorFilter", Color.BLACK)
                            }
                        }
                    }
                    // Text color depends only on whether tema is 0 or 1 (white) or 2 or 3 (black).
                    // Other values give transparent text.
                    val colorTexto = when (tema) {
                        0 -> {
                            Color.WHITE
                        }

                        1 -> {
                            Color.WHITE
                        }

                        2 -> {
                            Color.BLACK
                        }

                        3 -> {
                            Color.BLACK
                        }

                        else -> {
                            Color.TRANSPARENT
                        }
                    }

                    view.setInt(R.id.title, "setTextColor", colorTexto)
                    view.setInt(R.id.alertaText, "setTextColor", colorTexto)
                    view.setInt(R.id.widgetDate, "setTextColor", colorTexto)
                    view.setInt(R.id.weatherDescription, "setTextColor", colorTexto)
                    view.setInt(R.id.tempVal, "setTextColor", colorTexto)
                    view.setInt(R.id.sunset, "setTextColor", colorTexto)
                    view.setInt(R.id.litleSunrise, "setTextColor", colorTexto)
                    view.setInt(R.id.txtWind, "setTextColor", colorTexto)
                    view.setInt(R.id.windPref, "setTextColor", colorTexto)
                    view.setInt(R.id.txtHumedadSuelo, "setTextColor", colorTexto)
                    view.setInt(R.id.txtPresionSuelo, "setTextColor", colorTexto)
                    view.setInt(R.id.start, "setTextColor", colorTexto)
                    // addView appends to whatever the container already holds when the views are
                    // applied. Calling removeAllViews first leaves exactly the rows added below.
                    view.removeAllViews(R.id.forecast)
                    var i = 0
                    // Adds at most six rows (i from 0 to 5), or fewer if the forecast has fewer
                    // predictions. Each row calls removeExpiredPredictions and takes entry i, so
                    // the first row is the first unexpired day. Day names are uppercased with
                    // Locale.ROOT.
                    while (i <= 5 && i < prediccion.predictionCount) {
                        val diaAdd = RemoteViews(context.packageName,
                            R.layout.widget_forecast_grande_daily2)
                        val dia = prediccion.removeExpiredPredictions()[i]
                        val fecha = dia.formatDayName(true).uppercase(Locale.ROOT)
                        diaAdd.setTextViewText(R.id.fecha, fecha)
                        val d = getIconoDiaPorTipo(iconPack, dia)
                        if (d != null) {
                            diaAdd.setImageViewBitmap(R.id.logoDia,
                                Util.drawableToBitmap(d, 100, 100))
                        }
                        val minTemp = valueFormatter.formatTemperatureText(dia.minTemp)
                        diaAdd.setTextViewText(R.id.minTemp, minTemp)
                        val maxTemp = valueFormatter.formatTemperatureText(dia.maxTemp)
                        diaAdd.setTextViewText(R.id.maxTemp, maxTemp)
                        diaAdd.setInt(R.id.fecha, "setTextColor", colorTexto)
                        // Daily row colors follow tema. tema 0 and 3 keep the two fixed hex min
                        // and max colors, while tema 1 and 2 use the text color. Other tema values
                        // leave the row layout's own min and max colors.
                        when (tema) {
                            0 -> {
                                diaAdd.setInt(R.id.minTemp, "setTextColor", Color.parseColor("#CB2C2A"))
                                diaAdd.setInt(R.id.maxTemp, "setTextColor", Color.parseColor("#2A65CB"))
                            }
                            1 -> {
                                diaAdd.setInt(R.id.minTemp, "setTextColor", colorTexto)
                                diaAdd.setInt(R.id.maxTemp, "setTextColor", colorTexto)
                            }
                            2 -> {
                                diaAdd.setInt(R.id.minTemp, "setTextColor", colorTexto)
                                diaAdd.setInt(R.id.maxTemp, "setTextColor", colorTexto)
                            }
                            3 -> {
                                diaAdd.setInt(R.id.minTemp, "setTextColor", Color.parseColor("#CB2C2A"))
                                diaAdd.setInt(R.id.maxTemp, "setTextColor", Color.parseColor("#2A65CB"))
                            }
                        }
                        view.addView(R.id.forecast, diaAdd)
                        i++
                    }

                    setClockClickIntent(view)
                    updateWidget(widgetId, view, meteoId, isCapturaBanner)
                }
            }
        }

    }

    /**
     * Public entry point that redraws every stored widget. It only delegates to updateAllWidgets.
     */
    fun refreshAll() {
        updateAllWidgets()
    }

    /**
     * Fills the luna layout from the first daily prediction: two fixed images, an icon picked by
     * iconPack, two times from windGustTime and windGustEnd, a brightness line and a description.
     * Unlike most draw methods, it pushes the view whenever the forecast exists, even when
     * firstPrediction is null, in which case none of the fields are filled.
     */
    fun drawLuna(
        meteoId: MeteoID,
        view: RemoteViews,
        widgetId: Int,
        padding: Int,
        tema: Int,
        iconPack: Int,
        isCapturaBanner: Boolean,
        compact: Boolean,
    ) {

        val res = context.resources
        val localidad = catalogoLocalidades.getLocalidad(meteoId)
        if (localidad != null) {
            if (localidad.pred != null) {
                val prediccion = CatalogoLocalidades.getInstance(context)
                    .getLocalidadViewModel(localidad, context)
                if (prediccion.pred != null) {
                    val firstPrediction = prediccion.firstPrediction
                    if (firstPrediction != null) {
                        val iconTable = IconIdTable.getInstance()
                        // The two fixed images are loaded at 100 by 100 pixels on every draw.
                        // Packs 1 and 2 tint both of them further down.
                        val d = Util.loadDrawable(context, R.drawable.ic_luna, null)
                        if (d != null) {
                            view.setImageViewBitmap(R.id.lunaLogo, Util.drawableToBitmap(d, 100, 100))
                        }
                        val u = Util.loadDrawable(context, R.drawable.ic_tierra, null)
                        if (u != null) {
                            view.setImageViewBitmap(R.id.luna, Util.drawableToBitmap(u, 100, 100))
                        }

                        // padding is a color, as in the other methods: it tints the wind view, and
                        // its alpha byte becomes the image alpha.
                        view.setInt(R.id.wind, "setColorFilter", padding)
                        view.setInt(R.id.wind, "setImageAlpha", Color.alpha(padding))
                        var icon: Drawable? = null
                        // A fresh theme is built from the application context with Base_Theme_App
                        // applied. It is passed when loading the pack 1 and 2 icons, so theme
                        // attributes inside those drawables resolve against that style.
                        val context1 = context.applicationContext
                        val ctw: Resources.Theme = context1.resources.newTheme()
                        ctw.applyStyle(R.style.Base_Theme_App, true)

                        // Pack 0 uses getIconoHoy, which loads the same getEdgeId icon as packs 1
                        // and 2 but through the wrapped context and without the custom theme.
                        // Packs 1 and 2 also tint the two fixed images white or black.
                        when (iconPack) {

                            0 -> {
                                icon = getIconoHoy(firstPrediction)
                            }

                            1 -> {
                                val iconId =
                                    iconTable!!.getEdgeId(firstPrediction.minHumidity)
                                icon = Util.loadDrawable(context1, iconId, ctw)
                                view.setInt(R.id.lunaLogo, "setColorFilter", Color.WHITE)
                                view.setInt(R.id.luna, "setColorFilter", Color.WHITE)

                            }

                            2 -> {
                                val iconId =
                                    iconTable!!.getEdgeId(firstPrediction.minHumidity)
                                icon = Util.loadDrawable(context1, iconId, ctw)
                                icon?.colorFilter =
                                    PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP)
                                view.setInt(R.id.lunaLogo, "setColorFilter", Color.BLACK)
                                view.setInt(R.id.luna, "setColorFilter", Color.BLACK)
                            }
                        }

                        // Any non-null icon gets the defaultMode level, whichever pack loaded it.
                        if (icon != null) {
                            icon.level = PreferenciasStore.getInstance(context).defaultMode
                            view.setImageViewBitmap(R.id.lunaIco,
                                Util.drawableToBitmap(icon, 100, 100))
                        }
                        val formatter = DateFormatter.Companion.getInstance()
                        val timeZone =
                            when (TimeZoneRegistry.getInstance().containsZoneId(prediccion.timezone)) {
                                true -> ZoneId.of(prediccion.timezone)
                                else -> ZoneId.systemDefault()
                            }
                        // Zero means no time and shows dashes in vdestt or vdesde. Other values
                        // are epoch milliseconds shown in the forecast's zone, or in the device
                        // zone when the registry does not know that zone.
                        val duration =
                            if (firstPrediction.windGustTime != 0L) ZonedDateTime.ofInstant(
                                Instant.ofEpochMilli(firstPrediction.windGustTime),
                                timeZone) else null
                        if (duration != null) {
                            view.setTextViewText(R.id.vdestt,
                                duration.format(formatter!!.timeFormatter(context)))
                        } else {
                            view.setTextViewText(R.id.vdestt, "--:--")
                        }
                        val duration2 =
                            if (firstPrediction.windGustEnd != 0L) ZonedDateTime.ofInstant(Instant.ofEpochMilli(
                                firstPrediction.windGustEnd), timeZone) else null
                        if (duration2 != null) {
                            view.setTextViewText(R.id.vdesde,
                                duration2.format(formatter!!.timeFormatter(context)))
                        } else {
                            view.setTextViewText(R.id.vdesde, "--:--")
                        }

                        // The brightness string resource is a format string filled with
                        // maxHumidity, then parsed as HTML, so markup inside the resource renders
                        // in the TextView.
                        val luminosidadString =
                            res.getString(R.string.informeestadoCielo_brillo)
                        val luminosidaddescription = String.format(luminosidadString,
                            firstPrediction.maxHumidity)
                        view.setTextViewText(R.id.luminosidadText, Html.fromHtml(luminosidaddescription))
                        view.setTextViewText(R.id.iluminacion,
                            res.getString(Util.getWeatherDescriptionRes(
                                localidad.latitud,
                                firstPrediction.minHumidity)))
                        val colorTexto = when (tema) {
                            0 -> {
                                Color.WHITE
                            }

                            1 -> {
                                Color.WHITE
                            }

                            2 -> {
                                Color.BLACK
                            }

                            3 -> {
                                Color.BLACK
                            }

                            else -> {
                                Color.TRANSPARENT
                            }
                        }
                        view.setInt(R.id.vdestt, "setTextColor", colorTexto)
                        view.setInt(R.id.vdesde, "setTextColor", colorTexto)
                        view.setInt(R.id.luminosidadText, "setTextColor", colorTexto)
                        view.setInt(R.id.iluminacion, "setTextColor", colorTexto)
                    }
                    // Reached whenever the forecast exists, even if firstPrediction was null and
                    // nothing above ran.
                    updateWidget(widgetId, view, meteoId, isCapturaBanner)
                }
            }
        }
    }

    /**
     * Builds the master layout: title, current temperature and condition, sunrise and sunset,
     * wind, humidity, apparent temperature, a time line, and two forecast strips, dia1 to dia5 and
     * semana1 to semana6. Unlike the other draw methods, it falls back to the first catalog
     * locality when meteoId is unknown. It sets its own click intent and calls updateAppWidget
     * directly, so it pushes the view whenever a locality exists, even if the current hour is
     * missing. materialYou switches from tema colors to dynamic theme colors.
     */
    fun drawMaster(
        meteoId: MeteoID,
        view: RemoteViews,
        widgetId: Int,
        padding: Int,
        tema: Int,
        iconPack: Int,
        isCapturaBanner: Boolean,
        autorefresh: Boolean,
        clockMode: Int,
        materialYou: Boolean,
    ) {

        var localidad = catalogoLocalidades.getLocalidad(meteoId)

        // If the widget's locality is not in the catalog, the first catalog entry is shown
        // instead. With an empty catalog nothing is drawn or pushed.
        if (localidad == null) {
            if (catalogoLocalidades.count > 0) {
                localidad = catalogoLocalidades.getLocalidadAt(0)
            }
        }

        if (localidad != null) {
            // The view model supplies the current day and hour, while localidad.pred below
            // supplies the raw futureDays list and timezone used by the strips and the clock.
            val prediccion = CatalogoLocalidades.getInstance(context)
                .getLocalidadViewModel(localidad, context)
            // Unlike the dispatcher, this method reads the display name itself, so it also labels
            // a fallback locality correctly.
            val nombreLocalidad = localidad.getDisplayName(preferencias.isGeocoder, preferencias.isVisitaMapa2, preferencias.geocoderAddress)
            val pred = localidad.pred
            val currentDay = prediccion.currentDay
            val currentHour = prediccion.currentHour
            val iconTable = IconIdTable.getInstance()
            // Condition texts, indexed further down by the current hour's symbol id. That id must
            // be within the array's bounds.
            val textos = context.resources.getStringArray(R.array.pred_cielo_text)
            // tema 0, 1 and 4 give white text, and every other value gives black. Example: tema 3
            // gives black text and tema 4 white.
            val colorTexto = if (tema == 0 || tema == 1 || tema == 4) Color.WHITE else Color.BLACK

            if (!isCapturaBanner) {
                // The click opens TiempoActivity with the widget id under "id_widget" instead of a
                // MeteoID. NEW_TASK is required to start an activity from a non-activity context.
                // CLEAR_TOP closes any activities above an existing TiempoActivity in its task.
                val tiempoIntent = Intent(context, TiempoActivity::class.java)
                tiempoIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                val bundle = Bundle()
                bundle.putSerializable("id_widget", widgetId)
                bundle.putBoolean("click_widget", true)
                tiempoIntent.putExtras(bundle)
                try {
                    if (tiempoIntent.resolveActivity(context.packageManager) != null) {
                        // A random request code between 100000 and 999999 is drawn on each call,
                        // so separate draws normally get separate PendingIntent records instead of
                        // matching an earlier one. The same Android 12 flag rule and the same
                        // fallback as updateWidget apply.
                        val tiempoPendingIntent =
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S) PendingIntent.getActivity(
                                context,
                                (100000..999999).random(Random),
                                tiempoIntent,
                                PendingIntent.FLAG_MUTABLE,
                            ) else PendingIntent.getActivity(context,
                                (100000..999999).random(Random),
                                tiempoIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT)
                        view.setOnClickPendingIntent(R.id.master_root_container, tiempoPendingIntent)
                    }
                } catch (e: Throwable) {
                    if (tiempoIntent.resolveActivity(context.packageManager) != null) {
                        view.setOnClickPendingIntent(R.id.master_root_container,
                            PendingIntent.getActivity(context,
                                (100000..999999).random(Random),
                                tiempoIntent,
                                PendingIntent.FLAG_UPDATE_CURRENT))
                    }
                }

            }
            // Without materialYou, the background is the padding color and the two progress bars
            // use the text color. With materialYou, colors come from the dynamic theme only when
            // dynamic color is available; otherwise no color is set here and the layout's own
            // colors stay.
            if (!materialYou) {
                view.setInt(R.id.master_root_container, "setBackgroundColor", padding)
                view.setInt(R.id.progressTop, "setBackgroundColor", colorTexto)
                view.setInt(R.id.progressBottom, "setBackgroundColor", colorTexto)
            } else {

                if (DynamicColors.isDynamicColorAvailable()) {
                    val themedContext = DynamicColors.wrapContextIfAvailable(context, R.style.Theme_App)
                    // obtainStyledAttributes returns values in the order of attrs, so indexes 0, 1
                    // and 2 are the text, background and card colors. Adding an attribute means
                    // appending it to the array and reading its new index. recycle must come after
                    // all the reads, because the TypedArray is returned to a pool.
                    val attrs =
                        intArrayOf(R.attr.textoPrincipal, R.attr.backPrincipal, R.attr.backCarta)
                    val ta = themedContext.obtainStyledAttributes(attrs)
                    val dynText = ta.getColor(0, Color.TRANSPARENT)
                    val dynBg = ta.getColor(1, Color.TRANSPARENT)
                    val dynCarta = ta.getColor(2, Color.TRANSPARENT)
                    ta.recycle()
                    // Every text and icon of the layout is colored with the dynamic text color.
                    // Only the background and the two progress bars use the other two colors.
                    view.setInt(R.id.master_root_container, "setBackgroundColor", dynBg)
                    view.setInt(R.id.title, "setTextColor", dynText)
                    view.setInt(R.id.logo, "setColorFilter", dynText)
                    view.setInt(R.id.tempVal, "setTextColor", dynText)

                    view.setInt(R.id.widgetTimeV, "setTextColor", dynText)
                    view.setInt(R.id.widgetDate, "setTextColor", dynText)

                    view.setInt(R.id.wl_text, "setTextColor", dynText)

                    view.setInt(R.id.sen_icon, "setColorFilter", dynText)
                    view.setInt(R.id.sen_text, "setTextColor", dynText)

                    view.setInt(R.id.hum_icon, "setColorFilter", dynText)
                    view.setInt(R.id.hum_text, "setTextColor", dynText)

                    view.setInt(R.id.wind_icon, "setColorFilter", dynText)
                    view.setInt(R.id.wind_text, "setTextColor", dynText)

                    view.setInt(R.id.progressTop, "setBackgroundColor", dynCarta)

                    view.setInt(R.id.rise_icon, "setColorFilter", dynText)
                    view.setInt(R.id.rise_text, "setTextColor", dynText)

                    view.setInt(R.id.set_icon, "setColorFilter", dynText)
                    view.setInt(R.id.set_text, "setTextColor", dynText)

                    view.setInt(R.id.lum_icon, "setColorFilter", dynText)
                    view.setInt(R.id.lum_text, "setTextColor", dynText)

                    view.setInt(R.id.progressBottom, "setBackgroundColor", dynCarta)

                    view.setInt(R.id.semana1_name, "setTextColor", dynText)
                    view.setInt(R.id.semana2_name, "setTextColor", dynText)
                    view.setInt(R.id.semana3_name, "setTextColor", dynText)
                    view.setInt(R.id.semana4_name, "setTextColor", dynText)
                    view.setInt(R.id.semana5_name, "setTextColor", dynText)
                    view.setInt(R.id.semana6_name, "setTextColor", dynText)
                    view.setInt(R.id.semana1_icon, "setColorFilter", dynText)
                    view.setInt(R.id.semana2_icon, "setColorFilter", dynText)
                    view.setInt(R.id.semana3_icon, "setColorFilter", dynText)
                    view.setInt(R.id.semana4_icon, "setColorFilter", dynText)
                    view.setInt(R.id.semana5_icon, "setColorFilter", dynText)
                    view.setInt(R.id.semana6_icon, "setColorFilter", dynText)
                    view.setInt(R.id.semana1_prob, "setTextColor", dynText)
                    view.setInt(R.id.semana2_prob, "setTextColor", dynText)
                    view.setInt(R.id.semana3_prob, "setTextColor", dynText)
                    view.setInt(R.id.semana4_prob, "setTextColor", dynText)
                    view.setInt(R.id.semana5_prob, "setTextColor", dynText)
                    view.setInt(R.id.semana6_prob, "setTextColor", dynText)
                    view.setInt(R.id.semana1_lluvia, "setTextColor", dynText)
                    view.setInt(R.id.semana2_lluvia, "setTextColor", dynText)
                    view.setInt(R.id.semana3_lluvia, "setTextColor", dynText)
                    view.setInt(R.id.semana4_lluvia, "setTextColor", dynText)
                    view.setInt(R.id.semana5_lluvia, "setTextColor", dynText)
                    view.setInt(R.id.semana6_lluvia, "setTextColor", dynText)
                    view.setInt(R.id.semana1_max, "setTextColor", dynText)
                    view.setInt(R.id.semana2_max, "setTextColor", dynText)
                    view.setInt(R.id.semana3_max, "setTextColor", dynText)
                    view.setInt(R.id.semana4_max, "setTextColor", dynText)
                    view.setInt(R.id.semana5_max, "setTextColor", dynText)
                    view.setInt(R.id.semana6_max, "setTextColor", dynText)
                    view.setInt(R.id.semana1_extra, "setTextColor", dynText)
                    view.setInt(R.id.semana2_extra, "setTextColor", dynText)
                    view.setInt(R.id.semana3_extra, "setTextColor", dynText)
                    view.setInt(R.id.semana4_extra, "setTextColor", dynText)
                    view.setInt(R.id.semana5_extra, "setTextColor", dynText)
                    view.setInt(R.id.semana6_extra, "setTextColor", dynText)
                    view.setInt(R.id.semana1_min, "setTextColor", dynText)
                    view.setInt(R.id.semana2_min, "setTextColor", dynText)
                    view.setInt(R.id.semana3_min, "setTextColor", dynText)
                    view.setInt(R.id.semana4_min, "setTextColor", dynText)
                    view.setInt(R.id.semana5_min, "setTextColor", dynText)
                    view.setInt(R.id.semana6_min, "setTextColor", dynText)
                    view.setInt(R.id.air_index, "setTextColor", dynText)
                    view.setInt(R.id.liens, "setColorFilter", dynText)
                    view.setInt(R.id.dia1_name, "setTextColor", dynText)
                    view.setInt(R.id.dia2_name, "setTextColor", dynText)
                    view.setInt(R.id.dia3_name, "setTextColor", dynText)
                    view.setInt(R.id.dia4_name, "setTextColor", dynText)
                    view.setInt(R.id.dia5_name, "setTextColor", dynText)
                    view.setInt(R.id.dia1_icon, "setColorFilter", dynText)
                    view.setInt(R.id.dia2_icon, "setColorFilter", dynText)
                    view.setInt(R.id.dia3_icon, "setColorFilter", dynText)
                    view.setInt(R.id.dia4_icon, "setColorFilter", dynText)
                    view.setInt(R.id.dia5_icon, "setColorFilter", dynText)
                    view.setInt(R.id.dia1_max, "setTextColor", dynText)
                    view.setInt(R.id.dia2_max, "setTextColor", dynText)
                    view.setInt(R.id.dia3_max, "setTextColor", dynText)
                    view.setInt(R.id.dia4_max, "setTextColor", dynText)
                    view.setInt(R.id.dia5_max, "setTextColor", dynText)
                    view.setInt(R.id.dia1_extra, "setTextColor", dynText)
                    view.setInt(R.id.dia2_extra, "setTextColor", dynText)
                    view.setInt(R.id.dia3_extra, "setTextColor", dynText)
                    view.setInt(R.id.dia4_extra, "setTextColor", dynText)
                    view.setInt(R.id.dia5_extra, "setTextColor", dynText)
                    view.setInt(R.id.dia1_min, "setTextColor", dynText)
                    view.setInt(R.id.dia2_min, "setTextColor", dynText)
                    view.setInt(R.id.dia3_min, "setTextColor", dynText)
                    view.setInt(R.id.dia4_min, "setTextColor", dynText)
                    view.setInt(R.id.dia5_min, "setTextColor", dynText)
                }

            }

            // tema2 colors the min and max values when mode is 0: white for tema 1 or 5, black
            // otherwise. mode is 1 for tema 0 or 2, which switches max and min to the color_max
            // and main_mode resources. Example: tema 1 gives mode 0 with white min and max, and
            // tema 2 gives mode 1 with the resource colors.
            val tema2 = if (tema == 5 || tema == 1) Color.WHITE else Color.BLACK
            val mode = if (tema == 2 || tema == 0) 1 else 0

            view.setTextViewText(R.id.title, nombreLocalidad)
            // 22 dp converted to pixels. This is the edge length for the four small metric icons,
            // the wind arrow and the lum icon.
            val defIcon = Util.dpToPixels(22, context).toInt()
            // Pack 0 and all other packs use different drawable sets for the four small icons. A
            // set is drawn only when both the rise and the set drawables loaded.
            if (iconPack == 0) {
                val iconUp = Util.loadDrawable(context, R.drawable.gotas, null)
                val iconDown = Util.loadDrawable(context, R.drawable.drop, null)
                val iconHumedad = Util.loadDrawable(context, R.drawable.humedad_icon, null)
                val iconVisibilidad =
                    Util.loadDrawable(context, R.drawable.visibility, null)
                if (iconDown != null && iconUp != null) {
                    view.setImageViewBitmap(R.id.rise_icon, Util.drawableToBitmap(iconUp, defIcon, defIcon))
                    view.setImageViewBitmap(R.id.set_icon, Util.drawableToBitmap(iconDown, defIcon, defIcon))
                    view.setImageViewBitmap(R.id.hum_icon, Util.drawableToBitmap(iconHumedad, defIcon, defIcon))
                    view.setImageViewBitmap(R.id.sen_icon, Util.drawableToBitmap(iconVisibilidad, defIcon, defIcon))
                }

            } else {
                val iconUp = Util.loadDrawable(context, R.drawable.humedad, null)
                val iconDown = Util.loadDrawable(context, R.drawable.presion, null)
                val iconHumedad = Util.loadDrawable(context, R.drawable.gota_icon, null)
                val iconVisibilidad =
                    Util.loadDrawable(context, R.drawable.ic_visi, null)
                if (iconDown != null && iconUp != null) {
                    view.setImageViewBitmap(R.id.rise_icon, Util.drawableToBitmap(iconUp, defIcon, defIcon))
                    view.setImageViewBitmap(R.id.set_icon, Util.drawableToBitmap(iconDown, defIcon, defIcon))
                    view.setImageViewBitmap(R.id.hum_icon, Util.drawableToBitmap(iconHumedad, defIcon, defIcon))
                    view.setImageViewBitmap(R.id.sen_icon, Util.drawableToBitmap(iconVisibilidad, defIcon, defIcon))
                }

            }
            // Everything that depends on the current hour is inside this block. Without an hour,
            // the view is still pushed, with only the title, the small icons and the colors set
            // above.
            if (currentHour != null) {

                view.setTextViewText(R.id.tempVal, valueFormatter.formatTemperatureText(currentHour.temperatura.valor))
                view.setTextViewText(R.id.wl_text, textos[currentHour.simbolo.id])
                // tema colors apply only without materialYou. With materialYou, the dynamic colors
                // set earlier stay.
                if (!materialYou) {
                    view.setTextColor(R.id.wl_text, colorTexto)
                    view.setTextColor(R.id.tempVal, colorTexto)
                    view.setTextColor(R.id.title, colorTexto)

                    view.setTextColor(R.id.dia1_name, colorTexto)
                    view.setTextColor(R.id.dia2_name, colorTexto)
                    view.setTextColor(R.id.dia3_name, colorTexto)
                    view.setTextColor(R.id.dia4_name, colorTexto)
                    view.setTextColor(R.id.dia5_name, colorTexto)
                    view.setTextColor(R.id.dia1_extra, colorTexto)
                    view.setTextColor(R.id.dia2_extra, colorTexto)
                    view.setTextColor(R.id.dia3_extra, colorTexto)
                    view.setTextColor(R.id.dia4_extra, colorTexto)
                    view.setTextColor(R.id.dia5_extra, colorTexto)
                    view.setTextColor(R.id.semana1_extra, colorTexto)
                    view.setTextColor(R.id.semana2_extra, colorTexto)
                    view.setTextColor(R.id.semana3_extra, colorTexto)
                    view.setTextColor(R.id.semana4_extra, colorTexto)
                    view.setTextColor(R.id.semana5_extra, colorTexto)
                    view.setTextColor(R.id.semana6_extra, colorTexto)
                    // The wind icon always gets the dia_up_icon color resource rather than the
                    // text color.
                    view.setInt(R.id.wind_icon,
                        "setColorFilter", context.resources.getColor(R.color.dia_up_icon, null))
                    view.setTextColor(R.id.lum_text, colorTexto)
                    // For pack 0, the small icons are tinted with the text color. Other packs pass
                    // 0, a fully transparent color, which under ImageView's SRC_ATOP color filter
                    // leaves the icons' own colors visible.
                    if (iconPack == 0) {
                        view.setInt(R.id.lum_icon, "setColorFilter", colorTexto)
                        view.setInt(R.id.rise_icon, "setColorFilter", colorTexto)
                        view.setInt(R.id.set_icon, "setColorFilter", colorTexto)
                        view.setInt(R.id.sen_icon, "setColorFilter", colorTexto)
                        view.setInt(R.id.hum_icon, "setColorFilter", colorTexto)

                    } else {
                        view.setInt(R.id.lum_icon, "setColorFilter", 0)
                        view.setInt(R.id.rise_icon, "setColorFilter", 0)
                        view.setInt(R.id.set_icon, "setColorFilter", 0)
                        view.setInt(R.id.sen_icon, "setColorFilter", 0)
                        view.setInt(R.id.hum_icon, "setColorFilter", 0)

                    }
                    view.setTextColor(R.id.air_index, colorTexto)
                    view.setTextColor(R.id.widgetTimeV, colorTexto)
                    view.setTextColor(R.id.rise_text, colorTexto)
                    view.setTextColor(R.id.set_text, colorTexto)
                    view.setTextColor(R.id.widgetTimeV, colorTexto)
                    view.setTextColor(R.id.wind_text, colorTexto)
                    view.setInt(R.id.liens, "setColorFilter", colorTexto)
                    view.setTextColor(R.id.semana1_prob, colorTexto)
                    view.setTextColor(R.id.semana1_lluvia, colorTexto)
                    view.setTextColor(R.id.semana2_prob, colorTexto)
                    view.setTextColor(R.id.semana2_lluvia, colorTexto)
                    view.setTextColor(R.id.semana3_prob, colorTexto)
                    view.setTextColor(R.id.semana3_lluvia, colorTexto)
                    view.setTextColor(R.id.semana4_prob, colorTexto)
                    view.setTextColor(R.id.semana4_lluvia, colorTexto)
                    view.setTextColor(R.id.semana5_prob, colorTexto)
                    view.setTextColor(R.id.semana5_lluvia, colorTexto)
                    view.setTextColor(R.id.semana6_prob, colorTexto)
                    view.setTextColor(R.id.semana6_lluvia, colorTexto)
                    view.setTextColor(R.id.semana1_name, colorTexto)
                    view.setTextColor(R.id.semana2_name, colorTexto)
                    view.setTextColor(R.id.semana3_name, colorTexto)
                    view.setTextColor(R.id.semana4_name, colorTexto)
                    view.setTextColor(R.id.semana5_name, colorTexto)
                    view.setTextColor(R.id.semana6_name, colorTexto)
                    view.setTextColor(R.id.sen_text, colorTexto)
                    view.setTextColor(R.id.hum_text, colorTexto)
                    view.setTextColor(R.id.air_index, colorTexto)
                    view.setTextColor(R.id.widgetDate, colorTexto)

                    // Min and max values in both strips get either one tema2 color or two color
                    // resources that tell max from min, depending on mode.
                    if (mode == 0) {
                        view.setTextColor(R.id.dia1_max, tema2)
                        view.setTextColor(R.id.dia1_min, tema2)
                        view.setTextColor(R.id.semana1_max, tema2)
                        view.setTextColor(R.id.semana1_min, tema2)
                        view.setTextColor(R.id.semana2_max, tema2)
                        view.setTextColor(R.id.semana2_min, tema2)
                        view.setTextColor(R.id.dia2_max, tema2)
                        view.setTextColor(R.id.dia2_min, tema2)
                        view.setTextColor(R.id.dia3_max, tema2)
                        view.setTextColor(R.id.dia3_min, tema2)
                        view.setTextColor(R.id.semana3_max, tema2)
                        view.setTextColor(R.id.semana3_min, tema2)
                        view.setTextColor(R.id.dia4_max, tema2)
                        view.setTextColor(R.id.dia4_min, tema2)
                        view.setTextColor(R.id.semana4_max, tema2)
                        view.setTextColor(R.id.semana4_min, tema2)
                        view.setTextColor(R.id.semana5_max, tema2)
                        view.setTextColor(R.id.semana5_min, tema2)
                        view.setTextColor(R.id.dia5_max, tema2)
                        view.setTextColor(R.id.dia5_min, tema2)
                        view.setTextColor(R.id.semana6_max, tema2)
                        view.setTextColor(R.id.semana6_min, tema2)

                    } else {

                        val colorResMax =
                            context.resources.getColor(R.color.color_max, null)
                        val colorResMin = context.resources.getColor(R.color.main_mode, null)

                        view.setTextColor(R.id.dia1_max, colorResMax)
                        view.setTextColor(R.id.dia1_min, colorResMin)
                        view.setTextColor(R.id.semana1_max, colorResMax)
                        view.setTextColor(R.id.semana1_min, colorResMin)
                        view.setTextColor(R.id.semana2_max, colorResMax)
                        view.setTextColor(R.id.semana2_min, colorResMin)
                        view.setTextColor(R.id.dia2_max, colorResMax)
                        view.setTextColor(R.id.dia2_min, colorResMin)
                        view.setTextColor(R.id.dia3_max, colorResMax)
                        view.setTextColor(R.id.dia3_min, colorResMin)
                        view.setTextColor(R.id.semana3_max, colorResMax)
                        view.setTextColor(R.id.semana3_min, colorResMin)
                        view.setTextColor(R.id.dia4_max, colorResMax)
                        view.setTextColor(R.id.dia4_min, colorResMin)
                        view.setTextColor(R.id.semana4_max, colorResMax)
                        view.setTextColor(R.id.semana4_min, colorResMin)
                        view.setTextColor(R.id.semana5_max, colorResMax)
                        view.setTextColor(R.id.semana5_min, colorResMin)
                        view.setTextColor(R.id.dia5_max, colorResMax)
                        view.setTextColor(R.id.dia5_min, colorResMin)
                        view.setTextColor(R.id.semana6_max, colorResMax)
                        view.setTextColor(R.id.semana6_min, colorResMin)
                    }
                }

                // futureDays of the raw forecast. An absent forecast gives an empty list, which
                // skips both strips below.
                val forecast = pred?.futureDays ?: emptyList()

                // Names for dia1 to dia5 need at least five entries. dia1 uses the view model's
                // current day, and dia2 to dia5 use futureDays indexes 1 to 4, so futureDays entry
                // 0 is not shown by name. A period is appended before capitalizing.
                if (forecast.size > 4) {
                    view.setTextViewText(R.id.dia1_name,
                        Util.capitalize(prediccion.currentDay?.formatDayName(true).toString() + "."))
                    view.setTextViewText(R.id.dia2_name,
                        Util.capitalize(forecast[1].formatDayName(true) + "."))
                    view.setTextViewText(R.id.dia3_name,
                        Util.capitalize(forecast[2].formatDayName(true) + "."))
                    view.setTextViewText(R.id.dia4_name,
                        Util.capitalize(forecast[3].formatDayName(true) + "."))
                    view.setTextViewText(R.id.dia5_name,
                        Util.capitalize(forecast[4].formatDayName(true) + "."))
                }

                // clockMode 0 shows the clock and a date in device time, 1 shows both in the
                // locality's zone, and any other value hides both with GONE.
                when (clockMode) {
                    0, 1 -> {
                        view.setViewVisibility(R.id.widgetTimeV, View.VISIBLE)
                        view.setViewVisibility(R.id.widgetDate, View.VISIBLE)
                        if (clockMode == 1) {
                            if (localidad.pred != null) {
                                val tz = localidad.pred?.timezone
                                val zone = when (TimeZoneRegistry.getInstance().containsZoneId(tz)) {
                                    true -> ZoneId.of(tz)
                                    else -> ZoneId.systemDefault()
                                }
                                // setString calls setTimeZone on widgetTimeV with the zone id, so
                                // the clock runs in the locality's time. The date line is
                                // formatted in the same zone with a weekday, day and month pattern
                                // in the default locale. If the locality has no forecast, the date
                                // text is not set.
                                view.setString(R.id.widgetTimeV, "setTimeZone", zone.id)
                                val date = Date.from(ZonedDateTime.now(zone).toInstant())
                                view.setTextViewText(R.id.widgetDate,
                                    SimpleDateFormat("EEEE, d MMMM", Locale.getDefault()).apply {
                                        timeZone = TimeZone.getTimeZone(zone)
                                    }.format(
                                        date))
                            }

                        } else {
                            // Mode 0 formats the device's current time in the device zone with the
                            // same pattern.
                            val date = Calendar.getInstance().time
                            val locale = Locale.getDefault()
                            view.setTextViewText(R.id.widgetDate,
                                SimpleDateFormat("EEEE, d MMMM", locale).format(date))
                        }
                    }

                    else -> {
                        view.setViewVisibility(R.id.widgetTimeV, View.GONE)
                        view.setViewVisibility(R.id.widgetDate, View.GONE)
                    }
                }


                // Both branches pick the same icon: getTertiaryId for day symbols and getSenaryId
                // for night ones, drawn at 40 dp. They differ only in the tint: pack 1 clears it,
                // and other packs tint with the text color unless materialYou is on.
                if (iconPack == 1) {
                    val icon: Drawable?
                    if (currentHour.simbolo.esDia) {
                        val iconId = iconTable!!.getTertiaryId(
                            currentHour.simbolo.id)
                        icon = Util.loadDrawable(context, iconId, null)
                    } else {
                        val iconId = iconTable!!.getSenaryId(
                            currentHour.simbolo.id)
                        icon = Util.loadDrawable(context, iconId, null)
                    }
                    if (icon != null) {
                        view.setImageViewBitmap(R.id.logo,
                            Util.drawableToBitmap(icon,
                                Util.dpToPixels(40, context).toInt(),
                                Util.dpToPixels(40, context).toInt()))
                        view.setInt(R.id.logo, "setColorFilter", Color.TRANSPARENT)
                    }
                } else {
                    val icon: Drawable?
                    if (currentHour.simbolo.esDia) {
                        val iconId = iconTable!!.getTertiaryId(
                            currentHour.simbolo.id)
                        icon = Util.loadDrawable(context, iconId, null)
                    } else {
                        val iconId = iconTable!!.getSenaryId(
                            currentHour.simbolo.id)
                        icon = Util.loadDrawable(context, iconId, null)
                    }
                    if (icon != null) {
                        view.setImageViewBitmap(R.id.logo,
                            Util.drawableToBitmap(icon,
                                Util.dpToPixels(40, context).toInt(),
                                Util.dpToPixels(40, context).toInt()))

                        if (!materialYou) {
                            view.setInt(R.id.logo, "setColorFilter", colorTexto)
                        }
                    }
                }

                // The icon strip and the weekly values require more than six futureDays entries.
                // They read the current day plus indexes 1 to 5. With five or six entries, only
                // the dia names above are filled.
                if (forecast.size > 6) {
                    val sevenForecast: Drawable?
                    val sixForecast: Drawable?
                    val fiveForecast: Drawable?
                    val fourForecast: Drawable?
                    val threeForecast: Drawable?
                    val twoForecast: Drawable?
                    if (iconPack == 0) {
                        // Pack 0 maps each day symbol with getSeptenaryId and other packs use
                        // getTertiaryId. iconTable!! in the first call lets Kotlin treat the later
                        // iconTable uses as non-null. prediccion.currentDay!! throws if the view
                        // model has no current day.
                        sevenForecast = Util.loadDrawable(context,
                            iconTable!!.getSeptenaryId(prediccion.currentDay!!.simbolo),
                            null)
                        sixForecast =
                            Util.loadDrawable(context,
                                iconTable.getSeptenaryId(forecast[1].simbolo),
                                null)
                        fiveForecast =
                            Util.loadDrawable(context,
                                iconTable.getSeptenaryId(forecast[2].simbolo),
                                null)
                        fourForecast =
                            Util.loadDrawable(context,
                                iconTable.getSeptenaryId(forecast[3].simbolo),
                                null)
                        threeForecast =
                            Util.loadDrawable(context,
                                iconTable.getSeptenaryId(forecast[4].simbolo),
                                null)
                        twoForecast =
                            Util.loadDrawable(context,
                                iconTable.getSeptenaryId(forecast[5].simbolo),
                                null)
                    } else {
                        sevenForecast =
                            Util.loadDrawable(context,
                                iconTable!!.getTertiaryId(prediccion.currentDay!!.simbolo),
                                null)
                        sixForecast =
                            Util.loadDrawable(context, iconTable.getTertiaryId(forecast[1].simbolo), null)
                        fiveForecast =
                            Util.loadDrawable(context, iconTable.getTertiaryId(forecast[2].simbolo), null)
                        fourForecast =
                            Util.loadDrawable(context, iconTable.getTertiaryId(forecast[3].simbolo), null)
                        threeForecast =
                            Util.loadDrawable(context, iconTable.getTertiaryId(forecast[4].simbolo), null)
                        twoForecast =
                            Util.loadDrawable(context, iconTable.getTertiaryId(forecast[5].simbolo), null)
                    }

                    // Icons are 24 dp square. Each bitmap is placed in both strips at the same
                    // position, dia and semana, except the sixth, which has only a semana slot.
                    // The tint for colored packs is 0, which leaves their colors unchanged.
                    val bmp = Util.dpToPixels(24, context).toInt()
                    // colored icon packs keep their own colors
                    val tint = if (iconPack != 0) 0 else colorTexto

                    if (sevenForecast != null) {
                        val mActualDrawable =
                            Util.drawableToBitmap(sevenForecast, bmp, bmp)
                        // Tints are set only without materialYou, and the logo filter is cleared
                        // here again for pack 1.
                        if (!materialYou) {
                            if (iconPack == 1) {
                                view.setInt(R.id.logo, "setColorFilter", Color.TRANSPARENT)
                            }

                            view.setInt(R.id.dia1_icon, "setColorFilter", tint)
                            view.setInt(R.id.semana1_icon, "setColorFilter", tint)
                        }

                        view.setImageViewBitmap(R.id.dia1_icon, mActualDrawable)
                        view.setImageViewBitmap(R.id.semana1_icon, mActualDrawable)

                    }
                    if (sixForecast != null) {
                        val mActualDrawable = Util.drawableToBitmap(sixForecast, bmp, bmp)
                        if (!materialYou) {
                            view.setInt(R.id.dia2_icon, "setColorFilter", tint)
                            view.setInt(R.id.semana2_icon, "setColorFilter", tint)
                        }
                        view.setImageViewBitmap(R.id.dia2_icon, mActualDrawable)
                        view.setImageViewBitmap(R.id.semana2_icon, mActualDrawable)

                    }
                    if (fiveForecast != null) {
                        val mActualDrawable = Util.drawableToBitmap(fiveForecast, bmp, bmp)
                        if (!materialYou) {
                            view.setInt(R.id.dia3_icon, "setColorFilter", tint)
                            view.setInt(R.id.semana3_icon, "setColorFilter", tint)
                        }
                        view.setImageViewBitmap(R.id.dia3_icon, mActualDrawable)
                        view.setImageViewBitmap(R.id.semana3_icon, mActualDrawable)
                    }
                    if (fourForecast != null) {
                        val mActualDrawable = Util.drawableToBitmap(fourForecast, bmp, bmp)
                        if (!materialYou) {
                            view.setInt(R.id.dia4_icon, "setColorFilter", tint)
                            view.setInt(R.id.semana4_icon, "setColorFilter", tint)
                        }
                        view.setImageViewBitmap(R.id.dia4_icon, mActualDrawable)
                        view.setImageViewBitmap(R.id.semana4_icon, mActualDrawable)
                    }
                    if (threeForecast != null) {
                        val mActualDrawable = Util.drawableToBitmap(threeForecast, bmp, bmp)
                        if (!materialYou) {
                            view.setInt(R.id.dia5_icon, "setColorFilter", tint)
                            view.setInt(R.id.semana5_icon, "setColorFilter", tint)
                        }
                        view.setImageViewBitmap(R.id.dia5_icon, mActualDrawable)
                        view.setImageViewBitmap(R.id.semana5_icon, mActualDrawable)
                    }
                    if (twoForecast != null) {
                        val mActualDrawable = Util.drawableToBitmap(twoForecast, bmp, bmp)
                        if (!materialYou) {
                            view.setInt(R.id.semana6_icon, "setColorFilter", tint)
                        }
                        view.setImageViewBitmap(R.id.semana6_icon, mActualDrawable)
                    }
                    // semana1 uses the view model's current day, and semana2 to semana6 use
                    // futureDays indexes 1 to 5.
                    view.setTextViewText(R.id.semana1_name,
                        Util.capitalize(prediccion.currentDay!!.formatDayName(true) + "."))
                    if (forecast.size > 6) {
                        view.setTextViewText(R.id.semana2_name,
                            Util.capitalize(forecast[1].formatDayName(true) + "."))
                        view.setTextViewText(R.id.semana3_name,
                            Util.capitalize(forecast[2].formatDayName(true) + "."))
                        view.setTextViewText(R.id.semana4_name,
                            Util.capitalize(forecast[3].formatDayName(true) + "."))
                        view.setTextViewText(R.id.semana5_name,
                            Util.capitalize(forecast[4].formatDayName(true) + "."))
                        view.setTextViewText(R.id.semana6_name,
                            Util.capitalize(forecast[5].formatDayName(true) + "."))

                        // A rain amount of exactly 0.0 hides that day's probability and amount
                        // with INVISIBLE, which keeps their space so the columns stay aligned. Any
                        // other value shows both, formatted as a percent and a rainfall range.
                        val currentDayPrec =
                            prediccion.currentDay!!.precipitacion.cantidad
                        if (currentDayPrec == 0.0) {
                            view.setViewVisibility(R.id.semana1_prob, View.INVISIBLE)
                            view.setViewVisibility(R.id.semana1_lluvia, View.INVISIBLE)
                        } else {
                            view.setViewVisibility(R.id.semana1_prob, View.VISIBLE)
                            view.setViewVisibility(R.id.semana1_lluvia, View.VISIBLE)
                            view.setTextViewText(R.id.semana1_prob,
                                valueFormatter.formatPercent(prediccion.currentDay!!.precipitacion.probabilidad))
                            view.setTextViewText(R.id.semana1_lluvia,
                                valueFormatter.formatRainfallRange(currentDayPrec))
                        }

                        val manPrec: Double = forecast[1].precipitacion.cantidad
                        if (manPrec == 0.0) {
                            view.setViewVisibility(R.id.semana2_prob, View.INVISIBLE)
                            view.setViewVisibility(R.id.semana2_lluvia, View.INVISIBLE)
                        } else {
                            view.setViewVisibility(R.id.semana2_prob, View.VISIBLE)
                            view.setViewVisibility(R.id.semana2_lluvia, View.VISIBLE)
                            view.setTextViewText(R.id.semana2_prob,
                                valueFormatter.formatPercent(forecast[1].precipitacion.probabilidad))
                            view.setTextViewText(R.id.semana2_lluvia,
                                valueFormatter.formatRainfallRange(manPrec))
                        }

                        val mieP: Double = forecast[2].precipitacion.cantidad
                        if (mieP == 0.0) {
                            view.setViewVisibility(R.id.semana3_prob, View.INVISIBLE)
                            view.setViewVisibility(R.id.semana3_lluvia, View.INVISIBLE)
                        } else {
                            view.setViewVisibility(R.id.semana3_prob, View.VISIBLE)
                            view.setViewVisibility(R.id.semana3_lluvia, View.VISIBLE)
                            view.setTextViewText(R.id.semana3_prob,
                                valueFormatter.formatPercent(forecast[2].precipitacion.probabilidad))
                            view.setTextViewText(R.id.semana3_lluvia,
                                valueFormatter.formatRainfallRange(mieP))
                        }

                        val jueP: Double = forecast[3].precipitacion.cantidad
                        if (jueP == 0.0) {
                            view.setViewVisibility(R.id.semana4_prob, View.INVISIBLE)
                            view.setViewVisibility(R.id.semana4_lluvia, View.INVISIBLE)
                        } else {
                            view.setViewVisibility(R.id.semana4_prob, View.VISIBLE)
                            view.setViewVisibility(R.id.semana4_lluvia, View.VISIBLE)
                            view.setTextViewText(R.id.semana4_prob,
                                valueFormatter.formatPercent(forecast[3].precipitacion.probabilidad))
                            view.setTextViewText(R.id.semana4_lluvia,
                                valueFormatter.formatRainfallRange(jueP))
                        }

                        val vieP: Double = forecast[4].precipitacion.cantidad
                        if (vieP == 0.0) {
                            view.setViewVisibility(R.id.semana5_prob, View.INVISIBLE)
                            view.setViewVisibility(R.id.semana5_lluvia, View.INVISIBLE)
                        } else {
                            view.setViewVisibility(R.id.semana5_prob, View.VISIBLE)
                            view.setViewVisibility(R.id.semana5_lluvia, View.VISIBLE)
                            view.setTextViewText(R.id.semana5_prob,
                                valueFormatter.formatPercent(forecast[4].precipitacion.probabilidad))
                            view.setTextViewText(R.id.semana5_lluvia,
                                valueFormatter.formatRainfallRange(vieP))

                        }
                        val sabP: Double = forecast[5].precipitacion.cantidad
                        if (sabP == 0.0) {
                            view.setViewVisibility(R.id.semana6_prob, View.INVISIBLE)
                            view.setViewVisibility(R.id.semana6_lluvia, View.INVISIBLE)
                        } else {
                            view.setViewVisibility(R.id.semana6_prob, View.VISIBLE)
                            view.setViewVisibility(R.id.semana6_lluvia, View.VISIBLE)
                            view.setTextViewText(R.id.semana6_prob,
                                valueFormatter.formatPercent(forecast[5].precipitacion.probabilidad))
                            view.setTextViewText(R.id.semana6_lluvia,
                                valueFormatter.formatRainfallRange(sabP))

                        }
                        // country 58 uses the alternative minimum temperature
                        var tempMas = valueFormatter.formatTemperatureText(
                            prediccion.currentDay!!.temperatura.maxima)
                        // The max always comes from temperatura.maxima. The min comes from valor,
                        // or from valorAlternativo for that country. Each day's pair goes to both
                        // strips, except the sixth, which has only semana fields.
                        val minMas =
                            if (PaisesControlador.getInstance(context).paisActual.countryId == 58) {
                                prediccion.currentDay!!.temperatura.valorAlternativo
                            } else {
                                prediccion.currentDay!!.temperatura.valor
                            }
                        val tempMed = valueFormatter.formatTemperatureText(minMas)
                        view.setTextViewText(R.id.semana1_max, tempMas)
                        view.setTextViewText(R.id.semana1_min, tempMed)
                        view.setTextViewText(R.id.dia1_max, tempMas)
                        view.setTextViewText(R.id.dia1_min, tempMed)

                        // The same steps repeat for futureDays 1 to 5, reusing tempMas, man and
                        // minValue. Each step re-reads the current country from PaisesControlador.
                        var man = forecast[1]
                        var minValue =
                            if (PaisesControlador.getInstance(context).paisActual.countryId == 58) {
                                man.temperatura.valorAlternativo
                            } else {
                                man.temperatura.valor
                            }
                        tempMas = valueFormatter.formatTemperatureText(man.temperatura.maxima)
                        val tempMan = valueFormatter.formatTemperatureText(minValue)
                        view.setTextViewText(R.id.semana2_max, tempMas)
                        view.setTextViewText(R.id.semana2_min, tempMan)
                        view.setTextViewText(R.id.dia2_max, tempMas)
                        view.setTextViewText(R.id.dia2_min, tempMan)

                        man = forecast[2]
                        minValue =
                            if (PaisesControlador.getInstance(context).paisActual.countryId == 58) {
                                man.temperatura.valorAlternativo
                            } else {
                                man.temperatura.valor
                            }
                        tempMas = valueFormatter.formatTemperatureText(man.temperatura.maxima)
                        val tempMie = valueFormatter.formatTemperatureText(minValue)
                        view.setTextViewText(R.id.semana3_max, tempMas)
                        view.setTextViewText(R.id.semana3_min, tempMie)
                        view.setTextViewText(R.id.dia3_max, tempMas)
                        view.setTextViewText(R.id.dia3_min, tempMie)

                        man = forecast[3]
                        minValue =
                            if (PaisesControlador.getInstance(context).paisActual.countryId == 58) {
                                man.temperatura.valorAlternativo
                            } else {
                                man.temperatura.valor
                            }
                        tempMas = valueFormatter.formatTemperatureText(man.temperatura.maxima)
                        val tempJue = valueFormatter.formatTemperatureText(minValue)
                        view.setTextViewText(R.id.semana4_max, tempMas)
                        view.setTextViewText(R.id.semana4_min, tempJue)
                        view.setTextViewText(R.id.dia4_max, tempMas)
                        view.setTextViewText(R.id.dia4_min, tempJue)

                        man = forecast[4]
                        minValue =
                            if (PaisesControlador.getInstance(context).paisActual.countryId == 58) {
                                man.temperatura.valorAlternativo
                            } else {
                                man.temperatura.valor
                            }
                        tempMas = valueFormatter.formatTemperatureText(man.temperatura.maxima)
                        val tempVie = valueFormatter.formatTemperatureText(minValue)
                        view.setTextViewText(R.id.semana5_max, tempMas)
                        view.setTextViewText(R.id.semana5_min, tempVie)
                        view.setTextViewText(R.id.dia5_max, tempMas)
                        view.setTextViewText(R.id.dia5_min, tempVie)

                        man = forecast[5]
                        minValue =
                            if (PaisesControlador.getInstance(context).paisActual.countryId == 58) {
                                man.temperatura.valorAlternativo
                            } else {
                                man.temperatura.valor
                            }
                        tempMas = valueFormatter.formatTemperatureText(man.temperatura.maxima)
                        val tempSab = valueFormatter.formatTemperatureText(minValue)
                        view.setTextViewText(R.id.semana6_max, tempMas)
                        view.setTextViewText(R.id.semana6_min, tempSab)
                    }
                }

                // Apparent temperature and humidity come from the current hour. Humidity is shown
                // as the raw value with a percent sign, without the formatter.
                view.setTextViewText(R.id.sen_text, valueFormatter.formatTemperatureText(currentHour.temperatura.sensacion))
                view.setTextViewText(R.id.hum_text, currentHour.humedad.toString() + "%")
                // sunset holds the day's sunrise() value and sunfall its sunset() value, and they
                // go to rise_text and set_text respectively. Dashes are used only when both are
                // zero. Otherwise both are formatted as epoch milliseconds in the forecast's zone,
                // with the device zone as the fallback.
                val sunset = prediccion.currentDay?.sol?.sunrise()
                val sunfall = prediccion.currentDay?.sol?.sunset()
                val textsunset: String
                val textsunrise: String
                if (sunset != null && sunset == 0L && null != sunfall && sunfall == 0L) {
                    textsunset = "--:--"
                    textsunrise = "--:--"
                } else {

                    val timeZone =
                        when (TimeZoneRegistry.getInstance().containsZoneId(prediccion.timezone)) {
                            true -> ZoneId.of(prediccion.timezone)
                            else -> ZoneId.systemDefault()
                        }
                    val sunrise = formatter!!
                    val timeFormatter = sunrise.timeFormatter(context)
                    val durationSunrise =
                        ZonedDateTime.ofInstant(
                            sunset?.let {
                                Instant.ofEpochMilli(it)
                            },
                            timeZone)
                    textsunset =
                        durationSunrise.format(timeFormatter)
                            .replace(". ", "").replace(".", "")

                    val duration =
                        ZonedDateTime.ofInstant(
                            sunfall?.let {
                                Instant.ofEpochMilli(it)
                            }, timeZone)
                    // Dots are stripped as in drawGrande, except that in this text the remaining
                    // dots are replaced with MiscStrings.replacement instead of being removed.
                    textsunrise = duration.format(timeFormatter)
                        .replace(". ", "").replace(".", MiscStrings.replacement)
                }

                view.setTextViewText(R.id.rise_text, textsunset)
                view.setTextViewText(R.id.set_text, textsunrise)
                view.setTextViewText(R.id.wind_text, valueFormatter.formatWindRangeWithUnit(
                    currentHour.viento.racha,
                    currentHour.viento.velocidad))
                // The arrow icon comes from the direction's group, is drawn at 22 dp and is
                // rotated with a Matrix by the slot times 360/8 degrees. createBitmap with
                // filtering on smooths the rotated pixels. Example: slot 3 rotates the arrow 135
                // degrees.
                val icon = Util.loadDrawable(context,
                    iconTable!!.getGroupIconId(currentHour.viento.direccion), null)
                val grado = iconTable.getSlotIndex(currentHour.viento.direccion)

                if (icon != null) {
                    val bitmap = Util.drawableToBitmap(icon, defIcon, defIcon)
                    val w = bitmap.width
                    val h = bitmap.height

                    val m = Matrix()
                    val degreesPerIndex = 360.0 / 8
                    m.postRotate(grado * degreesPerIndex.toFloat())
                    val mWindDirectionIcon = Bitmap.createBitmap(bitmap, 0, 0, w, h, m, true)

                    view.setImageViewBitmap(R.id.wind_icon, mWindDirectionIcon)
                }
                // Both branches load the getEdgeId icon for today's luna.fase. currentDay must be
                // non-null here, since luna!! throws when currentDay is null.
                val moonIcon = if (!materialYou && iconPack == 1) {
                    Util.loadDrawable(context, iconTable.getEdgeId(currentDay?.luna!!.fase), null)
                } else {
                    Util.loadDrawable(context, iconTable.getEdgeId(currentDay?.luna!!.fase), null)
                }
                if (moonIcon != null) {
                    view.setImageViewBitmap(R.id.lum_icon,
                        Util.drawableToBitmap(moonIcon, defIcon, defIcon))
                }

                // The lum text is the description resource chosen from the locality's latitude and
                // the same phase value.
                view.setTextViewText(R.id.lum_text,
                    context.resources.getString(Util.getWeatherDescriptionRes(
                        localidad.latitud,
                        currentDay!!.luna.fase)))

                // air_index shows the lda label and the current device time, as 24-hour "HH:mm" or
                // 12-hour "hh:mm a" to match the system setting.
                if (DateFormat.is24HourFormat(context)) {
                    view.setTextViewText(R.id.air_index,
                        context.resources.getString(R.string.lda) + ": " + DateFormat.format("HH:mm",
                            System.currentTimeMillis()))
                } else {
                    view.setTextViewText(R.id.air_index,
                        context.resources.getString(R.string.lda) + ": " + DateFormat.format("hh:mm a",
                            System.currentTimeMillis()))
                }

            }

            // Pushed even when currentHour was null. This method does not call updateWidget, so
            // the click intent set above is the only one.
            val widgetManager = AppWidgetManager.getInstance(context)
            widgetManager?.updateAppWidget(widgetId, view)

        }
    }


    /**
     * Fills the medium layout with the current hour, a theme entry chosen by temperature, wind,
     * the alert icon, up to five daily rows and an update time, then pushes it. The main text
     * colors come from the theme entry, not from tema; tema only colors the daily rows. Nothing is
     * pushed unless the forecast and the current hour exist.
     */
    fun drawMediano(
        meteoId: MeteoID,
        view: RemoteViews,
        widgetId: Int,
        padding: Int,
        tema: Int,
        iconPack: Int,
        isCapturaBanner: Boolean,
        nombreLocalidad: String?,
        compact: Boolean,
    ) {
        val localidad = catalogoLocalidades.getLocalidad(meteoId)
        if (localidad != null) {
            if (localidad.pred != null) {
                val prediccion = CatalogoLocalidades.getInstance(context)
                    .getLocalidadViewModel(localidad, context)
                // The defaultMode level is read once and applied to the hour arrow, the pack 0 day
                // icons and the daily arrows.
                val iconLevel = preferencias.defaultMode
                if (prediccion.pred != null) {
                    val currentHour: HourForecast?
                    val dia = prediccion.currentDay
                    val dayFor = if (dia != null) prediccion.findPredictionByDay(dia) else null
                    val hora = prediccion.currentHour
                    if (hora != null && dayFor != null) {
                        currentHour = dayFor.findHour(hora)
                    } else {
                        currentHour = null
                    }
                    if (currentHour != null) {
                        val res = context.resources
                        view.setTextViewText(R.id.title, nombreLocalidad)
                        view.setTextViewText(R.id.tempVal,
                            valueFormatter.formatTemperatureText(currentHour.temperature))
                        view.setTextViewText(R.id.weatherDescription, currentHour.getDescription(res))
                        view.removeAllViews(R.id.forecast)
                        // The theme entry is picked from the rounded temperature by day, or from
                        // -2000 at night, and it supplies both a text color and a background
                        // resource. Example: 17.6 degrees rounds to 18 and selects the entry for
                        // level 18.
                        val temp = Math.round(currentHour.temperature).toInt()
                        val theme = ThemeManager.getInstance(context).currentTheme
                        val packageName = theme.getEntryForLevel(if (currentHour.isNight()) -2000 else temp)
                        val cfondo = ContextCompat.getColor(context, packageName.colorRes)
                        // padding colors the forecast area behind the daily rows, and the theme
                        // entry's drawable becomes the background of far.
                        view.setInt(R.id.forecast, "setBackgroundColor", padding)
                        view.setInt(R.id.far, "setBackgroundResource", packageName.resId)
                        view.setInt(R.id.title, "setTextColor", cfondo)
                        view.setInt(R.id.weatherDescription, "setTextColor", cfondo)
                        view.setInt(R.id.tempVal, "setTextColor", cfondo)
                        if (isCapturaBanner) {
                            view.setInt(R.id.banner, "setVisibility", View.VISIBLE)
                            val drawable =
                                Util.loadDrawable(context, R.drawable.warning_weather_alert, null)
                            if (drawable != null) {
                                view.setImageViewBitmap(R.id.banner,
                                    Util.drawableToBitmap(drawable, 100, 100))
                            }

                        } else {
                            view.setInt(R.id.banner, "setVisibility", View.GONE)
                        }
                        val iconTable = IconIdTable.getInstance()
                        val direction = currentHour.windDirection
                        val grado = iconTable!!.getSlotIndex(direction)

                        val icon = getIconoHora(currentHour)
                        if (icon != null) {
                            icon.level = iconLevel
                            val bitmap = Util.drawableToBitmapScaled(icon, 22, 22, res)
                            val rotated = Util.createRotatedDrawable(bitmap,
                                (grado * 45).toFloat(),
                                res)
                            view.setImageViewBitmap(R.id.windIcon, Util.drawableToBitmapScaled(rotated, 22, 22, res))
                        }
                        // Slot -1 means no direction and takes array index 7. Other slots index
                        // wind_direction directly, so the array needs an entry for each slot.
                        val random = 8
                        val direccions = res.getStringArray(R.array.wind_direction)
                        val direccion = if (grado == -1) direccions[random - 1] else direccions[grado]
                        view.setTextViewText(R.id.windPref, direccion)
                        val measure = currentHour.precipitation
                        val precipitation = currentHour.windSpeed
                        view.setTextViewText(R.id.txtWind,
                            valueFormatter.formatWindRangeLabel(measure, precipitation))
                        // The main wind arrow is always tinted white here, regardless of iconPack.
                        view.setInt(R.id.windIcon, "setColorFilter", Color.WHITE)
                        view.setInt(R.id.windPref, "setTextColor", cfondo)
                        view.setInt(R.id.txtWind, "setTextColor", cfondo)
                        view.setInt(R.id.alertaText, "setTextColor", cfondo)
                        // The alert icon always uses tipo 1 here, the plain alert drawable,
                        // whatever iconPack is.
                        setAlertIcon(view, localidad, res, 1)
                        var i = 0
                        // At most five daily rows (i from 0 to 4). Each row takes entry i of
                        // removeExpiredPredictions.
                        while (i <= 4 && i < prediccion.predictionCount) {
                            val diaAdd = RemoteViews(context.packageName,
                                R.layout.widget_forecast_mediano_daily)
                            val dia = prediccion.removeExpiredPredictions()[i]
                            val fecha = dia.formatDayName(true).uppercase(Locale.getDefault())
                            diaAdd.setTextViewText(R.id.fecha, fecha)
                            val d = getIconoDiaPorTipo(iconPack, dia)
                            if (d != null) {
                                if (iconPack == 0) {
                                    d.level = iconLevel
                                }
                                diaAdd.setImageViewBitmap(R.id.logoDia,
                                    Util.drawableToBitmap(d, 100, 100))
                            }
                            val minTemp = valueFormatter.formatTemperatureText(dia.minTemp)
                            diaAdd.setTextViewText(R.id.minTemp, minTemp)
                            val maxTemp = valueFormatter.formatTemperatureText(dia.maxTemp)
                            diaAdd.setTextViewText(R.id.maxTemp, maxTemp)

                            // Each daily row also gets a small arrow. It comes from the
                            // getIconoDia group icon and is rotated by the slot of dia.cloudCover
                            // times 45 degrees.
                            val direction2 = dia.cloudCover
                            val grado2 = iconTable.getSlotIndex(direction2)
                            val icon2 = getIconoDia(dia)
                            if (icon2 != null) {
                                icon2.level = iconLevel
                                val bitmap = Util.drawableToBitmapScaled(icon2, 22, 22, res)
                                val rotated = Util.createRotatedDrawable(bitmap,
                                    (grado2 * 45).toFloat(),
                                    res)
                                diaAdd.setImageViewBitmap(R.id.windIcon, Util.drawableToBitmapScaled(rotated, 22, 22, res))
                            }
                            when (iconPack) {
                                0 -> {
                                    diaAdd.setInt(R.id.windIcon,
                                        "setColorFilter",
                                        Color.TRANSPARENT)
                                }

                                1 -> {
                                    diaAdd.setInt(R.id.windIcon, "setColorFilter", Color.WHITE)
                                }

                                2 -> {
                                    diaAdd.setInt(R.id.windIcon, "setColorFilter", Color.BLACK)
                                }
                            }
                            // The unit string for the selected precipitation unit has its "%1$s"
                            // placeholder removed, leaving the rest of the string as a label.
                            // unidadPrecipitacion must be a valid index into the unidades_lluvia
                            // array.
                            val air = res.getStringArray(R.array.unidades_lluvia)[preferencias.unidadPrecipitacion]

                            // formatWindRange receives the day's visibility and cloudCover,
                            // converted to Double.
                            diaAdd.setTextViewText(R.id.sensation_text,
                                valueFormatter.formatWindRange(
                                    dia.visibility,
                                    dia.cloudCover.toDouble()))
                            diaAdd.setTextViewText(R.id.minmax_text,
                                air.replace("%1\$s", ""))

                            // tema colors the date, min and max of each row and returns the color
                            // for the two extra texts. Other tema values leave the date, min and
                            // max as laid out and make the extra texts transparent.
                            val col = when (tema) {
                                0 -> {
                                    diaAdd.setInt(R.id.fecha, "setTextColor", Color.WHITE)
                                    diaAdd.setInt(R.id.minTemp,
                                        "setTextColor",
                                        Color.parseColor("#CB2C2A"))
                                    diaAdd.setInt(R.id.maxTemp,
                                        "setTextColor",
                                        Color.parseColor("#2A65CB"))
                                    Color.WHITE
                                }

                                1 -> {
                                    diaAdd.setInt(R.id.fecha, "setTextColor", Color.WHITE)
                                    diaAdd.setInt(R.id.minTemp, "setTextColor", Color.WHITE)
                                    diaAdd.setInt(R.id.maxTemp, "setTextColor", Color.WHITE)
                                    Color.WHITE
                                }

                                2 -> {
                                    diaAdd.setInt(R.id.fecha, "setTextColor", Color.BLACK)
                                    diaAdd.setInt(R.id.minTemp, "setTextColor", Color.BLACK)
                                    diaAdd.setInt(R.id.maxTemp, "setTextColor", Color.BLACK)
                                    Color.BLACK
                                }

                                3 -> {
                                    diaAdd.setInt(R.id.fecha, "setTextColor", Color.BLACK)
                                    diaAdd.setInt(R.id.minTemp,
                                        "setTextColor",
                                        Color.parseColor("#CB2C2A"))
                                    diaAdd.setInt(R.id.maxTemp,
                                        "setTextColor",
                                        Color.parseColor("#2A65CB"))
                                    Color.BLACK
                                }

                                else -> {
                                    Color.TRANSPARENT
                                }
                            }
                            diaAdd.setInt(R.id.sensation_text, "setTextColor", col)
                            diaAdd.setInt(R.id.minmax_text, "setTextColor", col)
                            view.addView(R.id.forecast, diaAdd)
                            i++
                        }
                        // The footer shows the lda label and the current device time, formatted
                        // with the shared time formatter and colored like the other texts.
                        val zdt = ZonedDateTime.ofInstant(Instant.now(), ZoneId.systemDefault())
                        val sunToDate = DateFormatter.Companion.getInstance()
                        val horaActual: String? = zdt.format(
                            sunToDate!!.timeFormatter(context))
                        val text =
                            res.getString(R.string.lda) + ": " + horaActual
                        view.setTextViewText(R.id.updateText, text)
                        view.setInt(R.id.updateText, "setTextColor", cfondo)
                        setClockClickIntent(view)
                        updateWidget(widgetId, view, meteoId, isCapturaBanner)
                    }
                }
            }
        }
    }

    /**
     * Fills the 3x1 nano layout with the locality name, the hour icon, the current temperature,
     * today's min and max on one line, and one extra value, then pushes it. The extra value
     * follows drawDigital's order: rain, else UV by day, else the night humidity. The view is
     * pushed whenever the forecast exists, even if today or the current hour is missing; in that
     * case only the name is filled.
     */
    fun drawMicro(
        meteoId: MeteoID,
        view: RemoteViews,
        widgetId: Int,
        padding: Int,
        tema: Int,
        iconPack: Int,
        isCapturaBanner: Boolean,
        compact: Boolean,
    ) {
        val res = context.resources
        val localidad = catalogoLocalidades.getLocalidad(meteoId)
        if (localidad != null && localidad.pred != null) {
            val prediccion = CatalogoLocalidades.getInstance(context)
                .getLocalidadViewModel(localidad, context)
            val store = PreferenciasStore.getInstance(context)
            val iconLevel = store.defaultMode
            if (prediccion.pred != null) {
                // The name is read from the store here rather than passed in, so this layout
                // labels the locality even when called outside the dispatcher.
                view.setTextViewText(R.id.nombreLocalidad,
                    localidad.getDisplayName(store.isGeocoder, store.isVisitaMapa2, store.geocoderAddress))
                val currentDay = prediccion.firstPrediction
                val dia = prediccion.currentDay
                var drawable: Drawable? = null
                val dayFor = if (dia != null) prediccion.findPredictionByDay(dia) else null
                val hora = prediccion.currentHour
                val currentHour = if (hora != null && dayFor != null) {
                    dayFor.findHour(hora)
                } else {
                    null
                }
                if (currentDay != null && currentHour != null) {
                    val icono = getIconoHoraPorTipo(iconPack, currentHour)
                    setAlertIcon(view, localidad, res, iconPack)
                    if (icono != null) {
                        icono.level = iconLevel
                        view.setImageViewBitmap(R.id.logo, Util.drawableToBitmap(icono, 100, 100))
                    }
                    // methodName is a method name taken from an external constant and used for the
                    // reflective setInt calls on iconoViento and wind. The first call passes 0.
                    val methodName = CdOUbrasvAf.dxeEbprvy
                    view.setInt(R.id.iconoViento, methodName, 0)
                    if (currentHour.precipitation > 0) {
                        val d = Util.loadDrawable(context, R.drawable.wind_direction, null)
                        if (d != null) {
                            view.setImageViewBitmap(R.id.iconoViento, Util.drawableToBitmap(d, 100, 100))
                        }
                        when (iconPack) {
                            0 -> view.setInt(R.id.iconoViento, methodName, Color.TRANSPARENT)
                            1 -> view.setInt(R.id.iconoViento, methodName, Color.WHITE)
                            2 -> view.setInt(R.id.iconoViento, methodName, Color.BLACK)
                        }
                        view.setTextViewText(R.id.datoExtra,
                            valueFormatter.formatRainfallRange(currentHour.precipitation))
                    } else if (!currentHour.isNight()) {
                        val icon = if (store.defaultMode == 0) {
                            Util.loadDrawable(context, R.drawable.sysicon_uv, null)
                        } else {
                            Util.loadDrawable(context, R.drawable.sysicon_uv_ok, null)
                        }
                        if (icon != null) {
                            view.setImageViewBitmap(R.id.iconoViento, Util.drawableToBitmap(icon, 100, 100))
                        }
                        // Visibility is rounded as in drawDigital. The number, or "11+" from 11
                        // upward, is put into the uv_format string and parsed as HTML.
                        val uvIndex = Math.round(currentHour.visibility.toDouble())
                        val uvString = res.getString(R.string.uv_format)
                        if (uvIndex < 11) {
                            val uvText = String.format(uvString, uvIndex.toString())
                            view.setTextViewText(R.id.datoExtra, Html.fromHtml(uvText))
                        } else {
                            val uvText = String.format(uvString, "11+")
                            view.setTextViewText(R.id.datoExtra, Html.fromHtml(uvText))
                        }
                        when (iconPack) {
                            0 -> view.setInt(R.id.iconoViento, methodName, Color.TRANSPARENT)
                            1 -> view.setInt(R.id.iconoViento, methodName, Color.WHITE)
                            2 -> view.setInt(R.id.iconoViento, methodName, Color.BLACK)
                        }
                    } else {
                        // Every pack loads the getEdgeId icon for today's minHumidity and pack 2
                        // tints it black. Any loaded icon gets the defaultMode level, and the text
                        // is maxHumidity with a percent sign.
                        val iconTable = IconIdTable.getInstance()
                        when (iconPack) {
                            0 -> {
                                drawable = Util.loadDrawable(context,
                                    iconTable!!.getEdgeId(currentDay.minHumidity), null)
                            }

                            1 -> {
                                drawable = Util.loadDrawable(context,
                                    iconTable!!.getEdgeId(currentDay.minHumidity), null)
                            }

                            2 -> {
                                drawable = Util.loadDrawable(context,
                                    iconTable!!.getEdgeId(currentDay.minHumidity), null)
                                drawable?.colorFilter =
                                    PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP)
                            }
                        }
                        if (drawable != null) {
                            drawable.level = iconLevel
                            view.setImageViewBitmap(R.id.iconoViento, Util.drawableToBitmap(drawable, 100, 100))
                        }
                        view.setTextViewText(R.id.datoExtra, currentDay.maxHumidity.toString() + "%")
                    }
                    // padding again supplies the color of the wind view and, through setAlpha, its
                    // alpha.
                    view.setInt(R.id.wind, methodName, padding)
                    view.setInt(R.id.wind, "setAlpha", Color.alpha(padding))
                    view.setTextViewText(R.id.tempVal,
                        valueFormatter.formatTemperatureText(currentHour.temperature))
                    // The min and max line is built as HTML, with a font color for each part and a
                    // grey slash between them. tema 0 and 3 use two fixed hex colors, tema 1 white
                    // and tema 2 black. Other tema values leave the line unset and make the texts
                    // transparent.
                    val colorTexto = when (tema) {
                        0 -> {
                            view.setInt(R.id.minTemp, "setTextColor", Color.parseColor("#CB2C2A"))
                            view.setTextViewText(R.id.minTemp,
                                Html.fromHtml("<font color=\"#bc4340\">" + valueFormatter.formatTemperatureText(currentDay.minTemp)
                                    + "</font><font color=\"#888888\">/</font><font color=\"#2A65CB\">"
                                    + valueFormatter.formatTemperatureText(currentDay.maxTemp) + "</font>"))
                            Color.WHITE
                        }

                        1 -> {
                            view.setInt(R.id.minTemp, "setTextColor", Color.WHITE)
                            view.setTextViewText(R.id.minTemp,
                                Html.fromHtml("<font color=\"#ffffff\">" + valueFormatter.formatTemperatureText(currentDay.minTemp)
                                    + "</font><font color=\"#888888\">/</font><font color=\"#ffffff\">"
                                    + valueFormatter.formatTemperatureText(currentDay.maxTemp) + "</font>"))
                            Color.WHITE
                        }

                        2 -> {
                            view.setInt(R.id.minTemp, "setTextColor", Color.BLACK)
                            view.setTextViewText(R.id.minTemp,
                                Html.fromHtml("<font color=\"#000000\">" + valueFormatter.formatTemperatureText(currentDay.minTemp)
                                    + "</font><font color=\"#888888\">/</font><font color=\"#000000\">"
                                    + valueFormatter.formatTemperatureText(currentDay.maxTemp) + "</font>"))
                            Color.BLACK
                        }

                        3 -> {
                            view.setInt(R.id.minTemp, "setTextColor", Color.parseColor("#CB2C2A"))
                            view.setTextViewText(R.id.minTemp,
                                Html.fromHtml("<font color=\"#bc4340\">" + valueFormatter.formatTemperatureText(currentDay.minTemp)
                                    + "</font><font color=\"#888888\">/</font><font color=\"#2A65CB\">"
                                    + valueFormatter.formatTemperatureText(currentDay.maxTemp) + "</font>"))
                            Color.BLACK
                        }

                        else -> {
                            Color.TRANSPARENT
                        }
                    }
                    view.setInt(R.id.tempVal, "setTextColor", colorTexto)
                    view.setInt(R.id.nombreLocalidad, "setTextColor", colorTexto)
                    view.setInt(R.id.datoExtra, "setTextColor", colorTexto)
                    // The pack tint on iconoViento is applied once more at the end, so it holds
                    // whichever extra-value branch ran above.
                    when (iconPack) {
                        0 -> view.setInt(R.id.iconoViento, methodName, Color.TRANSPARENT)
                        1 -> view.setInt(R.id.iconoViento, methodName, Color.WHITE)
                        2 -> view.setInt(R.id.iconoViento, methodName, Color.BLACK)
                    }
                }
                updateWidget(widgetId, view, meteoId, isCapturaBanner)
            }
        }
    }

    /**
     * The smallest layout: the hour icon and the current temperature only. tema chooses white (0
     * or 1), black (2 or 3) or transparent text, and padding colors the wind view. The view is
     * pushed whenever the forecast exists; without a current hour, the bare layout is pushed.
     */
    fun drawNano(
        meteoId: MeteoID,
        view: RemoteViews,
        widgetId: Int,
        padding: Int,
        tema: Int,
        iconPack: Int,
        isCapturaBanner: Boolean,
        compact: Boolean,
    ) {
        context.resources
        val localidad = catalogoLocalidades.getLocalidad(meteoId)
        if (localidad != null && localidad.pred != null) {
            val prediccion = CatalogoLocalidades.getInstance(context)
                .getLocalidadViewModel(localidad, context)
            if (prediccion.pred != null) {
                val dia = prediccion.currentDay
                var currentHour: HourForecast? = null
                val dayFor = if (dia != null) prediccion.findPredictionByDay(dia) else null
                val hora = prediccion.currentHour
                if (hora != null && dayFor != null) {
                    currentHour = dayFor.findHour(hora)
                }
                if (currentHour != null) {
                    val icono = getIconoHoraPorTipo(iconPack, currentHour)
                    if (icono != null) {
                        icono.level = PreferenciasStore.getInstance(context).defaultMode
                        view.setImageViewBitmap(R.id.logo, Util.drawableToBitmap(icono, 100, 100))
                    }
                    // The text color is chosen inline with the same tema rule the larger layouts
                    // use for their main text.
                    view.setTextViewText(R.id.tempVal,
                        valueFormatter.formatTemperatureText(currentHour.temperature))
                    view.setInt(R.id.tempVal, "setTextColor",
                        if (tema == 0 || tema == 1) Color.WHITE else if (tema == 2 || tema == 3) Color.BLACK else Color.TRANSPARENT)
                    view.setInt(R.id.wind, "setColorFilter", padding)
                    view.setInt(R.id.wind, "setImageAlpha", Color.alpha(padding))
                }
                updateWidget(widgetId, view, meteoId, isCapturaBanner)
            }
        }
    }

    /**
     * Draws a news widget from the shared image cache when the cached story belongs to categoria,
     * and otherwise starts a load. The cache pair holds a story and its bitmap. A hit fills the
     * logo, image, title and author, attaches two click actions, pushes the view and returns, so
     * no load starts.
     */
    fun drawNoticias(view: RemoteViews, widgetId: Int, categoria: Int) {
        val cache = NewsImageCache.getInstance()
        var redactor: String? = null
        val pair = cache?.image
        if (pair != null) {
            val first = pair.first
            // A cached story of a different category is ignored and handled like an empty cache.
            if (first != null && first.categoryId == categoria) {
                // The logo is drawn at 60 by 7 dp converted to pixels.
                val drawable = Util.loadDrawable(context, R.drawable.logo_noticias, null)
                if (drawable != null) {
                    view.setImageViewBitmap(R.id.noticiasLogo,
                        Util.drawableToBitmap(drawable,
                            Util.dpToPixels(60, context).toInt(),
                            Util.dpToPixels(7, context).toInt()))
                }
                val noticia = pair.first
                view.setImageViewBitmap(R.id.imagen, pair.second)
                view.setTextViewText(R.id.titular, noticia?.title)
                if (noticia != null) {
                    redactor = noticia.author.nombre
                }
                view.setTextViewText(R.id.info, redactor)
                // The main click carries the widget id under "noticias" and uses widgetId as the
                // request code, so each news widget keeps its own PendingIntent.
                val tiempoIntent = Intent(context, TiempoActivity::class.java)
                val bundle = Bundle()
                bundle.putInt("noticias", widgetId)
                bundle.putBoolean("click_widget", true)
                tiempoIntent.putExtras(bundle)
                val sdk = Build.VERSION.SDK_INT
                val activity = if (sdk >= Build.VERSION_CODES.S) {
                    PendingIntent.getActivity(context, widgetId, tiempoIntent, PendingIntent.FLAG_MUTABLE)
                } else {
                    PendingIntent.getActivity(context, widgetId, tiempoIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                }
                view.setOnClickPendingIntent(R.id.widgetContainer, activity)
                // The verMas click uses request code 0 and the same extras for every widget, so
                // all news widgets share one PendingIntent record for it.
                val directIntent = Intent(context, TiempoActivity::class.java)
                val directBundle = Bundle()
                directBundle.putInt("noticias_direct", 0)
                directBundle.putBoolean("click_widget", true)
                directIntent.putExtras(directBundle)
                val directActivity = if (sdk >= Build.VERSION_CODES.S) {
                    PendingIntent.getActivity(context, 0, directIntent, PendingIntent.FLAG_MUTABLE)
                } else {
                    PendingIntent.getActivity(context, 0, directIntent, PendingIntent.FLAG_UPDATE_CURRENT)
                }
                view.setOnClickPendingIntent(R.id.verMas, directActivity)
                view.setTextViewText(R.id.verMas, context.resources.getString(R.string.ver_mas))
                val manager = AppWidgetManager.getInstance(context)
                manager?.updateAppWidget(widgetId, view)
                return
            }
        }
        // On a cache miss or a different category, loadNoticias draws the logo and requests the
        // page. The widget is pushed later by the callback, not here.
        loadNoticias(view, widgetId, categoria, null)
    }

    /**
     * Starts loading page 1 of the category through NewsLoader. NoticiasCallback receives the
     * view, this provider, the widget id and the optional configuration activity, and it handles
     * the result when the load completes. Only the news logo is set before the request.
     */
    fun loadNoticias(
        view: RemoteViews,
        widgetId: Int,
        categoria: Int,
        activity: WidgetConfiguracionNoticiasActivity?,
    ) {
        val drawable = Util.loadDrawable(context, R.drawable.logo_noticias, null)
        if (drawable != null) {
            view.setImageViewBitmap(R.id.noticiasLogo,
                Util.drawableToBitmap(drawable,
                    Util.dpToPixels(60, context).toInt(),
                    Util.dpToPixels(7, context).toInt()))
        }
        NewsLoader(context, false).loadPage(categoria, 1, NoticiasCallback(view, this, widgetId, activity))
    }

    /**
     * Small layout built like drawMediano: theme-entry colors, a banner for captures, the alert
     * icon with tipo 1, up to five daily rows and an update time. It differs in using the grande
     * daily row layout and the configured max color for tema 0 and 3. It also has no wind section
     * and no clock click action.
     */
    fun drawPequeno(
        meteoId: MeteoID,
        view: RemoteViews,
        widgetId: Int,
        padding: Int,
        tema: Int,
        iconPack: Int,
        isCapturaBanner: Boolean,
        nombreLocalidad: String?,
        compact: Boolean,
    ) {
        val localidad = catalogoLocalidades.getLocalidad(meteoId)
        // A missing locality gives a null view model, and prediccion?.pred then skips drawing.
        val prediccion = if (localidad != null) {
            CatalogoLocalidades.getInstance(context).getLocalidadViewModel(localidad, context)
        } else {
            null
        }
        val res = context.resources
        if (prediccion?.pred != null) {
            val dia = prediccion.currentDay
            val dayFor = if (dia != null) prediccion.findPredictionByDay(dia) else null
            val hora = prediccion.currentHour
            val currentHour = if (hora != null && dayFor != null) {
                dayFor.findHour(hora)
            } else {
                null
            }
            if (currentHour != null) {
                view.setTextViewText(R.id.title, nombreLocalidad)
                view.setTextViewText(R.id.tempVal,
                    valueFormatter.formatTemperatureText(currentHour.temperature))
                view.setTextViewText(R.id.weatherDescription, currentHour.getDescription(res))
                view.removeAllViews(R.id.forecast)
                val temp = Math.round(currentHour.temperature).toInt()
                val estilo = ThemeManager.getInstance(context).currentTheme
                    .getEntryForLevel(if (currentHour.isNight()) -2000 else temp)
                val cfondo = ContextCompat.getColor(context, estilo.colorRes)
                view.setInt(R.id.forecast, "setBackgroundColor", padding)
                view.setInt(R.id.far, "setBackgroundResource", estilo.resId)
                view.setInt(R.id.title, "setTextColor", cfondo)
                view.setInt(R.id.weatherDescription, "setTextColor", cfondo)
                view.setInt(R.id.tempVal, "setTextColor", cfondo)
                if (isCapturaBanner) {
                    view.setInt(R.id.banner, "setVisibility", View.VISIBLE)
                    val drawable =
                        Util.loadDrawable(context, R.drawable.warning_weather_alert, null)
                    if (drawable != null) {
                        view.setImageViewBitmap(R.id.banner,
                            Util.drawableToBitmap(drawable, 100, 100))
                    }
                } else {
                    view.setInt(R.id.banner, "setVisibility", View.GONE)
                }
                // localidad is non-null here, because a view model exists only for a found
                // locality.
                setAlertIcon(view, localidad, res, 1)
                var i = 0
                // At most five rows (i from 0 to 4), each taking entry i of
                // removeExpiredPredictions.
                while (i <= 4 && i < prediccion.predictionCount) {
                    val diaAdd = RemoteViews(context.packageName,
                        R.layout.widget_forecast_grande_daily2)
                    val dia = prediccion.removeExpiredPredictions()[i]
                    val fecha = dia.formatDayName(true).uppercase(Locale.getDefault())
                    diaAdd.setTextViewText(R.id.fecha, fecha)
                    val d = getIconoDiaPorTipo(iconPack, dia)
                    if (d != null) {
                        diaAdd.setImageViewBitmap(R.id.logoDia,
                            Util.drawableToBitmap(d, 100, 100))
                    }
                    diaAdd.setTextViewText(R.id.minTemp, valueFormatter.formatTemperatureText(dia.minTemp))
                    diaAdd.setTextViewText(R.id.maxTemp, valueFormatter.formatTemperatureText(dia.maxTemp))
                    // maxColor is a color string from configuration. Color.parseColor throws
                    // IllegalArgumentException if it is not a color it can parse.
                    val maxColor = ConfigKeys.maxTempColor
                    when (tema) {
                        0 -> {
                            diaAdd.setInt(R.id.fecha, "setTextColor", Color.WHITE)
                            diaAdd.setInt(R.id.minTemp, "setTextColor", Color.parseColor("#CB2C2A"))
                            diaAdd.setInt(R.id.maxTemp, "setTextColor", Color.parseColor(maxColor))
                        }

                        1 -> {
                            diaAdd.setInt(R.id.fecha, "setTextColor", Color.WHITE)
                            diaAdd.setInt(R.id.minTemp, "setTextColor", Color.WHITE)
                            diaAdd.setInt(R.id.maxTemp, "setTextColor", Color.WHITE)
                        }

                        2 -> {
                            diaAdd.setInt(R.id.fecha, "setTextColor", Color.BLACK)
                            diaAdd.setInt(R.id.minTemp, "setTextColor", Color.BLACK)
                            diaAdd.setInt(R.id.maxTemp, "setTextColor", Color.BLACK)
                        }

                        3 -> {
                            diaAdd.setInt(R.id.fecha, "setTextColor", Color.BLACK)
                            diaAdd.setInt(R.id.minTemp, "setTextColor", Color.parseColor("#CB2C2A"))
                            diaAdd.setInt(R.id.maxTemp, "setTextColor", Color.parseColor(maxColor))
                        }
                    }
                    view.addView(R.id.forecast, diaAdd)
                    i++
                }
                val zdt = ZonedDateTime.ofInstant(Instant.now(), ZoneId.systemDefault())
                val sunToDate = DateFormatter.Companion.getInstance()
                val horaActual = zdt.format(sunToDate!!.timeFormatter(context))
                view.setTextViewText(R.id.updateText, res.getString(R.string.lda) + ": " + horaActual)
                view.setInt(R.id.updateText, "setTextColor", cfondo)
                updateWidget(widgetId, view, meteoId, isCapturaBanner)
            }
        }
    }

    /**
     * Draws a clock-face bitmap built by Util.drawClockFace from half of the first day's hourly
     * forecasts, plus the title, the temperature and an AM/PM label. It needs a forecast with
     * days, a current hour and a first prediction with more than twelve hours; otherwise nothing
     * is pushed.
     */
    fun drawReloj(
        meteoId: MeteoID,
        view: RemoteViews,
        widgetId: Int,
        padding: Int,
        isCapturaBanner: Boolean,
        nombreLocalidad: String,
        compact: Boolean,
    ) {
        val localidad = catalogoLocalidades.getLocalidad(meteoId)
        if (localidad != null && localidad.pred != null) {
            val prediccion = CatalogoLocalidades.getInstance(context)
                .getLocalidadViewModel(localidad, context)
            // hasDays is required in addition to a non-null forecast, so an empty day list stops
            // the draw before the hour lookup.
            if (prediccion.pred != null && prediccion.pred.hasDays()) {
                val dia = prediccion.currentDay
                var currentHour: HourForecast? = null
                val dayFor = if (dia != null) prediccion.findPredictionByDay(dia) else null
                val hora = prediccion.currentHour
                if (hora != null && dayFor != null) {
                    currentHour = dayFor.findHour(hora)
                }
                val firstPrediction = prediccion.firstPrediction
                if (currentHour != null && firstPrediction != null && firstPrediction.hours.size > 12) {
                    view.setTextViewText(R.id.title, nombreLocalidad.uppercase(Locale.ROOT))
                    val res = context.resources
                    view.setTextViewText(R.id.tempVal,
                        valueFormatter.formatTemperatureText(currentHour.temperature))
                    // At night the level becomes -2000 before the theme lookup, as in drawMediano.
                    var temp = Math.round(currentHour.temperature).toInt()
                    if (currentHour.isNight()) {
                        temp = -2000
                    }
                    var fondo = res.getDrawable(R.drawable.reloj_fondo)
                    val colorTexto: Int
                    // 250 selects the themed background
                    if (padding == 250) {
                        val estilo = ThemeManager.getInstance(context).currentTheme.getEntryForLevel(temp)
                        colorTexto = ContextCompat.getColor(context, estilo.colorRes)
                        val themed = ContextCompat.getDrawable(context, estilo.resId)
                        if (themed != null) {
                            // mutate gives this drawable its own state, so scaling and drawing it
                            // into the clock bitmap does not affect other users of the same
                            // resource.
                            fondo = themed.mutate()
                        }
                    } else {
                        // Any other padding value keeps the reloj_fondo drawable and uses black
                        // text.
                        colorTexto = Color.BLACK
                    }
                    view.setInt(R.id.banner, "setVisibility", View.GONE)
                    val list = ArrayList<HourForecast>()
                    // The hours shown follow the current hour's humidity value. Above 11, the list
                    // takes hours 12 to the end; otherwise it takes the first twelve. Example: 15
                    // selects hours 12 onward, and 9 selects hours 0 to 11. The size check above
                    // guarantees that index 12 exists.
                    val hourOfDay = currentHour.humidity
                    val hours = firstPrediction.hours
                    if (hourOfDay > 11) {
                        list.addAll(hours.subList(12, hours.size))
                    } else {
                        list.addAll(hours.subList(0, 12))
                    }
                    // The AM/PM label is hidden under 24-hour format. Otherwise it shows the
                    // device's current marker from the "a" pattern, in the default locale and
                    // zone.
                    if (DateFormat.is24HourFormat(context)) {
                        view.setInt(R.id.ampm, "setVisibility", View.GONE)
                    } else {
                        view.setInt(R.id.ampm, "setVisibility", View.VISIBLE)
                        val ampmFormatter = DateTimeFormatterBuilder().appendPattern("a").toFormatter()
                        view.setTextViewText(R.id.ampm, ZonedDateTime.now().format(ampmFormatter))
                    }
                    // Themed backgrounds use the plain alert icon (tipo 1), and the default
                    // background uses the level-specific one (tipo 0).
                    setAlertIcon(view, localidad, res, if (padding == 250) 1 else 0)
                    val dateFormatter = DateFormatter.Companion.getInstance()
                    val clockFormatter = dateFormatter!!.timeFormatter(context)
                    // The background is scaled to 390 by 390 pixels. drawClockFace paints the hour
                    // list onto it, formatted with the shared time formatter and colored with the
                    // text color, and padding is passed along as well.
                    view.setImageViewBitmap(R.id.reloj,
                        Util.drawClockFace(Util.drawableToBitmapScaled(fondo, 390, 390, res),
                            context, list, clockFormatter, colorTexto, padding))
                    view.setInt(R.id.title, "setTextColor", colorTexto)
                    view.setInt(R.id.tempVal, "setTextColor", colorTexto)
                    view.setInt(R.id.ampm, "setTextColor", colorTexto)
                    updateWidget(widgetId, view, meteoId, isCapturaBanner)
                }
            }
        }
    }

    /**
     * Redraws every stored widget in catalog order on the calling thread. A null entry throws at
     * datos!! and stops the remaining widgets. News widgets may finish later, through their load
     * callback.
     */
    fun updateAllWidgets() {
        if (catalogoWidgets.hasWidgets()) {
            val iterator = catalogoWidgets.widgets.iterator()
            while (iterator.hasNext()) {
                val datos = iterator.next()
                drawWidgetByType(datos!!)
            }
        }
    }

    /**
     * Group icon keyed by the day's uvIndex. drawMediano levels, scales and rotates it for each
     * daily row's arrow. IconIdTable.getInstance()!! throws if no table instance exists.
     */
    fun getIconoDia(dia: DayForecast): Drawable? {
        return Util.loadDrawable(context, IconIdTable.getInstance()!!.getGroupIconId(dia.uvIndex), null)
    }

    /**
     * Group icon keyed by the hour's windDirection. The draw methods level, scale and rotate it
     * into the wind arrow.
     */
    fun getIconoHora(hora: HourForecast): Drawable? {
        return Util.loadDrawable(context, IconIdTable.getInstance()!!.getGroupIconId(hora.windDirection), null)
    }

    /**
     * Icon for a daily row by pack. Pack 0 loads getIconDescriptionRes and pack 1 loads
     * getIconRes. Pack 2 loads the same icon as pack 1 with a black SRC_ATOP filter, which keeps
     * its shape and replaces its colors. A null or other pack returns null, and the caller then
     * leaves the image unset.
     */
    fun getIconoDiaPorTipo(tipo: Int?, dia: DayForecast): Drawable? {
        return when (tipo) {
            0 -> Util.loadDrawable(context, dia.getIconDescriptionRes(), null)
            1 -> Util.loadDrawable(context, dia.getIconRes(), null)
            2 -> {
                val drawable = Util.loadDrawable(context, dia.getIconRes(), null)
                drawable?.colorFilter = PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP)
                drawable
            }

            else -> null
        }
    }

    /**
     * Same pack rule for the current hour. Pack 0 loads getDescRes, pack 1 loads textRes, and pack
     * 2 loads textRes with a black SRC_ATOP tint; any other value returns null.
     */
    fun getIconoHoraPorTipo(tipo: Int?, horaActual: HourForecast): Drawable? {
        return when (tipo) {
            0 -> Util.loadDrawable(context, horaActual.getDescRes(), null)
            1 -> Util.loadDrawable(context, horaActual.textRes, null)
            2 -> {
                val drawable = Util.loadDrawable(context, horaActual.textRes, null)
                drawable?.colorFilter = PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP)
                drawable
            }

            else -> null
        }
    }

    /**
     * Today's icon from getEdgeId with its minHumidity, loaded through the wrapped context without
     * a theme.
     */
    fun getIconoHoy(hoy: DayForecast): Drawable? {
        return Util.loadDrawable(context, IconIdTable.getInstance()!!.getEdgeId(hoy.minHumidity), null)
    }

    /**
     * Shows or hides the alert icon from stored alert data, but only when the current country has
     * alerts. It looks up the locality's zone code and region name, reads the cached alert data
     * and falls back to the count data. It then builds an AlertSummary, whose boolean records
     * which source was used. With no data at all, the alerta view's visibility is not touched.
     */
    fun setAlertIcon(views: RemoteViews, localidad: Locality?, resources: Resources, tipo: Int) {
        if (PaisesControlador.getInstance(context).paisActual.alerts) {
            var drawable: Drawable? = null
            // With a null locality both keys are null, and toString turns them into the text
            // "null", so the lookups use that string as the key.
            val zona = if (localidad != null) AlertLocalityLists(context).intCodeOf(localidad) else null
            val region = if (localidad != null) AlertLocalityLists(context).intNameOf(localidad) else null
            val countData = AlertCountData(context)
            val cacheData = AlertCacheData(context)
            val count = countData.getFromDataStoreSync(context, region.toString(), zona.toString())
            val cache = cacheData.getFromDataStoreSync(context, region.toString(), zona.toString())
            val resumen = if (cache != null) {
                AlertSummary(cache.toString(), false)
            } else if (count != null) {
                AlertSummary(count.toString(), true)
            } else {
                null
            }
            if (resumen != null) {
                // The icon shows only when day is 0, count and risk are above zero, and expiration
                // is less than 3,600,000 ms behind the current time; any failed condition hides it
                // with GONE. Example: data stamped 30 minutes ago with risk 2 shows, while data
                // stamped 70 minutes ago hides.
                val estado = resumen.day
                val cantidad = resumen.count
                val nivel = resumen.risk
                val timestamp = resumen.expiration
                // only alerts refreshed within the last hour are shown
                if (estado == 0 && cantidad > 0 && nivel > 0 && System.currentTimeMillis() - timestamp < 3600000L) {
                    views.setViewVisibility(R.id.alerta, View.VISIBLE)
                    // tipo 0 picks the drawable for risk 1, 2 or 3 and uses its current frame; a
                    // higher risk loads nothing, so the view becomes visible without a new image.
                    // tipo 1 uses the plain alert icon and tipo 2 the same icon tinted black. All
                    // are scaled to 30 by 30.
                    when (tipo) {
                        0 -> {
                            when (nivel) {
                                1 -> drawable = Util.loadDrawable(context, R.drawable.alerta_nivel1, null)?.current
                                2 -> drawable = Util.loadDrawable(context, R.drawable.alerta_nivel2, null)?.current
                                3 -> drawable = Util.loadDrawable(context, R.drawable.alerta_nivel3, null)?.current
                            }
                            if (drawable != null) {
                                views.setImageViewBitmap(R.id.alerta,
                                    Util.drawableToBitmapScaled(drawable, 30, 30, resources))
                            }
                        }

                        1 -> {
                            val icon = Util.loadDrawable(context, R.drawable.alerta_icon, null)
                            if (icon != null) {
                                views.setImageViewBitmap(R.id.alerta,
                                    Util.drawableToBitmapScaled(icon.current, 30, 30, resources))
                            }
                        }

                        2 -> {
                            val icon = Util.loadDrawable(context, R.drawable.alerta_icon, null)
                            if (icon != null) {
                                icon.colorFilter =
                                    PorterDuffColorFilter(Color.BLACK, PorterDuff.Mode.SRC_ATOP)
                                views.setImageViewBitmap(R.id.alerta,
                                    Util.drawableToBitmapScaled(icon, 30, 30, resources))
                            }
                        }
                    }
                } else {
                    views.setViewVisibility(R.id.alerta, View.GONE)
                }
            }
        }
    }

    /**
     * Removes the stored configuration for the first id in appWidgetIds only. An empty array
     * throws ArrayIndexOutOfBoundsException.
     */
    fun updateWidgets(appWidgetIds: IntArray, tipo: Int) {
        catalogoWidgets.borrarWidget(context, appWidgetIds[0])
    }

}
