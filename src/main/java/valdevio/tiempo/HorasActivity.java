/*
 * Shows the hour-by-hour forecast for one locality in one of three forms. On phones in portrait it
 * shows a tabbed pager with one vertical hour list per day. On tablets it shows a single
 * horizontal day/hour list, and a link to a chart. On phones in landscape it shows a horizontal
 * temperature and rain chart. onCreate resolves the locality and forecast from the intent extras,
 * picks theme colours from the current temperature and chooses the layout. setupGraph flattens
 * every day's hours and scales them into pixel offsets once the chart's RecyclerView has been
 * measured. A scroll listener then keeps a fixed and a floating date label in step with the tiles
 * under the middle of the chart.
 */
package valdevio.tiempo;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.tabs.TabLayout;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.viewpager.widget.PagerAdapter;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.google.android.gms.tagmanager.DataLayer;

import java.util.ArrayList;

import prediccion.CondicionActual;
import prediccion.DatoMeteo;
import prediccion.EstadoMeteo;

import localidad.LocalityManager;
import localidad.Localidad;
import localidad.MeteoID;

import temas.Achievement;
import temas.AchievementManager;
import temas.EnumLogro;
import temas.TemaSet;
import temas.TemaTiempo;
import temas.ThemeManager;

import utiles.AppUtils;
import utiles.ItemSpacingDecoration;
import utiles.LocaleHelper;
import utiles.Preferences;

public class HorasActivity extends AppCompatActivity {

    private TemaTiempo themeColors;
    /**
     * Starts at the lowest double so the first hour examined in setupGraph always replaces it;
     * minTemp mirrors this from the top.
     */
    private Double maxTemp = -Double.MAX_VALUE;
    private Double minTemp = Double.MAX_VALUE;
    /**
     * Stays 0 when no day reports precipitation, which makes the rain scale factor 0 in
     * setupGraph.
     */
    private Double maxRain = 0d;
    private MeteoID meteoId;
    private Localidad town;
    private CondicionActual forecast;
    /**
     * Assigned inside the chart's layout listener, so it is null until the first layout; the
     * scroll listener checks for that.
     */
    TextView floatingDateView;
    /**
     * Zero until the first scroll event computes it; after that it is the step, in the same units,
     * by which the scroll listener probes across the chart.
     */
    int tileWidth;
    /**
     * Index of the day to open, from the "posicion" extra; reset to 0 when the locality falls back
     * to the first one.
     */
    private int position;
    /**
     * Row to scroll to, from the "scrollHoras" extra; setupTabletList overwrites it with the index
     * of the selected day's header.
     */
    private int scrollHours;
    private boolean graphMode = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so that the inflated views pick up its
        // style.
        ThemeManager themeManager = ThemeManager.getInstance(this);
        TemaSet baseTheme = themeManager.getTemaSet();

        setTheme(baseTheme.getTema(0).getStyle());
        super.onCreate(savedInstanceState);
        final int orientation = getResources().getConfiguration().orientation;

        LocalityManager localityManager = LocalityManager.getInstance(this);

        Bundle extras = getIntent().getExtras();

        if (extras != null) {
            this.position = extras.getInt("posicion");
            scrollHours = extras.getInt("scrollHoras", 0);
            this.meteoId = (MeteoID) extras.getSerializable("meteo_id");

            // Entries are removed once read, so the intent keeps no stale locality or position.
            extras.remove("posicion");
            extras.remove("meteo_id");
            extras.clear();
        }

        // An unknown or missing id makes getLocalidad return null here; the first stored locality
        // and its first day are then used instead.
        town = localityManager.getLocalidad(meteoId);
        if (town == null) {
            position = 0;
            meteoId = ((Localidad) localityManager.getLocalidades().get(0)).getMeteoId();
            town = localityManager.getLocalidad(meteoId);
        }
        forecast = town.getForecast();

        // Pick the theme colours from the current temperature
        EstadoMeteo current = forecast.getCurrentState();
        // Stays 25 when there is no current state; -2000 is the value passed to getTema when the
        // state has no temperature.
        int temp = 25;
        if (current != null) {
            if (current.hasNoTemperature()) {
                temp = -2000;
            } else {
                temp = (int) Math.round(current.getTemperature());
            }
        }

        themeColors = themeManager.getTemaSet().getTema(temp);
        // Only phones in landscape get the chart layout; tablets always get the list layout,
        // whatever their orientation.
        graphMode = !AppUtils.isTablet(this) && orientation == Configuration.ORIENTATION_LANDSCAPE;

