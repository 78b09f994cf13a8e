/*
 * Shows a signal's drawable in an ImageView, cross-fading from the current drawable when the
 * underlying Image2 differs from the one shown on the previous call. The image comes from the
 * ImageResult inside a Loaded, FallbackResult or PlaceholderResult signal. The previousResult box
 * carries it from one call to the next.
 */
package app.cache.memory;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import app.data.async.Loaded;
import app.data.async.Signal;
import app.image.request.Image2;
import app.image.request.ImageResult;
import app.image.request.ImageSpec;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

public final class ImageFadeUpdater extends Lambda<Unit> implements Function2<ImageView, Signal<? extends ImageResult>, Unit> {
    /**
     * Holds the Image2 of the previous call. It is null at first, so the first non-null image
     * counts as a change.
     */
    public final Ref.ObjectRef previousResult;
    public final int crossFadeDuration;

    public ImageFadeUpdater(Ref.ObjectRef previousResult, int crossFadeDuration) {
        super(2);
        this.previousResult = previousResult;
        this.crossFadeDuration = crossFadeDuration;
    }

    @Override
    public Unit invoke(ImageView imageView, Signal<? extends ImageResult> signal) {
        Intrinsics.checkParameterIsNotNull(imageView, "$receiver");
        Intrinsics.checkParameterIsNotNull(signal, "it");
        // Any other signal kind leaves the result, and so the image, null.
        ImageResult imageResult = signal instanceof Loaded ? (ImageResult) ((Loaded) signal).value
                : signal instanceof FallbackResult ? (ImageResult) ((FallbackResult) signal).value
                : signal instanceof PlaceholderResult ? (ImageResult) ((PlaceholderResult) signal).value : null;
        Resources resources = imageView.getResources();
        Intrinsics.checkExpressionValueIsNotNull(resources, "resources");
        Drawable drawable = ImageViewExtensions.toDrawable((Signal) signal, resources);
        Image2 image = null;
        if (imageResult != null) {
            ImageSpec imageInfo = imageResult.info;
            if (imageInfo != null) {
                image = imageInfo.image;
            }
        }
        CrossFadeDrawable.Companion companion = CrossFadeDrawable.companion;
        boolean imageChanged = !Intrinsics.areEqual(image, (Image2) this.previousResult.element);
        int crossFadeDuration = this.crossFadeDuration;
        Intrinsics.checkParameterIsNotNull(imageView, "imageView");
        Drawable currentDrawable = imageView.getDrawable();
        // During a fade the view holds a CrossFadeDrawable, so its target is compared instead. If
        // that already is the new drawable, the view is left as it is.
        if (currentDrawable instanceof CrossFadeDrawable) {
            currentDrawable = ((CrossFadeDrawable) currentDrawable).target;
        }
        if (currentDrawable != drawable) {
            boolean sameBitmap = false;
            // No fade happens when the image is the same as last time, or when either drawable
            // fails canTransition.
            if (!imageChanged || !companion.canTransition(drawable) || !companion.canTransition(currentDrawable)) {
                imageView.setImageDrawable(drawable);
            } else if (((currentDrawable instanceof BitmapDrawable) && (drawable instanceof BitmapDrawable) && Intrinsics.areEqual(((BitmapDrawable) currentDrawable).getBitmap(), ((BitmapDrawable) drawable).getBitmap())) ? true : sameBitmap) {
                imageView.setImageDrawable(drawable);
            } else {
                CrossFadeDrawable crossFadeDrawable = new CrossFadeDrawable(currentDrawable, drawable);
                crossFadeDrawable.setCrossFadeEnabled(true);
                crossFadeDrawable.startTransition(crossFadeDuration);
                // The delay is computed as a long, twice the fade; for example, a 300 ms fade
                // schedules the ImageViewUpdater after 600 ms.
                imageView.postDelayed(new ImageViewUpdater(imageView, crossFadeDrawable), crossFadeDuration * 2L);
                imageView.setImageDrawable(crossFadeDrawable);
            }
        }
        // Recorded even when the view was left unchanged.
        this.previousResult.element = image;
        return Unit.INSTANCE;
    }
}
