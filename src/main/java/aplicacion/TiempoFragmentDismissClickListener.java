/*
 * Forwards a click to TiempoFragment.onDismissDialogClick with the Dialog captured at construction
 * and the clicked view.
 */
package aplicacion;

import android.app.Dialog;
import android.view.View;

public final class TiempoFragmentDismissClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public TiempoFragmentDismissClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        TiempoFragment.onDismissDialogClick(this.dialog, view);
    }
}
