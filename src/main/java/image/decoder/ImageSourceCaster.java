/*
 * Casts an object to ImageDecoder.Source; other types throw ClassCastException, and null passes
 * through.
 */
package image.decoder;

import android.graphics.ImageDecoder;

public abstract class ImageSourceCaster {
    public static ImageDecoder.Source toImageSource(Object source) {
        return (ImageDecoder.Source) source;
    }
}
