/*
 * Animates views appearing and disappearing with a circular reveal whose centre sits at a fixed
 * fraction of the view's width and height. On appear the radius runs from minRadius to maxRadius,
 * and on disappear it runs the same two radii in reverse. Each animator is returned inside an
 * AnimatorWrapper, so transition listeners receive the wrapper.
 */
package app.animation.reveal;

import android.animation.Animator;
import android.annotation.TargetApi;
import android.transition.TransitionValues;
import android.transition.Visibility;
import android.view.View;
import android.view.ViewAnimationUtils;
import android.view.ViewGroup;

import app.dataflow.operators.ParcelUtil;

@TargetApi(value = 21)
public class CircularRevealVisibility extends Visibility {
    /**
     * Fraction of the width where the centre lies; with 0.5 and a width of 200, centerX gives 100.
     */
    public final float xFraction;
    public final float yFraction;

    public CircularRevealVisibility(float xFraction, float yFraction) {
        this.xFraction = xFraction;
        this.yFraction = yFraction;
    }

    /**
     * Radius needed to reach the farthest corner: it takes the larger gap to the left or right
     * edge and to the top or bottom edge and passes both to ParcelUtil.distance. For a 200 by 100
     * view and point (50, 20), the gaps are 150 and 80.
     */
    public static float hypotCorner(float width, float height, float x, float y) {
        float targetCornerX = Math.max(Math.abs(x), Math.abs(x - width));
        float targetCornerY = Math.max(Math.abs(y), Math.abs(y - height));
        return (float) ParcelUtil.distance(targetCornerX, targetCornerY);
    }

    public static float maxRadius(View view, float x, float y) {
        return hypotCorner(view.getWidth(), view.getHeight(), x, y);
    }

    // Distance from the point to the view's nearest edge, or 0 when the point lies inside the view.
    public static float minRadius(View view, float x, float y) {
        int width = view.getWidth();
        float distanceLeft = Math.abs(x);
        float distanceRight = Math.abs(x - width);
        float targetHorizontalEdge = Math.min(distanceLeft, distanceRight);
        int height = view.getHeight();
        float distanceTop = Math.abs(y);
        float distanceBottom = Math.abs(y - height);
        float targetVerticalEdge = Math.min(distanceTop, distanceBottom);
        if (x >= 0 && x <= width && y >= 0 && y <= height) {
            return 0;
        }
        // The point lies beside the view but within its height, so only the horizontal gap counts;
        // for example, x = -30 gives 30.
        if ((x < 0 || x > width) && y >= 0 && y <= height) {
            return targetHorizontalEdge;
        }
        if ((y < 0 || y > height) && x >= 0 && x <= width) {
            return targetVerticalEdge;
        }
        // The point lies diagonally outside the view, so the gaps to the nearest vertical and
        // horizontal edges are combined.
        return (float) ParcelUtil.distance(targetHorizontalEdge, targetVerticalEdge);
    }

    public final int centerX(View view) {
        // The value is rounded, so 0.5 of a width of 101 gives 51, because 50.5 rounds up.
        return Math.round(view.getWidth() * xFraction);
    }

    public final int centerY(View view) {
        return Math.round(view.getHeight() * yFraction);
    }

    @Override
    public Animator onAppear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        // When both fractions are in the range 0 to 1 the centre lies inside the view, so
        // minRadius is 0 and the circle grows from a point.
        Animator animator = ViewAnimationUtils.createCircularReveal(view,
                centerX(view),
                centerY(view),
                minRadius(view, centerX(view), centerY(view)),
                maxRadius(view, centerX(view), centerY(view))
        );
        return new AnimatorWrapper(animator);
    }

    @Override
    public Animator onDisappear(ViewGroup sceneRoot, View view, TransitionValues startValues, TransitionValues endValues) {
        Animator animator = ViewAnimationUtils.createCircularReveal(view,
                centerX(view),
                centerY(view),
                maxRadius(view, centerX(view), centerY(view)),
                minRadius(view, centerX(view), centerY(view))
        );
        return new AnimatorWrapper(animator);
    }
}
