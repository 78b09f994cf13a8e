/*
 * A stateful background drawable that fills its bounds with a rounded rectangle and drives the
 * host view's elevation, press lift and ripple foreground. The fill colour comes from a
 * ColorStateList held in a writable field. That field starts as the theme's tint state list and
 * can be rebound to a fixed list, an int colour or a field of ints; each change reapplies the
 * foreground, if it is already installed, and redraws. Corner radii are kept as eight x/y values:
 * when all match, draw uses a plain drawRoundRect, otherwise a RoundRectShape sized to the bounds.
 * The foreground is installed lazily, on the first touch or pressed state.
 */
package app.ui.theme;

import app.util.ViewUtils;
import android.annotation.SuppressLint;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Outline;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.os.Build;
import android.util.StateSet;
import android.view.MotionEvent;
import android.view.View;

import app.ui.util.ColorScheme;
import app.ui.util.ColorStates;
import app.ui.util.ColorUtils;
import app.ui.util.Dimens;
import app.base2.BaseApplication;

import app.dataflow.Field2;
import app.dataflow.operators.ParcelUtil;
import app.core.DrawableIds;
import app.dataflow.WritableField;
import app.dataflow.FieldFactory;


public class ItemBackgroundDrawable extends Drawable {
    /**
     * One static rectangle shared by every instance and overwritten on each draw, so it must not
     * be held between calls.
     */
    public static final RectF scratchRect = new RectF();
    /**
     * Gates the touch listener and setForeground, and is passed negated as the last argument of
     * createColorStateList.
     */
    public static final boolean supportsNativeRipple = Build.VERSION.SDK_INT >= 23;
    /**
     * Null while all eight radii are equal; draw and getOutline then use cornerRadii[0] alone.
     */
    public RoundRectShape shape;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * The elevation updateElevation applies while the view is disabled.
     */
    public float restingElevation = 0.0F;
    public final WritableField<ColorStateList> tintValue = FieldFactory.wrapField(ThemeColors.getTintStateList());
    /**
     * Follows tintValue through map, so the scheme changes whenever the tint's default colour
     * switches between light and dark.
     */
    public final ColorScheme colorSource = new ColorScheme.ThemedColorScheme(tintValue.map(list -> ViewUtils.isLightColor(list.getDefaultColor())));
    /** The scheme of the card's content: colorSource (light content on a dark card and the reverse). */
    public final ColorScheme contentStyle = colorSource;
    /** tintValue and colorSource under the names other callers read. */
    public final WritableField<ColorStateList> tint = tintValue;
    public final ColorScheme style = colorSource;
    /**
     * Starts empty, which StateSet treats as a wildcard, so draw uses the default colour until the
     * first onStateChange.
     */
    public int[] stateSet = new int[0];
    /**
     * Set once the foreground is installed; applyForeground throws while it is still false.
     */
    public boolean foregroundApplied = false;
    public final View view;
    /**
     * Applied to an enabled view; pressedElevation is the translationZ that is animated to while
     * the view is pressed.
     */
    public float elevation;
    public float pressedElevation;
    public final float[] cornerRadii;
    /**
     * Pressed state as of the last onStateChange, so translationZ is animated only when it
     * changes.
     */
    public boolean pressed;
    /**
     * Stored by setAlpha and applied in draw on top of the tint colour's own alpha.
     */
    private int drawAlpha = 255;

    /**
     * Compares every radius with the first: for example {4,4,4,4,4,4,0,0} differs at index 6, so a
     * RoundRectShape is built and resized to the current bounds, while eight 4s leave shape null.
     */
    public final void updateShape() {
        float cr = cornerRadii[0];
        boolean shouldUseSimpleRoundRect = true;
        for (int i = 1; i < cornerRadii.length; i++) {
            if (cr != cornerRadii[i]) {
                shouldUseSimpleRoundRect = false;
                break;
            }
        }
        if (shouldUseSimpleRoundRect) {
            shape = null;
        } else {
            shape = new RoundRectShape(cornerRadii, null, null);
            Rect bounds = getBounds();
            shape.resize(bounds.width(), bounds.height());
        }
        invalidateSelf();
    }

