/*
 * Click listener that forwards its WeatherFeedbackActivity and the tapped view to
 * WeatherFeedbackActivity.onNavClick.
 */
package aplicacion;

import android.view.View;

public final class WeatherFeedbackSecondClickListener implements View.OnClickListener {
    public final WeatherFeedbackActivity feedbackActivity;

    public WeatherFeedbackSecondClickListener(WeatherFeedbackActivity feedbackActivity) {
        this.feedbackActivity = feedbackActivity;
    }

    @Override
    public final void onClick(View view) {
        WeatherFeedbackActivity.onNavClick(this.feedbackActivity, view);
    }
}
