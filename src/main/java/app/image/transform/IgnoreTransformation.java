/*
 * Wraps another transformation and makes its failure harmless. If the inner transform throws
 * ImageException, the untransformed drawable is returned instead. Scale and equivalence come from
 * the wrapped transformation.
 */
package app.image.transform;

import android.graphics.drawable.Drawable;

import app.image.request.ImageException;
import app.image.request.ImageResult;
import app.image.request.Transformation2;

public final class IgnoreTransformation extends Transformation2 {
    public final Transformation2 wrapped;

    public IgnoreTransformation(Transformation2 transformation2) {
        this.wrapped = transformation2;
    }

    @Override
    public double getScale() {
        // Passing the scale through keeps request sizing the same as for the bare transformation.
        return this.wrapped.getScale();
    }

    @Override
    public boolean isEquivalentTo(Transformation2 transformation2) {
        // Only another wrapper with an equivalent inner transformation matches; the bare inner
        // transformation does not.
        return (transformation2 instanceof IgnoreTransformation) && ((IgnoreTransformation) transformation2).wrapped.isEquivalentTo(this.wrapped);
    }

    @Override
    public Drawable transform(ImageResult imageResult) {
        Drawable drawable;
        try {
            drawable = this.wrapped.transform(imageResult);
        } catch (ImageException unused) {
            drawable = imageResult.drawable;
        }
        return drawable;
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Ignore[");
        builder.append(this.wrapped);
        builder.append(']');
        return builder.toString();
    }
}
