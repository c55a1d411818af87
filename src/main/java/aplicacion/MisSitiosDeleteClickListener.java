/*
 * Click listener that captures a MisSitiosActivity, a Locality and an ItemViewHolder, and passes
 * them with the clicked view to ItemViewHolder.onNotifyClickStatic.
 */
package aplicacion;

import android.view.View;
import localidad.Locality;

public final class MisSitiosDeleteClickListener implements View.OnClickListener {
    public final MisSitiosActivity activity;
    /**
     * The field is final, so a different Locality needs a new listener instance.
     */
    public final Locality localidad;
    public final MisSitiosActivity.LocalidadesAdapter.ItemViewHolder holder;

    public MisSitiosDeleteClickListener(MisSitiosActivity mSA,
                                        Locality mLocAdapter,
                                        MisSitiosActivity.LocalidadesAdapter.ItemViewHolder itemViewHolder) {
        activity = mSA;
        localidad = mLocAdapter;
        holder = itemViewHolder;
    }

    @Override
    public final void onClick(View v) {
        MisSitiosActivity.LocalidadesAdapter.ItemViewHolder.onNotifyClickStatic(activity, localidad, holder, v);
    }
}
