package aplicacion;

import android.view.View;

/**
 * Click listener that holds one MisSitiosActivity and passes each click, with the clicked view, to
 * MisSitiosActivity.onEditToggle.
 */
public final class MisSitiosClickListener implements View.OnClickListener {
    public final MisSitiosActivity activity;

    public MisSitiosClickListener(MisSitiosActivity misSitiosActivity) {
        activity = misSitiosActivity;
    }

    @Override
    public final void onClick(View v) {
        MisSitiosActivity.onEditToggle(activity, v);
    }
}
