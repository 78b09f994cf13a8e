/*
 * Mirrors a source field but can hold back its changes for a computed delay. The object registers
 * itself as a listener on the source. Each onChanged call asks the delay function, given the
 * current and the source value, how long to wait. It then either schedules itself on the dataflow
 * executor or flushes the source value immediately. run and refresh both end in flushPending,
 * which cancels any pending run, resets the deferral start and copies the source value.
 */
package f.a.c.o.state;

import app.dataflow.Field2;
import app.dataflow.DataFlowScheduler;
import app.data.async.Refreshable;
import app.dataflow.field.MutableState;
import f.a.c.observer.ChangeListener;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class DelayedValue<T> extends MutableState<T> implements Refreshable<T>, Runnable, ChangeListener<T> {
    public final Function2<T, T, Long> delay;
    /**
     * The scheduled flush, or null after a flush.
     */
    public ScheduledFuture<?> pending;
    public final Field2<T> source;
    /**
     * -1 when nothing is being deferred; otherwise the time in ms when the current series of
     * deferred changes began.
     */
    public long startTime;
    public final Long limit;
    
    public DelayedValue(Field2<? extends T> wrapped, Function2<? super T, ? super T, Long> delay, Long limit) {
        Intrinsics.checkParameterIsNotNull(wrapped, "wrapped");
        Intrinsics.checkParameterIsNotNull(delay, "delay");
        this.source = (Field2<T>) wrapped;
        this.delay = (Function2<T, T, Long>) delay;
        this.limit = limit;
        this.startTime = -1L;
        // The initial value is set before the listener is registered, and setValue then copies the
        // source once more.
        trySetInitial(wrapped.getValue());
        this.source.getListeners().addListener(this);
        setValue(this.source.getValue());
    }
    
    @Override
    public void refresh() {
        Field2<T> wrapped = this.source;
        wrapped.getValue();
        flushPending(true);
    }
    
    @Override
    public void onChanged(Field2<? extends T> source, T value) {
        Intrinsics.checkParameterIsNotNull(source, "source");
        this.source.getValue();
        synchronized (this) {
            ScheduledFuture<?> scheduledFuture = this.pending;
            if (scheduledFuture != null) {
                // Cancels only; pending keeps the old future until it is replaced below or cleared
                // by flushPending.
                scheduledFuture.cancel(false);
            }
            long delay = ((Number) this.delay.invoke(peek(), this.source.peek())).longValue();
            if (!(this.limit == null) && this.startTime >= 0) {
                // Keep the total wait since the first deferred change within the limit
                delay = kotlin.ranges.RangesKt.coerceIn(this.startTime + this.limit - System.currentTimeMillis(), 0L, Math.max(0L, delay));
            }
            // With a null limit, a delay of zero or less flushes at once, and so does any delay
            // once the limit has run out.
            if (delay > 0) {
                if (this.startTime == -1) {
                    this.startTime = System.currentTimeMillis();
                }
                scheduledFuture = DataFlowScheduler.DATAFLOW_EXECUTOR.schedule(this, delay, TimeUnit.MILLISECONDS);
                this.pending = scheduledFuture;
            } else {
                // Passes false because listeners are notified below whatever branch runs.
                flushPending(false);
            }
        }
        // Runs after both branches, so listeners are notified even when the new value is deferred.
        notifyListeners();
    }
    
    public final void flushPending(boolean notify) {
        synchronized (this) {
            ScheduledFuture<?> scheduledFuture = this.pending;
            if (scheduledFuture != null) {
                scheduledFuture.cancel(false);
            }
            this.pending = null;
            this.startTime = -1;
            // Always copies the source's current value, so several changes deferred within one
            // wait collapse into the latest.
            trySetValue(true, nextEditTick(), true, false, this.source.peek());
        }
        if (notify) {
            notifyListeners();
        }
    }
    
    @Override
    public void run() {
        Field2<T> wrapped = this.source;
        wrapped.getValue();
        // Called by the executor when the scheduled delay elapses; it performs the same steps as
        // refresh.
        flushPending(true);
    }
}
