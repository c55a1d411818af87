/*
 * Forwards a click to NoticiasActivity.onNavigationClick, passing a boolean flag fixed per
 * instance at construction, the captured activity and the clicked view. The flag is passed first.
 */
package aplicacion;

import android.view.View;

public final class NoticiasFlagClickListener implements View.OnClickListener {
    public final boolean flag;
    public final NoticiasActivity activity;

    public NoticiasFlagClickListener(boolean flag, NoticiasActivity noticiasActivity) {
        this.flag = flag;
        this.activity = noticiasActivity;
    }

    @Override
    public final void onClick(View view) {
        NoticiasActivity.onNavigationClick(this.flag, this.activity, view);
    }
}
