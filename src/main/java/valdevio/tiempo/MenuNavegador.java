/*
 * Builds and drives the navigation drawer menu shared by the weather screens: a RecyclerView list
 * of saved localities followed by links to news, alerts, maps, radar, satellite, themes, settings
 * and a store page. Lifecycle callbacks attach the activity, load the singletons, build the list
 * through actualizarConfiguracion, configurarLista and inicializarMenu, and then adjust the
 * layout. Taps on items arrive in onClick, which stores a pending Intent and request code; the
 * intent is started only once the drawer has closed. In TiempoActivity the fragment also runs the
 * live-location header: the checkbox and activarLive get a fix, find the nearest locality, and
 * pass it to seleccionarLocalidad, which reloads the screen and calls refrescarMenu. Each opening
 * of the drawer queries alert levels, and onNivelAlerta writes them back into the alerts item.
 */
package valdevio.tiempo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.location.Location;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.fragment.app.Fragment;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.widget.CompoundButton;
import android.widget.CompoundButton.OnCheckedChangeListener;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.location.LocationAvailability;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;
import com.google.android.gms.tagmanager.DataLayer;

import java.util.ArrayList;

import alertas.DialogoAlertas;
import alertas.EscuchaAlertas;
import avisos.ControlAvisos;
import busqueda.BuscadorLocalidadCercana;
import busqueda.ResultadoLocalidad;
import localidad.Localidad;
import localidad.LocalityManager;
import localidad.MeteoID;
import prediccion.CondicionActual;
import prediccion.EstadoMeteo;

import utiles.AppSession;
import utiles.AppUtils;
import utiles.ClienteUbicacion;
import utiles.PermissionUtils;
import utiles.Preferences;
import utiles.ServerConfig;

/**
 * Acts as the click listener for menu rows, the checked-change listener for the live checkbox, and
 * the receiver of alert levels from DialogoAlertas.
 */
