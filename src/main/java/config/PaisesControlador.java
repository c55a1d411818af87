/*
 * Parses the country asset once per process into a LinkedHashMap keyed by id in file order,
 * pairing each list entry with its object under "dominios", then answers lookups by id or by ISO
 * code. getPaisActual tries the stored profile id, then the locale's country code, then the
 * porDefecto id. Only updateCountry and checkCountry write the id, through PreferenciasStore,
 * whose unit getters call back into getPaisActual for their defaults.
 */
package config;

import android.content.Context;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.Locale;

/**
 * Países que sirve la aplicación, leídos de assets/paises.json, y el país actual, que se guarda
 * en las preferencias. Sin país guardado vale el de la configuración regional, o el por defecto.
 */
public class PaisesControlador {

    /** Unidades tal como las nombra paises.json; value es el índice que usan las preferencias. */
    public enum Temperatura {
        c(0), f(1), k(2);
        public final int value;
        Temperatura(int value) { this.value = value; }
    }

    public enum Viento {
        h(0), m(1), i(2), n(3), b(4);
        public final int value;
        Viento(int value) { this.value = value; }
    }

    public enum Precipitacion {
        m(0), i(1), l(2);
        public final int value;
        Precipitacion(int value) { this.value = value; }
    }

    public enum AlturaDistancia {
        m(0), f(1);
        public final int value;
        AlturaDistancia(int value) { this.value = value; }
    }

    public enum Presion {
        m(0), t(1), i(2), k(3);
        public final int value;
        Presion(int value) { this.value = value; }
    }

    private static PaisesControlador instance;

    private final PreferenciasStore preferencias;
    private final LinkedHashMap<Integer, CountryConfig> paises = new LinkedHashMap<>();
    /**
     * Id read from porDefecto; if it is not itself a key in paises, the last fallback of
     * getPaisActual returns null.
     */
    private final int porDefecto;

    private PaisesControlador(Context context) {
        preferencias = PreferenciasStore.getInstance(context);
        try (InputStream in = context.getAssets().open("paises.json")) {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];
            for (int n; (n = in.read(buffer)) > 0; ) out.write(buffer, 0, n);
            JSONObject json = new JSONObject(out.toString("UTF-8"));
            JSONArray lista = json.getJSONArray("paises");
            JSONObject dominios = json.getJSONObject("dominios");
            for (int i = 0; i < lista.length(); i++) {
                JSONObject pais = lista.getJSONObject(i);
                int id = pais.getInt("id");
                // dominios needs a key equal to the id written as a string, such as "1" for id 1;
                // otherwise getJSONObject throws and no controller is built.
                CountryConfig config = new CountryConfig(id, pais, dominios.getJSONObject(String.valueOf(id)));
                config.setName(config.getCountryName());
                // A repeated id replaces the earlier config but keeps the first position, because
                // LinkedHashMap keeps insertion order when a key is put again.
                paises.put(id, config);
            }
            porDefecto = json.getInt("porDefecto");
        } catch (IOException | JSONException e) {
            // Both failures are rethrown unchecked, so getInstance throws instead of storing a
            // partly filled controller, and every later call tries the load again.
            throw new IllegalStateException("paises.json", e);
        }
    }

    public static synchronized PaisesControlador getInstance(Context context) {
        if (instance == null) instance = new PaisesControlador(context.getApplicationContext());
        return instance;
    }

    public CountryConfig getPaisActual() {
        // Stored id 0, which is what the getter returns when nothing is saved, matches no key
        // unless paises.json uses 0, so the locale lookup runs.
        CountryConfig pais = paises.get(preferencias.getIdPaisPerfil());
        if (pais == null) pais = findCountry(Locale.getDefault().getCountry());
        return pais != null ? pais : paises.get(porDefecto);
    }

    /** Sin país guardado, guarda como actual el que se deduce ahora (configuración regional o por defecto). */
    public void checkCountry(Context context) {
        // Once an id is saved, it wins over any later change of locale; a served id that is
        // already stored is left as it is.
        if (findCountry(preferencias.getIdPaisPerfil()) == null) preferencias.setIdPaisPerfil(getPaisActual().getCountryId());
    }

    /** El país de ese id, o null si la aplicación no lo sirve. */
    public CountryConfig findCountry(int id) {
        return paises.get(id);
    }

    private CountryConfig findCountry(String codigoIso) {
        for (CountryConfig pais : paises.values()) if (pais.getIsoCode().equalsIgnoreCase(codigoIso)) return pais;
        return null;
    }

    /** Pasa a ser el país actual el de ese id, si la aplicación lo sirve. */
    public void updateCountry(int id) {
        // Unknown ids are dropped without notice, so the caller cannot tell whether the change
        // happened.
        if (paises.containsKey(id)) preferencias.setIdPaisPerfil(id);
    }

    public void selectUnitedKingdom(Context context) {
        CountryConfig pais = findCountry("gb");
        if (pais != null) updateCountry(pais.getCountryId());
    }

    /** Copia de la lista, para que quien la ordene no cambie el orden de este controlador. */
    public ArrayList<CountryConfig> getPaises(Context context) {
        return new ArrayList<>(paises.values());
    }
}
