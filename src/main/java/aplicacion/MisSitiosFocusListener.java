/*
 * Forwards focus changes to MisSitiosActivity.onSearchFocusChanged with the captured activity.
 * hasFocus is the new state, so the handler runs on both gain and loss of focus.
 */
package aplicacion;

import android.view.View;

public final class MisSitiosFocusListener implements View.OnFocusChangeListener {
    public final MisSitiosActivity activity;

    public MisSitiosFocusListener(MisSitiosActivity misSitiosActivity) {
        this.activity = misSitiosActivity;
    }

    @Override
    public final void onFocusChange(View view, boolean hasFocus) {
        MisSitiosActivity.onSearchFocusChanged(this.activity, view, hasFocus);
    }
}
