/*
 * Picks a start offset from the child's position and scans the group's other children for one that
 * would be crossed. If none is found, it animates translationY from the offset back to zero. It
 * reads the animator's id provider and recorded ids to skip children that are themselves still
 * unrecorded.
 */
package app.ui.entrance;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import f.a.a.i.animation.TransitionUtils;

import kotlin.jvm.internal.Intrinsics;

/**
 * Animates the entrance of a new {@link android.view.View}.
 * This animation slides the new {@link android.view.View} in from the top or bottom
 * edge of the view group, unless an older visible child lies in its way.
 */
public final class SlideEntranceAction implements ChildEntranceAnimator.EntranceAction<ViewGroup> {

    @Override
    public void animateChild(ChildEntranceAnimator<? extends ViewGroup> childEntranceAnimator, ViewGroup viewGroup, View child) {
        Intrinsics.checkParameterIsNotNull(childEntranceAnimator, "childEntranceAnimator");
        Intrinsics.checkParameterIsNotNull(viewGroup, "viewGroup");
        Intrinsics.checkParameterIsNotNull(child, "child");
        final int offset;
        final boolean moveDown;
        // A child ending in the top quarter enters from above. With height 1000 and bottom 200,
        // the offset is -200, which puts its bottom on the top edge. Otherwise, with top 600, the
        // offset is 400, which puts its top on the bottom edge.
        if (child.getBottom() < viewGroup.getHeight() / 4) {
            offset = -child.getBottom();
            moveDown = true;
        } else {
            offset = viewGroup.getHeight() - child.getTop();
            moveDown = false;
        }
        // An offset of 0 means the child already touches that edge, so nothing is animated.
        if (offset != 0) {
            for (int i = 0, len = viewGroup.getChildCount(); i < len; i++) {
                View otherChild = viewGroup.getChildAt(i);
                if (otherChild == child) {
                    continue;
                }
                boolean hasObstacle = false;
                if (otherChild.getVisibility() == View.VISIBLE && !(otherChild instanceof ProgressBar)) {
                    ViewGroup otherGroup;
                    // Groups that only wrap a progress bar are ignored
                    boolean checkPosition = true;
                    if ((otherChild instanceof ViewGroup) && (otherGroup = (ViewGroup) otherChild).getChildCount() == 1) {
                        if (otherGroup.getChildAt(0) instanceof ProgressBar) {
                            checkPosition = false;
                        }
                    }
                    if (checkPosition) {
                        ViewGroup group = childEntranceAnimator.groupRef.get();
                        // Children whose id is still unrecorded are skipped. During onPreDraw, new
                        // children earlier in the loop are already recorded and can block, while
                        // later ones cannot. Id -1 counts as recorded here.
                        if (group == null || !childEntranceAnimator.isUnseenId(((ChildEntranceAnimator.IdProvider) childEntranceAnimator.idProvider).getItemId(childEntranceAnimator, group, otherChild))) {
                            // Translation is included so children that are mid-animation are
                            // judged where they are drawn.
                            float top = otherChild.getTop() + otherChild.getTranslationY();
                            float bottom = otherChild.getBottom() + otherChild.getTranslationY();
                            boolean onScreen = top < ((float) viewGroup.getHeight()) && bottom > 0.0f;
                            if (onScreen) {
                                // Moving down, an on-screen child whose top is higher lies in the
                                // path; moving up, one whose bottom is lower does.
                                if (moveDown && top < child.getTop()) {
                                    hasObstacle = true;
                                } else if (!moveDown && bottom > child.getBottom()) {
                                    hasObstacle = true;
                                }
                            }
                        }
                    }
                }
                if (hasObstacle) {
                    return;
                }
            }
            // Set before start so the child is already at the offset in the first drawn frame.
            child.setTranslationY((float) offset);
            final ObjectAnimator animation = ObjectAnimator.ofFloat(child, View.TRANSLATION_Y, offset, 0);
            Intrinsics.checkExpressionValueIsNotNull(animation, "ObjectAnimator.ofFloat(c\u2026_Y, offset.toFloat(), 0f)");
            animation.setDuration(400);
            animation.setInterpolator(TransitionUtils.DECELERATE_INTERPOLATOR);
            animation.start();
        }
    }
}
