/*
 * Volley success listener that hands the parsed JSONObject response, together with the activity,
 * to WeatherFeedbackActivity.onFeedbackResponse.
 */
package aplicacion;

import com.android.volley.Response;

import org.json.JSONObject;

public final class WeatherFeedbackResponseListener implements Response.Listener<JSONObject> {
    public final WeatherFeedbackActivity feedbackActivity;

    public WeatherFeedbackResponseListener(WeatherFeedbackActivity feedbackActivity) {
        this.feedbackActivity = feedbackActivity;
    }

    @Override
    public final void onResponse(JSONObject obj) {
        WeatherFeedbackActivity.onFeedbackResponse(this.feedbackActivity, obj);
    }
}
