/*
 * Sets the color space that ImageDecoder converts decoded pixels into; it is called during header
 * decoding.
 */
package image.decoder;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;

public abstract class TargetColorSpaceSetter {
    public static void applyTargetColorSpace(ImageDecoder decoder, ColorSpace colorSpace) {
        decoder.setTargetColorSpace(colorSpace);
    }
}
