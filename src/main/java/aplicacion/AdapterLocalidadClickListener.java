/*
 * Routes a view click to the static AdapterLocalidad.QAirHolder.onQAirClick, passing the holder
 * captured at construction and then the clicked view.
 */
package aplicacion;

import android.view.View;

public final class AdapterLocalidadClickListener implements View.OnClickListener {

    public final AdapterLocalidad.QAirHolder adapter;

    public AdapterLocalidadClickListener(AdapterLocalidad.QAirHolder adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        AdapterLocalidad.QAirHolder.onQAirClick(adapter, view);
    }
}
