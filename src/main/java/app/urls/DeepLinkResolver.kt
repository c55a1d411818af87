/*
 * Classifies a web URL as one of the TypeDeepLink kinds and packs that kind, the original string
 * and any id or slug taken from the path into a ResultDeepLink. parseUrl first compares the whole
 * string with a few exact home, news and download addresses. Otherwise it strips the leading slash
 * from URL.getFile() and runs an ordered chain of regular expressions over the rest, returning on
 * the first hit. The pattern lists below the method are consulted in the order the chain names
 * them, not the order they are declared, so that chain order decides which list wins when several
 * could match. Malformed URLs and numeric captures that do not fit an Int give null, and
 * unrecognised paths give OTROS.
 */
package app.urls

import android.app.Activity
import com.google.android.material.search.TkRv.YncwD
import constants.patterns.UrlPatternHolder
import deepLink.ResultDeepLink
import deepLink.TypeDeepLink
import java.net.MalformedURLException
import java.net.URL
import java.util.regex.Pattern
import localidad.CatalogoLocalidades
import localidad.MeteoID
import mapas.TipoMapa
import textos.comunes.IntentConstants

/**
 * Holds no mutable state: parseUrl keeps all working values in locals, and the object's fields are
 * lists built once with listOf.
 */
object DeepLinkResolver {

