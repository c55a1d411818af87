/*
 * Carries one Gson-mapped record holding a timestamp, a value, recency and frequency counts, the
 * pv and sv numbers, and device, platform, locale, version, content and session strings. Its
 * snake_case JSON keys map onto camelCase properties.
 */
package profile

import com.google.gson.annotations.SerializedName

data class Rfv(
	@SerializedName("time") val time: Long,
	@SerializedName("value") val value: Double,
	@SerializedName("recency") val recency: Int,
	@SerializedName("frequency") val frequency: Int,
	@SerializedName("pv") val pv: Int,
	@SerializedName("device_category") val deviceCategory: String,
	@SerializedName("platform") val platform: String,
	@SerializedName("os") val os: String,
	@SerializedName("lang") val lang: String,
	@SerializedName("country") val country: String,
	@SerializedName("scroll") val scroll: String,
	@SerializedName("version") val version: String,
	@SerializedName("content_group") val contentGroup: String,
	@SerializedName("name_view") val nameView: String,
	@SerializedName("sv") val sv: Int,
	@SerializedName("session_id") val sessionId: String
) {
	/**
	 * Builds a debug string in which most text fields are single-quoted while scroll and the
	 * numbers are not; sv is left out.
	 */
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