    /** Applies the ripple foreground on the first touch, then stops listening. */
    public boolean onTouch(View view, View touchedView, MotionEvent event) {
        if (!foregroundApplied) {
            foregroundApplied = true;
            applyForeground();
        }
        // The listener removes itself after one event, and returning false lets the touch go on to
        // the view's normal handling.
        view.setOnTouchListener(null);
        return false;
    }

    /**
     * Binds tintValue to the field that ParcelUtil.findOrCreateField returns for this list; the
     * observer set up in the constructor then redraws.
     */
    public ItemBackgroundDrawable setColorStateList(ColorStateList color) {
        Field2 field = ParcelUtil.findOrCreateField(color);
        tintValue.bindTo(field);
        return this;
    }

    public ItemBackgroundDrawable setColor(int color) {
        // Builds the state list from the colour and the application's control colour, the same way
        // resolveColor does, then binds it as a fixed list.
        setColorStateList(ColorStates.INSTANCE.createColorStateList(color, ColorUtils.getControlColor(BaseApplication.get()), !supportsNativeRipple));
        return this;
    }

    /**
     * The colour of the normal (not pressed) state; the shared-element transitions animate it
     * (ObjectAnimator property "normalStateColor").
     */
    public void setNormalStateColor(int color) {
        setColor(color);
    }

    /** Sets the normal state colour a transition starts from. */
    public void initNormalStateColor(Integer color) {
        // A null colour throws when it is unboxed for setColor.
        setColor(color);
    }
    public ItemBackgroundDrawable bindColor(Field2<Integer> color) {
        // Unlike setColor, the tint keeps following the field: each new int value is mapped
        // through resolveColor.
        Field2 mapped = color.map(value -> resolveColor((Integer) value));
        tintValue.bindTo(mapped);
        return this;
    }

    @Override
    public boolean onStateChange(int[] state) {
        // Saved for draw, which looks up the tint colour for this state.
        stateSet = state;
        boolean isPressed = false;
        for (int attr : state) {
            if (attr == android.R.attr.state_pressed) {
                isPressed = true;
                break;
            }
        }
        // The first pressed state installs the foreground, just as onTouch does on the first
        // touch.
        if (isPressed && !foregroundApplied) {
            foregroundApplied = true;
            applyForeground();
        }
        // Skipped below API 21, and whenever the pressed flag is unchanged, so repeated pressed
        // states don't restart the animation.
        if (isElevationSupported() && isPressed != pressed) {
            view.animate().translationZ(isPressed ? pressedElevation : 0.0F);
        }
        pressed = isPressed;
        updateElevation();
        invalidateSelf();
        super.onStateChange(state);
        // Always reports a change, so every state update is treated as visible.
        return true;
    }

    @SuppressLint("ClickableViewAccessibility")
    public ItemBackgroundDrawable(View view) {
        this.view = view;
        // Both elevations start at 2dp, converted to pixels.
        elevation = Dimens.dpToPxFloat(2.0F);
        pressedElevation = Dimens.dpToPxFloat(2.0F);
        updateElevation();
        if (supportsNativeRipple) {
            view.setOnTouchListener((touchedView, event) -> onTouch(view, touchedView, event));
        }
        if (isElevationSupported()) {
            // Clips the view to the outline from getOutline, so its content follows the rounded
            // corners.
            view.setClipToOutline(true);
        }
        float r = Dimens.dpToPxFloat(2.0F);
        // All eight radii start at 2dp, so updateShape leaves shape null.
        cornerRadii = new float[]{r, r, r, r, r, r, r, r};
        updateShape();
        // On every tint change the foreground is reinstalled if it was already applied, so the
        // light or dark variant matches the new colour.
        ViewUtils.observe(view, tintValue, false, list -> {
            if (foregroundApplied) {
                applyForeground();
            }
            invalidateSelf();
        });
        // Seeded from the view so that the first onStateChange animates only if the state really
        // differs.
        pressed = view.isPressed();
    }

