/*
 * Keeps a view's six padding sides in observable integer fields and writes every field change back
 * to the view. The controller registers itself as the change listener on all six fields, and
 * onChanged identifies the side by comparing field identity. applyPadding sets left, top, right
 * and bottom, and derives start and end from them according to the application's RTL setting.
 * applyPaddingRtl takes its arguments as start and end instead.
 */
package app.ui.theme;

import android.view.View;

import app.base2.BaseApplication;
import app.dataflow.Field2;
import app.dataflow.FieldFactory;
import app.dataflow.WritableField;
import app.dataflow.field.ObservableField;
import f.a.c.observer.ChangeListener;

import app.util.ViewUtils;

/**
 * One listener handles all six fields, so every field must be compared by reference in onChanged.
 */
public class PaddingController implements ChangeListener {

    public final View view;

    /**
     * All six fields start at 0 until the constructor copies in the view's current padding.
     */
    public final WritableField<Integer> left = FieldFactory.wrapValue(0);
    public final WritableField<Integer> right = new ObservableField<>(0);
    public final WritableField<Integer> start = new ObservableField<>(0);
    public final WritableField<Integer> end = new ObservableField<>(0);
    public final WritableField<Integer> top = new ObservableField<>(0);
    public final WritableField<Integer> bottom = new ObservableField<>(0);
    /** The same fields under the names the padded views read. */
    public final WritableField<Integer> paddingLeft = left, paddingRight = right, paddingStart = start, paddingEnd = end,
            paddingTop = top, paddingBottom = bottom;

    /** The bottom padding field (bottom), as a method. */
    public WritableField<Integer> paddingBottom() {
        return bottom;
    }

    public PaddingController(View view) {
        this.view = view;

        // Runs before the listeners are attached, so copying the existing padding does not write
        // it back to the view.
        applyPadding(view.getPaddingLeft(), view.getPaddingTop(), view.getPaddingRight(), view.getPaddingBottom());

        // After this point, every field change calls onChanged.
        left.listenerSet().addListener(this);
        right.listenerSet().addListener(this);
        top.listenerSet().addListener(this);
        bottom.listenerSet().addListener(this);
        start.listenerSet().addListener(this);
        end.listenerSet().addListener(this);
    }

    @Override
    public void onChanged(Field2 field, Object value) {
        // The value is cast to Integer; a field that is not one of the six is ignored.
        Integer newValue = (Integer) value;
        if (field == left) {
            ViewUtils.setPaddingLeft(view,newValue);
        } else if (field == right) {
            ViewUtils.setPaddingRight(view,newValue);
        } else if (field == top) {
            ViewUtils.setPaddingTop(view,newValue);
        } else if (field == bottom) {
            ViewUtils.setPaddingBottom(view,newValue);
        } else if (field == start) {
            ViewUtils.setPaddingStart(view,newValue);
        } else if (field == end) {
            ViewUtils.setPaddingEnd(view,newValue);
        }
    }

    /**
     * Returns true if any of the six fields changed. Fields whose value already matches are not
     * set, so they raise no change event.
     */
    public boolean applyPadding(int left, int top, int right, int bottom) {
        boolean changed = false;

        if (this.left.getValue() != left) {
            this.left.setValue(left);
            changed = true;
        }
        if (this.top.getValue() != top) {
            this.top.setValue(top);
            changed = true;
        }
        if (this.right.getValue() != right) {
            this.right.setValue(right);
            changed = true;
        }
        if (this.bottom.getValue() != bottom) {
            this.bottom.setValue(bottom);
            changed = true;
        }

        // Example: in RTL, applyPadding(4, 0, 8, 0) sets left 4 and right 8, then start 8 and end
        // 4, because start is the right side.
        if (BaseApplication.getInstance().isRtl()) {
            if (this.start.getValue() != right) {
                this.start.setValue(right);
                changed = true;
            }
            if (this.end.getValue() != left) {
                this.end.setValue(left);
                changed = true;
            }
        } else {
            if (this.start.getValue() != left) {
                this.start.setValue(left);
                changed = true;
            }
            if (this.end.getValue() != right) {
                this.end.setValue(right);
                changed = true;
            }
        }

        return changed;
    }

    /**
     * The arguments are start, top, end and bottom. Example: in RTL, (4, 0, 8, 0) becomes
     * applyPadding(8, 0, 4, 0), so start ends up as 4 and end as 8.
     */
    public boolean applyPaddingRtl(int left, int top, int right, int bottom) {
        if (BaseApplication.getInstance().isRtl()) {
            return applyPadding(right, top, left, bottom);
        } else {
            return applyPadding(left, top, right, bottom);
        }
    }
}
