/*
 * Opens the app's private "tiempo.com" preferences file and shares one lazily created instance
 * through getInstance.
 */
package config;

import android.content.Context;
import android.content.SharedPreferences;

public class AppPreferences {

    private static AppPreferences instance;

    private SharedPreferences prefs;

    private boolean initialized = false;

    public AppPreferences(Context context) {

        // Uses the same file name as PreferenceEditor, so both see the same stored keys.
        prefs = context.getSharedPreferences("tiempo.com", Context.MODE_PRIVATE);
    }
    /**
     * The first call fixes the instance; later calls ignore their context argument.
     */
    public static AppPreferences getInstance(Context context){
        if(instance == null)
            instance = new AppPreferences(context);
        return instance;
    }
}
