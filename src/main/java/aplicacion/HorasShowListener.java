/*
 * Dialog show listener holding an ImageView; when the dialog appears it passes the image and
 * dialog to HorasActivity.startAnimationOnShow.
 */
package aplicacion;

import android.content.DialogInterface;
import android.widget.ImageView;

public final class HorasShowListener implements DialogInterface.OnShowListener {
    public final ImageView image;

    public HorasShowListener(ImageView image) {
        this.image = image;
    }

    @Override
    public final void onShow(DialogInterface di) {
        HorasActivity.startAnimationOnShow(image, di);
    }
}
