/*
 * Forwards a click to the static AdapterLocalidad.LocalidadHolder.onDetailSecondaryClick. It hands
 * over the holder, the air-quality response and the two lists captured when the listener was
 * built, plus the clicked view.
 */
package aplicacion;

import android.view.View;

import com.obvavia.datoskit.qair.api.QAirResponse;

import java.util.ArrayList;

public final class AdapterLocalidadAirQualityClickListener implements View.OnClickListener {
    public final ArrayList extras;
    public final ArrayList items;
    public final AdapterLocalidad.LocalidadHolder localidadHolder;
    public final QAirResponse qAirResponse;

    public AdapterLocalidadAirQualityClickListener(AdapterLocalidad.LocalidadHolder localidadHolder, QAirResponse qAirResponse, ArrayList extras, ArrayList items) {
        this.localidadHolder = localidadHolder;
        this.qAirResponse = qAirResponse;
        // The lists are stored by reference, not copied, so changes the creator makes before the
        // click are seen by the handler.
        this.extras = extras;
        this.items = items;
    }

    @Override
    public final void onClick(View view) {
        AdapterLocalidad.LocalidadHolder.onDetailSecondaryClick(this.localidadHolder, this.qAirResponse, this.extras, this.items, view);
    }
}
