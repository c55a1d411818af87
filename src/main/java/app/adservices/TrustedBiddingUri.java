/*
 * Sets the trusted bidding Uri on a TrustedBiddingData.Builder and returns the builder's result so
 * other setters, such as the keys, can chain before build.
 */
package app.adservices;

import android.adservices.customaudience.TrustedBiddingData;
import android.net.Uri;

public abstract class TrustedBiddingUri {

    public static TrustedBiddingData.Builder setTrustedBiddingUri(
            TrustedBiddingData.Builder builder,
            Uri uri
    ) {
        return builder.setTrustedBiddingUri(uri);
    }
}