    /** Applies a changed elevation (as updateElevation). */
    public final void update() {
        updateElevation();
    }

    public final void updateElevation() {
        if (Build.VERSION.SDK_INT >= 21) {
            // Does nothing below API 21; a disabled view gets restingElevation, which is 0 unless
            // changed.
            view.setElevation(view.isEnabled() ? elevation : restingElevation);
        }
    }

    public final ColorStateList resolveColor(int color) {
        return ColorStates.INSTANCE.createColorStateList(color, ColorUtils.getControlColor(BaseApplication.get()), !supportsNativeRipple);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        ColorStateList value = tintValue.getValue();
        // With no tint the colour is 0, which is fully transparent, so nothing visible is drawn.
        if (value == null) {
            paint.setColor(0);
        } else if (StateSet.isWildCard(stateSet)) {
            paint.setColor(value.getDefaultColor());
        } else {
            // Looks up the colour for the saved state, falling back to the list's default colour.
            paint.setColor(value.getColorForState(stateSet, value.getDefaultColor()));
        }
        // Scales the colour's alpha by drawAlpha: alpha 200 with drawAlpha 128 gives 200*128/255 =
        // 100 in integer division.
        paint.setAlpha(paint.getAlpha() * drawAlpha / 255);
        if (shape != null) {
            // The shape draws from its own origin, so the canvas is moved to the bounds' top-left
            // corner and then restored.
            canvas.save();
            canvas.translate(bounds.left, bounds.top);
            shape.draw(canvas, paint);
            canvas.restore();
        } else {
            // The radii are uniform here, so one value serves as both x and y radius of every
            // corner.
            float rrectRadius = cornerRadii[0];
            scratchRect.set(bounds);
            canvas.drawRoundRect(scratchRect, rrectRadius, rrectRadius, paint);
        }
    }

    public final boolean isElevationSupported() {
        return Build.VERSION.SDK_INT >= 21;
    }

    @Override
    public int getIntrinsicHeight() {
        return 0;
    }

