/*
 * Dialog button listener holding a VisorMapasActivity; each press passes it, the dialog and the
 * button index to VisorMapasActivity.onChromeUpdateClicked.
 */
package aplicacion;

import android.content.DialogInterface;

public final class VisorMapasDialogClickListener implements DialogInterface.OnClickListener {
    public final VisorMapasActivity activity;

    public VisorMapasDialogClickListener(VisorMapasActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface di, int i) {
        VisorMapasActivity.onChromeUpdateClicked(activity, di, i);
    }
}
