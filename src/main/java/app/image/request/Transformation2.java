/*
 * Base for post-processing steps applied to a loaded image. A subclass defines equivalence, the
 * drawing work, and optionally a scale that shrinks the requested size.
 */
package app.image.request;

import android.graphics.drawable.Drawable;

public abstract class Transformation2 {
    public double getScale() {
        // A scale of 1 leaves the request size unchanged.
        return 1.0d;
    }

    public abstract boolean isEquivalentTo(Transformation2 transformation2);

    public abstract Drawable transform(ImageResult imageResult) throws ImageException;

    @Override
    public final boolean equals(Object obj) {
        // Final, so equality always means isEquivalentTo. Subclasses must keep hashCode consistent
        // with it.
        return (obj instanceof Transformation2) && isEquivalentTo((Transformation2) obj);
    }

    @Override
    public String toString() {
        return getClass().getSimpleName();
    }
}
