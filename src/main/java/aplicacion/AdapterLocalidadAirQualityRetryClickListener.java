/*
 * Forwards a click to the static AdapterLocalidad.LocalidadHolder.onDetailHybridClick. It hands
 * over the holder, the air-quality response and the two lists captured at construction, plus the
 * clicked view.
 */
package aplicacion;

import android.view.View;

import com.obvavia.datoskit.qair.api.QAirResponse;

import java.util.ArrayList;

public final class AdapterLocalidadAirQualityRetryClickListener implements View.OnClickListener {
    public final ArrayList extras;
    public final ArrayList items;
    public final AdapterLocalidad.LocalidadHolder localidadHolder;
    public final QAirResponse qAirResponse;

    public AdapterLocalidadAirQualityRetryClickListener(AdapterLocalidad.LocalidadHolder localidadHolder, QAirResponse qAirResponse, ArrayList extras, ArrayList items) {
        this.localidadHolder = localidadHolder;
        this.qAirResponse = qAirResponse;
        this.extras = extras;
        // Both lists are kept by reference, so the handler sees their contents at click time, not
        // at construction time.
        this.items = items;
    }

    @Override
    public final void onClick(View view) {
        AdapterLocalidad.LocalidadHolder.onDetailHybridClick(this.localidadHolder, this.qAirResponse, this.extras, this.items, view);
    }
}
