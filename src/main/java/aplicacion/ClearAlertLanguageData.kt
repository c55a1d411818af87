/*
 * Clears the stored alert-language data through AlertLangData, suspending until the clear is done.
 */
package aplicacion

import com.obvavia.datoskit.util.storage.data.AlertLangData

suspend fun clearAlertLanguageData(activity: OpcionesActivity) {
    AlertLangData(activity).clearDataStore(activity)
}
