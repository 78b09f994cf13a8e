/*
 * Forwards every playback, timing and setup call to the inner animator, but routes listener
 * registration through AnimatorListenerWrapper so callbacks name this object. listenerMap links
 * each caller's listener to the adapter attached to the inner animator. addListener,
 * removeListener and removeAllListeners must keep the map and the inner animator's listener list
 * in step, because getListeners and removeListener read only the map.
 */
package app.animation.reveal;

import android.animation.Animator;
import android.animation.TimeInterpolator;
import android.annotation.TargetApi;

import java.util.ArrayList;

/**
 * An {@link Animator} that delegates to a wrapped animator and reports itself,
 * not the wrapped animator, to its listeners.
 */
public class AnimatorWrapper extends Animator {
    public final Animator wrapped;
    /**
     * Key is the caller's listener and value is the adapter actually added to wrapped;
     * removeListener needs that same adapter object to detach it.
     */
    public final androidx.collection.ArrayMap<Animator.AnimatorListener, Animator.AnimatorListener> listenerMap = new androidx.collection.ArrayMap<>();

    public AnimatorWrapper(Animator wrapped) {
        this.wrapped = wrapped;
    }

    @Override
    public void addListener(Animator.AnimatorListener listener) {
        AnimatorListenerWrapper animatorListenerWrapper = new AnimatorListenerWrapper(this, listener);
        // A listener already in the map is ignored, so adding it twice gives no duplicate
        // callbacks; the adapter built on the line above is then simply dropped.
        boolean isListenerAdded = listenerMap.indexOfKey(listener) >= 0;
        if (!isListenerAdded) {
            listenerMap.put(listener, animatorListenerWrapper);
            wrapped.addListener(animatorListenerWrapper);
        }
    }

    @Override
    public void removeListener(Animator.AnimatorListener listener) {
        Animator.AnimatorListener animatorListenerWrapper = listenerMap.getOrDefault(listener, null);
        if (animatorListenerWrapper != null) {
            listenerMap.remove(listener);
            wrapped.removeListener(animatorListenerWrapper);
        }
    }

    @Override
    public void cancel() {
        wrapped.cancel();
    }

    @Override
    public void end() {
        wrapped.end();
    }

    @Override
    public long getDuration() {
        return wrapped.getDuration();
    }

    @TargetApi(value = 18)
    @Override
    public TimeInterpolator getInterpolator() {
        return wrapped.getInterpolator();
    }

    @Override
    public ArrayList<Animator.AnimatorListener> getListeners() {
        // Returns a new list of the callers' listeners, not the adapters, so changing it leaves
        // registration untouched.
        return new ArrayList<>(listenerMap.keySet());
    }

    @Override
    public long getStartDelay() {
        return wrapped.getStartDelay();
    }

    @TargetApi(value = 19)
    @Override
    public boolean isPaused() {
        return wrapped.isPaused();
    }

    @Override
    public boolean isRunning() {
        return wrapped.isRunning();
    }

    @Override
    public boolean isStarted() {
        return wrapped.isStarted();
    }

    @Override
    public void removeAllListeners() {
        super.removeAllListeners();
        listenerMap.clear();
        // This also drops any listeners that were added to wrapped directly rather than through
        // this wrapper.
        wrapped.removeAllListeners();
    }

    @Override
    public Animator setDuration(long duration) {
        this.wrapped.setDuration(duration);
        // Returns the wrapper, not the inner animator, so chained calls keep acting on the
        // wrapper.
        return this;
    }

    @Override
    public void setInterpolator(TimeInterpolator interpolator) {
        wrapped.setInterpolator(interpolator);
    }

    @Override
    public void setStartDelay(long delay) {
        this.wrapped.setStartDelay(delay);
    }

    @Override
    public void setTarget(Object target) {
        wrapped.setTarget(target);
    }

    @Override
    public void setupEndValues() {
        wrapped.setupEndValues();
    }

    @Override
    public void setupStartValues() {
        wrapped.setupStartValues();
    }

    @Override
    public void start() {
        wrapped.start();
    }
}
