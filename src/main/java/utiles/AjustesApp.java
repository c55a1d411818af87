/*
 * Process-wide settings object built once from the application context. Shared settings are read
 * through PreferenciasStore, and each unit conversion builds a new UnitsFormatter. The settings
 * only these screens keep live in the private "ajustes" SharedPreferences file, which
 * NotificationSettings reads and writes through load and save.
 */
package utiles;

import android.content.Context;
import android.content.SharedPreferences;

import config.PreferenciasStore;
import config.UnitsFormatter;
import notificaciones.NotificationSettings;

/**
 * Ajustes de la aplicación tal como los leen las pantallas antiguas: los que tiene el
 * PreferenciasStore se leen allí y las unidades se convierten con UnitsFormatter; los que solo
 * usan estas pantallas (proveedores online, condiciones de aviso) se guardan en "ajustes".
 */
public class AjustesApp {
    private static AjustesApp instance;
    private final Context context;
    private final PreferenciasStore store;
    private final SharedPreferences ajustes;

    private AjustesApp(Context context) {
        // The application context keeps the singleton from holding an activity alive.
        this.context = context.getApplicationContext();
        this.store = PreferenciasStore.getInstance(this.context);
        this.ajustes = this.context.getSharedPreferences("ajustes", Context.MODE_PRIVATE);
    }

    /**
     * synchronized so two threads cannot both build an instance.
     */
    public static synchronized AjustesApp getInstance(Context context) {
        if (instance == null) instance = new AjustesApp(context);
        return instance;
    }

    public boolean getAlertsSetting() { return store.isNotificacionAlertas(); }

    /**
     * Defaults to true when the key was never written.
     */
    public boolean useOnlineProviders() { return ajustes.getBoolean("proveedores_online", true); }

    public int getTemperatureUnit() { return store.getUnidadTemperatura(); }

    public int getRainUnit() { return store.getUnidadPrecipitacion(); }

    public int getSpeedUnit() { return store.getUnidadViento(); }

    public int convertTemperature(double temperature) { return new UnitsFormatter(context).convertTemperature(temperature); }

    public double convertSpeed(double speed) { return new UnitsFormatter(context).convertWindSpeed(speed); }

    public double convertRain(double rain) { return new UnitsFormatter(context).convertPrecipitation(rain); }

    public String getLanguage() { return store.getLanguage(); }

    /** Perfil del usuario: el país de su perfil. */
    public String getPerfil() { return String.valueOf(store.getIdPaisPerfil()); }

    /**
     * A new object each call; its getUrl reads the base URL property again every time.
     */
    public FeedbackUrls getFeedbackUrls() { return new FeedbackUrls(); }

    /**
     * Each call reads the file again and returns a new object, and edits to it are lost unless it
     * is passed to save.
     */
    public NotificationSettings getNotificationSettings() { return NotificationSettings.load(ajustes); }

    public void save(NotificationSettings notificationSettings) { notificationSettings.save(ajustes); }
}
