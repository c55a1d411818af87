/*
 * Forwards a memory size policy constant to ImageDecoder.setMemorySizePolicy unchanged.
 */
package image.decoder;

import android.graphics.ImageDecoder;

public abstract class MemoryPolicySetter {
    public static void applyMemorySizePolicy(ImageDecoder decoder, int policy) {
        decoder.setMemorySizePolicy(policy);
    }
}
