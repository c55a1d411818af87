/*
 * Registers the listener that ImageDecoder calls when the encoded data is incomplete or erroneous.
 */
package image.decoder;

import android.graphics.ImageDecoder;

public abstract class PartialImageListenerSetter {
    public static void applyPartialImageListener(ImageDecoder decoder, ImageDecoder.OnPartialImageListener listener) {
        decoder.setOnPartialImageListener(listener);
    }
}
