/*
 * Turns a string into an AdTechIdentifier through the platform's static fromString factory.
 */
package app.adservices;

import android.adservices.common.AdTechIdentifier;

public abstract class AdTechIdentifierFromString {

    public static AdTechIdentifier fromString(String id) {
        return AdTechIdentifier.fromString(id);
    }
}