    /**
     * Returns null when the string cannot be parsed as a URL or a numeric capture fails toInt;
     * otherwise always returns a ResultDeepLink. contexto is only used to reach
     * CatalogoLocalidades for the download address.
     */
    fun parseUrl(url: String, contexto: Activity): ResultDeepLink? {
        try {
            // The URL constructor throws MalformedURLException for strings without a known
            // protocol, such as "forecast.example/news", and the outer catch turns that into null.
            val url1 = URL(url.toString())
            val urlPath = url1.getFile()

            when (url) {
                "https://www.forecast.example/",
                "https://www.forecast.example/apps",
                "https://www.forecast.example" -> {
                    // The sixth argument is an empty string here rather than null, unlike the news
                    // case below.
                    return ResultDeepLink(TypeDeepLink.MAPAS, null, null, url, null, "", null)
                }
                "https://www.forecast.example/news" -> {
                    //noticias
                    return ResultDeepLink(TypeDeepLink.NOTICIAS, null, null, url, null, null, null)
                }
                "https://www.forecast.example/apps/download" -> {
                    //aqui viene el download
                    val tmp = CatalogoLocalidades.getInstance(contexto)
                    // The meteoID comes from the first entry of the catalogue's ordered localities
                    // for this contexto.
                    return ResultDeepLink(
                        TypeDeepLink.LOCALIDAD,
                        tmp.getLocalidadesOrdered()[0].meteoID,
                        null,
                        url,
                        null,
                        null,
                        null
                    )
                }
                else -> {
                    if (urlPath.length != 0 && urlPath[0] == '/') {
                        // Removing the slash lets every pattern anchor with ^ on the first path
                        // segment: "/faq.html" becomes "faq.html".
                        val path = urlPath.substring(1)

                        //alertas
                        var pattern =
                            Pattern.compile("^(avisos-meteorologicos|vigilance-meteo|wetterwarnungen|meteorological-warnings|avvisi-meteorologici|weer-waarschuwingen)")
                        // Alerts, satellites and radar are prefix checks with no $ anchor, so any
                        // path that begins with one of the words matches, e.g.
                        // "vigilance-meteo/paris/" gives ALERTAS.
                        var matcher = pattern.matcher(path)
                        if (matcher.find()) {
                            return ResultDeepLink(
                                TypeDeepLink.ALERTAS,
                                null,
                                null,
                                url,
                                null,
                                null,
                                null
                            )
                        }

                        //satelites
                        pattern = Pattern.compile("^(satelites|satellites|satelliten|satelliti|satelite|satellieten)")
                        matcher = pattern.matcher(path)
                        // "satelites-europa/" also matches, because only the start of the path is
                        // checked.
                        if (matcher.find()) {
                            return ResultDeepLink(
                                TypeDeepLink.SATELITES,
                                null,
                                null,
                                url,
                                null,
                                null,
                                null
                            )
                        }

                        //mapas
                        pattern = Pattern.compile("^(mapas-meteorologicos|cartes-meteorologiques|mapas-do-tempo|mappe-meteorologiche|weather-maps|wetterkarten|weerkaarten)/$")
                        // Matches only the bare section with its trailing slash, e.g.
                        // "weather-maps/". Any deeper path fails the $ anchor and falls through to
                        // the sea and named-map checks.
                        matcher = pattern.matcher(path)
                        if (matcher.find()) {
                            return ResultDeepLink(
                                TypeDeepLink.MAPAS,
                                null,
                                null,
                                url,
                                null,
                                null,
                                null
                            )
                        }

                        //mapas del mar
                        pattern = Pattern.compile("^(mapas-meteorologicos|cartes-meteorologiques|mapas-do-tempo|mappe-meteorologiche|weather-maps|wetterkarten|weerkaarten)/(mar|mare|marine|meer|zee)/$")
                        matcher = pattern.matcher(path)
                        if (matcher.find()) {
                            // "wetterkarten/meer/" gives MAPAS with TipoMapa.OLEAJE_TOTAL.type as
                            // the fifth argument.
                            return ResultDeepLink(
                                TypeDeepLink.MAPAS,
                                null,
                                null,
                                url,
                                TipoMapa.OLEAJE_TOTAL.type,
                                null,
                                null
                            )
                        }

                        //otros mapas
                        pattern = Pattern.compile("^(mapas-meteorologicos|cartes-meteorologiques|mapas-do-tempo|mappe-meteorologiche|weather-maps|wetterkarten|weerkaarten)/(.*)-(.*)\\.html$")
                        // Both groups are greedy, so group 2 is whatever follows the last hyphen
                        // before ".html": "weather-maps/rain-total-precip.html" gives group 1
                        // "rain-total" and group 2 "precip", which becomes the fifth argument.
                        matcher = pattern.matcher(path)
                        if (matcher.find()) {
                            return ResultDeepLink(
                                TypeDeepLink.MAPAS,
                                null,
                                null,
                                url,
                                matcher.group(2), //nombre mapa
                                null,
                                null
                            )
                        }

                        //radar
                        pattern = Pattern.compile("^radar-")
                        // Prefix only: "radar-europa.html" and "radar-x/" both give RADAR.
                        matcher = pattern.matcher(path)
                        if (matcher.find()) {
                            return ResultDeepLink(
                                TypeDeepLink.RADAR,
                                null,
                                null,
                                url,
                                null,
                                null,
                                null
                            )
                        }

                        //faq
                        pattern = Pattern.compile("^faq\\.html$")
                        // Exact match of the whole path, so "faq.html?x=1" does not match because
                        // the query is part of the path.
                        matcher = pattern.matcher(path)
                        if (matcher.find()) {
                            return ResultDeepLink(
                                TypeDeepLink.FAQ,
                                null,
                                null,
                                url,
                                null,
                                null,
                                null
                            )
                        }

                        // fFound records whether one of the labelled loops below hit a pattern. It
                        // is reset before each attempt and read after the three loops that break
                        // instead of returning.
                        var fFound = false
                        // This try covers every toInt below. A numeric capture too large for Int,
                        // such as "x-1-99999999999.html", throws NumberFormatException, and
                        // parseUrl then returns null instead of a result.
                        try {
                            // Each entry is compiled again on every call. For each section, the
                            // _amp variant comes before the plain one because the plain pattern
                            // also matches _amp paths, with (.*) swallowing "_amp". With this
                            // order, "noticias/actualidad/lluvia-123_amp.html" gives the slug
                            // "lluvia-123", not "lluvia-123_amp".
                            for (pattern1 in newsArticlePatterns) {
                                fFound = false
                                pattern = Pattern.compile(pattern1)
                                matcher = pattern.matcher(path)
                                if (matcher.find()) {
                                    fFound = true
                                    // Group 3 is the article slug and is passed as the sixth
                                    // argument.
                                    val aux = matcher.group(3)
                                    val type = TypeDeepLink.NOTICIAS
                                    return ResultDeepLink(type, null, null, url, null, aux, null)
                                }
                            }

                            // pattern para RAM con id numerico y slug
                            pattern = Pattern.compile("^ram/([0-9]+)/(.*)/$")
                            matcher = pattern.matcher(path)
                            if (matcher.find()) {
                                // The id and slug are rebuilt with slashes around them:
                                // "ram/123/titulo-largo/" gives "/123/titulo-largo/". Listing
                                // paths like "ram/page/2/" do not match here because "page" is not
                                // numeric.
                                val aux = "/" + matcher.group(1) + "/" + matcher.group(2) + "/"
                                val type = TypeDeepLink.NOTICIAS
                                return ResultDeepLink(type, null, null, url, null, aux, null)
                            }

                            // pattern para paginas .html de RAM
                            pattern =
                                Pattern.compile("^ram/(.*).html$")
                            matcher = pattern.matcher(path)
                            if (matcher.find()) {
                                // "ram/entrevista.html" gives "entrevista" as the sixth argument.
                                val aux = matcher.group(1)
                                val type = TypeDeepLink.NOTICIAS
                                return ResultDeepLink(type, null, null, url, null, aux, null)
                            }

                            //noticiaspatterns
                            newsIndexPatterns@ for (pattern1 in newsIndexPatterns) {
                                fFound = false
                                pattern = Pattern.compile(pattern1)
                                matcher = pattern.matcher(path)
                                if (matcher.find()) {
                                    fFound = true
                                    break@newsIndexPatterns
                                }
                            }
                            if (fFound) {
                                val type = TypeDeepLink.NOTICIAS
                                return ResultDeepLink(type, null, null, url, null, null, null)
                            }

                            // patterns de RAM generico
                            rampatterns@ for (pattern1 in ramPagePatterns) {
                                fFound = false
                                pattern = Pattern.compile(pattern1)
                                matcher = pattern.matcher(path)
                                if (matcher.find()) {
                                    fFound = true
                                    break@rampatterns
                                }
                            }
                            if (fFound) {
                                val type = TypeDeepLink.NOTICIAS
                                return ResultDeepLink(type, null, null, url, null, null, null)
                            }

                            //noticias sin palabra clave
                            pattern = Pattern.compile("^(noticias|nachrichten|notizie|actualites)/$")
                            matcher = pattern.matcher(path)
                            if (matcher.find()) {
                                val type = TypeDeepLink.NOTICIAS
                                return ResultDeepLink(type, null, null, url, null, null, null)
                            }

                            //videospatterns
                            pattern =
                                Pattern.compile("^(videos|video)/(prediccion|prevision|vorhersage|forecast|forecasts|previsions|previsioni|voorspelling|previsao|pronostico)$")
                            matcher = pattern.matcher(path)
                            if (matcher.find()) {
                                return ResultDeepLink(TypeDeepLink.VIDEOS, null, null, url, null, null, null)
                            }

                            //videos sin palabra clave
                            pattern = Pattern.compile("^(videos|video)/$")
                            matcher = pattern.matcher(path)
                            if (matcher.find()) {
                                val aux = url.substring(url.indexOf("#")+1)
                                return ResultDeepLink(TypeDeepLink.VIDEOS, null, null, url, null, aux, null)
                            }

                            //authorpatterns
                            for (pattern1 in authorPatterns) {
                                pattern = Pattern.compile(pattern1)
                                matcher = pattern.matcher(path)
                                if (matcher.find()) {
                                    val aux = matcher.group(2)
                                    val type = TypeDeepLink.AUTOR
                                    return ResultDeepLink(type, null, null, url, null, aux, null)
                                }
                            }

                            //RAM authorpatterns
                            for (pattern1 in ramAuthorPatterns) {
                                pattern = Pattern.compile(pattern1)
                                matcher = pattern.matcher(path)
                                if (matcher.find()) {
                                    val aux = matcher.group(1)
                                    val type = TypeDeepLink.AUTOR
                                    return ResultDeepLink(type, null, null, url, null, aux, null)
                                }
                            }

                            //aboutpatterns
                            for (pattern1 in aboutUsPatterns) {
                                pattern = Pattern.compile(pattern1)
                                matcher = pattern.matcher(path)
                                if (matcher.find()) {
                                    val type = TypeDeepLink.NOSOTROS
                                    return ResultDeepLink(type, null, null, url, null, null, null)
                                }
                            }
                            //teampatterns
                            for (pattern1 in teamPatterns) {
                                pattern = Pattern.compile(pattern1)
                                matcher = pattern.matcher(path)
                                if (matcher.find()) {
                                    val aux = "team"
                                    val type = TypeDeepLink.NOSOTROS
                                    return ResultDeepLink(type, null, null, url, null, aux, null)
                                }
                            }
                            //productpatterns
                            for (pattern1 in productPatterns) {
                                pattern = Pattern.compile(pattern1)
                                matcher = pattern.matcher(path)
                                if (matcher.find()) {
                                    val aux = "product"
                                    val type = TypeDeepLink.NOSOTROS
                                    return ResultDeepLink(type, null, null, url, null, aux, null)
                                }
                            }

                            //codigos de pais
                            for (pattern1 in countryDomainPatterns) {
                                pattern = Pattern.compile(pattern1)
                                matcher = pattern.matcher(path)
                                if (matcher.find()) {
                                    val type = TypeDeepLink.RADAR
                                    return ResultDeepLink(type, null, null, url, null, "", null)
                                }
                            }

                            //companypatterns
                            for (pattern1 in companyPatterns) {
                                pattern = Pattern.compile(pattern1)
                                matcher = pattern.matcher(path)
                                if (matcher.find()) {
                                    val aux = "company"
                                    val type = TypeDeepLink.NOSOTROS
                                    return ResultDeepLink(type, null, null, url, null, aux, null)
                                }
                            }

                            //dayforecastpatterns
                            for (pattern1 in dayForecastPatterns) {
                                pattern = Pattern.compile(pattern1)
                                matcher = pattern.matcher(path)
                                if (matcher.find()) {
                                    val aux = matcher.group(1)
                                    val type = TypeDeepLink.LOCALIDAD
                                    return ResultDeepLink(type, null, null, url, null, aux, null)
                                }
                            }

                            //daylocalitypatterns
                            for (pattern1 in dayLocalityPatterns) {
                                pattern = Pattern.compile(pattern1)
                                matcher = pattern.matcher(path)
                                if (matcher.find()) {
                                    val aux = matcher.group(2)
                                    val type = TypeDeepLink.LOCALIDAD
                                    return ResultDeepLink(type, null, null, url, null, aux, null)
                                }
                            }

                            //weekdayforecastpatterns
                            for (pattern1 in weekdayForecastPatterns) {
                                pattern = Pattern.compile(pattern1)
                                matcher = pattern.matcher(path)
                                if (matcher.find()) {
                                    val auxId = matcher.group(2).toInt()
                                    val meteoId = MeteoID("1-$auxId")
                                    val type = TypeDeepLink.LOCALIDAD
                                    return ResultDeepLink(type, meteoId, null, url, null, null, null)
                                }
                            }

                            //hourlyforecastpatterns
                            for (pattern1 in hourlyForecastPatterns) {
                                pattern = Pattern.compile(pattern1)
                                matcher = pattern.matcher(path)
                                if (matcher.find()) {
                                    val auxId = matcher.group(3).toInt()
                                    val meteoId = MeteoID("1-$auxId")
                                    val type = TypeDeepLink.LOCALIDAD
                                    return ResultDeepLink(type, meteoId, null, url, null, null, null)
                                }
                            }

                            //forecastpatterns_long
                            long@ for (pattern1 in forecastPatternsLong) {
                                fFound = false
                                pattern = Pattern.compile(pattern1)
                                matcher = pattern.matcher(path)
                                if (matcher.find()) {
                                    fFound = true
                                    break@long
                                }
                            }

                            if (fFound) {
                                val type = TypeDeepLink.OTROS
                                return ResultDeepLink(
                                    type,
                                    null,
                                    null,
                                    url,
                                    null,
                                    null,
                                    null
                                )
                            }

                            // The greedy group 1 leaves the last two number runs. Group 3 becomes
                            // the id, with "1-" prefixed whatever group 2 holds:
                            // "san-jose-1-12345.html" and "san-jose-1-12345_amp.html" both give
                            // MeteoID("1-12345"), and "x-2-9.html" gives MeteoID("1-9").
                            for (pattern1 in forecastPatternsShort) {
                                pattern = Pattern.compile(pattern1)
                                matcher = pattern.matcher(path)
                                if (matcher.find()) {
                                    val auxId = matcher.group(3).toInt()
                                    val meteoId = MeteoID("1-$auxId")
                                    val type = TypeDeepLink.LOCALIDAD
                                    return ResultDeepLink(type, meteoId, null, url, null, null, null)
                                }
                            }

                            //slug
                            for (pattern1 in slugPatterns) {
                                pattern = Pattern.compile(pattern1)
                                matcher = pattern.matcher(path)
                                if (matcher.find()) {
                                    val aux = matcher.group(1)
                                    val type = TypeDeepLink.LOCALIDAD
                                    return ResultDeepLink(type, null, null, url, null, aux, null)
                                }
                            }

                            //gn
                            pattern = Pattern.compile("^gn/(.*)\\.htm$")
                            matcher = pattern.matcher(path)
                            if (matcher.find()) {
                                val auxId = matcher.group(1).toInt()
                                val meteoId = MeteoID("3-$auxId")
                                val type = TypeDeepLink.LOCALIDAD
                                return ResultDeepLink(type, meteoId, null, url, null, null, null)
                            }

                            // no se reconoce ninguno
                            return ResultDeepLink(TypeDeepLink.OTROS, null, null, url, null, null, null)

                        } catch (e: NumberFormatException) {
                            // Any numeric capture rejected by toInt ends here, so the caller gets
                            // null, the same as for a malformed URL, rather than OTROS.
                            return null
                        }
                    }
                    // Reached only for an empty path or one not starting with '/'.
                    return ResultDeepLink(TypeDeepLink.OTROS, null, null, url, null, null, null)
                }
            }
        } catch (e: MalformedURLException) {
            return null
        }
    }

