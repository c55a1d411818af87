package deepLink

import com.obvavia.datoskit.news.api.NewsCategory
import java.io.Serializable
import localidad.MeteoID

/**
 * Destination parsed from a site URL. Travels between activities as the "result_dl" extra, so every
 * field is serializable. title is the part of the path the destination needs: the article or
 * locality slug, the author, or the about-us section.
 */
class ResultDeepLink(
    val type: TypeDeepLink,
    val meteoId: MeteoID?,
    val newsId: Int?,
    val url: String,
    val mapName: String?,
    val title: String?,
    val category: NewsCategory?
) : Serializable
