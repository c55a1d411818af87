/*
 * Forwards a click to AdapterLocalidad.bridgeCampaignClick with the adapter, binding and position
 * fixed at construction.
 */
package aplicacion;

import android.view.View;

import app.ui.binding.ShapeImageBinding;

public final class AdapterLocalidadItemClickListener2 implements View.OnClickListener {
    public final AdapterLocalidad adapter;
    public final ShapeImageBinding holder;
    /**
     * The position is captured once, so if the list shifts later, the handler still receives the
     * position from when this listener was made.
     */
    public final int position;

    public AdapterLocalidadItemClickListener2(AdapterLocalidad adapterLocalidad, ShapeImageBinding shapeImageBinding, int position) {
        this.adapter = adapterLocalidad;
        this.holder = shapeImageBinding;
        this.position = position;
    }

    @Override
    public final void onClick(View view) {
        AdapterLocalidad.bridgeCampaignClick(this.adapter, this.holder, this.position, view);
    }
}
