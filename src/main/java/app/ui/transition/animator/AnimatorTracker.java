/*
 * Keeps a set of animators and drops an animator from it when that animator ends or is cancelled.
 * removeListenersRecursively sends a cancel to every listener of an animator and then strips the
 * listeners from it and from every nested AnimatorSet child.
 */
package app.ui.transition.animator;

import android.animation.Animator;
import android.animation.AnimatorSet;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Set;

public class AnimatorTracker implements Animator.AnimatorListener {

    /**
     * Entries leave the set only through the end and cancel callbacks; this class never adds to
     * it.
     */
    public final Set<Animator> activeAnimators = new HashSet<Animator>();

    public final void removeListenersRecursively(Animator animator) {
        ArrayList<Animator.AnimatorListener> listeners = animator.getListeners();
        if (listeners != null) {
            for (int i = 0; i < listeners.size(); i++) {
                // Listeners get onAnimationCancel before being removed, so each can run its cancel
                // cleanup. If this tracker is among them, that call also removes the animator from
                // activeAnimators.
                listeners.get(i).onAnimationCancel(animator);
            }
        }
        animator.removeAllListeners();
        if (animator instanceof AnimatorSet) {
            ArrayList<Animator> childAnimations = ((AnimatorSet) animator).getChildAnimations();
            if (childAnimations != null) {
                for (int i = 0; i < childAnimations.size(); i++) {
                    // Descends into AnimatorSet children at any depth, so nested sets are stripped
                    // as well.
                    removeListenersRecursively(childAnimations.get(i));
                }
            }
        }
    }

    public void onAnimationStart(Animator animator) {}

    public void onAnimationRepeat(Animator animator) {}

    public void onAnimationCancel(Animator animator) {
        activeAnimators.remove(animator);
    }

    public void onAnimationEnd(Animator animator) {
        activeAnimators.remove(animator);
    }
}
