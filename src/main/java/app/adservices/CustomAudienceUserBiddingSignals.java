/*
 * Attaches user bidding signals, as AdSelectionSignals such as those made by
 * AdSelectionSignalsFromString, to a CustomAudience.Builder and returns the builder's result so
 * calls can chain.
 */
package app.adservices;

import android.adservices.common.AdSelectionSignals;
import android.adservices.customaudience.CustomAudience;

public abstract class CustomAudienceUserBiddingSignals {

    public static CustomAudience.Builder setUserBiddingSignals(
            CustomAudience.Builder builder,
            AdSelectionSignals signals
    ) {
        return builder.setUserBiddingSignals(signals);
    }
}
