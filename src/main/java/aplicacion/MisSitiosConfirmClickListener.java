/*
 * Dialog button listener that captures a MisSitiosActivity, a Locality and a LocalidadesAdapter.
 * On each press it passes all three, with the dialog and button value, to
 * LocalidadesAdapter.onDeleteConfirmedStatic.
 */
package aplicacion;

import android.content.DialogInterface;
import localidad.Locality;

public final class MisSitiosConfirmClickListener implements DialogInterface.OnClickListener {
    public final MisSitiosActivity activity;
    public final Locality localidad;
    public final MisSitiosActivity.LocalidadesAdapter holder;

    public MisSitiosConfirmClickListener(MisSitiosActivity mSA,
                                         Locality mLocAdapter,
                                         MisSitiosActivity.LocalidadesAdapter localidadesAdapter) {
        activity = mSA;
        localidad = mLocAdapter;
        holder = localidadesAdapter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int position) {
        // The Locality passed here is always the one captured at construction, whatever the dialog
        // shows later.
        MisSitiosActivity.LocalidadesAdapter.onDeleteConfirmedStatic(activity, localidad, holder,
                dialogInterface, position);
    }
}
