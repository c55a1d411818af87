/*
 * Puts a CustomAudience, such as one from CustomAudienceBuild, into a
 * JoinCustomAudienceRequest.Builder and returns the builder's result, ready for JoinRequestBuild
 * to finish.
 */
package app.adservices;

import android.adservices.customaudience.CustomAudience;
import android.adservices.customaudience.JoinCustomAudienceRequest;

public abstract class JoinRequestCustomAudience {

    public static JoinCustomAudienceRequest.Builder setCustomAudience(
            JoinCustomAudienceRequest.Builder builder,
            CustomAudience customAudience
    ) {
        return builder.setCustomAudience(customAudience);
    }
}
