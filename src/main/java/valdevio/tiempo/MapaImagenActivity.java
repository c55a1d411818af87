/*
 * Shows an animated weather map: a Google map with a sequence of overlay frames for the chosen map
 * type, a horizontal scroller that picks the frame, a play button or previous/next arrows, legends
 * and a map-type panel. onCreate wires the views, then onMapReady chooses the map type, starts a
 * MapOverlayLoader and either feeds it cached MapDataSet frames or asks MapDataRepository, whose
 * answer arrives in onMapDataReady. When the loader reports onLoadingFinished, the frame controls
 * and legends are built from MapCache and the loaded data. Frame changes go through the scroll
 * position: arrows, playback and dragging all scroll progressScroll, and onScrollChanged turns the
 * x offset into frameIndex and redraws through refreshFrame. frameIndex, firstMapLoad and a
 * deferred-scroll flag survive recreation through the saved instance state.
 */
package valdevio.tiempo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.animation.ValueAnimator.AnimatorUpdateListener;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import androidx.constraintlayout.widget.ConstraintLayout;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;
import android.graphics.drawable.Drawable;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.MapStyleOptions;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.tagmanager.DataLayer;

import deepLink.ResultDeepLink;

import java.util.ArrayList;
import java.util.HashMap;

import localidad.LocalityManager;
import localidad.Locality;
import localidad.MeteoID;

import mapas.MapCache;
import mapas.MapDataListener;
import mapas.MapDataRepository;
import mapas.MapDataSet;
import mapas.MapDataSet.LegendScale;
import mapas.MapFrame;
import mapas.MapOverlayLoader;
import mapas.TipoMapa;

import requests.RequestManager;
import requests.RequestTag;

import temas.Achievement;
import temas.AchievementManager;
import temas.EnumLogro;
import temas.ThemeManager;

import utiles.AnimatedPoint;
import utiles.AppSession;
import utiles.AppUtils;
import utiles.ConnectivityHelper;
import utiles.CustomHorizontalScrollView;
import utiles.FrameScrollHelper;
import utiles.Leyenda;
import utiles.LocaleHelper;
import utiles.PathBuilder;
import utiles.PointEvaluator;
import utiles.Preferences;
import utiles.Share;

/**
 * Acts as map callback, map-data listener and scroll listener at once, so all three callbacks read
 * and write the same frameIndex, mapData and overlayLoader fields.
 */