    /**
     * The same list of country codes, first requiring and then forbidding a trailing slash. Each
     * pattern is matched against the whole path.
     */
    private val countryDomainPatterns = listOf(
        "^(es|ir|sa|ae|gh|et|ye|ci|ma|in|mr|is|sy|no|za|bs|cf|kz|de|it|nl|gr|tr|mg|be|ws|ro|au|vc|ug|tz|tm|tg|sd|la|nz|gw|iq|bh|az|gm|cm|vg|cn|mz|zw|hu|gb|bz|il|bm|ki|lb|np|mm|ng|rs|us|my|ne|kg|ua|dz|ml|cg|bn|ar|bi|om|bg|gt|ht|py|dm|th|vi|hk|mw|gn|br|ie|bj|bd|tt|vn|pk|io|tl|dj|qa|tj|uz|eg|sv|do|ke|fi|cy|af|cw|bw|to|mv|pl|gy|ly|rw|na|kn|lr|bb|cr|ec|co|km|so|cz|sb|ru|sr|tw|lk|lt|jm|cd|md|kh|pw|sk|kw|kr|fr|ch|lv|pe|se|ba|si|pa|sl|mt|lu|pg|mh|gq|sz|ve|ls|zm|uy|mx|ao|ga|fj|tv|nr|jp|at|ca|hn|mk|bf|ky|ad|mu|gd|st|jo|aw|bo|ck|by|cv|pt|ni|td|sc|sg|vu|fk|ph|tn|mo|ee|gl|ge|cl|al|dk|pr|fm|id|mn|cu|ag|lc|eh|sh|aq|am|hr|sn|kp|me|xk|li|mc|sm|bt|er|va|gp|gf|mq|yt|nc|pf|re|bl|mf|pm|wf)/$",
        "^(es|ir|sa|ae|gh|et|ye|ci|ma|in|mr|is|sy|no|za|bs|cf|kz|de|it|nl|gr|tr|mg|be|ws|ro|au|vc|ug|tz|tm|tg|sd|la|nz|gw|iq|bh|az|gm|cm|vg|cn|mz|zw|hu|gb|bz|il|bm|ki|lb|np|mm|ng|rs|us|my|ne|kg|ua|dz|ml|cg|bn|ar|bi|om|bg|gt|ht|py|dm|th|vi|hk|mw|gn|br|ie|bj|bd|tt|vn|pk|io|tl|dj|qa|tj|uz|eg|sv|do|ke|fi|cy|af|cw|bw|to|mv|pl|gy|ly|rw|na|kn|lr|bb|cr|ec|co|km|so|cz|sb|ru|sr|tw|lk|lt|jm|cd|md|kh|pw|sk|kw|kr|fr|ch|lv|pe|se|ba|si|pa|sl|mt|lu|pg|mh|gq|sz|ve|ls|zm|uy|mx|ao|ga|fj|tv|nr|jp|at|ca|hn|mk|bf|ky|ad|mu|gd|st|jo|aw|bo|ck|by|cv|pt|ni|td|sc|sg|vu|fk|ph|tn|mo|ee|gl|ge|cl|al|dk|pr|fm|id|mn|cu|ag|lc|eh|sh|aq|am|hr|sn|kp|me|xk|li|mc|sm|bt|er|va|gp|gf|mq|yt|nc|pf|re|bl|mf|pm|wf)$"
    )