        if (Build.VERSION.SDK_INT >= 21) {
            // Blend the theme colour with a translucent grey for the status bar
            int color = themeColors.getBackgroundColor();
            // Mixing halfway with a translucent dark grey makes the status bar a slightly darker
            // shade of the header colour. Window.setStatusBarColor exists only from API 21.
            color = AppUtils.blendColors(0x10222222, color, 0.5f);
            getWindow().setStatusBarColor(color);
        }

        if (!graphMode) {
            setContentView(R.layout.activity_horas);
            Toolbar tb = (Toolbar) findViewById(R.id.toolbar);
            tb.setTitle("");
            TextView titulo = (TextView) tb.findViewById(R.id.titulo);
            titulo.setText(town.getName());
            titulo.setTextColor(themeColors.getTextColor());
            tb.setNavigationIcon(R.drawable.atras);
            tb.setNavigationOnClickListener(
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });

            // Get a reference to the AppBarLayout
            View layout = findViewById(R.id.appbar);

            // Set the background of the layout
            if (layout != null)
                layout.setBackgroundColor(themeColors.getBackgroundColor());
            else
                tb.setBackgroundColor(themeColors.getBackgroundColor());

            //noinspection ConstantConditions
            androidx.viewpager.widget.ViewPager viewPager = (androidx.viewpager.widget.ViewPager) findViewById(R.id.viewpager);

