/*
 * Stateless dismiss listener that passes the closed dialog to the static
 * WeatherFeedbackActivity.onDialogDismiss.
 */
package aplicacion;

import android.content.DialogInterface;

public final class WeatherFeedbackDismissListener implements DialogInterface.OnDismissListener {
    public WeatherFeedbackDismissListener() {
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        WeatherFeedbackActivity.onDialogDismiss(dialogInterface);
    }
}
