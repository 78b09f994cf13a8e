/*
 * Wraps one animator listener and forwards each of its four callbacks with the stored animator in
 * place of the animator that fired it. AnimatorWrapper attaches these to its inner animator, so
 * its listeners are handed the wrapper.
 */
package app.animation.reveal;

import android.animation.Animator;

public class AnimatorListenerWrapper implements Animator.AnimatorListener {
    public final Animator animator;
    public final Animator.AnimatorListener listener;

    public AnimatorListenerWrapper(Animator animator, Animator.AnimatorListener listener) {
        this.animator = animator;
        this.listener = listener;
    }

    @Override
    public void onAnimationCancel(Animator anim) {
        listener.onAnimationCancel(animator);
    }

    @Override
    public void onAnimationEnd(Animator anim) {
        listener.onAnimationEnd(animator);
    }

    @Override
    public void onAnimationRepeat(Animator anim) {
        listener.onAnimationRepeat(animator);
    }

    @Override
    public void onAnimationStart(Animator anim) {
        listener.onAnimationStart(animator);
    }
}
