/*
 * Click listener capturing an Intent and a TemasActivity; each click passes the same Intent, the
 * activity and the view to TemasActivity.onIntentClick.
 */
package aplicacion;

import android.content.Intent;
import android.view.View;

public final class TemasIntentClickListener implements View.OnClickListener {
    public final Intent intent;
    public final TemasActivity activity;

    public TemasIntentClickListener(Intent intent, TemasActivity activity) {
        this.intent = intent;
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        TemasActivity.onIntentClick(intent, activity, view);
    }
}
