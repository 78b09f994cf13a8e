/*
 * Value object for one concrete load: which image, which of its sources, the sample size to decode
 * at, and the transformation to apply. It is used as a key, so equality covers all four fields.
 */
package app.image.request;

import kotlin.jvm.internal.Intrinsics;

public final class ImageSpec {
    public final Image2 image;
    public final ImageSource2 resource;
    public final int sampleSize;
    public final Transformation2 transformation;

    public ImageSpec(Image2 image2, int sampleSize, ImageSource2 imageSource2, Transformation2 transformation2) {
        this.image = image2;
        this.sampleSize = sampleSize;
        this.resource = imageSource2;
        this.transformation = transformation2;
        // Sample size must be at least 1 (1 means full size); zero or negative values throw.
        if (1 > this.sampleSize) {
            throw new IllegalArgumentException();
        }
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Each field uses its own notion of equality: images compare by key, sources by class, id
        // and config, and transformations by isEquivalentTo.
        if (!(obj instanceof ImageSpec) || !Intrinsics.areEqual(this.image, ((ImageSpec) obj).image) || this.sampleSize != ((ImageSpec) obj).sampleSize || !Intrinsics.areEqual(this.resource, ((ImageSpec) obj).resource) || !Intrinsics.areEqual(this.transformation, ((ImageSpec) obj).transformation)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        Image2 image2 = this.image;
        ImageSource2 imageSource2 = this.resource;
        int transformationHash = 0;
        // Null fields contribute 0. The usual 31-multiplier chain combines image, sampleSize,
        // resource and then transformation.
        int hashCode = ((((((image2 != null ? image2.hashCode() : 0) * 31) + this.sampleSize) * 31) + (imageSource2 != null ? imageSource2.hashCode() : 0)) * 31);
        Transformation2 transformation2 = this.transformation;
        if (transformation2 != null) {
            transformationHash = transformation2.hashCode();
        }
        return hashCode + transformationHash;
    }

    @Override
    public String toString() {
        return this.resource + " (ss=" + this.sampleSize + ", t='" + this.transformation + ')';
    }
}
