/*
 * Shows a locality's forecast hour by hour in a horizontal list, forced to landscape, with a
 * header view over the list that describes the day being scrolled through. onCreate() reads the
 * locality id and starting day from the intent. onResume() rebuilds the flat item list (a
 * DayHeaderItem followed by that day's hours, for each day), converts the starting day to an item
 * position and scrolls there. A scroll listener fades the header as a header-type item nears it
 * and rebinds it to the nearest preceding day header, with bindHeader() filling the header views
 * from that day's data.
 */
package valdevio.tiempo;

import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.tagmanager.DataLayer;

import java.time.Instant;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.util.ArrayList;

import valdevio.tiempoTablet.HourAdapter;
import datos.Forecast;
import datos.ForecastCache;
import datos.ForecastDay;
import datos.LocalidadItem;
import datos.LocalidadesRepo;
import utiles.Analytics;
import utiles.LocaleContextUtil;
import utiles.ThemeColors;
import utiles.ThemeResolver;
import utiles.WeatherIcons;

public class PrediccionHorasActivity extends AppCompatActivity {
    private RecyclerView recyclerView;
    private String [] descriptions;
    private String tempSymbol;
    private String speedSymbol;
    /**
     * Static, so it is shared by every instance of this activity; set in onCreate() and read by
     * onResume() for the forecast lookup and the toolbar title.
     */
    private static LocalidadItem locItem;
    private utiles.AjustesApp preferences;
    private ForecastCache forecastCache;
    /**
     * Holds the day index from the intent until buildItems() replaces it with the position of that
     * day's header in items.
     */
    private int startPosition;
    /**
     * Day index from the intent, kept so each buildItems() run can convert it again.
     */
    private int startDay;
    /**
     * Flat adapter data mixing HourAdapter.DayHeaderItem entries with each day's hour objects.
     */
    private final ArrayList<Object> items= new ArrayList<>();

    /**
     * Running sum of horizontal scroll deltas; while it is 0, the header is bound to the starting
     * day's header.
     */
    private int scrolledX;
    /**
     * Wind arrow step, in multiples of 45 degrees, stored by bindHeader().
     */
    private int lastAngle;
    private View vHeader;
    /**
     * Header width in pixels, measured on the first scroll event; 0 means not yet measured.
     */
    private int width=0;
    /**
     * Lets the fading branch rebind the header only once until the header is back at full opacity,
     * which sets it true again.
     */
    private boolean enabled= true;

