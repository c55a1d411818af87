/*
 * Stateless dialog button listener that passes the dialog and the button index to the static
 * WeatherFeedbackActivity.onDismissCancel.
 */
package aplicacion;

import android.content.DialogInterface;

public final class WeatherFeedbackDialogClickListener implements DialogInterface.OnClickListener {
    public WeatherFeedbackDialogClickListener() {
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        WeatherFeedbackActivity.onDismissCancel(dialogInterface, i);
    }
}
