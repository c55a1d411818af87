/*
 * Two outcomes of a news request: the parsed response, which may be null, or an error.
 */
package app.news

import com.obvavia.datoskit.news.api.NewsResponse

interface ResponseListener {
    fun onSuccess(response: NewsResponse?)

    fun onError()
}
