/*
 * Sets the buyer AdTechIdentifier, such as one made by AdTechIdentifierFromString, on a
 * CustomAudience.Builder and passes back the builder's return value.
 */
package app.adservices;

import android.adservices.common.AdTechIdentifier;
import android.adservices.customaudience.CustomAudience;

public abstract class CustomAudienceBuyer {

    public static CustomAudience.Builder setBuyer(
            CustomAudience.Builder builder,
            AdTechIdentifier buyer
    ) {
        return builder.setBuyer(buyer);
    }
}
