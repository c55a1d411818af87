/*
 * Stateless dialog button listener that hands the dialog and pressed button index to
 * FeedbackActivity.onDismissClicked.
 */
package aplicacion;

import android.content.DialogInterface;

public final class FeedbackDialogClickListenerE implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FeedbackActivity.onDismissClicked(dialog, which);
    }
}