            // The inflated activity_horas has no viewpager in the tablet list layout, so its
            // absence selects setupTabletList.
            if (viewPager != null) {
                setupPager(viewPager);

                // Give the TabLayout the ViewPager
                TabLayout tabLayout = (TabLayout) findViewById(R.id.tabs);
                tabLayout.setupWithViewPager(viewPager);
                tabLayout.setTabTextColors(themeColors.getTextColor(), Color.WHITE);

                tabLayout.setSelectedTabIndicatorColor(Color.WHITE);

	            // Show the hours tutorial only once
	            final Preferences preferences = Preferences.getInstance(this);
	            // The flag is stored before the dialog appears, so the tutorial is not shown again
	            // even if the activity is closed while the dialog is open.
	            if (! preferences.isHoursTutorialShown()) {
		            preferences.setHoursTutorialShown(true);
		            final Dialog dialog = new Dialog(this, R.style.fullScreenDialog);
		            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);

		            final LayoutInflater inflater = getLayoutInflater();
		            @SuppressLint("InflateParams") final View titleBlock = inflater.inflate(R.layout.tutorial3, null);
		            dialog.setContentView(titleBlock);
		            // A tap anywhere on the full-screen tutorial view closes it.
		            titleBlock.setOnClickListener(new View.OnClickListener() {
			            @Override
			            public void onClick(View v) {
				            dialog.dismiss();
			            }
		            });
		            dialog.show();
	            }
            } else
                setupTabletList();
        } else {
            setContentView(R.layout.grafica_horas);
            setupGraph();
        }

        AchievementManager achievementManager = AchievementManager.getInstance(this);
        Achievement achievement = achievementManager.getAchievement(EnumLogro.EXPERT);
        // An unlock time of 0 means EXPERT is still locked. The preference flag lets this screen
        // add exactly one step of progress, however often it is opened.
        if (achievement.getUnlockTime() == 0L) {
            Preferences preferences = Preferences.getInstance(this);
            if (!preferences.isExpertHoursCounted()) {
                preferences.setExpertHoursCounted(true);
                achievementManager.setProgress(this, EnumLogro.EXPERT, achievement.getProgress() + 1);
            }
        }
    }

    private void setupTabletList() {
        //noinspection ConstantConditions
        RecyclerView recyclerViewFecha = (RecyclerView) findViewById(R.id.lista_horas_tablet);


        // Days and their hours share one horizontal list, and each day's header item comes before
        // its hours.
        recyclerViewFecha.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ArrayList<DatoMeteo> dayList = forecast.getDays();

        // Build the list of days and hours and find where the selected day starts
        ArrayList<Object> items = new ArrayList<>();
        int temp = 0;
        for (DatoMeteo day : dayList) {
            // The running counter is each day's index in the forecast, stored on the day before it
            // is added.
            day.setDayIndex(temp);  // Store the index of the day
            items.add(day);
            items.addAll(day.getHours());
            temp++;

            // The check runs after the increment, so the size is the index of the next day's
            // header. For example, with position 1 and 24 hours in day 0, scrollHours becomes 25.
            // Position 0 never matches, so the value from the extras is kept.
            if (temp == position)
                scrollHours = items.size();
        }

        recyclerViewFecha.setAdapter(new HoursAdapter(this, items, meteoId));
        recyclerViewFecha.addItemDecoration(new DividerItemDecoration(this, LinearLayoutManager.HORIZONTAL));
        recyclerViewFecha.scrollToPosition(scrollHours);

        RelativeLayout linearGrafica = (RelativeLayout) findViewById(R.id.linear_grafica);
        TextView textGrafica = (TextView) findViewById(R.id.image_grafica);
        textGrafica.setTextColor(themeColors.getTextColor());

        ImageView imageView = (ImageView) findViewById(R.id.flecha);
        imageView.setColorFilter(themeColors.getTextColor());

        // Opening the chart hides the list toolbar and rebuilds the chart each time. onBackPressed
        // and the chart's back icon reverse this.
        linearGrafica.setOnClickListener(
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        findViewById(R.id.toolbar).setVisibility(View.GONE);
                        findViewById(R.id.grafica).setVisibility(View.VISIBLE);
                        setupGraph();
                    }
                });
    }

    /**
     * One tab per forecast day, opened on the selected day.
     */
    private void setupPager(androidx.viewpager.widget.ViewPager viewPager) {
        ArrayList<DatoMeteo> dayList = forecast.getDays();

        String patron = getResources().getString(R.string.fecha_dia_semana_abrev);
        ArrayList<String> nombresDias = new ArrayList<>();
        for (int i = 0; i < dayList.size(); i++) {
            DatoMeteo dayOfForecast = dayList.get(i);
            String nombreDia;
            // The first two days are labelled as today and tomorrow; later days use the
            // abbreviated weekday pattern.
            if (i == 0) {
                nombreDia = getResources().getString(R.string.hoy);
            } else if (i == 1) {
                nombreDia = getResources().getString(R.string.manana);
            } else {
                nombreDia = dayOfForecast.getFormattedDate(patron);
            }

            nombresDias.add(nombreDia);
        }

        viewPager.setAdapter(new HoursPagerAdapter(nombresDias));
        viewPager.setCurrentItem(position);
    }

    /**
     * Called from onCreate in chart mode, and from the tablet link each time the chart is opened.
     */
    public void setupGraph() {
        final TextView textView;
        final Toolbar toolbar = (Toolbar) findViewById(R.id.cabecera_grafica);

        //noinspection ConstantConditions
        textView = (TextView) findViewById(R.id.fecha_dia);

        final TextView title = (TextView) findViewById(R.id.title);
        title.setText(town.getName());

        final ArrayList<DatoMeteo> dates = forecast.getDays();
        final ArrayList<EstadoMeteo> arrayList = new ArrayList<>();

        // Flattens every day's hours into one list in forecast order, so indices line up with the
        // temperature and rain lists built later. The extremes live in fields, so they carry over
        // between calls.
        for (DatoMeteo date : dates) {
            ArrayList<EstadoMeteo> day = date.getHours();
            for (EstadoMeteo estadoMeteo : day) {
                if (estadoMeteo.getTemperature() > maxTemp) maxTemp = date.getMaxTemperature();
                if (estadoMeteo.getTemperature() < minTemp) minTemp = estadoMeteo.getTemperature();
                if (date.getPrecipitation() > maxRain) maxRain = date.getPrecipitation();

                arrayList.add(estadoMeteo);
            }
        }

        title.setTextColor(themeColors.getTextColor());
        toolbar.setBackgroundColor(themeColors.getBackgroundColor());
        textView.setTextColor(themeColors.getTextColor());
        final ArrayList<Integer> temperatures = new ArrayList<>();
        final ArrayList<Integer> rains = new ArrayList<>();

        final RecyclerView recyclerView = (RecyclerView) findViewById(R.id.recylcer_grafica);
        recyclerView.setHasFixedSize(true);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        ItemSpacingDecoration itemSpacingDecoration = new ItemSpacingDecoration(this);
        // A RecyclerView with no decorations has not been set up yet. On later calls this check
        // stops a second spacing decoration and a second scroll listener from being added.
        final boolean firstSetup = recyclerView.getItemDecorationCount() == 0;
        if (firstSetup)
            recyclerView.addItemDecoration(itemSpacingDecoration);
        // The scale depends on the measured height, which is only known after layout, so the
        // adapter is built in this listener.
        recyclerView.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // The temperature curve gets 45% of the chart height, minus 30dp.
                        int maxHeight = (int) ((recyclerView.getMeasuredHeight() * 0.45) - AppUtils.dpToPx(30, HorasActivity.this));
                        floatingDateView = (TextView) findViewById(R.id.fecha_dia_flotante);
                        floatingDateView.setTextColor(themeColors.getTextColor());

                        // Save the scaling factor for temperatures
                        double tFactor = maxHeight / (maxTemp + 1 - minTemp);
                        double offset = maxTemp * tFactor + AppUtils.dpToPx(20, HorasActivity.this);

                        // This works out to 7.5% of the height, for example 75px for a 1000px
                        // chart. An hour with the most rain maps to 0 and a dry hour to 75. With
                        // maxRain 0, every hour maps to 75.
                        double availableSpace = (recyclerView.getMeasuredHeight() -
                                (recyclerView.getMeasuredHeight() * 0.85)) / 2d;

                        double rFactor = maxRain > 0 ? availableSpace / maxRain : 0;

                        // Remove the listener to avoid it to be called in loop
                        if (Build.VERSION.SDK_INT < 16) {
                            @SuppressWarnings("deprecation")
                            ViewTreeObserver obs = recyclerView.getViewTreeObserver();
                            //noinspection deprecation
                            obs.removeGlobalOnLayoutListener(this);
                        } else {
                            recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }

                        // Convert temperatures to its adequate position
                        int tileWidth = (int) AppUtils.dpToPx(32, HorasActivity.this);
                        int hourId = 0;
                        int arrancar = 0;

                        for (DatoMeteo date : dates) {
                            date.setDayIndex(hourId);  // Store the index of the day

                            ArrayList<EstadoMeteo> day = date.getHours();
                            // Records the index in the flattened lists of the selected day's first
                            // hour, so the chart opens there.
                            if (position == hourId)
                                arrancar = temperatures.size();

                            for (EstadoMeteo temp : day) {
                                // The int cast truncates before the sign flip.
                                int pos = (int) ((temp.getTemperature() * tFactor) - offset) * -1;
                                temperatures.add(pos);

                                pos = (int) (availableSpace - (temp.getPrecipitation() * rFactor));
                                rains.add(pos);
                            }

                            hourId++;
                        }

                        GraphAdapter graphAdapter = new GraphAdapter(arrayList, temperatures, rains, tileWidth, HorasActivity.this);
                        recyclerView.setAdapter(graphAdapter);
                        recyclerView.scrollToPosition(arrancar);

                        // If we are in tablet mode we set a back button in the toolbar
                        if (AppUtils.isTablet(HorasActivity.this)) {
                            Drawable dashIcon = VectorDrawableCompat.create(getResources(), R.drawable.atras, null);
                            toolbar.setNavigationIcon(dashIcon);
                            toolbar.setNavigationOnClickListener(
                                    new View.OnClickListener() {
                                        @Override
                                        public void onClick(View view) {
                                            findViewById(R.id.grafica).setVisibility(View.GONE);
                                            findViewById(R.id.toolbar).setVisibility(View.VISIBLE);
                                        }
                                    }
                            );

                            if (toolbar.getNavigationIcon() != null) {
                                // Moves the title right by the icon width plus 48dp so that the
                                // navigation icon does not cover it.
                                int width = toolbar.getNavigationIcon().getIntrinsicWidth() + (int) AppUtils.dpToPx(48, HorasActivity.this);
                                ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) title.getLayoutParams();
                                params.leftMargin = width;
                                title.setLayoutParams(params);
                            }
                        }
                    }
                }
        );

        if (firstSetup)
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                int recyclerWidth = recyclerView.getWidth();
                // The probe starts at the left edge of the fixed date label, which is centred at
                // this point.
                int middle = recyclerWidth / 2;

                // Number of 56dp tiles that fit in the visible width
                if (tileWidth == 0)
                    tileWidth = (int) (recyclerWidth / AppUtils.dpToPx(56, HorasActivity.this));

                // The text from the fixed textview
                String text;

                // Initialise the fixed date view with the first visible tile
                if (textView.getText().length() == 0) {
                    // Until a day has been shown, the fixed label takes the String tag of the tile
                    // at the top-left corner.
                    View firstView = recyclerView.findChildViewUnder(0f, 0f);
                    if (firstView != null)
                        textView.setText((String) firstView.getTag());
                }

                // Iterate through the view from the middle to the end
                for (int i = middle - (textView.getWidth() / 2); i < recyclerWidth; i += tileWidth) {
                    View viewAtMiddle = recyclerView.findChildViewUnder(i, 0f);
                    if (viewAtMiddle == null)
                        continue;
                    text = (String) viewAtMiddle.getTag();

                    if (!text.equals(textView.getText().toString())) {
                        if (floatingDateView != null) {
                            float x = viewAtMiddle.getX();
                            floatingDateView.setX(x);
                            floatingDateView.setVisibility(View.VISIBLE);
                            floatingDateView.setText(text);

                            // We detected a day change at the middle of the fixed textview so we hide the floating one
                            if (i == middle - (textView.getWidth() / 2)) {
                                textView.setText(floatingDateView.getText());
                                floatingDateView.setVisibility(View.INVISIBLE);
                            }
                            // If the floating text overlap wit the fixed textview, we hide the last
                            if (x < textView.getX() + textView.getWidth() && x > textView.getX()) {
                                textView.setVisibility(View.INVISIBLE);
                            } else {
                                textView.setVisibility(View.VISIBLE);
                            }
                        }
                        // Leave the for loop
                        break;
                    }
                }
            }
        });
    }

    @Override
    protected void onStart() {
        super.onStart();
        DataLayer tagManager = AppUtils.getDataLayer(this);
        // Reports which of the two screens is open as an "openScreen" event on the Tag Manager
        // data layer.
        if (graphMode)
            tagManager.pushEvent("openScreen", DataLayer.mapOf("screenName", "GraficaHoras"));
        else
            tagManager.pushEvent("openScreen", DataLayer.mapOf("screenName", "PrediccionHoras"));
    }

    // Handle the back button depending on the mode (graph or list mode, phone or tablet)
    @Override
    public void onBackPressed() {
        View graph = findViewById(R.id.grafica);
        // Mirrors the chart's back icon: on tablets, back first closes the chart over the list,
        // and only then leaves the activity.
        if (AppUtils.isTablet(this) && graph != null &&
                graph.getVisibility() == View.VISIBLE) {
            graph.setVisibility(View.GONE);
            findViewById(R.id.toolbar).setVisibility(View.VISIBLE);
        } else
            super.onBackPressed();
    }

    @SuppressWarnings("deprecation")
    @Override
    protected void attachBaseContext(Context newBase) {
        // Every resource lookup in this activity goes through the context wrapped by LocaleHelper.
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    /**
     * Builds every day's page up front and keeps it for the pager's whole life.
     */
    class HoursPagerAdapter extends PagerAdapter {
        private final ArrayList<String> titles;
        private SparseArray<RecyclerView> pageViews = new SparseArray<>();

        HoursPagerAdapter(ArrayList<String> titles) {
            super();
            this.titles = titles;
            createPages();
        }

        @Override
        public int getCount() {
            // The page count comes from forecast.getDayCount(), not from the number of titles.
            return pageViews.size();
        }

        @Override
        public boolean isViewFromObject(View arg0, Object arg1) {
            // instantiateItem returns the page view itself as the key, so equality is enough here.
            return arg0.equals(arg1);
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            RecyclerView recyclerView = pageViews.get(position);
            container.addView(recyclerView);
            return recyclerView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // The view is only detached; it stays in pageViews, so instantiateItem can add the
            // same instance back later.
            container.removeView((View) object);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }

        private void createPages() {
            androidx.viewpager.widget.ViewPager.LayoutParams layoutParams = new androidx.viewpager.widget.ViewPager.LayoutParams();

            for (int i = 0; i < forecast.getDayCount(); i++) {
                //noinspection ConstantConditions
                RecyclerView recyclerView = (RecyclerView) getLayoutInflater().inflate(R.layout.lista_horas, null);
                recyclerView.setLayoutManager(new LinearLayoutManager(HorasActivity.this, LinearLayoutManager.VERTICAL, false));
                recyclerView.setLayoutParams(layoutParams);

                HourListAdapter hourAdapter = new HourListAdapter(HorasActivity.this,
                        (LinearLayoutManager) recyclerView.getLayoutManager(), meteoId, i, scrollHours);
                recyclerView.setAdapter(hourAdapter);
                recyclerView.addItemDecoration(new DividerItemDecoration(HorasActivity.this, LinearLayoutManager.VERTICAL));

                // Today always opens at the current hour, capped at row 20. Since this branch
                // comes first, scrollHours is not applied to day 0 here, even when position is 0.
                if (i == 0) {
                    int scrollTo = hourAdapter.getCurrentHourPosition();
                    if (scrollTo > 20)
                        scrollTo = 20;
                    recyclerView.scrollToPosition(scrollTo);
                } else if (i == position) {
                    recyclerView.scrollToPosition(scrollHours);
                }

                pageViews.put(i, recyclerView);
            }
        }
    }
}
