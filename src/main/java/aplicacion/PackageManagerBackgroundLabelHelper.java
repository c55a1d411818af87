/*
 * Static wrapper that returns the system's localized label for the settings option that grants
 * background access.
 */
package aplicacion;

import android.content.pm.PackageManager;

public abstract class PackageManagerBackgroundLabelHelper {
    public static CharSequence getBackgroundPermissionLabel(PackageManager pm) {
        return pm.getBackgroundPermissionOptionLabel();
    }
}
