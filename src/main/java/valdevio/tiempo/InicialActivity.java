/*
 * Startup screen that decides where the app goes after launch. onCreate picks the update or normal
 * splash layout, records analytics for the launching notification's extras, then loadLocalities
 * requests the current forecast for every saved locality and calls handleDeepLink once the last
 * callback has counted in. handleDeepLink routes to the deep-link handler, the locality search (no
 * localities), the novelty onboarding (pending update) or the main weather activity through
 * openTiempo. When no locality exists, country detection from the SIM or an IP lookup sets the
 * session server id. Flags read from the extras are forwarded to the main activity.
 */
package valdevio.tiempo;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.core.app.ActivityCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;
import android.telephony.TelephonyManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.facebook.appevents.AppEventsLogger;
import com.google.android.gms.tagmanager.DataLayer;

import aplicacion.BuscadorFragment;
import aplicacion.TiempoActivity;
import app.urls.DeepLinkResolver;
import app.wear.WearSyncManager;
import com.obvavia.datoskit.predCurrent.api.PredCurrentResponse;
import deepLink.DeepLinkHandler;
import deepLink.ResultDeepLink;
import deepLink.TypeDeepLink;
import widgets.WidgetsProvider;

import java.util.ArrayList;

import localidad.LocalityManager;
import localidad.Locality;
import localidad.MeteoID;

import notificaciones.NoticeTemp;
import notificaciones.NoticeType;
import notificaciones.NotificationChannels;
import notificaciones.NotificationScheduler;

import org.json.JSONException;
import org.json.JSONObject;

import prediccion.CurrentForecastCallback;
import prediccion.ForecastController;

import requests.RequestManager;
import requests.RequestTag;

import temas.AchievementManager;
import temas.EnumLogro;
import temas.ThemeManager;

import utiles.AppSession;
import utiles.AppUtils;
import utiles.LocaleHelper;
import utiles.LocationPermissionHelper;
import utiles.Preferences;
import utiles.ServerConfig;
import utiles.Share;

/**
 * Also receives the location-permission result requested from the search fragment and passes the
 * outcome back to it.
 */
