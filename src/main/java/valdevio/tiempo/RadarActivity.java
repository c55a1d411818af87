/*
 * Shows an animated weather-radar map. It asks the configured server for the frame list of the
 * selected radar, parses the XML reply into time-stamped image URLs held in a frame cache, and
 * loads the image of the current frame into a zoomable image view. A horizontal scroll bar acts as
 * the timeline: every scroll change is mapped to a frame index, which refreshes the date and hour
 * labels and requests that frame's image. Depending on connectivity, frames are either played by a
 * looping animator that scrolls the bar at one second per frame, or stepped with previous and next
 * buttons. With more than one radar, a floating button opens an overlay list, and the choice is
 * saved as the default radar and triggers a reload. onResume starts each load, onPause cancels
 * pending requests, and currentFrame, where 0 means show the newest frame, is kept across
 * recreation through the saved instance state.
 */
package valdevio.tiempo;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.StateListDrawable;
import android.os.Build;
import android.os.Bundle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewTreeObserver;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;
import com.google.android.gms.tagmanager.DataLayer;

import java.io.StringReader;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import d.DataCache;
import d.RadarFrame;
import requests.RequestManager;
import requests.RequestTag;
import temas.ThemeManager;

import utiles.AnimatedPoint;
import utiles.AppSession;
import utiles.AppUtils;
import utiles.ConnectivityHelper;
import utiles.CustomHorizontalScrollView;
import utiles.FrameScrollHelper;
import utiles.LocaleHelper;
import utiles.PathBuilder;
import utiles.PointEvaluator;
import utiles.Preferences;
import utiles.ServerConfig;
import utiles.TouchImageView;

public class RadarActivity extends AppCompatActivity implements CustomHorizontalScrollView.OnScrollListener {

    private Toolbar toolbar;//toolbar que actua como actionbar

    private TouchImageView mapImage;//vista personalizada donde se pinta la imagen del mapa

    private FloatingActionButton fab;
    /**
     * Position of the fab saved when the list opens on Lollipop and later, and the point
     * hideRadarList moves it back to; it stays null on older versions, whose hide branch never
     * reads it.
     */
    private Point fabPosition;
    private ListView radarList;
    private RequestManager requestManager;
    private DataCache frameCache;
    /**
     * Built on the first opening of the list and kept in this field, so later openings start the
     * same animator object again.
     */
    private ObjectAnimator fabAnimator;
    private TextView hourLabel;
    private Resources resources;
    private ImageButton playButton;
    private ProgressBar loadingBar;

    private AppSession session; //clase que controla el estado de la aplicación
    private ServerConfig config; //clase que controla la url del servidor al que se conecta la aplicacion y el listado de radares
    private Preferences preferences;

    private boolean isTablet; //booleano que indica si estamos en un tablet
    private DrawerLayout drawerLayout;// drawer layout
    private String[] radarNames;//array con los nombre´s de los radares
    private FrameScrollHelper scrollHelper;
    private CustomHorizontalScrollView scrollBar;
    private TextView dateLabel;
    private ConnectivityHelper connectivity;

    /**
     * Created only by PlayToggleListener, which showFrames installs only when playback is allowed;
     * it stays null otherwise, which is why stopPlayback and onStop check for null before using
     * it.
     */
    private ValueAnimator playAnimator = null;

    /**
     * Set by the step buttons and not cleared anywhere here, so after the first step every scroll
     * change refreshes the frame, even when the frame index is unchanged.
     */
    private boolean manualStep = false;

    public int frameWidth;
    /**
     * Last horizontal offset of the timeline, clamped at 0 by onScrollChanged and used by
     * updateFrame to look up the date label.
     */
    int scrollPosition = 0;
    /**
     * Bundle key under which currentFrame survives activity recreation.
     */
    private final String progressKey = "progresoActual";
    /**
     * Index into the frame cache of the frame on screen. showFrames treats 0 as no chosen frame
     * and jumps to the newest one, so a restored or stepped index only sticks when it is non-zero.
     */
    private int currentFrame = 0;


