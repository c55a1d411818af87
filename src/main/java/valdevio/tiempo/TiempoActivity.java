/*
 * Hosts the main weather screen, choosing between two layouts when it is created: a swipeable
 * carousel with one page per saved locality (portrait, or any orientation on a tablet), or a
 * horizontal daily chart (landscape on a phone). Whether viewPager is non-null is the flag later
 * code checks to tell the two modes apart. onCreate picks the layout and reads one-shot Intent
 * extras. Each onResume rebuilds the carousel, runs at most one pending action (alerts screen,
 * warning refresh, deep link or plain refresh), then updates the rating countdown, tutorial visits
 * and an install-age achievement. Results from launched screens come back through
 * onActivityResult, which can rebuild the view or recreate the activity.
 */
package valdevio.tiempo;

import android.app.Dialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.core.app.ActivityCompat;
import androidx.core.view.GravityCompat;
import androidx.viewpager.widget.ViewPager;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.appcompat.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.Window;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.tagmanager.DataLayer;

import c.AvisosListener;
import c.AvisosManager;
import c.CondicionActual;
import c.DatoMeteo;
import c.EstadoMeteo;

import deepLink.ResultDeepLink;

import java.util.ArrayList;

import localidad.Localidad;
import localidad.LocalityManager;
import localidad.MeteoID;

import temas.AchievementManager;
import temas.EnumLogro;
import temas.TemaTiempo;
import temas.ThemeManager;

import utiles.AppSession;
import utiles.AppUtils;
import utiles.ItemSpacingDecoration;
import utiles.LocaleHelper;
import utiles.PermissionUtils;
import utiles.Preferences;
import utiles.Share;

/**
 * Implements the permission callback so that results for the navigation drawer's permission
 * request reach menuNavegador.
 */
public class TiempoActivity extends AppCompatActivity implements ActivityCompat.OnRequestPermissionsResultCallback {

    ////////
    // Propiedades

    GraficaAdapter graficaAdapter;
    /**
     * Set only by configurarToolbar on the carousel layout and left null on the phone chart
     * layout, so null here means chart mode.
     */
    private ViewPager viewPager;
    /**
     * Replaced by each configurarCarrusel call; irALocalidad, abrirHoras and the async update
     * listeners read whichever adapter is current.
     */
    private CarruselAdapter carruselAdapter;

    /**
     * Source of the saved localities. configurarGrafica reads its current-locality pointer and
     * falls back to position 0.
     */
    private LocalityManager localidades;
    /**
     * Drawer fragment looked up in onCreate after the layout is set; onResume and several handlers
     * call into it without a null check.
     */
    private MenuNavegador menuNavegador;
    private DrawerLayout drawerLayout;

    /**
     * Filled by configurarGrafica before dibujarGrafica runs, because the chart scale is derived
     * from them.
     */
    private Double maxTemp, minTemp;
    /**
     * Starts at 0 so a data set with no rain leaves factorPrecip at 0 and draws flat
     * precipitation.
     */
    private Double maxPrecip = 0.0;

    private AppSession preferencias;
    private Preferences preferenciasUsuario;

    /**
     * Both orientation flags are fixed in onCreate; a rotation rebuilds the activity, which sets
     * them again.
     */
    private boolean esTabletHorizontal = false;
    private boolean esMovilHorizontal = false;
    /**
     * One-shot requests taken from the launching Intent by leerExtras and cleared by onResume once
     * acted on.
     */
    private boolean mostrarAlertas, mostrarAvisoWc;
    private ResultDeepLink deepLinkResult;

    /**
     * Kept as a field so the button handlers created before the dialog exists can dismiss it
     * later.
     */
    private AlertDialog valoracionDialog;

    ////////
    // Ciclo de vida

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Language wrapping already happened in attachBaseContext, so resources read below use the
        // chosen locale.
        super.onCreate(savedInstanceState);

        // Se inicializan y leen preferencias del usuario
        localidades = LocalityManager.getInstance(this);
        preferencias = AppSession.getInstance(this);
        int orientation = getResources().getConfiguration().orientation;
        boolean esTablet = AppUtils.esTablet(this);
        preferenciasUsuario = Preferences.getInstance(this);
        // Extras must be read here, before the first onResume, which is where the pending alert,
        // warning or deep link is acted on.
        leerExtras();

        // Comprobar si la app se encuentra en una tablet horizontal
        esTabletHorizontal = (esTablet && orientation == Configuration.ORIENTATION_LANDSCAPE);

        // Comprobar si la app se encuentra en un móvil horizontal
        esMovilHorizontal = (!esTablet && orientation == Configuration.ORIENTATION_LANDSCAPE);

