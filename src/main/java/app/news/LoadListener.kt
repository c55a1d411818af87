/*
 * Not a fun interface, so Kotlin callers implement it with an object expression rather than a
 * lambda.
 */
package app.news

import com.obvavia.datoskit.news.api.NewsCategory
import com.obvavia.datoskit.retrofit.RetrofitTags

interface LoadListener {
    /**
     * News of a page (null when there are none) with the server's categories; error is set when
     * the request or the response failed.
     */
    fun onResult(type: RetrofitTags?, news: ArrayList<NewsItem>?, categories: ArrayList<NewsCategory>?, error: Boolean)
}
