/*
 * Sets a metadata string on an AdData.Builder and returns what the builder's setter returns, so
 * calls can chain.
 */
package app.adservices;

import android.adservices.common.AdData;

public abstract class AdDataMetadata {

    public static AdData.Builder setMetadata(AdData.Builder builder, String metadata) {
        return builder.setMetadata(metadata);
    }
}
