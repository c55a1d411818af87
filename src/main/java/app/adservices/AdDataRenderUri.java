/*
 * Sets the render Uri on an AdData.Builder and passes back the builder's return value so calls can
 * chain.
 */
package app.adservices;

import android.adservices.common.AdData;
import android.net.Uri;

public abstract class AdDataRenderUri {

    public static AdData.Builder setRenderUri(AdData.Builder builder, Uri uri) {
        return builder.setRenderUri(uri);
    }
}
