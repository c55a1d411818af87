/*
 * Tells ImageDecoder to scale its output to the given width and height.
 */
package image.decoder;

import android.graphics.ImageDecoder;

public abstract class TargetSizeSetter {
    public static void applyTargetSize(ImageDecoder decoder, int width, int height) {
        decoder.setTargetSize(width, height);
    }
}
