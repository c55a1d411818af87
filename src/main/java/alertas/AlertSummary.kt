/*
 * Parses alert JSON text into a day, count, highest risk and expiration. It reads one object when
 * single is true and an array otherwise. Any parse failure is swallowed, leaving values at 0 or at
 * whatever was set before the error.
 */
package alertas

import org.json.JSONArray
import org.json.JSONObject

class AlertSummary(
    private val texto : String,
    private val single: Boolean
    ) {
    private var _day = 0
    val day: Int
        get() { return _day}

    private var _count = 0
    val count: Int
        get() {  return _count }

    private var _risk = 0
    val risk : Int
        get() { return _risk }

    private var _expiration = 0L
    val expiration : Long
        get() { return _expiration }

    init {
        try {
            if (single) {
                val jsonObject = JSONObject(texto)
                // The opt lookups fall back to 0 when a key is missing; the expiration key is
                // spelled expiracion.
                _day = jsonObject.optInt("day", 0)
                _count = jsonObject.optInt("count", 0)
                _risk = jsonObject.optInt("risk", 0)
                _expiration = jsonObject.optLong("expiracion", 0L)
            } else {
                // A list of alerts: count them and keep the highest risk
                val jsonArray = JSONArray(texto)
                _count = jsonArray.length()
                for (i in 0 until jsonArray.length()) {
                    val item = jsonArray.getJSONObject(i)
                    // day and expiration are overwritten for each item, so the last item wins,
                    // while risk keeps the maximum. For example, risks 2, 4, 1 give risk 4 and the
                    // third item's day.
                    _day = item.optInt("day", 0)
                    val itemRisk = item.optInt("risk", 0)
                    if (itemRisk > _risk) {
                        _risk = itemRisk
                    }
                    _expiration = item.optLong("expiracion", 0L)
                }
            }
        } catch (e: Exception) {

        }
    }
}