public class InicialActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    private LocalityManager localityManager;
    private boolean showAlertsNotice = false;
    /**
     * Filled from the SIM country or the IP lookup; applyCountry lowercases it, so it must be set
     * before that call.
     */
    private String countryCode;
    private BuscadorFragment searchFragment;
    /**
     * Data string of the launching intent; null or empty means a normal launch rather than a link.
     */
    private String dataUri;
    /**
     * Number of forecast callbacks received so far; reset to 0 before the requests and compared
     * with the locality count.
     */
    private int pendingUpdates;
    /**
     * True only when an update is pending, at least one locality is saved and there is no link; it
     * selects the update layout and makes showNextScreen show onboarding.
     */
    private boolean needsUpdate = false;
    /**
     * Set from the launching extras together with showAlertsNotice and forwarded as extras by
     * openTiempo.
     */
    private boolean showWcNotice = false;
    private Preferences settings;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme has to be applied before super.onCreate so the views inflated below use it.
        setTheme(ThemeManager.getInstance(this).getCurrentTheme().getEntryForLevel(0).getTheme());
        super.onCreate(savedInstanceState);
        localityManager = LocalityManager.getInstance(this);
        settings = Preferences.getInstance(this);
        NotificationChannels.Companion.getInstance(this);
        // Phones are locked to portrait; tablets keep any orientation.
        if (!AppUtils.isTablet(this)) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        dataUri = getIntent().getDataString();
        // Mostrar pantalla inicial de actualización si está pendiente y no se abre desde un link
        needsUpdate = settings.isUpdatePending() &&
                localityManager.getCount() > 0 &&
                (dataUri == null || dataUri.isEmpty());
        // The pending flag is cleared as soon as the update layout is chosen, so a later launch
        // gets the normal splash.
        if (needsUpdate) {
            setContentView(R.layout.pantalla_inicial_update);
            settings.setUpdatePending(false);
        } else {
            setContentView(R.layout.pantalla_inicial);
        }
        // Obtener datos de la notificación
        Bundle extras = getIntent().getExtras();
        // A plain launcher start may carry no extras, hence the null check.
        if (extras != null) {
            trackNotificationExtras(extras);
        }
        new WearSyncManager().refresh(this);
        // All further navigation happens from here, either directly or from the forecast
        // callbacks.
        loadLocalities();
    }

    /**
     * Cargar datos de las localidades y continuar cuando todas hayan respondido
     */
    public void loadLocalities() {
        ForecastController forecastController = ForecastController.Companion.getInstance(this);
        // With no localities there is nothing to wait for, so the routing runs at once.
        if (!localityManager.isEmpty()) {
            // The update layout has a button that stays disabled with the updating text until
            // showOnboarding re-enables it; the normal layout shows a label and a progress
            // indicator instead.
            if (needsUpdate) {
                Button continua = (Button) findViewById(R.id.continua);
                continua.setText(getResources().getString(R.string.actualizando));
                continua.setClickable(false);
                continua.setEnabled(false);
            } else {
                findViewById(R.id.actualizando_label).setVisibility(View.VISIBLE);
                findViewById(R.id.progress_actualizando).setVisibility(View.VISIBLE);
            }
            final ArrayList<Locality> localities = localityManager.getLocalities();
            // Counting must start from zero before any request is sent, because the callbacks
            // compare against the list size.
            pendingUpdates = 0;
            for (Locality c : localities) {
                // One fetch per locality; the response and active flag are ignored and only the
                // arrival is counted. With three localities, the third callback raises the counter
                // to 3 and triggers handleDeepLink.
                forecastController.fetchCurrent(this, c, new CurrentForecastCallback() {

                    @Override
                    public void onResult(PredCurrentResponse c, boolean active) {
                        synchronized (this) {
                            pendingUpdates++;
                            // Equality makes the routing run once, on the callback that completes
                            // the count.
                            if (pendingUpdates == localities.size()) {
                                handleDeepLink();
                            }
                        }
                    }

                });
            }
        } else {
            handleDeepLink();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        settings.onAppResumed();
        // Reports the app activation to the app events logger each time the screen resumes.
        AppEventsLogger.activateApp(getApplication());
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * Manejar la aplicación según si se ha abierto a través
     * de un link o no
     */
    private void handleDeepLink() {
        // Notification scheduling is refreshed before any route is taken, on every path through
        // this method.
        NotificationScheduler.INSTANCE.schedule(this, true);
        if (dataUri != null && !dataUri.isEmpty()) {
            ResultDeepLink result = DeepLinkResolver.INSTANCE.parseUrl(dataUri, this);
            if (result != null) {
                // A link is handled when localities already exist, or when the link itself is a
                // locality link, which can run on an empty list; in that case the country is
                // detected first so the server id is set.
                if (!localityManager.isEmpty() || result.getType() == TypeDeepLink.LOCALIDAD) {
                    if (localityManager.isEmpty()) {
                        // Detectar país
                        detectCountry();
                    }
                    DeepLinkHandler handler = new DeepLinkHandler(this, result);
                    handler.handle();
                } else {
                    // Abrir app normalmente
                    showNextScreen();
                }
            } else {
                // A link that cannot be parsed falls back to the normal flow.
                showNextScreen();
            }
        } else {
            showNextScreen();
        }
    }

    /**
     * Mostrar Onboarding
     */
    private void showOnboarding() {
        Share.Companion.updateFacebookPresence(this);
        new WidgetsProvider(this).updateAllWidgets();
        AchievementManager achievementManager = AchievementManager.getInstance(this);
        // Each achievement is granted one point only if it has none yet; MEET additionally needs
        // more than one saved locality.
        if (achievementManager.getAchievement(EnumLogro.KNOWME).getPoints() == 0) {
            achievementManager.updateProgress(this, EnumLogro.KNOWME, 1);
        }
        if (localityManager.getCount() > 1 &&
                achievementManager.getAchievement(EnumLogro.MEET).getPoints() == 0) {
            achievementManager.updateProgress(this, EnumLogro.MEET, 1);
        }
        // The adapter supplies a single page.
        ViewPager pager = (ViewPager) findViewById(R.id.pager_novedad);
        PagerAdapter adapter = new NoveltyPagerAdapter();
        pager.setAdapter(adapter);
        // Re-enables the button disabled in loadLocalities; tapping it opens the main screen.
        Button continua = (Button) findViewById(R.id.continua);
        continua.setText(getResources().getString(R.string.disfruta));
        continua.setClickable(true);
        continua.setEnabled(true);
        continua.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                openTiempo();
            }
        });
    }

    /**
     * Mostrar la siguiente ventana de la aplicación.
     */
    public void showNextScreen() {
        // An empty locality list always goes to search; needsUpdate is already false in that case
        // because it requires at least one locality.
        if (localityManager.isEmpty()) {
            // Abrir buscador de localidad
            showSearchScreen();
        } else if (needsUpdate) {
            showOnboarding();
        } else {
            // Abrir pantalla principal
            openTiempo();
        }
    }

    private void showSearchScreen() {
        // The server is chosen from the country before the user searches for a locality.
        detectCountry();
        searchFragment = BuscadorFragment.Companion.newInstance();
        // The fragment is kept in searchFragment so activity and permission results can be passed
        // to it.
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_buscador, searchFragment, "buscador")
                .commit();
        // Shows the search container and hides the updating indicators that loadLocalities may
        // have shown.
        findViewById(R.id.fragment_buscador).setVisibility(View.VISIBLE);
        findViewById(R.id.actualizando_label).setVisibility(View.GONE);
        findViewById(R.id.progress_actualizando).setVisibility(View.GONE);
        // When offline the user only gets a toast; the search screen is still shown.
        if (!AppUtils.isOnline(this)) {
            Toast.makeText(this, R.string.ups, Toast.LENGTH_SHORT).show();
        }
        Share.Companion.updateFacebookPresence(this);
        AchievementManager achievementManager = AchievementManager.getInstance(this);
        if (achievementManager.getAchievement(EnumLogro.KNOWME).getPoints() == 0) {
            achievementManager.updateProgress(this, EnumLogro.KNOWME, 1);
        }
    }

    /**
     * The SIM country is used when available; without a telephony service or with an empty code,
     * the asynchronous IP lookup sets the country later.
     */
    private void detectCountry() {
        TelephonyManager manager = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);
        if (manager != null) {
            countryCode = manager.getSimCountryIso();
            if (countryCode == null || countryCode.isEmpty()) {
                requestCountryByIp();
            } else {
                applyCountry();
            }
        } else {
            requestCountryByIp();
        }
    }

    /**
     * Abre la Activity principal
     */
    public void openTiempo() {
        Intent intent = new Intent(this, TiempoActivity.class);
        // Each notice extra is added only when its flag is true.
        if (showAlertsNotice) {
            intent.putExtra("not_alertas", true);
        }
        if (showWcNotice) {
            intent.putExtra("aviso_wc", true);
        }
        startActivity(intent);
        // Finishing removes the splash, so Back from the main screen does not return here.
        finish();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only results with code 5454 are forwarded, and only while the activity is alive and
        // showSearchScreen has created the fragment.
        if (requestCode == 5454 && !isFinishing() &&
                searchFragment != null) {
            searchFragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    /**
     * Each recognised flag in the extras pushes one analytics action; the two notice flags are
     * also kept for openTiempo.
     */
    private void trackNotificationExtras(Bundle extras) {
        showAlertsNotice = extras.getBoolean("notificacion_alertas", false);
        if (showAlertsNotice) {
            AppUtils.getDataLayer(this)
                    .push("action", DataLayer.mapOf(
                            "actionName", "Notificacion alertas",
                            "tagName", "Click"
                    ));
        }
        if (extras.getBoolean("aviso_ast", false)) {
            // Both values default to -1 and are checked against the enum sizes before fromIndex.
            // With three NoticeType values, type 2 passes and type 3 is rejected; the tag becomes
            // TYPE_TEMP.
            int type = extras.getInt("type", -1);
            int temp = extras.getInt("temp", -1);
            if (type > -1 && type < NoticeType.values().length &&
                    temp > -1 && temp < NoticeTemp.values().length) {
                String value = NoticeType.Companion.fromIndex(type).toString() + "_" +
                        NoticeTemp.Companion.fromIndex(temp).toString();
                AppUtils.getDataLayer(this)
                        .push("action", DataLayer.mapOf(
                                "actionName", "Asistente",
                                "tagName", value));
            }
        }
        showWcNotice = extras.getBoolean("aviso_wc", false);
        if (showWcNotice) {
            // The type is read again here, separately from the assistant branch above.
            int type = extras.getInt("type", -1);
            if (type > -1 && type < NoticeType.values().length) {
                String value = NoticeType.Companion.fromIndex(type).toString();
                AppUtils.getDataLayer(this)
                        .push("action", DataLayer.mapOf(
                                "actionName", "WConditions",
                                "tagName", value));
            }
        }
        if (extras.getBoolean("not_tbarra", false)) {
            AppUtils.getDataLayer(this)
                    .push("action", DataLayer.mapOf(
                            "actionName", "TBarra",
                            "tagName", "Click"));
        }
        if (extras.getBoolean("click_widget", false)) {
            AppUtils.getDataLayer(this)
                    .push("action", DataLayer.mapOf(
                            "actionName", "Click Widget",
                            "tagName", "Click"));
        }
        // A meteo id in the extras is stored in preferences; without one, the stored value is left
        // alone.
        MeteoID meteoId = (MeteoID) extras.getSerializable("meteo_id");
        if (meteoId != null) {
            settings.setMeteoId(meteoId);
        }
    }

    /**
     * Asynchronous GET whose listeners skip the update if the activity is finishing; a response
     * without country_code or a network error both fall back to "us".
     */
    public void requestCountryByIp() {
        JsonObjectRequest countryRequest = new JsonObjectRequest(
                Request.Method.GET,
                "http://api.petabyet.com/geoip/",
                null,
                new Response.Listener<JSONObject>() {
                    @Override
                    public void onResponse(JSONObject response) {
                        // Respuesta de petición exitosa
                        if (!isFinishing()) {
                            try {
                                countryCode = response.getString("country_code");
                                // A partir del countryCode determinar el servidor
                                applyCountry();
                            } catch (JSONException e) {
                                // Respuesta sin país, usar EEUU por defecto
                                countryCode = "us";
                                applyCountry();
                            }
                        }
                    }
                },
                new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError error) {
                        // Ups, no hay respuesta, usar EEUU por defecto
                        if (!isFinishing()) {
                            countryCode = "us";
                            applyCountry();
                        }
                    }
                }
        );
        // Queued with the IP tag through the shared request manager.
        RequestManager.getInstance(this).add(countryRequest, RequestTag.REQUEST_IP);
    }

    /**
     * Pushes the detected country to analytics, then scans the servers in order and stops at the
     * first whose country code equals the lowercased code. For example, "ES" becomes "es" and
     * picks that server's id; with no match, the fixed id 58 is used.
     */
    public void applyCountry() {
        AppSession session = AppSession.getInstance(this);
        ArrayList<ServerConfig> servers = session.getServers();
        int num_servers = servers.size();
        AppUtils.getDataLayer(this)
                .push("action", DataLayer.mapOf(
                        "actionName", "Pais localizado",
                        "tagName", countryCode));
        boolean changed = false;
        String countryLower = countryCode.toLowerCase();
        for (int i = 0; i < num_servers && !changed; i++) {
            ServerConfig s = servers.get(i);
            if (s.getCountryCode().equals(countryLower)) {
                changed = true;
                // Establecer valores
                int serverId = s.getId();
                session.setServerId(serverId);
            }
        }
        if (!changed) {
            // Servidor por defecto (id=58)
            session.setServerId(58);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[], int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // For request 1234, a full grant starts the location search in the fragment and any denial
        // makes the fragment fall back to requestMain; searchFragment must already exist.
        switch (requestCode) {
            case 1234:
                if (LocationPermissionHelper.allGranted(grantResults)) {
                    // Permiso concedido
                    searchFragment.buscarUbicacion();
                } else {
                    // Permiso denegado
                    searchFragment.requestMain();
                }
                break;
        }
    }

    @Override
    protected void attachBaseContext(Context base) {
        // Wraps the base context so the activity uses the app's chosen locale.
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

    /**
     * Onboarding pager with one page built from the novedad_1 layout.
     */
    private class NoveltyPagerAdapter extends PagerAdapter {
        LayoutInflater inflater;

        public NoveltyPagerAdapter() {
            inflater = (LayoutInflater) getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // instantiateItem returns the page view itself as its key, so identity of view and key
            // is enough.
            return view.equals(object);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            View view = inflater.inflate(R.layout.novedad_1, container, false);
            ImageView imagen = (ImageView) view.findViewById(R.id.imagen);
            TextView titulo = (TextView) view.findViewById(R.id.titulo);
            TextView desc = (TextView) view.findViewById(R.id.descripcion);
            // Tags each page view with its position as a string.
            view.setTag(String.valueOf(position));
            switch (position) {
                case 0:
                    // An out-of-memory error while loading the image is caught, so the page still
                    // shows its texts.
                    try {
                        imagen.setImageResource(R.drawable.novedad_1);
                    } catch (OutOfMemoryError e) {
                        // Podría no cargarse la imagen
                    }
                    titulo.setText(getResources().getString(R.string.grafica_por_horas));
                    desc.setText(getResources().getString(R.string.temperatura) + " - "
                            + getResources().getString(R.string.viento_label)
                            + " - " + getResources().getString(R.string.lluvia_label));
                    imagen.setVisibility(View.VISIBLE);
                    break;
            }
            // The view is added here and removed again in destroyItem.
            container.addView(view);
            return view;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            container.removeView((View) object);
        }

        @Override
        public int getCount() {
            return 1;
        }

    }

}
