/*
 * Describes one place an image can be decoded from, together with its pixel size and preferred
 * bitmap config. decodeBounds fills in an unknown size from a buffered stream. Once the size is
 * known, calculateSampleSize and the getScaled methods work out how far to shrink the image for a
 * Request. Those methods throw until hasDimensions holds. Sources are equal when they share
 * concrete class, id and preferred config; size is not compared.
 */
package app.image.request;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import app.cache.memory.BufferPool;
import app.dataflow.operators.ParcelUtil;

import kotlin.math.MathKt;

import java.io.InputStream;

import kotlin.jvm.internal.Intrinsics;

public abstract class ImageSource2 {
    /**
     * Natural log of 2, used to turn a natural log into a base-2 log.
     */
    public static final double LOG2 = Math.log(2.0d);
    /**
     * Null means "use the default"; getPreferredConfig then reports ARGB_8888.
     */
    public Bitmap.Config bitmapConfig;
    /**
     * Width and height are -1 (or any non-positive value) while the size is unknown.
     */
    public int height;
    public int width;

    public ImageSource2() {
        this(-1, -1);
    }

    /**
     * Takes the smaller of the two per-axis shrink factors, so the side that needs less shrinking
     * wins, and clamps the result to at least 1. Example: a 4000x2000 source for a 1000x1000
     * request gives 4 and 2, so the result is 2.
     */
    public final int calculateSampleSize(Request request) {
        if (!hasDimensions()) {
            throw new IllegalStateException();
        }
        return Math.max(1, Math.min(sampleSizeFor(request.width, this.width), sampleSizeFor(request.height, this.height)));
    }

    public final boolean hasDimensions() {
        if (this.width > 0 && this.height > 0) {
            return true;
        }
        return false;
    }

    /** Same as asImage. */
    public final Image2 toImage() {
        return asImage();
    }

    public final Image2 asImage() {
        return new SourceImage(this);
    }

    public final void decodeBounds(InputStream inputStream) {
        try {
            // May only run while the size is still unknown, so calling it a second time throws.
            if (hasDimensions()) {
                throw new IllegalStateException();
            }
            String mimeType = java.net.URLConnection.guessContentTypeFromStream(inputStream);
            // SVG and XML sources are not decoded for their bounds
            if (!kotlin.text.StringsKt.equals("image/svg+xml", mimeType, true) && !kotlin.text.StringsKt.equals("application/xml", mimeType, true)) {
                BitmapFactory.Options options = new BitmapFactory.Options();
                options.inTempStorage = BufferPool.tempStorage.get();
                options.inPreferredConfig = getPreferredConfig();
                options.inJustDecodeBounds = true;
                if (!inputStream.markSupported()) {
                    throw new IllegalStateException("Input stream must be buffered");
                }
                // Marks with an unlimited read-ahead so that reset rewinds to the start after the
                // bounds pass, and the same stream can be decoded fully later.
                inputStream.mark(Integer.MAX_VALUE);
                // With inJustDecodeBounds only outWidth and outHeight are filled in and no pixels
                // are allocated.
                BitmapFactory.decodeStream(inputStream, null, options);
                inputStream.reset();
                int outWidth = options.outWidth;
                int outHeight = options.outHeight;
                this.width = outWidth;
                this.height = outHeight;
            }
        } catch (Throwable error) {
            // Rethrows the original error, including checked IOExceptions from reset, without
            // wrapping it.
            throw sneakyThrow(error);
        }
    }

    public final int getScaledHeight(int sampleSize) {
        if (!hasDimensions()) {
            throw new IllegalStateException();
        }
        // Integer division truncates: 2000 / 3 gives 666.
        return this.height / sampleSize;
    }

    public abstract String getId();

    public final Bitmap.Config getPreferredConfig() {
        if (this.bitmapConfig == null) {
            return Bitmap.Config.ARGB_8888;
        }
        return this.bitmapConfig;
    }

    public final int getScaledWidth(int sampleSize) {
        if (!hasDimensions()) {
            throw new IllegalStateException();
        }
        return this.width / sampleSize;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Requires the same concrete class, the same id and the same effective config. Width and
        // height are left out, matching hashCode.
        if (!(obj instanceof ImageSource2) || !Intrinsics.areEqual(getClass(), ((ImageSource2) obj).getClass()) || !Intrinsics.areEqual(getId(), ((ImageSource2) obj).getId()) || getPreferredConfig() != ((ImageSource2) obj).getPreferredConfig()) {
            return false;
        }
        return true;
    }

    public final int sampleSizeFor(double requested, int actual) {
        double actualSize = actual;
        // pow(2, log2(x)) gives back the ratio actual/requested up to floating-point rounding, and
        // floor drops the fraction, so the result is not forced to a power of two. Example: actual
        // 4000, requested 1000 gives 4. Actual 500, requested 1000 gives 0, which
        // calculateSampleSize raises to 1.
        return MathKt.roundToInt(Math.floor(Math.pow(2.0d, Math.log(actualSize / requested) / LOG2)));
    }

    @Override
    public int hashCode() {
        return getPreferredConfig().hashCode() + (getId().hashCode() * 31);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder().append(getId()).append(" (").append(this.width).append("x");
        builder.append(this.height);
        builder.append(")");
        return builder.toString();
    }

    public ImageSource2(int width, int height) {
        this.width = width;
        this.height = height;
    }

    // Rethrows checked exceptions without declaring them
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