    @Override
    public int getIntrinsicWidth() {
        return 0;
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    @Override
    public void getOutline(Outline outline) {
        RoundRectShape outsideShape = shape;
        if (outsideShape != null) {
            outsideShape.getOutline(outline);
        } else {
            Rect bounds = getBounds();
            // Only cornerRadii[0] is used, which holds because shape is null only when all radii
            // are equal.
            outline.setRoundRect((int) Math.ceil(bounds.left), (int) Math.ceil(bounds.top),
                    (int) Math.floor(bounds.right), (int) Math.floor(bounds.bottom), cornerRadii[0]);
        }
    }

    public final void applyForeground() {
        // Callers must set foregroundApplied before calling this.
        if (!foregroundApplied) {
            throw new IllegalStateException();
        }
        // Chooses item_background for a light tint and item_background_dark for a dark one.
        int drawableRes = ViewUtils.isLightColor(tintValue.getValue().getDefaultColor()) ? DrawableIds.item_background : DrawableIds.item_background_dark;
        // Below API 23 only the check above runs and no foreground is set.
        if (supportsNativeRipple) {
            view.setForeground(BaseApplication.get().getResources().getDrawable(drawableRes, null));
        }
    }

    public ItemBackgroundDrawable setBottomLeftRadius(float radius) {
        // Indices 6 and 7 are the bottom-left x and y; updateShape runs only if either one
        // changes.
        if (radius != cornerRadii[6] || radius != cornerRadii[7]) {
            cornerRadii[7] = radius;
            cornerRadii[6] = radius;
            updateShape();
        }
        return this;
    }

    @Override
    public boolean isStateful() {
        return true;
    }

    public ItemBackgroundDrawable setBottomRightRadius(float radius) {
        // Indices 4 and 5 are the bottom-right x and y; updateShape runs only if either one
        // changes.
        if (radius != cornerRadii[4] || radius != cornerRadii[5]) {
            cornerRadii[5] = radius;
            cornerRadii[4] = radius;
            updateShape();
        }
        return this;
    }

    /** update, updateElevation and setRadius under the names other callers use. */
    public final void apply() {
        update();
    }

    public final void invalidateShadow() {
        // Reapplies the elevation that matches the view's current enabled state.
        updateElevation();
    }

    public ItemBackgroundDrawable setCornerRadius(float radius) {
        return setRadius(radius);
    }

    public ItemBackgroundDrawable setRadius(float radius) {
        // Eight equal values make updateShape drop the custom shape.
        setRadii(radius, radius, radius, radius, radius, radius, radius, radius);
        return this;
    }

    /** Radii are given as x/y pairs, clockwise from the top left corner. */
    public ItemBackgroundDrawable setRadii(float topLeftX, float topLeftY, float topRightX, float topRightY, float bottomRightX, float bottomRightY, float bottomLeftX, float bottomLeftY) {
        boolean shouldUpdate = false;
        if (topLeftX != cornerRadii[0]) {
            cornerRadii[0] = topLeftX;
            shouldUpdate = true;
        }
        if (topLeftY != cornerRadii[1]) {
            cornerRadii[1] = topLeftY;
            shouldUpdate = true;
        }
        if (topRightX != cornerRadii[2]) {
            cornerRadii[2] = topRightX;
            shouldUpdate = true;
        }
        if (topRightY != cornerRadii[3]) {
            cornerRadii[3] = topRightY;
            shouldUpdate = true;
        }
        if (bottomRightX != cornerRadii[4]) {
            cornerRadii[4] = bottomRightX;
            shouldUpdate = true;
        }
        if (bottomRightY != cornerRadii[5]) {
            cornerRadii[5] = bottomRightY;
            shouldUpdate = true;
        }
        if (bottomLeftX != cornerRadii[6]) {
            cornerRadii[6] = bottomLeftX;
            shouldUpdate = true;
        }
        if (bottomLeftY != cornerRadii[7]) {
            cornerRadii[7] = bottomLeftY;
            shouldUpdate = true;
        }
        // updateShape, with its shape rebuild and redraw, runs only if at least one value changed.
        if (shouldUpdate) {
            updateShape();
        }
        return this;
    }

    @Override
    public void onBoundsChange(Rect rect) {
        // Only the custom shape needs resizing; the simple path reads the bounds during draw.
        if (shape != null) {
            Rect bounds = getBounds();
            shape.resize(bounds.width(), bounds.height());
        }
        invalidateSelf();
    }

    public ItemBackgroundDrawable setTopLeftRadius(float radius) {
        // Indices 0 and 1 are the top-left x and y; updateShape runs only if either one changes.
        if (radius != cornerRadii[0] || radius != cornerRadii[1]) {
            cornerRadii[1] = radius;
            cornerRadii[0] = radius;
            updateShape();
        }
        return this;
    }

    public ItemBackgroundDrawable setTopRightRadius(float radius) {
        // Indices 2 and 3 are the top-right x and y; updateShape runs only if either one changes.
        if (radius != cornerRadii[2] || radius != cornerRadii[3]) {
            cornerRadii[3] = radius;
            cornerRadii[2] = radius;
            updateShape();
        }
        return this;
    }

    @Override
    public void setAlpha(int alpha) {
        // Stored for draw, because draw sets a new colour on paint and replaces the alpha set
        // here.
        drawAlpha = alpha;
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        // The filter stays on the paint across draws, since draw changes only colour and alpha.
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }
}
