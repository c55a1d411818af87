/*
 * When a dialog is shown, passes the ImageView captured at construction and the shown dialog to
 * EsquiResortActivity.onDialogShown.
 */
package aplicacion;

import android.content.DialogInterface;
import android.widget.ImageView;

public final class EsquiResortShowListener implements DialogInterface.OnShowListener {
    public final ImageView image;

    public EsquiResortShowListener(ImageView imageView) {
        this.image = imageView;
    }

    /**
     * Android calls this once the dialog is displayed.
     */
    @Override
    public final void onShow(DialogInterface dialogInterface) {
        EsquiResortActivity.onDialogShown(this.image, dialogInterface);
    }
}
