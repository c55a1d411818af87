/*
 * On each broadcast, reads whether online location providers are enabled in the app settings and
 * asks a LiveLocationSender to request a location with that choice.
 */
package valdevio.tiempo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import utiles.AjustesApp;

public class UbicacionLiveService extends BroadcastReceiver {
    @Override
    public void onReceive(final Context context, Intent intent) {
        AjustesApp preferences= AjustesApp.getInstance(context);

        //utilizar proveedores de localización online
        final boolean onlineProviders = preferences.useOnlineProviders();

        new LiveLocationSender(context).requestLocation(onlineProviders);
   }

}
