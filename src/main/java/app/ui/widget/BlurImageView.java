/*
 * Shows a blurred, downscaled copy of whatever a subclass draws in drawSource. On attach it
 * registers as a pre-draw and global-layout listener. A size change resets state and re-blurs, and
 * each pre-draw re-blurs when needsRebuild is set or a backoff delay has passed. updateBlur draws
 * the source into a pooled small ARGB_8888 bitmap and blurs it with RenderScript, falling back to
 * FastBlur on RSRuntimeException, then shows the result through the matrix built by updateMatrix.
 * Changing the radius or the downsample factor calls reset, so the next pre-draw rebuilds at once.
 */
package app.ui.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.renderscript.Allocation;
import android.renderscript.Element;
import android.renderscript.RSRuntimeException;
import android.renderscript.RenderScript;
import android.renderscript.ScriptIntrinsicBlur;
import android.view.ViewTreeObserver;
import android.widget.ImageView;

import app.view.main.MainThread;

import image.loader.blur.FastBlur;

import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

import androidx.appcompat.widget.AppCompatImageView;

import kotlin.jvm.internal.Intrinsics;

public abstract class BlurImageView extends AppCompatImageView implements ViewTreeObserver.OnPreDrawListener, ViewTreeObserver.OnGlobalLayoutListener {
    /**
     * Reusable buffers that all share one size: poolBitmap empties the set when a bitmap of
     * another size arrives, and adding the same bitmap twice keeps one entry.
     */
    public final Set<Bitmap> bitmapPool = new HashSet();
    public int blurRadius = 5;
    /**
     * Successful blurs since the last reset; this is the exponent of the onPreDraw delay.
     */
    public long blurCount = 0;
    /**
     * Stays false until setFrame first reports changed bounds, so updateMatrix skips work before
     * the first layout.
     */
    public boolean hasFrame = false;
    public int lastHeight;
    public long lastBlurTime = 0;
    public int lastWidth;
    public final Matrix matrix = new Matrix();
    /**
     * When true, the next pre-draw blurs regardless of timing; only an updateBlur that yields a
     * bitmap clears it.
     */
    public boolean needsRebuild = true;
    public final RenderScript renderScript;
    /**
     * The view size is divided by this to get the buffer size: a 700x350 view gives a 100x50
     * buffer at the default 7.
     */
    public int downsampleFactor = 7;

    public BlurImageView(Context context) {
        super(context, null, 0);
        setScaleType(ImageView.ScaleType.MATRIX);
        // One RenderScript context per view, reused by every blur.
        this.renderScript = RenderScript.create(getContext());
    }

    /**
     * Makes the next pre-draw blur immediately and restarts the backoff at its shortest delay.
     */
    public void reset() {
        this.needsRebuild = true;
        this.blurCount = 0;
    }