    /**
     * Four news sections, each with an _amp form followed by a plain form. Group 1 is the news
     * word, group 2 the section and group 3 the article slug.
     */
    private val newsArticlePatterns = listOf(
        "^(noticias|nachrichten|notizie|actualites|news)/(actualidad|trending|aktuelles|attualita|actualidade|actualite)/(.*)_amp.html$",
        "^(noticias|nachrichten|notizie|actualites|news)/(actualidad|trending|aktuelles|attualita|actualidade|actualite)/(.*).html$",
        "^(noticias|nachrichten|notizie|actualites|news)/(ciencia|science|wissenschaft|scienza|science)/(.*)_amp.html$",
        "^(noticias|nachrichten|notizie|actualites|news)/(ciencia|science|wissenschaft|scienza|science)/(.*).html$",
        "^(noticias|nachrichten|notizie|actualites|news)/(prediccion|forecasts|vorhersage|previsioni|previsions|previsao)/(.*)_amp.html$",
        "^(noticias|nachrichten|notizie|actualites|news)/(prediccion|forecasts|vorhersage|previsioni|previsions|previsao)/(.*).html$",
        "^(noticias|nachrichten|notizie|actualites|news)/(divulgacion|divulgation|magazin|divulgazione|divulgation|divulgacao)/(.*)_amp.html$",
        "^(noticias|nachrichten|notizie|actualites|news)/(divulgacion|divulgation|magazin|divulgazione|divulgation|divulgacao)/(.*).html$"
    )

