/*
 * When the dialog becomes visible, passes the ImageView captured at construction and the shown
 * DialogInterface to TiempoFragment.startAnimationOnShow. No fragment reference is held.
 */
package aplicacion;

import android.content.DialogInterface;
import android.widget.ImageView;

public final class TiempoFragmentAnimationShowListener implements DialogInterface.OnShowListener {
    public final ImageView imageView;

    public TiempoFragmentAnimationShowListener(ImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public final void onShow(DialogInterface dialogInterface) {
        TiempoFragment.startAnimationOnShow(this.imageView, dialogInterface);
    }
}
