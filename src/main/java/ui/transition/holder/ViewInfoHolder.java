/*
 * Snapshots of a view's geometry, transforms, elevation, alpha, background colour, text and circle
 * traits, plus a string-keyed extras map, so a transition can work from copied values rather than
 * live views. Capturing walks down to the transition-named views below the root, one level into
 * children, and up through the real parents without traversal, so the total scale multiplies every
 * ancestor's scale. Scaled bounds, window locations and the translate and offset helpers derive
 * from these fields. ViewPositionComparator orders snapshots by elevation and then position.
 */
package ui.transition.holder;

import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.ui.theme.ItemBackgroundDrawable;
import f.a.a.i.animation.TransitionUtils;
import app.dataflow.operators.ParcelUtil;
import app.util.ViewUtils;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;

public class ViewInfoHolder {
    /**
     * Shared two-slot buffer for getLocationInWindow; captureRecursive locks it while reading,
     * since every capture uses the same array.
     */
    public static final int[] locationBuffer = new int[2];
    public float alpha;
    /**
     * Paint ascent of a captured TextView; stays 0 for other views.
     */
    public float ascent;
    /**
     * For a text displayer, the paint ascent at capture: the animator shifts a plain TextView by the
     * difference to its current ascent, so the baseline stays put while the text size changes.
     */
    public float textOffset;
    /**
     * Snapshots of transition-named descendants, keyed by the id findTransitionViews returned;
     * filled only on API 21+ when capture traverses.
     */
    public final Map<String, ViewInfoHolder> children;
    public Integer dominantBackgroundColor;
    /**
     * Created lazily by putExtra or getOrCreateExtras; until then getExtra returns null for every
     * key.
     */
    public Map<String, Object> extras;
    /**
     * Parent snapshot that getTotalScaleX and getTotalScaleY multiply in; null only when the
     * view's parent is not a View.
     */
    public ViewInfoHolder parent;
    public boolean isCircular = false;
    public boolean isTextDisplayer = false;
    public float scaleX = 1.0f;
    public float scaleY = 1.0f;
    public float textSize;
    public int textColor;
    /**
     * Half the view's width when the view is circular; 0 otherwise.
     */
    public float radius;

    /**
     * Recomputes window locations from the parent's: parent location plus scaled left or top plus
     * translation, truncated to int before adding. E.g. parent 10, left 20, scale 1, translation
     * 5.6 gives 10 + 25 = 35. Children with a view are updated in turn, only on API 21+.
     */
    public static void setLocationRecursive(ViewInfoHolder holder, float parentX, float parentY) {
        holder.locationInWindowX = parentX + ((float) ((int) (holder.getScaledLeft() + holder.translationX)));
        holder.locationInWindowY = parentY + ((float) ((int) (holder.getScaledTop() + holder.translationY)));
        if (Build.VERSION.SDK_INT >= 21) {
            for (ViewInfoHolder next : holder.children.values()) {
                if (next.view != null) {
                    setLocationRecursive(next, holder.locationInWindowX, holder.locationInWindowY);
                }
            }
        }
    }

    public int id;
    public View view;
    /**
     * Window position; captureRecursive reads it from getLocationInWindow, while captureLocated
     * recomputes it from bounds.
     */
    public float locationInWindowX;
    public float locationInWindowY;
    public float left;
    public float top;
    public float right;
    public float bottom;
    public float pivotX;
    public float pivotY;
    public float elevation;
    public float translationX;
    public float translationY;
    public float translationZ;
    public Class<? extends View> viewClass;

    /**
     * Sorts first by total elevation in the reverse of compareFloats' order, then by window y in
     * compareFloats' order when topToBottom and reversed otherwise, and last by window x, which is
     * never reversed.
     */
    public static class ViewPositionComparator extends BaseViewInfoComparator {
        public final boolean topToBottom;

