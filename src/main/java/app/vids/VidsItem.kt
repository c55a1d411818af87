package app.vids

/**
 * A single video from the Vids service.
 *
 * [description] is the only field that can be replaced after creation.
 */
class VidsItem(
    val zone: String,
    val value: Double,
    val type: String,
    val url: String,
    val preview: String,
    val title: String,
    var description: String,
    val source: String,
    val region: String?,
    private val tags: ArrayList<*>?,
    private val subtitle: String?,
    val id: String,
    val timestamp: Long,
    val order: Int
)
