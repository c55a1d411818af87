package aplicacion;

import android.view.View;
import localidad.Locality;

/**
 * Click listener that captures a LocalidadesAdapter and one Locality fixed at construction. On
 * each click it passes both, with the clicked view, to LocalidadesAdapter.onItemClick.
 */
public final class MisSitiosLocalidadClickListener implements View.OnClickListener {
    public final MisSitiosActivity.LocalidadesAdapter adapter;
    public final Locality localidad;

    public MisSitiosLocalidadClickListener(MisSitiosActivity.LocalidadesAdapter localidadesAdapter,
                                           Locality mLocAdapter) {
        adapter = localidadesAdapter;
        localidad = mLocAdapter;
    }

    @Override
    public final void onClick(View v) {
        MisSitiosActivity.LocalidadesAdapter.onItemClick(adapter, localidad, v);
    }
}