    /**
     * Each section's root with a trailing slash, then its numbered page with no slash. Group 3
     * holds the page number but is not read.
     */
    private val newsIndexPatterns = listOf(
        "^(noticias|nachrichten|notizie|actualites|news)/(ciencia|science|wissenschaft|scienza|science)/$",
        "^(noticias|nachrichten|notizie|actualites|news)/(ciencia|science|wissenschaft|scienza|science)/([0-9]+)$",
        "^(noticias|nachrichten|notizie|actualites|news)/(actualidad|trending|aktuelles|attualita|actualidade|actualite)/$",
        "^(noticias|nachrichten|notizie|actualites|news)/(actualidad|trending|aktuelles|attualita|actualidade|actualite)/([0-9]+)$",
        "^(noticias|nachrichten|notizie|actualites|news)/(prediccion|forecasts|vorhersage|previsioni|previsions|previsao)/$",
        "^(noticias|nachrichten|notizie|actualites|news)/(prediccion|forecasts|vorhersage|previsioni|previsions|previsao)/([0-9]+)$",
        "^(noticias|nachrichten|notizie|actualites|news)/(divulgacion|divulgation|magazin|divulgazione|divulgation|divulgacao)/$",
        "^(noticias|nachrichten|notizie|actualites|news)/(divulgacion|divulgation|magazin|divulgazione|divulgation|divulgacao)/([0-9]+)$"
    )

