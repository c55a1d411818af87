/*
 * Runs a list of image header parsers over one image source to learn its orientation or format.
 * Each public entry turns its source (file descriptor, stream or byte buffer) into a small reader
 * callback. The two private loops call that reader once per parser until one gives an answer other
 * than -1 or UNKNOWN. The adapters make the next parser start from the beginning: file descriptors
 * are rewound around each attempt, and streams are marked once and reset after each parser.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;

import com.bumptech.glide.load.engine.bitmap_recycle.ArrayPool;

import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * Each helper tries the parsers in list order and stops at the first definite answer. An empty
 * list, or one where no parser knows the format, yields -1 or UNKNOWN.
 */
public abstract class ImageHeaderParserUtils {
  /**
   * Lets one loop serve both the file-descriptor and the stream variants; an implementation must
   * leave the source ready for the next parser.
   */
  private interface OrientationReader {
    int getOrientationAndRewind(ImageHeaderParser parser) throws IOException;
  }
  
  /**
   * Type counterpart of OrientationReader, shared by the descriptor, stream and buffer variants.
   */
  private interface TypeReader {
    ImageHeaderParser.ImageType getTypeAndRewind(ImageHeaderParser parser) throws IOException;
  }
  
  /**
   * Every parser gets its own stream, opened only after the source is rewound, so a parser that
   * reads partway cannot shift the start for the next one.
   */
  public static int getOrientation(List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder source, final ArrayPool arrayPool) throws IOException {
    return getOrientationInternal(parsers, new OrientationReader() {
          @Override
          public int getOrientationAndRewind(ImageHeaderParser parser) throws IOException {
            InputStream stream = null;
            try {
              // A FileInputStream made from a descriptor reads at the descriptor's shared file
              // offset, so whatever an earlier parser consumed would otherwise be skipped. The
              // buffer wrapper draws its arrays from arrayPool.
              stream = new RecyclableBufferedInputStream(new FileInputStream(source.rewindAndGet().getFileDescriptor()), arrayPool);
              return parser.getOrientation(stream, arrayPool);
            } finally {
              if (stream != null)
                try {
                  stream.close();
                } catch (IOException ignored) {} 
              // The second rewind runs even when a parser throws, so the caller finds the source
              // back at the start. A failed close is swallowed so it cannot replace the parser's
              // result or exception.
              source.rewindAndGet();
            } 
          }
        });
  }
  
  /**
   * A null stream returns -1 without calling any parser. A stream without mark support is wrapped,
   * because the loop below depends on mark and reset.
   */
  public static int getOrientation(List<ImageHeaderParser> parsers, InputStream stream, final ArrayPool arrayPool) throws IOException {
    if (stream == null)
      return -1; 
    InputStream inputStream = stream;
    if (!stream.markSupported())
      inputStream = new RecyclableBufferedInputStream(stream, arrayPool); 
    // Mark the start so every parser can reset the stream before the next one reads it.
    inputStream.mark(5242880);
    // The limit set above is 5242880 bytes (5 * 1024 * 1024, 5 MiB). If a parser reads beyond it
    // before returning, reset may throw IOException.
    final InputStream markedStream = inputStream;
    return getOrientationInternal(parsers, new OrientationReader() {
          @Override
          public int getOrientationAndRewind(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getOrientation(markedStream, arrayPool);
            } finally {
              // The reset runs in finally, so the stream is back at the mark after a parser
              // returns -1, returns a value or throws.
              markedStream.reset();
            } 
          }
        });
  }
  
  /**
   * The size is read once, so the list must not change while this loop runs. A parser exception
   * ends the loop and reaches the caller.
   */
  private static int getOrientationInternal(List<ImageHeaderParser> parsers, OrientationReader callback) throws IOException {
    int count = parsers.size();
    for (int index = 0; index < count; index++) {
      // Example: with three parsers answering -1, 6 and 3, the second call returns 6 and the third
      // parser is never asked.
      int result = callback.getOrientationAndRewind(parsers.get(index));
      if (result != -1)
        return result; 
    } 
    return -1;
  }
  
  /**
   * This works like the orientation lookup for file descriptors, but asks each parser for the
   * image type. The source is rewound before and after each parser.
   */
  public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, final ParcelFileDescriptorRewinder source, final ArrayPool arrayPool) throws IOException {
    return getTypeInternal(parsers, new TypeReader() {
          @Override
          public ImageHeaderParser.ImageType getTypeAndRewind(ImageHeaderParser parser) throws IOException {
            InputStream stream = null;
            try {
              // parser.getType takes no arrayPool here; the pool only backs the wrapper's buffer.
              stream = new RecyclableBufferedInputStream(new FileInputStream(source.rewindAndGet().getFileDescriptor()), arrayPool);
              return parser.getType(stream);
            } finally {
              if (stream != null)
                try {
                  stream.close();
                } catch (IOException ignored) {} 
              // Same cleanup order as the orientation variant: close first, then a final rewind,
              // both inside finally.
              source.rewindAndGet();
            } 
          }
        });
  }
  
  /**
   * A null stream returns UNKNOWN without calling any parser.
   */
  public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, InputStream stream, final ArrayPool arrayPool) throws IOException {
    // A missing stream thus looks the same to callers as a format that no parser recognised.
    if (stream == null)
      return ImageHeaderParser.ImageType.UNKNOWN; 
    InputStream inputStream = stream;
    // mark and reset need support from the stream; the wrapper supplies it for streams that lack
    // it, such as a plain FileInputStream.
    if (!stream.markSupported())
      inputStream = new RecyclableBufferedInputStream(stream, arrayPool); 
    // Mark the start so every parser can reset the stream before the next one reads it.
    inputStream.mark(5242880);
    // Captured as a final local so the anonymous reader can use it. It is the wrapper when one was
    // made, and otherwise the caller's own stream.
    final InputStream markedStream = inputStream;
    return getTypeInternal(parsers, new TypeReader() {
          @Override
          public ImageHeaderParser.ImageType getTypeAndRewind(ImageHeaderParser parser) throws IOException {
            try {
              return parser.getType(markedStream);
            } finally {
              // Resets to the mark set before the loop, undoing whatever the parser read. With an
              // empty list this never runs and the stream keeps its position.
              markedStream.reset();
            } 
          }
        });
  }
  
  /**
   * All parsers share the same buffer, and this code never restores its position between them.
   */
  public static ImageHeaderParser.ImageType getType(List<ImageHeaderParser> parsers, final ByteBuffer buffer) throws IOException {
    // A null buffer is answered like a null stream, without calling any parser.
    if (buffer == null)
      return ImageHeaderParser.ImageType.UNKNOWN; 
    return getTypeInternal(parsers, new TypeReader() {
          @Override
          public ImageHeaderParser.ImageType getTypeAndRewind(ImageHeaderParser parser) throws IOException {
            return parser.getType(buffer);
          }
        });
  }
  
  private static ImageHeaderParser.ImageType getTypeInternal(List<ImageHeaderParser> parsers, TypeReader callback) throws IOException {
    // Same loop as getOrientationInternal, with UNKNOWN as the no-answer value: the list size is
    // read once, and a thrown IOException stops the loop.
    int count = parsers.size();
    for (int index = 0; index < count; index++) {
      ImageHeaderParser.ImageType imageType = callback.getTypeAndRewind(parsers.get(index));
      if (imageType != ImageHeaderParser.ImageType.UNKNOWN)
        return imageType; 
    } 
    return ImageHeaderParser.ImageType.UNKNOWN;
  }
}
