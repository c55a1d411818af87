/*
 * Click listener that captures an AdapterLocalidad and a RatingManager from the config package. On
 * each click it passes both, with the clicked view, to ConfigOptionsHolder.onRateClick.
 */
package aplicacion;

import android.view.View;
import config.RatingManager;

public final class AdapterLocalidadRemoveClickListener implements View.OnClickListener {
    public final AdapterLocalidad adapter;
    public final RatingManager item;

    public AdapterLocalidadRemoveClickListener(AdapterLocalidad adapter, RatingManager configOption) {
        this.adapter = adapter;
        item = configOption;
    }

    @Override
    public final void onClick(View v) {
        AdapterLocalidad.ConfigOptionsHolder.onRateClick(adapter, item, v);
    }
}
