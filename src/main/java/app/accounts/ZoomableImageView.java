/*
 * Circular crop picker that shows an image under a dimmed overlay with a round hole and cuts the
 * area under the circle out as a square bitmap. One finger pans the image and two fingers
 * pinch-zoom it. Drag and pinch feed the clamped offsets and scale, which both onDraw and
 * cropCircle use to place the image. onSizeChanged sizes the circle and creates the overlay
 * bitmap, and setImageUri loads the image. onDraw needs layout and overlayCanvas, so the view must
 * have been given a nonzero size before it is drawn.
 */
package app.accounts;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.Uri;
import android.provider.MediaStore;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import app.ui.util.Dimens;

import java.io.IOException;

public class ZoomableImageView extends View {

    public final RectF circleBounds = new RectF();
    public final RectF imageBounds = new RectF();
    public final TextPaint textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    public final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final ScaleGestureDetector scaleDetector = new ScaleGestureDetector(getContext(), new ScaleListener());
    public final Paint clearPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Bitmap image;
    public Bitmap overlayBitmap;
    public Canvas overlayCanvas;

    /**
     * Stored as floats so the ratio of the two in the limit and crop maths is not integer
     * division.
     */
    public float imageHeight, imageWidth;
    /**
     * scale stays at least 1, which is the image just filling the circle.
     */
    public float scale = 1, lastScale = 1;
    /**
     * Pan offsets from the centred position, in unscaled pixels; onDraw multiplies them by
     * displayScale.
     */
    public int xOffset = 0, yOffset = 0;

    public boolean isScaling = false;
    public float textAlpha = 1;
    public String text = "";
    public StaticLayout layout;
    public float radius;
    /**
     * The circle's diameter at scale 1: two thirds of the view's smaller side. For a 900x1500
     * view, baseSize is 600 and radius is 300.
     */
    public float baseSize;
    /**
     * Multiplier applied to radius, base size and offsets when placing the circle and image.
     */
    public float displayScale = 1;
    public int textOffset = 0;

    /**
     * Finger position and offsets captured at touch-down; each move is applied relative to them,
     * so errors do not accumulate.
     */
    public int touchDownX, touchDownY, startOffsetX, startOffsetY;

    public ZoomableImageView(Context context) {
        super(context);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(Dimens.spToPxInt(18));
        clearPaint.setColor(Color.TRANSPARENT);
        clearPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        clearPaint.setColor(Color.BLACK);
    }

    /**
     Crops the Bitmap for a Circle from the image view.

     @return Cropped Bitmap of the image in a circle.
     */
    public Bitmap cropCircle() {
        // Rebuilds the view-space circle and image rectangles as onDraw does, then scales both
        // into bitmap pixels. It shifts them so the image rectangle starts at 0,0, which makes the
        // circle rectangle the source area to copy.
        int cx = getWidth() / 2, cy = getHeight() / 2;
        float radius = this.radius;

        circleBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);

        // Zoom grows the image box on every side. With radius 300, displayScale 1 and scale 1.5,
        // extraRadius is 150, so the 600-pixel circle box becomes a 900-pixel image box.
        float extraRadius = (scale - 1) * radius * displayScale;
        imageBounds.set(circleBounds.left + xOffset - extraRadius, circleBounds.top + yOffset - extraRadius,
                circleBounds.right + xOffset + extraRadius, circleBounds.bottom + yOffset + extraRadius);
        float baseSize = this.baseSize * displayScale;
        // The longer side of a non-square image is widened to keep its aspect ratio. For a
        // 2000x1000 image with baseSize 600 at scale 1, extraWidth = (600/0.5 - 600)/2 = 300,
        // giving a box 1200 wide and 600 tall.
        if (imageHeight < imageWidth) {
            float extraWidth = (baseSize / (imageHeight / imageWidth) - baseSize) / 2 * scale;
            imageBounds.left -= extraWidth;
            imageBounds.right += extraWidth;
        } else if (imageHeight > imageWidth) {
            float extraHeight = (baseSize / (imageWidth / imageHeight) - baseSize) / 2 * scale;
            imageBounds.top -= extraHeight;
            imageBounds.bottom += extraHeight;
        }

        // A single factor taken from heights maps view pixels to bitmap pixels, which works
        // because the box keeps the image's aspect ratio. A 1000-pixel-tall image in a 600-high
        // box gives about 1.667.
        float multiplier = (float) image.getHeight() / imageBounds.height();

        circleBounds.left *= multiplier;
        circleBounds.top *= multiplier;
        circleBounds.right *= multiplier;
        circleBounds.bottom *= multiplier;
        imageBounds.left *= multiplier;
        imageBounds.top *= multiplier;
        imageBounds.right *= multiplier;
        imageBounds.bottom *= multiplier;
        circleBounds.offset(-imageBounds.left, -imageBounds.top);
        imageBounds.offset(-imageBounds.left, -imageBounds.top);