    /**
     * RAM listing roots and their "page/N/" forms. Their groups are not read, since a match only
     * sets the type.
     */
    private val ramPagePatterns = listOf(
        "^ram/$",
        "^ram/page/([0-9]+)/$",
        "^ram/actualidad/$",
        "^ram/actualidad/page/([0-9]+)/$",
        "^ram/carta-a-la-ram/$",
        "^ram/carta-a-la-ram/page/([0-9]+)/$",
        "^ram/entrevistas/$",
        "^ram/entrevistas/page/([0-9]+)/$",
        "^ram/fotos/$",
        IntentConstants.ramSectionPattern,
        "^ram/indice-ram/$",
        "^ram/indice-ram/page/([0-9]+)/$",
        "^ram/libros-revistas/$",
        UrlPatternHolder.ramPagePattern,
        "^ram/noticias/$",
        "^ram/noticias/page/([0-9]+)/$",
        "^ram/reportajes/$",
        "^ram/reportajes/page/([0-9]+)/$",
        "^ram/tablon-anuncios/$",
        "^ram/tablon-anuncios/page/([0-9]+)/$",
        "^ram/videos/$",
        "^ram/videos/page/([0-9]+)/$",
    )

    /**
     * Public, unlike most lists here. Group 2 is the author slug; the optional numeric group 3 is
     * ignored.
     */
    val authorPatterns = listOf(
        "^(autor|author|auteur|autore)/(.*)/([0-9]+)$",
        "^(autor|author|auteur|autore)/(.*)/$"
    )

    /**
     * Public; group 1 is the author slug. The paged form must stay first for the order reason
     * given in parseUrl.
     */
    val ramAuthorPatterns = listOf(
        "^ram/author/(.*)/page/([0-9]+)/$",
        "^ram/author/(.*)/$"
    )

