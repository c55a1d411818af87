/*
 * Click listener that keeps one AdapterLocalidad and passes each click, with its view, to
 * AdapterLocalidad.GraphHolder.onGraphClick.
 */
package aplicacion;

import android.view.View;

public final class AdapterLocalidadItemClickListener implements View.OnClickListener {
    public final AdapterLocalidad adapter;

    public AdapterLocalidadItemClickListener(AdapterLocalidad adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        AdapterLocalidad.GraphHolder.onGraphClick(adapter, v);
    }
}
