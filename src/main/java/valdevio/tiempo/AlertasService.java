/*
 * Handles a broadcast: wraps the context with LocaleContextUtil, runs an AlertChecker check, then
 * refreshes alert notifications from the stored alerts setting, in that order.
 */
package valdevio.tiempo;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import utiles.LocaleContextUtil;

public class AlertasService extends BroadcastReceiver {
    Context mcontext;

    @Override
    public void onReceive(Context context, Intent intent) {
        mcontext= LocaleContextUtil.wrapContext(context);

        new AlertChecker(mcontext).check();

        utiles.AjustesApp ajustes= utiles.AjustesApp.getInstance(mcontext);
        notificaciones.NotificationHelper.updateAlerts(mcontext,ajustes.getAlertsSetting());

    }
}
