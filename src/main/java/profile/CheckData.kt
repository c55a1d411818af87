package profile

import M4.c_2
import app.strings.KMDpcBwWJyeXB

/**
 * The field names sent out differ from the property names: platform goes as "plataforma" and
 * country as "pais". id is the only nullable field.
 */
data class CheckData(
	@c_2("id") val id: String?,
	@c_2("lang") val lang: String,
	@c_2("plataforma") val platform: String,
	@c_2("pais") val country: Int,
	@c_2("rfv") val rfv: Rfv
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
