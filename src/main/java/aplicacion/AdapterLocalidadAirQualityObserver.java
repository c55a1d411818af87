/*
 * Receives air-quality values as a LiveData observer. It passes each value, with the adapter and
 * holder fixed at construction, to AdapterLocalidad.LocalidadHolder.onQAirResponse.
 */
package aplicacion;

import androidx.lifecycle.Observer;

import com.obvavia.datoskit.qair.api.QAirResponse;

public final class AdapterLocalidadAirQualityObserver implements Observer<QAirResponse> {
    public final AdapterLocalidad adapter;
    public final AdapterLocalidad.LocalidadHolder holder;

    public AdapterLocalidadAirQualityObserver(AdapterLocalidad adapterLocalidad, AdapterLocalidad.LocalidadHolder localidadHolder) {
        this.adapter = adapterLocalidad;
        this.holder = localidadHolder;
    }

    /**
     * LiveData calls this on the main thread for each new value it delivers.
     */
    @Override
    public final void onChanged(QAirResponse qAirResponse) {
        AdapterLocalidad.LocalidadHolder.onQAirResponse(this.adapter, this.holder, qAirResponse);
    }
}
