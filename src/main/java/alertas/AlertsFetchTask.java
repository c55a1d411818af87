/*
 * Builds one GET request for warning details, queues it on the shared Volley queue under the alert
 * tag, and turns the answer into a list for the callback. The constructor only stores its inputs.
 * Nothing goes to the network until execute, and each call of execute queues a new request. Both
 * outcomes, success and error, end in one onAlertsLoaded call, and the list handed over is never
 * null.
 */
package alertas;

import android.content.Context;
import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.obvavia.datoskit.warn.model.WarnDetailObject;

import java.util.ArrayList;

import requests.RequestTag;
import requests.VolleyManager;

/**
 * Pide el detalle de unas alertas por sus identificadores. path es "idioma/día/", por ejemplo
 * "es/0/".
 */
public class AlertsFetchTask {

    private final Context context;
    private final String path;
    private final ArrayList<Integer> alertIds;
    private final AlertsCallback callback;

    public AlertsFetchTask(Context context, String path, ArrayList<Integer> alertIds, AlertsCallback callback) {
        this.context = context;
        this.path = path;
        this.alertIds = alertIds;
        this.callback = callback;
    }

    public void execute() {
        // The system property "datoskit.baseUrl" (a run or test) points the request at the stand-in server.
        String url = System.getProperty("datoskit.baseUrl", "https://services.weatherapp.example/app/")
                + "warnings/v1/" + path + TextUtils.join(",", alertIds);
        StringRequest request = new StringRequest(url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                ArrayList<WarnDetailObject> alerts;
                try {
                    // A body that Gson cannot parse, or one that it reads as null, becomes an
                    // empty list below.
                    alerts = new Gson().fromJson(response,
                            new TypeToken<ArrayList<WarnDetailObject>>() {}.getType());
                } catch (JsonParseException e) {
                    alerts = null;
                }
                callback.onAlertsLoaded(alerts != null ? alerts : new ArrayList<WarnDetailObject>());
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                callback.onAlertsLoaded(new ArrayList<WarnDetailObject>());
            }
        });
        VolleyManager.getInstance(context).add(request, RequestTag.ALERT_REQUEST);
    }
}
