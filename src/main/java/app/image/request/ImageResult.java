/*
 * Pairs a loaded drawable with the ImageSpec that produced it, and gives out per-caller copies of
 * that drawable so callers do not share drawable state.
 */
package app.image.request;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;

public final class ImageResult {
    public final Drawable drawable;
    public final ImageSpec info;

    public ImageResult(ImageSpec imageSpec, Drawable drawable) {
        this.info = imageSpec;
        this.drawable = drawable;
    }

    public final Drawable copyDrawable(Resources resources) {
        Drawable drawable;
        Drawable drawable2 = this.drawable;
        // Bitmap and color drawables get new wrapper objects over the same bitmap or color value.
        // Any other drawable is mutated and returned as the same object, not copied.
        if (drawable2 instanceof BitmapDrawable) {
            drawable = new BitmapDrawable(resources, ((BitmapDrawable) this.drawable).getBitmap());
        } else if (drawable2 instanceof ColorDrawable) {
            drawable = new ColorDrawable(((ColorDrawable) this.drawable).getColor());
        } else {
            drawable = drawable2.mutate();
        }
        return drawable;
    }

    @Override
    public String toString() {
        return this.info.toString();
    }
}
