/*
 * Task failure listener that passes the activity, a captured WebView and the task's exception to
 * TiempoActivity.onWebFailure.
 */
package aplicacion;

import android.webkit.WebView;

import com.google.android.gms.tasks.OnFailureListener;

public final class TiempoFailureListener implements OnFailureListener {
    public final TiempoActivity tiempoActivity;
    public final WebView webView;

    public TiempoFailureListener(TiempoActivity tiempoActivity, WebView webView) {
        this.tiempoActivity = tiempoActivity;
        this.webView = webView;
    }

    @Override
    public final void onFailure(Exception exc) {
        TiempoActivity.onWebFailure(this.tiempoActivity, this.webView, exc);
    }
}
