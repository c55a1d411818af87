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
import android.os.Build;
import android.os.Bundle;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.BounceInterpolator;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.android.volley.toolbox.StringRequest;

import java.io.StringReader;
import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.net.URLEncoder;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.NamedNodeMap;
import org.w3c.dom.Node;
import org.xml.sax.InputSource;

import requests.RequestManager;
import requests.RequestTag;

import temas.Achievement;
import temas.AchievementManager;
import temas.EnumLogro;
import temas.ThemeManager;

import utiles.AnimatedPoint;
import utiles.AppSession;
import utiles.AppUtils;
import utiles.LocaleHelper;
import utiles.PathBuilder;
import utiles.PointEvaluator;
import utiles.Preferences;
import utiles.ServerConfig;
import utiles.TouchImageView;

import cache.EventCache;
import cache.SatelliteEntry;

/**
 * Actividad que muestra al usuario la imagen de satélite correspondiente.
 */
public class SateliteImagenActivity extends AppCompatActivity {

    private Toolbar toolbar;
    private AppSession session;
    private TouchImageView satelliteImage;

    private ArrayList<String> layerNames;

    private RequestManager requestManager;
    private Preferences preferences;
    private ServerConfig serverConfig;
    private ProgressBar loadingBar;

    private EventCache satelliteRepository;

    private ListView layerList;
    private FloatingActionButton layersFab;
    private ObjectAnimator fabAnimator;
    private Point fabLocation; //Punto de inicio del FAB

