/*
 * Multi-choice dialog listener that forwards each check change, with the shared selectedItems list
 * and the activity, to OpcionesActivity.onLocationItemChecked.
 */
package aplicacion;

import android.content.DialogInterface;

import java.util.ArrayList;

public final class OpcionesMultiChoiceListener implements DialogInterface.OnMultiChoiceClickListener {
    public final OpcionesActivity opcionesActivity;
    /**
     * The list is stored by reference and not copied, so every click works on the caller's own
     * list.
     */
    public final ArrayList selectedItems;

    public OpcionesMultiChoiceListener(ArrayList selectedItems, OpcionesActivity opcionesActivity) {
        this.selectedItems = selectedItems;
        this.opcionesActivity = opcionesActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i, boolean z) {
        OpcionesActivity.onLocationItemChecked(this.selectedItems, this.opcionesActivity, dialogInterface, i, z);
    }
}
