/*
 * Parses a uid into province, number and optional hash with fixed fallbacks, and bases equality
 * and hashing on the prov-num id alone, so it works as a map key.
 */
package localidad

import java.io.Serializable

/**
 * Meteorological id parsed from a uid of the form "prov-num" or "prov-num-hash"
 */
class MeteoID(val uid: String) : Serializable {

    /**
     * These defaults stay when uid is empty; a uid with one part or more than three parts is reset
     * to the same values.
     */
    var id: String = "1-313"
    var prov: String = "1"
    var num: String = "313"
    private var hash: String = ""

    init {
        if(uid.isNotEmpty()) {
            val parts = uid.split("-")
            // Example: "28-079-ab" gives id "28-079", prov "28", num "079" and hash "ab".
            if(parts.size == 3) {
                id = parts[0] + "-" + parts[1]
                hash = parts[2]
                prov = parts[0]
                num = parts[1]
            } else if(parts.size == 2) {
                id = parts[0] + "-" + parts[1]
                hash = ""
                prov = parts[0]
                num = parts[1]
            } else { //default locality
                id = "1-313"
                hash = ""
                prov = "1"
                num = "313"
            }
        }
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null) return false
        if (javaClass != other.javaClass) return false
        other as MeteoID
        return this.id == other.id
    }

    override fun hashCode(): Int {
        return id.hashCode()
    }

    companion object {
        private const val serialVersionUID = 1L;
    }
}
