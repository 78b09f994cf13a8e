/*
 * Wraps a single image source as an Image2, keyed by that source's id.
 */
package app.image.request;

import kotlin.jvm.internal.Intrinsics;

public final class SourceImage extends Image2 {
    public SourceImage(ImageSource2 imageSource2) {
        super(kotlin.collections.CollectionsKt.listOf(imageSource2), null);
    }

    @Override
    public String getKey() {
        // single throws unless there is exactly one source, which the constructor guarantees.
        return kotlin.collections.CollectionsKt.single(this.sources).getId();
    }

    @Override
    public boolean equals(Object obj) {
        // Between two SourceImages the whole sources are compared (class, id and config). Any
        // other Image2 falls back to key comparison.
        if (obj instanceof SourceImage) {
            return Intrinsics.areEqual((ImageSource2) kotlin.collections.CollectionsKt.single(this.sources), (ImageSource2) kotlin.collections.CollectionsKt.single(((SourceImage) obj).sources));
        }
        return super.equals(obj);
    }
}
