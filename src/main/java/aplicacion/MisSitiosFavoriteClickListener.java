package aplicacion;

import android.view.View;

/**
 * Click listener that keeps a MisSitiosActivity and its LocalidadesAdapter, the latter in the
 * field named holder. On each click it passes both, with the view, to onSelectFavoriteClick.
 */
public final class MisSitiosFavoriteClickListener implements View.OnClickListener {
    public final MisSitiosActivity activity;
    public final MisSitiosActivity.LocalidadesAdapter holder;

    public MisSitiosFavoriteClickListener(MisSitiosActivity misSitiosActivity,
                                          MisSitiosActivity.LocalidadesAdapter adapter) {
        activity = misSitiosActivity;
        holder = adapter;
    }

    @Override
    public final void onClick(View v) {
        MisSitiosActivity.LocalidadesAdapter.onSelectFavoriteClick(activity, holder, v);
    }
}
