/*
 * A FrameLayout that expands and collapses by scaling its measured height with an open fraction
 * from 0 to 1. Writing the open field, or calling setOpen, runs applyOpenState through
 * OpenStateBinder. applyOpenState either animates openPercent with an ObjectAnimator or sets it at
 * once. Each openPercent change reaches PercentBinder, which updates visibility and requests a
 * layout so that onMeasure applies the new fraction. The attached flag decides whether open-state
 * changes from the binder animate.
 */
package app.ui.widget2;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.util.Property;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import org.jetbrains.annotations.NotNull;

import app.dataflow.Field2;
import app.dataflow.MutableField;
import app.dataflow.WritableField;
import app.dataflow.field.MutableState;
import app.dataflow.field.ObservableField;
import app.dataflow.android.LifecycleOwners;
import f.a.a.i.animation.TransitionUtils;

import app.util.ViewUtils;

public class ExpandableLayout extends FrameLayout {
    public final static OpenPercentProperty OPEN_PERCENT = new OpenPercentProperty();

    public final WritableField<Boolean> open = new ObservableField<>(false);
    public final MutableField<Float> openPercent = new MutableState<>(0f);
    /**
     * Holds the last requested target (0 or 1), not the animated value. applyOpenState compares
     * against it, so repeated calls with the same state do nothing.
     */
    public float openPercentValue = 0;
    /**
     * Duration in milliseconds, read when an animation starts, so a change affects only later
     * animations.
     */
    public int animationDuration = 350;
    public boolean attached;
    public boolean hideWhenCollapsed;
    public ObjectAnimator animator;

    public ExpandableLayout(@NonNull Context context) {
        super(context);

        setAnimationInterpolator(TransitionUtils.ACCELERATE_DECELERATE_INTERPOLATOR);
        LifecycleOwners.getAsViewLifecycleOwner(this).listening = false;
        ViewUtils.bind(this, open, OpenStateBinder.INSTANCE);
        ViewUtils.bind(this, openPercent, PercentBinder.INSTANCE);
    }

    public final void refreshVisibility() {
        if (hideWhenCollapsed) {
            setVisibility(openPercent.getValue() == 0 ? GONE : VISIBLE);
        }
    }

    public void onExpanding() {
    }

    public final Field2<Float> getOpenPercent() {
        return openPercent;
    }

    @Override public void onAttachedToWindow() {
        attached = true;
        super.onAttachedToWindow();
    }

    @Override public void onDetachedFromWindow() {
        attached = false;
        super.onDetachedFromWindow();
    }

    @Override public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the height is scaled: at 0.25, a measured height of 200px becomes 50px, and at 0
        // the view takes no height. At 1 or more, the measurement is left as it is.
        if (openPercent.getValue() < 1) {
            setMeasuredDimension(getMeasuredWidth(), Math.round(getMeasuredHeight() * openPercent.getValue()));
        }
    }

    public final void setAnimationDuration(int animationDuration) {
        this.animationDuration = animationDuration;
    }

    public final void setAnimationInterpolator(@NotNull TimeInterpolator timeInterpolator) {
        // The interpolator is not stored
    }

    public final void applyOpenState(boolean open, boolean animation) {
        if (open) {
            // Called on every open request, even when the view is already open or the change is
            // not animated.
            onExpanding();
        }
        float target = open ? 1f : 0f;
        if (target != openPercentValue) {
            openPercentValue = target;
            if (animation) {
                if (animator != null) {
                    animator.cancel();
                }
                // With a single value, the animator starts from the current openPercent, so
                // reversing mid-animation continues from the partly open height.
                ObjectAnimator newAnimator = ObjectAnimator.ofFloat(ExpandableLayout.this, OPEN_PERCENT, target);
                newAnimator.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        // Clears the field only if it still points at this animator, so a
                        // cancelled older animator cannot clear a newer one.
                        if (animator == animation) {
                            animator = null;
                        }
                    }

                    @Override
                    public void onAnimationCancel(Animator animation) {
                        if (animator == animation) {
                            animator = null;
                        }
                    }
                });
                newAnimator.setDuration(animationDuration);
                newAnimator.setInterpolator(newAnimator.getInterpolator());
                newAnimator.start();
                animator = newAnimator;
            } else {
                // A jump cancels any running animation first; otherwise that animation would keep
                // overwriting the value set below.
                if (animator != null) {
                    animator.cancel();
                }
                animator = null;
                openPercent.setValue(target);
            }
        }
    }

    public final void setHideWhenCollapsed(boolean hide) {
        boolean wasHiding = hideWhenCollapsed;
        hideWhenCollapsed = hide;
        // refreshVisibility does nothing when hiding is off, so a view left GONE while collapsed
        // must be made visible here.
        if (wasHiding && !hide && openPercent.getValue() == 0) {
            setVisibility(VISIBLE);
        }
        refreshVisibility();
    }

    public final void setOpen(boolean open, boolean animated) {
        applyOpenState(open, animated);
        // The open field is written after the state is applied, so when its binder runs
        // applyOpenState, the target already matches openPercentValue.
        this.open.setValue(open);
    }

    /**
     * Animation property that reads and writes through the openPercent field, so each animation
     * frame notifies that field's bindings.
     */
    static final class OpenPercentProperty extends Property {
        public OpenPercentProperty() {
            super(Float.TYPE, "openPercent");
        }

        public Object get(Object object) {
            return ((ExpandableLayout) object).openPercent.getValue();
        }

        public void set(Object object, Object value) {
            ExpandableLayout view = (ExpandableLayout) object;
            float value1 = ((Number) value).floatValue();
            view.openPercent.setValue(value1);
        }
    }

}