    private DrawerLayout drawerLayout;
    private Resources resources;
    private boolean isTablet;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //Se coloca el tema elegido por el usuario
        int tema = ThemeManager.getInstance(this).getCurrentTheme().getEntryForLevel(0).getTheme();
        // The theme must be set before super.onCreate and setContentView so the inflated views use
        // it.
        setTheme(tema);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.satelite_imagen);

        isTablet = AppUtils.isTablet(this);

        resources = getResources();
        drawerLayout = (DrawerLayout) findViewById(R.id.drawerLayout);

        toolbar = (Toolbar) findViewById(R.id.cabecera_satelite_imagen);
        layersFab = (FloatingActionButton) findViewById(R.id.despliega_capas);
        loadingBar = (ProgressBar) findViewById(R.id.loading_map);
        loadingBar.setVisibility(View.VISIBLE);
        session = AppSession.getInstance(this);
        preferences = Preferences.getInstance(this);
        serverConfig = session.getServerConfig();

        satelliteImage = new TouchImageView(this);

        FrameLayout layout = (FrameLayout) findViewById(R.id.main_imagen_satelite);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                FrameLayout.LayoutParams.MATCH_PARENT);
        params.gravity = Gravity.START | Gravity.CENTER_VERTICAL;
        satelliteImage.setAdjustViewBounds(true);
        satelliteImage.setLayoutParams(params);
        layout.addView(satelliteImage);

        // Se obtiene una referencia al objeto para realizar peticiones
        requestManager = RequestManager.getInstance(this);

        // Se obtiene una referencia al caché de imágenes de satélite.
        satelliteRepository = EventCache.getInstance(this);

        // Se deja el título de la toolbar vacío; la actividad lo cambia al cargar la imagen.
        toolbar.setTitle(" ");

        /*
        Se establece la toolbar como action bar de la actividad.
         */
        setSupportActionBar(toolbar);
        //Muestra el botón para volver atrás en tablets en horizontal o el botón de la hamburguesa (para cargar el menú lateral) en el resto de casos
        if (isTablet && (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
            toolbar.setNavigationIcon(R.drawable.atras);
        } else {
            toolbar.setNavigationIcon(R.drawable.hamburguesa);
        }
        // Al presionar sobre el botón de la hamburguesa, se abre el menú lateral.
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //En tablets en horizontal se realiza la acción del botón atrás
                if (isTablet && (resources.getConfiguration().orientation == Configuration.ORIENTATION_LANDSCAPE)) {
                    onBackPressed();
                } else {
                    drawerLayout.openDrawer(GravityCompat.START);
                }
            }
        });

        // Se indica que el texto del título sea color blanco.
        toolbar.setTitleTextColor(Color.WHITE);

        //Se aumenta el contador del logro 'Expert'
        AchievementManager achievementManager = AchievementManager.getInstance(this);
        Achievement expert = achievementManager.getAchievement(EnumLogro.EXPERT);
        // The counter only advances while completionTime is 0. The visited flag is set before the
        // increment, so one device adds at most one to the count.
        if (expert.getPoints() == 0) {
            Preferences pref = Preferences.getInstance(this);
            if (!pref.isSatelliteVisited()) {
                pref.setSatelliteVisited(true);
                achievementManager.updateProgress(this, EnumLogro.EXPERT, expert.getProgress() + 1);
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        //Envío de datos al Google Tag Manager de esta actividad
        AppUtils.getDataLayer(this).pushEvent("openScreen",
                com.google.android.gms.tagmanager.DataLayer.mapOf(new Object[]{"screenName", "Satelite Imagen"}));
    }

    /**
     * Analiza el texto recibido y obtiene los enlaces para volver a descargar las imágenes.
     *
     * @param textoXML - Respuesta del servidor.
     */
    private void parseSatellites(String textoXML) {
        DocumentBuilderFactory dbFactory = DocumentBuilderFactory.newInstance();
        // No se expanden las entidades declaradas en el documento
        dbFactory.setExpandEntityReferences(false);
        DocumentBuilder dBuilder = null;
        Document doc = null;

        try {

            dBuilder = dbFactory.newDocumentBuilder();
            InputSource inputSource = new InputSource(new StringReader(textoXML));
            doc = dBuilder.parse(inputSource);

        } catch (Exception e) {

            e.printStackTrace();
        }

        // Entries are expected as children of the first child of the root element. Without that
        // level, the image is cleared.
        if (doc == null || !doc.hasChildNodes() || !doc.getFirstChild().hasChildNodes()) {

            // Resource 0 clears the displayed image.
            satelliteImage.setImageResource(0);

        } else {

            //Primer nodo de lista de imágenes
            Node firstNode = doc.getFirstChild().getFirstChild().getFirstChild();

            if (firstNode != null && firstNode.getAttributes() != null) {

                NamedNodeMap attributes = firstNode.getAttributes();

                //Obtención de los atributos del primer nodo

                String zona = attributes.getNamedItem("zona").getNodeValue();
                String imagen = attributes.getNamedItem("imagen").getNodeValue();
                int type = Integer.parseInt(attributes.getNamedItem("tipo").getNodeValue());

                //Se construye una entrada con esos datos
                SatelliteEntry tmpImg = new SatelliteEntry(zona, imagen, type);

                // En caso de no estar almacenado el objeto se almacena en el repositorio
                if (!satelliteRepository.contains(tmpImg)) {

                    satelliteRepository.add(tmpImg);
                }

                //Una vez que se almacena la primera imagen se recorre el resto de la lista de
                //imágenes
                while ((firstNode = firstNode.getNextSibling()) != null) {

                    attributes = firstNode.getAttributes();

                    zona = attributes.getNamedItem("zona").getNodeValue();
                    imagen = attributes.getNamedItem("imagen").getNodeValue();
                    type = Integer.parseInt(attributes.getNamedItem("tipo").getNodeValue());

                    tmpImg = new SatelliteEntry(zona, imagen, type);

                    if (!satelliteRepository.contains(tmpImg)) {

                        satelliteRepository.add(tmpImg);
                    }
                }

            } else {

                satelliteImage.setImageResource(0);
            }
        }

        // This runs even when parsing failed, so entries cached from an earlier response can still
        // be shown.
        showSelectedImage();
    }


    /**
     * Lanza la descarga de la imagen almacenada de acuerdo con la capa elegida por el usuario.
     */
    private void showSelectedImage() {

        showFab();

        // Se obtiene la capa elegida por el usuario.
        int tipo = preferences.getSatelliteLayer();

        loadImageAt(tipo);
    }

    private void loadImageAt(int tipo) {

        loadingBar.setVisibility(View.VISIBLE);
        if (!satelliteRepository.isEmpty()) {

            // Se obtiene el objeto con la url y nombre de esta en el repositorio
            SatelliteEntry image = satelliteRepository.getEntry(tipo);

            if (image != null) {
                // Si esta se encuentra se cambia el título de la actividad, descarga y establece la nueva visualización
                // utilizando la url
                toolbar.setTitle(image.getTitle());
                String url = image.getUrl();

                // Passing 0 as maximum width and height keeps the bitmap at its full decoded size.
                ImageRequest imageRequest = new ImageRequest(url,
                        new Response.Listener<Bitmap>() {
                            @Override
                            public void onResponse(Bitmap response) {

                                satelliteImage.setImageBitmap(response);
                                loadingBar.setVisibility(View.GONE);
                            }
                        }, 0, 0, ImageView.ScaleType.CENTER, null, new Response.ErrorListener() {
                    @Override
                    public void onErrorResponse(VolleyError volleyError) {

                        satelliteImage.setImageResource(0);
                        loadingBar.setVisibility(View.GONE);
                    }
                });

                // The tag lets onPause cancel this download.
                requestManager.add(imageRequest, RequestTag.SATELLITE_IMG);
            }
        }
    }

    /**
     * Habilita el FabButton para mostrar las diferentes capas de imágenes
     */
    private void showFab() {

        layerNames = satelliteRepository.getNames();

        // Se crea la animación para el botón flotante
        if (!satelliteRepository.isEmpty()) {

            Animation anim = AnimationUtils.loadAnimation(this, R.anim.escala_in);
            anim.setDuration(400);
            anim.setInterpolator(new BounceInterpolator());

            layersFab.setVisibility(View.VISIBLE);
            layersFab.setPivotX(layersFab.getWidth() / 2);
            layersFab.setPivotY(layersFab.getHeight() / 2);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    // The click listener is installed only after the bounce ends, so taps during
                    // the animation do nothing.
                    layersFab.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {

                            View layerContainer = findViewById(R.id.midialogfondo);
                            openLayerList(v, layerContainer);
                        }
                    });
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            layersFab.startAnimation(anim);
        }
    }

    /**
     * Despliega la lista de capas con un efecto de reveal.
     *
     * @param fab - Botón desplegador de capas
     * @param v   - Capa superior sobre la que se colocará la lista con las diferentes capas.
     */
    private void openLayerList(final View fab, final View v) {

        // Listeners and adapter are set up only on the first opening; later openings reuse them.
        if (layerList == null) {

            v.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {

                    closeLayerList(v, layersFab, fabLocation);
                }
            });
            layerList = (ListView) v.findViewById(R.id.lista_elementos);

            /*
            Al pulsar sobre una capa se guarda, se carga su imagen y se cierra la lista
             */
            layerList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
                @Override
                public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

                    // The list position is saved before loading, so showSelectedImage picks the
                    // same layer after the list is downloaded again.
                    preferences.setSatelliteLayer(position);

                    if (!satelliteRepository.isEmpty()) {
                        loadImageAt(position);
                    }
                    closeLayerList(v, layersFab, fabLocation);
                }
            });

            ArrayAdapter<String> adapter =
                    new ArrayAdapter<>(this,
                            android.R.layout.simple_list_item_1,
                            layerNames);
            layerList.setAdapter(adapter);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            // The FAB's resting position is saved before it moves, because closeLayerList animates
            // it back to this point. Before Lollipop it stays null, and closeLayerList reads it
            // only on the Lollipop branch.
            fabLocation = new Point();

            //Posición y dimensiones del FloatingActionButton
            int cx = (int) layersFab.getX();
            int cy = (int) layersFab.getY();
            fabLocation.set(cx, cy);

            View midialogfondo = findViewById(R.id.midialogfondo);

            // The halves use integer division before conversion to float, so an odd size loses
            // half a pixel.
            float midWidth = midialogfondo.getMeasuredWidth() / 2;
            float midHeight = midialogfondo.getMeasuredHeight() / 2;

            /*
            Se construye el path desde el FAB hasta el centro de la capa inferior
             */
            PathBuilder pathBuilder = new PathBuilder();
            pathBuilder.moveTo(cx, cy);
            // Both control points are the same, giving a single bend between the FAB and the
            // centre. With the FAB at (900, 1600) and the centre at (540, 960), the control point
            // is (540 + 180, 1600 - 160) = (720, 1440).
            float xControl = midWidth + ((cx - midWidth) / 2);
            float yControl = cy - ((cy - midHeight) / 4);
            pathBuilder.cubicTo(xControl, yControl, xControl, yControl, midWidth, midHeight);

            /*
            Se construye la animación del FAB a lo largo del path construido
             */
            if (fabAnimator == null) {
                // The animator is built only on the first opening, so later openings replay the
                // path computed from the FAB position at that time.
                fabAnimator = ObjectAnimator.ofObject(fab, "fabLoc", new PointEvaluator(), pathBuilder.getPoints().toArray());
            }
            fabAnimator.setInterpolator(new AccelerateInterpolator());
            fabAnimator.setDuration(200);

            //Al actualizarse la animación se coloca el FAB en las coordenadas correspondientes
            fabAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {

                    AnimatedPoint animatedPoint = (AnimatedPoint) animation.getAnimatedValue();
                    layersFab.setX(animatedPoint.x);
                    layersFab.setY(animatedPoint.y);
                }
            });
            //Al terminar la animación se hace un reveal circular de la layerList
            fabAnimator.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {

                    super.onAnimationEnd(animation);
                    // The FAB is hidden and the backdrop shown before the reveal starts, so the
                    // circle grows from the FAB's size at the point where it stopped.
                    layersFab.setVisibility(View.GONE);
                    v.setVisibility(View.VISIBLE);
                    int cx = (int) layersFab.getX() + layersFab.getWidth() / 2;
                    int cy = (int) layersFab.getY() + layersFab.getWidth() / 2;
                    float initialRadius = layersFab.getWidth() / 2;
                    float finalRadius = layerList.getHeight();
                    // The reveal centre is given in the list's own coordinates, so the list's
                    // position is subtracted from the FAB centre.
                    Animator reveal = ViewAnimationUtils.createCircularReveal(layerList, (int) (cx - layerList.getX()), (int) (cy - layerList.getY()), initialRadius, finalRadius);
                    reveal.setDuration(300);
                    reveal.start();
                }
            });
            fabAnimator.start();
        } else {

            // Se crea la animación para mostrar/ocultar la lista de imágenes
            Animation anim = AnimationUtils.loadAnimation(layersFab.getContext(), android.R.anim.fade_out);
            layersFab.startAnimation(anim);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    layersFab.setVisibility(View.GONE);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            Animation anim2 = AnimationUtils.loadAnimation(layersFab.getContext(), android.R.anim.fade_in);
            v.setVisibility(View.VISIBLE);
            v.startAnimation(anim2);
        }
    }

    /**
     * Oculta la lista de capas con un efecto de reveal.
     *
     * @param v        - Capa superior sobre la que se coloca la lista con las diferentes capas.
     * @param fab      - Botón desplegador de capas.
     * @param position - Posición inicial del FAB
     */
    private void closeLayerList(final View v, final View fab, final Point position) {

        // The backdrop is made unclickable while the reveal runs, so a second tap cannot start
        // another close; it is made clickable again when the animation ends.
        v.setClickable(false);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {

            int cx = (int) fab.getX() - fab.getWidth() / 2;
            int cy = (int) fab.getY() - fab.getWidth() / 2;
            // The extra 20 pixels keep the shrinking circle slightly larger than the FAB when it
            // ends.
            float initialRadius = fab.getWidth() / 2 + 20;
            float finalRadius = layerList.getHeight();
            // The radii are passed in reverse order, so the circle shrinks from the list height
            // down to slightly more than the FAB radius.
            Animator reveal = ViewAnimationUtils.createCircularReveal(layerList, (int) (cx - layerList.getX()), (int) (cy - layerList.getY()), finalRadius, initialRadius);
            reveal.setDuration(300);
            reveal.addListener(new AnimatorListenerAdapter() {
                @Override
                public void onAnimationEnd(Animator animation) {

                    fab.setVisibility(View.VISIBLE);
                    v.setVisibility(View.GONE);
                    v.setClickable(true);
                    //Path de vuelta
                    int startPositionX = (int) fab.getX();
                    int startPositionY = (int) fab.getY();
                    PathBuilder pathBuilderIn = new PathBuilder();
                    pathBuilderIn.moveTo(startPositionX, startPositionY);
                    int xPoint = (int) position.x;
                    int yPoint = startPositionY;
                    int xControlIn = xPoint;
                    int yControlIn = yPoint - ((startPositionY - (int) position.y) / 4);
                    pathBuilderIn.cubicTo(xControlIn, yControlIn, xControlIn, yControlIn, xPoint, (int) position.y);
                    ObjectAnimator fabAnimatorIn = ObjectAnimator.ofObject(fab, "fabLoc", new PointEvaluator(), pathBuilderIn.getPoints().toArray());
                    fabAnimatorIn.setInterpolator(new AccelerateInterpolator());
                    fabAnimatorIn.setDuration(200);
                    fabAnimatorIn.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                        @Override
                        public void onAnimationUpdate(ValueAnimator animation) {

                            AnimatedPoint animatedPoint = (AnimatedPoint) animation.getAnimatedValue();
                            fab.setX(animatedPoint.x);
                            fab.setY(animatedPoint.y);
                        }
                    });
                    fabAnimatorIn.start();
                }
            });
            reveal.start();
        } else {

            fab.setVisibility(View.VISIBLE);
            Animation animationOut = AnimationUtils.loadAnimation(this, android.R.anim.fade_out);
            animationOut.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {

                }

                @Override
                public void onAnimationEnd(Animation animation) {

                    // Either INVISIBLE or GONE makes the backdrop fail the VISIBLE check in
                    // onBackPressed, so back then leaves the activity.
                    v.setVisibility(View.INVISIBLE);
                    v.setClickable(true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {

                }
            });
            v.startAnimation(animationOut);
            final Animation animFabOut = AnimationUtils.loadAnimation(this, android.R.anim.fade_in);
            fab.startAnimation(animFabOut);
        }
    }


    @Override
    public void onResume() {
        super.onResume();

        // Preferences are reloaded before the request, so the layer chosen elsewhere is the one
        // shown when the response arrives.
        preferences.refresh();

        //Se obtiene el xml con las urls de las imágenes de satélite
        String url = serverConfig.getServerUrl() + "/peticionMovil.php?tipo=11&p=" + session.getRequestParam();

        StringRequest layerRequest = new StringRequest(Request.Method.GET,
                url, new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {

                String text = "";
                try {

                    // The response text is percent-encoded as ISO-8859-1 bytes and those bytes are
                    // decoded again as UTF-8, so text that arrived as UTF-8 bytes read one per
                    // character is repaired; for example, the two characters "Ã©" become "é". If
                    // the charset is rejected, the text stays empty, parsing fails and the image
                    // is cleared.
                    text = URLDecoder.decode(URLEncoder.encode(response, "iso8859-1"), "UTF-8");

                } catch (UnsupportedEncodingException e) {

                    e.printStackTrace();
                }

                parseSatellites(text);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {

                //Toast de error
                if (!isFinishing()) {
                    if (!AppUtils.isOnline(SateliteImagenActivity.this)) {
                        Resources res = SateliteImagenActivity.this.getResources();
                        String toastMsg = res.getString(R.string.ups);
                        Toast.makeText(SateliteImagenActivity.this, toastMsg, Toast.LENGTH_LONG).show();
                    } else {
                        Resources res = SateliteImagenActivity.this.getResources();
                        String toastMsg = res.getString(R.string.servicio_no_disponible);
                        Toast.makeText(SateliteImagenActivity.this, toastMsg, Toast.LENGTH_LONG).show();
                    }
                }
            }

        });

        requestManager.add(layerRequest, RequestTag.SATELLITE_LIST);
    }

    @Override
    public void onBackPressed() {

        // Back first closes the drawer, then the layer list, and only then leaves the activity.
        if (drawerLayout != null && drawerLayout.isDrawerOpen(GravityCompat.START)) {

            drawerLayout.closeDrawer(GravityCompat.START);

        } else {

            if (findViewById(R.id.midialogfondo).getVisibility() == View.VISIBLE) {
                closeLayerList(findViewById(R.id.midialogfondo), layersFab, fabLocation);
            } else {
                super.onBackPressed();
                finish();
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        // Eliminación del caché de imágenes de satélite
        satelliteRepository.clear();
    }

    @Override
    protected void onPause() {
        super.onPause();

        // Se cancelan las peticiones pendientes.
        requestManager.cancelAll(RequestTag.SATELLITE_LIST);
        requestManager.cancelAll(RequestTag.SATELLITE_IMG);
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Override
    public boolean dispatchKeyEvent(KeyEvent event) {

        // En caso de que se produzca el click sobre la tecla menú y se encuentre el drawerLayout se comprueba si se encuentra
        // o no abierto. Tras ello se realiza la acción.
        if (event.getKeyCode() == KeyEvent.KEYCODE_MENU && drawerLayout != null) {

            if (!drawerLayout.isDrawerOpen(GravityCompat.START)) {

                drawerLayout.openDrawer(GravityCompat.START);

            } else {

                drawerLayout.closeDrawer(GravityCompat.START);
            }
        }
        return super.dispatchKeyEvent(event);
    }
}
