/*
 * Forwards a click, with the activity captured at construction, to
 * PlayerHomeActivity.onCloseButtonClicked.
 */
package aplicacion;

import android.view.View;

public final class PlayerHomeClickListener implements View.OnClickListener {
    public final PlayerHomeActivity activity;

    public PlayerHomeClickListener(PlayerHomeActivity playerHomeActivity) {
        this.activity = playerHomeActivity;
    }

    @Override
    public final void onClick(View view) {
        PlayerHomeActivity.onCloseButtonClicked(this.activity, view);
    }
}
