/*
 * Dialog button listener capturing a MenuHolder and its AdapterLocalidad; each press passes both,
 * with the dialog and button index, to MenuHolder.onConfirmClick.
 */
package aplicacion;

import android.content.DialogInterface;

public final class LocalidadConfirmClickListener implements DialogInterface.OnClickListener {
    public final AdapterLocalidad.MenuHolder entry;
    public final AdapterLocalidad adapter;

    public LocalidadConfirmClickListener(AdapterLocalidad.MenuHolder entry, AdapterLocalidad adapter) {
        this.entry = entry;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(DialogInterface di, int i) {
        AdapterLocalidad.MenuHolder.onConfirmClick(entry, adapter, di, i);
    }
}
