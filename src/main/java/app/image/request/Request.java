package app.image.request;

import android.content.Context;

import app.data.async.Observable;
import app.cache.memory.ImageLoaderAttribute;

import kotlin.math.MathKt;

/**
 * One load of an image at a target size. Results are delivered through target.
 */
public final class Request {
    public final Image2 image;
    public final Observable<ImageResult> target;
    public final Transformation2 transformation;
    public final int width;
    public final int height;

    public Request(Context context, Image2 image2, Transformation2 transformation2, int width, int height) {
        this.image = image2;
        this.transformation = transformation2;
        // Without a transformation the requested size is kept unchanged.
        if (this.transformation == null) {
            this.width = width;
            this.height = height;
        } else {
            // The transformation's scale applies to the area, so each side shrinks by its square root
            this.width = MathKt.roundToInt(width / Math.sqrt(this.transformation.getScale()));
            // With a blur at sampling 1 the scale is 2, so 200 x 100 becomes about 141 x 71.
            this.height = MathKt.roundToInt(height / Math.sqrt(this.transformation.getScale()));
        }
        // Made last: the target starts the load at once, on a loader thread that reads the size.
        this.target = new ImageLoaderAttribute(context, this);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("Request{size=");
        builder.append(this.width);
        builder.append("x");
        builder.append(this.height);
        builder.append(", t=");
        builder.append(this.transformation);
        builder.append(", image=");
        builder.append(this.image);
        builder.append("}");
        return builder.toString();
    }
}
