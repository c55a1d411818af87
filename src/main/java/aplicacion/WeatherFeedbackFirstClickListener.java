/*
 * Click listener that forwards its WeatherFeedbackActivity and the tapped view to
 * WeatherFeedbackActivity.onCloseClick.
 */
package aplicacion;

import android.view.View;

public final class WeatherFeedbackFirstClickListener implements View.OnClickListener {
    public final WeatherFeedbackActivity feedbackActivity;

    public WeatherFeedbackFirstClickListener(WeatherFeedbackActivity feedbackActivity) {
        this.feedbackActivity = feedbackActivity;
    }

    @Override
    public final void onClick(View view) {
        WeatherFeedbackActivity.onCloseClick(this.feedbackActivity, view);
    }
}
