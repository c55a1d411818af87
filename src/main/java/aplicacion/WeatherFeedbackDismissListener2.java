package aplicacion;

import android.content.DialogInterface;

/**
 * Stateless dismiss listener that passes the dismissed dialog to
 * WeatherFeedbackActivity.onNoopCancel.
 */
public final class WeatherFeedbackDismissListener2 implements DialogInterface.OnDismissListener {
    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        WeatherFeedbackActivity.onNoopCancel(dialogInterface);
    }
}
