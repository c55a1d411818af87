/*
 * Volley error listener that passes the activity and the request's VolleyError to
 * WeatherFeedbackActivity.onSendError; by default Volley delivers this on the main thread.
 */
package aplicacion;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public final class WeatherFeedbackErrorListener implements Response.ErrorListener {
    public final WeatherFeedbackActivity feedbackActivity;

    public WeatherFeedbackErrorListener(WeatherFeedbackActivity feedbackActivity) {
        this.feedbackActivity = feedbackActivity;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        WeatherFeedbackActivity.onSendError(this.feedbackActivity, volleyError);
    }
}