    /**
     * The about-us first-segment words, also reused as the first group of the team, product and
     * company lists.
     */
    private val aboutUsPatterns = listOf(
        "^(about-us|sobre-nosotros|chi-siamo|sobre-nos|quem-somos|ueber-uns|a-propos-de-nous|over-ons)$",
        "^(about-us|sobre-nosotros|chi-siamo|sobre-nos|quem-somos|ueber-uns|a-propos-de-nous|over-ons)/$"
    )

    /**
     * Second segment is a team word; the match yields the sixth argument "team".
     */
    private val teamPatterns = listOf(
        "^(about-us|sobre-nosotros|chi-siamo|sobre-nos|quem-somos|ueber-uns|a-propos-de-nous|over-ons)/(team|equipo|equipa|equipe)$",
        "^(about-us|sobre-nosotros|chi-siamo|sobre-nos|quem-somos|ueber-uns|a-propos-de-nous|over-ons)/(team|equipo|equipa|equipe)/$"
    )

    /**
     * Second segment is a products word; the match yields the sixth argument "product".
     */
    private val productPatterns = listOf(
        "^(about-us|sobre-nosotros|chi-siamo|sobre-nos|quem-somos|ueber-uns|a-propos-de-nous|over-ons)/(products|productos|prodotti|produtos|produkte|produits|producten)$",
        "^(about-us|sobre-nosotros|chi-siamo|sobre-nos|quem-somos|ueber-uns|a-propos-de-nous|over-ons)/(products|productos|prodotti|produtos|produkte|produits|producten)/$"
    )

    /**
     * Second segment is a company word; the match yields the sixth argument "company".
     */
    private val companyPatterns = listOf(
        "^(about-us|sobre-nosotros|chi-siamo|sobre-nos|quem-somos|ueber-uns|a-propos-de-nous|over-ons)/(company|empresa|societa|unternehmen|groupe|bedrijf)$",
        "^(about-us|sobre-nosotros|chi-siamo|sobre-nos|quem-somos|ueber-uns|a-propos-de-nous|over-ons)/(company|empresa|societa|unternehmen|groupe|bedrijf)/$"
    )

    /**
     * Every entry read through this list must expose the locality text as group 1, since parseUrl
     * reads group(1) for all of them.
     */
    private val dayForecastPatterns = listOf(
        "^(.*)/(today|hoy|heute|oggi|aujourdhui|hoje)$",
        "^(.*)/(tomorrow|manana|morgen|domani|demain|amanha)$",
        "^(.*)/(weekend|fin-de-semana|wochenende|week-end|fim-de-semana)$",
        "^(.*)/(peruur|hourly|stuendlich|por-horas|por-hora|heure-par-heure)$",
        UrlPatternHolder.dayForecastPattern,
        "^(.*)\\.htm\\?d=(today|hoy|heute|oggi|aujourdhui|hoje)$",
        "^(.*)\\.htm\\?d=(weekend|fin-de-semana|wochenende|week-end|fim-de-semana)$",
        "^(.*)\\.htm\\?d=(segunda-semana|tweede-week|second-week|naechste-woche|proxima-semana)$",
        "^(.*)-(proxima-semana|naechste-woche|next-week|semaine-prochaine|prossima-settimana|volgende-week).htm$",
        "^(.*)\\.htm\\?d=(xhoras|peruur|hourly|stuendlich|por-horas)$",
        "^(.*)-(xhoras)\\.htm$",
    )

    /**
     * The day word is group 1 and the locality is group 2; paths end in ".htm" only.
     */
    private val dayLocalityPatterns = listOf(
        "^(today|hoy|heute|oggi|aujourdhui|hoje)/(.*)\\.htm$",
        "^(tomorrow|manana|morgen|domani|demain|amanha)/(.*)\\.htm$",
        "^(weekend|fin-de-semana|wochenende|week-end|fim-de-semana)/(.*)\\.htm$",
        "^(segunda-semana|tweede-week|second-week|naechste-woche|proxima-semana)/(.*)\\.htm$",
        "^(xhoras|peruur|hourly|stuendlich|por-horas)/(.*)\\.htm$"
    )

