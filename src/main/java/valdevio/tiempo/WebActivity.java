/*
 * Shows the page named by the "url" extra in a WebView and keeps navigation inside it only for
 * links that the deep-link handler treats as internal; every other link is handed to an external
 * app. onCreate configures the WebView and loads the URL, or shows an error toast and finishes
 * when the intent has no extras. The options menu adds a hidden item that appears once a page
 * finishes loading and opens the same URL in an external browser chosen by openInExternalBrowser.
 */
package valdevio.tiempo;

import android.annotation.TargetApi;
import android.content.ActivityNotFoundException;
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
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import java.util.ArrayList;
import java.util.List;

import deepLink.DeepLinkHandler2;

import temas.ThemeManager;

import utiles.AppUtils;
import utiles.LocaleHelper;

public class WebActivity extends AppCompatActivity
{
    private WebView webView;
    private ProgressBar loadingBar;
    private String url;
    private MenuItem shareMenuItem;
    /**
     * Both shouldOverrideUrlLoading variants ask this handler whether a URL stays inside the
     * WebView.
     */
    private DeepLinkHandler2 deepLinkRouter = DeepLinkHandler2.getInstance();

    /**
     * Returning false lets the WebView load an internal link itself; returning true means the link
     * was passed to another app through ACTION_VIEW.
     */
    private class LinkWebViewClient extends WebViewClient
    {
        /**
         * Request-based variant called from API 24; the String variant below applies the same rule
         * on older versions.
         */
        @TargetApi(Build.VERSION_CODES.N)
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request)
        {
            if (deepLinkRouter.isInternalLink(request.getUrl().toString()))
            {
                return false;
            }

            else
            {
                Intent intent = new Intent(Intent.ACTION_VIEW, request.getUrl());
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                try
                {
                    startActivity(intent);
                }
                catch (ActivityNotFoundException e)
                {
                    // No app can open this link, so it is ignored.
                }
                // True is returned even when no app could handle the link, so the WebView never
                // loads an external URL itself.
                return true;
            }
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url)
        {
            if (deepLinkRouter.isInternalLink(url))
            {
                return false;
            }

            else
            {
                Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);

                try
                {
                    startActivity(intent);
                }
                catch (ActivityNotFoundException e)
                {
                    // No app can open this link, so it is ignored.
                }
                return true;
            }
        }

        @Override
        public void onPageFinished(WebView view, String url)
        {
            // The menu item may not exist yet if a page finishes before onCreateOptionsMenu runs;
            // in that case the spinner and the item are left unchanged.
            if (shareMenuItem != null)
            {
                loadingBar.setVisibility(View.GONE);
                shareMenuItem.setVisible(true);
            }
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu)
    {
        getMenuInflater().inflate(R.menu.share_mapa, menu);

        shareMenuItem = menu.findItem(R.id.share);
        // Hidden until onPageFinished, and given its own icon and the ver_en_web title in place of
        // the shared menu resource's defaults.
        shareMenuItem.setVisible(false);
        shareMenuItem.setIcon(R.drawable.country_config);
        shareMenuItem.setTitle(getResources().getString(R.string.ver_en_web));

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        // Every item selection is reported as handled by returning true, whatever its id.
        if (id == R.id.share)
        {
            openInExternalBrowser();
            AppUtils.getTracker(this).pushEvent("action", com.google.android.gms.tagmanager.DataLayer.mapOf("actionName", "Web", "tagName", "Abrir_en_navegador"));
        }

        return true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState)
    {
        setTheme(ThemeManager.getInstance(this).getTheme().getVariant(0).getStyleRes());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);

        webView = (WebView) findViewById(R.id.webview);
        loadingBar = (ProgressBar) findViewById(R.id.loading);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitleTextColor(Color.WHITE);

        Bundle extras = getIntent().getExtras();

        if (extras != null)
        {
            // Kept in a field so the external-browser action opens the same address;
            // openInExternalBrowser does nothing when it is null.
            url = extras.getString("url", null);
            toolbar.setTitle("");

            setSupportActionBar(toolbar);
            toolbar.setNavigationIcon(R.drawable.atras);

            toolbar.setNavigationOnClickListener(new View.OnClickListener()
            {
                @Override
                public void onClick(View v)
                {
                    onBackPressed();
                }
            });

            // JavaScript, DOM storage and the app cache are enabled for page content; pinch zoom
            // is on while the on-screen zoom buttons stay hidden.
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebChromeClient(new WebChromeClient());
            webView.setWebViewClient(new LinkWebViewClient());
            webView.getSettings().setAppCacheEnabled(true);
            webView.getSettings().setDomStorageEnabled(true);
            webView.getSettings().setBuiltInZoomControls(true);
            webView.getSettings().setDisplayZoomControls(false);
            webView.loadUrl(url);
        }

        else
        {
            // Without extras there is nothing to load, so an unavailable-service toast is shown
            // and the activity closes.
            if (!isFinishing())
            {
                Toast.makeText(this, getResources().getString(R.string.servicio_no_disponible), Toast.LENGTH_LONG).show();
            }

            finish();
        }
    }

    @Override
    protected void onStart()
    {
        // El señalizador de screen launch
        AppUtils.getTracker(WebActivity.this).pushEvent("openScreen", com.google.android.gms.tagmanager.DataLayer.mapOf("screenName", "WebActivity"));
        super.onStart();
    }

    /**
     * Opens url in an app that handles ACTION_VIEW for it, excluding this app's own package; a
     * first preferred browser package wins, then a second, otherwise the first remaining match,
     * and nothing happens when no match remains.
     */
    private void openInExternalBrowser()
    {
        PackageManager pm = getPackageManager();

        if (url != null)
        {
            Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            browserIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            // MATCH_DEFAULT_ONLY limits the results to activities that accept the default
            // category, as startActivity requires for an implicit intent.
            List<ResolveInfo> resInfo = pm.queryIntentActivities(browserIntent, PackageManager.MATCH_DEFAULT_ONLY);

            List<String> validPackages = new ArrayList<String>();

            for (ResolveInfo resInfoAct : resInfo)
            {
                String packageName = resInfoAct.activityInfo.packageName;

                if (!packageName.equals("valdevio.tiempo"))
                {
                    validPackages.add(packageName);
                }
            }

            // E.g. with matches [this app, A, B] and neither preferred package among them,
            // validPackages becomes [A, B] and A is used.
            if (!validPackages.isEmpty())
            {
                if (validPackages.contains("com.android.chrome"))
                {
                    browserIntent.setPackage("com.android.chrome");
                }

                else
                {
                    if (validPackages.contains("com.android.browser"))
                    {
                        browserIntent.setPackage("com.android.browser");
                    }

                    else
                    {
                        browserIntent.setPackage(validPackages.get(0));
                    }
                }

                startActivity(browserIntent);
            }
        }
    }

    @Override
    protected void attachBaseContext(Context base)
    {
        // Wrapped the same way as the other activities so resources resolve through LocaleHelper's
        // context.
        super.attachBaseContext(LocaleHelper.wrap(base));
    }

}
