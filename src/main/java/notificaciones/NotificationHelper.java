/*
 * Single static entry point: callers pass the new alert setting, and it either schedules the
 * periodic check or cancels the work.
 */
package notificaciones;

import android.content.Context;

import androidx.work.WorkManager;

/**
 * Pone al día los avisos según el ajuste de alertas: activos, se programa la comprobación
 * periódica (NotificationScheduler); desactivados, se cancela.
 */
public class NotificationHelper {

    public static void updateAlerts(Context context, boolean alertsEnabled) {
        if (alertsEnabled) {
            NotificationScheduler.INSTANCE.schedule(context, false);
        } else {
            // cancelUniqueWork removes only work enqueued under exactly this name.
            WorkManager.getInstance(context).cancelUniqueWork("ForecastAlertsWork");
        }
    }
}
