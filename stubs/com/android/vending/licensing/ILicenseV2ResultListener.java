/*
 * Stand-in for com.android.vending.licensing.ILicenseV2ResultListener, the callback interface of
 * the Google Play licensing service (served by the Play Store app, not by any registry).
 * The checker implements it; the service answers through it.
 */
package com.android.vending.licensing;

import android.os.Bundle;

public interface ILicenseV2ResultListener {

    void verifyLicense(int responseCode, Bundle responseData);
}