        // The output side equals the circle's diameter in bitmap pixels; the whole square around
        // the circle is copied, with no round mask applied.
        int chosenSize = (int) circleBounds.height();
        Bitmap output = Bitmap.createBitmap(chosenSize, chosenSize, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(output);
        canvas.drawBitmap(image, new Rect((int) circleBounds.left, (int) circleBounds.top, (int) circleBounds.right, (int) circleBounds.bottom),
                new RectF(0, 0, chosenSize, chosenSize), null);
        return output;
    }

    private int getXOffsetLimit() {
        // Sets how far the image may move sideways before an edge enters the circle: half the zoom
        // growth, plus half the extra width for a landscape image. With baseSize 600 at scale 1, a
        // square image gets 0 and a 2000x1000 image gets 300.
        int base = (int) (baseSize * (scale - 1) / 2);
        if (imageHeight < imageWidth)
            return (int) (base + (baseSize / (imageHeight / imageWidth) - baseSize) / 2 * scale);
        return base;
    }

    private int getYOffsetLimit() {
        // This is the vertical counterpart: the extra height is added only for portrait images.
        int base = (int) (baseSize * (scale - 1) / 2);
        if (imageHeight > imageWidth)
            return (int) (base + (baseSize / (imageWidth / imageHeight) - baseSize) / 2 * scale);
        return base;
    }

    public float getScale() {
        return scale;
    }

    public String getText() {
        return text;
    }

    /**
     * Offsets are scaled by the ratio of the new clamped scale to the current scale and then
     * reclamped to the new limits; scale never drops below 1, while lastScale keeps the unclamped value.
     */
    public void setScale(float scale) {
        // Resize offset with new scale factor
        xOffset *= (Math.max(1, scale) / this.scale);
        // The compound assignment truncates back to int. Going from scale 2 to 1.5 turns an offset
        // of 101 into 75.
        yOffset *= (Math.max(1, scale) / this.scale);
        lastScale = scale;

        this.scale = Math.max(1, scale);
        // Reclamping matters when zooming out: the limits shrink, and an offset that was valid
        // before could let an image edge show inside the circle.
        setXOffsetClamped(getXOffset(), false);
        setYOffsetClamped(getYOffset(), false);
        invalidate();
    }

    public float getTextAlpha() {
        return textAlpha;
    }

    public int getXOffset() {
        return xOffset;
    }

    public int getYOffset() {
        return yOffset;
    }

    @Override
    public void onDraw(Canvas canvas) {
        // Paints in layers: black background, black circle, the image placed by offset and scale,
        // the overlay with its hole, then the caption.
        canvas.drawColor(Color.BLACK);
        circlePaint.setColor(Color.BLACK);

        int x = getWidth(), y = getHeight();
        // layout must already exist, so onSizeChanged with a nonzero size or setText must have run
        // before this.
        int textHeight = layout.getHeight();
        int leftHeight = (int) ((y - baseSize) / 2);

        // When the space above the square area, (height - baseSize)/2, is shorter than the
        // caption, the difference lifts the circle. For example, height 1500 and baseSize 600
        // leave 450, so a 500-pixel caption gives textOffset 50.
        if (leftHeight < textHeight)
            this.textOffset = textHeight - leftHeight;
        else
            this.textOffset = 0;

        // The circle centre sits at a third of the remaining height, not the middle; with height
        // 1500 and no offset, cy is 500.
        int cx = x / 2, cy = (y - textOffset) / 3;
        float radius = this.radius * displayScale, baseSize = this.baseSize * displayScale;
        this.circleBounds.set(cx - radius, cy - radius, cx + radius, cy + radius);

        // Draw the black circle and the image over it
        circlePaint.setAlpha(255);
        canvas.drawCircle(cx, cy, radius, circlePaint);
        if (image != null) {
            // Here radius already includes displayScale, so extraRadius is not multiplied by it
            // again as in cropCircle.
            float extraRadius = (scale - 1) * radius;
            float xOffset = this.xOffset * displayScale, yOffset = this.yOffset * displayScale;
            imageBounds.set(circleBounds.left + xOffset - extraRadius, circleBounds.top + yOffset - extraRadius, circleBounds.right + xOffset + extraRadius,
                    circleBounds.bottom + yOffset + extraRadius);
            // Aspect is read from the bitmap itself, cast to float to avoid integer division.
            if (image.getHeight() < image.getWidth()) {
                float extraWidth = (baseSize / ((float) image.getHeight() / image.getWidth()) - baseSize) / 2 * scale;
                imageBounds.left -= extraWidth;
                imageBounds.right += extraWidth;
            } else if (image.getHeight() > image.getWidth()) {
                float extraHeight = (baseSize / ((float) image.getWidth() / image.getHeight()) - baseSize) / 2 * scale;
                imageBounds.top -= extraHeight;
                imageBounds.bottom += extraHeight;
            }
            canvas.drawBitmap(image, null, imageBounds, circlePaint);
        }

        // Draw dim overlay with circle cutout
        overlayCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
        circlePaint.setAlpha(235);
        // Everything is dimmed at alpha 235 of 255. The square around the circle is then cleared
        // and refilled at 175, so the corners between square and circle stay lighter than the
        // rest.
        overlayCanvas.drawRect(0, 0, x, y, circlePaint);
        overlayCanvas.drawRect(this.circleBounds, clearPaint);
        circlePaint.setAlpha(175);
        overlayCanvas.drawRect(
                this.circleBounds.left - 1, this.circleBounds.top - 1, this.circleBounds.right + 1, this.circleBounds.bottom + 1, circlePaint);
        // Clearing the circle last leaves a fully transparent hole through which the image shows.
        overlayCanvas.drawCircle(cx, cy, radius, clearPaint);
        circlePaint.setAlpha(255);

        canvas.drawBitmap(overlayBitmap, 0, 0, circlePaint);
        canvas.save();
        // The caption is centred vertically between the circle's bottom and the view's bottom, and
        // indented by DP8 to match the layout width of w - DP16.
        int textTop = (int) (cy + this.radius);
        canvas.translate(Dimens.DP8, (int) ((y - textTop) / 2f + textTop - textHeight / 2f));
        layout.draw(canvas);
        canvas.restore();
    }

