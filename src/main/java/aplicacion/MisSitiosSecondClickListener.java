/*
 * Click listener that forwards the activity it holds and the tapped view to
 * MisSitiosActivity.clearSearchTextStatic.
 */
package aplicacion;

import android.view.View;

public final class MisSitiosSecondClickListener implements View.OnClickListener {
    public final MisSitiosActivity misSitiosActivity;

    public MisSitiosSecondClickListener(MisSitiosActivity misSitiosActivity) {
        this.misSitiosActivity = misSitiosActivity;
    }

    @Override
    public final void onClick(View view) {
        MisSitiosActivity.clearSearchTextStatic(this.misSitiosActivity, view);
    }
}
