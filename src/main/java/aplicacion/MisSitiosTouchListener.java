/*
 * Touch listener that keeps a LocalidadesAdapter and one ItemViewHolder, and passes each
 * MotionEvent, with the touched view, to LocalidadesAdapter.onTouchItem.
 */
package aplicacion;

import android.view.MotionEvent;
import android.view.View;

public final class MisSitiosTouchListener implements View.OnTouchListener {
    public final MisSitiosActivity.LocalidadesAdapter adapter;
    public final MisSitiosActivity.LocalidadesAdapter.ItemViewHolder holder;

    public MisSitiosTouchListener(MisSitiosActivity.LocalidadesAdapter localidadesAdapter,
                                  MisSitiosActivity.LocalidadesAdapter.ItemViewHolder itemViewHolder) {
        adapter = localidadesAdapter;
        holder = itemViewHolder;
    }

    @Override
    public final boolean onTouch(View v, MotionEvent event) {
        // The boolean goes straight back to Android: true consumes the event, and false lets the
        // view keep handling it.
        return MisSitiosActivity.LocalidadesAdapter.onTouchItem(adapter, holder, v, event);
    }
}
