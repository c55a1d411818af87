/*
 * Sets the daily update Uri on a CustomAudience.Builder and returns the builder's result so
 * further setters can chain.
 */
package app.adservices;

import android.adservices.customaudience.CustomAudience;
import android.net.Uri;

public abstract class CustomAudienceDailyUpdateUri {

    public static CustomAudience.Builder setDailyUpdateUri(CustomAudience.Builder builder, Uri uri) {
        return builder.setDailyUpdateUri(uri);
    }
}
