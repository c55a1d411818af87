/*
 * Dialog button listener holding a VisorMapasActivity; each press passes it, the dialog and the
 * button index to onWebViewUpdateClicked.
 */
package aplicacion;

import android.content.DialogInterface;

public final class VisorMapasCheckListener implements DialogInterface.OnClickListener {
    public final VisorMapasActivity activity;

    public VisorMapasCheckListener(VisorMapasActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface di, int i) {
        VisorMapasActivity.onWebViewUpdateClicked(activity, di, i);
    }
}
