/*
 * Completes a CustomAudience.Builder by calling build and returns the finished CustomAudience.
 */
package app.adservices;

import android.adservices.customaudience.CustomAudience;

public abstract class CustomAudienceBuild {

    public static CustomAudience build(CustomAudience.Builder builder) {
        return builder.build();
    }
}
