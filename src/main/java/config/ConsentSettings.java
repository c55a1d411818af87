/*
 * Builds the list of consent key names and the consent flag from the EventConfig singleton at
 * construction. A non-empty configured string is parsed as a JSON array; otherwise four built-in
 * keys are used.
 */
package config;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;

import eventos.EventConfig;

public final class ConsentSettings {
    private final ArrayList consentKeys = new ArrayList();
    private boolean consentEnabled;

    public ConsentSettings() throws JSONException {
        this.consentEnabled = true;
        EventConfig config = EventConfig.Companion.getInstance();
        String viaCmp = config.getViaCmp();
        // Example: '["a", 1, "b"]' yields keys "a" and "b"; malformed JSON throws JSONException
        // out of the constructor.
        if (viaCmp.length() > 0) {
            JSONArray jsonArray = new JSONArray(viaCmp);
            int length = jsonArray.length();

            for(int i = 0; i < length; ++i) {
                Object object = jsonArray.get(i);
                // Non-string elements such as numbers or nested arrays are silently skipped.
                if (object instanceof String) {
                    this.consentKeys.add(object);
                }
            }
        } else {
            this.consentKeys.add("euconsent-v2");
            this.consentKeys.add("obvavia_gdpr");
            this.consentKeys.add("addtl_consent");
            this.consentKeys.add("mr-user-premium");
        }

        // Overwrites the initial true with the configured flag, so the earlier assignment never
        // survives construction.
        this.consentEnabled = config.isWayCmp();
    }

    /**
     * Returns the live list, so changes made by callers show up in later reads.
     */
    public final ArrayList getConsentKeys() {
        return this.consentKeys;
    }

    public final boolean getConsentEnabled() {
        return this.consentEnabled;
    }
}
