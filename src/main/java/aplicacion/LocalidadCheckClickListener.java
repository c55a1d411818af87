/*
 * Click listener capturing a CardItemBinding and an AdapterLocalidad; each click passes both, with
 * the clicked view, to AdapterLocalidad.MenuHolder.onCheckClick.
 */
package aplicacion;

import android.view.View;
import app.ui.binding.CardItemBinding;

public final class LocalidadCheckClickListener implements View.OnClickListener {
    public final CardItemBinding holder;
    public final AdapterLocalidad adapter;

    public LocalidadCheckClickListener(CardItemBinding holder, AdapterLocalidad adapter) {
        this.holder = holder;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View view) {
        AdapterLocalidad.MenuHolder.onCheckClick(holder, adapter, view);
    }
}
