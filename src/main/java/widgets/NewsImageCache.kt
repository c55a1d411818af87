/*
 * Holds the photo of the newest news item in memory. loadImage runs only when a news widget
 * exists: it asks NewsLoader for page 1 with one item, and if that item's id differs from the
 * cached one it fetches the photo with Volley and stores item and bitmap together in image. Every
 * path, including cache hit, error, empty result and no news widget, ends by calling wncc.onDone()
 * once, so callers can wait on it. The single instance is created on the first getInstance call.
 */
package widgets

import android.content.Context
import android.graphics.Bitmap
import android.util.Pair
import android.widget.ImageView
import com.android.volley.Response
import com.android.volley.toolbox.ImageRequest
import com.obvavia.datoskit.news.api.NewsCategory
import com.obvavia.datoskit.retrofit.RetrofitTags
import app.news.LoadListener
import app.news.NewsItem
import app.news.NewsLoader
import requests.RequestTag
import requests.VolleyManager

class NewsImageCache private constructor() {
    /**
     * Stays null until a first photo download succeeds; only this class sets it, always with the
     * item and its bitmap together.
     */
    var image: Pair<NewsItem?, Bitmap?>? = null
        private set

    fun loadImage(context: Context?, wncc: WidgetUpdateCallback) {
        if ((CatalogoWidgets.getInstance(context!!).hasNewsWidget())) {
            val nl = NewsLoader(context, false)
            nl.loadPage(1, 1, object : LoadListener {
                override fun onResult(type: RetrofitTags?,
                                      noticias: ArrayList<NewsItem>?,
                                      categories: ArrayList<NewsCategory>?,
                                      error: Boolean) {
                    // Only a NEWS_LAST result with at least one item leads to a download; an empty
                    // list, null or another tag finishes at once.
                    if (type === RetrofitTags.NEWS_LAST && noticias != null && !noticias.isEmpty()) {
                        val news = noticias.get(0)
                        // The latest item is already cached
                        if (image != null && image!!.first != null && news.newsId == image!!.first!!.newsId) {
                            wncc.onDone()
                            return
                        }

                        // Max width and height of 0 make Volley decode the bitmap without scaling
                        // it down.
                        val imr = ImageRequest(
                            news.photo,
                            { response ->
                                image = Pair<NewsItem?, Bitmap?>(news, response)
                                wncc.onDone()
                            },
                            0,
                            0,
                            ImageView.ScaleType.CENTER_CROP,
                            Bitmap.Config.ARGB_8888,
                            Response.ErrorListener { _ -> wncc.onDone() })

                        VolleyManager.getInstance(context).add(imr, RequestTag.NEWS_IMG)
                    } else wncc.onDone()
                }
            })
        } else wncc.onDone()
    }

    companion object {
        private var instance: NewsImageCache? = null

        /**
         * Returns the same object on every call after the first.
         */
        fun getInstance(): NewsImageCache? {
            if (instance == null) instance = NewsImageCache()
            return instance
        }
    }
}
