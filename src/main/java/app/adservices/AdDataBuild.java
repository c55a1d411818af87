/*
 * Finishes an AdData.Builder by calling build and returns the AdData it produces.
 */
package app.adservices;

import android.adservices.common.AdData;

public abstract class AdDataBuild {

    public static AdData build(AdData.Builder builder) {
        return builder.build();
    }
}
