/*
 * Wraps a Preferences DataStore in blocking typed getters and setters: most accessors map to one
 * named key, reads return the given default when the key is absent, and writes run through
 * runBlocking until the save call returns. The DataStore comes from getGetMeteoDataStore and is
 * published in the static dataStore field for the package's top-level helpers, so a
 * PreferenciasStore must be built before those helpers run. Unit getters fall back to the current
 * country from PaisesControlador, which itself reads the profile country id from here, and
 * localities are stored as MeteoID uids.
 */
package config;

import android.content.Context;

import androidx.datastore.core.DataStore;
import androidx.datastore.preferences.core.Preferences;
import androidx.datastore.preferences.core.PreferencesKeys;

import com.google.gson.Gson;

import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

import kotlin.Pair;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.CoroutineScope;
import kotlinx.coroutines.flow.FlowKt;
import localidad.MeteoID;

/**
 * Ajustes de la aplicación. Cada lectura consulta el DataStore "preferences_app" (que migra el
 * antiguo fichero "tiempo.com") y cada escritura espera a quedar guardada, así que dos instancias
 * ven siempre los mismos valores.
 */
public class PreferenciasStore {

    /**
     * Shared by the top-level get/save helpers of this package; set by the first getInstance.
     */
    public static DataStore<Preferences> dataStore;

    /**
     * Created by the first getInstance(Context) call and kept for the process; the public
     * constructor does not assign it.
     */
    private static PreferenciasStore instance;

    /**
     * Always the application context taken in the constructor; pais() passes it on to
     * PaisesControlador.getInstance.
     */
    private final Context context;

    public PreferenciasStore(Context context) {
        this.context = context.getApplicationContext();
        // Reassigned on every construction, so a direct new PreferenciasStore also replaces the
        // shared static field.
        dataStore = MeteoPreferencesKtKt.getGetMeteoDataStore(this.context);
    }

    public static synchronized PreferenciasStore getInstance(Context context) {
        // Synchronized so that concurrent first calls build only one instance; later calls ignore
        // their context argument.
        if (instance == null) instance = new PreferenciasStore(context);
        return instance;
    }

    /** La instancia ya creada, o null mientras no se haya creado ninguna. */
    public static PreferenciasStore getInstance() {
        return instance;
    }

    // --- lectura y escritura síncronas sobre el DataStore ---

