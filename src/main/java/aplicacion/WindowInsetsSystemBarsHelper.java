package aplicacion;

import android.view.WindowInsets;

/**
 * Static wrapper that returns the WindowInsets.Type mask for the system bars.
 */
public abstract class WindowInsetsSystemBarsHelper {
    public static int systemBars() {
        return WindowInsets.Type.systemBars();
    }
}
