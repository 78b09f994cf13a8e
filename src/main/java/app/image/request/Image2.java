/*
 * Base for requestable images: it holds an ordered, non-empty list of sources and builds a Request
 * for a target size and optional transformation. Equality and hashing rest only on the key that a
 * subclass returns from getKey.
 */
package app.image.request;

import android.content.Context;

import java.util.List;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class Image2 {
    public final List<ImageSource2> sources;

    public Image2(List list, DefaultConstructorMarker constructorMarker) {
        this.sources = list;
        // Rejects an empty list when the object is built, so sources has at least one entry from
        // then on. A null list fails here with NullPointerException.
        if (this.sources.isEmpty()) {
            throw new IllegalArgumentException("Sources are empty");
        }
    }

    public final Request createRequest(Context context, int width, int height, Transformation2 transformation2) {
        return new Request(context, this, transformation2, width, height);
    }

    public abstract String getKey();

    @Override
    public boolean equals(Object obj) {
        return (obj instanceof Image2) && Intrinsics.areEqual(getKey(), ((Image2) obj).getKey());
    }

    @Override
    public int hashCode() {
        // getKey must not return null, or hashing throws NullPointerException.
        return getKey().hashCode();
    }

    @Override
    public String toString() {
        return this.sources.toString();
    }
}