    /* (non-Javadoc)
     * @see android.app.Activity#onCreate(android.os.Bundle)
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate and setContentView so that the inflated
        // views pick up its attributes; level 0 of the current theme is the one used.
        setTheme(ThemeManager.getInstance(this).getCurrentTheme().getEntryForLevel(0).getTheme());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.radar_imagen);


        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout); // OJO : el de navegacion se asigna aqui
        resources = getResources();

        requestManager = RequestManager.getInstance(this); //creamos la clase para las peticiones
        frameCache = DataCache.get(this); //cargamos la estructura de datos que contendra los frames recibidos
        connectivity = ConnectivityHelper.getInstance(this);

        session = AppSession.getInstance(this); //cargas la sesion
        preferences = Preferences.getInstance(this);

        ///cargamos el toolbar
        toolbar = (Toolbar) findViewById(R.id.cabecera_mapa_imagen); //obtenemos el toobar
        toolbar.setTitle("");

        //cargamos el boton que esta en la esquina inferior derecha, con el listado de radares
        fab = (FloatingActionButton) findViewById(R.id.despliega_capas);

        //cargamos la config
        config = session.getServerConfig();

        scrollBar = (CustomHorizontalScrollView) findViewById(R.id.progress_obvavia);
        hourLabel = (TextView) findViewById(R.id.hora_flotante);
        hourLabel.setBackgroundDrawable(VectorDrawableCompat.create(resources, R.drawable.ic_frame_horas_mapa, null));

        playButton = (ImageButton) findViewById(R.id.play_mapa);
        // The play control stays hidden and inert until showFrames knows there are frames and
        // whether playback is allowed.
        playButton.setSelected(false);
        playButton.setClickable(false);
        playButton.setVisibility(View.INVISIBLE);

        // API 21 and later take the selector from resources; older versions build the same pair by
        // hand from vector drawables, so the selected state shows the pause icon and the
        // unselected state the play icon.
        if(Build.VERSION.SDK_INT >=21) {
            playButton.setImageResource(R.drawable.play_map_selector);
        }
        else{
            VectorDrawableCompat playImage = VectorDrawableCompat.create(resources, R.drawable.ic_play, null);
            VectorDrawableCompat pauseImage = VectorDrawableCompat.create(resources, R.drawable.ic_pause, null);
            if (playImage != null && pauseImage != null) {
                StateListDrawable selector = new StateListDrawable();
                selector.addState(new int[]{-android.R.attr.state_selected}, playImage);
                selector.addState(new int[]{android.R.attr.state_selected}, pauseImage);
                playButton.setImageDrawable(selector);
            }
        }

        // The timeline, hour and date bubbles stay hidden, with the loading bar shown, until the
        // first frame image request returns.
        scrollBar.setVisibility(View.INVISIBLE);
        hourLabel.setVisibility(View.INVISIBLE);

        dateLabel= (TextView) findViewById(R.id.fecha_flotante);
        dateLabel.setVisibility(View.INVISIBLE);

        loadingBar = (ProgressBar) findViewById(R.id.loading_map);
        loadingBar.setVisibility(View.VISIBLE);//ponemos la barra de progreso

        isTablet = AppUtils.isTablet(this); //vemos si estamos en tablet

        setSupportActionBar(toolbar); // anadir el toolbar como actionbar

        // Tablets in landscape get a back arrow and everything else the drawer icon; the click
        // handler below repeats the same test, so icon and action match the current orientation.
        if(isTablet && resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)//en tablet y landscape se pinta la flecha de atras
            toolbar.setNavigationIcon(R.drawable.atras);
        else // en el resto de casos, se pinta la hamburguesa
            toolbar.setNavigationIcon(R.drawable.hamburguesa); //seteamos la hamburguesa

        //interceptamos el evento de pulsado sobre el icono de navegacion
        toolbar.setNavigationOnClickListener(new View.OnClickListener(){
            @Override
            public void onClick(View v){
                //si estamos en tablet y en modo landscape: navegamos a la anterior activity
                //sino, desplegamos el drawer
                if(isTablet&& resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)
                    onBackPressed();//vamos a la anterior activity
                else {
                    // Playback is stopped and the button reset to its play state before the drawer
                    // covers the map.
                    stopPlayback();
                    playButton.setSelected(false);
                    drawerLayout.openDrawer(Gravity.START);
                }

            }
        });

        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setTitle(" ");//seteamos el titulo

        //rellenamos el array de radares
        loadRadarNames();

        // The zoomable map view is created in code and added to the container from the layout,
        // filling it.
        FrameLayout main = (FrameLayout) findViewById(R.id.main_imagen_mapa);

        mapImage = new TouchImageView(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;

        mapImage.setAdjustViewBounds(true);
        mapImage.setLayoutParams(params);

        main.addView(mapImage);


        // The radar chooser button only appears when the configuration lists more than one radar;
        // with a single radar its name becomes the fixed title.
        if(config.getRadarList().size() > 1) {
            //cargamos la animacion de aparicion
            Animation in = AnimationUtils.loadAnimation(this, R.anim.escala_in);
            in.setDuration(400);
            in.setInterpolator(new BounceInterpolator());

            fab.setVisibility(View.VISIBLE);

            fab.setPivotX(fab.getWidth() / 2);
            fab.setPivotY(fab.getHeight() / 2);

            in.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The click handler is attached only once the entrance animation ends, so the
                    // button cannot open the list while it is still bouncing in.
                    fab.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            stopPlayback();
                            playButton.setSelected(false);
                            View overlay = findViewById(R.id.midialogfondo);
                            showRadarList(v, overlay);
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            fab.startAnimation(in);

        }
        else{
            toolbar.setTitle(radarNames[0]); //seteamos el titulo
        }

        // The helper reports scroll changes back to this activity through onScrollChanged and
        // supplies the frame width used to map scroll offsets to frame indexes.
        scrollHelper = new FrameScrollHelper(this, scrollBar, this);

        // Touching the timeline stops a running playback so the user's drag is not overwritten by
        // the animator; returning false lets the scroll view still handle the touch.
        scrollBar.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (playAnimator != null && playAnimator.isRunning()) {
                    stopPlayback();
                    playButton.setSelected(false);
                }
                return false;
            }
        });
    }

    /**
     * Opens the radar chooser overlay. The list and its handlers are set up lazily on the first
     * call, and later calls only replay the animation. On Lollipop and later the fab travels along
     * a curve to the centre of the overlay and the list is then revealed in a circle growing out
     * of it; older versions simply fade the fab out and the overlay in.
     */
    private void showRadarList(View v, final View overlay){
        if (radarList == null) { //if is the first time the overlay is visible then we need to populate it

            // listen for clicks outside the list, so we can hide the overlay when thats happen.
            overlay.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    hideRadarList(overlay, fab, fabPosition);
                }
            });

            //do not call findViewById because the root view is actually the content view not the one in the layout resource
            radarList = (ListView) overlay.findViewById(R.id.lista_elementos); //root view is already inflate at this point (check setContentView)

            radarList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                    // Choosing a radar stores it as the default so the next onResume selects it
                    // again, makes it the session radar, and reloads with currentFrame reset to 0.
                    preferences.setDefaultRadar(position);
                    playButton.setSelected(false);
                    session.setRadar(position);
                    reloadRadar();
                    toolbar.setTitle(radarNames[position]);
                    hideRadarList(overlay, fab, fabPosition);
                }
            });

            ArrayAdapter<String> adapter = new ArrayAdapter<>(this,
                    android.R.layout.simple_list_item_1, radarNames);

            radarList.setAdapter(adapter);
        }


        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // The starting point is saved so hideRadarList can move the fab back to exactly where
            // it was.
            fabPosition = new Point();
            int initialX = (int) fab.getX();
            int initialY = (int) fab.getY();
            fabPosition.set(initialX, initialY); //save the fab position, used to animate the fab back on hide

            //calculate the fab path
            View container = findViewById(R.id.midialogfondo);

            // Half sizes come from integer division, so an odd width loses half a pixel before
            // being turned into a float.
            float halfWidth = container.getMeasuredWidth() / 2;
            float halfHeight = container.getMeasuredHeight() / 2;

            PathBuilder builder = new PathBuilder();

            builder.moveTo(initialX, initialY);

            float endX = halfWidth;
            float endY = halfHeight;

            // The control point sits halfway along x and a quarter of the way along y from the
            // fab; for a fab at (900, 1600) and an overlay of 1080 by 1920 the end is (540, 960)
            // and the control point (720, 1440).
            float midX = endX + (initialX - endX) / 2;
            float midY = initialY - (initialY - endY) / 4;

            builder.cubicTo(midX, midY, midX, midY, endX, endY);

            if (fabAnimator == null) { //we reuse the same animator so we don't have to rebuid it
                fabAnimator = ObjectAnimator.ofObject(v, "fabLoc", new PointEvaluator(),
                        builder.getPoints().toArray());
            }

            fabAnimator.setInterpolator(new AccelerateInterpolator());
            fabAnimator.setDuration(200);
            fabAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    AnimatedPoint p = (AnimatedPoint) animation.getAnimatedValue();
                    fab.setX(p.x);
                    fab.setY(p.y);
                }
            });
            fabAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    super.onAnimationEnd(animation);
                    // we wait till the fab hides before showing the list.
                    fab.setVisibility(View.GONE);
                    overlay.setVisibility(View.VISIBLE);

                    // circular reveal the list. its a bit tricky as it needs to look as it
                    // emerges from the fab but at the same time get out from behind the fab.
                    int x = (int) fab.getX() + fab.getWidth() / 2;
                    int y = (int) fab.getY() + fab.getWidth() / 2;

                    float startRadius = fab.getWidth() / 2;
                    float endRadius = radarList.getHeight();

                    Animator anim = ViewAnimationUtils.createCircularReveal(radarList, (int) (x - radarList.getX()),
                            (int) (y - radarList.getY()), startRadius, endRadius);
                    anim.setDuration(300);
                    anim.start();
                }
            });

            fabAnimator.start();
        } else {
            // fallback animation for pre-lollipop devices
            Animation anim = AnimationUtils.loadAnimation(fab.getContext(), android.R.anim.fade_out);
            fab.startAnimation(anim);

            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    fab.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });

            Animation listAnim = AnimationUtils.loadAnimation(fab.getContext(),
                    android.R.anim.fade_in);
            // The overlay fades in at once, in parallel with the fab fading out.
            overlay.setVisibility(View.VISIBLE);
            overlay.startAnimation(listAnim);
        }
    }

    /**
     * Fills radarNames in the same order as the configured radar codes, so list positions, the
     * session radar index and title lookups all share one index. Two codes get a special label for
     * specific configuration ids; every other code must have a string resource named exactly like
     * it, because getIdentifier returns 0 for a missing name and getString(0) throws.
     */
    private void loadRadarNames(){
        String PACKAGE_NAME = getPackageName();
        radarNames = new String[config.getRadarList().size()];

        for(int i=0; i<config.getRadarList().size();i++){
            //obtenemos el cod del radar
            String codigo = config.getRadarList().get(i);

            if(config.getId() == 170 && codigo.equals("LEBL"))
                radarNames[i] = resources.getString(R.string.LEBL_andorra);
            else if(config.getId() == 83 && codigo.equals("unking"))
                radarNames[i] = resources.getString(R.string.unking_irlanda);
            else {
                //vamos a sacar comparando del espacio de nombres
                int resID = resources.getIdentifier(codigo, "string", PACKAGE_NAME);
                radarNames[i] = resources.getString(resID);
            }
        }
    }

    /* (non-Javadoc)
     * @see android.app.Activity#onResume()
     */
    @Override
    public void onResume(){
        // Each resume reads the default radar from refreshed preferences and starts a new frame
        // list request, pairing with onPause cancelling pending requests. The stored index must
        // fit radarNames, since it is used directly as an array index for the title.
        super.onResume();
        preferences.refresh();

        int radar = preferences.getDefaultRadar(); //obtenemos el radar por defecto
        session.setRadar(radar);

        requestRadarList(); //hacemos la peticion de los radares

        toolbar.setTitle(radarNames[radar]);//seteamos el titulo
    }

    /**
     * Starts a fresh load of the selected radar. Playback is stopped and the cache emptied first
     * so old frames do not mix with the new list, the controls are hidden behind the loading bar,
     * and a GET asks the server for that radar's frame list. A successful reply goes to
     * parseRadarList; a failure only shows a toast, choosing an offline or a service-unavailable
     * message, and is skipped when the activity is finishing.
     */
    public void requestRadarList(){
        stopPlayback();
        frameCache.clear(); //limpiamos la cache de mapas de radar por si acaso
        int radar = session.getRadar();

        //mostramos la barra de progreso y ocultamos el scrollview con la imagen
        playButton.setVisibility(View.INVISIBLE); //ocultamos el boton
        scrollBar.setVisibility(View.INVISIBLE); //ocultamos la barra inferior
        hourLabel.setVisibility(View.INVISIBLE); //ocultamos la burbuja con la hora
        dateLabel.setVisibility(View.INVISIBLE);

        loadingBar.setVisibility(View.VISIBLE);

        // The radar code is taken from the configured list at the session's radar index, the same
        // index that picks the title in radarNames.
        String url = config.getServerUrl()+"/peticionMovil.php?tipo=10&radar=" + config.getRadarList().get(radar);

        StringRequest request = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                parseRadarList(response);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                if(!isFinishing()){
                    String mensaje;
                    if(!AppUtils.isOnline(RadarActivity.this))
                        mensaje = getResources().getString(R.string.ups);
                    else
                        mensaje = getResources().getString(R.string.servicio_no_disponible);

                    Toast.makeText(RadarActivity.this, mensaje, Toast.LENGTH_LONG).show();
                }
            }
        });
        // The tag lets onPause cancel this request if the activity leaves the foreground before
        // the server answers.
        requestManager.add(request, RequestTag.RADAR_LIST);
    }

    public void reloadRadar(){
        // Resetting to 0 makes showFrames start the new radar at its newest frame.
        currentFrame = 0;
        requestRadarList();
    }

    /**
     * Turns the server's XML reply into radar frames. The first child of the document's first
     * child is taken as the first frame element, and it and each following sibling supply a fecha
     * timestamp and an imagen URL. Frames already in the cache are skipped, and showFrames runs at
     * the end whatever the outcome.
     */
    private void parseRadarList(String response){
        DocumentBuilderFactory dbf = DocumentBuilderFactory.newInstance();
        try {
            //no resolvemos entidades externas
            dbf.setFeature("http://xml.org/sax/features/external-general-entities", false);
            dbf.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
        } catch (ParserConfigurationException e) {
            //el parser no admite estas opciones
        }
        Document doc = null;
        try {
            DocumentBuilder db = dbf.newDocumentBuilder();
            InputSource is = new InputSource(new StringReader(response));
            // A parse failure is only logged and leaves doc null, which the check below treats
            // like an empty reply.
            doc = db.parse(is);
        } catch (Exception e) {
            e.printStackTrace();
        }


        if(doc != null && doc.hasChildNodes() && doc.getFirstChild().hasChildNodes()){
            Node slide = doc.getFirstChild().getFirstChild().getFirstChild();
            if(slide != null && slide.getAttributes() != null){
                NamedNodeMap lista_elem = slide.getAttributes();

                String date = lista_elem.getNamedItem("fecha").getNodeValue();
                // The timestamp text is read as UTC in the form year-month-day
                // hours:minutes:seconds and stored as epoch milliseconds, so the device time zone
                // has no effect on it.
                ZoneId zoneId = ZoneId.of("UTC");
                DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
                ZonedDateTime dateTime = ZonedDateTime.ofInstant(Instant.from(formatter.withZone(zoneId).parse(date)), zoneId);

                long f = dateTime.toInstant().toEpochMilli();
                String imagen = lista_elem.getNamedItem("imagen").getNodeValue();
                RadarFrame item = new RadarFrame(f,imagen);
                if(!frameStored(item))
                    frameCache.add(item);

                // Every following sibling is read as one more frame with the same two attributes
                // and the same UTC parsing.
                while(slide.getNextSibling() != null){
                    slide = slide.getNextSibling();
                    NamedNodeMap lista_elem2 = slide.getAttributes();

                    String date2 = lista_elem2.getNamedItem("fecha").getNodeValue();
                    f = ZonedDateTime.ofInstant(Instant.from(formatter.withZone(zoneId).parse(date2)), zoneId).toInstant().toEpochMilli();
                    imagen = lista_elem2.getNamedItem("imagen").getNodeValue();
                    RadarFrame item2 = new RadarFrame(f,imagen);

                    if(!frameStored(item2))
                        frameCache.add(item2);
                }

                // finishLoading is called once, after every frame of the reply has been added.
                frameCache.finishLoading();
            }
            else { //no hay radar
                // An empty reply clears the map image; showFrames then does nothing, because the
                // cache emptied by requestRadarList stays empty.
                mapImage.setImageResource(0);
            }
        }
        else { //no hay radar
            mapImage.setImageResource(0);
        }
        showFrames();
    }

    /**
     * Used to avoid adding a frame twice when the reply repeats one.
     */
    private boolean frameStored(RadarFrame frame){
        return frameCache.contains(frame);
    }

    /**
     * Shows a loaded frame set. After prepare, it requests the image for currentFrame, hands the
     * frames to the scroll helper, fills the labels, sets up either the play button or the step
     * buttons, and after the next layout scrolls the timeline to the chosen frame. With an empty
     * cache nothing changes, so the controls stay hidden and the loading bar stays up.
     */
    public void showFrames(){

        if(!frameCache.isEmpty()) { //existern elementos en la lista
            prepareFrames();
            // The reply to this image request is what reveals the timeline and labels.
            requestFrameImage(); //aqui pedimos la primera imagen
            scrollHelper.setFrames(frameCache);

            // currentFrame 0 stands for no chosen frame, so the label shows the newest frame, at
            // size minus one.
            if(currentFrame != 0){
                String date = frameCache.getFormattedDate(this, currentFrame);
                // Dots are stripped from the formatted text: a text such as "10 a. m." first loses
                // ". " and then any remaining ".", becoming "10 am".
                date = date.replace(". ", "").replace(".","");
                hourLabel.setText(date);
            }
            else {
                String date = frameCache.getFormattedDate(this, frameCache.size()-1);
                date = date.replace(". ", "").replace(".", "");
                hourLabel.setText(date);
            }

            // The date label is taken from the timeline's current offset, which may still be the
            // old one until the deferred scroll below runs.
            String date = scrollHelper.getDateAt(scrollBar.getScrollX());
            dateLabel.setText(date);

            // Playback needs connectivity.allowsPlayback; otherwise the user steps frame by frame
            // with two buttons and playAnimator is never created.
            if (connectivity.allowsPlayback() ) {
                // Creating the listener builds a new playAnimator from the helper's current frame
                // width and the cache size, replacing any earlier one.
                playButton.setOnClickListener(new PlayToggleListener());
                playButton.setClickable(true); //hacemos al boton de play operable
                playButton.setVisibility(View.VISIBLE);
            } else {
                //boton para ir hacia atras
                ImageButton fordward = (ImageButton) findViewById(R.id.boton_izda);
                //boton para ir hacia adelante
                ImageButton rewind = (ImageButton) findViewById(R.id.boton_dcha);

                Drawable rewindImage;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    rewindImage = AnimatedVectorDrawableCompat.create(this, R.drawable.arrow_down);

                } else {
                    rewindImage = VectorDrawableCompat.create(resources, R.drawable.arrow_down, null);
                }

                if (rewindImage != null) {
                    // Both arrows are rendered to 48 by 48 bitmaps and rotated 90 degrees; the
                    // left button shows the rotated down arrow and steps back, the right one shows
                    // the rotated up arrow and steps forward.
                    Drawable rotateRewindImage = AppUtils.rotateDrawable(AppUtils.toBitmap(rewindImage, 48, 48, resources), 90f, resources);
                    fordward.setImageDrawable(rotateRewindImage);
                }

                Drawable fordwardImage;

                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                    fordwardImage = AnimatedVectorDrawableCompat.create(this, R.drawable.arrow_up);

                } else {
                    fordwardImage = VectorDrawableCompat.create(resources, R.drawable.arrow_up, null);

                }

                if (fordwardImage != null) {
                    Drawable rotateFordwardImg = AppUtils.rotateDrawable(AppUtils.toBitmap(fordwardImage, 48, 48, resources), 90f, resources);
                    rewind.setImageDrawable(rotateFordwardImg);
                }

                fordward.setVisibility(View.VISIBLE);
                rewind.setVisibility(View.VISIBLE);

                fordward.setOnClickListener(previousFrameListener());
                rewind.setOnClickListener(nextFrameListener());
            }

            //una vez realizado todo, lanzamos un listener que se ejecute en el pintado
            //para obtener el ancho de los frames para agregarlos al helper
            scrollBar.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener(){
                @SuppressWarnings("deprecation")
                @Override
                public void onGlobalLayout() {
                    if (Build.VERSION.SDK_INT < 16)
                        scrollBar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    else
                        scrollBar.getViewTreeObserver().removeOnGlobalLayoutListener(this);

                    if(currentFrame != 0)
                        scrollBar.scrollTo(scrollHelper.frameWidth* (currentFrame), 0);
                    else
                        scrollBar.scrollTo(scrollHelper.frameWidth* (frameCache.size()-1), 0);
                }
            });
        }

    }

    /**
     * Steps one frame back with wrap-around: with 5 frames, index 3 becomes 2, 1 becomes 0, and 0
     * wraps to 4. Only the scroll offset is changed here; the resulting onScrollChanged call loads
     * the image, and manualStep makes it do so even if the index it computes is unchanged.
     */
    private View.OnClickListener previousFrameListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manualStep = true;
                if (currentFrame - 1 > 0)
                    currentFrame = currentFrame - 1;
                else if(currentFrame - 1 < 0)
                    currentFrame = frameCache.size() - 1;
                else { //toma el valor 0
                    currentFrame = 0;
                }

                scrollBar.scrollTo(scrollHelper.frameWidth * currentFrame, 0);
            }
        };
    }

    /**
     * Steps one frame forward with wrap-around: with 5 frames, 2 becomes 3, 3 becomes 4 through
     * the last-frame branch, and 4 wraps to 0.
     */
    private View.OnClickListener nextFrameListener() {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                manualStep = true;
                if (currentFrame + 1 < frameCache.size() - 1)
                    currentFrame = currentFrame + 1;
                else if(currentFrame + 1 > frameCache.size() - 1)
                    currentFrame = 0; //pasamos al principio de todo
                else //llegamos al ultimo frame
                    currentFrame = frameCache.size() -1;

                scrollBar.scrollTo(scrollHelper.frameWidth * currentFrame, 0);
            }
        };
    }

    public void prepareFrames(){
        frameCache.prepare();
    }

    /**
     * Requests the image of currentFrame, or an empty URL when the cache has no frame there.
     * Volley is given 0 as maximum width and height, so the bitmap is not scaled down on decode.
     * Success and failure both hide the loading bar and reveal the timeline and labels; a failure
     * also clears the map.
     */
    private void requestFrameImage(){
        String url;
        RadarFrame item = frameCache.get(currentFrame); //caputramos la URL
        if(item != null)
            url = item.getImageUrl();
        else
            url = "";

        ImageRequest request = new ImageRequest(url,
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap response) {

                        loadingBar.setVisibility(View.GONE); //ocultamos la barra de progreso
                        scrollBar.setVisibility(View.VISIBLE);
                        hourLabel.setVisibility(View.VISIBLE);
                        dateLabel.setVisibility(View.VISIBLE);

                        mapImage.setImageBitmap(response);
                    }
                }, 0, 0, ImageView.ScaleType.CENTER, null,

                new Response.ErrorListener() {

                    @Override
                    public void onErrorResponse(VolleyError error) {
                        loadingBar.setVisibility(View.GONE); //ocultamos la barra de progreso
                        scrollBar.setVisibility(View.VISIBLE);
                        hourLabel.setVisibility(View.VISIBLE);
                        dateLabel.setVisibility(View.VISIBLE);

                        mapImage.setImageResource(0); //sin imagenes
                    }
                });

        // Tagged so onPause can cancel it; each frame change driven by scrolling adds another such
        // request.
        requestManager.add(request, RequestTag.RADAR_IMG);
    }

    /**
     * Resumes looping from the current frame and is reached only through PlayToggleListener, which
     * guarantees playAnimator exists. The animator spans one second per frame, and once it is
     * started the play time is moved to the current frame's share of that span: with 8 frames and
     * currentFrame 6 the span is 8000 ms, the share 0.75 and the play time 6000 ms, which maps to
     * a scroll offset of 6 frame widths.
     */
    private void startPlayback(){
        long durationMillis = frameCache.size() * 1000;
        float completion = (currentFrame * 1.0f / frameCache.size());

        if (!playAnimator.isStarted()) {
            playAnimator.start();
        }
        playAnimator.setCurrentPlayTime((long) (durationMillis * completion));
    }

    /**
     * cancel leaves the timeline where the animator last scrolled it, so currentFrame keeps the
     * frame that was showing and a later start resumes from there.
     */
    private void stopPlayback(){
        if (playAnimator != null && playAnimator.isStarted()) {
            playAnimator.cancel();
        }
    }

    /**
     * Toggles looping playback of the timeline. Its constructor replaces playAnimator with one
     * that scrolls linearly from 0 to frame width times frame count, one second per frame,
     * repeating forever. The end value is one frame past the last index, and onScrollChanged
     * ignores an index equal to the frame count.
     */
    private class PlayToggleListener implements View.OnClickListener {

        public PlayToggleListener(){ //creamos el animador con el duration necesario
            playAnimator = ValueAnimator.ofInt(0, scrollHelper.frameWidth* frameCache.size());
            playAnimator.setDuration(frameCache.size() * 1000);
            playAnimator.setInterpolator(new LinearInterpolator());
            playAnimator.setRepeatMode(ValueAnimator.RESTART);
            playAnimator.setRepeatCount(ValueAnimator.INFINITE);
            playAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animator) {
                    // Each step only scrolls the timeline; the resulting onScrollChanged call
                    // picks the frame, so playback goes through the same path as a manual drag.
                    int x = (int) animator.getAnimatedValue();
                    scrollBar.scrollTo(x, 0);
                }
            });
        }

        @Override
        public void onClick(View view){
            // The selected state is set from the state before toggling, so it ends true, the pause
            // icon, while playing and false, the play icon, when stopped.
            playButton.setSelected(!playAnimator.isRunning());
            if (!playAnimator.isRunning()) {
                startPlayback();
            } else {
                stopPlayback();
            }
        }
    }


    /**
     * Closes the chooser overlay, reversing showRadarList. The overlay is made unclickable while
     * this runs, so taps on it cannot start another hide. On Lollipop and later the list shrinks
     * in a circle down to 20 pixels beyond half the fab width, then the fab reappears and travels
     * back to the saved point c; older versions fade the overlay out and the fab in.
     */
    private void hideRadarList(final View overlay, final View v, final Point c){
        overlay.setClickable(false);
        //first we need to reverse the animators

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            int x = (int) v.getX() - v.getWidth()/2;
            int y = (int) v.getY() - v.getWidth()/2;

            float startRadius = (v.getWidth() / 2) + 20;
            float endRadius = radarList.getHeight();

            Animator anim = ViewAnimationUtils.createCircularReveal(radarList, (int) (x - radarList.getX()),
                    (int) (y - radarList.getY()), endRadius, startRadius);
            anim.setDuration(300);
            anim.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {
                    // The fab is shown again before it moves, since showRadarList left it GONE.
                    v.setVisibility(View.VISIBLE);
                    overlay.setVisibility(View.GONE);
                    overlay.setClickable(true);

                    //now translate it back to its initial position
                    int initialX = (int) v.getX();
                    int initialY = (int) v.getY();

                    PathBuilder builder = new PathBuilder();

                    builder.moveTo(initialX, initialY);

                    float endX = c.x;
                    float endY = c.y;

                    // Same curve rule as on opening, now aimed at the saved start: the control
                    // point lies halfway along x and a quarter of the way along y from the current
                    // position.
                    float midX = c.x + (initialX - c.x) / 2;
                    float midY = initialY - (initialY - c.y) / 4;

                    builder.cubicTo(midX, midY, midX, midY, endX, endY);

                    ObjectAnimator fabHideAnim = ObjectAnimator.ofObject(v, "fabLoc",
                            new PointEvaluator(), builder.getPoints().toArray());
                    fabHideAnim.setInterpolator(new AccelerateInterpolator());
                    fabHideAnim.setDuration(200);
                    fabHideAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {
                            AnimatedPoint p = (AnimatedPoint) animation.getAnimatedValue();
                            v.setX(p.x);
                            v.setY(p.y);
                        }
                    });
                    fabHideAnim.start();
                }
            });
            anim.start();

        } else { // use fallback pre lollipop animation
            v.setVisibility(View.VISIBLE);
            Animation anim = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    // The fallback leaves the overlay INVISIBLE rather than GONE; onBackPressed
                    // only checks for VISIBLE, so either state counts as closed.
                    overlay.setVisibility(View.INVISIBLE);
                    overlay.setClickable(true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            overlay.startAnimation(anim);

            // The fab fades in while the overlay fades out.
            Animation disapearAnim = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
            v.startAnimation(disapearAnim);
        }
    }


    /*
     * (non-Javadoc)
     * @see androidx.appcompat.app.AppCompatActivity#onStart()
     */
    @Override
    protected void onStart() {
        // Each time the activity starts, it reports a screen view to the Tag Manager data layer.
        super.onStart();

        // [START set_current_screen]
        AppUtils.getDataLayer(this).pushEvent("openScreen", DataLayer.mapOf(
           "screenName", "Radar Imagen"));

        // [END set_current_screen]
    }

    @Override
    public void onStop() {
        super.onStop();
        // Playback stops when the activity is no longer visible, and the button returns to its
        // play icon so the user restarts it on return.
        if( playAnimator!= null && playAnimator.isRunning()){
            stopPlayback();
            playButton.setSelected(false);
        }
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onBackPressed()
     */
    @Override
    public void onBackPressed(){
        // Back closes, in order, the drawer, then the radar chooser, and only then leaves the
        // activity.
        if(drawerLayout!= null && drawerLayout.isDrawerOpen(Gravity.START))
            drawerLayout.closeDrawer(Gravity.START);
        else if(findViewById(R.id.midialogfondo).getVisibility() == View.VISIBLE){
            View v = findViewById(R.id.midialogfondo);
            hideRadarList(v, fab, fabPosition);
        }
        else {
            super.onBackPressed(); //back button
            finish();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cached frames are dropped when the activity is destroyed.
        frameCache.clear();
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onPause()
     */
    @Override
    protected void onPause() {
        super.onPause();

        //eliminamos los posibles requests pendientes
        requestManager.cancelAll(RequestTag.RADAR_LIST);
        requestManager.cancelAll(RequestTag.RADAR_IMG);

    }

    /*
     * (non-Javadoc)
     * @see androidx.appcompat.app.AppCompatActivity#attachBaseContext(android.content.Context)
     */
    @Override
    protected void attachBaseContext(Context newBase){
        // Wrapping the base context with LocaleHelper makes the resources loaded by this activity,
        // including radar names, follow the locale it applies.
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    /**
     * Refreshes what is shown for the frame the timeline points at: the date label from the raw
     * scroll offset, a new image request for currentFrame, and the hour label with dots removed
     * and upper-cased.
     */
    private void updateFrame(){
        //asignar al textview el valor para la conversion linear del scroll
        String date = scrollHelper.getDateAt(scrollPosition);
        dateLabel.setText(date);

        //una vez que tenemos el valor, dibujar el siguiente frame
        requestFrameImage(); //pedir la imagen
        String hora = frameCache.getFormattedDate(this, currentFrame);
        hora = hora.replace(". ", "").replace(".","");
        hourLabel.setText(hora.toUpperCase());
    }

    @Override
    public void onScrollChanged(int l, int t, int oldl, int oldt) {
        //contiene el valor del scrollx
        scrollPosition = l<=0?0:l;
        //dividir por el ancho de la imagen para cuadrar
        int pos = Math.round(scrollPosition * 1.0f / scrollHelper.frameWidth);
        // Only a new index below the frame count moves currentFrame; otherwise a refresh happens
        // only once manualStep is set.
        if (frameCache != null && currentFrame != pos && pos < frameCache.size()) {
            currentFrame = pos;
            updateFrame();
        }
        else if(manualStep) {//mientras se mueve mostrar/ocultar el texto
            updateFrame();
        }
    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onSaveInstanceState(android.os.Bundle)
     */
    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        // Always call the superclass so it can save the view hierarchy state
        super.onSaveInstanceState(savedInstanceState);

        // guardamos el frame actual
        savedInstanceState.putInt(progressKey, currentFrame);

    }

    /*
     * (non-Javadoc)
     * @see android.app.Activity#onRestoreInstanceState(android.os.Bundle)
     */
    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);

        // Restore runs after onStart and before onResume, so the reload started in onResume uses
        // this index; a missing key reads as 0, the newest frame.
        currentFrame = savedInstanceState.getInt(progressKey);
    }


    /*
     * (non-Javadoc)
     * @see android.app.Activity#dispatchKeyEvent(android.view.KeyEvent)
     */
    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {
        int keyCode = event.getKeyCode();
        // The menu key toggles the drawer, and the event still goes on to the default handling
        // afterwards.
        switch (keyCode){
            case KeyEvent.KEYCODE_MENU:
                if (drawerLayout != null) {
                    if (!drawerLayout.isDrawerOpen(Gravity.START))
                        drawerLayout.openDrawer(Gravity.START);
                    else
                        drawerLayout.closeDrawer(Gravity.START);
                }
                break;
            default:
                break;
        }
        return super.dispatchKeyEvent(event);
    }

}
