/*
 * Process-wide singleton that fetches the maps JSON with Volley and keeps the parsed MapDataSet in
 * memory. requestData always sends a new request and does not look at data first; getData gives
 * the last parsed copy. On success data is replaced before the listener hears true. Parse errors
 * and network errors both report false and leave the previous data in place.
 */
package mapas;

import android.content.Context;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;

import org.json.JSONException;
import org.json.JSONObject;

import requests.RequestTag;
import requests.VolleyManager;

/**
 * Datos de los mapas (fotogramas de cada tipo y leyendas), pedidos una vez y guardados mientras
 * viva el proceso.
 */
public class MapDataRepository {

    private static MapDataRepository instance;

    private final Context context;
    private MapDataSet data;

    private MapDataRepository(Context context) {
        // Keeps the application context, so the singleton holds no activity.
        this.context = context.getApplicationContext();
    }

    public static MapDataRepository getInstance(Context context) {
        if (instance == null) {
            instance = new MapDataRepository(context);
        }
        return instance;
    }

    /**
     * Dirección de la API de mapas. The system property "datoskit.baseUrl" (a run or test) points
     * it at the stand-in server.
     */
    static String getBaseUrl() {
        // Read on every call, so a property set before a request takes effect for that request.
        return System.getProperty("datoskit.baseUrl", "https://services.weatherapp.example/app/");
    }

    /**
     * Los datos ya recibidos, o null si aún no han llegado.
     */
    public MapDataSet getData() {
        return data;
    }

    /**
     * Pide los datos; el listener sabe si han llegado con onMapDataReady.
     */
    public void requestData(final MapDataListener listener) {
        // The path is appended directly, so the base URL must end with a slash.
        String url = getBaseUrl() + "maps/v1/data";
        JsonObjectRequest request = new JsonObjectRequest(Request.Method.GET, url, null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        try {
                            // data changes only when parsing completes; a JSONException thrown by
                            // the constructor leaves the old value.
                            data = new MapDataSet(response);
                            listener.onMapDataReady(true);
                        } catch (JSONException e) {
                            // A malformed body is reported in the same way as a network failure.
                            listener.onMapDataReady(false);
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        listener.onMapDataReady(false);
                    }
                });
        // Queued under RequestTag.MAPAS with the other map requests.
        VolleyManager.getInstance(context).add(request, RequestTag.MAPAS);
    }
}