    private TextView tvday,tvdate, movSalida, movPuesta, iluminization ;
    private ImageView imSymbol, move,imSmoke;
    private TextView tvMax,tvMin,tvSalida,tvPuesta,tvDescripcion, tvViento;
    private String tempFormat;
    private Forecast forecast;
    private String dateFormat;



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);

        preferences=utiles.AjustesApp.getInstance(this);

        LocalidadesRepo localidadesRepo= LocalidadesRepo.getInstance(this);

        forecastCache= ForecastCache.getInstance(this);

        Bundle bundle = getIntent().getExtras();
        // The layout and locItem are set only when the intent has extras; onResume() needs both.
        if(bundle!=null) {
            locItem = localidadesRepo.getLocalidad(bundle.getInt("id_loc"));
            // salto is a day index into the forecast, defaulting to the first day.
            startPosition= bundle.getInt("salto",0);
            startDay= startPosition;

            setContentView(R.layout.activity_horas);
        }

    }

    @Override
    protected void onStart() {
        super.onStart();
        DataLayer analytics = Analytics.get(this);
        // Logs an openScreen analytics event with this screen's name each time the activity
        // starts.
        analytics.pushEvent("openScreen", DataLayer.mapOf(new Object[]{"screenName", "PrediccionHoras tablet"}));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume() rebuilds everything, so the list is emptied first to avoid appending a second
        // copy of each day.
        items.clear();

        recyclerView = (RecyclerView) findViewById(R.id.lista_horas);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        vHeader= findViewById(R.id.stickyheader);
        vHeader.setTranslationX(0);

        tvday = (TextView) vHeader.findViewById(R.id.dia_semana);
        tvdate = (TextView) vHeader.findViewById(R.id.fecha);

        //Obtiene del cache el forecast de la localidad pedida
        forecast= forecastCache.getForecast(locItem.getId());

        // The adapter is attached before buildItems() fills items.
        setupAdapter() ;
        Resources resources= getResources();

        //para formatear las fechas (p.ej. 1 Marzo)
        dateFormat= resources.getString(R.string.fecha);

        imSymbol = (ImageView) vHeader.findViewById(R.id.simbolo);

        tvMax = (TextView) vHeader.findViewById(R.id.maxima);
        tvMin = (TextView) vHeader.findViewById(R.id.minima);
        tvPuesta = (TextView) vHeader.findViewById(R.id.hora_puesta);
        tvSalida = (TextView) vHeader.findViewById(R.id.hora_salida);
        tvDescripcion = (TextView) vHeader.findViewById(R.id.descripcion);
        tvViento = (TextView) vHeader.findViewById(R.id.viento);
        movSalida = (TextView) vHeader.findViewById(R.id.salida_luna);
        movPuesta = (TextView) vHeader.findViewById(R.id.puesta_luna);
        iluminization = (TextView) vHeader.findViewById(R.id.iluminacion);
        imSmoke = (ImageView) vHeader.findViewById(R.id.luna);
        move = (ImageView) vHeader.findViewById(R.id.simbolo_viento);

        //string con formato para la temperatura
        tempFormat= resources.getString(R.string.widget_temperatura);

        descriptions= resources.getStringArray(R.array.descripcion_simbolo);

        //símbolos de viento y temperatura
        speedSymbol=   resources.getStringArray(R.array.velocidad_simbolo)[preferences.getSpeedUnit()];
        tempSymbol= resources.getStringArray(R.array.temperatura_simbolo)[preferences.getTemperatureUnit()];

        // Listeners are cleared first because onResume() can run many times, and each run would
        // otherwise add another.
        recyclerView.clearOnScrollListeners();
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {

            @Override public void onScrolled(RecyclerView view, int dx, int dy) {
                super.onScrolled(view, dx, dy);

                if (width==0)
                    width = vHeader.getMeasuredWidth();

                // Probes the child at the header's right edge (x = width, y = 0) to find which
                // item is sliding under the header.
                View vistac = recyclerView.findChildViewUnder(width, 0);
                int pos = recyclerView.getChildAdapterPosition(vistac);

                // While no scroll has accumulated, the header shows the starting day.
                if (scrolledX==0)
                {
                    showInitialHeader();
                }

                scrolledX+=dx;
                // When the probed item has view type 1 and lies right of the left edge, the alpha
                // becomes x / width: with width 400 and x 100, res = 1 - 300/400 = 0.25, so the
                // header fades as that item moves left.
                if (recyclerView.getAdapter().getItemViewType(pos)==1) {
                    float x = vistac.getX();
                    if (x > 0) {
                        float res=  1;

                        if (width!=x)
                            res = 1 - (width - x) / width;
                        // A rising alpha means scrolling back toward the previous day, so the
                        // header is rebound once to the nearest DayHeaderItem at or before the
                        // first visible position, searching backwards; enabled then blocks further
                        // rebinding.
                        if (res>vHeader.getAlpha() && enabled) {
                            for (int i2 =layoutManager.findFirstVisibleItemPosition(); i2>=0; i2--) {
                                if (items.get(i2) instanceof HourAdapter.DayHeaderItem) {
                                    HourAdapter.DayHeaderItem cabecera = (HourAdapter.DayHeaderItem) items.get(i2);
                                    bindHeader(cabecera);

                                    //convierte dp a píxeles
                                    int marginLeft= (int) (4 * getResources().getDisplayMetrics().density + 0.5f);

                                    ViewCompat.setElevation(vHeader, marginLeft);

                                    enabled = false;
                                    break;
                                }
                            }
                        }
                        ViewCompat.setElevation(vHeader,0);
                        vHeader.setAlpha(res);

                    }
                }else {
                    // When another view type is under the probe and the header is faded, it is
                    // rebound to the day header before the first visible item and shown fully,
                    // which re-enables the fade-back rebinding.
                    if (vHeader.getAlpha()!=1) {
                        for (int i2 =layoutManager.findFirstVisibleItemPosition(); i2>=0; i2--) {
                            if (items.get(i2) instanceof HourAdapter.DayHeaderItem) {
                                HourAdapter.DayHeaderItem cabecera = (HourAdapter.DayHeaderItem) items.get(i2);
                                bindHeader(cabecera);
                                break;
                            }
                        }

                        vHeader.setAlpha(1);
                        enabled = true;
                    }
                }

            }
        });

        // 0 is LinearLayoutManager.HORIZONTAL, so the hours scroll sideways.
        layoutManager.setOrientation(0);
        tvViento.setAlpha(0.8f);
        tvSalida.setAlpha(0.8f);
        tvPuesta.setAlpha(0.8f);
        tvdate.setAlpha(0.8f);

        // buildItems() turns startPosition from a day index into an item index, so the scroll
        // below must come after it.
        buildItems();

        //Arranca en la posición del día pedido
        recyclerView.scrollToPosition(startPosition);

        //Toolbar
        Toolbar toolbar= (Toolbar) findViewById(R.id.cabecera);
        toolbar.setNavigationIcon(R.drawable.atras);

        toolbar.setTitle(locItem.getName());
        toolbar.setTitleTextColor(Color.WHITE);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        if (Build.VERSION.SDK_INT>= android.os.Build.VERSION_CODES.KITKAT) {
            //margen superior bajo la barra de estado
            int marginTop= Analytics.getStatusBarHeight(getResources());

            // Adds the status bar height to the top padding and the toolbar height only once; on
            // later resumes the padding already matches, so the height does not grow again.
            if (toolbar.getPaddingTop()!=marginTop) {
                toolbar.setPadding(0,marginTop,0,0);
                ViewGroup.LayoutParams params= toolbar.getLayoutParams();
                params.height+= marginTop;
            }
        }
    }

    /**
     * Picks the starting day's header: item 0 unless startPosition lies past day 0's hour count.
     * With 24 hours on day 0, items 0 to 24 belong to it, so a start at day 1 gives startPosition
     * 25 and the header at 25 is used; the item at that position must be a DayHeaderItem for the
     * cast.
     */
    private void showInitialHeader(){
        int posCabecera=0;

        if(startPosition>this.forecast.getDay(0).getHourCount())
            posCabecera=startPosition;

        HourAdapter.DayHeaderItem cabecera = (HourAdapter.DayHeaderItem) items.get(posCabecera);
        bindHeader(cabecera);
    }

    /**
     * Fills the header views from one day's data: a label chosen by day offset (0 today, 1
     * tomorrow, otherwise the weekday name), text colors from the theme resolved for the rounded
     * max temperature, then sun and moon times, temperatures, description, wind and moon phase.
     */
    private void bindHeader(HourAdapter.DayHeaderItem cabecera) {

        LocaleContextUtil localeContextUtil = LocaleContextUtil.getInstance(this);

        switch (cabecera.day.getDayOffset()){
            case 0:
                tvday.setText(getResources().getString(R.string.hoy));
                break;
            case 1:
                tvday.setText(getResources().getString(R.string.manana));
                break;
            default:
                tvday.setText(utiles.Util.INSTANCE.capitalize(localeContextUtil.getDayNames()[cabecera.day.getDayOfWeek()]));
                break;
        }

        utiles.ThemeResolver themeResolver= new ThemeResolver();
        utiles.ThemeColors themeColors= themeResolver.resolve((int) Math.round(cabecera.day.getMaxTemperature()));

        //colores según máxima del día
        int textColor= getResources().getColor(themeColors.getTextColor());

        tvday.setTextColor(textColor);

        tvdate.setText(String.format(dateFormat, cabecera.day.getDayOfMonth(),localeContextUtil.getMonthNames()[cabecera.day.getMonth()]));
        tvdate.setTextColor(textColor);

        // Only this value's zone is used: each sun or moon time is an epoch-millisecond instant
        // shown as hour and minute in the day's time zone.
        ZonedDateTime date = ZonedDateTime.now(ZoneId.of(cabecera.day.getTimeZone()));

        // Sun times are shown only when getSunState() is not negative, and a zero timestamp also
        // shows "--:--".
        if(cabecera.day.getSunState()>=0) {
            if(cabecera.day.getSunset()!=0) {
                date = Instant.ofEpochMilli(cabecera.day.getSunset()).atZone(date.getZone());
                String hora = Analytics.formatHour(String.format("%02d:%02d", date.getHour(),date.getMinute()),this);
                tvPuesta.setText(hora);
                tvPuesta.setTextColor(textColor);
            }else{
                tvPuesta.setText("--:--");
            }

            if(cabecera.day.getSunrise()!=0) {
                date = Instant.ofEpochMilli(cabecera.day.getSunrise()).atZone(date.getZone());
                String hora = Analytics.formatHour(String.format("%02d:%02d", date.getHour(),date.getMinute()),this);
                tvSalida.setText(hora);
                tvSalida.setTextColor(textColor);
            }else{
                tvSalida.setText("--:--");
            }
        }else{
            tvPuesta.setText("--:--");
            tvSalida.setText("--:--");
        }

        //Icono tiempo
        imSymbol.setImageResource(cabecera.day.getSymbolIcon());

        tvPuesta.setTextColor(textColor);
        tvSalida.setTextColor(textColor);

        //Max
        tvMax.setText(String.format(tempFormat, Integer.toString(preferences.convertTemperature(cabecera.day.getMaxTemperature())),this.tempSymbol));
        tvMax.setTextColor(textColor);
        //Min
        tvMin.setText(String.format(tempFormat, Integer.toString(preferences.convertTemperature(cabecera.day.getMinTemperature())),this.tempSymbol));
        tvMin.setTextColor(textColor);

        //Description weather
        tvDescripcion.setText(cabecera.day.getDescription(this));
        tvDescripcion.setTextColor(textColor);


        //wind
        int windSpeed= (int) preferences.convertSpeed(cabecera.day.getWindSpeed());
        tvViento.setText(String.format(speedSymbol, windSpeed));
        tvViento.setTextColor(textColor);

        this.move.setImageResource(WeatherIcons.getInstance().getWindIcon(cabecera.day.getWindDirection()));

        // The arrow turns in 45-degree steps taken from the wind direction code: code 3 gives (3 %
        // 8) - 1 = 2, a 90-degree rotation, and code 8 gives -1, or -45 degrees.
        int angle=  (cabecera.day.getWindDirection() % 8) - 1;
        this.move.setRotation(this.lastAngle* -45f);
        this.move.setRotation(angle* 45f);

        lastAngle=angle;

        //Moon rise
        if(cabecera.day.getMoonrise()!=0) {
            date = Instant.ofEpochMilli(cabecera.day.getMoonrise()).atZone(date.getZone());
            String hora = Analytics.formatHour(String.format("%02d:%02d", date.getHour(),date.getMinute()),this);
            movSalida.setText(hora);
        }else{
            movSalida.setText("--:--");
        }
        //Moon set
        if(cabecera.day.getMoonset()!=0) {
            date = Instant.ofEpochMilli(cabecera.day.getMoonset()).atZone(date.getZone());
            String hora = Analytics.formatHour(String.format("%02d:%02d", date.getHour(),date.getMinute()),this);
            movPuesta.setText(hora);
        }else{
            movPuesta.setText("--:--");
        }

        movSalida.setTextColor(textColor);
        movPuesta.setTextColor(textColor);
        iluminization.setTextColor(textColor);
        // Illumination is shown as the raw value followed by a percent sign.
        iluminization.setText(cabecera.day.getMoonIllumination()+ "%");

        final int index = cabecera.day.getMoonPhase();
        imSmoke.setImageResource(WeatherIcons.getInstance().getMoonIcon(index));

        vHeader.setBackgroundResource(themeColors.getBackground());

        //convierte dp a píxeles
        int marginLeft= (int) (8 * getResources().getDisplayMetrics().density + 0.5f);

        // 8 dp converted to pixels in the same way as in the scroll listener, rounding by adding
        // 0.5 before truncating.
        ViewCompat.setElevation(vHeader, marginLeft);
    }


    /**
     * Flattens the forecast into items, one DayHeaderItem followed by that day's hours for each
     * day, and converts startDay into the index of that day's header: with 24 hours per day,
     * startDay 2 gives 2 × 25 = 50. If startDay is not below the day count, startPosition keeps
     * the day index unchanged.
     */
    private void buildItems(){

        boolean salvado=false;
        startPosition= startDay;

        //Recorremos todos los días del forecast y añadimos su predicción por horas
        int dayPosition=0;
        for(ForecastDay forecastDay : forecast.getDays()){
            if(!salvado && dayPosition== startPosition){
                //Seteamos la posición del elemento guardado, para poder hacer el scroll
                startPosition= items.size();
                salvado=true;
            }

            // Each day stores its index in the forecast before it is wrapped for the adapter.
            forecastDay.setPosition(dayPosition);
            HourAdapter.DayHeaderItem day= new HourAdapter.DayHeaderItem(forecastDay);

            items.add(day);
            items.addAll(forecastDay.getHours());

            dayPosition++;
        }

    }

    private void setupAdapter() {
        recyclerView.setAdapter(new HourAdapter(this, items));
    }

    @Override
    protected void attachBaseContext(Context base) {
        // The base context goes through LocaleContextUtil.wrapContext, so the resources this
        // activity reads come from the wrapped context.
        super.attachBaseContext(LocaleContextUtil.wrapContext(base));
    }

}
