/*
 * Runs the settings screen: onCreate reads stored choices from AppSession and Preferences into
 * labelled rows and switches, and wires the rows to dialogs, switch toggles or other screens.
 * Single-choice dialogs share state through lastClickedId and selectedIndex, which the opening
 * click sets and applySelectedOption reads to store the picked index and refresh widgets or the
 * temperature notification. Switches report through onCheckedChanged, which stores each flag and
 * starts or stops the matching notifier. A country choice also clears caches, and a language
 * choice recreates the activity. Changes raise a data-changed flag that finishWithResult turns
 * into RESULT_OK or RESULT_CANCELED for the caller.
 */
package valdevio.tiempo;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import android.text.format.DateUtils;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.CompoundButton;
import android.widget.ListView;
import android.widget.TextView;

import com.google.android.gms.tagmanager.DataLayer;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.TreeMap;

import widgets.ControlAvisos;
import widgets.LocalidadesAdapter;
import widgets.WidgetUpdater;
import datos.DataCache;
import eventos.EventCache;
import mapas.MapCache;
import welraRen.NewsManager;
import notificaciones.AssistantNotifier;
import notificaciones.WConditionsNotifier;
import temas.ThemeManager;
import localidad.Localidad;
import localidad.LocalityManager;
import localidad.MeteoID;
import utiles.AppSession;
import utiles.AppUtils;
import utiles.LocaleHelper;
import utiles.Preferences;
import utiles.ServerConfig;

import org.json.JSONException;
import org.json.JSONObject;

import utiles.Share;

/**
 * The activity is itself the click listener for the unit, refresh and several other rows, and the
 * checked-change listener for every switch passed to setSwitch, so onClick and onCheckedChanged
 * both dispatch on the view id.
 */
public class OpcionesActivity extends AppCompatActivity implements androidx.core.app.ActivityCompat.OnRequestPermissionsResultCallback, View.OnClickListener, CompoundButton.OnCheckedChangeListener {

    /**
     * Resource ids kept in fields so applySelectedOption can compare lastClickedId against them
     * and onCheckedChanged can compare the button id.
     */
    private final int layoutLocalNotifId = R.id.layout_localnotif;
    private final int temperatureId = R.id.temperatura;
    private final int layoutAssistantId = R.id.layout_asistente;
    private final int speedId = R.id.velocidad;
    private final int rainId = R.id.lluvia;
    private final int pressureId = R.id.presion;
    private final int snowLevelId = R.id.cota_nieve;
    private final int languageId = R.id.idioma;
    private final int refreshId = R.id.actualizar;
    private final int soundId = R.id.sonido;
    private final int temperNotifId = R.id.temper_notif;
    private final int alertsId = R.id.alertas;
    private final int vibrationId = R.id.vibracion;
    private final int assistantNotifId = R.id.assistant_notif;
    private final int wconditionsNotifId = R.id.wconditions_notif;
    /**
     * Translated country name to numeric country id, filled by loadCountries. A TreeMap keeps the
     * names sorted, so its key order is the row order shown in the country dialog and the order
     * used to turn a clicked row back into an id.
     */
    private final TreeMap<String, Integer> countries = new TreeMap<String, Integer>();
    /**
     * Row to preselect in whichever choice dialog is about to open; onClick, the language listener
     * and loadCountries set it just before the dialog is built.
     */
    private int selectedIndex = 0;
    private Context context;
    private DataLayer tracker;
    private AppSession prefs;
    private Preferences refreshSettings;
    private LocalityManager localityManager;
    private Resources resources;
    private ControlAvisos widgetManager;
    /**
     * Dialog built by the generic branch of onClick; the list click handler of the
     * refresh-interval dialog dismisses through this field.
     */
    private AlertDialog dialog;
    private SingleChoiceAdapter adapter;
    /**
     * Remembers which row opened the current choice dialog; applySelectedOption routes the chosen
     * index by this value, so it must be set before the dialog is shown.
     */
    private int lastClickedId;
    /**
     * Shared negative-button handler that only dismisses; built once in onCreate and reused by
     * every dialog on this screen.
     */
    private android.content.DialogInterface.OnClickListener cancelListener;
    private ArrayList<Localidad> localities;
    private TextView localNotifText;
    /**
     * Working copies used by the sound and vibration row handlers when flipping the stored flags.
     */
    private boolean soundEnabled;
    private boolean vibrationEnabled;
    private boolean isTablet;
    private DrawerLayout drawerLayout;
    /**
     * Text shown under the notification-localities row: the enabled names, or the select prompt
     * when none is enabled.
     */
    private String localNotifSummary;

