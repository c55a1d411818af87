package aplicacion;

import android.content.DialogInterface;

/**
 * Dialog cancel listener, despite being named a click listener. It keeps one
 * WeatherFeedbackActivity and passes it, with the cancelled dialog, to
 * WeatherFeedbackActivity.onFinishDialogCancel.
 */
public final class WeatherFeedbackCancelClickListener implements DialogInterface.OnCancelListener {
    public final WeatherFeedbackActivity activity;

    public WeatherFeedbackCancelClickListener(WeatherFeedbackActivity weatherFeedbackActivity) {
        activity = weatherFeedbackActivity;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        WeatherFeedbackActivity.onFinishDialogCancel(activity, dialogInterface);
    }
}
