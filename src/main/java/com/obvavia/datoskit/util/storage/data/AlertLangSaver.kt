/*
 * Writes translation text into AlertLangData storage on a background coroutine, either from a
 * translation object or from the warning inside a response.
 */
package com.obvavia.datoskit.util.storage.data

import android.content.Context
import com.obvavia.datoskit.warn.api.WarnResponse
import com.obvavia.datoskit.warn.model.WarnTranslationObject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

internal class AlertLangSaver(val context: Context) {

    fun saveObjeto(
        alertLangData: AlertLangData,
        obj: WarnTranslationObject,
        id: String
    ) {
        GlobalScope.launch(Dispatchers.IO) {
            // Null fields become empty strings before saving; saveObjeto returns at once and the
            // write finishes later on the IO dispatcher, so callers cannot await it.
            val lang = AlertLangData.DatosLang().apply {
                setPhen(obj.phen ?: "")
                setDescription(obj.description ?: "")
                setDetail(obj.detail ?: "")
            }
            alertLangData.saveToDataStore(context, lang, id)
        }
    }

    fun saveFromResponse(
        alertLangData: AlertLangData,
        response: WarnResponse?,
        id: String
    ) {
        // Nothing is saved when the response or any step down to warning is null.
        response?.data?.respuesta?.warning?.let { unionTypeObj ->
            saveObjeto(alertLangData, unionTypeObj, id)
        }
    }
}
