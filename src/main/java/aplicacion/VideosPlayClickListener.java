/*
 * Stateless listener that hands the clicked view to VideosActivity.onNoOpClick.
 */
package aplicacion;

import android.view.View;

public final class VideosPlayClickListener implements View.OnClickListener {
    @Override
    public final void onClick(View view) {
        VideosActivity.onNoOpClick(view);
    }
}
