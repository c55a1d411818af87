/*
 * Receives the decoded bitmap and an optional address of a larger image, which may be null.
 */
package alertas

import android.graphics.Bitmap

/**
 * Screen that shows a warning's image full size when its thumbnail is tapped.
 */
interface AlertDialogListener {
    fun showFullscreenImage(imagen: Bitmap, urlGrande: String?)
}
