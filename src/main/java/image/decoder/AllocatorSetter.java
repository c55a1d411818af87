/*
 * Static helper that passes an allocator constant to ImageDecoder.setAllocator unchanged.
 */
package image.decoder;

import android.graphics.ImageDecoder;

public abstract class AllocatorSetter {
    public static void applyAllocator(ImageDecoder decoder, int allocator) {
        decoder.setAllocator(allocator);
    }
}
