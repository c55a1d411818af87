/*
 * Holds a Gson-mapped record whose JSON keys partly differ from its property names, such as
 * "plataforma" for platform and "pais" for country, and nests one Rfv.
 */
package profile

import com.google.gson.annotations.SerializedName
import app.strings.KMDpcBwWJyeXB

data class CheckData(
	@SerializedName("id") val id: String?,
	@SerializedName("lang") val lang: String,
	@SerializedName("plataforma") val platform: String,
	@SerializedName("pais") val country: Int,
	@SerializedName("rfv") val rfv: Rfv
) {
	override fun toString(): String {
		return "CheckData(" +
				"id=$id, " +
				"lang=$lang, " +
				"platform=$platform, " +
				"pais=$country${KMDpcBwWJyeXB.FxFQUQOUrPg}$rfv" +
				")"
	}
}