        // A non-tablet that is not in portrait gets the chart layout, which has no carousel;
        // tablets always take the else branch, even in landscape.
        if (orientation != Configuration.ORIENTATION_PORTRAIT && !esTablet) {
            // Si es un móvil y no está en vertical, muestra Gráfica
            setContentView(R.layout.grafica);
            configurarGrafica();

        } else {
            // En caso contrario, muestra Carrusel
            setContentView(R.layout.tiempo_activity);
            // Clearing the window background avoids painting one under the carousel layout, which
            // fills the screen itself.
            getWindow().setBackgroundDrawable(null);
            configurarToolbar();

            // Precargar el SDK del mapa
            precargarMapa();
        }

        // Looked up after setContentView because the fragment and drawer only exist once the
        // chosen layout is inflated.
        menuNavegador = (MenuNavegador) getSupportFragmentManager().findFragmentById(R.id.pane_opciones);
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);

        // Se pone la barra de estado semitransparente únicamente en versiones de Lollipop+ en Móviles
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP && !esTablet) {
            // Applies the translucent status bar colour only on phones; tablets get a blended
            // colour from configurarToolbar instead.
            getWindow().setStatusBarColor(Color.parseColor("#18000000"));
        }
    }

    /**
     * Runs a throwaway MapView through create, resume, pause and destroy, so the maps library
     * loads now rather than when a map screen first opens.
     */
    private void precargarMapa() {
        try {
            MapView v = new MapView(this);
            v.onCreate((Bundle) null);
            v.onResume();
            v.onPause();
            v.onDestroy();

        } catch (OutOfMemoryError | Exception e) {
            // Memory errors and exceptions are swallowed and only trigger a garbage-collection
            // request, so a failed warm-up never stops the screen from opening.
            System.gc();
        }
    }

    /**
     * Only request code 1234 is handled here; the grant result goes to the drawer fragment, and
     * any other code is ignored by this activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        if (requestCode == 1234) {
            if (PermissionUtils.permisosConcedidos(grantResults)) {
                menuNavegador.onPermisoConcedido();
            } else {
                menuNavegador.onPermisoDenegado();
            }
        }
    }

    /**
     * Runs on first display and again each time a launched screen returns, so every action below
     * must be one-shot or harmless to repeat.
     */
    @Override
    protected void onResume() {
        super.onResume();

        // Reloads the user preferences so changes made by other screens are visible before the
        // carousel is rebuilt.
        preferenciasUsuario.refrescar();

        // Notificar evento de apertura de pantalla
        DataLayer dl = AppUtils.getDataLayer(this);
        // The analytics screen name depends on the layout: the chart layout reports one name and
        // the carousel layout another.
        if (esMovilHorizontal) {
            dl.push("openScreen", DataLayer.mapOf(new Object[]{"screenName", "GraficaDias"}));
        } else {
            dl.push("openScreen", DataLayer.mapOf(new Object[]{"screenName", "Tiempo activity"}));
        }

        // Actualizar el menú navegador
        menuNavegador.actualizar();

        // Actualización de datos meteorológicos solo si se encuentra en Vertical o Tablet
        int orientation = getResources().getConfiguration().orientation;
        // Same condition that chose the carousel layout in onCreate, so viewPager is known to be
        // set inside this block.
        if (orientation == Configuration.ORIENTATION_PORTRAIT || AppUtils.esTablet(this)) {

            // Crear carrusel
            configurarCarrusel();

            // Mostrar alertas, si se han pedido
            if (mostrarAlertas) {

                // Cleared before starting AlertasActivity; otherwise returning from it would
                // resume here and open alerts again.
                mostrarAlertas = false;
                Intent intent = new Intent(this, AlertasActivity.class);
                intent.putExtra("not_alertas", true);
                startActivityForResult(intent, 16);

            } else if (mostrarAvisoWc)  { // Aviso WC: actualizar localidades o mostrar pantalla de horas

                // The warning path refreshes every locality. With none saved, it opens the hourly
                // screen at position 0 instead.
                AvisosManager avisosManager = AvisosManager.getInstance(this);

                if (this.localidades.hayLocalidades()) {
                    for (final Localidad localidad: LocalityManager.getInstance(this).getLocalidades()) {

                        avisosManager.actualizarLocalidad(this, localidad, new AvisosListener() {

                            @Override
                            public void onActualizado(CondicionActual nuevaCondicion, boolean esPosicionActual) {
                                // Only a non-null update for the current-position locality redraws
                                // that locality's carousel page; other updates change nothing
                                // here.
                                synchronized (this) {
                                    if (nuevaCondicion != null && esPosicionActual) {
                                        carruselAdapter.actualizar(localidad);
                                    }
                                }
                            }
                        });

                    }
                } else {
                    abrirHorasDesde(0);
                }

                // Reset after the branch so the warning path runs only on the resume that follows
                // the launch.
                mostrarAvisoWc = false;

            } else if (deepLinkResult != null) {

                // Each deep-link type opens its own screen. News, alerts and radar check a remote
                // configuration switch and fall back to WebActivity with the link's URL when the
                // feature is off. Unknown types just refresh localities.
                switch (deepLinkResult.getTipo()) {
                    case NOTICIAS:

                        if (preferencias.getConfiguracion().noticiasHabilitadas()) {

                            Intent maxNoticias = new Intent(this, NoticiasActivity.class);
                            Bundle bundleNoticias = new Bundle();
                            bundleNoticias.putSerializable("result_dl", deepLinkResult);
                            maxNoticias.putExtras(bundleNoticias);
                            startActivityForResult(maxNoticias, 26);
                        } else {
                            Intent web = new Intent(this, WebActivity.class);
                            web.putExtra("url", deepLinkResult.getUrl());
                            startActivityForResult(web, 28);
                        }

                        break;

                    case ALERTAS:

                        if (preferencias.getConfiguracion().alertasHabilitadas()) {

                            Intent turAlertas = new Intent(this, AlertasActivity.class);
                            startActivityForResult(turAlertas, 16);
                        } else {
                            Intent web = new Intent(this, WebActivity.class);
                            web.putExtra("url", deepLinkResult.getUrl());
                            startActivityForResult(web, 28);
                        }

                        break;

                    case MAPAS:

                        Intent maxIntent = new Intent(this, MapaImagenActivity.class);
                        Bundle bundleMapas = new Bundle();
                        bundleMapas.putSerializable("result_dl", deepLinkResult);
                        maxIntent.putExtras(bundleMapas);
                        startActivityForResult(maxIntent, 13);
                        break;

                    case RADAR:

                        if (preferencias.getConfiguracion().radarHabilitado()) {

                            Intent turIntent = new Intent(this, RadarActivity.class);
                            startActivityForResult(turIntent, 14);
                        } else {
                            Intent web = new Intent(this, WebActivity.class);
                            web.putExtra("url", deepLinkResult.getUrl());
                            startActivityForResult(web, 28);
                        }

                        break;
                    case SATELITES:
                        Intent intent = new Intent(this, SateliteImagenActivity.class);
                        startActivityForResult(intent, 15);
                        break;

                    case FAQ:

                        Intent intent2 = new Intent(this, FAQActivity.class);
                        startActivityForResult(intent2, 21);
                        break;

                    case OTROS:

                        Intent web = new Intent(this, WebActivity.class);
                        web.putExtra("url", deepLinkResult.getUrl());
                        startActivityForResult(web, 28);

                        break;

                    default:

                        actualizarLocalidades();
                        break;

                }

                // Dropped after dispatch so that returning from the opened screen does not follow
                // the same link again.
                deepLinkResult = null;

            } else { // Actualizar localidades

                actualizarLocalidades();

            }
        }

        // Gestión de valoraciones
        if (preferencias.getContadorValoracion() > 0) {
            // Rating countdown: a positive counter drops by one per resume, zero shows the dialog,
            // and a negative value never matches either test, so the prompt stops. For example, 2
            // shows the dialog on the third resume.
            preferencias.setContadorValoracion(preferencias.getContadorValoracion() - 1);
        } else if (preferencias.getContadorValoracion() == 0) {
            mostrarValoracion();
        }

        // Mostrar tutoriales
        int numeroVisitas = preferencias.getNumeroVisitas();
        // The visit counter goes up on every resume, not only on launches. So the welcome tutorial
        // shows on the very first resume, and the discover tutorial on the fourth, unless on a
        // landscape tablet.
        if (numeroVisitas == 0) { // Mostrar tutorial de bienvenida
            mostrarTutorial(R.layout.tutorial);
        } else if (numeroVisitas == 3 && !esTabletHorizontal) { // Mostrar tutorial de descubrir
            mostrarTutorial(R.layout.descubre);
        }
        preferencias.setNumeroVisitas(numeroVisitas + 1);

        // Logro: TrustUS
        AchievementManager logros = AchievementManager.getInstance(this);
        // Progress 0 means the achievement has not been credited yet. The first pass stores the
        // install time, and later passes report whole days since then.
        if (logros.getLogro(EnumLogro.TRUSTUS).getProgreso() == 0) {
            Preferences p = Preferences.getInstance(this);
            long timestampInstalacion = p.getTimestampInstalacion();
            if (timestampInstalacion == 0) {
                p.setTimestampInstalacion(System.currentTimeMillis());
            } else {
                // Milliseconds are divided by 86,400,000 and truncated, so 36 hours counts as 1
                // day.
                int diasInstalada = (int) ((System.currentTimeMillis() - timestampInstalacion) / (1000 * 60 * 60 * 24));
                // Capped so the reported progress never exceeds 7; for example, 10 days since
                // install reports 7.
                if (diasInstalada > 7) diasInstalada = 7; // Máximo 7 días
                logros.actualizarLogro(this, EnumLogro.TRUSTUS, diasInstalada);
            }
        }
    }

    /**
     * Starts an async refresh for every saved locality. As each finishes, the matching carousel
     * page is redrawn only when the result is non-null and flagged as the current position.
     */
    private void actualizarLocalidades() {
        AvisosManager avisosManager = AvisosManager.getInstance(this);
        if (this.localidades.hayLocalidades()) {
            for (final Localidad localidad: LocalityManager.getInstance(this).getLocalidades()) {

                avisosManager.actualizarLocalidad(this, localidad, new AvisosListener() {

                    @Override
                    public void onActualizado(CondicionActual nuevaCondicion, boolean esPosicionActual) {
                        synchronized (this) {
                            if (nuevaCondicion != null && esPosicionActual) {
                                carruselAdapter.actualizar(localidad);
                            }
                        }
                    }
                });

            }
        }
    }

    /**
     * Shows a layout in a full-screen dialog that any tap on its root view closes; used for the
     * welcome, discover and second-locality tutorials.
     */
    private void mostrarTutorial(int layoutId) {

        // Se crea un dialog que ocupe toda la pantalla
        final Dialog dialog = new Dialog(this, R.style.fullScreenDialog);
        // The title feature must be removed before setContentView, or the window keeps a title bar
        // above the full-screen content.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = getLayoutInflater().inflate(layoutId, null);
        dialog.setContentView(rootView);

        // Un clic sobre la imagen cierra el dialog
        rootView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });

        dialog.show();
    }

    /**
     * Handles returns from the screens this activity launched. After any of them, it checks
     * whether the app asked for the activity to be recreated.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        switch (requestCode) {

            // Request code 5454 belongs to the drawer fragment and is forwarded to it unchanged.
            case 5454:
                menuNavegador.onActivityResult(requestCode, resultCode, data);
                break;

            case 12:
                // Code 12 is the search screen started from the toolbar menu. It only acts when
                // that screen returned a searched locality carrying a meteo_id.
                if (data != null && data.hasExtra("localidad_buscada")) {
                    Bundle bundle = data.getExtras();
                    if (bundle != null) {
                        MeteoID meteoID = (MeteoID) bundle.getSerializable("meteo_id");
                        // The searched id must already be among the saved localities; otherwise
                        // nothing changes.
                        if (localidades.getLocalidad(meteoID) != null) {
                            // Guardar como localidad actual
                            preferenciasUsuario.setLocalidadActual(meteoID);

                            if (viewPager != null) {
                                configurarCarrusel();

                                // The second-locality tutorial appears once, when the search
                                // brings the saved count to exactly two; the stored flag keeps it
                                // from showing again.
                                if (localidades.numeroLocalidades() == 2 && !preferenciasUsuario.isTutorial2Mostrado()) {
                                    mostrarTutorial(R.layout.tutorial2);
                                    preferenciasUsuario.setTutorial2Mostrado(true);
                                }
                            } else {
                                configurarGrafica();
                            }
                            menuNavegador.actualizar();
                        }
                    }
                }
                break;

            case 13: // Vuelta de mapas
                preferencias.registrarVueltaMapas();
                break;

            default:
                break;
        }

        // The flag is cleared before recreate() so the new instance does not recreate itself
        // again.
        if (preferencias.necesitaRecrear()) {
            preferencias.setNecesitaRecrear(false);
            // The pager's adapter is detached before recreate(). In chart mode viewPager is null
            // and this step is skipped.
            if (viewPager != null) viewPager.setAdapter(null);
            recreate();
        }
    }

    /**
     * Back first hides the chart overlay if it is showing, which only happens on tablets;
     * otherwise it falls through to the drawer and share checks.
     */
    @Override
    public void onBackPressed() {
        View v = findViewById(R.id.grafica);
        if (v != null && v.getVisibility() == View.VISIBLE) v.setVisibility(View.GONE);
        else gestionarRetroceso();
    }

    ////////
    // Retroceso

    private void gestionarRetroceso() {
        // Order matters: an open drawer closes first, then an active share panel is shown again,
        // and only then does the activity finish as usual.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {
            drawerLayout.closeDrawer(GravityCompat.START);
        } else if (Share.activo) {
            // Share.activo is a static flag, so this branch depends on state set elsewhere in the
            // app, not on this activity alone.
            ViewGroup v = (ViewGroup) findViewById(android.R.id.content);
            View compartir = v.findViewById(R.id.compartir_abajo);
            Share share = new Share(this);
            share.mostrar(compartir, v);
        } else super.onBackPressed();
    }

    ////////
    // Interfaz gráfica

    private void configurarToolbar() {
        // Sets up the carousel-layout toolbar and, as its last step, captures the ViewPager;
        // callers must run it before configurarCarrusel.
        final Toolbar toolbar = (Toolbar) findViewById(R.id.marco_superior);

        // On a landscape tablet no hamburger icon is shown; the other cases open the drawer from
        // the navigation icon.
        if (!esTabletHorizontal) {
            toolbar.setNavigationIcon(R.drawable.hamburguesa);
            toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
            });
        } else {
            toolbar.setNavigationIcon(null);
        }

        toolbar.setTitle("");

        // Configurar margenes en la Toolbar por transparencia de barra de estado
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !AppUtils.esTablet(this)) {
            // On phones the top padding matches the status bar, so toolbar content clears the
            // translucent bar.
            int statusBarHeight = AppUtils.getStatusBarHeight(getResources());
            toolbar.setPadding(0, statusBarHeight, 0, 0);
            // Toolbar height is status bar plus the normal toolbar height; for example, a 24 px
            // bar and a 56 px dimension give 80 px.
            int alturaToolbar = (int) (statusBarHeight + getResources().getDimension(R.dimen.alto_toolbar));

            ViewGroup.LayoutParams param = toolbar.getLayoutParams();
            param.height = alturaToolbar;
            toolbar.setLayoutParams(param);
        }

        setSupportActionBar(toolbar);

        // Cambiar barra de estado de color en Tablet
        if (AppUtils.esTablet(this)) {
            // En Tablet, la barra de estado toma un color intermedio entre dos colores
            setTheme(R.style.estiloStatusBar);
            // The tablet status bar colour is the 50/50 mix of two fixed colours, computed by
            // AppUtils.mezclarColores.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                int colorInicio = Color.parseColor("#10222222");
                int colorFin = Color.parseColor("#4c4c4e");
                int resultColor = AppUtils.mezclarColores(colorInicio, colorFin, 0.5f);
                getWindow().setStatusBarColor(resultColor);
            }
        }

        // Obtener carrusel
        viewPager = (ViewPager) findViewById(R.id.carrusel);
    }

    ////////
    // Opciones de menú

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.tiempo_menu, menu);
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Search starts with request code 12, so its result is handled in onActivityResult; any
        // other item just opens the drawer.
        if (item.getItemId() == R.id.buscador) {
            Intent buscador = new Intent(this, BuscadorActivity.class);
            startActivityForResult(buscador, 12);
        } else {
            drawerLayout.openDrawer(GravityCompat.START);
        }
        return true;
    }

    ////////
    // Manejar localidades

    public void configurarCarrusel() {
        // Crear adaptador y asignarlo al carrusel
        carruselAdapter = new CarruselAdapter(this);
        // Needs viewPager from configurarToolbar; in chart mode it would be null here.
        viewPager.setAdapter(carruselAdapter);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                // The bounds check keeps a page position beyond the adapter's count from being
                // stored as the current locality.
                if (position < carruselAdapter.getCount()) {
                    preferenciasUsuario.setLocalidadActual(carruselAdapter.getMeteoID(position));
                }
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });

        // Jumps to the adapter's starting page with no animation, so the carousel opens on the
        // remembered locality rather than the first one.
        viewPager.setCurrentItem(carruselAdapter.getPosicionInicial(), false);
    }

    /**
     * Copies the one-shot flags and deep-link result out of the launching Intent, then strips
     * them, so a later read of the same Intent finds no pending action.
     */
    public void leerExtras() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();
        if (extras != null) {
            mostrarAlertas = extras.getBoolean("not_alertas", false);
            mostrarAvisoWc = extras.getBoolean("aviso_wc", false);
            deepLinkResult = (ResultDeepLink) extras.getSerializable("result_dl");
            // The keys are removed from the Intent itself, because getExtras hands back a separate
            // Bundle and clearing that alone would leave them on the Intent.
            intent.removeExtra("not_alertas");
            intent.removeExtra("aviso_wc");
            intent.removeExtra("result_dl");
            extras.clear();
        }
    }

    /**
     * Passes the user flag through to LocalityManager, then moves the drawer's selection to the
     * same locality.
     */
    public void seleccionarLocalidad(MeteoID meteoID, boolean usuario) {
        Localidad localidad = localidades.getLocalidad(meteoID);
        localidades.seleccionarLocalidad(this, localidad, usuario);
        menuNavegador.seleccionarLocalidad(meteoID);
    }

    /**
     * In carousel mode it pages to the locality; in chart mode it rebuilds the chart, which reads
     * the stored current locality. Either way the drawer closes.
     */
    public void mostrarLocalidad(MeteoID meteoID) {
        // Si estamos en vertical, mostrar localidad en el carrusel:
        if (viewPager != null) {
            irALocalidad(meteoID);
        } else { // Si estamos en horizontal, mostrar localidad en la gráfica:
            configurarGrafica();
        }
        if (drawerLayout != null) drawerLayout.closeDrawer(GravityCompat.START);
    }

    public void actualizarLocalidad(MeteoID meteoID) {
        // Actualizar datos y redibujar, pase lo que pase:
        localidades.actualizarLocalidad(this, meteoID);
        // Both modes are rebuilt in full after the update request, whatever the outcome of that
        // update.
        if (viewPager != null) {
            configurarCarrusel();
        } else {
            configurarGrafica();
        }
    }

    /**
     * Looks up the page through the current carouselAdapter and only moves when the page differs,
     * so it needs configurarCarrusel to have run.
     */
    public void irALocalidad(MeteoID meteoId) {
        int posicion = carruselAdapter.getPosicion(meteoId);
        if (viewPager.getCurrentItem() != posicion) {
            viewPager.setCurrentItem(posicion, false);
        }
    }

    ////////
    // Acciones del carrusel

    public void abrirHorasDesde(int posicion) {
        abrirHoras(posicion, 0);
    }

    /**
     * posicion and scrollHoras are passed to HorasActivity unchanged; the locality comes from the
     * carousel page on screen.
     */
    public void abrirHoras(int posicion, int scrollHoras) {
        int loc_seleccinonada = 0;

        // With a single child view the first locality is used; otherwise the pager's current item
        // is used.
        if(viewPager.getChildCount() == 1) {
            //Cuando solo hay una localidad
            loc_seleccinonada = 0;
        }else {
            loc_seleccinonada = viewPager.getCurrentItem();
        }

        // The bounds check means nothing opens when the chosen index has no adapter entry, as with
        // an empty carousel.
        if (loc_seleccinonada >= 0 && loc_seleccinonada < carruselAdapter.getCount()) {
            Intent horas = new Intent(this, HorasActivity.class);
            Bundle bundle = new Bundle();
            bundle.putSerializable("meteo_id", carruselAdapter.getMeteoID(loc_seleccinonada));
            bundle.putInt("posicion", posicion);
            bundle.putInt("scrollHoras", scrollHoras);
            horas.putExtras(bundle);
            startActivityForResult(horas, 24);
        }
    }

    ////////
    // Vista Gráfica

    public void configurarGrafica() {

        // Draws the chart for the stored current locality, or the first one if it is missing.
        // Nothing is drawn when there is no locality, no current condition or no daily data.
        Toolbar toolbar = (Toolbar) findViewById(R.id.cabecera_grafica);
        Localidad localidad = localidades.getLocalidad(preferenciasUsuario.getLocalidadActual());
        if (localidad == null) localidad = localidades.getLocalidadPorPosicion(0);
        if (localidad == null) return;
        CondicionActual condicionActual = localidad.getCondicionActual();

        if (condicionActual != null) {
            final ArrayList<DatoMeteo> datos = condicionActual.getDias();
            if (datos == null) { // Sin datos no hay gráfica
                return;
            }

            // Calcular temperaturas máxima y mínima y precipitación máxima:
            maxTemp = -Double.MAX_VALUE;
            // Start values sit at the far ends of the double range so the first day always
            // replaces both, giving the real highest maximum and lowest minimum.
            minTemp = Double.MAX_VALUE;
            for (DatoMeteo dm: datos) {
                if (dm.getTemperaturaMaxima() > maxTemp) maxTemp = dm.getTemperaturaMaxima();
                if (dm.getTemperaturaMinima() < minTemp) minTemp = dm.getTemperaturaMinima();
                if (dm.getPrecipitacion() > maxPrecip) maxPrecip = dm.getPrecipitacion();
            }

            // Configurar toolbar con el color adecuado:
            int codigoTiempo = -2000;
            // -2000 is kept as the theme code when there is no valid current datum or no weather
            // state; otherwise the state's code is rounded to an int.
            DatoMeteo datoActual = condicionActual.getDatoActual();
            if (datoActual != null && !datoActual.esInvalido()) {
                EstadoMeteo estadoMeteo = condicionActual.getEstado();
                if (estadoMeteo != null) codigoTiempo = (int) Math.round(estadoMeteo.getCodigo());
            }
            // The toolbar colours come from the active theme's entry for that code, so the header
            // matches the weather shown.
            TemaTiempo temaTiempo = ThemeManager.getInstance(this).getTemaActual().getTemaTiempo(codigoTiempo);
            toolbar.setTitleTextColor(temaTiempo.getColorTexto());
            toolbar.setBackgroundColor(temaTiempo.getColorFondo());
            // Phones get status-bar padding here as well, with a fixed 40 dp toolbar height in
            // place of the dimension resource.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && !AppUtils.esTablet(this)) {
                int statusBarHeight = AppUtils.getStatusBarHeight(getResources());
                toolbar.setPadding(0, statusBarHeight, 0, 0);
                int alturaToolbar = (int) (statusBarHeight + AppUtils.dpToPx(40, this));
                ViewGroup.LayoutParams param = toolbar.getLayoutParams();
                param.height = alturaToolbar;
            }

            // Añadir botón hacia atrás si estamos en Tablet:
            if (AppUtils.esTablet(this)) {
                ((ConstraintLayout) findViewById(R.id.grafica)).setVisibility(View.VISIBLE);
                // On tablets the chart is a view inside the main layout. It is made visible here,
                // and the back arrow hides it again.
                toolbar.setNavigationIcon(VectorDrawableCompat.create(getResources(), R.drawable.atras, null));
                toolbar.setNavigationOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        findViewById(R.id.grafica).setVisibility(View.GONE);
                    }
                });
            }

            // Configurar la gráfica:
            final RecyclerView recycler = (RecyclerView) findViewById(R.id.recylcer_grafica);
            recycler.setHasFixedSize(true);
            recycler.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
            // The spacing decoration is added only once, so repeated calls do not stack extra gaps
            // between days.
            if (recycler.getItemDecorationCount() == 0) {
                recycler.addItemDecoration(new ItemSpacingDecoration(this));
            }
            // The chart needs the RecyclerView's measured height and width, which are not known
            // until layout. The listener removes itself on its first call, so it draws once per
            // configurarGrafica call.
            recycler.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                        recycler.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        recycler.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }

                    dibujarGrafica(recycler, datos);
                }
            });

            toolbar.setTitle(localidad.getNombre());
        }
    }

    /**
     * Turns each day's max and min temperature into a pixel offset within the view's height, and
     * rain into an offset in the lower area. Then it hands these lists and the column widths to a
     * new GraficaAdapter.
     */
    private void dibujarGrafica(RecyclerView recycler, ArrayList<DatoMeteo> datos) {
        ArrayList<Integer> maximas = new ArrayList<>();
        ArrayList<Integer> mnimas = new ArrayList<>();
        ArrayList<Double> precip = new ArrayList<>();

        DisplayMetrics metrics = getResources().getDisplayMetrics();
        // Temperatures use half the view height minus 30 dp. For example, 400 px tall with 30 dp
        // as 60 px gives 140 px.
        int maxTemp2 = (int) (recycler.getMeasuredHeight() / 2 - AppUtils.dpToPx(30, this));
        double ajuste = 0.85;
        double altoDatosArriba = recycler.getMeasuredHeight() * ajuste;
        double altoDatosAbajo2 = recycler.getMeasuredHeight() - altoDatosArriba;
        double max = altoDatosAbajo2 / 2;
        // Pixels per degree; the +1 keeps the divisor above zero when all days share one
        // temperature. For example, 140 px over a 25 to 10 range gives 140/16 = 8.75.
        double factorTemp = (double) maxTemp2 / (maxTemp + 1 - minTemp);
        // Rain is scaled to half the bottom 15% of the view. With 400 px the bottom band is 60 px,
        // so max = 30, and a 6 mm peak gives 5 px per mm.
        double factorPrecip = maxPrecip > 0 ? max/maxPrecip : 0;

        // Offset that puts the hottest day near the top. With 8.75 px/degree, 25 degrees and 20 dp
        // as 40 px, it is 258.75.
        double desplazamiento = (maxTemp * factorTemp) + AppUtils.dpToPx(20, this);
        int widthDia = 0;
        if (!datos.isEmpty()) {
            // Integer division gives each day an equal share of the view's width. The empty check
            // avoids dividing by zero.
            widthDia = recycler.getWidth() / datos.size();
        }

        int widthRecylcer = 0;
        // On phones each half-column is a fixed 32 dp and the extra width stays 0; tablets use the
        // per-day share and its half instead.
        int widthMitadDia = (int) (32 * metrics.density);
        if(AppUtils.esTablet(this)) {
            // En tablets, se separa la sección de iconos de la sección de maximas, mínimas y precipitación:
            widthRecylcer = widthDia;
            widthMitadDia = widthDia / 2;
        }

        for(DatoMeteo dato: datos) {
            // Obtener la temperatura máxima y mínima:
            double temperaturaMax = dato.getTemperaturaMaxima();
            double temperaturaMin = dato.getTemperaturaMinima();

            // Calcular el valor visual (Y) que ocupará la temperatura máxima y mínima:
            int altoMax = (int) ((temperaturaMax * factorTemp - desplazamiento) * -1);
            // Negating maps hotter days to smaller Y values, higher on screen. With the numbers
            // above, 25 degrees gives 40 and 10 degrees gives (87.5 - 258.75) * -1, truncated to
            // 171.
            int altoMin = (int) ((temperaturaMin * factorTemp - desplazamiento) * -1);

            // Agregar nueva altura de temperatura:
            maximas.add(altoMax);
            mnimas.add(altoMin);

            // Agregar altura de precipitacion:
            precip.add( altoDatosAbajo2/2 - dato.getPrecipitacion()*factorPrecip);
        }

        // The adapter is kept in a field and replaces any earlier one, so every redraw shows only
        // the latest lists.
        graficaAdapter = new GraficaAdapter(maximas, mnimas, precip, widthMitadDia, this, datos, widthRecylcer);
        recycler.setAdapter(graficaAdapter);
    }

    ////////
    // Valoraciones

    private void mostrarValoracion() {
        // Shows the rating dialog everywhere except on the phone chart layout, where the counter
        // is set to 1. The next resume then counts down to 0, and the one after tries again.
        if (!esMovilHorizontal) {

            // Se construye el Dialog de la valoración:
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View rootView = View.inflate(this, R.layout.valoracion_layout, null);
            builder.setView(rootView);

            // Acciones de los botones "Me gusta" y "No me gusta":
            rootView.findViewById(R.id.boton_valorar).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Obtener instancia del gestor de Etiquetas de Google
                    DataLayer dl = AppUtils.getDataLayer(TiempoActivity.this);

                    // Notificar evento de nueva valoración (me gusta o no me gusta)
                    dl.push("action", DataLayer.mapOf("actionName", "Valoracion", "tagName", "Me gusta"));

                    // The second Valoracion argument marks the outcome: 0 for like, 1 for dislike,
                    // and 2 when the dialog is merely shown.
                    Valoracion valoracion = new Valoracion(0, 0, 250, preferencias.getIdSesion(), preferencias.getIdUsuario(), System.currentTimeMillis());
                    preferencias.guardarValoracion(valoracion);
                    // Setting -1 ends the prompts for good, because onResume only decrements
                    // positive counters and only shows at zero.
                    preferencias.setContadorValoracion(-1);

                    if (valoracionDialog != null && valoracionDialog.isShowing()) {
                        valoracionDialog.dismiss();
                    }

                    // Opens the app's store page through the market scheme and falls back to the
                    // store's web page when no app handles that scheme.
                    Uri uri = Uri.parse("market://details?id=" + getPackageName());
                    Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
                    try {
                        startActivityForResult(goToMarket, 0);
                    } catch (ActivityNotFoundException e) {
                        startActivityForResult(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())), 0);
                    }
                }
            });

            rootView.findViewById(R.id.boton_feedback).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    // Obtener instancia del gestor de Etiquetas de Google
                    DataLayer dl = AppUtils.getDataLayer(TiempoActivity.this);

                    // Notificar evento de nueva valoración (me gusta o no me gusta)
                    dl.push("action", DataLayer.mapOf("actionName", "Valoracion", "tagName", "No me gusta"));

                    Valoracion valoracion = new Valoracion(0, 1, 250, preferencias.getIdSesion(), preferencias.getIdUsuario(), System.currentTimeMillis());
                    preferencias.guardarValoracion(valoracion);
                    // A dislike waits three times the normal interval before asking again, then
                    // sends the user to FeedbackActivity.
                    preferencias.setContadorValoracion(preferencias.getIntervaloValoracion() * 3);

                    if (valoracionDialog != null && valoracionDialog.isShowing()) {
                        valoracionDialog.dismiss();
                    }

                    Intent faqoption = new Intent(TiempoActivity.this, FeedbackActivity.class);
                    faqoption.putExtra("faqoption", true);
                    startActivityForResult(faqoption, 0);
                }
            });

            // Al cerrar el Dialog no se hace nada
            builder.setOnDismissListener(new DialogInterface.OnDismissListener() {
                @Override
                public void onDismiss(DialogInterface dialogInterface) {
                }
            });

            // Se muestra el Dialog y se apunta el evento
            valoracionDialog = builder.create();
            valoracionDialog.show();
            // Showing the dialog is recorded and the counter is reset to one interval, so closing
            // it without choosing asks again later.
            Valoracion valoracion = new Valoracion(0, 2, 250, preferencias.getIdSesion(), preferencias.getIdUsuario(), System.currentTimeMillis());
            preferencias.guardarValoracion(valoracion);
            preferencias.setContadorValoracion(preferencias.getIntervaloValoracion());
        } else {
            // Si está en Horizontal, desactivar la lógica de valoraciones:
            preferencias.setContadorValoracion(1);
        }
    }

    ////////
    // Localización

    @Override
    protected void attachBaseContext(Context ctx) {
        // Wraps the base context with the app's chosen language before any resources load;
        // onCreate relies on this for every string and layout.
        super.attachBaseContext(LocaleHelper.aplicarIdioma(ctx));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The hardware Menu key toggles the drawer when it exists; nothing happens on the phone
        // chart layout if it has no drawer.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            // manage open or close
            if (drawerLayout != null) {
                if (!drawerLayout.isDrawerOpen(GravityCompat.START)) {
                    drawerLayout.openDrawer(GravityCompat.START);
                } else {
                    drawerLayout.closeDrawer(GravityCompat.START);
                }
            }
        }

        // The event always continues to the superclass, so the Menu key keeps its default handling
        // on top of the drawer toggle.
        return super.dispatchKeyEvent(event);
    }
}