    private static <T> T blocking(Function2<CoroutineScope, Continuation<? super T>, Object> block) {
        try {
            // runBlocking on an empty context runs the suspend block on the calling thread and
            // returns its result, so every accessor that uses this waits for the DataStore call to
            // finish, even on the main thread.
            return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, block);
        } catch (InterruptedException e) {
            // runBlocking declares InterruptedException to Java callers; it is rethrown unchecked
            // so the accessors keep plain signatures.
            throw new IllegalStateException(e);
        }
    }

    private String getString(String key, String def) {
        // Read through a helper that takes no continuation, unlike getInt, getBoolean and
        // getDouble, which run their suspend fetch inside blocking.
        String value = GetFromDataStoreSincStringKt.getFromDataStoreSincString(PreferencesKeys.stringKey(key));
        // Only an absent key comes back null and gives def; a stored empty string is returned as
        // it is, which getLanguage and isIdiomaAutomatico rely on.
        return value != null ? value : def;
    }

    private long getLong(String key, long def) {
        // Same rule as getString: a null from the helper, meaning no stored value, gives def, and
        // the Long is unboxed only in the non-null branch.
        Long value = GetFromDataStoreSincLongKt.getFromDataStoreSincLong(PreferencesKeys.longKey(key));
        return value != null ? value : def;
    }

    private int getInt(String key, int def) {
        // The Function2 lambda lets Java hand the suspend fetch to runBlocking, passing cont
        // through as the helper's last argument.
        Integer value = blocking((scope, cont) -> PreferenciasStoreSincIntFetchKt.getFromDataStoreSincInt(PreferencesKeys.intKey(key), cont));
        return value != null ? value : def;
    }

    private boolean getBoolean(String key, boolean def) {
        Boolean value = blocking((scope, cont) -> PreferenciasStoreSincBooleanFetchKt.getFromDataStoreSincBoolean(PreferencesKeys.booleanKey(key), cont));
        return value != null ? value : def;
    }

    private double getDouble(String key, double def) {
        Double value = blocking((scope, cont) -> PreferenciasStoreSincDoubleFetchKt.getFromDataStoreSincDouble(PreferencesKeys.doubleKey(key), cont));
        return value != null ? value : def;
    }

    private void putString(String key, String value) {
        // Waits until the save helper's suspend call returns; its result is discarded.
        blocking((scope, cont) -> SaveToDataStoreStringKt.savetoDataStoreString(PreferencesKeys.stringKey(key), value, cont));
    }

    private void putLong(String key, long value) {
        blocking((scope, cont) -> SaveToDataStoreLongKt.savetoDataStoreLong(PreferencesKeys.longKey(key), value, cont));
    }

    private void putInt(String key, int value) {
        blocking((scope, cont) -> SaveToDataStoreIntKt.savetoDataStoreInt(PreferencesKeys.intKey(key), value, cont));
    }

    private void putBoolean(String key, boolean value) {
        blocking((scope, cont) -> SaveToDataStoreBooleanKt.savetoDataStoreBoolean(PreferencesKeys.booleanKey(key), value, cont));
    }

    private void putDouble(String key, double value) {
        blocking((scope, cont) -> SaveToDataStoreDoubleKt.savetoDataStoreDouble(PreferencesKeys.doubleKey(key), value, cont));
    }

    // Las localidades se guardan por su uid; "" se lee como la localidad por defecto de MeteoID.
    private MeteoID getMeteo(String key) { return new MeteoID(getString(key, "")); }
    /**
     * A null id is saved as the empty string, so getMeteo afterwards builds MeteoID("") exactly as
     * for a key that was never written.
     */
    private void putMeteo(String key, MeteoID id) { putString(key, id != null ? id.getUid() : ""); }

    /**
     * Lee un id de localidad de las claves antiguas (id propio y geoname) para pasarlo a MeteoID.
     */
    public MeteoID getMeteoID(String obvaviaKey, String geonameKey) {
        // The inner read of geonameKey always runs and serves only as the default, so a stored
        // obvaviaKey value wins; with obvaviaKey unset and geonameKey holding "x" the result is
        // MeteoID("x"), and with neither set it is MeteoID("").
        return new MeteoID(getString(obvaviaKey, getString(geonameKey, "")));
    }

    // --- idioma y país ---

    /** Idioma elegido ("es", "es_AR", "nb"...); en automático, el del sistema. */
    public String getLanguage() { String l = getString("idioma", ""); return l.isEmpty() ? Locale.getDefault().toString() : l; }
    /**
     * Storing "" brings back automatic mode: isIdiomaAutomatico becomes true and getLanguage
     * follows the system locale again.
     */
    public void setIdiomaId(String idioma) { putString("idioma", idioma); }
    /**
     * Keeps at most the first two characters: "es_AR" gives "es", "nb" stays "nb", and in
     * automatic mode a system locale of en_US gives "en".
     */
    public String getLanguageCode() { String l = getLanguage(); return l.length() > 2 ? l.substring(0, 2) : l; }
    /**
     * True both when the key was never written and when "" was stored, since the default is also
     * empty.
     */
    public boolean isIdiomaAutomatico() { return getString("idioma", "").isEmpty(); }
    /**
     * With nothing stored, this is the current system language on each call, so it follows changes
     * to the device locale.
     */
    public String getIdiomaSistema() { return getString("idiomaSistema", Locale.getDefault().getLanguage()); }
    /** Id del país actual (el que sigue PaisesControlador); 0 mientras no se haya elegido. */
    public int getIdPaisPerfil() { return getInt("idPais", 0); }
    /**
     * PaisesControlador.updateCountry and checkCountry check that the id is served before calling
     * this; the setter itself checks nothing.
     */
    public void setIdPaisPerfil(int id) { putInt("idPais", id); }
    /** Posición del anuncio en la página de la localidad (filas que caben antes de él). */
    public void setAdPosition(int posicion) { putInt("adPosition", posicion); }

    // --- unidades: sin valor guardado, las del país actual ---

    private CountryConfig pais() { return PaisesControlador.getInstance(context).getPaisActual(); }
    /**
     * Both arguments of getInt are evaluated first, so pais() and the PaisesControlador load run
     * even when a unit is stored; the stored index then wins over the country's.
     */
    public int getUnidadTemperatura() { return getInt("unidadTemperatura", pais().getTemperatureUnit()); }
    public int getUnidadViento() { return getInt("unidadViento", pais().getWindUnit()); }
    public int getUnidadPrecipitacion() { return getInt("unidadPrecipitacion", pais().getPrecipitationUnit()); }
    public int getUnidadPresion() { return getInt("unidadPresion", pais().getPressureUnit()); }
    /**
     * Shares the country's altitude unit as its default with getUnidadCotaNieve but keeps its own
     * key, so setting one never changes the other.
     */
    public int getUnidadDistancia() { return getInt("unidadDistancia", pais().getAltitudeUnit()); }
    /** Unidad de la cota de nieve y la visibilidad: 0 metros, 1 pies. */
    public int getUnidadCotaNieve() { return getInt("unidadCotaNieve", pais().getAltitudeUnit()); }
    public void setUnidadCotaNieveVisibilidad(int unidad) { putInt("unidadCotaNieve", unidad); }
    public void setUnidadTemperatura(int unidad) { putInt("unidadTemperatura", unidad); }
    public void setUnidadViento(int unidad) { putInt("unidadViento", unidad); }
    public void setUnidadPrecipitacion(int unidad) { putInt("unidadPrecipitacion", unidad); }
    public void setUnidadPresion(int unidad) { putInt("unidadPresion", unidad); }
    public void setUnidadDistancia(int unidad) { putInt("unidadDistancia", unidad); }

    // --- localidades ---

    public MeteoID getLocalidadActual() { return getMeteo("localidadActual"); }
    /**
     * Stores the uid of id, or "" for null, through putMeteo; the locality setters below follow
     * the same rule under their own keys.
     */
    public void setLocalidadActual(MeteoID id) { putMeteo("localidadActual", id); }
    public MeteoID getLocalidadPendiente() { return getMeteo("localidadPendiente"); }
    public void setLocalidadPendiente(MeteoID id) { putMeteo("localidadPendiente", id); }
    public MeteoID getLocalidadWidget() { return getMeteo("localidadWidget"); }
    public void setLocalidadWidget(MeteoID id) { putMeteo("localidadWidget", id); }
    public void setLocalidadNotificaciones(MeteoID id) { putMeteo("localidadNotificaciones", id); }
    public MeteoID getUltimoIdVisto() { return getMeteo("ultimoIdVisto"); }
    public void setUltimoIdVisto(MeteoID id) { putMeteo("ultimoIdVisto", id); }
    public MeteoID getTBarraMeteoId() { return getMeteo("tbarraMeteoId"); }
    public void setTBarraMeteoId(MeteoID id) { putMeteo("tbarraMeteoId", id); }
    public MeteoID getProxHorasExtraMeteoID() { return getMeteo("proxHorasExtraMeteoId"); }
    public void setProxHorasExtraMeteoID(MeteoID id) { putMeteo("proxHorasExtraMeteoId", id); }
    public MeteoID getAsistenteExtraMeteoID() { return getMeteo("asistenteExtraMeteoId"); }
    public void setAsistenteExtraMeteoID(MeteoID id) { putMeteo("asistenteExtraMeteoId", id); }
    public boolean isLocalidadesDesplegadas() { return getBoolean("localidadesDesplegadas", false); }
    public boolean isNombreLargo() { return getBoolean("nombreLargo", false); }
    /**
     * Defaults to true, so live mode counts as on until setLive(false) is stored.
     */
    public boolean isLive() { return getBoolean("live", true); }
    public void setLive(boolean live) { putBoolean("live", live); }
    public boolean getNotificarLive() { return getBoolean("notificarLive", true); }
    public int getFormatoNombre() { return getInt("formatoNombre", 0); }

    // --- geolocalización ---

    public boolean isGeocoder() { return getBoolean("geocoder", false); }
    /**
     * Defaults to true, so the geocoder is treated as available until setGeocoderAvailable(false)
     * is stored.
     */
    public boolean getGeocoderAvailable() { return getBoolean("geocoderAvailable", true); }
    public void setGeocoderAvailable(boolean available) { putBoolean("geocoderAvailable", available); }
    /**
     * Empty string until an address is stored.
     */
    public String getGeocoderAddress() { return getString("geocoderAddress", ""); }
    public void setGeocoderAddress(String address) { putString("geocoderAddress", address); }
    public void setGeocoderLatitude(double latitude) { putDouble("geocoderLatitude", latitude); }
    public void setGeocoderLongitude(double longitude) { putDouble("geocoderLongitude", longitude); }
    public boolean getResolutionCancelled() { return getBoolean("resolutionCancelled", false); }
    public void setResolutionCancelled(boolean cancelled) { putBoolean("resolutionCancelled", cancelled); }

    /** Cierto solo la primera vez que se pregunta por ese permiso. */
    public boolean isFirstForPermission(String permission) {
        // The key is "permiso_" followed by the permission string, for example
        // "permiso_android.permission.CAMERA"; a missing key reads as true.
        boolean first = getBoolean("permiso_" + permission, true);
        // Writing only when first is true avoids a DataStore write on every later call; the read
        // and the write are two separate blocking steps.
        if (first) putBoolean("permiso_" + permission, false);
        return first;
    }

    // --- visitas, aperturas y valoración ---

    public int getNumVisitas() { return getInt("visitas", 0); }
    /** Cuenta un acceso más a la aplicación. */
    public void registraAcceso() { putInt("visitas", getNumVisitas() + 1); }
    public int getAperturas() { return getInt("aperturas", 0); }
    /**
     * Overwrites the count with the given value; unlike registraAcceso, nothing is added.
     */
    public void setAperturas(int aperturas) { putInt("aperturas", aperturas); }
    public int getAperturasNotificacion() { return getInt("aperturasNotificacion", 0); }
    public void setAperturasNotificacion(int aperturas) { putInt("aperturasNotificacion", aperturas); }
    /**
     * Alias of getAperturasNotificacion: both read the aperturasNotificacion key, so no separate
     * notification-visit counter exists.
     */
    public int getNumVisitasNotificacion() { return getAperturasNotificacion(); }
    public int getVecesValoracion() { return getInt("vecesValoracion", 0); }
    public void setVecesValoracion(int veces) { putInt("vecesValoracion", veces); }
    /** Aperturas que faltan para ofrecer la valoración; -1 ya no se ofrece. */
    public int getContadorValoracionRestante() { return getInt("contadorValoracion", getDefaultRefreshInterval()); }
    /**
     * Any int is stored as given; until a value is stored, the getter returns
     * getDefaultRefreshInterval(), which is 15.
     */
    public void setContadorValoracionRestante(int contador) { putInt("contadorValoracion", contador); }
    /**
     * Constant 15, which also seeds the rating countdown in getContadorValoracionRestante.
     */
    public int getDefaultRefreshInterval() { return 15; }
    public String getValoracionJson() { return getString("valoracionJson", ""); }
    public void setValoracionJson(String json) { putString("valoracionJson", json); }
    /**
     * 0 until a feedback time is saved.
     */
    public long getFeedbackTime() { return getLong("feedbackTime", 0L); }
    public void setFeedbackTime(long time) { putLong("feedbackTime", time); }
    public int getFeedbackOption() { return getInt("feedbackOption", 0); }
    public void setFeedbackOption(int option) { putInt("feedbackOption", option); }
    public long getFechaConfianza() { return getLong("fechaConfianza", 0L); }
    public void setFechaConfianza(long fecha) { putLong("fechaConfianza", fecha); }
    public boolean isVisitaRegistrada() { return getBoolean("visitaRegistrada", false); }
    public boolean isBuscadorVisto() { return getBoolean("buscadorVisto", false); }
    public boolean getSaltarBuscador() { return getBoolean("saltarBuscador", false); }
    /** Lee de nuevo las preferencias del disco. */
    public void refresh() { blocking((scope, cont) -> FlowKt.first(dataStore.getData(), cont)); }

    public boolean isVisitaMapa2() { return getBoolean("visitaMapa2", false); }
    /**
     * Unlike isVisitaMapa2, this defaults to true until setVisitaMapa stores a value.
     */
    public boolean isVisitaMapa() { return getBoolean("visitaMapa", true); }
    public void setVisitaMapa(boolean visita) { putBoolean("visitaMapa", visita); }
    public boolean isVisitaAlertas() { return getBoolean("visitaAlertas", false); }
    public boolean getVisitaAsistente() { return getBoolean("visitaAsistente", false); }
    public void setVisitaAsistente(boolean visita) { putBoolean("visitaAsistente", visita); }
    public boolean isScrollIncentivo() { return getBoolean("scrollIncentivo", true); }
    public void setScrollIncentivo(boolean scroll) { putBoolean("scrollIncentivo", scroll); }
    /**
     * With nothing stored, it returns the current time on every call, so two reads can differ;
     * once a value is stored, the result is fixed.
     */
    public long getTimestamp() { return getLong("timestamp", System.currentTimeMillis()); }

    // --- suscripción y premium ---

    public boolean isPremium() { return getBoolean("premium", false); }
    /**
     * AndroidStore.init calls this with false whenever isPremium reads true.
     */
    public void setPremium(boolean premium) { putBoolean("premium", premium); }
    public String getUltimaSuscripcion() { return getString("ultimaSuscripcion", ""); }
    public long getFechaSuscripcion() { return getLong("fechaSuscripcion", 0L); }
    public int getNumVisitasSuscrito() { return getInt("numVisitasSuscrito", 0); }
    public boolean isHaSidoPremium() { return getBoolean("haSidoPremium", false); }
    public boolean isCambioPremium() { return getBoolean("cambioPremium", false); }
    public void setCambioPremium(boolean cambio) { putBoolean("cambioPremium", cambio); }
    public boolean getVisitadoPremium() { return getBoolean("visitadoPremium", false); }
    public void setVisitadoPremium(boolean visitado) { putBoolean("visitadoPremium", visitado); }
    public long getPremiumLastSuggest() { return getLong("premiumLastSuggest", 0L); }
    public boolean getPropensoPremium() { return getBoolean("propensoPremium", false); }
    public void setPropensoPremium(boolean propenso) { putBoolean("propensoPremium", propenso); }
    public boolean isLicenciaEnviada() { return getBoolean("licenciaEnviada", false); }
    public void setLicenciaEnviada(boolean enviada) { putBoolean("licenciaEnviada", enviada); }

    // --- notificaciones y avisos ---

    public boolean isNotificationsEnabled() { return getBoolean("notificacionesActivas", false); }
    /**
     * Writes notificacionesActivas, the key that isNotificationsEnabled reads, although the getter
     * and setter names differ.
     */
    public void setNotificacionesActivas(boolean activas) { putBoolean("notificacionesActivas", activas); }
    public boolean isNotificacionAlertas() { return getBoolean("avisosActivos", false); }
    /**
     * Writes avisosActivos, the key that isNotificacionAlertas reads.
     */
    public void setAvisosActivos(boolean activos) { putBoolean("avisosActivos", activos); }
    public void setNotificacionTiempo(boolean activa) { putBoolean("notificacionTiempo", activa); }
    public boolean isTbarraActivo() { return getBoolean("tbarraActivo", false); }
    /**
     * Alias of isTbarraActivo, reading the same tbarraActivo key.
     */
    public boolean hasTbarraActivo() { return isTbarraActivo(); }
    public void setTBarraActivo(boolean activo) { putBoolean("tbarraActivo", activo); }
    /**
     * Delegates to setTBarraActivo, so it sets the same flag that isTbarraActivo and
     * hasTbarraActivo read.
     */
    public void setNotificacionBarra(boolean activa) { setTBarraActivo(activa); }
    public boolean isPreferenciasActive() { return getBoolean("preferenciasActive", true); }
    public boolean isAvisoAsistente() { return getBoolean("avisoAsistente", true); }
    public boolean isAvisoProximasHoras() { return getBoolean("avisoProximasHoras", true); }
    /**
     * Writes avisoProximasHoras, the flag that isAvisoProximasHoras reads, with a default of true.
     */
    public void setProxHorasVisible(boolean visible) { putBoolean("avisoProximasHoras", visible); }
    public boolean isSonidoNotif() { return getBoolean("sonidoNotif", true); }
    public boolean isVibracionNotif() { return getBoolean("vibracionNotif", true); }
    public void setAvisoAsistente(boolean activo) { putBoolean("avisoAsistente", activo); }
    /**
     * Stores the interval in milliseconds as an int; getTiempoActualizacion reads it back, with a
     * default of 3600000.
     */
    public void setTiempoActualizacion(int milisegundos) { putInt("tiempoActualizacion", milisegundos); }
    public boolean hasNotificationPermiso() { return getBoolean("notificationPermiso", false); }
    public void setNotificationPermiso(boolean pedido) { putBoolean("notificationPermiso", pedido); }
    public boolean hasNotificationLocalizacion() { return getBoolean("notificationLocalizacion", false); }
    public void setNotificationLocalizacionBackground(boolean pedido) { putBoolean("notificationLocalizacion", pedido); }
    public long getLastNotificationDate() { return getLong("lastNotificationDate", 0L); }
    public void setLastNotificationDate(long fecha) { putLong("lastNotificationDate", fecha); }
    public long getAlertLastUpdate() { return getLong("alertLastUpdate", 0L); }
    public void setAlertLastUpdate(long time) { putLong("alertLastUpdate", time); }
    public int getAlertLastDay() { return getInt("alertLastDay", -1); }
    public void setAlertLastDay(int day) { putInt("alertLastDay", day); }
    /**
     * 3600000 ms is one hour; an int key cannot hold intervals beyond Integer.MAX_VALUE ms, about
     * 24.8 days.
     */
    public int getTiempoActualizacion() { return getInt("tiempoActualizacion", 3600000); }
    /**
     * Each discard counter pairs with a dateLastDiscard timestamp that has the same suffix; both
     * default to 0.
     */
    public int getCountDiscardAlerta() { return getInt("countDiscardAlerta", 0); }
    public void setCountDiscardAlerta(int count) { putInt("countDiscardAlerta", count); }
    public int getCountDiscardAsistente() { return getInt("countDiscardAsistente", 0); }
    public void setCountDiscardAsistente(int count) { putInt("countDiscardAsistente", count); }
    public int getCountDiscardProxHor() { return getInt("countDiscardProxHor", 0); }
    public void setCountDiscardProxHor(int count) { putInt("countDiscardProxHor", count); }
    public long getDateLastDiscardAlerta() { return getLong("dateLastDiscardAlerta", 0L); }
    public void setDateLastDiscardAlerta(long date) { putLong("dateLastDiscardAlerta", date); }
    public long getDateLastDiscardAsistente() { return getLong("dateLastDiscardAsistente", 0L); }
    public void setDateLastDiscardAsistente(long date) { putLong("dateLastDiscardAsistente", date); }
    public long getDateLastDiscardProxHor() { return getLong("dateLastDiscardProxHor", 0L); }
    public void setDateLastDiscardProxHor(long date) { putLong("dateLastDiscardProxHor", date); }

    // --- estado entre pantallas y versiones ---

    public boolean isCambioTema() { return getBoolean("cambioTema", false); }
    public void setCambioTema(boolean cambio) { putBoolean("cambioTema", cambio); }
    public boolean isCambioUnidades() { return getBoolean("cambioUnidades", false); }
    public void setCambioUnidades(boolean cambio) { putBoolean("cambioUnidades", cambio); }
    public boolean isRecrear() { return getBoolean("recrear", false); }
    public void setRecrear(boolean recrear) { putBoolean("recrear", recrear); }
    public boolean isForzarVertical() { return getBoolean("forzarVertical", false); }
    public void setForzarVertical(boolean forzar) { putBoolean("forzarVertical", forzar); }
    public boolean isRemoteIniciado() { return getBoolean("remoteIniciado", false); }
    public void setRemoteIniciado(boolean iniciado) { putBoolean("remoteIniciado", iniciado); }
    public boolean getUpdateScreen() { return getBoolean("updateScreen", false); }
    public void setUpdateScreen(boolean update) { putBoolean("updateScreen", update); }
    public boolean isPostUpdate() { return getBoolean("postUpdate", false); }
    public void setPostUpdate(boolean postUpdate) { putBoolean("postUpdate", postUpdate); }
    /**
     * 0 until a version is stored, so a first run reads as version 0.
     */
    public int getOldVersion() { return getInt("oldVersion", 0); }
    public void setOldVersion(int version) { putInt("oldVersion", version); }
    public long getCheckVersion() { return getLong("checkVersion", 0L); }
    public void setCheckVersion(long time) { putLong("checkVersion", time); }
    public void setVersionProduccion(int version) { putInt("versionProduccion", version); }
    public long getUpdateTime() { return getLong("updateTime", 0L); }
    public void setUpdateTime(long time) { putLong("updateTime", time); }
    public int getShowPopUpWidget() { return getInt("showPopUpWidget", 0); }
    public void setShowPopUpWidget(int show) { putInt("showPopUpWidget", show); }
    public void setTitleNoticiaHub(String titulo) { putString("titleNoticiaHub", titulo); }

    // --- analítica ---

    public boolean isStep2Analytics() { return getBoolean("step2Analytics", false); }
    public void setStep2Analytics(boolean done) { putBoolean("step2Analytics", done); }
    public boolean getStep3Analytics() { return getBoolean("step3Analytics", false); }
    public void setStep3Analytics(boolean done) { putBoolean("step3Analytics", done); }
    public boolean getStep4Analytics() { return getBoolean("step4Analytics", false); }
    public void setStep4Analytics(boolean done) { putBoolean("step4Analytics", done); }
    public boolean getStep5Analytics() { return getBoolean("step5Analytics", false); }
    public void setStep5Analytics(boolean done) { putBoolean("step5Analytics", done); }
    /**
     * The getter spells Fa and the setter FA, but both use the customSessionFA key.
     */
    public long getCustomSessionFa() { return getLong("customSessionFA", 0L); }
    public void setCustomSessionFA(long time) { putLong("customSessionFA", time); }
    public String getFirebaseId() { return getString("firebaseId", ""); }
    public void setFirebaseId(String id) { putString("firebaseId", id); }
    public String getFirebaseTokenId() { return getString("firebaseTokenId", ""); }
    /**
     * The setter ends in ID and the getter in Id; both use firebaseTokenId.
     */
    public void setFirebaseTokenID(String id) { putString("firebaseTokenId", id); }
    public String getKibanaTokenId() { return getString("kibanaTokenId", ""); }
    public void setKibanaTokenId(String id) { putString("kibanaTokenId", id); }
    public String getPpid() { return getString("ppid", ""); }
    public long getPpidTime() { return getLong("ppidTime", 0L); }
    public void setPpidTime(long time) { putLong("ppidTime", time); }

    // --- temas, módulos y logros ---

    public int getDefaultMode() { return getInt("defaultMode", 0); }
    public int getBackgroundLevel() { return getInt("backgroundLevel", 0); }
    public int getColorTheme() { return getInt("colorTheme", 0); }
    public void setColorTheme(int theme) { putInt("colorTheme", theme); }
    public boolean getCustomNightMode() { return getBoolean("customNightMode", false); }
    public void setCustomNightMode(boolean night) { putBoolean("customNightMode", night); }
    /**
     * Defaults to 1, not 0, so without a stored value the provider index is 1.
     */
    public int getProveedorAqi() { return getInt("proveedorAqi", 1); }
    public void setProveedorAqi(int proveedor) { putInt("proveedorAqi", proveedor); }
    /**
     * Module visibility flags default to true: each module shows until its setter stores false.
     */
    public boolean isHomeVisible() { return getBoolean("homeVisible", true); }
    public boolean isLastVisible() { return getBoolean("lastVisible", true); }
    public boolean isShowSunModule() { return getBoolean("showSunModule", true); }
    public boolean getShowMoonModule() { return getBoolean("showMoonModule", true); }
    public void setShowMoonModule(boolean show) { putBoolean("showMoonModule", show); }
    public boolean isShowShareModule() { return getBoolean("showShareModule", true); }
    public void setHomeVisible(boolean visible) { putBoolean("homeVisible", visible); }
    public void setLastVisible(boolean visible) { putBoolean("lastVisible", visible); }
    public void setShowSunModule(boolean show) { putBoolean("showSunModule", show); }
    public void setShowShareModule(boolean show) { putBoolean("showShareModule", show); }
    /**
     * The country defaults to hidden, while showsRegion below defaults to shown.
     */
    public boolean showsCountry() { return getBoolean("showsCountry", false); }
    public boolean showsRegion() { return getBoolean("showsRegion", true); }
    public boolean isTieneFacebook() { return getBoolean("tieneFacebook", false); }
    public void setTieneFacebook(boolean tiene) { putBoolean("tieneFacebook", tiene); }
    public boolean getLogro02Mapas() { return getBoolean("logro02Mapas", false); }
    public void setLogro02Mapas(boolean logro) { putBoolean("logro02Mapas", logro); }
    public boolean getLogro02Radares() { return getBoolean("logro02Radares", false); }
    public void setLogro02Radares(boolean logro) { putBoolean("logro02Radares", logro); }
    public boolean getLogro02Satelites() { return getBoolean("logro02Satelites", false); }
    public void setLogro02Satelites(boolean logro) { putBoolean("logro02Satelites", logro); }
    public boolean getLogro02Videos() { return getBoolean("logro02Videos", false); }
    public void setLogro02Videos(boolean logro) { putBoolean("logro02Videos", logro); }
    public boolean getLogro02Temas() { return getBoolean("logro02Temas", false); }
    public boolean isLogro02Detalle() { return getBoolean("logro02Detalle", false); }

    // --- visor de mapas ---

    public int getTipoMapa() { return getInt("tipoMapa", 0); }
    public void setTipoMapa(int tipo) { putInt("tipoMapa", tipo); }
    /**
     * Defaults to the empty JSON object string, as do the visor parameter keys below.
     */
    public String getDiasVisibles() { return getString("diasVisibles", "{}"); }
    public String getVisorParams() { return getString("visorParams", "{}"); }
    public void setVisorParams(String json) { putString("visorParams", json); }
    /**
     * Alias of getVisorParams, reading the same visorParams key.
     */
    public String getVisorSettings() { return getVisorParams(); }
    public String getVisorParamsUltimoMapa() { return getString("visorParamsUltimoMapa", "{}"); }
    public void setVisorParamsUltimoMapa(String json) { putString("visorParamsUltimoMapa", json); }
    public String getVisorParamsUltimoRadar() { return getString("visorParamsUltimoRadar", "{}"); }
    public void setVisorParamsUltimoRadar(String json) { putString("visorParamsUltimoRadar", json); }
    public String getVisorParamsUltimoSatelite() { return getString("visorParamsUltimoSatelite", "{}"); }
    public void setVisorParamsUltimoSatelite(String json) { putString("visorParamsUltimoSatelite", json); }
    public String getVisorParamsUltimoWarnings() { return getString("visorParamsUltimoWarnings", "{}"); }
    public void setVisorParamsUltimoWarnings(String json) { putString("visorParamsUltimoWarnings", json); }
    // Lo último que el visor guardó de cada tipo de mapa; antes de la primera visita, la capa del tipo.
    public String getVisorSettingsUltimoVisitadoMapa() { return getString("visorParamsUltimoMapa", "{\"overlay\":\"prcnub\"}"); }
    /**
     * Reads the same visorParamsUltimoRadar key as getVisorParamsUltimoRadar but with another
     * default: before any save this returns the radar overlay object and that getter returns "{}",
     * and afterwards both return the stored JSON; the map, satellite and warnings pairs work the
     * same way.
     */
    public String getVisorSettingsUltimoVisitadoRadar() { return getString("visorParamsUltimoRadar", "{\"overlay\":\"radar\"}"); }
    public String getVisorSettingsUltimoVisitadoSatelite() { return getString("visorParamsUltimoSatelite", "{\"overlay\":\"rgb\"}"); }
    public String getVisorSettingsUltimoVisitadoWarnings() { return getString("visorParamsUltimoWarnings", "{\"overlay\":\"warnings\"}"); }

    // --- widgets ---

    public String getMapaWidgetsNewSize() { return getString("mapa_widgets_new_size", "{}"); }
    /**
     * Copies the map into a HashMap before handing it to the helper, so later changes to the
     * caller's map do not reach it; unlike the old-size setter, this call does not go through
     * blocking.
     */
    public void setMapaWidgetsNewSize(Map<Integer, String> sizes) { SetMapaWidgetsNewSizeKt.setMapaWidgetsNewSize(new HashMap<>(sizes)); }
    public String getMapaWidgetsOldSize() { return getString("mapa_widgets_old_size", "{}"); }
    public void setMapaWidgetsOldSize(Map<Integer, String> sizes) {
        // Gson writes the Integer keys as JSON strings, so a map of 3 to "2x2" becomes
        // {"3":"2x2"}.
        String json = new Gson().toJson(sizes);
        // Passes the same mapa_widgets_old_size key that getMapaWidgetsOldSize reads, and waits
        // until the helper returns.
        blocking((scope, cont) -> SetMapaWidgetsOldSizeKt.setMapaWidgetsOldSize(PreferencesKeys.stringKey("mapa_widgets_old_size"), json, cont));
    }

    /** Tamaño (ancho, alto) del widget la primera vez que se colocó; (-1, -1) mientras no lo hay. */
    public Pair<Double, Double> getInitialWidgetSize() {
        // Each axis falls back to -1.0 on its own, so (120.0, -1.0) means only the width was
        // stored.
        return new Pair<>(getDouble("widgetInicialAncho", -1.0), getDouble("widgetInicialAlto", -1.0));
    }

    /**
     * Saves width and then height as two separate blocking writes; getInitialWidgetSize reads them
     * back as a Pair.
     */
    public void setInitialWidget(double ancho, double alto) {
        putDouble("widgetInicialAncho", ancho);
        putDouble("widgetInicialAlto", alto);
    }

    /** Cuánto ha cambiado el widget (ancho, alto) desde el tamaño inicial; -1 en un eje sin cambio. */
    public Pair<Double, Double> getWidgetDiferencia() {
        return new Pair<>(getDouble("diferenciaWidgetAncho", -1.0), getDouble("diferenciaWidgetAlto", -1.0));
    }

    /**
     * Same two-write pattern as setInitialWidget, applied to the diferencia keys that
     * getWidgetDiferencia reads.
     */
    public void setDiferenciaWidget(double ancho, double alto) {
        putDouble("diferenciaWidgetAncho", ancho);
        putDouble("diferenciaWidgetAlto", alto);
    }
}
