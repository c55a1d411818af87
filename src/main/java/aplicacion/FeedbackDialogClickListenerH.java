/*
 * Stateless dialog button listener that hands the dialog and pressed button index to
 * FeedbackActivity.onCancelClicked.
 */
package aplicacion;

import android.content.DialogInterface;

public final class FeedbackDialogClickListenerH implements DialogInterface.OnClickListener {

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        FeedbackActivity.onCancelClicked(dialog, which);
    }
}
