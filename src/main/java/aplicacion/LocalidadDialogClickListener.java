/*
 * Dialog button listener capturing a MenuHolder and its AdapterLocalidad; each press passes both,
 * with the dialog and button index, to MenuHolder.onLocalidadDialog.
 */
package aplicacion;

import android.content.DialogInterface;

public final class LocalidadDialogClickListener implements DialogInterface.OnClickListener {
    public final AdapterLocalidad.MenuHolder entry;
    public final AdapterLocalidad adapter;

    public LocalidadDialogClickListener(AdapterLocalidad.MenuHolder entry, AdapterLocalidad adapter) {
        this.entry = entry;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface di, int i) {
        AdapterLocalidad.MenuHolder.onLocalidadDialog(entry, adapter, di, i);
    }
}
