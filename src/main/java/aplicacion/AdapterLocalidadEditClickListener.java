/*
 * Click listener that keeps one AdapterLocalidad and passes each click, with its view, to
 * AdapterLocalidad.ConfigOptionsHolder.onFaqClick.
 */
package aplicacion;

import android.view.View;

public final class AdapterLocalidadEditClickListener implements View.OnClickListener {
    public final AdapterLocalidad adapter;

    public AdapterLocalidadEditClickListener(AdapterLocalidad adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        AdapterLocalidad.ConfigOptionsHolder.onFaqClick(adapter, v);
    }
}
