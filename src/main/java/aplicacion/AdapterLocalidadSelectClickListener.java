package aplicacion;

import android.view.View;

/**
 * Click listener that keeps one AdapterLocalidad and passes each click, with its view, to
 * AdapterLocalidad.ConfigOptionsHolder.onFeedbackClick.
 */
public final class AdapterLocalidadSelectClickListener implements View.OnClickListener {
    public final AdapterLocalidad adapter;

    public AdapterLocalidadSelectClickListener(AdapterLocalidad adapter) {
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        AdapterLocalidad.ConfigOptionsHolder.onFeedbackClick(adapter, v);
    }
}
