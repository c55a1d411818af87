/*
 * Wraps a WebView root with no child lookups. bind casts the given view and stores it in both
 * fields, so webView2 is the root itself.
 */
package app.ui.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;

public final class WebViewBinding {
    @NonNull
    private final WebView webView;
    @NonNull
    public final WebView webView2;

    private WebViewBinding(@NonNull WebView webView, @NonNull WebView webView2) {
        this.webView = webView;
        this.webView2 = webView2;
    }

    @NonNull
    public static WebViewBinding bind(@NonNull View view) {
        // A null root fails here with the message rootView, before the cast.
        if (view == null) {
            throw new NullPointerException("rootView");
        }
        WebView webView = (WebView) view;
        return new WebViewBinding(webView, webView);
    }

}
