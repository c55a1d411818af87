/*
 * Click listener that passes the activity, a captured IconPickerAdapter and the tapped view to
 * WeatherFeedbackActivity.onOptionClick.
 */
package aplicacion;

import android.view.View;

public final class WeatherFeedbackThirdClickListener implements View.OnClickListener {
    public final IconPickerAdapter dialogHolder;
    public final WeatherFeedbackActivity feedbackActivity;

    /**
     * The activity comes first and the adapter second, the reverse of the field order.
     */
    public WeatherFeedbackThirdClickListener(WeatherFeedbackActivity feedbackActivity, IconPickerAdapter dialogHolder) {
        this.feedbackActivity = feedbackActivity;
        this.dialogHolder = dialogHolder;
    }

    @Override
    public final void onClick(View view) {
        WeatherFeedbackActivity.onOptionClick(this.feedbackActivity, this.dialogHolder, view);
    }
}
