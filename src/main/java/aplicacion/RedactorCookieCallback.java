/*
 * Holds the activity, cookie manager, cookie name and value, request id, the jsCode string and the
 * WebView so that, when an asynchronous WebView value arrives, all of them plus that value go to
 * RedactorActivity.loadPageWithCookies in one call.
 */
package aplicacion;

import android.webkit.CookieManager;
import android.webkit.ValueCallback;
import android.webkit.WebView;

public final class RedactorCookieCallback implements ValueCallback {

    public final RedactorActivity activity;
    public final CookieManager cookieManager;
    public final String cookieName;
    public final String cookieValue;
    public final int requestId;
    public final String jsCode;
    public final WebView webView;

    public RedactorCookieCallback(RedactorActivity activity, CookieManager cookieManager,
                                  String cookieName, String cookieValue, int requestId,
                                  String jsCode, WebView webView) {
        this.activity = activity;
        this.cookieManager = cookieManager;
        this.cookieName = cookieName;
        this.cookieValue = cookieValue;
        this.requestId = requestId;
        this.jsCode = jsCode;
        this.webView = webView;
    }

    @Override
    public final void onReceiveValue(Object value) {
        // The interface is raw, so the value arrives as Object; casting it to Boolean throws
        // ClassCastException for any other type, while a null value passes through as null.
        RedactorActivity.loadPageWithCookies(activity, cookieManager, cookieName, cookieValue,
                requestId, jsCode, webView, (Boolean) value);
    }
}
