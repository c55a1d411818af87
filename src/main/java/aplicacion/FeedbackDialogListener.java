/*
 * Dialog button listener that calls FeedbackActivity.onExitClicked with the FeedbackFragment
 * captured at construction first, followed by the clicked dialog and the pressed button index.
 */
package aplicacion;

import android.content.DialogInterface;

import app.feedback.FeedbackFragment;

public final class FeedbackDialogListener implements DialogInterface.OnClickListener {

    public final FeedbackFragment dialog;

    public FeedbackDialogListener(FeedbackFragment dialog) {
        this.dialog = dialog;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        FeedbackActivity.onExitClicked(dialog, dialogInterface, which);
    }
}
