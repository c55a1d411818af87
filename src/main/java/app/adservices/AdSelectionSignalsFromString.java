/*
 * Turns a string into AdSelectionSignals through the platform's static fromString factory and
 * returns the result unchanged.
 */
package app.adservices;

import android.adservices.common.AdSelectionSignals;

public abstract class AdSelectionSignalsFromString {

    public static AdSelectionSignals fromString(String signals) {
        return AdSelectionSignals.fromString(signals);
    }
}
