/*
 * An image source backed by a drawable that is already in memory. Its size comes from the
 * drawable's intrinsic size, and its identity from the drawable object.
 */
package app.image.source;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;

import app.image.request.ImageSource2;

import kotlin.jvm.internal.Intrinsics;

public final class DrawableSource extends ImageSource2 {
    public final Drawable drawable;

    public DrawableSource(Drawable drawable) {
        super(-1, -1);
        this.drawable = drawable;
        // The size is taken only when both intrinsic dimensions are positive. Otherwise it stays
        // -1 and hasDimensions stays false.
        if (this.drawable.getIntrinsicWidth() > 0 && this.drawable.getIntrinsicHeight() > 0) {
            this.width = this.drawable.getIntrinsicWidth();
            this.height = this.drawable.getIntrinsicHeight();
        }
    }

    public DrawableSource(Resources resources, int drawableResourceId) {
        this(resources.getDrawable(drawableResourceId));
    }

    @Override
    public String getId() {
        // The id is the drawable's toString, so it depends on that drawable's own implementation.
        return this.drawable.toString();
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Compares the drawables themselves rather than ids, plus the preferred config.
        if (!(obj instanceof DrawableSource) || !Intrinsics.areEqual(this.drawable, ((DrawableSource) obj).drawable) || getPreferredConfig() != ((DrawableSource) obj).getPreferredConfig()) {
            return false;
        }
        return true;
    }
}
