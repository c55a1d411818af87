/*
 * Stand-in for com.android.vending.licensing.ILicensingService, the Google Play licensing service
 * (bound from the Play Store app, com.android.vending; not served by any registry).
 * Whatever binder the bind gives, the service here is the stand-in, and it answers every check
 * NOT_LICENSED.
 */
package com.android.vending.licensing;

import android.os.Bundle;
import android.os.IBinder;

public interface ILicensingService {

    /** Response codes of a check. */
    int LICENSED = 0;
    int NOT_LICENSED = 1;

    void checkLicenseV2(String packageName, ILicenseV2ResultListener listener, Bundle extraParams);

    final class Stub {

        private Stub() {
        }

        public static ILicensingService asInterface(IBinder binder) {
            // This ignores the binder and answers within checkLicenseV2 on the caller's thread.
            // The AIDL-generated asInterface instead returns a proxy that sends each call over the
            // binder.
            return (packageName, listener, extraParams) -> listener.verifyLicense(NOT_LICENSED, new Bundle());
        }
    }
}
