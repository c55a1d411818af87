/*
 * Forwards a click to EsquiResortActivity.onDismissDialog, together with the Dialog captured at
 * construction.
 */
package aplicacion;

import android.app.Dialog;
import android.view.View;

public final class EsquiResortDialogClickListener implements View.OnClickListener {
    public final Dialog dialog;

    public EsquiResortDialogClickListener(Dialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        EsquiResortActivity.onDismissDialog(this.dialog, view);
    }
}
