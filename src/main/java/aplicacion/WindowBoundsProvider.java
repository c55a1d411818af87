/*
 * Static helper returning the bounds Rect of a WindowMetrics, a type available from API level 30.
 */
package aplicacion;

import android.graphics.Rect;
import android.view.WindowMetrics;

public abstract class WindowBoundsProvider {

    public static Rect boundsOf(WindowMetrics metrics) {
        return metrics.getBounds();
    }
}
