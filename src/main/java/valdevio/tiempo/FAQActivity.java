package valdevio.tiempo;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.google.android.gms.tagmanager.DataLayer;

import deepLink.DeepLinkHandler2;

import temas.ThemeManager;
import temas.ThemeSettings;
import temas.ThemeStyle;

import utiles.AppSession;
import utiles.AppUtils;
import utiles.LocaleHelper;
import utiles.ServerConfig;

/**
 * Shows the FAQ page in a WebView. The query string carries the language and the user's unit
 * preferences.
 */
public class FAQActivity extends AppCompatActivity {

    private ProgressBar progressBar;
    private AppSession prefs;

    //ENLACES PROFUNDOS
    private DeepLinkHandler2 deepLinkHandler = DeepLinkHandler2.getInstance();

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        //Obtenemos el id del estilo desde ThemeManager
        ThemeManager manager = ThemeManager.getInstance(this);
        ThemeSettings settings = manager.getSettings();
        ThemeStyle style = settings.getStyle(0);
        //Seteamos el tema
        setTheme(style.getResId());

        // The theme is applied before super.onCreate and setContentView so the layout is inflated
        // with it.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy);

        //Preferencias de la aplicacion
        prefs = AppSession.getInstance(this);

        //Inicializamos las vistas
        progressBar = (ProgressBar)findViewById(R.id.loading);
        Toolbar toolbar = (Toolbar)findViewById(R.id.cabecera_premium);
        toolbar.setTitle(R.string.faq_help);
        toolbar.setTitleTextColor(Color.WHITE);

        toolbar.setNavigationIcon(R.drawable.atras);
        setSupportActionBar(toolbar);

        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //Volvemos a la anterior
                finish();
            }
        });


        //Enlace a la pagina
        ServerConfig config = prefs.getServerConfig();
        String lang = prefs.getLanguage();

        //Codigos de unidad guardados en las preferencias
        String temp = "";
        // Each unit preference is mapped to a one-letter code, and any unknown value falls back to
        // the default. Defaults are temp "c", rain "m", wind "k", press "m" and snow "m". For
        // example, a wind unit of 3 gives "n" and a temperature unit of 1 gives "f".
        switch (prefs.getTempUnit()){
            case 1:
                temp="f";
                break;
            case 2:
                temp="k";
                break;
            default:
                temp="c";
                break;
        }

        String rain = "";
        switch (prefs.getRainUnit()){
            case 1:
                rain="i";
                break;
            case 2:
                rain="l";
                break;
            default:
                rain="m";
                break;
        }

        String wind = "";
        switch (prefs.getWindUnit()){
            case 1:
                wind="s";
                break;
            case 2:
                wind="m";
                break;
            case 3:
                wind="n";
                break;
            case 4:
                wind="b";
                break;
            default:
                wind="k";
                break;
        }

        String press = "";
        switch (prefs.getPressureUnit()){
            case 1:
                press="t";
                break;
            case 2:
                press="i";
                break;
            case 3:
                press="k";
                break;
            case 4:
                press="h";
                break;
            default:
                press="m";
                break;
        }

        String snow = "";
        switch (prefs.getSnowUnit()){
            case 1:
                snow="f";
                break;
            default:
                snow="m";
                break;
        }

        // With every preference at its default, the result is base +
        // "/peticiones/faq_app.php?lang=<lang>&plat=and&temp=c&rain=m&wind=k&snow=m&press=m". The
        // lang value is concatenated as stored.
        String faq_url = config.getBaseUrl() + "/peticiones/faq_app.php?lang=" + lang + "&plat=and&temp=" + temp + "&rain="+rain+"&wind="+wind+"&snow="+snow+"&press="+press;

        //Configurar WEBVIEW
        WebView webview = (WebView) findViewById(R.id.webview);
        // LinkWebViewClient is set before loadUrl so that links on the page go through
        // deepLinkHandler from the first load.
        webview.getSettings().setJavaScriptEnabled(true);
        webview.setWebChromeClient(new WebChromeClient());
        webview.setWebViewClient(new LinkWebViewClient());

        webview.getSettings().setAppCacheEnabled(true);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setBuiltInZoomControls(true);
        // Pinch zoom stays available while the on-screen zoom buttons are hidden.
        webview.getSettings().setDisplayZoomControls(false);

        webview.loadUrl(faq_url);

    }

    /**
     * Registra la apertura de la pantalla en el data layer
     */
    @Override
    protected void onStart() {

        AppUtils.getTracker(this).push("openScreen", DataLayer.mapOf("screenName", "FAQ"));

        super.onStart();
    }

    /**
     * Envuelve el contexto base con LocaleHelper
     * @param newBase Contexto para cargar los recursos
     */
    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    /**
     * WEBVIEW CLIENT
     */

    private class LinkWebViewClient extends WebViewClient {
        /**
         * Version del metodo para dispositivos anteriores a la API 24
         * @param view El WebView en el que se muestra la URL
         * @param url La URL que se va a cargar
         * @return False si la URL se carga en el WebView, true si se abre fuera
         */
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //Si el manejador de enlaces admite la URL, se carga en el WebView
            if(deepLinkHandler.isAllowedUrl(url)) {
                // Returning false lets the WebView load the URL itself.
                return false;
            }

            //Mandamos la url a un navegador para manejarla
            Intent intent = new Intent(Intent.ACTION_VIEW,  Uri.parse(url));
            // Any URL the handler does not allow goes to an external app through ACTION_VIEW. If
            // no app can handle it, startActivity throws ActivityNotFoundException.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

            //La URL ya se ha gestionado fuera del WebView
            return true;
        }
        /**
         * Decide si la URL se carga en el WebView o se abre fuera
         * @param view El WebView en el que se muestra la URL
         * @param request La peticion con la URL
         * @return False si la URL se carga en el WebView, true si se abre fuera
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            //Si el manejador de enlaces admite la URL, se carga en el WebView
            if(deepLinkHandler.isAllowedUrl(request.getUrl().toString())) {
                // Both overloads must apply the same rule. Devices below API 24 call only the
                // String version, and newer ones call this one.
                return false;
            }

            //Si no, por defecto

            //Mandamos la url a un navegador para manejarla
            Intent intent = new Intent(Intent.ACTION_VIEW,  request.getUrl());
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(intent);

            //La URL ya se ha gestionado fuera del WebView
            return true;
        }

        @Override
        public void onPageFinished(WebView view,
                                   String url) {
            // Ocultamos la barra de progreso
            if (progressBar != null) {
                // This can run more than once for redirects. Setting GONE again has no further
                // effect.
                progressBar.setVisibility(View.GONE);
            }
        }
    }
}
