/*
 * Web screen that builds a FAQ address from a fixed base, the stored language and device data,
 * stores it in the launching intent as "url", and logs a screen view on each resume.
 */
package aplicacion;

import android.os.Build;
import android.os.Bundle;

import config.PreferenciasStore;

import eventos.AnalyticsTracker;

import org.json.JSONException;

public final class NotificationFaqActivity extends WebActivity {
    private final String baseUrl;

    public NotificationFaqActivity() throws JSONException {
        super();
        StringBuilder sb = new StringBuilder();
        sb.append("https://www.forecast-portal.example/peticiones/faq_widget.php?lang=");
        this.baseUrl = sb.toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        String language = PreferenciasStore.getInstance(this).getLanguage();
        int i = Build.VERSION.SDK_INT;
        String str = Build.MANUFACTURER;
        String str2 = Build.MODEL;
        // With language "es" and SDK_INT 33, the address ends in
        // lang=es&plat=and&os=33&brand=<manufacturer>&code=<model>.
        String string = this.baseUrl + language + "&plat=and&os=" + i + "&brand=" + str + "&code=" + str2;
        getIntent().putExtra("url", string);
        // The extra is written before super.onCreate, so the intent already carries it during the
        // superclass setup.
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onResume() {
        super.onResume();
        AnalyticsTracker tracker = AnalyticsTracker.Companion.getInstance(this);
        int i = 2 | 0;
        tracker.trackScreenView("settings_settings", "problems");
    }
}
