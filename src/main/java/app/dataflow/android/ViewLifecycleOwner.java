/*
 * Ties a LifecycleRegistry to a View's window attachment: attaching leads to start and detaching
 * to stop, both applied on the DataFlow pool through run. Once the registry is destroyed, the next
 * attach, detach or run removes the attach listener. observe is overridden to control how a new
 * observation gets its first value.
 */
package app.dataflow.android;

import android.view.View;

import app.dataflow.DataFlowScheduler;
import app.dataflow.Field2;
import f.a.c.observer.CallState;
import f.a.c.observer.LifecycleRegistry;
import f.a.c.observer.ListenerHolder;
import f.a.c.observer.ObserverEntry;
import app.util.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ViewLifecycleOwner extends LifecycleRegistry implements Runnable, View.OnAttachStateChangeListener {
    public boolean attached;
    public boolean listening;
    public final View view;

    public ViewLifecycleOwner(View view) {
        super(true);
        this.view = view;
        this.attached = ViewUtils.isAttachedToWindow(this.view);
        this.listening = true;
        this.view.addOnAttachStateChangeListener(this);
        if (!this.attached) {
            // A view created while detached starts in the stopped state, matching the attached
            // flag read above.
            stop();
        }
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        this.attached = true;
        if (!this.destroyed) {
            // Listeners are refreshed before the start is queued; run then applies whichever state
            // attached holds when it executes.
            refreshListeners();
            DataFlowScheduler.instance.execute(this);
            return;
        }
        this.view.removeOnAttachStateChangeListener(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        this.attached = false;
        if (!this.destroyed) {
            DataFlowScheduler.instance.execute(this);
        } else {
            this.view.removeOnAttachStateChangeListener(this);
        }
    }

    @Override
    public void run() {
        if (!this.destroyed) {
            if (this.attached) {
                // attached is read when the task runs, so after a quick detach and then attach,
                // both queued runs apply the latest state.
                start();
            } else {
                stop();
            }
        } else {
            this.view.removeOnAttachStateChangeListener(this);
        }
    }

    @Override
    public <T> ListenerHolder<T> observe(Field2<? extends T> field, Object key, boolean withInitialValue, Function1<? super T, Unit> callback) {
        if (this.listening) {
            // Registers without an initial call; the initial value is delivered below without recomputation
            ListenerHolder holder = super.observe(field, key, false, callback);
            if (holder instanceof ObserverEntry) {
                ObserverEntry observerEntry = (ObserverEntry) holder;
                observerEntry.setState(CallState.CALL_WITHOUT_COMPUTING);
                if (withInitialValue) {
                    // If tryDispatch returns true, a ReleaseTask finishes the entry on the pool;
                    // otherwise an attached entry dispatches now on this thread.
                    if (observerEntry.tryDispatch(false)) {
                        DataFlowScheduler.instance.submit(new ReleaseTask(holder));
                    } else if (observerEntry.attached) {
                        observerEntry.dispatch();
                    } else {
                        ObserverEntry observerEntry2 = (ObserverEntry) holder;
                        // Detached and not dispatched: lastVersion drops to the lowest long, so
                        // every version the entry later compares against is at least as large.
                        observerEntry2.lastVersion = Long.MIN_VALUE;
                    }
                }
            } else if (withInitialValue) {
                // Other holder types get the initial value through a direct callback on the
                // calling thread.
                callback.invoke(field.getValue());
            }
            return holder;
        }
        return super.observe(field, key, withInitialValue, callback);
    }

    /**
     * Runs on the DataFlow pool after a successful tryDispatch. The holder it receives is always
     * an ObserverEntry, since observe creates it only in that branch.
     */
    final class ReleaseTask extends Lambda<Unit> implements Function0<Unit> {
        final ListenerHolder holder;

        ReleaseTask(ListenerHolder holder) {
            super(0);
            this.holder = holder;
        }

        @Override
        public final Unit invoke() {
            ViewLifecycleOwner viewLifecycleOwner = ViewLifecycleOwner.this;
            if (!viewLifecycleOwner.destroyed) {
                ObserverEntry observerEntry = (ObserverEntry) holder;
                if (observerEntry.attached) {
                    observerEntry.dispatchIfNewer();
                }
            } else {
                // A destroyed owner drops its attach listener instead of dispatching.
                viewLifecycleOwner.view.removeOnAttachStateChangeListener(viewLifecycleOwner);
            }
            return Unit.INSTANCE;
        }
    }
}
