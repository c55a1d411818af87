package aplicacion;

import android.content.DialogInterface;

/**
 * Dialog button listener that keeps one WeatherFeedbackActivity and passes it, the dialog and the
 * pressed button or item value to WeatherFeedbackActivity.onFinishDialogButton.
 */
public final class WeatherFeedbackDialogClickListener2 implements DialogInterface.OnClickListener {
    public final WeatherFeedbackActivity activity;

    public WeatherFeedbackDialogClickListener2(WeatherFeedbackActivity weatherFeedbackActivity) {
        activity = weatherFeedbackActivity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int position) {
        WeatherFeedbackActivity.onFinishDialogButton(activity, dialogInterface, position);
    }
}
