/*
 * Crops a bitmap result to the largest centered circle. The shorter side sets the square output,
 * and the corners outside the circle are left transparent. All instances are interchangeable.
 */
package app.image.transform;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import app.image.request.ImageException;
import app.image.request.ImageResult;
import app.image.request.Transformation2;

import kotlin.jvm.internal.Intrinsics;

public final class CircleCropTransformation extends Transformation2 {
    @Override
    public int hashCode() {
        // Every instance has the same hash, matching isEquivalentTo.
        return CircleCropTransformation.class.hashCode();
    }

    @Override
    public boolean isEquivalentTo(Transformation2 transformation2) {
        // Needs exactly this class; a subclass or null is not equivalent.
        return transformation2 != null && Intrinsics.areEqual(transformation2.getClass(), CircleCropTransformation.class);
    }

    @Override
    public Drawable transform(ImageResult imageResult) throws ImageException {
        Drawable drawable = imageResult.drawable;
        if (!(drawable instanceof BitmapDrawable)) {
            // Thrown outside the try, so it has no message or cause.
            throw new ImageException();
        }
        try {
            Bitmap bitmap = ((BitmapDrawable) drawable).getBitmap();
            // Example: a 300x200 bitmap gives min 200 and offsets 50 horizontally and 0
            // vertically.
            int min = Math.min(bitmap.getWidth(), bitmap.getHeight());
            int width = (bitmap.getWidth() - min) / 2;
            int height = (bitmap.getHeight() - min) / 2;
            Bitmap createBitmap = Bitmap.createBitmap(min, min, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(createBitmap);
            Paint paint = new Paint();
            // CLAMP repeats edge pixels if sampling falls outside the bitmap.
            BitmapShader bitmapShader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
            if (!(width == 0 && height == 0)) {
                Matrix matrix = new Matrix();
                // Shifts the shader left and up by the offsets so that the centered square lines
                // up with the output's origin.
                matrix.setTranslate(-width, -height);
                bitmapShader.setLocalMatrix(matrix);
            }
            paint.setShader(bitmapShader);
            paint.setAntiAlias(true);
            float radius = min / 2.0f;
            // A circle of radius min/2 centered in the square; for 200 that is radius 100 at (100,
            // 100).
            canvas.drawCircle(radius, radius, radius, paint);
            // Built without Resources, so no density is taken from the context.
            return new BitmapDrawable(createBitmap);
        } catch (Throwable error) {
            throw new ImageException(error);
        }
    }
}
