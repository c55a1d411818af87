/*
 * Dialog button listener tied to one AdapterLocalidad.MenuHolder; each press forwards the holder,
 * dialog and button index to MenuHolder.onNeutralClick.
 */
package aplicacion;

import android.content.DialogInterface;

public final class LocalidadNeutralClickListener implements DialogInterface.OnClickListener {
    public final AdapterLocalidad.MenuHolder entry;

    public LocalidadNeutralClickListener(AdapterLocalidad.MenuHolder entry) {
        this.entry = entry;
    }

    @Override
    public final void onClick(DialogInterface di, int i) {
        AdapterLocalidad.MenuHolder.onNeutralClick(entry, di, i);
    }
}
