/*
 * Decodes images for Glide through Android's ImageDecoder, sizing and configuring each decode from
 * Glide's options. decode and handles cast the incoming source to ImageDecoder.Source.
 * decodeBitmap reads the options once, captures them in a header listener, and hands that listener
 * and the source to the subclass's decodeWithListener, which runs the decode. When the header is
 * decoded, the listener sets the allocator, memory policy, partial-image handling, target size and
 * color space before pixels are produced.
 */
package image.decoder;

import android.graphics.ColorSpace;
import android.graphics.ImageDecoder;
import android.os.Build;
import android.util.Log;
import android.util.Size;

import com.bumptech.glide.load.Options;
import com.bumptech.glide.load.ResourceDecoder;

import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.load.PreferredColorSpace;
import com.bumptech.glide.load.resource.bitmap.DownsampleStrategy;
import com.bumptech.glide.load.resource.bitmap.Downsampler;
import com.bumptech.glide.load.resource.bitmap.HardwareConfigState;

import java.io.IOException;

import com.bumptech.glide.load.engine.Resource;

public abstract class DownsamplingImageDecoder implements ResourceDecoder {
    /**
     * Shared HardwareConfigState singleton, queried in every header callback to decide whether
     * hardware allocation is allowed.
     */
    final HardwareConfigState downsampler = HardwareConfigState.getInstance();

    @Override
    public Resource decode(Object source, int width, int height, Options options) throws IOException {
        return decodeBitmap(ImageSourceCaster.toImageSource(source), width, height, options);
    }

    /**
     * Implementations must pass the listener to the actual ImageDecoder call, or none of the
     * configuration in decodeBitmap is applied.
     */
    protected abstract Resource decodeWithListener(
            ImageDecoder.Source source,
            int width,
            int height,
            ImageDecoder.OnHeaderDecodedListener listener
    ) throws IOException;

    @Override
    public boolean handles(Object source, Options options) {
        // Once the cast succeeds the answer is always true, because handlesSource ignores its
        // arguments; a source that is not an ImageDecoder.Source throws ClassCastException here.
        return handlesSource(ImageSourceCaster.toImageSource(source), options);
    }

    public final Resource decodeBitmap(ImageDecoder.Source source, int requestedWidth, int requestedHeight, Options options) throws IOException {
        DecodeFormat decodeFormat = (DecodeFormat) options.get(Downsampler.DECODE_FORMAT);
        DownsampleStrategy downsampleStrategy = (DownsampleStrategy) options.get(DownsampleStrategy.OPTION);
        // A missing option counts as false; the null test keeps the unboxing cast from throwing.
        boolean isHardwareConfig = options.get(Downsampler.ALLOW_HARDWARE_CONFIG) != null && (Boolean) options.get(Downsampler.ALLOW_HARDWARE_CONFIG);
        PreferredColorSpace preferredColorSpace = (PreferredColorSpace) options.get(Downsampler.PREFERRED_COLOR_SPACE);
        ImageDecoder.OnHeaderDecodedListener localListener = new ImageDecoder.OnHeaderDecodedListener() {
            public void onHeaderDecoded(ImageDecoder decoder, ImageDecoder.ImageInfo info, ImageDecoder.Source source) {
                // Hardware allocation is used only when the helper allows it for the requested
                // size and the option; otherwise the pixels are software-backed.
                if (downsampler.isHardwareConfigAllowed(requestedWidth, requestedHeight, isHardwareConfig, false)) {
                    AllocatorSetter.applyAllocator(decoder, ImageDecoder.ALLOCATOR_HARDWARE);
                } else {
                    AllocatorSetter.applyAllocator(decoder, ImageDecoder.ALLOCATOR_SOFTWARE);
                }
                // Only PREFER_RGB_565 asks for the low-RAM policy; other formats keep the
                // decoder's default.
                if (decodeFormat == DecodeFormat.PREFER_RGB_565) {
                    MemoryPolicySetter.applyMemorySizePolicy(decoder, ImageDecoder.MEMORY_POLICY_LOW_RAM);
                }
                // Returning false makes ImageDecoder throw on incomplete or corrupt data instead
                // of returning a partially filled image.
                PartialImageListenerSetter.applyPartialImageListener(decoder, new ImageDecoder.OnPartialImageListener() {
                    public boolean onPartialImage(ImageDecoder.DecodeException e) {
                        return false;
                    }
                });
                Size size = ImageInfoSizeGetter.getImageSize(info);
                // Integer.MIN_VALUE stands for the source's own dimension
                int requestedWidth_ = requestedWidth;
                // For example, a request of MIN_VALUE x 200 on an 800x600 source becomes 800x200.
                if (requestedWidth_ == Integer.MIN_VALUE) {
                    requestedWidth_ = size.getWidth();
                }
                int requestedHeight_ = requestedHeight;
                if (requestedHeight_ == Integer.MIN_VALUE) {
                    requestedHeight_ = size.getHeight();
                }
                float downsampleFactor = downsampleStrategy.getScaleFactor(
                        size.getWidth(),
                        size.getHeight(),
                        requestedWidth_,
                        requestedHeight_
                );
                // Example: a factor of 0.5 on an 801x600 source gives 400.5 and 300, so Math.round
                // yields 401x300.
                int targetWidth = Math.round(downsampleFactor * (float) size.getWidth());
                int targetHeight = Math.round(downsampleFactor * (float) size.getHeight());
                // Level 2 is Log.VERBOSE, so the message is built only when this tag logs at
                // verbose level.
                if (Log.isLoggable("ImageDecoder", 2)) {
                    Log.v("ImageDecoder",
                            "Resizing from ["
                                    + size.getWidth() + "x" + size.getHeight()
                                    + "] to [" + targetWidth + "x" + targetHeight
                                    + "] scaleFactor: " + downsampleFactor);
                }
                TargetSizeSetter.applyTargetSize(decoder, targetWidth, targetHeight);
                if (Build.VERSION.SDK_INT >= 28) {
                    // Display P3 is used only when it is requested and the source reports a
                    // wide-gamut color space; a null color space falls back to sRGB.
                    boolean displayP3 = preferredColorSpace == PreferredColorSpace.DISPLAY_P3
                            && ImageInfoColorSpaceGetter.getImageColorSpace(info) != null
                            && ImageInfoColorSpaceGetter.getImageColorSpace(info).isWideGamut();
                    TargetColorSpaceSetter.applyTargetColorSpace(decoder, ColorSpace.get(
                            displayP3 ? ColorSpace.Named.DISPLAY_P3 : ColorSpace.Named.SRGB
                    ));
                } else {
                    TargetColorSpaceSetter.applyTargetColorSpace(decoder, ColorSpace.get(ColorSpace.Named.SRGB));
                }
            }
        };
        return decodeWithListener(source, requestedWidth, requestedHeight, localListener);
    }

    public final boolean handlesSource(ImageDecoder.Source source, Options options) {
        return true;
    }
}
