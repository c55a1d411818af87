/*
 * Dialog show listener that passes its captured ImageView and the dialog that has just appeared to
 * the static TiempoActivity.onShowDialog, and holds no activity reference.
 */
package aplicacion;

import android.content.DialogInterface;
import android.widget.ImageView;

public final class TiempoShowListener implements DialogInterface.OnShowListener {
    public final ImageView imageView;

    public TiempoShowListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        TiempoActivity.onShowDialog(this.imageView, dialogInterface);
    }
}
