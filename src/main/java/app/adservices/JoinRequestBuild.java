/*
 * Finishes a JoinCustomAudienceRequest.Builder with build, producing the request that
 * JoinCustomAudienceCall submits.
 */
package app.adservices;

import android.adservices.customaudience.JoinCustomAudienceRequest;

public abstract class JoinRequestBuild {

    public static JoinCustomAudienceRequest build(JoinCustomAudienceRequest.Builder builder) {
        return builder.build();
    }
}
