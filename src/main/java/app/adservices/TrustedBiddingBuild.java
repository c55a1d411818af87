/*
 * Completes a TrustedBiddingData.Builder with build, giving the data that
 * CustomAudienceTrustedBiddingData attaches.
 */
package app.adservices;

import android.adservices.customaudience.TrustedBiddingData;

public abstract class TrustedBiddingBuild {

    public static TrustedBiddingData build(TrustedBiddingData.Builder builder) {
        return builder.build();
    }
}
