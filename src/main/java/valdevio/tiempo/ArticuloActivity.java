/*
 * Shows one news article. onCreate reads the id, URL code, category and URL from the launching
 * intent. Once the options menu is built, loadArticle asks the shared NewsManager for the item,
 * and the answer comes back through onNewsLoaded. A fresh result fills the title, the summary and
 * body WebViews, the author block, the social footer and the related-news cards, and makes the
 * share action visible; a cached, empty or unexpected result shows a toast and offers refresh
 * instead. Links tapped in either WebView go through WebUrlClient, and tapping a related card
 * rewrites this activity's intent and recreates it to show that article.
 */
package valdevio.tiempo;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.AnimatedVectorDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import androidx.vectordrawable.graphics.drawable.AnimatedVectorDrawableCompat;
import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageRequest;
import com.google.android.gms.tagmanager.DataLayer;

import java.util.ArrayList;
import java.util.List;

import welraRen.NewsCallback;
import welraRen.NewsItem;
import welraRen.NewsItem2;
import welraRen.NewsManager;
import welraRen.NewsRequestType;
import welraRen.RedactorRObject;

import org.threeten.bp.Instant;
import org.threeten.bp.ZoneId;
import org.threeten.bp.ZonedDateTime;
import org.threeten.bp.format.DateTimeFormatter;
import org.threeten.bp.format.FormatStyle;

import requests.RequestManager;
import requests.RequestTag;

import temas.ThemeManager;

import deepLink.DeepLinkHandler2;

import utiles.AppSession;
import utiles.AppUtils;
import utiles.LocaleHelper;
import utiles.ServerConfig;
import utiles.Share;

public class ArticuloActivity extends AppCompatActivity implements NewsCallback {

