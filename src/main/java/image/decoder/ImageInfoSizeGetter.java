/*
 * Reads the encoded image's pixel size from ImageDecoder header info.
 */
package image.decoder;

import android.graphics.ImageDecoder;
import android.util.Size;

public abstract class ImageInfoSizeGetter {
    public static Size getImageSize(ImageDecoder.ImageInfo info) {
        return info.getSize();
    }
}
