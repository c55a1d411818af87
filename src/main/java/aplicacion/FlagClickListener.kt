/*
 * Dialog click listener that passes each click and its shared boolean reference to
 * MisSitiosActivity.markDialogConfirmedStatic.
 */
package aplicacion

import android.content.DialogInterface
import kotlin.jvm.internal.Ref

class FlagClickListener(
    val flag: Ref.BooleanRef
) : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        MisSitiosActivity.markDialogConfirmedStatic(flag, dialog, which)
    }
}
