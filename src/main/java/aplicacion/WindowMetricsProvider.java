/*
 * Static helper that asks a WindowManager for its current WindowMetrics; getCurrentWindowMetrics
 * exists only from API level 30.
 */
package aplicacion;

import android.view.WindowManager;
import android.view.WindowMetrics;

public abstract class WindowMetricsProvider {

    public static WindowMetrics currentMetrics(WindowManager windowManager) {
        return windowManager.getCurrentWindowMetrics();
    }
}
