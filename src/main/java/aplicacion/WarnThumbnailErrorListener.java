package aplicacion;

import com.android.volley.Response;
import com.android.volley.VolleyError;

/**
 * On a Volley error, passes the holder and the error to forwardThumbnailError.
 */
public final class WarnThumbnailErrorListener implements Response.ErrorListener {
    public final WarnAdapter.WarnViewHolder holder;

    public WarnThumbnailErrorListener(WarnAdapter.WarnViewHolder warnViewHolder) {
        this.holder = warnViewHolder;
    }

    @Override
    public final void onErrorResponse(VolleyError volleyError) {
        WarnAdapter.forwardThumbnailError(this.holder, volleyError);
    }
}
