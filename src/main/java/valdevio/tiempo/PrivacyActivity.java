/*
 * Shows the privacy page in a WebView, built from the server base URL and the session language.
 * Link taps inside the page never load in the WebView; PrivacyWebClient passes them to openLink,
 * which hands them to an external app. It prefers Chrome, then the stock browser, then the first
 * other handler, and never chooses this app's own package. The loading bar is hidden when a page
 * finishes loading.
 */
package valdevio.tiempo;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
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

public class PrivacyActivity extends AppCompatActivity {
    private ProgressBar loadingBar;

    @Override
    protected void onCreate(Bundle bundle) {
        // The theme is set before super.onCreate so that it applies to the inflated layout.
        setTheme(ThemeManager.getInstance(this).getCurrentTheme().getVariant(0).getStyleResId());
        super.onCreate(bundle);

        setContentView(R.layout.privacy);

        AppSession appSession = AppSession.getInstance(this);

        loadingBar = (ProgressBar) findViewById(R.id.loading);

        Toolbar toolbar = (Toolbar) findViewById(R.id.cabecera_premium);
        toolbar.setTitle(R.string.privacidad);
        // -1 is the ARGB value with all bits set, which is opaque white.
        toolbar.setTitleTextColor(-1);
        toolbar.setNavigationIcon(R.drawable.atras);
        setSupportActionBar(toolbar);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                PrivacyActivity.this.finish();
            }
        });

        ServerConfig serverConfig = appSession.getServerConfig();
        String lang = appSession.getLanguage();
        // For example, language "es" gives base + "/peticiones/privacy_app.php?lang=es&plat=and".
        String url = serverConfig.getBaseUrl() + "/peticiones/privacy_app.php?lang=" + lang + "&plat=and";

        WebView webView = (WebView) findViewById(R.id.webview);
        webView.getSettings().setJavaScriptEnabled(false);
        webView.setWebChromeClient(new WebChromeClient());
        webView.setWebViewClient(new PrivacyWebClient());
        webView.getSettings().setAppCacheEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setBuiltInZoomControls(true);
        webView.getSettings().setDisplayZoomControls(false);
        webView.loadUrl(url);
    }

    @Override
    protected void onStart() {
        AppUtils.getDataLayer(this).push("openScreen", DataLayer.mapOf("screenName", "Privacy"));
        super.onStart();
    }

    @Override
    protected void attachBaseContext(Context context) {
        super.attachBaseContext(LocaleHelper.applyLocale(context));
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
     * A null URL is ignored. If no package other than this app handles the VIEW intent, nothing is
     * started. FLAG_ACTIVITY_NEW_TASK opens the browser in its own task.
     */
    private void openLink(String url) {
        PackageManager packageManager = getPackageManager();
        if (url != null) {
            Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            List<ResolveInfo> queryIntentActivities = packageManager.queryIntentActivities(intent, 65536);
            List arrayList = new ArrayList();
            for (ResolveInfo resolveInfo : queryIntentActivities) {
                String packageName = resolveInfo.activityInfo.packageName;
                if (!packageName.equals("valdevio.tiempo")) {
                    arrayList.add(packageName);
                }
            }
            if (!arrayList.isEmpty()) {
                if (arrayList.contains("com.android.chrome")) {
                    intent.setPackage("com.android.chrome");
                } else if (arrayList.contains("com.android.browser")) {
                    intent.setPackage("com.android.browser");
                } else {
                    intent.setPackage((String) arrayList.get(0));
                }
                startActivity(intent);
            }
        }
    }

    private class PrivacyWebClient extends WebViewClient {
        private PrivacyWebClient() {
        }

        /**
         * Both overloads are implemented, the WebResourceRequest one for API 24+ and the String
         * one for older releases. Each sends the URL to openLink and returns true, so the WebView
         * never navigates away from the privacy page.
         */
        @Override
        @TargetApi(24)
        public boolean shouldOverrideUrlLoading(WebView webView, WebResourceRequest webResourceRequest) {
            PrivacyActivity.this.openLink(webResourceRequest.getUrl().toString());
            return true;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView webView, String url) {
            PrivacyActivity.this.openLink(url);
            return true;
        }

        @Override
        public void onPageFinished(WebView webView, String url) {
            // 8 is View.GONE. The bar is hidden after the first page finishes loading.
            if (PrivacyActivity.this.loadingBar != null) {
                PrivacyActivity.this.loadingBar.setVisibility(8);
            }
        }
    }
}
