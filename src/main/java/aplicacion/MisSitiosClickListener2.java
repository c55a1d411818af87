/*
 * Forwards a click, with the activity captured at construction, to
 * MisSitiosActivity.onSpeechClickStatic.
 */
package aplicacion;

import android.view.View;

public final class MisSitiosClickListener2 implements View.OnClickListener {
    public final MisSitiosActivity activity;

    public MisSitiosClickListener2(MisSitiosActivity misSitiosActivity) {
        this.activity = misSitiosActivity;
    }

    @Override
    public final void onClick(View view) {
        MisSitiosActivity.onSpeechClickStatic(this.activity, view);
    }
}
