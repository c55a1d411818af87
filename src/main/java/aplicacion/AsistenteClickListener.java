/*
 * Click listener holding an AsistenteActivity; each click forwards the activity and clicked view
 * to AsistenteActivity.onNavigationIconClick.
 */
package aplicacion;

import android.view.View;

public final class AsistenteClickListener implements View.OnClickListener {
    public final AsistenteActivity activity;

    public AsistenteClickListener(AsistenteActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        AsistenteActivity.onNavigationIconClick(activity, view);
    }
}