    /**
     * Called when the activity is first created.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // The theme has to be applied before super.onCreate and setContentView so that the
        // inflated views use its style.
        setTheme(ThemeManager.getInstance(this).getSelectedTheme().getStyle(0).getResourceId());

        super.onCreate(savedInstanceState);
        // Tablet detection feeds the navigation icon choice and the navigation click handler
        // below.
        isTablet = AppUtils.isTablet(this);

        setContentView(R.layout.opciones);

        drawerLayout = findViewById(R.id.drawerLayout);

        cancelListener = new android.content.DialogInterface.OnClickListener() {

            public void onClick(DialogInterface dialog, int id) {
                dialog.dismiss();
            }
        };

        prefs = AppSession.getInstance(this);
        refreshSettings = Preferences.getInstance(this);
        context = this;
        tracker = AppUtils.getTracker(this);
        resources = getResources();
        // Read once here to decide whether the alerts row is visible when the screen opens.
        final ServerConfig configuration = prefs.getServerConfig();
        localityManager = LocalityManager.getInstance(this);
        widgetManager = ControlAvisos.getInstance(this);
        // Held for the life of the screen and read by refreshLocalNotifText,
        // refreshLocalNotifPrompt and showLocalitySelector.
        localities = localityManager.getLocalities();


        Toolbar toolbar =  findViewById(R.id.cabecera);
        toolbar.setTitle(R.string.configurar);

        setSupportActionBar(toolbar);

        // On a tablet in landscape the navigation icon is a back arrow; everywhere else it is the
        // drawer icon.
        if (isTablet && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
            toolbar.setNavigationIcon(R.drawable.atras);
        else
            toolbar.setNavigationIcon(R.drawable.hamburguesa);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Orientation is checked again at click time, so the action (finish with result or
                // open the drawer) follows the configuration at that moment.
                if(isTablet && getResources().getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                    finishWithResult();
                else
                    drawerLayout.openDrawer(GravityCompat.START);
            }
        });

        toolbar.setTitleTextColor(Color.WHITE);

        // Each unit row shows the label found at the stored unit index of its resource array, so
        // the stored indices must lie within those arrays. setOptionText returns the row, which
        // lets the click listener be attached in the same statement.
        setOptionText(resources.getStringArray(R.array.temperatura_unidad)[prefs.getTempUnit()], temperatureId).setOnClickListener(this);
        setOptionText(resources.getStringArray(R.array.velocidad_unidad)[prefs.getSpeedUnit()], speedId).setOnClickListener(this);
        setOptionText(resources.getStringArray(R.array.precipitacion_unidad)[prefs.getRainUnit()], rainId).setOnClickListener(this);
        setOptionText(resources.getStringArray(R.array.longitud_unidad)[prefs.getLengthUnit()], snowLevelId).setOnClickListener(this);
        setOptionText(resources.getStringArray(R.array.presion_unidad)[prefs.getPressureUnit()], pressureId).setOnClickListener(this);

        final int langIndex = prefs.getLanguage();
        // The language row gets its own listener instead of this.onClick, so its dialog and its
        // handling of the choice live in createLanguageListener.
        setOptionText(resources.getStringArray(R.array.idiomas)[langIndex], languageId).setOnClickListener(createLanguageListener());

        // Maps the stored interval to a label by exact match: 15 min, 30 min, 1 h and 2 h have
        // their own strings, and any other value, 4 h included, shows the four-hour label.
        // Example: 1,800,000 ms equals 30 × MINUTE_IN_MILLIS and picks the thirty-minute text.
        long refreshInterval = refreshSettings.getRefreshInterval();
        String refreshText;
        if (refreshInterval == DateUtils.HOUR_IN_MILLIS)
            refreshText = resources.getString(R.string.una_hora);
        else if (refreshInterval == 30 * DateUtils.MINUTE_IN_MILLIS)
            refreshText = resources.getString(R.string.treinta_minutos);
        else if (refreshInterval == 15 * DateUtils.MINUTE_IN_MILLIS)
            refreshText = resources.getString(R.string.quince_minutos);
        else if (refreshInterval == 2 * DateUtils.HOUR_IN_MILLIS)
            refreshText = resources.getString(R.string.dos_horas);
        else
            refreshText = resources.getString(R.string.cuatro_horas);
        setOptionText(refreshText, refreshId).setOnClickListener(this);

        // Carga el pais establecido previamente
        final String currentSelected = prefs.getServerConfig().getCountryKey();
        // The country key doubles as a string resource name; getIdentifier returns 0 when no such
        // resource exists, in which case a dash is shown and an analytics event records the
        // country code joined to the unmatched key.
        int msg = getResources().getIdentifier(currentSelected, "string", getPackageName());
        if (msg > 0) {
            setOptionText(getResources().getString(msg), R.id.pais).setOnClickListener(createCountryListener());
        } else {
            setOptionText(" - ", R.id.pais).setOnClickListener(createCountryListener());
            tracker.push("action", DataLayer.mapOf("actionName", "err_indent_pais", "tagName", prefs.getCountryCode() + "_" + currentSelected));
        }

        // setSwitch sets the stored state before attaching the listener, so this first restore
        // does not reach onCheckedChanged and its notifier side effects.
        setSwitch(temperNotifId, prefs.isTemperatureNotifEnabled());
        setSwitch(alertsId, prefs.isAlertsEnabled());
        setSwitch(soundId, prefs.isSoundEnabled());
        setSwitch(vibrationId, prefs.isVibrationEnabled());
        setSwitch(assistantNotifId, prefs.isAssistantEnabled());
        setSwitch(wconditionsNotifId, prefs.isWConditionsEnabled());

        // The feedback, about and FAQ rows only open their own activities and do not touch
        // settings.
        findViewById(R.id.feedback).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent intent = new Intent(context, FeedbackActivity.class);
                startActivity(intent);

            }
        });

        findViewById(R.id.about_us).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent intent = new Intent(context, AboutUsActivity.class);
                startActivity(intent);

            }
        });

        findViewById(R.id.faq).setOnClickListener(new View.OnClickListener() {

            public void onClick(View v) {
                Intent intent = new Intent(context, FAQActivity.class);
                startActivity(intent);

            }
        });

        // These rows are handled by onClick, which tells them apart by view id.
        findViewById(layoutAssistantId).setOnClickListener(this);
        findViewById(R.id.tbarraLayout).setOnClickListener(this);
        findViewById(R.id.logros).setOnClickListener(this);
        findViewById(layoutLocalNotifId).setOnClickListener(this);

        final TextView barraText = findViewById(R.id.localidad_barra);
        // Shows the name of the locality the temperature bar follows, or a dash when the stored id
        // matches no locality.
        final Localidad localidad = localityManager.getLocality(prefs.getBarLocality());
        if (localidad != null) {
            barraText.setText(localidad.getName());
        } else {
            barraText.setText("-");
        }

        // Countries whose server configuration has no alerts never see the alerts row; the country
        // dialog can show or hide it again later.
        if (!configuration.isAlertsAvailable()) {
            hideAlertsLayout();
        }

        // The rating row stays hidden unless the stored alert info reports at least one alert.
        if (hasAlerts()) {
            View valoracion = findViewById(R.id.valoranos);
            valoracion.setVisibility(View.VISIBLE);
            valoracion.setOnClickListener(this);
        }


        findViewById(R.id.share_layout).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                OpcionesActivity.this.shareApp();
            }
        });

        final View linearSonido = findViewById(R.id.linearSonido);
        final View linearVibracion = findViewById(R.id.linearVibracion);

        // Si la version del SDK es 26 o superior eliminamos el boton de sonido y vibraciones porque lo controla el sistema
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){

            findViewById(R.id.sonido).setVisibility(View.GONE);
            findViewById(R.id.linearVibracion).setVisibility(View.GONE);
            findViewById(R.id.vibracion).setVisibility(View.GONE);

        }

        // Below API 26 the sound row flips the stored flag and mirrors it on the switch.
        linearSonido.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.O){

                    Intent intent = new Intent();
                    intent.setAction(Settings.ACTION_APP_NOTIFICATION_SETTINGS);
                    intent.putExtra(Settings.EXTRA_APP_PACKAGE, OpcionesActivity.this.getPackageName());

                    OpcionesActivity.this.startActivity(intent);

                } else {

                    // Because the switch already has this activity as listener, setSwitch's
                    // setChecked also fires onCheckedChanged, which stores the same value a second
                    // time.
                    soundEnabled = prefs.isSoundEnabled();
                    soundEnabled = !soundEnabled;
                    prefs.setSoundEnabled(soundEnabled);
                    OpcionesActivity.this.setSwitch(soundId, soundEnabled);

                }

            }
        });

        linearVibracion.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same toggle scheme as the sound row: read the stored flag, flip it, store it and
                // mirror it on the switch.
                vibrationEnabled = prefs.isVibrationEnabled();
                vibrationEnabled = !vibrationEnabled;
                prefs.setVibrationEnabled(vibrationEnabled);
                OpcionesActivity.this.setSwitch(vibrationId, vibrationEnabled);

            }
        });

        findViewById(R.id.layout_condiciones).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Tapping the row only flips the switch; its checked-change listener does the
                // storing, so row and switch share one code path.
                SwitchCompat switchCompat = findViewById(R.id.wconditions_notif);
                switchCompat.setChecked(!switchCompat.isChecked());

            }
        });

        findViewById(R.id.linearAlertas).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Same pattern for alerts: the row flips the switch and onCheckedChanged stores
                // the flag and logs the event.
                SwitchCompat switchCompat = findViewById(R.id.alertas);
                switchCompat.setChecked(!switchCompat.isChecked());

            }
        });


        // Fills the notification-localities summary once the views exist.
        refreshLocalNotifText();

    }

    /**
     * Builds a comma-separated list of the localities with notifications enabled; the divider is
     * empty before the first name, so enabled localities A and B give "A, B" with no leading
     * comma. The prompt check then replaces an empty result.
     */
    private void refreshLocalNotifText() {
        localNotifText = findViewById(R.id.text_localnotif);

        StringBuilder builder = new StringBuilder("");

        String divider = "";
        for (Localidad localidad : localities) {
            if (localidad.isNotificationEnabled()) {
                builder.append(divider);
                divider = ", ";
                builder.append(localidad.getName());
            }
        }

        localNotifSummary = builder.toString();
        localNotifText.setText(localNotifSummary);

        refreshLocalNotifPrompt();
    }

