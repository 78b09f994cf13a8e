/*
 * Keeps a view disabled while an animation runs and enables it again when the animation ends or is
 * cancelled.
 */
package f.a.a.i.animation;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

public class ViewEnableAnimatorListener extends AnimatorListenerAdapter {
    public final View view;

    public ViewEnableAnimatorListener(View view) {
        this.view = view;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Animator also calls onAnimationEnd after a cancel, so the view is enabled twice, to the
        // same state.
        view.setEnabled(true);
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        view.setEnabled(true);
    }

    @Override
    public void onAnimationStart(Animator animation) {
        view.setEnabled(false);
    }
}