    @Override
    public void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Zero sizes are skipped, since a bitmap cannot have a zero dimension; the previous
        // overlay and layout then stay in place.
        if (w > 0 && h > 0) {
            overlayBitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
            overlayCanvas = new Canvas(overlayBitmap);
            baseSize = Math.min(getWidth(), getHeight()) / 1.5f;
            radius = baseSize / 2;

            // The layout width leaves DP8 of margin on each side for the centred caption.
            layout = new StaticLayout(text, textPaint, w - Dimens.DP16, Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
        }
        super.onSizeChanged(w, h, oldw, oldh);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        int pointerCount = event.getPointerCount();
        // One finger pans only while no pinch is active. Once two fingers have been down,
        // isScaling stays true until a one-finger ACTION_UP, so the finger left on screen after a
        // pinch does not drag the image.
        if (pointerCount == 1 && !isScaling) {
            if (action == MotionEvent.ACTION_DOWN) {
                touchDownX = (int) event.getX();
                touchDownY = (int) event.getY();
                startOffsetX = this.xOffset;
                startOffsetY = this.yOffset;
            } else if (action == MotionEvent.ACTION_MOVE) {
                // The new offset is the start offset plus finger travel since touch-down; the
                // setter clamps it.
                setXOffset(startOffsetX + (int) event.getX() - touchDownX);
                setYOffset(startOffsetY + (int) event.getY() - touchDownY);
            }
        } else if (pointerCount == 2) {
            isScaling = true;
            scaleDetector.onTouchEvent(event);
        } else if (pointerCount == 1 && action == MotionEvent.ACTION_UP) {
            isScaling = false;
        }
        // Returning true claims every touch sequence, so the view keeps receiving move events.
        return true;
    }

    public void setImageUri(Uri imageUri) throws IOException {
        // If the URI cannot be read, an IOException is thrown before the assignment, so the
        // previous image stays.
        this.image = MediaStore.Images.Media.getBitmap(getContext().getContentResolver(), imageUri);
        imageHeight = image.getHeight();
        imageWidth = image.getWidth();
        invalidate();
    }

    public void setText(String text) {
        this.text = text;
        // Width is floored at 0 because this can run before measurement, when getWidth() is 0.
        layout = new StaticLayout(text, textPaint, Math.max(0, getWidth() - Dimens.DP16), Layout.Alignment.ALIGN_CENTER, 1.0f, 0.0f, false);
        invalidate();
    }

    public void setTextAlpha(float alpha) {
        this.textAlpha = alpha;
        // Converts the 0..1 alpha to the paint's 0..255 range; 0.5 becomes 128.
        textPaint.setAlpha(Math.round(alpha * 255f));
        invalidate();
    }

    public void setXOffset(int offset) {
        setXOffsetClamped(offset, true);
    }

    public final void setXOffsetClamped(int offset, boolean invalidate) {
        int maxOffset = getXOffsetLimit();
        // Clamps to [-limit, limit]; with a limit of 0, as for a square image at scale 1, any
        // offset becomes 0.
        if (offset > maxOffset)
            this.xOffset = maxOffset;
        else if (offset < -maxOffset)
            this.xOffset = -maxOffset;
        else
            this.xOffset = offset;
        if (invalidate)
            invalidate();
    }

    public void setYOffset(int offset) {
        setYOffsetClamped(offset, true);
    }

    public final void setYOffsetClamped(int offset, boolean invalidate) {
        int maxOffset = getYOffsetLimit();
        if (offset > maxOffset)
            this.yOffset = maxOffset;
        else if (offset < -maxOffset)
            this.yOffset = -maxOffset;
        else
            this.yOffset = offset;
        if (invalidate)
            invalidate();
    }

    public class ScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
        @Override
        public boolean onScale(ScaleGestureDetector detector) {
            // The detector's per-event factor is applied additively, so a factor of 1.1 at scale 2
            // gives 2.1 rather than 2.2.
            setScale(getScale() + detector.getScaleFactor() - 1);
            return true;
        }

        @Override
        public void onScaleEnd(ScaleGestureDetector detector) {
        }
    }
}
