package profile

import M4.c_2

/**
 * Every field is non-null. The serialized names are snake_case ("device_category",
 * "content_group", "name_view", "session_id"), so renaming a property does not change what is read
 * or written. scroll is text, not a number.
 */
data class Rfv(
	@c_2("time") val time: Long,
	@c_2("value") val value: Double,
	@c_2("recency") val recency: Int,
	@c_2("frequency") val frequency: Int,
	@c_2("pv") val pv: Int,
	@c_2("device_category") val deviceCategory: String,
	@c_2("platform") val platform: String,
	@c_2("os") val os: String,
	@c_2("lang") val lang: String,
	@c_2("country") val country: String,
	@c_2("scroll") val scroll: String,
	@c_2("version") val version: String,
	@c_2("content_group") val contentGroup: String,
	@c_2("name_view") val nameView: String,
	@c_2("sv") val sv: Int,
	@c_2("session_id") val sessionId: String
) {
	override fun toString(): String {
		return "RFV(" +
				"time=$time, " +
				"value=$value, " +
				"recency=$recency, " +
				"frequency=$frequency, " +
				"pv=$pv, " +
                "device_category='$deviceCategory', " +
				"platform='$platform', " +
				"os='$os', " +
                "lang='$lang', " +
                "country='$country', " +
                "scroll=$scroll, " +
                "version='$version', " +
				"'content_group='$contentGroup'," +
				"'name_view='$nameView'," +
				"'session_id='$sessionId'" +
			  ")"
	}
}