    /**
     * Every entry must put the numeric id in group 2, since parseUrl calls group(2).toInt() for
     * all of them.
     */
    private val weekdayForecastPatterns = listOf(
        "^(.*)-1-([0-9]+)\\.html\\?d=(prossima-settimana|segunda-semana|second-week|naechste-woche|semaine-suivante)$",
        "^(.*)-nxw-([0-9]+)\\.html$",
        "^(.*)-1-([0-9]+)\\.html\\?d=(xora|xhoras|hourly|stuendlich|heures-par-heures)$",
        "^(.*)-1-([0-9]+)\\.html\\?d=(proximo-lunes|folgende-montag|next-monday|apres-lundi|seguente-lunedi)$",
        "^(.*)-1-([0-9]+)\\.html\\?d=(proximo-martes|folgende-dienstag|next-tuesday|apres-mardi|seguente-martedi)$",
        "^(.*)-1-([0-9]+)\\.html\\?d=(proximo-miercoles|folgende-mittwoch|next-wednesday|apres-mercredi|seguente-mercoledi)$",
        "^(.*)-1-([0-9]+)\\.html\\?d=(proximo-jueves|folgende-donnerstag|next-thursday|apres-jeudi|seguente-giovedi)$",
        "^(.*)-1-([0-9]+)\\.html\\?d=(proximo-viernes|folgende-freitag|next-friday|apres-vendredi|seguente-venerdi)$",
        "^(.*)-1-([0-9]+)\\.html\\?d=(proximo-sabado|folgende-samstag|next-saturday|apres-samedi|seguente-sabato)$",
        "^(.*)-1-([0-9]+)\\.html\\?d=(proximo-domingo|folgende-sonntag|next-sunday|apres-dimanche|seguente-domenica)$",
        "^(.*)-1-([0-9]+)\\.html\\?d=(manana|manha|morgen|tomorrow|demain|domani)$",
        "^(.*)-1-([0-9]+)\\.html\\?d=(lunes|montag|monday|lundi|lunedi)$",
        "^(.*)-1-([0-9]+)\\.html\\?d=(martes|dienstag|tuesday|mardi|martedi)$",
        "^(.*)-1-([0-9]+)\\.html\\?d=(miercoles|mittwoch|wednesday|mercredi|mercoledi)$",
        "^(.*)-1-([0-9]+)\\.html\\?d=(jueves|donnerstag|thursday|jeudi|giovedi)$",
        "^(.*)-1-([0-9]+)\\.html\\?d=(viernes|freitag|friday|vendredi|venerdi)$",
        YncwD.CRUaHpOZAprEN,
        "^(.*)-1-([0-9]+)\\.html\\?d=(domingo|sonntag|sunday|dimanche|domenica)$"
    )

    /**
     * Every entry must put the numeric id in group 3, since parseUrl calls group(3).toInt() for
     * all of them.
     */
    private val hourlyForecastPatterns = listOf(
        "^(today|hoy|heute|oggi|aujourdhui|hoje)/(.*)-1-([0-9]+)\\.html$",
        "^(tomorrow|manana|morgen|domani|demain|amanha)/(.*)-1-([0-9]+)\\.html$",
        "^(weekend|fin-de-semana|wochenende|week-end|fim-de-semana)/(.*)-1-([0-9]+)\\.html$",
        "^(prossima-settimana|segunda-semana|second-week|naechste-woche|semaine-suivante)/(.*)-1-([0-9]+)\\.html$",
        "^(xora|xhoras|hourly|stuendlich|heures-par-heures)/(.*)-1-([0-9]+)\\.html$",
        "^(.*)-(horas)-([0-9]+)\\.html$"
    )

    /**
     * Five and three trailing number runs. A match only yields OTROS, so the groups are not read.
     */
    private val forecastPatternsLong = listOf(
        "^(.*)-([0-9]+)-([0-9]+)-([0-9]+)-([0-9]+)-([0-9]+)\\.html$",
        "^(.*)-([0-9]+)-([0-9]+)-([0-9]+)\\.html$"
    )

    /**
     * Group 3, the last number run, is read as the id. The _amp form keeps the digits before
     * "_amp.html".
     */
    private val forecastPatternsShort = listOf(
        "^(.*)-([0-9]+)-([0-9]+)\\.html$",
        "^(.*)-([0-9]+)-([0-9]+)_amp\\.html$"
    )

    /**
     * Group 1 is the slug passed on as the sixth argument; the two patterns accept ".htm" and
     * "_amp.html" endings.
     */
    private val slugPatterns = listOf(
        "^([a-zA-Z0-9]+[a-zA-Z0-9\\-_]+)\\.htm$",
        "^([a-zA-Z0-9]+[a-zA-Z0-9\\-_]+)_amp\\.html$"
    )

    private val downloadPatterns = listOf(
        "^(download|descargar|telecharger|scaricare|baixar|herunterladen|downloaden|download)/$",
        "^(download|descargar|telecharger|scaricare|baixar|herunterladen|downloaden|download)$"
    )
}
