package aplicacion;

import android.content.DialogInterface;

/**
 * Stateless cancel listener that passes the cancelled dialog to
 * WeatherFeedbackActivity.onCancelClick.
 */
public final class WeatherFeedbackCancelListener implements DialogInterface.OnCancelListener {
    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        WeatherFeedbackActivity.onCancelClick(dialogInterface);
    }
}
