/*
 * Loads an image from a stream the subclass opens and decodes it into a Drawable, while
 * ListenerInputStream copies the raw bytes to each listener's cache output. Listeners are started
 * before the stream opens, and they share one list with that stream. However decoding ends, each
 * started listener learns whether it succeeded, and then onImageLoaded runs.
 */
package app.cache.memory;

import android.graphics.drawable.Drawable;

import app.loader.ImageLoader2;
import app.image.request.ImageException;
import app.image.request.ImageResult;
import app.image.request.ImageSpec;
import app.image.request.Job2;
import kotlin.jvm.internal.Intrinsics;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;

public abstract class AbstractImageFetcher extends Job2 {
    /**
     * Entries must be DiskCache.CacheWriter instances, since ListenerInputStream casts each one
     * when it writes.
     */
    public final ArrayList<CompletionListener> listeners = new ArrayList<>(1);

    public abstract InputStream openInputStream(ImageSpec imageSpec) throws IOException, InterruptedException, ImageException;

    /**
     * The default only checks for null; overrides also run when decoding fails or throws.
     */
    public void onImageLoaded(ImageSpec imageSpec) {
        Intrinsics.checkParameterIsNotNull(imageSpec, "imageInfo");
    }

    @Override
    public ImageResult run(ImageLoader2 imageLoaderManager, ImageSpec imageSpec) throws ImageException {
        Intrinsics.checkParameterIsNotNull(imageLoaderManager, "imageLoaderManager");
        Intrinsics.checkParameterIsNotNull(imageSpec, "imageInfo");
        boolean success = true;
        try {
            Drawable drawable;
            try {
                int size = this.listeners.size();
                for (int i = 0; i < size; i++) {
                    // A listener whose saveToCache throws has already set started, so it still
                    // gets onSaveComplete(false) in the finally block; the exception is wrapped as
                    // an ImageException below.
                    this.listeners.get(i).saveToCache();
                }
                ListenerInputStream listenerInputStream = new ListenerInputStream(openInputStream(imageSpec), this.listeners);
                try {
                    drawable = DrawableDecoder.decodeDrawableWithRetry(listenerInputStream, imageSpec.resource.getPreferredConfig(), imageSpec.sampleSize);
                } catch (Throwable throwable) {
                    kotlin.io.CloseableKt.closeFinally(listenerInputStream, throwable);
                    throw throwable;
                }
                kotlin.io.CloseableKt.closeFinally(listenerInputStream, null);
                if (drawable == null) {
                    throw new ImageException("Drawable decode error for imageInfo = " + imageSpec);
                }
            } catch (ImageException e) {
                success = false;
                throw e;
            } catch (Exception e) {
                // Checked failures from opening, caching or decoding, such as IOException or
                // InterruptedException, are wrapped in ImageException after success is cleared.
                success = false;
                throw new ImageException(e);
            } catch (Throwable throwable) {
                success = false;
                throw throwable;
            }
            try {
                return new ImageResult(imageSpec, drawable);
            } catch (Exception e) {
                throw new ImageException(e);
            }
        } finally {
            // Tell every started listener whether the image was loaded
            int size = this.listeners.size();
            for (int i = 0; i < size; i++) {
                Object listener = this.listeners.get(i);
                Intrinsics.checkExpressionValueIsNotNull(listener, "listeners[i]");
                CompletionListener completionListener = (CompletionListener) listener;
                try {
                    // Listeners whose saveToCache never ran are skipped. A throwing listener is
                    // only logged, so the others are still told and the original exception still
                    // propagates.
                    if (completionListener.started) {
                        completionListener.onSaveComplete(success);
                    }
                } catch (Throwable throwable) {
                    throwable.printStackTrace();
                }
            }
            onImageLoaded(imageSpec);
        }
    }
}
