package aplicacion;

import android.content.DialogInterface;

/**
 * Dialog button listener tied to one AdapterLocalidad.MenuHolder; each press forwards the holder,
 * dialog and button index to MenuHolder.onCancelClick.
 */
public final class LocalidadCancelClickListener implements DialogInterface.OnClickListener {
    public final AdapterLocalidad.MenuHolder entry;

    public LocalidadCancelClickListener(AdapterLocalidad.MenuHolder entry) {
        this.entry = entry;
    }

    @Override
    public final void onClick(DialogInterface di, int i) {
        AdapterLocalidad.MenuHolder.onCancelClick(entry, di, i);
    }
}