        @Override
        public int compare(ViewInfoHolder viewInfo1, ViewInfoHolder viewInfo2) {
            int compare2 = -ParcelUtil.compareFloats(viewInfo1.getTotalElevation(), viewInfo2.getTotalElevation());
            if (compare2 != 0) {
                return compare2;
            }
            int compare = ParcelUtil.compareFloats(viewInfo1.locationInWindowY, viewInfo2.locationInWindowY);
            if (compare != 0) {
                if (!this.topToBottom) {
                    compare = -compare;
                }
                return compare;
            }
            return ParcelUtil.compareFloats(viewInfo1.locationInWindowX, viewInfo2.locationInWindowX);
        }

        public ViewPositionComparator(boolean topToBottom) {
            super();
            this.topToBottom = topToBottom;
        }
    }

    /**
     * Returns this so calls can chain; a value already stored under the same key is replaced.
     */
    public ViewInfoHolder putExtra(String key, Object presentedObject) {
        if (extras == null) {
            extras = new HashMap<>(1);
        }
        extras.put(key, presentedObject);
        return this;
    }

    public Object getExtra(String key) {
        if (extras == null) {
            return null;
        }
        return extras.get(key);
    }

    public static ViewInfoHolder capture(View view) {
        return capture(view, true);
    }

    public static ViewInfoHolder capture(View view, boolean traverse) {
        return captureRecursive(view, traverse, null);
    }

    /**
     * The view and all its descendants, placed where they are in the window (capture).
     */
    public static ViewInfoHolder captureWithChildren(View view) {
        return capture(view, true);
    }

    public static ViewInfoHolder getInstance(View view) {
        return capture(view, true);
    }

    /**
     * A view that is not attached, placed from its own bounds (captureLocated).
     */
    public static ViewInfoHolder getInstanceForDetachedView(View view) {
        return captureLocated(view);
    }

    public static ViewInfoHolder getInstanceOfDetachedView(View view) {
        return captureLocated(view);
    }

    /**
     * For a view that is not in a window: its location starts at 0,0 and follows its own scaled
     * left and top, and likewise for its children, instead of coming from getLocationInWindow.
     */
    public static ViewInfoHolder captureLocated(View view) {
        ViewInfoHolder holder = capture(view, true);
        setLocationRecursive(holder, 0.0f, 0.0f);
        return holder;
    }

