/*
 * Dialog button listener tied to one AdapterLocalidad.MenuHolder; each press forwards the holder,
 * dialog and button index to MenuHolder.onDismissClick.
 */
package aplicacion;

import android.content.DialogInterface;

public final class LocalidadDismissClickListener implements DialogInterface.OnClickListener {
    public final AdapterLocalidad.MenuHolder entry;

    public LocalidadDismissClickListener(AdapterLocalidad.MenuHolder entry) {
        this.entry = entry;
    }

    @Override
    public final void onClick(DialogInterface di, int i) {
        AdapterLocalidad.MenuHolder.onDismissClick(entry, di, i);
    }
}
