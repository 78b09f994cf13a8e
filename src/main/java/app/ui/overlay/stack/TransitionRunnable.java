/*
 * Holds the receiving OverlayStack and seven arguments, and makes one call to finishTransitionPair
 * with them whenever run is invoked. The fields are public and final and keep references rather
 * than copies, so changes made to the holders or views before run executes are visible to that
 * call. Running it more than once repeats the same call.
 */
package app.ui.overlay.stack;

import android.view.View;

import ui.transition.holder.ViewInfoHolder;

/**
 * A {@link Runnable} that calls {@link OverlayStack#runTransition} with the captured arguments.
 */
public final class TransitionRunnable implements Runnable {

    public final OverlayStack transition;
    public final boolean reverse;
    public final ViewInfoHolder startValues;
    public final OverlayStack.StackEntry startCallback;
    public final ViewInfoHolder endValues;
    public final OverlayStack.TransitionPair endCallback;
    public final View startView;
    public final View endView;

    public TransitionRunnable(OverlayStack transition, boolean reverse, ViewInfoHolder startValues, OverlayStack.StackEntry startCallback, ViewInfoHolder endValues, OverlayStack.TransitionPair endCallback, View startView, View endView) {
        this.transition = transition;
        this.reverse = reverse;
        this.startValues = startValues;
        this.startCallback = startCallback;
        this.endValues = endValues;
        this.endCallback = endCallback;
        this.startView = startView;
        this.endView = endView;
    }

    @Override
    public final void run() {
        // The arguments must stay in finishTransitionPair's parameter order.
        transition.finishTransitionPair(reverse, startValues, startCallback, endValues, endCallback, startView, endView);
    }
}
