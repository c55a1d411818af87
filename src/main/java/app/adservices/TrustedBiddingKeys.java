/*
 * Sets the trusted bidding keys on a TrustedBiddingData.Builder; the list is a raw List, so its
 * element type is not checked at compile time.
 */
package app.adservices;

import android.adservices.customaudience.TrustedBiddingData;

import java.util.List;

public abstract class TrustedBiddingKeys {

    public static TrustedBiddingData.Builder setTrustedBiddingKeys(
            TrustedBiddingData.Builder builder,
            List keys
    ) {
        return builder.setTrustedBiddingKeys(keys);
    }
}
