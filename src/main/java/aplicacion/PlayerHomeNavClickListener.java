/*
 * Forwards a click, with the activity captured at construction, to
 * PlayerHomeActivity.onBackButtonClicked.
 */
package aplicacion;

import android.view.View;

public final class PlayerHomeNavClickListener implements View.OnClickListener {
    public final PlayerHomeActivity activity;

    public PlayerHomeNavClickListener(PlayerHomeActivity playerHomeActivity) {
        this.activity = playerHomeActivity;
    }

    @Override
    public final void onClick(View view) {
        PlayerHomeActivity.onBackButtonClicked(this.activity, view);
    }
}
