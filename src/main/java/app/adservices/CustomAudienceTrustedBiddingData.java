/*
 * Attaches TrustedBiddingData, such as data finished by TrustedBiddingBuild, to a
 * CustomAudience.Builder and returns the builder's result so more setters can chain before
 * CustomAudienceBuild.
 */
package app.adservices;

import android.adservices.customaudience.CustomAudience;
import android.adservices.customaudience.TrustedBiddingData;

public abstract class CustomAudienceTrustedBiddingData {

    public static CustomAudience.Builder setTrustedBiddingData(
            CustomAudience.Builder builder,
            TrustedBiddingData data
    ) {
        return builder.setTrustedBiddingData(data);
    }
}
