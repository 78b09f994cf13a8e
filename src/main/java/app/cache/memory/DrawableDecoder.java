package app.cache.memory;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Picture;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.PictureDrawable;
import android.util.Log;

import app.loader.ImageLoader;
import app.loader.ImageLoader2;
import app.dataflow.operators.ParcelUtil;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.io.IOException;
import java.io.InputStream;

public final class DrawableDecoder {
    /**
     * Decodes once; on OutOfMemoryError it clears the loader's memory, bitmap and drawable caches
     * and retries a single time with the sample size doubled.
     */
    public static final Drawable decodeDrawableWithRetry(InputStream inputStream, Bitmap.Config suggestedBitmapConfiguration, int initialSampling) throws IOException, com.caverock.androidsvg.SVGParseException {
        Intrinsics.checkParameterIsNotNull(inputStream, "inputStream");
        Intrinsics.checkParameterIsNotNull(suggestedBitmapConfiguration, "suggestedBitmapConfiguration");
        try {
            return decodeDrawable(inputStream, suggestedBitmapConfiguration, initialSampling);
        } catch (OutOfMemoryError e) {
            // Free the loader's caches, then retry with a larger sample size
            ImageLoader2 manager = ImageLoader.manager;
            if (manager != null) {
                manager.releaseLoaders(manager.highPriorityLoaders);
                manager.releaseLoaders(manager.mediumPriorityLoaders);
                manager.releaseLoaders(manager.lowPriorityLoaders);
            }
            Intrinsics.checkParameterIsNotNull("OutOfMemoryError while loading from input stream!", "message");
            Intrinsics.checkParameterIsNotNull(e, "throwable");
            Log.w("AcmeImageLoader", "OutOfMemoryError while loading from input stream!", e);
            // This is the only retry, so a second OutOfMemoryError reaches the caller. For
            // example, a sampling of 2 becomes 4 here.
            return decodeDrawable(inputStream, suggestedBitmapConfiguration, Math.max(1, initialSampling) * 2);
        }
    }

    public static final Drawable decodeDrawable(InputStream inputStream, Bitmap.Config suggestedBitmapConfiguration, int initialSampling) throws IOException, com.caverock.androidsvg.SVGParseException {
        String guessContentType = ParcelUtil.guessContentType(inputStream);
        // SVG documents are rendered to a picture, everything else is decoded as a bitmap
        if (StringsKt.equals("image/svg+xml", guessContentType, true) || StringsKt.equals("application/xml", guessContentType, true)) {
            com.caverock.androidsvg.SVG svgImage = com.caverock.androidsvg.SVG.getFromInputStream(inputStream);
            float documentWidth = svgImage.getDocumentWidth();
            Picture picture;
            if (documentWidth != -1f) {
                float width = documentWidth;
                android.graphics.RectF viewBox = svgImage.getDocumentViewBox();
                // With a viewBox, the height is the width scaled by the viewBox's height over width;
                // otherwise the document's height is used, and if that is missing too the
                // picture is square. For example, a width of 100 with height 50 and width 200 gives a
                // height of 25.
                float height = viewBox != null ? (width * viewBox.height()) / viewBox.width() : svgImage.getDocumentHeight();
                if (viewBox == null && height == -1f) {
                    height = width;
                }
                // Both sides are rounded up so content is not cut off; a width of 99.2 becomes
                // 100.
                picture = svgImage.renderToPicture((int) Math.ceil((double) width), (int) Math.ceil((double) height));
            } else {
                // A document with no width is always rendered at a fixed 512 by 512.
                picture = svgImage.renderToPicture(512, 512);
            }
            return new PictureDrawable(picture);
        }
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inSampleSize = initialSampling;
        options.inPreferredConfig = suggestedBitmapConfiguration;
        options.inTempStorage = BufferPool.tempStorage.get();
        // Every decoded bitmap is mutable.
        options.inMutable = true;
        Bitmap decodedBitmap = BitmapFactory.decodeStream(inputStream, null, options);
        if (decodedBitmap != null) {
            return new BitmapDrawable(decodedBitmap);
        }
        // Null means BitmapFactory could not decode the stream; AbstractImageFetcher turns this
        // into an ImageException.
        return null;
    }
}
