package aplicacion

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

/**
 * Clase OptionClickListener
 * Listener de selección de una opción en un diálogo de OpcionesActivity.
 */
class OptionClickListener(
    val activity: OpcionesActivity,
    val items: Array<String>,
    val selection: Ref.ObjectRef<*>,
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        // Passes the dialog, the option list, the shared selection ref and the clicked index to
        // the language handler.
        OpcionesActivity.onLanguageSelected(activity, items, selection, dialog, which)
    }
}
