/*
 * Holds one news entry as read-only values (category, links, text, author and a rank) and is open
 * so other classes can extend it.
 */
package app.news

import com.android.volley.gwL.SeinGKvRoi
import welraRen.RedactorRObject

open class NewsItem(
    val newsId: Int,
    val categoryId: Int,
    val categoryName: String,
    val url: String,
    val photo: String,
    val title: String,
    private val summary: String,
    val author: RedactorRObject,
    val rank: Int
) {
    /**
     * Includes the private summary, which is not otherwise exposed.
     */
    override fun toString(): String {
        return "### BaseNewsRObject{id=$newsId, categoria=$categoryName${SeinGKvRoi.ElbkWNfBlFMIEW}$url', foto='$photo', titulo='$title', entradilla='$summary', redactor=$author}"
    }
}