public class MapaImagenActivity extends AppCompatActivity implements OnMapReadyCallback,
MapDataListener, CustomHorizontalScrollView.OnScrollListener {
    /**
     * Playback animator; null until updateFrameControls creates a PlayClickListener, so most uses
     * check for null first, while syncPlayAnimation is reached only from that listener.
     */
    private ValueAnimator playAnimator = null;
    private boolean satellite;
    /**
     * True until the camera has been moved to the locality once; it is saved and restored so a
     * recreated activity skips the move.
     */
    private boolean firstMapLoad;
    private View legendsLayout, legendsToggle;
    private ImageButton playButton;
    private Preferences prefs;
    private Resources resources;
    private boolean isTablet;
    private DrawerLayout drawer;
    private TipoMapa mapType;
    /**
     * Top-left position of the layers FAB when the panel was opened on API 21+; hideLayersPanel
     * flies the FAB back to this point.
     */
    private Point fabOrigin;
    private FrameScrollHelper scrollHelper;
    private MapOverlayLoader overlayLoader;
    /**
     * Camera snapshots at move start and at idle; onCameraSettled compares their zoom to decide
     * whether the current frame must be reloaded.
     */
    private CameraPosition cameraAtMoveStart;
    private CameraPosition cameraAtIdle;
    private MapCache mapCache;
    /**
     * Value of the selected TipoMapa; it also indexes the children of botones_mapas and the
     * entries of R.array.mapas_titulos.
     */
    private int mapTypeIndex;
    private GoogleMap googleMap;
    /**
     * Set by a play click so the next onScrollChanged leaves frameIndex alone; cleared at the end
     * of every scroll callback.
     */
    private boolean skipNextScroll = false;
    /**
     * Set once an arrow button is used; while set, onScrollChanged refreshes the frame even when
     * the index it computes has not changed.
     */
    private boolean navigatedByButton = false;
    private ResultDeepLink deepLinkResult;
    private MapDataRepository mapDataRepository;
    private MapDataSet mapData;
    private ViewGroup buttonsContainer;
    /**
     * Last horizontal offset reported by progressScroll.
     */
    int scrollX;
    private Toolbar toolbar;
    private FloatingActionButton layersFab;
    private Leyenda legend, legend2, legend3, legendUv;
    private TextView hourText;

    /**
     * Centre of the FAB used for the circular reveal; computed on the first reveal while both
     * values are still 0 and reused for every later open and close.
     */
    private int fabRevealX = 0;
    private int fabRevealY=0;

    public int frameWidth;
    /**
     * Current 0-based frame in MapCache; reset to 0 when the map type changes.
     */
    private int frameIndex = 0;
    /**
     * When true, updateFrameControls waits for progressScroll to lay out before scrolling to
     * frameIndex; only onRestoreInstanceState sets it.
     */
    private boolean scrollPending = false;
    private ConnectivityHelper deviceSupport;
    private MeteoID meteoId;
    private Locality locality;
    private CustomHorizontalScrollView progressScroll;



    /**
     * Bundle keys for the state written in onSaveInstanceState and read back in
     * onRestoreInstanceState.
     */
    private final String firstMapLoadKey = "firstMapLoad";
    private final String progressKey = "progresoActual";
    private final String hsvObserverKey = "hsvObserver";

    /**
     * Fresh-instance defaults; onRestoreInstanceState may overwrite firstMapLoad after recreation.
     */
    public MapaImagenActivity() {
        super();
        scrollX = 0;
        firstMapLoad = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme is applied before super.onCreate and setContentView so the inflated layout
        // already uses it.
        setTheme(ThemeManager.getInstance(this).getCurrentTheme().getEntryForLevel(0).getTheme());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mapa_imagen);
        prefs = Preferences.getInstance(this);
        drawer = valdevio.tiempo.MapaImagenActivity.this.findViewById(valdevio.tiempo.R.id.drawerLayout);
        buttonsContainer = valdevio.tiempo.MapaImagenActivity.this.findViewById(valdevio.tiempo.R.id.contenedor_botones);
        toolbar = valdevio.tiempo.MapaImagenActivity.this.findViewById(valdevio.tiempo.R.id.cabecera_mapa_imagen);
        toolbar.setTitle("");
        toolbar.setTitleTextColor(Color.WHITE);
        resources = getResources();

        isTablet = AppUtils.isTablet(this);
        satellite = prefs.isSatellite();

        progressScroll = (CustomHorizontalScrollView) findViewById(valdevio.tiempo.R.id.progress_obvavia);

        hourText = findViewById(valdevio.tiempo.R.id.hora_flotante);
        hourText.setBackgroundDrawable(VectorDrawableCompat.create(resources, R.drawable.ic_frame_horas_mapa, null));

        mapCache = MapCache.getInstance();
        deviceSupport = ConnectivityHelper.getInstance(this);

        getWindow().setBackgroundDrawable(null);

        // deepLinkResult and meteoId are read here because onMapReady and loadLocality, which run
        // later, depend on them.
        readIntentExtras();

        mapDataRepository = MapDataRepository.getInstance(this);

        View container1 = findViewById(R.id.selector_relieve);
        View container2 = findViewById(R.id.selector_mapa);

        final View finalContainer = container1;
        final View finalContainer2 = container2;
        // Satellite selector: hides the third child of this option and shows it on the other one
        // to mark the choice, switches to the hybrid base map, persists the choice and resets the
        // cached overlay.
        container1.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {
                ((ViewGroup) finalContainer).getChildAt(2).setVisibility(View.GONE);
                ((ViewGroup) finalContainer2).getChildAt(2).setVisibility(View.VISIBLE);
                satellite = true;
                prefs.setSatellite(true);
                // The map may not be ready yet; the choice still lands in satellite and prefs, and
                // onMapReady applies it then.
                if (googleMap != null) {
                    googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
                }
                hideLayersPanel();
                mapCache.resetOverlay();
                //actualiza la capa del overlay para cambiar de mapa a satelite

                AppUtils.getDataLayer(valdevio.tiempo.MapaImagenActivity.this).pushEvent("action",
                        DataLayer.mapOf("actionName", "Map Selector", "tagName", "Satelite"));
            }
        });

        final View finalContainer3 = container1;
        final View finalContainer4 = container2;
        // Plain-map selector, the mirror of the satellite handler: MAP_TYPE_NONE draws no base
        // tiles, and if MapCache holds no overlay a fresh loader is started for the current type,
        // frame and background, with 0 as max zoom while mapData is missing.
        container2.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                ((ViewGroup) finalContainer3).getChildAt(2).setVisibility(View.VISIBLE);
                ((ViewGroup) finalContainer4).getChildAt(2).setVisibility(View.GONE);
                satellite = false;
                prefs.setSatellite(false);
                if (googleMap != null) {
                    googleMap.setMapType(GoogleMap.MAP_TYPE_NONE);
                }
                hideLayersPanel();
                if (mapCache.getOverlay() == null) {
                    overlayLoader = new MapOverlayLoader(valdevio.tiempo.MapaImagenActivity.this, valdevio.tiempo.MapaImagenActivity.this, googleMap, mapTypeIndex, frameIndex, satellite, mapData != null ? mapData.getMaxZoom() : 0);
                    overlayLoader.start();
                }

                AppUtils.getDataLayer(valdevio.tiempo.MapaImagenActivity.this).pushEvent("action",
                        DataLayer.mapOf("actionName", "Map Selector", "tagName", "Mapa"));
            }
        });
        // The starting check state follows the saved preference, using the same third-child
        // toggling as the two click handlers.
        if (prefs.isSatellite()) {

            ((ViewGroup) container1).getChildAt(2).setVisibility(View.GONE);
            ((ViewGroup) container2).getChildAt(2).setVisibility(View.VISIBLE);

        } else {
            ((ViewGroup) container1).getChildAt(2).setVisibility(View.VISIBLE);
            ((ViewGroup) container2).getChildAt(2).setVisibility(View.GONE);
        }

        layersFab = findViewById(valdevio.tiempo.R.id.despliega_capas);
        layersFab.setOnClickListener(createLayersClickListener());
        legendsToggle = findViewById(valdevio.tiempo.R.id.despliega_leyendas);
        legendsToggle.setOnClickListener(createLegendsClickListener());
        // The legends toggle stays hidden until onLoadingFinished shows it.
        legendsToggle.setVisibility(View.GONE);

        // From API 21 the selector resource is used directly; older devices get a
        // StateListDrawable built from VectorDrawableCompat, with the up arrow for not selected
        // and the down arrow for selected.
        if (Build.VERSION.SDK_INT >= 21) {
            ((ImageView) legendsToggle).setImageResource(R.drawable.arrow_selector);
        } else {
            VectorDrawableCompat arrowUp = VectorDrawableCompat.create(resources, R.drawable.arrow_up, null);
            VectorDrawableCompat arrowDown = VectorDrawableCompat.create(resources, R.drawable.arrow_down, null);

            if (arrowUp != null && arrowDown != null) {
                StateListDrawable d = new StateListDrawable();
                d.addState(new int[]{-android.R.attr.state_selected}, arrowUp);
                d.addState(new int[]{android.R.attr.state_selected}, arrowDown);
                ((ImageView) legendsToggle).setImageDrawable(d);
            }
        }

        playButton = findViewById(valdevio.tiempo.R.id.play_mapa);
        // The play button starts disabled and invisible; updateFrameControls enables it once
        // frames exist and the device allows playback.
        playButton.setSelected(false);
        playButton.setClickable(false);
        playButton.setVisibility(View.INVISIBLE);
        if (Build.VERSION.SDK_INT >= 21) {
            playButton.setImageResource(R.drawable.play_map_selector);
        } else {
            VectorDrawableCompat play = VectorDrawableCompat.create(resources, R.drawable.ic_play, null);
            VectorDrawableCompat pause = VectorDrawableCompat.create(resources, R.drawable.ic_pause, null);

            if (play != null && pause != null) {
                StateListDrawable d = new StateListDrawable();
                d.addState(new int[]{-android.R.attr.state_selected}, play);
                d.addState(new int[]{android.R.attr.state_selected}, pause);
                playButton.setImageDrawable(d);
            }
        }

        legend = (Leyenda) findViewById(R.id.leyenda);
        legend2 = (Leyenda) findViewById(R.id.leyenda2);
        legend3 = (Leyenda) findViewById(R.id.leyenda3);
        legendUv = (Leyenda) findViewById(R.id.leyenda_uv);

        legendsLayout = findViewById(R.id.leyendas_layout);

        setSupportActionBar(toolbar);

        // En tablet horizontal el icono de navegación es el de atrás
        if (isTablet && resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            toolbar.setNavigationIcon(R.drawable.atras);
        } else {
            toolbar.setNavigationIcon(R.drawable.hamburguesa);
        }

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // En tablet horizontal vuelve atrás; si no, abre el menú lateral

                if (isTablet && resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
                    onBackPressed();
                } else {
                    // Playback is stopped and the button shown as paused before the drawer covers
                    // the map.
                    stopPlayAnimation();
                    playButton.setSelected(false);
                    drawer.openDrawer(GravityCompat.START);
                }
            }
        });

        // En móvil horizontal se recolocan el botón y el panel de leyendas
        if (!isTablet && resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE) {
            // In phone landscape the toggle is placed below the toolbar and the legends panel to
            // its left, which is why the slide animations leave the toggle still in that
            // orientation.
            ConstraintLayout.LayoutParams newParams = (ConstraintLayout.LayoutParams) legendsToggle.getLayoutParams();
            newParams.topToBottom=toolbar.getId();
            legendsToggle.setLayoutParams(newParams);
            ConstraintLayout.LayoutParams leyendasParams = (ConstraintLayout.LayoutParams) legendsLayout.getLayoutParams();
            leyendasParams.rightToLeft=legendsToggle.getId();
            legendsLayout.setLayoutParams(leyendasParams);
        }

        toolbar.setTitle(" ");
        // Carga asíncrona del mapa

        SupportMapFragment mapFragment = (SupportMapFragment) getSupportFragmentManager()
                .findFragmentById(R.id.mapa);
        // Asynchronous; googleMap stays null until onMapReady runs.
        mapFragment.getMapAsync(this);

        //Si no hay conexión mostramos un aviso
        if (!AppUtils.isOnline(this) && !isFinishing()) {
            Toast.makeText(this, getResources().getString(valdevio.tiempo.R.string.ups),
                    Toast.LENGTH_LONG).show();
        }

        //Logro de experto
        AchievementManager manager = AchievementManager.getInstance(this);
        // The first time this screen opens while the expert achievement has 0 points, its progress
        // goes up by one; the shown-hint flag in preferences keeps this from repeating.
        Achievement expertAchievement = manager.getAchievement(EnumLogro.EXPERT);

        if (expertAchievement.getPoints() == 0) {
            Preferences prefs = Preferences.getInstance(this);

            if (!prefs.hasShownExpertHint()) {
                prefs.setShownExpertHint(true);

                manager.updateProgress(this, EnumLogro.EXPERT, expertAchievement.getProgress() + 1);
            }
        }

        // FrameScrollHelper gets the scroll view and this activity as listener; its frameWidth is
        // the pixel width of one frame slot, used by every frame-to-offset conversion here.
        scrollHelper = new FrameScrollHelper(this, progressScroll, this);
        progressScroll.setOnTouchListener(new OnTouchListener() {
                                              @Override
                                              public boolean onTouch(View v, MotionEvent event) {
                                                  if (playAnimator != null && playAnimator.isRunning()) {
                                                      stopPlayAnimation();
                                                      playButton.setSelected(false);
                                                  }
                                                  return false;
                                              }
                                          } );
    }

    /**
     * Both extras are optional, so either field may end up null; with no extras at all meteoId is
     * cleared and deepLinkResult is left as it was.
     */
    private void readIntentExtras() {
        Bundle extras = this.getIntent().getExtras();
        if (extras == null) {
            meteoId = null;
        } else {
            deepLinkResult = (ResultDeepLink) extras.getSerializable("result_dl");
            meteoId = (MeteoID) extras.getSerializable("meteo_id");
        }
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        this.googleMap = googleMap;

        if (this.googleMap != null) {
            // The satellite flag picks hybrid imagery; otherwise MAP_TYPE_NONE draws no base tiles
            // under the overlay.
            if (satellite) {
                this.googleMap.setMapType(GoogleMap.MAP_TYPE_HYBRID);
            } else {
                this.googleMap.setMapType(GoogleMap.MAP_TYPE_NONE);
            }

            this.googleMap.setMapStyle(MapStyleOptions.loadRawResourceStyle(MapaImagenActivity.this, R.raw.style_mapas));

            // Map type priority is a deep link's map name, then the preferred type of the locality
            // found by meteoId, then the saved preference. Example: a deep link with no map name
            // skips all three and leaves mapTypeIndex as it was, 0 on a fresh instance.
            if (deepLinkResult != null) {
                String mapName = deepLinkResult.getMapName();
                if (mapName != null) {
                    mapTypeIndex = TipoMapa.Companion.fromType(mapName).getValue();
                }
            } else if (meteoId != null) {
                Locality localidad = LocalityManager.getInstance(this).findByMeteoId(meteoId);

                if (localidad != null && localidad.getPreferredMapType() != null) {
                    mapTypeIndex = localidad.getPreferredMapType().getValue();
                } else {
                    mapTypeIndex = prefs.getMapType();
                }
            } else {
                mapTypeIndex = prefs.getMapType();
            }

            mapType = TipoMapa.Companion.fromValue(mapTypeIndex);
            // The toolbar title is the mapas_titulos entry at the type's value.
            toolbar.setTitle(resources.getStringArray(R.array.mapas_titulos)[mapType.getValue()]);

            // A loader with max zoom 0 is started at once; if frame data is already in the
            // repository it is replaced by one built with the real max zoom and given the frame
            // list.
            overlayLoader = new MapOverlayLoader(this, this, this.googleMap, mapTypeIndex, frameIndex, satellite, 0);
            overlayLoader.start();


            mapData = mapDataRepository.getData();
            if (mapData != null && mapData.getTypes().size() > 0) {
                // The frames of the current type are found by using its value as the index into
                // getTypes().
                ArrayList<MapFrame> tileFrames = mapData.getTypes().get( mapType.getValue() ).getFrames();
                overlayLoader = new MapOverlayLoader( this, this, this.googleMap, mapTypeIndex, frameIndex, satellite, (int) mapData.getMaxZoom());
                overlayLoader.load( tileFrames );
            } else {
                // Without cached data the repository fetches it and calls back onMapDataReady,
                // which feeds the frames to a new loader.
                mapDataRepository.requestData(this);
            }

            // The locality must be resolved before the camera move and the marker below, which
            // both read it.
            loadLocality();

            //La camara se mueve a la localidad mediante moveCamera
            if (firstMapLoad) {
                // Cleared before moving, so the camera jumps to the locality only once per
                // saved-state lifetime.
                firstMapLoad = false;
                moveCameraToLocality();
            }
            addLocalityMarker(locality);

            // The move-start snapshot plus the idle snapshot feed onCameraSettled, which runs on
            // every idle.
            this.googleMap.setOnCameraMoveStartedListener(new GoogleMap.OnCameraMoveStartedListener() {
                @Override
                public void onCameraMoveStarted(int i) {
                    cameraAtMoveStart = MapaImagenActivity.this.googleMap.getCameraPosition();
                }
            } );

            this.googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
                @Override
                public void onCameraIdle() {
                    cameraAtIdle = MapaImagenActivity.this.googleMap.getCameraPosition();
                    onCameraSettled();
                }
            });
            // Built-in zoom buttons, compass and map toolbar are turned off.
            this.googleMap.getUiSettings().setZoomControlsEnabled(false);
            this.googleMap.getUiSettings().setCompassEnabled(false);
            this.googleMap.getUiSettings().setMapToolbarEnabled(false);
        }
    }

    /**
     * With no extras, or with a deep link, the first saved locality is used; otherwise the one
     * matching meteoId, which may be null, and then no marker is added and the camera is not
     * moved.
     */
    private void loadLocality() {
        LocalityManager locManager = LocalityManager.getInstance(this);
        Bundle extras = getIntent().getExtras();

        if (extras == null) {
            locality = locManager.getLocalities().get(0);
        } else {
            if (deepLinkResult != null) {
                locality = locManager.getLocalities().get(0);
            } else {
                locality = locManager.findByMeteoId(meteoId);
            }
        }
    }

    /**
     * Zoom is one below the data's max zoom, falling back to 7 when that gives 0 or less or when
     * no data is loaded yet. Example: max zoom 8 gives 7.0, max zoom 1 gives 0 and so 7. Without a
     * locality, location stays null and the camera is left alone.
     */
    private void moveCameraToLocality() {
        LatLng location = null;
        float zoom = 0f;

        if (locality != null && mapData != null) {
            location = new LatLng(locality.getLatitud(), locality.getLongitud());
            zoom = mapData.getMaxZoom() - 1;

            if (zoom <= 0) {
                zoom = 7f;
            }
        } else if (locality != null) {
            location = new LatLng(locality.getLatitud(), locality.getLongitud());
            zoom = 7f;
        }

        if (location != null && zoom != 0) {
            this.googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(location, zoom));
        }
    }

    private void addLocalityMarker(Locality localidad) {
        if (localidad != null) {
            VectorDrawableCompat drawable = VectorDrawableCompat.create( getResources(), R.drawable.map_marker, null );

            if (drawable != null) {
                // Marker icons take a BitmapDescriptor, so the vector marker is first drawn into a
                // 40x40 bitmap.
                Bitmap bitmap = AppUtils.toBitmap( drawable, 40, 40, resources );
                MarkerOptions markerOptions = new MarkerOptions()
                        .position( new LatLng( localidad.getLatitud(), localidad.getLongitud() ) )
                        .icon( BitmapDescriptorFactory.fromBitmap( bitmap ) );

                googleMap.addMarker( markerOptions );
            }
        }
    }

    /**
     * Both snapshots must exist, which needs at least one move start first. Every settle stops
     * playback; only a zoom change also selects the current frame in MapCache and asks the loader
     * to load it again, while a pan reloads nothing.
     */
    private void onCameraSettled() {
        if (cameraAtMoveStart != null && cameraAtIdle != null) {
            if (cameraAtMoveStart.zoom != cameraAtIdle.zoom) {
                stopPlayAnimation();
                playButton.setSelected(false);

                mapCache.select(frameIndex);
                overlayLoader.load(frameIndex, 2);
            } else {
                stopPlayAnimation();
                playButton.setSelected(false);
            }
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        prefs.refresh();
    }

    /**
     * Reinicia la animación y recarga las capas del tipo de mapa seleccionado
     */

    private void resetForMapType() {
        stopPlayAnimation();

        if (googleMap != null) {
            // The cache is emptied and frameIndex set back to 0 so frames of the previous type are
            // dropped before the new type's frames load.
            mapCache.clear();
            frameIndex=0;
            mapType = TipoMapa.Companion.fromValue(mapTypeIndex);
            toolbar.setTitle(resources.getStringArray(R.array.mapas_titulos)[mapType.getValue()]);

            // Without data nothing is loaded here; only the title changes.
            if (mapData != null && mapData.getTypes().size() > 0) {
                ArrayList<MapFrame> tileFrames = mapData.getTypes().get( mapType.getValue() ).getFrames();
                overlayLoader = new MapOverlayLoader( this, this, this.googleMap, mapTypeIndex, frameIndex, satellite,
                        (int) mapData.getMaxZoom());
                overlayLoader.load( tileFrames );
            }
        }
        // The play button is reset even when the map is not ready yet.
        playButton.setSelected(false);
    }

    /**
     * Builds the layers FAB listener; its helper methods live in the same anonymous class and
     * share dismissLayers, a view looked up once when the listener is created.
     */
    private View.OnClickListener createLayersClickListener() {
        return new View.OnClickListener() {
            final View dismissLayers = findViewById(valdevio.tiempo.R.id.dismissLayers);
            @Override
            public void onClick(final View view) {
                stopPlayAnimation();
                playButton.setSelected(false);

                // dismissLayers is shown behind the panel, and a tap on it closes the panel
                // through hideLayersPanel.
                dismissLayers.setVisibility(View.VISIBLE);

                dismissLayers.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        hideLayersPanel();
                    }
                });

                // On API 21+ the FAB first flies along a cubic curve from its own top-left corner
                // to the centre of the buttons container, and only then is the panel revealed.
                if (Build.VERSION.SDK_INT >= 21) {
                    fabOrigin = new Point();

                    int originX = (int) layersFab.getX();
                    int originY = (int) layersFab.getY();

                    fabOrigin.set(originX, originY);

                    float pivY = buttonsContainer.getY() + buttonsContainer.getMeasuredHeight() / 2;

                    float pivX = buttonsContainer.getX() + buttonsContainer.getMeasuredWidth() / 2;
                    PathBuilder path = new PathBuilder();

                    float[] startingCoordinates = { originX, originY };
                    path.moveTo(startingCoordinates[0], startingCoordinates[1]);

                    float[] pathCurve1 = new float[2];
                    // Both control points sit at one spot: halfway across in x, a quarter of the
                    // way in y. Example: FAB at (900, 1600) and centre at (500, 1200) give x 500 +
                    // 400 / 2 = 700 and y 1600 - 400 / 4 = 1500.
                    pathCurve1[0] = pivX + (startingCoordinates[0] - pivX) / 2f;
                    pathCurve1[1] = startingCoordinates[1] - (startingCoordinates[1] - pivY) / 4;
                    float[] endCoordinates = { pivX, pivY };
                    path.cubicTo(pathCurve1[0], pathCurve1[1], pathCurve1[0], pathCurve1[1], endCoordinates[0], endCoordinates[1]);

                    // PointEvaluator steps through the path points over 100 ms; each AnimatedPoint
                    // value is copied onto the FAB's x and y, and the end listener opens the
                    // panel.
                    ObjectAnimator reveal = ObjectAnimator.ofObject(view, "fabLoc", new PointEvaluator(), path.getPoints().toArray());
                    reveal.setInterpolator(new AccelerateInterpolator());
                    reveal.setDuration(100);

                    reveal.addUpdateListener(new AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            AnimatedPoint animatedPosition = (AnimatedPoint)animation.getAnimatedValue();

                            layersFab.setX(animatedPosition.x);
                            layersFab.setY(animatedPosition.y);
                        }
                    } );

                    reveal.addListener(new AnimatorListenerAdapter() {
                        @Override
                        public void onAnimationEnd(Animator animation) {
                            super.onAnimationEnd(animation);
                            showLayersButton();
                        }
                    });

                    reveal.start();
                } else {
                    // Below API 21 the panel opens at once, with no flight or reveal.
                    showLayersButton();
                }
            }

            // Shows the buttons container in place of the FAB, reveals it on API 21+ and rebinds
            // the map-type buttons.
            private void showLayersButton() {
                buttonsContainer.setVisibility(View.VISIBLE);
                layersFab.setVisibility(View.GONE);

                if (Build.VERSION.SDK_INT >= 21) {
                    // Computed once, at the end of the first flight; later opens and closes reuse
                    // this centre.
                    if (fabRevealX == 0 && fabRevealY == 0) {
                        fabRevealX = (int) layersFab.getX() + layersFab.getWidth() / 2;
                        fabRevealY = (int) layersFab.getY() + layersFab.getWidth() / 2;
                    }

                    // The reveal centre is moved into the container's own coordinates, and the
                    // radius grows from the FAB width to the container width over 400 ms.
                    Animator animator = ViewAnimationUtils.createCircularReveal( buttonsContainer,
                            (int)(fabRevealX - buttonsContainer.getX()),
                            (int)(fabRevealY - buttonsContainer.getY()),
                            layersFab.getWidth(),
                            buttonsContainer.getWidth() );

                    animator.setDuration(400);
                    animator.start();
                }
                setupMapTypeButtons();
            }

            // Child i of botones_mapas stands for map type i: the current one gets the light grey
            // background, the others the ripple. Listeners are installed again on every open,
            // replacing the previous ones.
            private void setupMapTypeButtons() {
                final ViewGroup buttons = findViewById(valdevio.tiempo.R.id.botones_mapas);

                for( int i = 0; i < buttons.getChildCount(); i++ ) {
                    final View button = buttons.getChildAt(i);
                    if (i == mapTypeIndex) {
                        button.setBackgroundResource(valdevio.tiempo.R.color.gris_claro_fondo);
                    } else {
                        button.setBackgroundResource(valdevio.tiempo.R.drawable.ripple_blanco);
                    }

                    final int index = i;
                    button.setOnClickListener( new OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            // Tapping the active type only closes the panel. A new type clears the
                            // intent extras, persists the choice and reloads frames through
                            // resetForMapType.
                            if (index != mapTypeIndex) {
                                clearIntentExtras();
                                mapTypeIndex = index;
                                prefs.setMapType(index);
                                resetForMapType();
                                AppUtils.getDataLayer(MapaImagenActivity.this).pushEvent("action",
                                        DataLayer.mapOf("actionName", "Map Selector", "tagName", TipoMapa.Companion.fromValue(index).toString()));
                            }
                            hideLayersPanel();
                        }
                    } );
                }
            }
        };
    }

    /**
     * Drops the locality and deep-link extras from the launching intent and forgets
     * deepLinkResult, so the deep link no longer decides the map type if onMapReady runs again.
     */
    private void clearIntentExtras() {
        Intent intent = getIntent();
        Bundle extras = intent.getExtras();

        if (extras != null) {
            intent.removeExtra("meteo_id");
            intent.removeExtra("result_dl");
            deepLinkResult = null;
            extras.clear();
        }
    }

    /**
     * Reverses the open animation: the reveal shrinks from the container width to the FAB width
     * around the same centre, then the FAB reappears and flies back to fabOrigin along a mirrored
     * curve.
     */
    private void hideLayersPanel() {
        findViewById(valdevio.tiempo.R.id.dismissLayers).setVisibility(View.GONE);

        if (Build.VERSION.SDK_INT >= 21) {
            Animator animator = ViewAnimationUtils.createCircularReveal( buttonsContainer,
                    (int)(fabRevealX - buttonsContainer.getX()),
                    (int)(fabRevealY - buttonsContainer.getY()),
                    buttonsContainer.getWidth(),
                    layersFab.getWidth() );

            animator.setDuration(300);

            animator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    layersFab.setVisibility(View.VISIBLE);

                    int originX = (int) layersFab.getX();
                    int originY = (int) layersFab.getY();

                    PathBuilder path = new PathBuilder();

                    float[] startingCoordinates = { originX, originY };
                    path.moveTo(startingCoordinates[0], startingCoordinates[1]);

                    float[] pathCurve1 = new float[2];
                    // Mirrored control point, in integer maths. Example: FAB now at (500, 1200)
                    // with fabOrigin (900, 1600) gives x 900 + (-400) / 2 = 700 and y 1200 -
                    // (-400) / 4 = 1300.
                    pathCurve1[0] = fabOrigin.x + (originX - fabOrigin.x) / 2;
                    pathCurve1[1] = originY - (originY - fabOrigin.y) / 4;
                    float[] endCoordinates = { fabOrigin.x, fabOrigin.y };
                    path.cubicTo(pathCurve1[0], pathCurve1[1], pathCurve1[0], pathCurve1[1], endCoordinates[0], endCoordinates[1]);

                    ObjectAnimator fabAnimation = ObjectAnimator.ofObject(layersFab, "fabLoc", new PointEvaluator(), path.getPoints().toArray());
                    fabAnimation.setInterpolator(new AccelerateInterpolator());
                    fabAnimation.setDuration(100);
                    fabAnimation.addUpdateListener(new AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            AnimatedPoint animatedPosition = (AnimatedPoint)animation.getAnimatedValue();

                            layersFab.setX(animatedPosition.x);
                            layersFab.setY(animatedPosition.y);
                        }
                    } );
                    fabAnimation.start();

                    // INVISIBLE rather than GONE keeps the container measured and placed, so its
                    // position and size are ready for the next reveal.
                    buttonsContainer.setVisibility(View.INVISIBLE);
                }
            });
            animator.start();
        } else {
            // Below API 21 the FAB and panel simply swap visibility.
            layersFab.setVisibility(View.VISIBLE);
            buttonsContainer.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * The toggle's selected state drives its arrow: selected while the legends are hidden, not
     * selected while they show.
     */
    private View.OnClickListener createLegendsClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (legendsLayout.getVisibility() == View.VISIBLE) {
                    view.setSelected(true);
                    hideLegends();
                } else {
                    legendsLayout.setVisibility(View.VISIBLE);

                    // The height is read right after the panel becomes visible; it slides from
                    // -height, fully above its place, to 0 over 400 ms, and the toggle moves with
                    // it on tablets and in portrait.
                    int height = legendsLayout.getHeight();

                    ValueAnimator va = new ValueAnimator();
                    va.setIntValues(-height, 0);
                    va.setDuration(400);
                    va.addUpdateListener(new AnimatorUpdateListener() {
                        public void onAnimationUpdate(ValueAnimator animation) {
                            Integer animatedValue = (Integer) animation.getAnimatedValue();
                            legendsLayout.setTranslationY(animatedValue);

                            if (isTablet || resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                                legendsToggle.setTranslationY(animatedValue);
                            }
                        }
                    });
                    va.start();

                    view.setSelected(false);
                    // The legend contents are rebuilt every time the panel is shown.
                    updateLegends();
                }
            }
        };
    }

    /**
     * Slides the panel up from 0 to -height over 400 ms and makes it INVISIBLE only when the slide
     * ends, so it stays drawn while moving.
     */
    private void hideLegends() {
        int height = legendsLayout.getHeight();

        ValueAnimator va = new ValueAnimator();
        va.setIntValues(0, -height);
        va.setDuration(400);
        va.addUpdateListener(new AnimatorUpdateListener() {
            public void onAnimationUpdate(ValueAnimator animation) {
                Integer animatedValue = (Integer) animation.getAnimatedValue();
                legendsLayout.setTranslationY(animatedValue);

                if (isTablet || resources.getConfiguration().orientation == Configuration.ORIENTATION_PORTRAIT) {
                    legendsToggle.setTranslationY(animatedValue);
                }
            }
        });
        va.addListener(new Animator.AnimatorListener() {
            public void onAnimationStart(Animator animation) {}
            public void onAnimationRepeat(Animator animation) {}
            public void onAnimationEnd(Animator animation) {
                legendsLayout.setVisibility(View.INVISIBLE);
            }
            public void onAnimationCancel(Animator animation) {}
        });
        va.start();
    }

    /**
     * Called when loading finishes with the legends open: refreshes them when the panel may be
     * shown or on a tablet, otherwise slides them away and marks the toggle selected.
     */
    private void toggleLegends() {
        if (AppUtils.canShowLegendsPanel(this) || isTablet) {
            updateLegends();
        } else {
            legendsToggle.setSelected(true);

            hideLegends();
        }
    }

    /**
     * Long snackbar anchored to the tapped legend, with its text forced to white when the text
     * view is found.
     */
    private void showSnackbar(View viewLegend, String label) {
        Snackbar snackbar = Snackbar.make(viewLegend, label, Snackbar.LENGTH_LONG);
        TextView tv = snackbar.getView().findViewById(R.id.snackbar_text);
        if (tv != null) {
            tv.setTextColor(Color.WHITE);
        }
        snackbar.show();
    }

    /**
     * Picks which of the four Leyenda views show and which scale key from mapData's legend scales
     * each gets for the current map type; mapData must be loaded. A map type with no branch leaves
     * the views as they were. Each legend's click shows the quantity name with its unit symbol.
     */
    private void updateLegends() {
        final AppSession session = AppSession.getInstance(this);
        HashMap<String, MapDataSet.LegendScale> scales = mapData.getLegendScales();

        if (mapType == TipoMapa.LLUVIA_NIEVE || mapType == TipoMapa.PRESION_LLUVIA) {
            legend.setVisibility(View.VISIBLE);
            legend2.setVisibility(View.VISIBLE);
            legend3.setVisibility(View.GONE);
            legendUv.setVisibility(View.GONE);

            LegendScale scale = scales.get("lluvia");
            legend.setEscala(scale);
            legend.invalidate();

            legend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String[] symbols = getResources().getStringArray(R.array.lluvia_simbolo);
                    // The session's unit index picks the symbol; for example rain unit 1 selects
                    // the second entry of lluvia_simbolo.
                    String label = getResources().getString(R.string.lluvia_label) + " (" + symbols[session.getRainUnit()] + ")";

                    showSnackbar(view, label);
                }
            });

            LegendScale scale2 = scales.get("nieve");
            legend2.setEscala(scale2);
            legend2.invalidate();

            legend2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String[] symbols = getResources().getStringArray(R.array.lluvia_simbolo);
                    // Snow uses the rain unit setting and the rain symbol list.
                    String label = getResources().getString(R.string.s_nieve) + " (" + symbols[session.getRainUnit()] + ")";

                    showSnackbar(view, label);
                }
            });
        } else if (mapType == TipoMapa.VIENTO || mapType == TipoMapa.PRESION_VIENTO) {
            // Wind types use the first legend only, with the speed unit symbol.
            legend.setVisibility(View.VISIBLE);
            legend2.setVisibility(View.GONE);
            legend3.setVisibility(View.GONE);
            legendUv.setVisibility(View.GONE);

            LegendScale scale = scales.get("viento");
            legend.setEscala(scale);
            legend.invalidate();

            legend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String[] symbols = getResources().getStringArray(R.array.velocidad_simbolo_leyenda);
                    String label = getResources().getString(R.string.viento_label) + " (" + symbols[session.getWindUnit()] + ")";

                    showSnackbar(view, label);
                }
            });
        } else if (mapType == TipoMapa.TEMPERATURA) {
            // Temperature uses the first legend only, with the temperature unit symbol.
            legend.setVisibility(View.VISIBLE);
            legend2.setVisibility(View.GONE);
            legend3.setVisibility(View.GONE);
            legendUv.setVisibility(View.GONE);

            legend.invalidate();
            LegendScale scale = scales.get("temperatura");
            legend.setEscala(scale);

            legend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String[] symbols = getResources().getStringArray(R.array.temperatura_simbolo);
                    String label = getResources().getString(R.string.temperatura) + " (" + symbols[session.getTemperatureUnit()] + ")";

                    showSnackbar(view, label);
                }
            });

        } else if (mapType == TipoMapa.NUBOSIDAD) {
            // Cloud cover always shows a percent unit, so no session lookup is needed.
            legend.setVisibility(View.VISIBLE);
            legend2.setVisibility(View.GONE);
            legend3.setVisibility(View.GONE);
            legendUv.setVisibility(View.GONE);

            LegendScale scale = scales.get("nubes");
            legend.setEscala(scale);

            legend.invalidate();

            legend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String label = getResources().getString(R.string.nubosidad_label) + " ( % )";

                    showSnackbar(view, label);
                }
            });
        } else if (mapType == TipoMapa.LLUVIA_NUBOSIDAD) {
            // Rain with cloud cover shows three legends: rain, snow and cloud cover.
            legend.setVisibility(View.VISIBLE);
            legend2.setVisibility(View.VISIBLE);
            legend3.setVisibility(View.VISIBLE);
            legendUv.setVisibility(View.GONE);

            LegendScale scale = scales.get("lluvia");
            legend.setEscala(scale);
            legend.invalidate();

            legend.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String[] symbols = getResources().getStringArray(R.array.lluvia_simbolo);
                    String label = getResources().getString(R.string.lluvia_label) + " (" + symbols[session.getRainUnit()] + ")";

                    showSnackbar(view, label);
                }
            });

            LegendScale scale2 = scales.get("nieve");
            legend2.setEscala(scale2);
            legend2.invalidate();

            legend2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String[] symbols = getResources().getStringArray(R.array.lluvia_simbolo);
                    String label = getResources().getString(R.string.s_nieve) + " (" + symbols[session.getRainUnit()] + ")";

                    showSnackbar(view, label);
                }
            });

            LegendScale scale3 = scales.get("nubes");
            legend3.setEscala(scale3);
            legend3.invalidate();

            legend3.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String label = getResources().getString(R.string.nubosidad_label) + " ( % )";

                    showSnackbar(view, label);
                }
            });
        } else if (mapType == TipoMapa.INDICE_UV) {
            // UV index has its own legend view and a label without a unit.
            legend.setVisibility(View.GONE);
            legend2.setVisibility(View.GONE);
            legend3.setVisibility(View.GONE);
            legendUv.setVisibility(View.VISIBLE);

            LegendScale scale = scales.get("uvi");
            legendUv.setEscala(scale);
            legendUv.invalidate();

            legendUv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    String label = getResources().getString(R.string.uv_despejado);

                    showSnackbar(view, label);
                }
            });
        } else if (mapType == TipoMapa.TEMPERATURA_MAR) {
            // Sea temperature uses the temperature unit symbol like air temperature.
            legend.setVisibility(View.VISIBLE);
            legend2.setVisibility(View.GONE);
            legend3.setVisibility(View.GONE);
            legendUv.setVisibility(View.GONE);

            legend.invalidate();
            LegendScale scale = scales.get("tempmar");
            legend.setEscala(scale);

            legend.setOnClickListener(new View.OnClickListener() {
                public void onClick(View view) {
                    String[] symbols = getResources().getStringArray(R.array.temperatura_simbolo);
                    String label = getResources().getString(R.string.temperatura) + " (" + symbols[session.getTemperatureUnit()] + ")";

                    showSnackbar(view, label);
                }
            });

        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        // A screen-view event is pushed on every start, not only on first creation.
        AppUtils.getDataLayer(this).pushEvent("openScreen", DataLayer.mapOf("screenName", "Mapa Imagen"));
    }

    @Override
    public void onStop() {
        super.onStop();

        // Playback is stopped while the activity is not visible, and the button is shown as
        // paused.
        if (playAnimator != null && playAnimator.isRunning()) {
            stopPlayAnimation();
            playButton.setSelected(false);
        }
    }

    /**
     * Only a successful fetch continues; the frame list of the current mapType, set in onMapReady
     * before the request, goes to a new loader built with the data's max zoom.
     */
    @Override
    public void onMapDataReady(boolean success) {
        if (success) {
            mapData = mapDataRepository.getData();
            if (mapData !=null && mapData.getTypes().size() > 0) {
                ArrayList<MapFrame> frames = mapData.getTypes().get(mapType.getValue()).getFrames();
                overlayLoader = new MapOverlayLoader(this, this, this.googleMap, mapTypeIndex, frameIndex, satellite, mapData.getMaxZoom());
                overlayLoader.load(frames);
            }
        }
    }

    @Override
    public void onLoadingFinished() {
        // The legends toggle appears only after frames finish loading.
        legendsToggle.setVisibility(View.VISIBLE);

        if (legendsLayout.getVisibility() == View.VISIBLE) {
            toggleLegends();
        }

        updateFrameControls();
        // Lets the camera zoom one level past the data's max zoom; max zoom 8 caps it at 9.
        googleMap.setMaxZoomPreference(mapData.getMaxZoom() + 1.0f);
    }

    /**
     * Sizes the scroller to the cached frame count, shows either the play button or the two arrows
     * depending on device support, labels the current frame and scrolls to it.
     */
    private void updateFrameControls() {

        scrollHelper.setFrames(mapCache.getFrameCount());
        hourText.setVisibility(View.VISIBLE);
        if (deviceSupport.allowsPlayback()) {
            playButton.setOnClickListener(new PlayClickListener());
            playButton.setClickable(true);
            playButton.setVisibility(View.VISIBLE);
        } else {
            ImageButton back = findViewById(valdevio.tiempo.R.id.boton_izda);
            ImageButton forward = findViewById(valdevio.tiempo.R.id.boton_dcha);

            Drawable backArrow = null;
            if (Build.VERSION.SDK_INT >= 21) {
                backArrow = AnimatedVectorDrawableCompat.create(this, R.drawable.arrow_down);
            } else {
                backArrow = VectorDrawableCompat.create(resources, R.drawable.arrow_down, null);
            }

            if (backArrow != null) {
                // The down arrow turned 90 degrees becomes the back arrow and the up arrow the
                // forward one, each drawn at 48x48.
                back.setImageDrawable(AppUtils.rotateDrawable(AppUtils.toBitmap(backArrow, 48, 48, resources), 90.0f, resources));
            }

            Drawable forwardVector = null;
            if (Build.VERSION.SDK_INT >= 21) {
                forwardVector = AnimatedVectorDrawableCompat.create(this, R.drawable.arrow_up);
            } else {
                forwardVector = VectorDrawableCompat.create(resources, R.drawable.arrow_up, null);
            }

            if (forwardVector != null) {
                forward.setImageDrawable(AppUtils.rotateDrawable(AppUtils.toBitmap(forwardVector, 48, 48, resources), 90.0f, resources));
            }

            back.setVisibility(View.VISIBLE);
            forward.setVisibility(View.VISIBLE);

            back.setOnClickListener(createPreviousClickListener());
            forward.setOnClickListener(createNextClickListener());
        }

        String label = mapCache.getFrameLabel(this, frameIndex);
        // Dots are stripped from the frame label: "10 a. m." loses ". " to give "10 am." and then
        // the last dot to give "10 am".
        hourText.setText(label.replace(". ", "").replace(".", ""));

        // After recreation the scroller is not laid out yet, so the scroll to frameIndex waits for
        // the next global layout and the listener removes itself first so it runs once.
        if (scrollPending) {
            scrollPending = false;
            progressScroll.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {

                @Override
                public void onGlobalLayout() {
                    // Below API 16 only the older listener-removal name exists.
                    if (Build.VERSION.SDK_INT < 16) {
                        progressScroll.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    } else {
                        progressScroll.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    }

                    progressScroll.scrollTo(scrollHelper.frameWidth * frameIndex, 0);
                }
            });
        } else {
            progressScroll.scrollTo(frameIndex, 0);

        }
    }

    private View.OnClickListener createPreviousClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                navigatedByButton = true;

                // Steps back one frame and wraps. With 5 frames: index 3 becomes 2, index 1 hits
                // the middle case and becomes 0, and index 0 wraps to 4. The scroll then drives
                // the frame change through onScrollChanged.
                if (frameIndex - 1 > 0) {
                    frameIndex = frameIndex - 1;
                } else if (frameIndex - 1 < 0) {
                    frameIndex = mapCache.getFrameCount() -1;
                } else {
                    frameIndex= 0;
                }

                progressScroll.scrollTo(scrollHelper.frameWidth * frameIndex, 0);
            }
        };
    }

    private View.OnClickListener createNextClickListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                navigatedByButton = true;

                // Steps forward one frame and wraps. With 5 frames: index 2 becomes 3, index 3
                // hits the middle case and becomes 4, and index 4 wraps to 0.
                if (frameIndex + 1 < mapCache.getFrameCount() -1) {
                    frameIndex = frameIndex + 1;
                } else if (frameIndex + 1 > mapCache.getFrameCount() -1) {
                    frameIndex = 0;
                } else {
                    frameIndex = mapCache.getFrameCount() - 1;
                }

                progressScroll.scrollTo(scrollHelper.frameWidth * frameIndex, 0);
            }
        };
    }

    /**
     * Seeks the looping animator to the current frame: one second per frame, so 6 frames at
     * frameIndex 3 give 0.5 of 6000 ms, a seek to 3000 ms; the animator is started first if
     * needed.
     */
    private void syncPlayAnimation() {
        final long totalSteps = mapCache.getFrameCount() * 1000;
        final float percent = frameIndex * 1f / mapCache.getFrameCount();

        if (!playAnimator.isStarted()) {
            playAnimator.start();
        }
        playAnimator.setCurrentPlayTime((long) (totalSteps * percent));
    }

    /**
     * Cancel is used only on a started animator; callers reset the play button's selected state
     * themselves.
     */
    private void stopPlayAnimation() {
        if (playAnimator != null && playAnimator.isStarted()) {
            playAnimator.cancel();
        }
    }

    @Override
    public void onBackPressed() {

        // Back closes, in order, the drawer, then the layers panel, then a pending share; only
        // when none is open does it leave the screen.
        if (drawer != null && drawer.isDrawerOpen(GravityCompat.START)) {
            drawer.closeDrawer(GravityCompat.START);
        } else if (findViewById(valdevio.tiempo.R.id.contenedor_botones).getVisibility() ==
                View.VISIBLE) {
            hideLayersPanel();
        } else {
            if (Share.Companion.isShareFlagSet()) {
                ViewGroup container = findViewById(android.R.id.content);
                View cont = container.findViewById(R.id.compartir_abajo);

                // A pending share is undone instead of leaving the screen.
                new Share(this).resetPending(cont, container);
            } else {
                super.onBackPressed();
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (googleMap != null) {
            // Markers and overlays are cleared and base tiles switched off when the activity is
            // destroyed.
            googleMap.clear();
            googleMap.setMapType(GoogleMap.MAP_TYPE_NONE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every resource lookup goes through the context wrapped by LocaleHelper.
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    /**
     * Selects the frame in the cache, asks the loader to load and show it, and updates the
     * floating hour label with the same dot stripping as updateFrameControls.
     */
    private void refreshFrame() {
        mapCache.select(frameIndex, 2);
        overlayLoader.load(frameIndex, 2);
        overlayLoader.showFrame(frameIndex);

        String label = mapCache.getFrameLabel(this, frameIndex);
        hourText.setText(label.replace(". ", "").replace(".", ""));
    }

    @Override
    public void onScrollChanged(int x, int y, int oldX, int oldY) {

        scrollX = x;
        // Turns the offset into the nearest frame: with 120 px frames, x 250 gives round(2.08) = 2
        // and x 300 gives round(2.5) = 3. The index is ignored if it is out of range, unchanged,
        // or follows a play click.
        int index = Math.round((1f * scrollX) / scrollHelper.frameWidth);

        if (mapCache != null && (frameIndex != index) && index < mapCache.getFrameCount() && !skipNextScroll) {
            frameIndex = index;
            refreshFrame();
        } else if (navigatedByButton) {
            refreshFrame();
        }

        // Cleared after every callback, so a play click suppresses at most one frame change.
        skipNextScroll = false;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putBoolean(firstMapLoadKey, firstMapLoad);
        outState.putInt(progressKey, frameIndex);
        // Stored inverted: when scrollPending is false at save time, the restore sets it true, so
        // the first updateFrameControls after recreation waits for layout before scrolling to the
        // saved frame.
        outState.putBoolean(hsvObserverKey, !scrollPending);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        firstMapLoad = savedInstanceState.getBoolean(firstMapLoadKey);
        frameIndex = savedInstanceState.getInt(progressKey);
        scrollPending = savedInstanceState.getBoolean(hsvObserverKey);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Outstanding requests tagged MAPAS are cancelled whenever the screen pauses.
        RequestManager.getInstance(this).cancelAll(RequestTag.MAPAS);
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        // The hardware menu key toggles the drawer, and the event is still passed on to the
        // default handling.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU) {
            if (drawer != null) {
                if (!drawer.isDrawerOpen(GravityCompat.START)) {
                    drawer.openDrawer(GravityCompat.START);
                } else {
                    drawer.closeDrawer(GravityCompat.START);
                }
            }
        }
        return super.dispatchKeyEvent(event);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {

        getMenuInflater().inflate(valdevio.tiempo.R.menu.share_mapa, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        //noinspection SimplifiableIfStatement
        if (item.getItemId() == valdevio.tiempo.R.id.share) {
            stopPlayAnimation();
            playButton.setSelected(false);
            // The share icon is an AnimatedVectorDrawable from API 24 and the compat type from API
            // 21; below that it is not animated.
            if (Build.VERSION.SDK_INT >= 24) {
                ((AnimatedVectorDrawable) item.getIcon()).start();
            } else if (Build.VERSION.SDK_INT >= 21) {
                ((AnimatedVectorDrawableCompat) item.getIcon()).start();
            }

            // mapType is still null if the map never became ready, so it is derived from
            // mapTypeIndex for the share.
            if (mapType == null) {
                mapType = TipoMapa.Companion.fromValue(mapTypeIndex);
            }

            new Share(this).performShare(null, new Intent(), Share.ShareType.MAPS, null, mapType, null, null);
        }

        // Returns true for every item, so no menu event reaches the default handling.
        return true;
    }

    /**
     * Listener para el botón de play
     */
    private class PlayClickListener implements OnClickListener {
        /**
         * Each construction replaces playAnimator: the scroll x runs linearly from frameIndex up
         * to frameWidth times the frame count, one second per frame, restarting forever. Every
         * value scrolls progressScroll, and onScrollChanged turns that into frame changes; 6
         * frames of 120 px end at 720 after 6000 ms.
         */
        public PlayClickListener () {
            playAnimator = ValueAnimator.ofInt(frameIndex, scrollHelper.frameWidth * mapCache.getFrameCount());
            playAnimator.setDuration(mapCache.getFrameCount() * 1000);
            playAnimator.setInterpolator(new LinearInterpolator());
            playAnimator.setRepeatMode(ValueAnimator.RESTART);
            playAnimator.setRepeatCount(ValueAnimator.INFINITE);
            playAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                                               @Override
                                               public void onAnimationUpdate(ValueAnimator animation) {
                                                   int x = (int) animation.getAnimatedValue();
                                                   progressScroll.scrollTo(x, 0);
                                               }
                                           }
            );

        }
        @Override
        public void onClick(View view) {
            // The button is marked selected, the pause icon, when playback starts; a running
            // animator is stopped instead. The first scroll callback after the click is
            // suppressed.
            skipNextScroll = true;
            view.setSelected(!playAnimator.isRunning());

            if (!playAnimator.isRunning()) {
                syncPlayAnimation();
            } else {
                stopPlayAnimation();
            }
        }
    }
}
