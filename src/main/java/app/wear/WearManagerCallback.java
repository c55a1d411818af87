/*
 * Callback that receives an Android Context and a string value.
 */
package app.wear;

import android.content.Context;

public interface WearManagerCallback {
    void funcionWearManager(Context context, String value);
}