    /**
     * Builds one snapshot: copies transform and appearance values, captures transition-named
     * descendants when traverse is set, links the parent, records the view tag as an extra, and
     * lets a ViewInfoCallback view adjust the result last. Children are captured with traverse
     * off, so the children map is one level deep.
     */
    public static ViewInfoHolder captureRecursive(View view, boolean traverse, ViewInfoHolder parent) {
        ViewInfoHolder holder = new ViewInfoHolder();
        holder.view = view;
        holder.id = view.getId();
        int[] buffer = locationBuffer;
        synchronized (buffer) {
            view.getLocationInWindow(buffer);
            holder.locationInWindowX = (float) buffer[0];
            holder.locationInWindowY = (float) buffer[1];
        }
        holder.pivotX = view.getPivotX();
        holder.pivotY = view.getPivotY();
        holder.scaleX = view.getScaleX();
        holder.scaleY = view.getScaleY();
        holder.left = (float) view.getLeft();
        holder.top = (float) view.getTop();
        holder.right = (float) view.getRight();
        holder.bottom = (float) view.getBottom();
        // Below API 21 elevation and translationZ stay 0, so getTotalElevation is 0.
        if (Build.VERSION.SDK_INT >= 21) {
            holder.elevation = view.getElevation();
            holder.translationZ = view.getTranslationZ();
        }
        holder.translationX = view.getTranslationX();
        holder.translationY = view.getTranslationY();
        holder.alpha = view.getAlpha();
        holder.dominantBackgroundColor = ViewUtils.getDominantBackgroundColor(view);
        // Text traits are recorded only for TextView subclasses; for other views isTextDisplayer
        // stays false and the text getters throw.
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            float textSize = textView.getTextSize();
            float ascent = textView.getPaint().ascent();
            int textColor = textView.getCurrentTextColor();
            holder.isTextDisplayer = true;
            holder.textSize = textSize;
            holder.ascent = ascent;
            holder.textOffset = ascent;
            holder.textColor = textColor;
        }
        Float radius = null;
        // A FloatingActionButton's radius is half its width (integer division). An oval
        // ShapeDrawable records half its width too.
        if (view instanceof FloatingActionButton) {
            radius = Float.valueOf((float) (view.getWidth() / 2));
        } else if (view.getBackground() instanceof ItemBackgroundDrawable) {
            if (((ItemBackgroundDrawable) view.getBackground()) == null) {
                throw null;
            }
        } else if ((view.getBackground() instanceof ShapeDrawable) && (((ShapeDrawable) view.getBackground()).getShape() instanceof OvalShape)) {
            radius = Float.valueOf((float) (view.getWidth() / 2));
        }
        // An ItemBackgroundDrawable background leaves radius null before the oval check is
        // reached, so such a view is not marked circular.
        if (radius != null) {
            float radiusValue = radius.floatValue();
            holder.isCircular = true;
            holder.radius = radiusValue;
        }
        if (Build.VERSION.SDK_INT >= 21 && traverse) {
            // Each descendant is captured with traverse off and with this snapshot as its parent.
            for (Map.Entry<String, View> entry : ((HashMap<String, View>) TransitionUtils.findTransitionViews(view)).entrySet()) {
                View childView = entry.getValue();
                // The root is skipped if it appears among the transition views, so it never
                // becomes its own child.
                if (childView != view) {
                    String id = entry.getKey();
                    ViewInfoHolder childHolder = captureRecursive(childView, false, holder);
                    holder.children.put(id, childHolder);
                }
            }
        }
        // A given parent is used as is; otherwise the real parent is captured without traversal,
        // which in turn captures its own parent, so the chain reaches the topmost View ancestor.
        if (parent != null) {
            holder.parent = parent;
        } else if (view.getParent() instanceof View) {
            holder.parent = capture((View) view.getParent(), false);
        }
        holder.viewClass = view.getClass();
        Object viewTag = ViewUtils.getTag(view);
        if (viewTag != null) {
            holder.putExtra("EXTRA_PRESENTED_OBJECT_TAG", viewTag);
        }
        // Runs last, so the callback sees every captured value and may add or replace extras.
        if (view instanceof ViewInfoCallback) {
            ((ViewInfoCallback) view).setupViewInfoHolder(holder);
        }
        return holder;
    }

    public static abstract class BaseViewInfoComparator implements Comparator<ViewInfoHolder> {
        public BaseViewInfoComparator() {
        }

        public abstract int compare(ViewInfoHolder viewInfoHolder, ViewInfoHolder viewInfoHolder2);

    }

    public interface ViewInfoCallback {
        void setupViewInfoHolder(ViewInfoHolder viewInfoHolder);
    }

    /**
     * Whether the view may be shown or hidden with a circular reveal instead of a cross-fade: a
     * single view, not a group with children of its own.
     */
    public boolean isRevealable() {
        // A holder with no recorded class also counts as revealable.
        return viewClass == null || !ViewGroup.class.isAssignableFrom(viewClass);
    }

    public Map<String, Object> getOrCreateExtras() {
        if (this.extras == null) {
            this.extras = new HashMap<>(1);
        }
        return this.extras;
    }

    public float getHeight() {
        return this.bottom - this.top;
    }

    public float getLocationBottom() {
        return this.locationInWindowY + getScaledHeight();
    }

    /**
     * Top edge after scaling about pivotY, which reduces to top + pivotY*(1 - total scale). E.g.
     * top 100, height 200, pivot 100, scale 0.5: 100 + 100*0.5 = 150, and the scaled height of 100
     * spans 150 to 250 around the pivot at 200.
     */
    public float getScaledTop() {
        return this.top + ((this.pivotY / getHeight()) * (getHeight() * (1.0f - getTotalScaleY())));
    }

    public float getScaledHeight() {
        return getHeight() * getTotalScaleY();
    }

    /**
     * Same as getScaledTop for the x axis, using pivotX and the total x scale.
     */
    public float getScaledLeft() {
        return this.left + ((this.pivotX / getWidth()) * (getWidth() * (1.0f - getTotalScaleX())));
    }

    public float getScaledWidth() {
        return getWidth() * getTotalScaleX();
    }

    /**
     * Like getTextSize, throws unless the snapshot came from a TextView.
     */
    public int getTextColor() {
        if (this.isTextDisplayer) {
            return this.textColor;
        }
        throw new IllegalStateException("This ViewInfoHOlder doesn't represent a text displayer");
    }

    public float getTextSize() {
        if (this.isTextDisplayer) {
            return this.textSize;
        }
        throw new IllegalStateException("This ViewInfoHOlder doesn't represent a text displayer");
    }

    /**
     * Product of this scale and every ancestor's, e.g. 0.5 under a parent at 0.8 gives 0.4.
     */
    public float getTotalScaleX() {
        ViewInfoHolder viewInfoHolder = this.parent;
        if (viewInfoHolder != null) {
            return viewInfoHolder.getTotalScaleX() * this.scaleX;
        }
        return this.scaleX;
    }

    public float getTotalScaleY() {
        ViewInfoHolder viewInfoHolder = this.parent;
        if (viewInfoHolder != null) {
            return viewInfoHolder.getTotalScaleY() * this.scaleY;
        }
        return this.scaleY;
    }

    public float getWidth() {
        return this.right - this.left;
    }

    /**
     * True when height/width is within 0.2 of 1, e.g. 100 wide by 115 tall (1.15) passes, 100 by
     * 125 (1.25) fails; a zero or negative side gives false.
     */
    public boolean hasSimilarAspect() {
        return getHeight() > 0.0f && getWidth() > 0.0f && Math.abs((getHeight() / getWidth()) - 1.0f) < 0.2;
    }

    public float getTotalElevation() {
        return this.elevation + this.translationZ;
    }

    public ViewInfoHolder() {
        this.children = new HashMap<>();
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder("ViewInfoHolder{viewClass=");
        sb.append(this.viewClass);
        sb.append(", locationInWindowX=");
        sb.append(this.locationInWindowX);
        sb.append(", locationInWindowY=");
        sb.append(this.locationInWindowY);
        sb.append(", left=");
        sb.append(this.left);
        sb.append(", top=");
        sb.append(this.top);
        sb.append(", right=");
        sb.append(this.right);
        sb.append(", bottom=");
        sb.append(this.bottom);
        sb.append(", elevation=");
        sb.append(this.elevation);
        sb.append(", translationX=");
        sb.append(this.translationX);
        sb.append(", translationY=");
        sb.append(this.translationY);
        sb.append(", translationZ=");
        sb.append(this.translationZ);
        sb.append(", alpha=");
        sb.append(this.alpha);
        sb.append(", dominantBackgroundColor=");
        sb.append(this.dominantBackgroundColor);
        sb.append(", isTextDisplayer=");
        sb.append(this.isTextDisplayer);
        sb.append(", textSize=");
        sb.append(this.textSize);
        sb.append(", ascent=");
        sb.append(this.ascent);
        sb.append(", textColor=");
        sb.append(this.textColor);
        sb.append(", isCircular=");
        sb.append(this.isCircular);
        sb.append(", radius=");
        sb.append(this.radius);
        sb.append(", extras=");
        sb.append(this.extras);
        sb.append('}');
        return sb.toString();
    }

    /**
     * Moves the bounds and the window location of this snapshot and, on API 21+, its children's
     * window locations.
     */
    public void translateX(float dx) {
        this.right += dx;
        this.left += dx;
        offsetX(dx);
    }

    public void translateY(float dy) {
        this.top += dy;
        this.bottom += dy;
        offsetY(dy);
    }

    /**
     * Shifts only window locations, of this snapshot and recursively its children on API 21+;
     * bounds stay unchanged.
     */
    public final void offsetX(float dx) {
        this.locationInWindowX += dx;
        if (Build.VERSION.SDK_INT >= 21) {
            for (ViewInfoHolder child : this.children.values()) {
                child.offsetX(dx);
            }
        }
    }

    public final void offsetY(float dy) {
        this.locationInWindowY += dy;
        if (Build.VERSION.SDK_INT >= 21) {
            for (ViewInfoHolder child : this.children.values()) {
                child.offsetY(dy);
            }
        }
    }
}