    public final void poolBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            // Because the pool holds one size, checking any single member is enough to decide
            // whether the new bitmap fits.
            if (!this.bitmapPool.isEmpty()) {
                Bitmap pooled = this.bitmapPool.iterator().next();
                if (pooled.getWidth() != bitmap.getWidth() || pooled.getHeight() != bitmap.getHeight()) {
                    this.bitmapPool.clear();
                }
            }
            this.bitmapPool.add(bitmap);
        }
    }

    public abstract boolean drawSource(Canvas canvas);

    public abstract int getTargetHeight();

    public abstract int getTargetWidth();

    @Override // android.view.ViewTreeObserver.OnGlobalLayoutListener
    public void onGlobalLayout() {
        // Runs only when the size really changed, since global-layout callbacks also fire for
        // unrelated layout passes.
        if (this.lastWidth != getWidth() || this.lastHeight != getHeight()) {
            this.lastWidth = getWidth();
            this.lastHeight = getHeight();
            reset();
            updateBlur();
            // Schedules a second updateBlur through MainThread.runWhenViewReady after the
            // immediate one.
            MainThread.runWhenViewReady(this, false, this::updateBlur);
        }
    }

    // Re-blurs immediately when a rebuild is needed, otherwise with an exponentially growing interval
    @Override // android.view.ViewTreeObserver.OnPreDrawListener
    public boolean onPreDraw() {
        // The delay is 250 ms times 2 to the blurCount: 250 ms after the first blur, then 500,
        // 1000, 2000 and so on, until reset sets the count back to 0.
        if (this.needsRebuild || ((double) System.currentTimeMillis()) > Math.pow(2.0d, (double) this.blurCount) * 250.0d + ((double) this.lastBlurTime)) {
            updateBlur();
        }
        // Returning true never cancels the frame being drawn.
        return true;
    }

    public void setBlurRadius(int blurRadius) {
        this.blurRadius = blurRadius;
        reset();
    }

    @Override
    public boolean setFrame(int left, int top, int right, int bottom) {
        // setFrame returns true only when the bounds changed, so the matrix is refitted only then.
        boolean frame = super.setFrame(left, top, right, bottom);
        if (frame) {
            this.hasFrame = true;
            updateMatrix(right - left, bottom - top);
        }
        return frame;
    }

    @Override // androidx.appcompat.widget.AppCompatImageView
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        // Before the first frame, getWidth and getHeight are 0, and hasFrame makes updateMatrix
        // ignore them.
        updateMatrix(getWidth(), getHeight());
    }

    public void setScaleFactor(int scaleFactor) {
        this.downsampleFactor = scaleFactor;
        reset();
    }

    public final void updateMatrix(int width, int height) {
        if (getScaleType() == ImageView.ScaleType.MATRIX && this.hasFrame) {
            Drawable drawable = getDrawable();
            if (drawable != null) {
                Matrix matrix2 = this.matrix;
                int intrinsicWidth = drawable.getIntrinsicWidth();
                int intrinsicHeight = drawable.getIntrinsicHeight();
                // Takes the larger of the two ratios so the image covers both dimensions: a
                // 100x100 drawable in a 700x350 view scales by max(3.5, 7) = 7 to 700x700.
                float max = Math.max(((float) height) / ((float) intrinsicHeight), ((float) width) / ((float) intrinsicWidth));
                matrix2.setTranslate(((float) (-intrinsicWidth)) / 2.0f, ((float) (-intrinsicHeight)) / 2.0f);
                matrix2.postScale(max, max, 0.0f, 0.0f);
                // First centers the drawable on the origin, then scales it, then moves it to
                // horizontal center with its top at y 0; in the 700x700 example the lower 350 px
                // lie outside the view.
                matrix2.postTranslate(((float) width) / 2.0f, (((float) intrinsicHeight) * max) / 2.0f);
                setImageMatrix(matrix2);
            }
        }
    }

    public void updateBlur() {
        // The currently shown bitmap goes back to the pool so it can serve as the next buffer.
        if (getDrawable() instanceof BitmapDrawable) {
            poolBitmap(((BitmapDrawable) getDrawable()).getBitmap());
        }
        int targetHeight = getTargetHeight();
        int targetWidth = getTargetWidth();
        Bitmap bitmap = null;
        // A zero size on either side, full transparency or any visibility other than VISIBLE (0)
        // leaves bitmap null, which clears the image and calls reset below.
        if (!(targetWidth == 0 || getWidth() == 0 || targetHeight == 0 || getHeight() == 0 || getAlpha() == 0.0f || getVisibility() != 0)) {
            // Math.max keeps at least one pixel: a 5 px wide view with factor 7 still gets a 1 px
            // buffer.
            int width = Math.max(1, getWidth() / this.downsampleFactor);
            int height = Math.max(1, getHeight() / this.downsampleFactor);
            Bitmap buffer;
            if (this.bitmapPool.isEmpty()) {
                buffer = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
            } else {
                Iterator<Bitmap> it = this.bitmapPool.iterator();
                Bitmap next = it.next();
                it.remove();
                // The pool holds one size, so if the first entry is the wrong size every entry is,
                // and all of them are recycled before a new buffer is allocated.
                if (next.getWidth() != width || next.getHeight() != height) {
                    while (true) {
                        next.recycle();
                        if (!it.hasNext()) {
                            break;
                        }
                        next = it.next();
                    }
                    this.bitmapPool.clear();
                    next = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                }
                buffer = next;
            }
            // Erasing to transparent clears the previous blur before the source is drawn again.
            buffer.eraseColor(0);
            Canvas canvas = new Canvas(buffer);
            float f = 1.0f / ((float) this.downsampleFactor);
            // Scaling the canvas by 1/factor lets drawSource draw in full view coordinates into
            // the small buffer.
            canvas.scale(f, f);
            if (drawSource(canvas)) {
                // The buffer enters the pool right away, so the next updateBlur can draw into it
                // again.
                poolBitmap(buffer);
                try {
                    RenderScript renderScript2 = this.renderScript;
                    int radius = this.blurRadius;
                    Intrinsics.checkParameterIsNotNull(renderScript2, "rs");
                    Intrinsics.checkParameterIsNotNull(buffer, "bitmap");
                    renderScript2.setMessageHandler(new RenderScript.RSMessageHandler());
                    // Usage flag 1 is Allocation.USAGE_SCRIPT. Input and output are separate
                    // allocations of the same type, and the result is copied back into buffer, so
                    // the blur happens in place.
                    Allocation input = Allocation.createFromBitmap(renderScript2, buffer, Allocation.MipmapControl.MIPMAP_NONE, 1);
                    Intrinsics.checkExpressionValueIsNotNull(input, "input");
                    Allocation createTyped = Allocation.createTyped(renderScript2, input.getType());
                    ScriptIntrinsicBlur create = ScriptIntrinsicBlur.create(renderScript2, Element.U8_4(renderScript2));
                    create.setInput(input);
                    // ScriptIntrinsicBlur accepts radii above 0 up to 25. Outside that range it
                    // throws an RSRuntimeException subclass, so such radii end up in the FastBlur
                    // branch.
                    create.setRadius((float) radius);
                    create.forEach(createTyped);
                    createTyped.copyTo(buffer);
                    create.destroy();
                    createTyped.destroy();
                    input.destroy();
                    bitmap = buffer;
                } catch (RSRuntimeException e) {
                    e.printStackTrace();
                    bitmap = FastBlur.blur(buffer, this.blurRadius, true);
                }
                // FastBlur may return a different bitmap, in which case the buffer is only pooled;
                // the set makes the repeated add harmless.
                if (bitmap != buffer) {
                    poolBitmap(buffer);
                }
                // Only a successful draw advances the timestamp and count that drive the onPreDraw
                // backoff.
                this.lastBlurTime = System.currentTimeMillis();
                this.blurCount++;
            }
        }
        // A null bitmap removes the old image, and reset makes the next pre-draw try again.
        setImageBitmap(bitmap);
        if (bitmap != null) {
            this.needsRebuild = false;
        } else {
            reset();
        }
    }

    @Override
    public void onAttachedToWindow() {
        // Resetting before attach makes the first pre-draw after attaching blur at once.
        reset();
        super.onAttachedToWindow();
        getViewTreeObserver().addOnPreDrawListener(this);
        getViewTreeObserver().addOnGlobalLayoutListener(this);
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Both listeners are removed on detach so a detached view stops blurring.
        getViewTreeObserver().removeOnPreDrawListener(this);
        getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
