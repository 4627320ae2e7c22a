/*
 * Asks a list of image header parsers, in list order, for an image's orientation or type, and
 * returns the first answer that is not the default (-1 for orientation, UNKNOWN for type). The
 * public methods differ by source: a descriptor rewinder, an InputStream or a ByteBuffer. Each
 * wraps the per-parser read in an f_2 or g_2 callback, and c or g runs that callback over the
 * parsers, stopping early. The stream variants mark the stream once and reset it after every
 * parser, so each parser starts reading from the same position.
 */
package com.bumptech.glide.load;

import com.bumptech.glide.load.data.ParcelFileDescriptorRewinder;
import com.bumptech.glide.load.resource.bitmap.RecyclableBufferedInputStream;

import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.util.List;

import pools.BufferPool;

public final class a_2 {

  public static int a(List<ImageHeaderParser> parsers,
      final ParcelFileDescriptorRewinder rewinder, final BufferPool arrayPool) throws IOException {
    return c(parsers, new f_2() {

      @Override
      public int a(ImageHeaderParser parser) throws IOException {
        InputStream is = null;
        // A new buffered stream is built for each parser from the descriptor of rewinder.a(). It
        // is closed in finally, and a close failure is ignored so it never masks the parser's
        // result or exception.
        try {
          is = new RecyclableBufferedInputStream(new FileInputStream(rewinder.a().getFileDescriptor()), arrayPool);
          return parser.getOrientation(is, arrayPool);
        } finally {
          if (is != null) {
            try {
              is.close();
            } catch (IOException e) {
              // Ignored.
            }
          }
          // rewinder.a() is called again after every parser, including when getOrientation throws.
          rewinder.a();
        }
      }
    });
  }

  public static int b(final List<ImageHeaderParser> parsers, InputStream is,
      final BufferPool byteArrayPool) throws IOException {
    // A null stream yields -1 without consulting any parser.
    if (is == null) {
      return DEFAULT_ORIENTATION;
    }

    // Parsers share one stream through mark and reset. A stream without mark support is therefore
    // wrapped in a RecyclableBufferedInputStream built with the pool.
    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }

    // Stream is guaranteed to support mark at this point.

    // Stream is guaranteed to not be null above.
    is.mark(MARK_POSITION);
    // The stream is copied to a final local so the anonymous callback can capture it after the
    // possible reassignment above.
    final InputStream finalIs = is;
    return c(parsers, new f_2() {

      @Override
      public int a(ImageHeaderParser parser) throws IOException {
        try {
          return parser.getOrientation(finalIs, byteArrayPool);
        } finally {
          // Resets to mark(MARK_POSITION)
          finalIs.reset();
        }
      }
    });
  }

  /**
   * Returns the first orientation other than -1. For example, if parsers answer -1, 6, 3, it
   * returns 6 and never calls the third parser. An empty list, or all parsers answering -1, gives
   * -1. An IOException from any parser ends the loop and propagates.
   */
  private static int c(List<ImageHeaderParser> parsers, f_2 callback) throws IOException {
    int orientation;
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      orientation = callback.a(parser);
      if (orientation != DEFAULT_ORIENTATION) {
        return orientation;
      }
    }
    return DEFAULT_ORIENTATION;
  }

  /**
   * Uses the same per-parser open, close and rewinder.a() pattern as a, but calls getType, and g
   * stops at the first type that is not UNKNOWN.
   */
  public static ImageHeaderParser.ImageType d(List<ImageHeaderParser> parsers,
      final ParcelFileDescriptorRewinder rewinder, final BufferPool arrayPool) throws IOException {
    return g(parsers, new g_2() {

      @Override
      public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
        InputStream is = null;
        try {
          is = new RecyclableBufferedInputStream(new FileInputStream(rewinder.a().getFileDescriptor()), arrayPool);
          return parser.getType(is);
        } finally {
          if (is != null) {
            try {
              is.close();
            } catch (IOException e) {
              // Ignored.
            }
          }
          // Like a, this calls rewinder.a() after every parser, even when getType throws.
          rewinder.a();
        }
      }
    });
  }

  public static ImageHeaderParser.ImageType e(List<ImageHeaderParser> parsers,
      InputStream is, final BufferPool byteArrayPool) throws IOException {
    // A null stream returns UNKNOWN without calling any parser.
    if (is == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }

    if (!is.markSupported()) {
      is = new RecyclableBufferedInputStream(is, byteArrayPool);
    }
    final InputStream finalIs = is;
    // The mark is set on the stream the parsers actually read, which is the wrapper when one was
    // created.
    finalIs.mark(MARK_POSITION);
    return g(parsers, new g_2() {

      @Override
      public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
        try {
          return parser.getType(finalIs);
        } finally {
          // Resets to mark(MARK_POSITION)
          finalIs.reset();
        }
      }
    });
  }

  public static ImageHeaderParser.ImageType f(List<ImageHeaderParser> parsers, final ByteBuffer buffer)
      throws IOException {
    // A null buffer short-circuits to UNKNOWN.
    if (buffer == null) {
      return ImageHeaderParser.ImageType.UNKNOWN;
    }
    // There is no mark or reset here. Every parser receives the same ByteBuffer instance, and
    // nothing in this method restores its position between parsers.
    return g(parsers, new g_2() {
      @Override
      public ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException {
        return parser.getType(buffer);
      }
    });
  }

  /**
   * Mirrors c for types. With answers UNKNOWN, X, Y, the loop stops after the second parser and
   * returns X. An empty list returns UNKNOWN.
   */
  private static ImageHeaderParser.ImageType g(List<ImageHeaderParser> parsers, g_2 callback)
      throws IOException {
    ImageHeaderParser.ImageType type;
    for (int i = 0, size = parsers.size(); i < size; i++) {
      ImageHeaderParser parser = parsers.get(i);
      type = callback.a(parser);
      if (type != ImageHeaderParser.ImageType.UNKNOWN) {
        return type;
      }
    }

    return ImageHeaderParser.ImageType.UNKNOWN;
  }

  /**
   * Per-parser orientation read that c runs. The descriptor and stream callers differ only in how
   * they supply bytes.
   */
  private interface f_2 {
    int a(ImageHeaderParser parser) throws IOException;
  }

  /**
   * Per-parser type read that g runs. It is implemented separately for descriptor, stream and
   * buffer sources.
   */
  private interface g_2 {
    ImageHeaderParser.ImageType a(ImageHeaderParser parser) throws IOException;
  }

  /**
   * 5 * 1024 * 1024 = 5,242,880 bytes, used as the read limit for mark. Under the InputStream
   * contract, reading more than this before reset may make reset fail with an IOException.
   */
  private static final int MARK_POSITION = 5 * 1024 * 1024;
  /**
   * Orientation that means no parser found one. c falls back to it, and b returns it for a null
   * stream.
   */
  private static final int DEFAULT_ORIENTATION = -1;
}
