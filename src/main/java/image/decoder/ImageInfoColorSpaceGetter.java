/*
 * Reads the source color space from ImageDecoder header info; the decoder null-checks the result.
 */
package image.decoder;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;

public abstract class ImageInfoColorSpaceGetter {
    public static ColorSpace getImageColorSpace(ImageDecoder.ImageInfo info) {
        return info.getColorSpace();
    }
}
