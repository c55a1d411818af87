package aplicacion;

import android.view.WindowInsets;
import android.view.WindowMetrics;

/**
 * Static wrapper that returns the insets carried by a WindowMetrics, such as the current window's
 * metrics.
 */
public abstract class WindowMetricsInsetsHelper {
    public static WindowInsets getWindowInsets(WindowMetrics windowMetrics) {
        return windowMetrics.getWindowInsets();
    }
}
