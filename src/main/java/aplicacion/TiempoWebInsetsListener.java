/*
 * Task success listener that passes the activity, a captured WebView and the task's untyped result
 * to TiempoActivity.applyWebInsets.
 */
package aplicacion;

import android.webkit.WebView;

import com.google.android.gms.tasks.OnSuccessListener;

public final class TiempoWebInsetsListener implements OnSuccessListener {
    public final TiempoActivity tiempoActivity;
    public final WebView webView;

    public TiempoWebInsetsListener(TiempoActivity tiempoActivity, WebView webView) {
        this.tiempoActivity = tiempoActivity;
        this.webView = webView;
    }

    @Override
    public final void onSuccess(Object responseData) {
        TiempoActivity.applyWebInsets(this.tiempoActivity, this.webView, responseData);
    }
}
