/*
 * Sets the name on a CustomAudience.Builder and hands back the builder's return value so calls can
 * chain.
 */
package app.adservices;

import android.adservices.customaudience.CustomAudience;

public abstract class CustomAudienceName {

    public static CustomAudience.Builder setName(CustomAudience.Builder builder, String name) {
        return builder.setName(name);
    }
}
