/*
 * Callback for recording an impression event with a suitability flag.
 */
package config;

import android.content.Context;

public interface ImpressionListener {

    void impressionGFK(Context context, boolean isSuitable, String eventName);
}
