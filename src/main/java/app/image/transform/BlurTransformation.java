/*
 * Blurs a bitmap result. The source is drawn centered on a transparent canvas enlarged by scale,
 * then blurred, first with RenderScript and otherwise with FastBlur. sampling never touches pixels
 * here; through getScale it only shrinks the size a Request asks for. Equivalence and hashing use
 * radius and sampling but not scale. Every failure, including a non-bitmap input, comes out as an
 * ImageException.
 */
package app.image.transform;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;

import image.loader.blur.FastBlur;
import app.image.request.ImageException;
import app.image.request.ImageResult;
import app.image.request.Transformation2;

import kotlin.math.MathKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class BlurTransformation extends Transformation2 {
    public static final Companion Companion = new Companion(null);
    /**
     * One RenderScript context, created on first use and shared by all instances.
     */
    public static RenderScript renderScript = null;
    public final Context context;
    public final int radius;
    public final int sampling;
    public final float scale;

    public static final class Companion {
        public Companion(DefaultConstructorMarker constructorMarker) {
        }
    }

    /**
     * Bits of defaults replace arguments: 2 sets radius to 25, 4 sets sampling to 1, and 8 sets
     * scale to 1.
     */
    public BlurTransformation(Context context, int radius, int sampling, float scale, int defaults) {
        if ((defaults & 2) != 0) {
            radius = 25;
        }
        if ((defaults & 4) != 0) {
            sampling = 1;
        }
        scale = (defaults & 8) != 0 ? 1.0f : scale;
        this.radius = radius;
        this.sampling = sampling;
        this.scale = scale;
        // A scale below 1 would shrink the canvas, so it throws. Only the application context is
        // kept.
        if (scale >= 1) {
            Context applicationContext = context.getApplicationContext();
            this.context = applicationContext;
            return;
        }
        throw new IllegalArgumentException();
    }

    @Override
    public double getScale() {
        // Example: sampling 1 gives 2, so a Request divides each side by sqrt(2), turning 1000
        // into 707.
        return Math.pow(2.0d, this.sampling);
    }

    @Override
    public int hashCode() {
        return (this.radius * 31) + this.sampling;
    }

    @Override
    public boolean isEquivalentTo(Transformation2 transformation2) {
        BlurTransformation blurTransformation;
        return (!(transformation2 instanceof BlurTransformation) || (blurTransformation = (BlurTransformation) transformation2) == null || blurTransformation.radius != this.radius || blurTransformation.sampling != this.sampling) ? false : true;
    }

    @Override
    public Drawable transform(ImageResult imageResult) throws ImageException {
        try {
            if (imageResult.drawable instanceof BitmapDrawable) {
                Drawable drawable = imageResult.drawable;
                Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                // Example: a 100x80 bitmap with scale 1.5 becomes a 150x120 canvas.
                int scaledWidth = MathKt.roundToInt(width * this.scale);
                int scaledHeight = MathKt.roundToInt(height * this.scale);
                Bitmap createBitmap = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
                Canvas canvas = new Canvas(createBitmap);
                Paint paint = new Paint();
                // Flag 2 is Paint.FILTER_BITMAP_FLAG, for smoother scaling.
                paint.setFlags(2);
                float divisor = 2.0f;
                // Draw the source centered on the enlarged canvas
                canvas.drawBitmap(bitmap, (scaledWidth - (scaledWidth / this.scale)) / divisor, (scaledHeight - (scaledHeight / this.scale)) / divisor, paint);
                try {
                    Context applicationContext = this.context;
                    if (renderScript == null) {
                        renderScript = RenderScript.create(applicationContext);
                    }
                    RenderScript renderScript2 = renderScript;
                    if (renderScript2 == null) {
                        throw new NullPointerException();
                    }
                    renderScript2.setMessageHandler(new RenderScript.RSMessageHandler());
                    Allocation input = Allocation.createFromBitmap(renderScript2, createBitmap,
                            Allocation.MipmapControl.MIPMAP_NONE, 1);
                    Allocation output = Allocation.createTyped(renderScript2, input.getType());
                    ScriptIntrinsicBlur blur = ScriptIntrinsicBlur.create(renderScript2, Element.U8_4(renderScript2));
                    try {
                        blur.setInput(input);
                        // ScriptIntrinsicBlur accepts radii up to 25, which is also the default.
                        blur.setRadius(this.radius);
                        blur.forEach(output);
                        output.copyTo(createBitmap);
                    } finally {
                        input.destroy();
                        output.destroy();
                        blur.destroy();
                    }
                } catch (RSRuntimeException unused) {
                    // Software blur when RenderScript is not available
                    createBitmap = FastBlur.blur(createBitmap, this.radius, true);
                }
                return new BitmapDrawable(this.context.getResources(), createBitmap);
            }
            throw new IllegalArgumentException("Drawable is not a BitmapDrawable");
        } catch (Throwable error) {
            // Wraps everything, including the IllegalArgumentException above, as an
            // ImageException.
            throw new ImageException(error);
        }
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder("BlurTransformation(radius=");
        builder.append(this.radius);
        builder.append(", sampling=");
        builder.append(this.sampling);
        builder.append(')');
        return builder.toString();
    }
}