public class MenuNavegador extends Fragment implements EscuchaAlertas, OnClickListener,
    OnCheckedChangeListener {
    /**
     * Session store holding the live-mode flag, the saved live locality and the server
     * configuration that decides which menu items exist.
     */
    private AppSession preferencias;
    /**
     * Holds the usage counter that gates the store item and the currently selected locality.
     */
    private Preferences usoAplicacion;
    private LocalityManager localidades;
    /**
     * Pending launch set by onClick and consumed by iniciarActividadPendiente; null means nothing
     * is waiting.
     */
    private Intent intentDestino;
    /**
     * Request code passed with intentDestino to startActivityForResult, reset to 0 after each
     * launch.
     */
    private int codigoPeticion;
    private ServerConfig opcionesMenu;
    private Activity actividad;
    /**
     * Last alert level received, kept so the alerts item keeps its level when
     * construirElementosMenu rebuilds the list.
     */
    private int nivelAlerta = 0;
    /**
     * Item count right after the alerts entry was added, so the entry itself sits at index
     * posicionAlertas-1.
     */
    private int posicionAlertas;
    private AdaptadorMenu adaptador;
    private RecyclerView listaMenu;
    private Resources recursos;

    @Override
    public void onAttach(Context contexto) {
        super.onAttach(contexto);
        // Every other method reaches views and services through this activity, so it has to be set
        // here, before onCreate runs.
        actividad = getActivity();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // These singletons are fetched after onAttach, so actividad is already non-null.
        preferencias = AppSession.getInstance(actividad);
        usoAplicacion = Preferences.getInstance(actividad);
        localidades = LocalityManager.getInstance(actividad);
        recursos = getResources();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Each time the drawer finishes opening, the alert dialog is asked for fresh levels, which
        // come back through onNivelAlerta.
        DrawerLayout drawer = (DrawerLayout)actividad.findViewById(R.id.drawerLayout);
        if (drawer != null) {
            drawer.addDrawerListener(new DrawerLayout.DrawerListener() {
                         @Override
                         public void onDrawerOpened(View view) {
                             mostrarDialogoAlertas();
                         }

                         @Override
                         public void onDrawerSlide(View view, float v) { }

                         @Override
                         public void onDrawerClosed(View view) { }

                         @Override
                         public void onDrawerStateChanged(int i) { }
                     }
            );
        }

        // Runs before the layout tweaks below because it assigns listaMenu, which the non-live
        // branch pads.
        actualizarConfiguracion();

        boolean tablet = AppUtils.esTablet(actividad);
        //Controlar visibilidad del nav en orientacion 1 si es panel fijo
        if (tablet && recursos.getConfiguration().orientation==1) {
            // Orientation 1 is portrait. Only tablets get a 200 px right margin on the view from
            // getView(), and only when it is non-null.
            View menu = getView();
            if (menu!=null) {
                DrawerLayout.LayoutParams lp = (DrawerLayout.LayoutParams) menu.getLayoutParams();
                lp.setMargins(0,0,200,0);
            }
        }

        //Esto solo es pertinente en la actividad live y con kitKat o superior
        if (actividad instanceof TiempoActivity) {
            if (Build.VERSION.SDK_INT >= 19 && !tablet) {
                //Preparamos la vista de la barra de estado de las notificaciones
                int tamBarra = AppUtils.getAlturaBarraEstado(recursos);
                View localidadEnVivo = buscarVista(R.id.localidad_live);
                // On phones with API 19 or higher the header sits under the status bar. The top
                // padding moves its content down, and the same amount is added to the height so
                // the content area keeps its size.
                localidadEnVivo.setPadding(0, tamBarra, 0, 0);
                localidadEnVivo.getLayoutParams().height += tamBarra;
            }

            //Configuramos el check y el progreso de localidad en vivo
            CompoundButton enVivo = (CompoundButton)buscarVista(R.id.checkBoxLive);
            enVivo.setClickable(true);

            // The checkbox is synced before the listener is registered, so this initial setChecked
            // does not trigger onCheckedChanged.
            if (enVivo.isChecked()!=preferencias.isLiveActivo())
                enVivo.setChecked(preferencias.isLiveActivo());

            enVivo.setOnCheckedChangeListener(this);

            // Fills the header only when live mode is already on and a live locality is stored.
            mostrarLocalidadEnVivo();

        }else {
            // Outside TiempoActivity the list itself takes the status-bar padding and the live
            // header is hidden. After this, landscape phones narrow the panel through
            // ajustarAnchoPanel.
            if (Build.VERSION.SDK_INT >= 19 && !tablet && listaMenu !=null) {
                int heightStatusBar = AppUtils.getAlturaBarraEstado(recursos);
                listaMenu.setPadding(0, heightStatusBar, 0, 0);
            }
            View localidadEnVivo = buscarVista(R.id.localidad_live);
            localidadEnVivo.setVisibility(View.GONE);
        }

        //Control de tamaño del panel en dispositivos pequeños
        if (recursos.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE
                && !tablet)
                    ajustarAnchoPanel();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Each time TiempoActivity comes back to the foreground with live mode on, a new one-shot
        // location refresh runs.
        if (actividad instanceof TiempoActivity)
            obtenerUbicacionActual();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result for request code 5454 turns live mode on when it is RESULT_OK and off for any
        // other result. Other request codes are ignored.
        if (requestCode == 5454) {
            if (resultCode != Activity.RESULT_OK)
                desactivarLive();
            else
                activarLive();
        }
    }


    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.navegador, container, false);
    }

    /**
     * Looks the id up in the whole activity hierarchy, not only in this fragment's view, so it can
     * reach the drawer, the live header and the checkbox.
     */
    private View buscarVista(int id) {
        return actividad.findViewById(id);
    }

    /**
     * With a drawer, the launch waits for the drawer to close. onClick closes the drawer right
     * after calling this, which fires onDrawerClosed. Without a drawer the launch happens at once.
     */
    private void lanzarSiguienteActividad() {
        DrawerLayout drawer = (DrawerLayout) buscarVista(R.id.drawerLayout);
        if (drawer != null) {
            //Se programa el final del drawer para sincronizarlo con la actividad a lanzar
            drawer.addDrawerListener(new androidx.appcompat.app.ActionBarDrawerToggle(actividad, drawer, 0, 0) {
                @Override
                public void onDrawerOpened(View drawerView) { }

                @Override
                public void onDrawerClosed(View drawerView) { iniciarActividadPendiente(); }
            });
        }else {
            iniciarActividadPendiente();
        }
    }

    /**
     * Clearing the intent after starting it means later close events cannot launch it a second
     * time. Any activity other than TiempoActivity finishes itself, so those screens replace one
     * another, while the live screen stays underneath.
     */
    private void iniciarActividadPendiente() {
        if (intentDestino != null) {
            actividad.startActivityForResult(intentDestino, codigoPeticion);
            //Si es Live conservamos la actividad para abrir la que sea cuando esta
            // vuelva a primer plano.
            if (actividad instanceof TiempoActivity) {
                intentDestino = null;
                codigoPeticion = 0;
            } else {
                intentDestino = null;
                codigoPeticion = 0;
                actividad.finish();
            }
        }
    }

    /**
     * Sets the panel width from the display height, which is the shorter side in landscape, less a
     * 56 dp offset.
     */
    private void ajustarAnchoPanel() {
        View contenedor = buscarVista(R.id.pane_opciones);
        Display display = actividad.getWindowManager().getDefaultDisplay();
        Point tamañoPantalla = new Point();
        display.getSize(tamañoPantalla);
        ViewGroup.LayoutParams lps = contenedor.getLayoutParams();
        // If display.getSize gives y = 720 and dpToPx(56) returns 112, the width becomes 720 - 112
        // = 608. The LayoutParams object is edited in place and is not set again.
        lps.width = (int) (tamañoPantalla.y-AppUtils.dpToPx(56, actividad));
    }

    /**
     * The first rows depend on the host activity: localities plus "add location" in
     * TiempoActivity, or a single home row in any other activity. The shared rows come after the
     * separator.
     */
    private void inicializarMenu() {
        adaptador = new AdaptadorMenu(actividad, this);

        if (actividad instanceof TiempoActivity) {
            anadirLocalidades();
            anadirItemLocalidad();
        }else {
            //En las otras actividades ponemos la casita para volver al Live directamente
            AdaptadorMenu.ItemMenu menu = new AdaptadorMenu.ItemMenu();
            menu.icono = R.drawable.home;
            menu.texto = recursos.getString(R.string.mislocalidades);
            // onClick treats id -1 as "finish this activity", which returns to the screen below
            // it.
            menu.id = -1;
            adaptador.anadirItem(menu);
        }

        // refrescarMenu repeats this separator-then-construirElementosMenu order, so the two
        // methods build the same layout.
        adaptador.anadirSeparador(1);

        construirElementosMenu();
    }

    private void anadirItemLocalidad() {
        //Añadir opción para añadir localidades
        AdaptadorMenu.ItemMenu entry = new AdaptadorMenu.ItemMenu();
        entry.icono = R.drawable.add_location;
        entry.texto = recursos.getString(R.string.add_location);
        // onClick maps -700 to BuscadorActivity with request code 12.
        entry.id = -700;
        adaptador.anadirItem(entry);
    }

    /**
     * Adds items in a fixed order: news, alerts, map, radar, satellite, themes, settings and,
     * optionally, update. The news, alerts and radar items appear only when the server config
     * enables them. An item is marked selected when the host activity is the one it opens.
     */
    public void construirElementosMenu() {
        if (opcionesMenu.hayNoticias()) {
            AdaptadorMenu.ItemMenu menu = new AdaptadorMenu.ItemMenu();
            menu.icono = R.drawable.noticias;
            menu.texto = recursos.getString(R.string.noticias);
            menu.id = -9;
            if (actividad instanceof NoticiasActivity)
                menu.seleccionado = true;
            adaptador.anadirItem(menu);
        }

        if (opcionesMenu.hayAlertas()) {
            // The expandable alerts entry is used only inside AlertasActivity when the config
            // reports more than one day. It lists today and tomorrow, plus a third day when
            // exactly 3 days are configured. In every other case a plain item carries the level.
            if (opcionesMenu.getDiasAlertas()>1 && actividad instanceof AlertasActivity) {
                AdaptadorMenu.ItemMenuDesplegable entryDesplegable = new AdaptadorMenu.ItemMenuDesplegable();
                entryDesplegable.icono = R.drawable.alertas;
                entryDesplegable.texto = recursos.getString(R.string.alertas);
                ArrayList<String> dias = new ArrayList<>();
                dias.add(recursos.getString(R.string.hoy));
                dias.add(recursos.getString(R.string.manana));
                ArrayList<Integer> alertasDias = new ArrayList<>();
                alertasDias.add(R.drawable.dia_alerta);
                alertasDias.add(R.drawable.dia_alerta);

                if (opcionesMenu.getDiasAlertas()==3) {
                    dias.add(recursos.getString(R.string.alertas_pmanana_mayuscula));
                    alertasDias.add(R.drawable.dia_alerta);
                }
                entryDesplegable.opciones = dias;
                entryDesplegable.listener = crearListenerAlertas();
                entryDesplegable.id = -5;
                entryDesplegable.desplegado = true;
                // Starts with the first day, index 0, selected. crearListenerAlertas changes this
                // later.
                entryDesplegable.seleccion=0;
                entryDesplegable.iconos = alertasDias;
                adaptador.anadirDesplegable(entryDesplegable);
                // Recorded after adding, so the listener reads this entry at posicionAlertas-1.
                // For example, with 5 items before it, the count is 6 and the entry is at index 5.
                posicionAlertas = adaptador.getItemCount();
            }else {
                AdaptadorMenu.ItemMenu menu = new AdaptadorMenu.ItemMenu();
                menu.icono = R.drawable.alertas;
                menu.texto = recursos.getString(R.string.alertas);
                menu.id = -5;
                // Uses the stored level so an alert level that arrived earlier survives a rebuild.
                menu.nivel=nivelAlerta;
                if (actividad instanceof AlertasActivity) {
                    menu.seleccionado = true;
                }
                adaptador.anadirItem(menu);
                posicionAlertas = adaptador.getItemCount();
            }
        }

        AdaptadorMenu.ItemMenu menu = new AdaptadorMenu.ItemMenu();
        menu.icono = R.drawable.mapa;
        menu.texto = recursos.getString(R.string.mapa_meteo);
        menu.id = -2;
        if (actividad instanceof MapaImagenActivity)
            menu.seleccionado = true;
        adaptador.anadirItem(menu);

        if (opcionesMenu.hayRadar()) {
            AdaptadorMenu.ItemMenu menuRadar = new AdaptadorMenu.ItemMenu();
            menuRadar.icono = R.drawable.radar;
            menuRadar.texto = recursos.getString(R.string.radares);
            menuRadar.id = -3;
            if (actividad instanceof RadarActivity)
                menuRadar.seleccionado = true;
            adaptador.anadirItem(menuRadar);
        }

        AdaptadorMenu.ItemMenu menuSatelite = new AdaptadorMenu.ItemMenu();
        menuSatelite.icono = R.drawable.satelite;
        menuSatelite.texto = recursos.getString(R.string.satelite);
        menuSatelite.id = -4;
        if (actividad instanceof SateliteImagenActivity)
            menuSatelite.seleccionado = true;
        adaptador.anadirItem(menuSatelite);


        // In TemasActivity the themes row expands into a single achievements entry that starts
        // LogroActivity. Every other activity gets a plain themes link with id -8.
        if (actividad instanceof TemasActivity) {
            //En temas mostramos el directo a los logros
            AdaptadorMenu.ItemMenuDesplegable logros = new AdaptadorMenu.ItemMenuDesplegable();
            logros.icono = R.drawable.temas_icon;
            logros.texto = recursos.getString(R.string.temas);
            ArrayList<String> entries = new ArrayList<>();
            entries.add(recursos.getString(R.string.logro));
            logros.opciones = entries;
            ArrayList<Integer> iconos = new ArrayList<>();
            iconos.add(R.drawable.ic_trofeo_gris);
            logros.iconos = iconos;
            logros.listener = crearListenerLogros();
            // -1 leaves the single entry unselected.
            logros.seleccion = -1;
            logros.desplegado = true;
            adaptador.anadirDesplegable(logros);
        }else {
            AdaptadorMenu.ItemMenu temas = new AdaptadorMenu.ItemMenu();
            temas.icono = R.drawable.temas_icon;
            temas.texto = recursos.getString(R.string.temas);
            temas.id = -8;
            if (actividad instanceof TemasActivity)
                temas.seleccionado = true;
            adaptador.anadirItem(temas);
        }


        AdaptadorMenu.ItemMenu menuActualizacion = new AdaptadorMenu.ItemMenu();
        menuActualizacion.icono = R.drawable.settings;
        menuActualizacion.texto = recursos.getString(R.string.configurar);
        menuActualizacion.id = -6;
        if (actividad instanceof OpcionesActivity)
            menuActualizacion.seleccionado = true;
        adaptador.anadirItem(menuActualizacion);

        //Actualizacion
        if (usoAplicacion.getContadorUsos()>250) {
            //Comprobar la opcion de actualizar la app
            AdaptadorMenu.ItemMenu menuUpdate = new AdaptadorMenu.ItemMenu();
            // Shown only once the usage counter is above 250. Its id, -7, opens the store page for
            // this package.
            menuUpdate.icono = R.drawable.google_play;
            menuUpdate.texto = recursos.getString(R.string.nueva_version);
            menuUpdate.id = -7;
            menuUpdate.color = -1;
            adaptador.anadirItem(menuUpdate);
        }
    }

    /**
     * Reloads the server config and drops the adapter, so configurarLista builds a fresh one from
     * the current options.
     */
    public void actualizarConfiguracion() {
        opcionesMenu = preferencias.getServerConfig();
        adaptador = null;
        configurarLista();
    }

    private void configurarLista() {
        // A 4 dp value used both as the divisor and as the ceiling for the header elevation.
        final int margen = (int)AppUtils.dpToPx(4,actividad);

        listaMenu = (RecyclerView)buscarVista(R.id.lista);

        final View live = buscarVista(R.id.localidad_live);
        //Ajusta la cabecera live segun el desplazamiento de la lista
        listaMenu.addOnScrollListener(new RecyclerView.OnScrollListener() {
            // Running sum of every vertical scroll delta since the listener was added. It
            // approximates how far the list is scrolled.
            int desplazamiento = 0;
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                desplazamiento+= dy;
                if (live!=null) {
                    // Between 1 and 200 the elevation is the offset divided by margen using
                    // integer division. If margen is 8, an offset of 100 gives 12 and 250 gives 8.
                    // An offset of 0 or less gives 0.
                    if (desplazamiento>0) {
                        if (desplazamiento<201)
                            ViewCompat.setElevation(live, desplazamiento/margen);
                        else
                            ViewCompat.setElevation(live, margen);
                    }else {
                        ViewCompat.setElevation(live, 0);
                    }
                }
            }
        });

        LinearLayoutManager llm = new LinearLayoutManager(actividad);
        listaMenu.setLayoutManager(llm);
        // An existing adapter is reused, so rows are built only after actualizarConfiguracion has
        // cleared it or on the first call.
        if (adaptador==null)
            inicializarMenu();
        listaMenu.setAdapter(adaptador);
    }

    /**
     * Favourites go in before non-favourites, so they appear higher in the drawer.
     */
    private void anadirLocalidades() {
        //Añadir localidades marcadas como favoritas al menú
        if (localidades.getNumFavoritas()>0)
            adaptador.anadirLocalidades(localidades.getFavoritas());
        //Añadir localidades no favoritas al menú
        if (localidades.getNumNoFavoritas()>0)
            adaptador.anadirLocalidades(localidades.getNoFavoritas());
    }

    /**
     * Rebuilds the rows in place in the same order as inicializarMenu's TiempoActivity branch. A
     * single notifyDataSetChanged then redraws everything.
     */
    public void refrescarMenu() {
        adaptador.limpiar();

        mostrarLocalidadEnVivo();
        anadirLocalidades();
        anadirItemLocalidad();
        adaptador.anadirSeparador(1);
        construirElementosMenu();

        adaptador.notifyDataSetChanged();
    }

    /**
     * Removes the first Localidad row whose MeteoId equals the one given. Non-locality rows are
     * skipped, and nothing happens if no row matches.
     */
    public void quitarLocalidad(MeteoID localidadId) {
        for (int i=0;i<adaptador.getItemCount();i++){
            Object obj = adaptador.getItems().get(i);
            if (obj instanceof Localidad) {
                Localidad localidad = (Localidad)obj;
                if (localidad.getMeteoId().equals(localidadId)) {
                    adaptador.getItems().remove(i);
                    adaptador.notifyItemRemoved(i);
                    // Moves the index to the item count so the loop stops after the one removal.
                    i = adaptador.getItemCount();
                }
            }
        }
    }

    /**
     * Fills the live header only in TiempoActivity when live mode is on, the header view exists
     * and a live locality is stored. If any of these is missing the header is left as it is.
     */
    private void mostrarLocalidadEnVivo() {
        if (actividad instanceof TiempoActivity) {
            final Localidad localidad = localidades.getLocalidadLive();
            View localidadVista = buscarVista(R.id.localidad_live);
            if (preferencias.isLiveActivo() && localidadVista != null && localidad!=null) {
                //Forzar actualizacion dato
                localidadVista.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        usoAplicacion.setLocalidadActual(localidad.getMeteoId());
                        ((TiempoActivity)actividad).actualizarLocalidad(localidad.getMeteoId());
                    }
                });

                // Hides the "follow me" prompt that onCheckedChanged shows when live mode is
                // turned off.
                buscarVista(R.id.sigueme_label).setVisibility(View.GONE);

                //Prepara animacion de aparicion
                Animation desaparecer = AnimationUtils.loadAnimation(actividad,
                        android.R.anim.fade_in);
                // The name and the province share this 800 ms fade-in.
                desaparecer.setDuration(800);

                //Muestra el nombre de la localidad
                TextView nombreLocalidad = (TextView)
                        localidadVista.findViewById(R.id.localidad_favorito);
                nombreLocalidad.setText(localidad.getNombre());

                //Añadir icono de live pin
                Drawable livePin = VectorDrawableCompat.create(recursos,
                        R.drawable.m_on_live, null);
                nombreLocalidad.setCompoundDrawablesWithIntrinsicBounds(livePin, null, null, null);
                nombreLocalidad.setCompoundDrawablePadding(5);

                nombreLocalidad.setVisibility(View.VISIBLE);
                nombreLocalidad.startAnimation(desaparecer);

                //Muestra el nombre de la provincia
                TextView nombreProvincia = (TextView)
                        localidadVista.findViewById(R.id.provincia_favorito);
                nombreProvincia.setText(localidad.getProvincia().getNombre());
                nombreProvincia.setVisibility(View.VISIBLE);
                nombreProvincia.startAnimation(desaparecer);

                //Mostrar el simbolo del estado actual
                CondicionActual actual = localidad.getCondicionActual();
                if (actual != null) {
                    EstadoMeteo estado = actual.getEstado();
                    if (estado != null) {
                        ImageView simbolo = (ImageView)localidadVista.findViewById(R.id.simbolo);
                        VectorDrawableCompat drawable;
                        // Symbol and background are updated only when the locality has a current
                        // condition with a non-null state.
                        drawable = VectorDrawableCompat.create(recursos, estado.getSimbolo(), null);
                        if (drawable != null) {
                            drawable.mutate();
                            simbolo.setImageDrawable(drawable);
                            simbolo.setVisibility(View.VISIBLE);

                            //Preparar simbolo
                            Animation simboloWeather;
                            simboloWeather = AnimationUtils.loadAnimation(actividad, R.anim.escala_in);
                            simboloWeather.setDuration(800);
                            simboloWeather.setInterpolator(new BounceInterpolator());
                            simbolo.startAnimation(simboloWeather);
                        }

                        //Efecto de transicion live
                        if (Build.VERSION.SDK_INT > 19) {
                            Drawable capas[] = new Drawable[2];
                            capas[0] = new ColorDrawable(Color.parseColor("#eeeeee"));
                            capas[1] = recursos
                                    .getDrawable(R.drawable.ripple_blanco);
                            TransitionDrawable relleno = new TransitionDrawable(capas);
                            localidadVista.setBackground(relleno);
                            relleno.startTransition(500);
                        } else {
                            localidadVista.setBackgroundResource(R.drawable.ripple_blanco);
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs only with live mode on. It requests one location, looks up the nearest locality and
     * selects it only when a match is found, passing error as false so a failed lookup shows no
     * message.
     */
    private void obtenerUbicacionActual() {
        if (preferencias.isLiveActivo()) {
            final ClienteUbicacion cliente = new ClienteUbicacion(actividad, false);

            cliente.solicitarUbicacion(new LocationCallback() {
                @Override
                public void onLocationResult(LocationResult lr) {
                    super.onLocationResult(lr);
                    if (lr != null) {
                        //Recuperar localizacion obtenida
                        final Location location = lr.getLastLocation();
                        if (location != null) {
                            BuscadorLocalidadCercana buscador = new BuscadorLocalidadCercana(actividad, new ResultadoLocalidad() {
                                @Override
                                public void onResultado(Localidad localidad, boolean encontrada) {
                                    if (encontrada)
                                        seleccionarLocalidad(localidad, false);
                                }
                            });
                            buscador.buscar(location.getLatitude(), location.getLongitude());
                        }
                    }
                    // Stopping the client after the first result makes this a single update,
                    // whether or not a location came back.
                    cliente.detener(this);
                }

                @Override
                public void onLocationAvailability(LocationAvailability locationAvailability) {
                    super.onLocationAvailability(locationAvailability);
                }
            });
        }
    }

    /**
     * The achievements link starts LogroActivity directly instead of going through the
     * pending-launch path, and it logs a "Logros" action to the data layer.
     */
    public OnClickListener crearListenerLogros() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                DrawerLayout drawer = (DrawerLayout) actividad
                        .findViewById(R.id.drawerLayout);
                if (drawer != null)
                    drawer.closeDrawer(Gravity.START);

                startActivity(new Intent(actividad, LogroActivity.class));

                AppUtils.getDataLayer(actividad)
                        .push("action", DataLayer.mapOf(
                                "actionName", "Logros",
                                "tagName", "acc_menu"));
            }
        };
    }

    /**
     * Used by the expandable alerts entry in AlertasActivity. It casts the host to
     * AlertasActivity, so it only works there.
     */
    public OnClickListener crearListenerAlertas() {
        return new OnClickListener() {
            @Override
            public void onClick(View v) {
                DrawerLayout drawer = (DrawerLayout) actividad
                        .findViewById(R.id.drawerLayout);
                if (drawer != null)
                    drawer.closeDrawer(Gravity.START);

                // The tapped view's tag has to hold an Integer day index. If the tag is 1,
                // seleccion becomes 1 and mostrarDia(1) shows that day.
                int posicionDia = (int)v.getTag();

                ((AdaptadorMenu.ItemMenuDesplegable)adaptador.getItems().get(posicionAlertas-1))
                        .seleccion = posicionDia;
                // The index posicionAlertas-1 must still point at the expandable entry, which
                // holds as long as the list has not changed since construirElementosMenu ran.
                adaptador.notifyItemChanged(posicionAlertas-1);
                //Indicamos la posicion seleccionada
                ((AlertasActivity) actividad).mostrarDia(posicionDia);
            }
        };
    }

    /**
     * Turning the checkbox on starts live mode once the location permission is held. Turning it
     * off stops live mode, keeps or deletes the live locality, picks another locality and resets
     * the header to its prompt state.
     */
    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        if (b) {
            // requierePermiso with request code 1234 returns false when no permission request is
            // needed. The box stays unclickable until the location request resolves.
            if (!PermissionUtils.requierePermiso(actividad, Manifest.permission.ACCESS_FINE_LOCATION, 1234)) {
                compoundButton.setClickable(false);
                activarLive();
            } else {
                // Unchecking from inside this listener calls it again with b false, so the
                // live-off branch below also runs.
                compoundButton.setChecked(false);
                compoundButton.setClickable(true);
            }
        } else {//Buscar otra localidad
            desactivarLive();

            Localidad localidad = localidades.getLocalidadLive();

            if (localidad != null) {
                ControlAvisos ca = ControlAvisos.getInstance(actividad);
                TiempoActivity tiempoActivity = ((TiempoActivity)actividad);

                // The live locality is kept when it is a favourite, when it is the only locality,
                // or when it has notices in ControlAvisos. Otherwise it is deleted.
                if (localidad.isFavorita() || localidades.getNumLocalidades() <= 1 || ca.tieneAvisos(localidad.getMeteoId())) {
                    // Saved with false, which refrescarMenu then reflects in the rebuilt list.
                    localidades.guardar(actividad, localidad, false);
                    refrescarMenu();
                    //Seleccionamos una localidad que no sea la que esta en modo live
                    if (tiempoActivity.findViewById(R.id.carrusel)!=null) {
                        tiempoActivity.recargarCarrusel();
                    } else {
                        usoAplicacion.setLocalidadActual(localidades.getLocalidades().get(0).getMeteoId());
                        ((TiempoActivity)actividad).recargar();
                    }
                }else {
                    // After deleting, the first remaining locality becomes current. In the
                    // no-carousel case it is set again from getLocalidades().get(0) before
                    // recargar.
                    localidades.eliminar(actividad, localidad.getMeteoId());
                    usoAplicacion.setLocalidadActual(localidades.getLocalidad(0).getMeteoId());
                    //Seleccionamos una localidad que no sea la que esta en modo live
                    if (tiempoActivity.findViewById(R.id.carrusel)!=null){
                        tiempoActivity.recargarCarrusel();
                    } else {
                        usoAplicacion.setLocalidadActual(localidades.getLocalidades().get(0).getMeteoId());
                        ((TiempoActivity)actividad).recargar();
                    }
                }
            }

            //La interfaz se cambia esté o no instalada la localidad
            //Detener animacion carga
            View localidadvista = buscarVista(R.id.localidad_live);
            //Comprobar version SO
            if (Build.VERSION.SDK_INT > 19) {
                // On API levels above 19 the header fades from white to grey #eeeeee over 500 ms.
                // Older levels set the grey at once.
                ColorDrawable capas[] = new ColorDrawable[2];
                capas[0] = new ColorDrawable(Color.WHITE);
                capas[1] = new ColorDrawable(Color.parseColor("#eeeeee"));
                TransitionDrawable relleno = new TransitionDrawable(capas);
                localidadvista.setBackground(relleno);
                relleno.startTransition(500);
            } else {
                localidadvista.setBackgroundColor(Color.parseColor("#eeeeee"));
            }
            //Sin icono y sin nombre ponemos el What's on my location
            localidadvista.findViewById(R.id.simbolo).setVisibility(View.GONE);
            // The symbol, name and province are hidden so only the fading-in "follow me" label is
            // left in the header.
            localidadvista.findViewById(R.id.localidad_favorito).setVisibility(View.GONE);
            localidadvista.findViewById(R.id.provincia_favorito).setVisibility(View.GONE);

            //Animacion mostrar why's on live
            View whyson = localidadvista.findViewById(R.id.sigueme_label);
            whyson.setVisibility(View.VISIBLE);
            //Prepara animacion
            Animation animation = AnimationUtils.loadAnimation(actividad,
                    android.R.anim.fade_in);
            animation.setDuration(800);
            whyson.startAnimation(animation);
        }

        // Logs the new checkbox state to the data layer under "Sigueme" for both the on and off
        // cases.
        AppUtils.getDataLayer(actividad)
                .push("action", DataLayer.mapOf(
                        "actionName", "Sigueme",
                        "tagName", b));
    }
    /**
     * Progress indicator next to the live checkbox. It is shown while a live lookup runs and
     * hidden by desactivarLive and seleccionarLocalidad.
     */
    public View obtenerProgreso() {
        return buscarVista(R.id.progreso_live);
    }

    /**
     * Compares the tapped view's id with the negative ids given to menu items. A link to the
     * screen already showing falls through to just closing the drawer, which every tap does at the
     * end.
     */
    @Override
    public void onClick(View view) {
        int id = view.getId();

        // Each destination sets intentDestino and codigoPeticion before lanzarSiguienteActividad,
        // because the close at the end of this method is what triggers the launch.
        if (id== -700) {
            intentDestino = new Intent(actividad, BuscadorActivity.class);
            codigoPeticion = 12;
            lanzarSiguienteActividad();
        } else if (id == -6 && !(actividad instanceof OpcionesActivity)) {
            intentDestino = new Intent(actividad, OpcionesActivity.class);
            codigoPeticion = 17;
            lanzarSiguienteActividad();
        } else if (id == -5 && !(actividad instanceof AlertasActivity)) {
            intentDestino = new Intent(actividad, AlertasActivity.class);
            codigoPeticion = 16;
            lanzarSiguienteActividad();
        } else if (id == -4 && !(actividad instanceof SateliteImagenActivity)) {
            intentDestino = new Intent(actividad, SateliteImagenActivity.class);
            codigoPeticion = 15;
            lanzarSiguienteActividad();
        } else if (id == -3 && !(actividad instanceof RadarActivity)) {
            intentDestino = new Intent(actividad, RadarActivity.class);
            codigoPeticion = 14;
            lanzarSiguienteActividad();
        } else if (id == -2 && !(actividad instanceof MapaImagenActivity)) {
            intentDestino = new Intent(actividad, MapaImagenActivity.class);
            codigoPeticion = 13;
            lanzarSiguienteActividad();
        } else if (id == -7) {
            Intent i = new Intent(Intent.ACTION_VIEW,
                    Uri.parse("https://play.google.com/store/apps/details?id="
                            + actividad.getPackageName()));
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                    Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intentDestino = i;
            codigoPeticion = 19;
            lanzarSiguienteActividad();

            AppUtils.getDataLayer(actividad)
                    .push("action", DataLayer.mapOf(
                            "actionName", "Menu Navegador",
                            "tagName", "Actualizar"));
        }else if (id == -8 && !(actividad instanceof TemasActivity)) {
            intentDestino = new Intent(actividad, TemasActivity.class);
            codigoPeticion = 18;
            lanzarSiguienteActividad();
        } else if (id == -9 && !(actividad instanceof NoticiasActivity)) {
            intentDestino = new Intent(actividad, NoticiasActivity.class);
            codigoPeticion = 26;
            lanzarSiguienteActividad();
        }else if (id == -1) {
            actividad.finish();
        }
        // Closing the drawer here fires the listener that lanzarSiguienteActividad installed,
        // which starts the pending intent.
        View drawerLayout = actividad.findViewById(R.id.drawerLayout);
        if (drawerLayout != null)
            ((DrawerLayout)drawerLayout).closeDrawer(Gravity.START);
    }

    /**
     * Leaves the checkbox unchecked and clickable again, clears the live flag and hides the
     * progress. If the box was still checked, setChecked re-enters onCheckedChanged with false.
     */
    public void desactivarLive() {
        //Cambiar el check de localidad en vivo desde que se produga ningún error
        CompoundButton enVivo = (CompoundButton)buscarVista(R.id.checkBoxLive);
        enVivo.setChecked(false);
        enVivo.setClickable(true);
        preferencias.setLiveActivo(false);
        obtenerProgreso().setVisibility(View.GONE);
    }
    /**
     * Shows progress and stores live mode as on before the request, so the flag is set while the
     * fix is pending. Any null result, missing location or unavailable signal turns it back off.
     */
    public void activarLive() {
        //El check ya no se podrá cambiar hasta que se resuelva la solicitud en curso
        obtenerProgreso().setVisibility(View.VISIBLE);
        preferencias.setLiveActivo(true);

        // Created with true, unlike obtenerUbicacionActual, which passes false.
        final ClienteUbicacion cliente = new ClienteUbicacion(actividad, true);

        cliente.solicitarUbicacion(new LocationCallback() {
            @Override
            public void onLocationResult(LocationResult lr) {
                super.onLocationResult(lr);
                if (lr != null) { //Recuperar localizacion obtenida
                    final Location location = lr.getLastLocation();
                    if (location != null) {
                        //Buscar la localidad más cercana
                        BuscadorLocalidadCercana buscador = new BuscadorLocalidadCercana(actividad, new ResultadoLocalidad() {
                            @Override
                            public void onResultado(Localidad localidad, boolean encontrada) {
                                // The found flag is ignored: a null locality with error true makes
                                // seleccionarLocalidad turn live mode off and show a toast.
                                seleccionarLocalidad(localidad, true);
                            }
                        });
                        buscador.buscar(location.getLatitude(), location.getLongitude());
                    } else {
                        desactivarLive();
                    }
                } else {
                    desactivarLive();
                }
                // Stopped after the first result, so each call to activarLive handles one fix.
                cliente.detener(this);
            }

            @Override
            public void onLocationAvailability(LocationAvailability locationAvailability) {
                super.onLocationAvailability(locationAvailability);

                // Turns live mode off with a message only when availability is false and isAdded()
                // holds.
                if (!locationAvailability.isLocationAvailable() && isAdded()) {
                    String error = actividad.getResources().getString(R.string.ubicacion_no_disponible);
                    Toast.makeText(actividad, error,Toast.LENGTH_LONG).show();
                    desactivarLive();
                }
            }
        });
    }

    /**
     * Writes the level into the first plain item with id -5 and notifies only that row when the
     * value has changed. Outside AlertasActivity the level is also stored for later rebuilds.
     */
    @Override
    public void onNivelAlerta(int nivel) {
        // Ignored before the adapter exists, when isAdded() is false, or when alerts are disabled in the
        // server config.
        if (adaptador!=null && isAdded() && opcionesMenu.hayAlertas()) {
            if (!(actividad instanceof AlertasActivity)) {
                nivelAlerta = nivel;
                int numElementos = adaptador.getItems().size();
                for (int i=0;i<numElementos;i++) {
                    if (adaptador.getItems().get(i) instanceof AdaptadorMenu.ItemMenu) {
                        AdaptadorMenu.ItemMenu item =
                                (AdaptadorMenu.ItemMenu)adaptador.getItems().get(i);
                        if (item.id == -5) {
                            if (item.nivel != nivel) {
                                item.nivel = nivel;
                                adaptador.notifyItemChanged(i);
                            }
                            // Setting i to the size ends the loop after the first alerts item is
                            // found.
                            i = numElementos;
                        }
                    }
                }
            }
        }
    }
    /**
     * Asks DialogoAlertas for the current levels, which come back through onNivelAlerta on this
     * fragment.
     */
    public void mostrarDialogoAlertas() {
        new DialogoAlertas(actividad).consultar(this);
    }

    /**
     * Does nothing while the activity is finishing or when it is not TiempoActivity. A found
     * locality is shown through the carousel or as the current locality followed by recargar. A
     * null locality counts as a failure only when error is true.
     */
    public void seleccionarLocalidad(Localidad localidad, boolean error) {
        if (!actividad.isFinishing() &&
                actividad instanceof TiempoActivity) {
            TiempoActivity tiempo = ((TiempoActivity)actividad);
            if (localidad != null) {
                //Seleccionamos la localidad obtenida
                if (tiempo.findViewById(R.id.carrusel)!=null){
                    tiempo.recargarCarrusel();
                    tiempo.irALocalidad(localidad.getMeteoId());
                }else{
                    usoAplicacion.setLocalidadActual(localidad.getMeteoId());
                    tiempo.recargar();
                }

                // The live locality is saved only when the session asks for live results to be
                // kept.
                if (preferencias.isGuardarLive())
                    preferencias.setLocalidadLive(localidad.getMeteoId());
                //Poner el progreso en estado inicial
                obtenerProgreso().setVisibility(View.GONE);
                //Cambiar el check de localidad en vivo

                CompoundButton enVivo = (CompoundButton)buscarVista(R.id.checkBoxLive);
                // The checkbox becomes clickable again and is synced to the stored flag, then
                // refrescarMenu shows the live locality in the header and the list.
                enVivo.setClickable(true);
                if (enVivo.isChecked()!=preferencias.isLiveActivo())
                    enVivo.setChecked(preferencias.isLiveActivo());
                //Refrescar el menú
                refrescarMenu();
            }else if (error) {
                // Turns live mode off and shows a "service not available" toast for a null
                // locality when error is true.
                desactivarLive();
                String errorMsg = getString(R.string.servicio_no_disponible);
                Toast.makeText(actividad, errorMsg, Toast.LENGTH_LONG).show();
            }
        }
    }
}