    /**
     * articleUrl comes from the intent or, when absent there, from the loaded item; share and
     * comments do nothing while it is null.
     */
    private String articleUrl, urlCode, twitterUrl;
    /**
     * category 0 means not yet known: the toolbar shows the generic news title and the loaded
     * item's own category is adopted later.
     */
    private int newsId, category=0;
    private NewsManager newsLoader;
    private TextView authorName;
    private ImageView authorImage;
    private WebView contentWebView, summaryWebView;
    private ScrollView scrollView;
    private DataLayer tagManager;
    /**
     * Shared by both WebView clients to decide whether a tapped link stays in the app.
     */
    private DeepLinkHandler2 deepLinkHandler = DeepLinkHandler2.getInstance();
    private ProgressBar progressBar;
    /**
     * Both items are null until onCreateOptionsMenu runs, so the load callbacks check them before
     * toggling visibility.
     */
    private MenuItem refreshItem, shareItem;
    private ServerConfig userSettings;
    private View commentsButton;
    private RequestManager requestManager;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        // The theme is set before super.onCreate and setContentView so the inflated views pick up
        // its style.
        setTheme(ThemeManager.getInstance(this).getCurrentTheme().getStyle(0).getResId());

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_articulo);
        contentWebView = findViewById(R.id.contenido);
        summaryWebView = findViewById(R.id.entradilla);
        scrollView = findViewById(R.id.scroll);
        scrollView.setSmoothScrollingEnabled(false);
        userSettings=AppSession.getInstance(this).getSettings();
        twitterUrl=userSettings.getTwitterUrl();
        authorName=findViewById(R.id.nombre_avatar);
        authorImage=findViewById(R.id.imagen_perfil);
        requestManager=RequestManager.getInstance(this);
        tagManager=AppUtils.getTagManager(this);
        progressBar=findViewById(R.id.loading);
        commentsButton=findViewById(R.id.ver_comentarios);
        // The comments button disappears entirely when the settings turn comments off.
        if (!userSettings.isCommentsEnabled()) {
            commentsButton.setVisibility(View.GONE);
        }

        Toolbar myToolbar = findViewById(R.id.toolbar);
        myToolbar.setTitleTextColor(Color.WHITE);
        myToolbar.setNavigationIcon(R.drawable.atras);
        setSupportActionBar(myToolbar);
        myToolbar.setNavigationOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });

        // Without extras there is nothing to look up, so the else branch toasts and finishes.
        Bundle bundle = getIntent().getExtras();
        if(bundle!=null){
            // Missing keys default to 0 or null, which loadArticle treats as absent.
            newsId=bundle.getInt("ID",0);
            urlCode=bundle.getString("URL_CODE",null);
            category=bundle.getInt("CATEGORIA", 0);
            articleUrl=bundle.getString("URL",null);

            // newsLoader is assigned only when extras exist; loadArticle depends on it.
            newsLoader= NewsManager.getInstance(this);

            ActionBar actionBar = getSupportActionBar();
            if (actionBar!=null){
                if (category>0) {actionBar.setTitle(category);}
                else actionBar.setTitle(R.string.noticias);
            }

        }
        else showUnavailableAndExit();

    }

    @Override
    protected void onStart() {

        // Records a screen view on every start, before the superclass runs.
        tagManager.push("openScreen", DataLayer.mapOf(new Object[]{"screenName", "Articulo"}));
        super.onStart();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    /**
     * Picks the lookup by precedence: a positive id wins; otherwise a URL code, with its category
     * resolved from articleUrl by the deep-link handler or, without a URL, taken from the
     * settings' default category; with neither it gives up. Example: ID=0, URL_CODE set and URL
     * null loads by code with the default category.
     */
    public void loadArticle() {
        if (newsId>0) {
            newsLoader.loadById(newsId,this);
        }
        else if (urlCode!=null) {
            DeepLinkHandler2 deepLinkHandler2=DeepLinkHandler2.getInstance();
            if (articleUrl!=null) {
                int categoryId=deepLinkHandler2.resolveId(articleUrl,this);
                newsLoader.loadByUrlCode(urlCode,categoryId,this);
            }
            else {
                newsLoader.loadByUrlCode(urlCode,userSettings.getDefaultCategoryId(),this);
            }
        }
        else showUnavailableAndExit();
    }

    /**
     * The toast is skipped once finishing is already under way, but finish is called in every
     * case.
     */
    public void showUnavailableAndExit() {

        if (!isFinishing())
            Toast.makeText(this, getResources().getString(R.string.servicio_no_disponible),Toast.LENGTH_LONG).show();
        finish();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.share_menu, menu);
        shareItem=menu.findItem(R.id.share);
        shareItem.setVisible(false);
        refreshItem=menu.findItem(R.id.refresh);
        refreshItem.setVisible(false);
        // Loading starts here rather than in onCreate, so the share and refresh items exist when
        // the result arrives; each call of this method starts a new load.
        loadArticle();
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        int id = item.getItemId();

        switch (id) {

            case R.id.refresh:

                // Both items stay hidden and the progress bar shows until the next onNewsLoaded or
                // showError sets them again.
                refreshItem.setVisible(false);
                shareItem.setVisible(false);
                progressBar.setVisibility(View.VISIBLE);
                loadArticle();

                break;

            case R.id.share:
                // Sharing needs a known URL; before one is set, the tap is ignored.
                if (articleUrl != null) {
                    // On API 24 and up the icon is the platform AnimatedVectorDrawable, on 21 to
                    // 23 the compat class; below 21 it is not animated.
                    if (Build.VERSION.SDK_INT >= 24) {
                        ((AnimatedVectorDrawable) item.getIcon()).start();
                    } else if (Build.VERSION.SDK_INT >= 21) {
                        ((AnimatedVectorDrawableCompat) item.getIcon()).start();
                    }
                    new Share(this).share(articleUrl);
                    tagManager.push("action", DataLayer.mapOf("actionName", "Articulo", "tagName", "Compartir"));
                }

                break;

        }

        return true;
    }

    @Override
    public void onNewsLoaded(NewsRequestType requestType, ArrayList<NewsItem> newsList, boolean cached) {

        // Only a non-cached delivery is displayed; a cached one, a null list or an unexpected
        // request type all end in showError.
        if (!cached) {
            if (newsList!=null) {
                final NewsItem2 newsItem;
                final ActionBar actionBar;
                switch (requestType) {
                    case ID:
                    case URLCODE:
                        // ID and URLCODE lookups both take the first list element as the article.
                        newsItem=(NewsItem2) newsList.get(0);
                        // A category passed in the intent wins; otherwise the article's own
                        // category sets the title, and only when it is positive.
                        if (category==0) {
                            category=newsItem.getCategory().getId();
                            actionBar = getSupportActionBar();
                            if (actionBar!=null && category>0) {
                                actionBar.setTitle(category);
                            }
                        }
                        if (articleUrl==null) articleUrl=newsItem.getUrl();
                        showArticle(newsItem);
                        // The menu may not exist yet, so visibility is changed only when both
                        // items are set.
                        if (refreshItem!=null && shareItem!=null) {
                            progressBar.setVisibility(View.GONE);
                            refreshItem.setVisible(false);
                            shareItem.setVisible(true);
                        }
                        tagManager.push("action", DataLayer.mapOf("actionName", "Leer_Noticia", "tagName", newsItem.getId()));
                        break;

                    default:
                        showError();
                        break;
                }
            }
            else
                showError();
        }
        else
            showError();
    }

    private void showError() {

        if (!isFinishing()) {
            // The message depends on connectivity: the service-unavailable text when a network is
            // available, the other string when it is not.
            Toast.makeText(this, AppUtils.isNetworkAvailable(this) ? getResources().getString(R.string.servicio_no_disponible) : getResources().getString(R.string.ups), Toast.LENGTH_LONG).show();
        }

        // Refresh becomes the visible action so the user can retry through onOptionsItemSelected.
        if (shareItem!=null && refreshItem!=null) {

            progressBar.setVisibility(View.GONE);
            shareItem.setVisible(false);
            refreshItem.setVisible(true);
        }
    }

    private void showArticle(NewsItem2 newsItem) {

        // Starts at the top, which matters when refresh reloads into views that were already
        // scrolled.
        scrollView.scrollTo(0,0);

        ((TextView) findViewById(R.id.titulo_articulo)).setText(newsItem.getTitle());

        WebSettings settingsSummary=summaryWebView.getSettings();
        settingsSummary.setJavaScriptEnabled(true);
        summaryWebView.setWebChromeClient(new WebChromeClient());
        summaryWebView.setWebViewClient(new WebUrlClient());

        String mime = "text/html";
        String encoding = "UTF-8";
        // The summary is the item's header HTML followed by its summary, loaded with no base URL.
        String summaryHtml = newsItem.getHeader()+newsItem.getSummary();
        summaryWebView.loadDataWithBaseURL(null, summaryHtml, mime, encoding, null);

        WebSettings settings=contentWebView.getSettings();
        settings.setJavaScriptEnabled(true);
        contentWebView.setOverScrollMode(WebView.OVER_SCROLL_NEVER);
        contentWebView.setWebChromeClient(new WebChromeClient());
        contentWebView.setWebViewClient(new WebUrlClient());

        // App cache and DOM storage are enabled for the body WebView only.
        settings.setAppCacheEnabled(true);
        settings.setDomStorageEnabled(true);

        final RedactorRObject redactor=newsItem.getAuthor();
        authorName.setText(redactor.getName());

        /////////////////////////////////////////////////////////////////////////////////////////
        //FOOTER SOCIAL

        //FACEBOOK
        findViewById(R.id.imagen_fb).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

                tagManager.push("action", DataLayer.mapOf("actionName", "Articulo", "tagName", "Footer_FB"));

                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.facebook.com/examplecompany/"));
                startActivity(myIntent);
            }
        });

        //TWITTER
        if (!twitterUrl.isEmpty()) {
            findViewById(R.id.imagen_tw).setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    tagManager.push("action", DataLayer.mapOf("actionName", "Articulo", "tagName", "Footer_Twitter"));
                    Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(twitterUrl));
                    startActivity(myIntent);
                }
            });
        }
        else findViewById(R.id.imagen_tw).setVisibility(View.GONE);

        //GOOGLE
        findViewById(R.id.imagen_g).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tagManager.push("action", DataLayer.mapOf("actionName", "Articulo", "tagName", "Footer_G+"));

                Intent myIntent = new Intent(Intent.ACTION_VIEW, Uri.parse("https://plus.google.com/+examplecompany"));
                startActivity(myIntent);
            }
        });

        /////////////////////////////////////////////////////////////////////////////////////////


        ZonedDateTime zdt=ZonedDateTime.ofInstant(Instant.ofEpochMilli(newsItem.getDate()), ZoneId.systemDefault());
        // The text is the medium localized date in upper case, then " - ", then the time from
        // LocaleHelper's formatter, all in the device's zone.
        String stringDate=zdt.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)).toUpperCase()+" - "+zdt.format(LocaleHelper.getInstance().getTimeFormatter(this));

        ((TextView) findViewById(R.id.publicado)).setText(stringDate);

        // Maximum width and height of 0 make Volley decode at full size; a failed load leaves the
        // author image unchanged.
        ImageRequest attrRequest = new ImageRequest(redactor.getImageUrl(),
                new Response.Listener<Bitmap>() {
                    @Override
                    public void onResponse(Bitmap bitmap) {
                        authorImage.setImageBitmap(bitmap);
                    }
                }, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.ARGB_8888,
                new Response.ErrorListener() {
                    public void onErrorResponse(VolleyError error) {
                    }
                }
        );

        findViewById(R.id.frame_redactor).setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                tagManager.push("action", DataLayer.mapOf("actionName", "Articulo", "tagName", "Redactor"));

                Intent nuevoIntent = new Intent(ArticuloActivity.this, RedactorActivity.class);
                Bundle bundle = new Bundle();
                // The author object travels to RedactorActivity as a Serializable extra.
                bundle.putSerializable("redactor", redactor);
                nuevoIntent.putExtras(bundle);
                startActivity(nuevoIntent);
            }
        });

        requestManager.add(attrRequest,RequestTag.NEWS_IMG);

        DisplayMetrics metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        // Converts the WebView's pixel width to dp by dividing by density, then subtracts
        // AppUtils.dpToPx(14). For example, 1080 px at density 3 gives 360 before the subtraction.
        int textWidth = (int) ((contentWebView.getWidth()) / metrics.density - AppUtils.dpToPx(14, this));

        // Every img tag gets full-width, auto-height styling, and every h2 gets medium weight,
        // 15px text and a width of textWidth pixels.
        String stringContent = newsItem.getBody().replaceAll("<img ", "<img style=\"width:100%;height:auto;\"").replaceAll("<h2", "<h2 style=\"font-weight:500;width:" + textWidth + "px;font-size:15px;\"");
        String contentHtml = newsItem.getHeader() + stringContent;

        // The article URL is the base, so relative links and resources in the body resolve against
        // it.
        contentWebView.loadDataWithBaseURL(newsItem.getUrl(), contentHtml, mime, encoding, null);

        commentsButton.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                openComments();
            }
        });

        ArrayList<NewsItem> listaRelacionados = newsItem.getRelatedItems();
        int n = 0;
        LinearLayout linear = findViewById(R.id.linear);

        // The related-news heading and separator show only when there is at least one related
        // item.
        if (listaRelacionados.size()>0) {
            findViewById(R.id.separador_relacionada).setVisibility(View.VISIBLE);
            findViewById(R.id.titulo_relacionada).setVisibility(View.VISIBLE);
        }
        else {
            findViewById(R.id.separador_relacionada).setVisibility(View.GONE);
            findViewById(R.id.titulo_relacionada).setVisibility(View.GONE);
        }

        for (final NewsItem item : listaRelacionados) {

            View v;
            // The first related item uses the extended layout with a summary; later ones use the
            // compact card layout.
            if (n == 0) {
                v = getLayoutInflater().inflate(R.layout.noticia_relacionada_extended, null);
            }
            else {
                v = getLayoutInflater().inflate(R.layout.card_noticia_alternativa, null);
            }

            v.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {

                    // Overwrites extras on this activity's own intent and recreates it, so
                    // onCreate reads the related item. A positive ID then takes precedence in
                    // loadArticle over any URL_CODE left from before.
                    getIntent().putExtra("ID", item.getId());
                    getIntent().putExtra("CATEGORIA", item.getCategory().getId());
                    getIntent().putExtra("URL", item.getUrl());

                    tagManager.push("action", DataLayer.mapOf("actionName", "Articulo", "tagName", "Relacionado"));

                    recreate();
                }
            });

            final ImageView imagen = v.findViewById(R.id.imagen1);
            TextView titularRelacionado = v.findViewById(R.id.noticia_titular);
            titularRelacionado.setText(item.getTitle());

            ImageRequest newsImgRequest = new ImageRequest(item.getImageUrl(),
                    new Response.Listener<Bitmap>() {
                        @Override
                        public void onResponse(Bitmap bitmap) {
                            imagen.setImageBitmap(bitmap);
                        }
                    }, 0, 0, ImageView.ScaleType.CENTER_CROP, Bitmap.Config.ARGB_8888,
                    new Response.ErrorListener() {
                        @Override
                        public void onErrorResponse(VolleyError error) {
                        }
                    });

            if (item.hasVideo()) {
                v.findViewById(R.id.video).setVisibility(View.VISIBLE);
            }
            else v.findViewById(R.id.video).setVisibility(View.GONE);

            requestManager.add(newsImgRequest,RequestTag.NEWS_IMG);

            final TextView tiempoPublicado = v.findViewById(R.id.tiempo_publicado);

            // Not every card layout has this view, so the date is set only when it is found.
            if (tiempoPublicado!= null) {
                ZonedDateTime zdtR=ZonedDateTime.ofInstant(Instant.ofEpochMilli(item.getDate()), ZoneId.systemDefault());
                String stringDateRelacionado=zdtR.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM)).toUpperCase();

                tiempoPublicado.setText(stringDateRelacionado);
            }

            if (n == 0) {
                TextView entradilla = v.findViewById(R.id.entradilla_relacionado);
                entradilla.setText(item.getSummary());
                // Inserting at childCount-1 keeps linear's last child at the end. With children
                // [A, B], the first card goes between them and the next one after that card, so
                // cards keep list order.
                linear.addView(v,(linear.getChildCount()-1));
            }
            else {
                // On tablets the card shows a one-line title plus the summary as a description.
                if (AppUtils.isTablet(this)) {

                    titularRelacionado.setMaxLines(1);
                    TextView descripcion=v.findViewById(R.id.noticia_descripcion);
                    descripcion.setText(item.getSummary());
                    descripcion.setVisibility(View.VISIBLE);
                }
                ((TextView) v.findViewById(R.id.categoria)).setVisibility(View.INVISIBLE);
                linear.addView(v,(linear.getChildCount()-1));
            }

            n = n + 1;
        }
    }

    private void openComments () {

        final PackageManager pm = getPackageManager();

        if (articleUrl!=null) {

            // Opens the article URL with a #comments fragment; NEW_TASK starts the viewer outside
            // this task.
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(articleUrl + "#comments"));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

            final List<ResolveInfo> matches = pm.queryIntentActivities(intent, PackageManager.MATCH_DEFAULT_ONLY );

            List<String> filteredPackages=new ArrayList<>();

            // This app's own package is dropped so the link does not come back into this app.
            for (final ResolveInfo info : matches) {
                final String packageName=info.activityInfo.packageName;
                if (!packageName.equals("valdevio.tiempo")) {
                    filteredPackages.add(packageName);
                }
            }

            if (!filteredPackages.isEmpty()) {

                // Named browser packages are tried in a fixed order before falling back to the
                // first remaining match.
                if (filteredPackages.contains("com.android.chrome")) {
                    intent.setPackage("com.android.chrome");
                }
                else if (filteredPackages.contains("com.android.browser")) {
                    intent.setPackage("com.android.browser");

                }
                else {
                    intent.setPackage(filteredPackages.get(0));
                }
                startActivity(intent);
            }
        }
        // The analytics event is pushed even when nothing was opened.
        tagManager.push("action", DataLayer.mapOf("actionName", "Articulo", "tagName", "Deja_Comentario"));
    }

    @Override
    public void onBackPressed() {
        // While Share reports it is showing, back calls showAt on the bottom share button in the
        // content view instead of leaving.
        if (Share.isShowing) {
            ViewGroup container = (ViewGroup) findViewById(android.R.id.content);
            View botonCompartir = container.findViewById(R.id.compartir_abajo);
            Share comp = new Share(this);
            comp.showAt(botonCompartir,container);
        }
        else {
            super.onBackPressed();
            finish();
        }
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        super.attachBaseContext(LocaleHelper.wrap(newBase));
    }

    private class WebUrlClient extends WebViewClient {
        @Override
        @TargetApi(24)
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {

            // The API 24 and up path; it routes links the same way as the String overload below.
            String url=request.getUrl().toString();
            if (deepLinkHandler.isInternal(url)) {
                Intent intent = new Intent(ArticuloActivity.this, WebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
            else {
                Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            // Returning true stops the WebView from loading the URL itself, so every link leaves
            // this view.
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {

            if (deepLinkHandler.isInternal(url)) {
                Intent intent = new Intent(ArticuloActivity.this, WebActivity.class);
                intent.putExtra("url", url);
                startActivity(intent);
            }
            else {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }

            return true;
        }
    }

}
