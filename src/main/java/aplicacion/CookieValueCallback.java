/*
 * ValueCallback that captures an ArticuloActivity, its CookieManager, a WebView and the url,
 * title, id and extra of one load. On receiving a value, it hands everything to
 * ArticuloActivity.loadWithCookies.
 */
package aplicacion;

import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

public final class CookieValueCallback implements ValueCallback {
    public final ArticuloActivity activity;
    public final CookieManager cookieManager;
    public final String url;
    public final String title;
    public final int id;
    public final String extra;
    public final WebView webView;

    public CookieValueCallback(ArticuloActivity activity, CookieManager cookieManager,
                               String url, String title, int id, String extra, WebView webView) {
        this.activity = activity;
        this.cookieManager = cookieManager;
        this.url = url;
        this.title = title;
        this.id = id;
        this.extra = extra;
        this.webView = webView;
    }

    @Override
    public final void onReceiveValue(Object o) {
        // The received value is cast to Boolean, so a value of any other type throws
        // ClassCastException here.
        ArticuloActivity.loadWithCookies(activity, cookieManager, url, title, id, extra, webView,
                (Boolean) o);
    }
}