    private void refreshLocalNotifPrompt() {
        // Comprueba si ninguna localidad está seleccionada
        // y si se muestra una advertencia
        boolean notSelected = true;

        // Scans all localities; one enabled locality is enough to keep the list built above.
        for (Localidad localidad : localities) {
            if (localidad.isNotificationEnabled()) {
                notSelected = false;
            }
        }

        if (notSelected) {
            // With no locality enabled, the summary shows the select prompt instead of an empty
            // line.
            localNotifSummary = context.getResources().getString(R.string.seleccionar);
            localNotifText.setText(localNotifSummary);
        }

    }

    private void hideAlertsLayout() {
        findViewById(R.id.linearAlertas).setVisibility(View.GONE);
    }

    @Override
    public void onStart() {
        super.onStart();
        // A screen-view event is pushed every time the screen becomes visible, not only on first
        // creation.
        tracker.push("openScreen", DataLayer.mapOf("screenName", "Configuracion"));
    }


    @Override
    public void onResume() {
        super.onResume();

        // Re-reads the refresh settings on every resume before anything on this screen uses them.
        refreshSettings.reload();

        final View version = findViewById(R.id.widget_config);
        // The widget configuration row is shown only while widgets exist. hasWidgets is asked
        // again after the refresh, and the row is hidden if it then reports none.
        if (widgetManager.hasWidgets()) {
            // Actualiza los widgets
            WidgetUpdater updater = new WidgetUpdater(this);
            updater.refresh();

            if (widgetManager.hasWidgets()) {
                version.setOnClickListener(createWidgetConfigListener());
                version.setVisibility(View.VISIBLE);

            } else {
                version.setVisibility(View.GONE);
            }

        } else {
            version.setVisibility(View.GONE);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    /**
     * Ids that are not in the layout are skipped. Setting the value before attaching the listener
     * avoids a callback on the first call; later calls on the same switch do trigger
     * onCheckedChanged.
     */
    private void setSwitch(int resourceId, boolean value) {
        SwitchCompat checkBox = findViewById(resourceId);
        if (checkBox != null) {
            checkBox.setChecked(value);
            checkBox.setOnCheckedChangeListener(this);
        }

    }


    /**
     * Expects the id to name a ViewGroup whose child at index 1 is a TextView; the text goes there
     * and the group is returned.
     */
    private View setOptionText(String text, int resourceId) {
        final ViewGroup layout = findViewById(resourceId);
        ((TextView) layout.getChildAt(1)).setText(text);
        return layout;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 321 is the request code the widget chooser uses to open the widget configuration screen;
        // returning from it marks the data as changed whatever the result code.
        if (requestCode == 321) {
            prefs.setDataChanged(true);
        }

    }


    public void onClick(View v) {
        int id = v.getId();
        // Rows that open their own dialog or screen are matched first; every remaining row falls
        // through to the generic single-choice dialog.
        if (id == R.id.tbarraLayout) {
            lastClickedId = R.id.tbarraLayout;
            showLocalitySelector();

        } else if (id == R.id.layout_asistente) {

            final SwitchCompat asistente = findViewById(R.id.assistant_notif);
            asistente.setChecked(!asistente.isChecked());
        } else if (id == R.id.valoranos) {
            // Opens the store page through the market scheme; when no app handles it, the
            // ActivityNotFoundException branch opens the web address of the same page.
            Uri uri = Uri.parse("market://details?id=" + getPackageName());
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            try {
                startActivityForResult(intent, 0);
            } catch (ActivityNotFoundException e) {
                //Google play no instalado
                startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())), 0);
            }
            tracker.push("action", DataLayer.mapOf("actionName", "Valoracion", "tagName", "Opciones"));

        } else if (id == R.id.logros) {
            Intent intent = new Intent(this, LogroActivity.class);
            startActivity(intent);
            tracker.push("action", DataLayer.mapOf("actionName", "Logros", "tagName", "acc_config"));
        } else if (id == R.id.layout_localnotif) {
            lastClickedId = v.getId();
            showNotifLocalitiesDialog();


        } else {
            // Generic single-choice dialog: each branch picks the label array, the preselected
            // index and the title. lastClickedId is recorded first so applySelectedOption knows
            // which setting the chosen index belongs to.
            int title = 0;
            String[] array = new String[0];
            String infoMsg = null;
            lastClickedId = v.getId();
            if (id == R.id.lluvia) {
                array = resources.getStringArray(R.array.precipitacion_unidad);
                selectedIndex = prefs.getRainUnit();
                title = R.string.lluvia_label;

            } else if (id == R.id.cota_nieve) {
                final String[] vel = resources.getStringArray(R.array.longitud_unidad);
                // Only the first two length units are offered for the snow level, so the chosen
                // index here is always 0 or 1.
                array = new String[]{vel[0], vel[1]};
                selectedIndex = prefs.getLengthUnit();
                title = R.string.cota_nieve_label;

            } else if (id == R.id.temperatura) {
                array = resources.getStringArray(R.array.temperatura_unidad);
                selectedIndex = prefs.getTempUnit();
                title = R.string.temperatura;

            } else if (id == R.id.presion) {
                array = resources.getStringArray(R.array.presion_unidad);
                selectedIndex = prefs.getPressureUnit();
                title = R.string.presion_label;

            } else if (id == R.id.velocidad) {
                array = resources.getStringArray(R.array.velocidad_unidad);
                selectedIndex = prefs.getSpeedUnit();
                title = R.string.velocidad;

            } else if (id == R.id.actualizar) {
                array = resources.getStringArray(R.array.tiempo_refresco);
                long refreshInterval = refreshSettings.getRefreshInterval();
                // Inverse of the label mapping in onCreate: 15 min → 0, 30 min → 1, 1 h → 2, 2 h →
                // 3, anything else → 4; applySelectedOption maps these indices back to the same
                // intervals.
                if (refreshInterval == DateUtils.HOUR_IN_MILLIS)
                    selectedIndex = 2;
                else if (refreshInterval == 30 * DateUtils.MINUTE_IN_MILLIS)
                    selectedIndex = 1;
                else if (refreshInterval == 15 * DateUtils.MINUTE_IN_MILLIS)
                    selectedIndex = 0;
                else if (refreshInterval == 2 * DateUtils.HOUR_IN_MILLIS)
                    selectedIndex = 3;
                else
                    selectedIndex = 4;

                title = R.string.actualizar_cada;
                // Only the refresh branch sets infoMsg; a non-null value makes the dialog use the
                // custom layout with an extra line naming what the interval affects.
                infoMsg = context.getResources().getString(R.string.ubicacion_actual) + ", " +
                        context.getResources().getString(R.string.temperatura_barra) +  ", " +
                        context.getResources().getString(R.string.widgets) + ". " +
                        context.getResources().getString(R.string.refresh_data_info);

                tracker.push("action", DataLayer.mapOf("actionName", "Refrescar_Cada", "tagName", "Click"));

            }
            AlertDialog.Builder builder = new AlertDialog.Builder(context);
            builder.setTitle(title);
            // The adapter also receives the preselected row so it can mark it itself.
            adapter = new SingleChoiceAdapter(context, array, false);

            adapter.setSelected(selectedIndex);

            builder.setNegativeButton(android.R.string.cancel, cancelListener);
            if (infoMsg == null) {
                // Plain list: a pick is applied through onOptionSelected and the dialog closes at
                // once.
                builder.setSingleChoiceItems(adapter, selectedIndex, new android.content.DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        OpcionesActivity.this.onOptionSelected(which);
                        dialog.dismiss();
                    }
                });


            } else {

                // Usa una vista personalizada, mostrando información sobre el intervalo
                // de refresco
                final View view = LayoutInflater.from(context).inflate(R.layout.material_dialog, null);
                // The custom layout has its own list, so the pick is wired through an item click
                // listener instead of setSingleChoiceItems, with dividers removed.
                ListView listView = view.findViewById(R.id.elements);
                listView.setAdapter(adapter);
                listView.setDivider(null);
                listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {

                    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                        OpcionesActivity.this.onOptionSelected(position);
                        // dialog is assigned from builder.create() below before show(), so here it
                        // refers to the dialog that holds this list.
                        dialog.dismiss();
                    }
                });

                ((TextView) view.findViewById(R.id.info_refresh)).setText(infoMsg);
                builder.setView(view);
            }


            // Only this branch keeps the created dialog in a field; the other dialogs on this
            // screen are created and shown without a stored reference.
            dialog = builder.create();
            dialog.show();
        }

    }


    /**
     * Reads the raw countries JSON, whose keys must parse as integers and whose entries carry a
     * "nombre" naming an existing string resource, and adds translated name → id pairs to
     * countries. It then looks up the current country's translated name in the sorted keys and
     * stores its position in selectedIndex.
     */
    private String[] loadCountries() {

        try {
            // Carga el fichero
            InputStream is = context.getResources().openRawResource(R.raw.paises);
            int size = is.available();
            byte[] buffer = new byte[size];
            is.read(buffer);
            String json = new String(buffer, "UTF-8");
            is.close();

            // Recorre el objeto
            JSONObject rootObject = new JSONObject(json);
            Iterator<String> it = rootObject.keys();

            while (it.hasNext()) {
                String pais = it.next();
                JSONObject object = rootObject.getJSONObject(pais);
                String name = object.getString("nombre");
                final String message = getResources().getString(getResources().getIdentifier(name, "string", getPackageName()));
                int meteoId = Integer.valueOf(pais).intValue();
                // Entries are keyed by translated name, so two countries with the same name share
                // one entry and the later id wins; repeated loads overwrite rather than duplicate.
                countries.put(message, meteoId);
            }

        } catch (IOException ex) {
            ex.printStackTrace();
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Obtiene el nombre del pais
        final String currentSelected = prefs.getServerConfig().getCountryKey();
        final int msg = getResources().getIdentifier(currentSelected, "string", getPackageName());
        // A dash matches no country name, so an unknown current country leaves selectedIndex at
        // its previous value.
        String country = "-";
        if (msg > 0) {
            country = getResources().getString(msg);
        }

        // toArray fills the presized array in ascending key order, the same order the country
        // dialog's click handler uses.
        String[] paisesArray = new String[countries.size()];
        paisesArray = countries.keySet().toArray(paisesArray);
        // Selecciona el pais actual
        for (int i = 0, length = paisesArray.length; i < length; i++) {
            if (country.equals(paisesArray[i])) {
                selectedIndex = i;
                break;
            }
        }
        return paisesArray;
    }


    private void onOptionSelected(int index) {
        // Single entry point for picks from the generic dialogs; the routing is done by
        // applySelectedOption.
        applySelectedOption(index);
    }

    @Override
    public void onBackPressed() {
        // Back first closes an open drawer; otherwise, when sharing is enabled, it shows the share
        // panel and stays; only with sharing off does it finish with a result.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START))
            drawerLayout.closeDrawer(GravityCompat.START);
        else if (Share.enabled) {
            View view = ((ViewGroup) (findViewById(android.R.id.content))).findViewById(R.id.compartir_abajo);
            Share share = new Share(this);
            share.showPanel(view, (ViewGroup) findViewById(android.R.id.content));
        } else
            finishWithResult();

    }

    private void finishWithResult() {
        // The data-changed flag raised by the unit, country, language and widget handlers becomes
        // RESULT_OK; otherwise the caller gets RESULT_CANCELED. An empty intent is sent either
        // way.
        setResult(prefs.isDataChanged() ? RESULT_OK : RESULT_CANCELED, new Intent());

        finish();
    }


    /**
     * Unit changes apply only when the index differs from the stored one, so picking the current
     * value does nothing. Temperature and speed also update widgets, and temperature redraws the
     * bar notification when it is on; rain, snow level and pressure only store, relabel and set
     * the data-changed flag.
     */
    private void applySelectedOption(int index) {
        if (lastClickedId == temperatureId) {
            if (prefs.getTempUnit() != index) {
                prefs.setTempUnit(index);
                ((TextView) findViewById(R.id.text_temp)).setText(resources.getStringArray(R.array.temperatura_unidad)[index]);

                if (widgetManager.hasWidgets()) {
                    WidgetUpdater updater = new WidgetUpdater(this);
                    updater.update();
                }
                if (prefs.isTemperatureNotifEnabled()) {
                    TemperatureNotifier notifier = new TemperatureNotifier(this);
                    notifier.show();

                }
                prefs.setDataChanged(true);
            }

        } else if (lastClickedId == speedId) {
            if (prefs.getSpeedUnit() != index) {
                prefs.setSpeedUnit(index);
                ((TextView) findViewById(R.id.text_vel)).setText(resources.getStringArray(R.array.velocidad_unidad)[index]);
                if (widgetManager.hasWidgets()) {
                    WidgetUpdater updater = new WidgetUpdater(this);
                    updater.update();
                }
                prefs.setDataChanged(true);
            }

        } else if (lastClickedId == rainId) {
            if (prefs.getRainUnit() != index) {
                prefs.setRainUnit(index);
                ((TextView) findViewById(R.id.text_lluv)).setText(resources.getStringArray(R.array.precipitacion_unidad)[index]);
                prefs.setDataChanged(true);
            }

        } else if (lastClickedId == snowLevelId) {
            if (prefs.getLengthUnit() != index) {
                prefs.setLengthUnit(index);
                ((TextView) findViewById(R.id.text_nie)).setText(resources.getStringArray(R.array.longitud_unidad)[index]);
                prefs.setDataChanged(true);
            }

        } else if (lastClickedId == pressureId) {
            if (prefs.getPressureUnit() != index) {
                prefs.setPressureUnit(index);
                ((TextView) findViewById(R.id.text_pre)).setText(resources.getStringArray(R.array.presion_unidad)[index]);
                prefs.setDataChanged(true);
            }

        } else if (lastClickedId == refreshId) {

            // Index to interval: 0 → 15 min, 1 → 30 min, 2 → 1 h, 3 → 2 h, anything else → 4 h.
            // Unlike the units, the value is stored even when unchanged and the data-changed flag
            // is not set.
            if (index == 0)
                refreshSettings.setRefreshInterval(15 * DateUtils.MINUTE_IN_MILLIS);
            else if (index == 1)
                refreshSettings.setRefreshInterval(30 * DateUtils.MINUTE_IN_MILLIS);
            else if (index == 2)
                refreshSettings.setRefreshInterval(DateUtils.HOUR_IN_MILLIS);
            else if (index == 3)
                refreshSettings.setRefreshInterval(2 * DateUtils.HOUR_IN_MILLIS);
            else
                refreshSettings.setRefreshInterval(4 * DateUtils.HOUR_IN_MILLIS);

            ((TextView) findViewById(R.id.text_act)).setText(resources.getStringArray(R.array.tiempo_refresco)[index]);
            // AssistantNotifier is updated after every refresh-interval pick.
            AssistantNotifier.update(this);


        } else if (lastClickedId == languageId) {

            // A different language index is logged with its code, stored, marked as a data change,
            // and then the notification, widgets and activity are refreshed by restartAfterChange.
            if (index != prefs.getLanguage()) {
                tracker.push("action", DataLayer.mapOf("actionName", "Idioma seleccionado", "tagName", prefs.getLanguageCodes()[index]));
                prefs.setLanguage(index);
                prefs.setDataChanged(true);
                restartAfterChange();

            }
        }

    }


    /**
     * Each switch stores its flag first, then starts or stops the matching notifier and logs the
     * change; sound and vibration only store their flag.
     */
    public void onCheckedChanged(CompoundButton button, boolean value) {
        int id = button.getId();
        if (id == temperNotifId) {
            prefs.setTemperNotif(value);
            if (value) {
                lastClickedId = id;
                startTemperatureNotif();
                tracker.push("action", DataLayer.mapOf("actionName", "TBarra", "tagName", "Activar"));
            } else {
                stopTemperatureNotif();
                tracker.push("action", DataLayer.mapOf("actionName", "TBarra", "tagName", "Desactivar"));
            }

        } else if (id == alertsId) {
            prefs.setAlertsEnabled(value);
            if (value) {
                tracker.push("action", DataLayer.mapOf("actionName", "Notificacion alertas", "tagName", "Activar"));
            } else {
                tracker.push("action", DataLayer.mapOf("actionName", "Notificacion alertas", "tagName", "Desactivar"));

            }
        } else if (id == soundId) {
            prefs.setSoundEnabled(value);

        } else if (id == vibrationId) {
            prefs.setVibrationEnabled(value);

        } else if (id == assistantNotifId) {
            prefs.setAssistantEnabled(value);
            if (value) {
                AssistantNotifier.enable(this);
                tracker.push("action", DataLayer.mapOf("actionName", "Asistente", "tagName", "Activar"));
            } else {
                AssistantNotifier.disable(this);
                tracker.push("action", DataLayer.mapOf("actionName", "Asistente", "tagName", "Desactivar"));
            }

        } else if (id == wconditionsNotifId) {
            prefs.setWConditionsEnabled(value);
            // Turning condition notices on only stores the flag; turning them off also cancels any
            // notification already shown.
            if (value) {
                tracker.push("action", DataLayer.mapOf("actionName", "WConditions", "tagName", "Activar"));
            } else {
                WConditionsNotifier notifier = new WConditionsNotifier(this);
                notifier.cancel();
                tracker.push("action", DataLayer.mapOf("actionName", "WConditions", "tagName", "Desactivar"));
            }
        }
    }


    private void startTemperatureNotif() {
        TemperatureNotifier notifier = new TemperatureNotifier(this);
        notifier.show();

    }

    private void stopTemperatureNotif() {
        TemperatureNotifier notifier = new TemperatureNotifier(this);
        notifier.hide();
    }


    /**
     * Lists the names of the first getCount() entries of localities, so that list must hold at
     * least that many, and preselects the one whose id equals the bar locality, defaulting to row
     * 0. The liveAvailable flag is handed to the adapter and decides how row 0 is treated.
     */
    private void showLocalitySelector() {
        final int localitiesCount = localityManager.getCount();
        String[] array = new String[localitiesCount];
        final MeteoID currentId = prefs.getBarLocality();
        int index = 0;

        final boolean liveAvailable = localityManager.getLiveLocality() != null;

        for (int i = 0; i < localitiesCount; i++) {
            Localidad loc = localities.get(i);
            array[i] = loc.getName();
            if (loc.getMeteoId().equals(currentId)) {
                index = i;
            }

        }
        adapter = new SingleChoiceAdapter(context, array, liveAvailable);
        adapter.setSelected(index);

        final AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(getResources().getString(R.string.temperatura_barra));

        builder.setSingleChoiceItems(adapter, index, new android.content.DialogInterface.OnClickListener() {

            public void onClick(android.content.DialogInterface dialog, int which) {
                final TextView text = findViewById(R.id.localidad_barra);
                // With a live locality, row 0 switches the bar to live mode; any other row, or row
                // 0 without a live locality, turns live mode off.
                if (liveAvailable && which == 0) {
                    prefs.setBarLive(true);
                    tracker.push("action", DataLayer.mapOf("actionName", "TBarra", "tagName", "LiveSelect"));
                } else {
                    prefs.setBarLive(false);
                    tracker.push("action", DataLayer.mapOf("actionName", "TBarra", "tagName", "LocalSelect"));
                }
                // In both cases the picked entry's id becomes the bar locality, and the bar
                // notification is redrawn if it is enabled.
                final Localidad localidad = localities.get(which);
                text.setText(localidad.getName());
                prefs.setBarLocality(localidad.getMeteoId());

                if (prefs.isTemperatureNotifEnabled()) {
                    TemperatureNotifier notifier = new TemperatureNotifier(OpcionesActivity.this);
                    notifier.show();
                }

                dialog.dismiss();

            }
        });

        builder.setNegativeButton(android.R.string.cancel, cancelListener);
        builder.create().show();

    }

    /**
     * Refreshes the bar notification and widgets, then recreate() rebuilds the activity, which
     * passes through attachBaseContext and LocaleHelper.wrap again.
     */
    private void restartAfterChange() {
        if (prefs.isTemperatureNotifEnabled()) {
            TemperatureNotifier notifier = new TemperatureNotifier(this);
            notifier.show();

        }
        if (widgetManager.hasWidgets()) {
            WidgetUpdater updater = new WidgetUpdater(this);
            updater.update();

        }

        this.recreate();

    }

    /**
     * Opens a list of widgets from LocalidadesAdapter; picking one starts the widget configuration
     * screen with that widget's id and request code 321, which onActivityResult watches.
     */
    private View.OnClickListener createWidgetConfigListener() {
        return new View.OnClickListener() {

            public void onClick(View v) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(R.string.configurar_widget);
                final LocalidadesAdapter widgetAdapter = new LocalidadesAdapter(context, 0, true);
                builder.setSingleChoiceItems(widgetAdapter, 0, new android.content.DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        Intent config = new Intent(context, WidgetConfiguracionActivity.class);
                        config.putExtra("widgetId", widgetAdapter.getWidgetId(which));
                        startActivityForResult(config, 321);
                        dialog.dismiss();

                    }
                });

                builder.setNegativeButton(android.R.string.cancel, cancelListener);
                builder.create().show();
            }
        };
    }


    /**
     * Only a language different from the stored one is acted on; dismiss sits inside that check,
     * so picking the current language leaves the dialog open.
     */
    private View.OnClickListener createLanguageListener() {
        return new View.OnClickListener() {

            public void onClick(View v) {
                lastClickedId = languageId;
                selectedIndex = prefs.getLanguage();

                String[] array = resources.getStringArray(R.array.idiomas);
                final String[] codes = resources.getStringArray(R.array.idiomas_code);

                final SingleChoiceAdapter adapter = new SingleChoiceAdapter(context, array, false);
                adapter.setSelected(selectedIndex);

                AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(R.string.seleccion_idiomas);

                builder.setSingleChoiceItems(adapter, selectedIndex, new android.content.DialogInterface.OnClickListener() {

                    public void onClick(android.content.DialogInterface dialog, int which) {
                        if (which != prefs.getLanguage()) {
                            tracker.push("action", DataLayer.mapOf("actionName", "Idioma seleccionado", "tagName", codes[which]));
                            prefs.setLanguage(which);
                            prefs.setDataChanged(true);

                            // Actualiza las noticias
                            final NewsManager newsManager = NewsManager.getInstance(OpcionesActivity.this);
                            // News are refreshed for the new language before the activity is
                            // recreated.
                            newsManager.refresh(OpcionesActivity.this);

                            ((OpcionesActivity) context).restartAfterChange();
                            dialog.dismiss();
                        }
                    }
                });

                builder.setNegativeButton(android.R.string.cancel, cancelListener);
                builder.create().show();

            }
        };

    }

    /**
     * Builds the country dialog; loadCountries runs on each open and fills countries and
     * selectedIndex before the adapter is created, so the preselected row matches the current
     * country.
     */
    private View.OnClickListener createCountryListener() {
        return new View.OnClickListener() {

            public void onClick(View v) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(context);
                builder.setTitle(resources.getString(R.string.perfil));

                loadCountries();

                final ProfileAdapter adapter = new ProfileAdapter(context, 0, countries);
                adapter.setSelected(selectedIndex);


                builder.setSingleChoiceItems(adapter, selectedIndex, new android.content.DialogInterface.OnClickListener() {

                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();

                        // Coge la key
                        final String text = (String) countries.keySet().toArray()[which];
                        // Actualiza el valor
                        ((TextView) findViewById(R.id.text_pais)).setText(text);
                        // actualiza el MeteoID.
                        final int meteoid = countries.get(text);
                        prefs.setCountryId(meteoid);
                        // The id is stored and the server configuration is updated from it, so the
                        // getServerConfig call below reflects the new country.
                        prefs.updateServerConfig(meteoid);

                        // Actualiza la configuración asociada
                        final ServerConfig serverConfig = prefs.getServerConfig();

                        prefs.setDataChanged(true);

                        // Activa el botón de alertas si esta disponible
                        final SwitchCompat alertas = findViewById(R.id.alertas);
                        // The alerts switch already has this activity as listener, so setChecked
                        // here also stores the alerts flag through onCheckedChanged.
                        alertas.setChecked(serverConfig.isAlertsAvailable());
                        if (serverConfig.isAlertsAvailable()) {
                            alertas.setEnabled(true);
                            findViewById(R.id.linearAlertas).setVisibility(View.VISIBLE);
                        } else {
                            hideAlertsLayout();
                        }


                        // Last update is reset to 0, the stored locality index, position and order
                        // go back to 0, and the map, data and event caches are cleared so nothing
                        // from the previous country is reused.
                        refreshSettings.setLastUpdate(0);

                        ((MenuNavegador) getSupportFragmentManager().findFragmentById(R.id.pane_opciones)).actualizarConfiguracion();
                        // Elimina la antigua caché
                        refreshSettings.setLocalityIndex(0);
                        refreshSettings.setLocalityPosition(0);
                        refreshSettings.setLocalityOrder(0);

                        // Borra la caché de los mapas.
                        MapCache instance = MapCache.getInstance();
                        instance.clear();

                        // Elimina todos los datos archivados que se verán
                        // relacionados con el pais seleccionado previamente
                        DataCache.getInstance(context).clear();
                        // Elimina todos los eventos en cache
                        EventCache.getInstance(context).clear();
                        // Elimina todas las noticias en cache
                        final NewsManager newsManager = NewsManager.getInstance(OpcionesActivity.this);
                        newsManager.refresh(OpcionesActivity.this);


                    }
                });

                builder.setNegativeButton(android.R.string.cancel, cancelListener);
                builder.create().show();
            }
        };
    }

    /**
     * Multi-choice dialog seeded from each locality's notification flag. Every tick is applied at
     * once rather than on OK, and the OK button only dismisses.
     */
    private void showNotifLocalitiesDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(context);
        builder.setTitle(R.string.notificaciones_de);

        final ArrayList<Localidad> items = localityManager.getLocalities();
        String[] itemsStrings = new String[items.size()];
        boolean[] states = new boolean[items.size()];

        int i = 0;
        for (Localidad item : items) {
            itemsStrings[i] = item.getName();
            states[i] = item.isNotificationEnabled();
            i++;
        }

        builder.setMultiChoiceItems(itemsStrings, states, new DialogInterface.OnMultiChoiceClickListener() {


            public void onClick(DialogInterface dialog, int which, boolean enabled) {

                final DataLayer tracker = AppUtils.getTracker(OpcionesActivity.this.context);
                tracker.push("action", DataLayer.mapOf("actionName", "notif_localidad", "tagName", String.valueOf(enabled)));

                Localidad localidad = items.get(which);
                // The flag is set on the locality from the list built for this dialog; for the
                // current-location entry the live notification flag in Preferences is updated as
                // well.
                localidad.setNotificationEnabled(context, enabled);

                if (localidad.isCurrentLocation()) {
                    final Preferences refreshSettings = Preferences.getInstance(context);
                    refreshSettings.setLiveLocalityNotif(enabled);
                }


                // The summary row is rebuilt after every tick so it always reflects the ticks made
                // so far.
                refreshLocalNotifText();

            }

        });
        builder.setNegativeButton(android.R.string.ok, cancelListener);
        builder.create().show();
    }

    private boolean hasAlerts() {
        // Missing alert info counts as no alerts.
        AlertInfo infoAlerta = prefs.getAlertInfo();
        return infoAlerta != null && (infoAlerta.getCount() > 0);
    }

    private void shareApp() {
        Share share = new Share(this);
        share.share();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // The base context is wrapped by LocaleHelper before the activity uses it, so resources
        // read from onCreate on come from the wrapped context.
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent keyEvent)
    {
        // The menu key toggles the drawer, and the event is still handed to super so default key
        // handling continues.
        if(keyEvent.getKeyCode()==KeyEvent.KEYCODE_MENU && drawerLayout != null)
        {
            if(!drawerLayout.isDrawerOpen(GravityCompat.START))
                drawerLayout.openDrawer(GravityCompat.START);
            else
                drawerLayout.closeDrawer(GravityCompat.START);
        }
        return super.dispatchKeyEvent(keyEvent);
    }

}
