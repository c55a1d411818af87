/*
 * Shows the legal notice page from the current server in a WebView with JavaScript off, inside a
 * toolbar whose back icon closes the activity. The URL is built from the server base URL and the
 * session language. The page's link taps never navigate the WebView; both overloads of the client
 * hand the URL to openExternalLink, which picks an external browser. The progress bar is hidden
 * when a page finishes loading.
 */
package valdevio.tiempo;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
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

import java.util.ArrayList;
import java.util.List;

import temas.ThemeManager;

import utiles.AppSession;
import utiles.AppUtils;
import utiles.LocaleHelper;
import utiles.ServerConfig;

public class LegalActivity extends AppCompatActivity {

    private ProgressBar progressBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The theme must be set before super.onCreate so the inflated layout uses it.
        setTheme(ThemeManager.getInstance(this).getCurrentTheme().getVariant(0).getStyleRes());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.privacy);
        AppSession appSession = AppSession.getInstance(this);
        progressBar = (ProgressBar) findViewById(R.id.loading);
        Toolbar toolbar = (Toolbar) findViewById(R.id.cabecera_premium);
        toolbar.setTitle(R.string.nota_legal);
        toolbar.setTitleTextColor(Color.WHITE);
        toolbar.setNavigationIcon(R.drawable.atras);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        ServerConfig server = appSession.getCurrentServer();
        String lang = appSession.getLanguage();
        // The URL combines the server base URL, the session language and the fixed platform
        // parameter "and".
        String url = server.getBaseUrl() + "/peticiones/legal_app.php?lang=" + lang + "&plat=and";
        WebView webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new LegalWebViewClient());
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.loadUrl(url);
    }

    @Override
    protected void onStart() {
        // Reports the screen view to the data layer each time the activity starts.
        AppUtils.getDataLayer(this).push("openScreen", DataLayer.mapOf(
                "screenName", "Nota_Legal"));
        super.onStart();
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleHelper.wrap(base));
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
     * Returning true from both overloads keeps the WebView on its page; the request-based overload
     * applies from API N, the string one on older versions.
     */
    private class LegalWebViewClient extends WebViewClient {

        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
            String url = request.getUrl().toString();
            openExternalLink(url);
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            openExternalLink(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            // Hides the loading indicator when a page load completes.
            if (progressBar != null) {
                progressBar.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Resolves every activity that can view the URL, drops this app's own package so the link does
     * not reopen here, and prefers com.android.chrome, then com.android.browser, then the first
     * remaining package. If no other package remains, or the URL is null, nothing is started.
     */
    private void openExternalLink(String url) {
        PackageManager packageManager = getPackageManager();
        if (url != null) {
            // Navegar a URL
            Intent navigateIntent = new Intent("android.intent.action.VIEW",
                    Uri.parse(url));
            // The new-task flag starts the browser in its own task.
            navigateIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            List<ResolveInfo> list = packageManager.queryIntentActivities(
                    navigateIntent,
                    PackageManager.MATCH_DEFAULT_ONLY);
            List<String> browserPackages = new ArrayList<>();
            String packageName;
            for (ResolveInfo resolveInfo : list) {
                packageName = resolveInfo.activityInfo.packageName;
                if (!packageName.equals("valdevio.tiempo")) {
                    browserPackages.add(packageName);
                }
            }
            if (!browserPackages.isEmpty()) {
                if (browserPackages.contains("com.android.chrome")) {
                    // Forzar Google Chrome
                    navigateIntent.setPackage("com.android.chrome");
                } else if (browserPackages.contains("com.android.browser")) {
                    // Forzar AOSP browser
                    navigateIntent.setPackage("com.android.browser");
                } else {
                    // Usar el primer navegador disponible
                    navigateIntent.setPackage(browserPackages.get(0));
                }
                startActivity(navigateIntent);
            }
        }
    }

}
