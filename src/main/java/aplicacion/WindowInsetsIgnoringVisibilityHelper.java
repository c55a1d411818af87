/*
 * Static wrapper that returns the insets for the type mask i, counted even while those bars are
 * hidden.
 */
package aplicacion;

import android.graphics.Insets;
import android.view.WindowInsets;

public abstract class WindowInsetsIgnoringVisibilityHelper {
    public static Insets getInsetsIgnoringVisibility(WindowInsets windowInsets, int i) {
        return windowInsets.getInsetsIgnoringVisibility(i);
    }
}
