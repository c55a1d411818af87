/*
 * Starts a live location request through LiveLocationRequester only when online providers are
 * allowed. The completion callback is empty, so the caller learns nothing of the outcome.
 */
package valdevio.tiempo;

import android.content.Context;

import app.location.LiveLocationRequester;

/**
 * Pide la posición actual para la localidad "sígueme" (LiveLocationRequester, que la busca y
 * actualiza la localidad).
 */
public class LiveLocationSender {
    private final Context context;

    public LiveLocationSender(Context context) {
        this.context = context;
    }

    /** Sin proveedores online no se pide: la posición solo la dan los servicios de ubicación de Google. */
    public void requestLocation(boolean onlineProviders) {
        if (onlineProviders) new LiveLocationRequester(context).requestLiveLocation(() -> { });
    }
}
