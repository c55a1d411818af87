/*
 * Dialog button listener that passes the adapter, position and ShapeImageBinding captured at
 * construction, plus the dialog and pressed button, to AdapterLocalidad.bridgePositive.
 */
package aplicacion;

import android.content.DialogInterface;

import app.ui.binding.ShapeImageBinding;

public final class AdapterLocalidadDialogClickListener implements DialogInterface.OnClickListener {
    public final AdapterLocalidad adapter;
    public final ShapeImageBinding holder;
    public final int position;

    public AdapterLocalidadDialogClickListener(AdapterLocalidad adapterLocalidad, int position, ShapeImageBinding shapeImageBinding) {
        this.adapter = adapterLocalidad;
        this.position = position;
        this.holder = shapeImageBinding;
    }

    /**
     * which is the button constant or item index that Android reports for the press, forwarded
     * unchanged.
     */
    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        AdapterLocalidad.bridgePositive(this.adapter, this.position, this.holder, dialogInterface, which);
    }
}
