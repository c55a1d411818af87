/*
 * Obtains the platform CustomAudienceManager for a Context, which JoinCustomAudienceCall then uses
 * to submit join requests.
 */
package app.adservices;

import android.adservices.customaudience.CustomAudienceManager;
import android.content.Context;

public abstract class CustomAudienceManagerAccess {

    public static CustomAudienceManager get(Context context) {
        return CustomAudienceManager.get(context);
    }
}
