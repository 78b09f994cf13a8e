/*
 * Derives a state from one source that can hold back the source's new values for a computed delay.
 * Each recompute asks the delay function, given the current and the source value, how long to
 * wait. It either keeps the current value and schedules itself on the dataflow executor, or takes
 * the source value at once. When the scheduled run fires, refresh copies the source value.
 * startTime and pending are shared between recompute and refresh and are guarded by this object's
 * lock.
 */
package f.a.c.o.state;

import app.dataflow.Field2;
import app.dataflow.DataFlowScheduler;
import app.data.async.Refreshable;
import app.concurrent.IndexedIterable;
import app.dataflow.field.ComputedState;
import app.dataflow.field.MutableState;
import java.util.Iterator;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class DelayedSeries<T> extends ComputedState<T, T> implements IndexedIterable, Refreshable<T>, Runnable {
    public final Function2<T, T, Long> delay;
    /**
     * The scheduled flush, or null; each recompute and refresh cancels it before doing anything
     * else.
     */
    public ScheduledFuture<?> pending;
    public final Field2<T> source;
    /**
     * -1 when nothing is being deferred; otherwise the time in ms when the current series of
     * deferred changes began.
     */
    public long startTime;
    /**
     * null means the total deferral has no cap.
     */
    public final Long limit;
    
    public DelayedSeries(Field2<? extends T> wrapped, Function2<? super T, ? super T, Long> delay, Long limit) {
        super(false, 1);
        Intrinsics.checkParameterIsNotNull(wrapped, "wrapped");
        Intrinsics.checkParameterIsNotNull(delay, "delay");
        this.source = (Field2<T>) wrapped;
        this.delay = (Function2<T, T, Long>) delay;
        this.limit = limit;
        this.startTime = -1L;
        trySetInitial(wrapped.getValue());
    }
    
    @Override
    public int size2() {
        // The source is the only dependency, returned for any index. Iteration is not supported,
        // so the dependencies must be read through size2 and get.
        return 1;
    }
    
    @Override
    public Object get(int index) {
        return this.source;
    }
    
    @Override
    public Iterator<Field2<T>> iterator() {
        throw new UnsupportedOperationException();
    }
    
    @Override
    public Iterable getDependencies() {
        return this;
    }
    
    @Override
    public boolean isForceRecompute() {
        // Always true, so recompute runs even when the dependency looks unchanged.
        return true;
    }
    
    @Override
    public void recompute(boolean notify, boolean recompute) {
        Object value;
        evaluateDependencies(this);
        long nextTick = nextEditTick();
        // Skips the update once initialized if the next tick is older than the current edit tick.
        if (this.initialized && nextTick < this.editTick) {
            return;
        }
        synchronized (this) {
            ScheduledFuture<?> scheduledFuture = this.pending;
            if (scheduledFuture != null) {
                // cancel(false) lets a run already in progress finish rather than interrupting it.
                scheduledFuture.cancel(false);
            }
            this.pending = null;
            long delay = ((Number) this.delay.invoke(peek(), this.source.peek())).longValue();
            // Example with startTime 1000, limit 500 and delay 400: at 1300 the wait becomes 200;
            // at 1600 it becomes 0 and the source value is taken at once. The Math.max keeps the
            // upper bound at least 0, so a negative delay gives 0.
            if (!(this.limit == null) && this.startTime >= 0) {
                // Keep the total wait since the first deferred change within the limit
                delay = kotlin.ranges.RangesKt.coerceIn(this.startTime + this.limit - System.currentTimeMillis(), 0L, Math.max(0L, delay));
            }
            if (delay > 0) {
                if (this.startTime == -1) {
                    this.startTime = System.currentTimeMillis();
                }
                scheduledFuture = DataFlowScheduler.DATAFLOW_EXECUTOR.schedule(this, delay, TimeUnit.MILLISECONDS);
                this.pending = scheduledFuture;
                // The current value stays until the scheduled run refreshes from the source.
                value = peek();
            } else {
                this.startTime = -1;
                value = this.source.peek();
            }
        }
        synchronized (this) {
            // Values for ticks below minEditTick are dropped, but fresh is still cleared.
            if (nextTick >= this.minEditTick) {
                boolean changed = MutableState.applyValue(this, value, true, nextTick, recompute);
                this.defaultTick = nextTick;
                MutableState.applyAndWrap(this, peek(), changed);
            }
            this.fresh = false;
        }
        if (notify) {
            notifyListeners();
        }
        // Outside both locks, so an initial value is only offered after listeners have been
        // notified.
        trySetInitial((T) value);
    }
    
    @Override
    public void refresh() {
        Field2<T> wrapped = this.source;
        wrapped.getValue();
        synchronized (this) {
            ScheduledFuture<?> scheduledFuture = this.pending;
            if (scheduledFuture != null) {
                scheduledFuture.cancel(false);
            }
            this.pending = null;
            this.startTime = -1;
            // Same reset as in recompute, but it always takes the source value, with no delay
            // check.
            trySetValue(true, nextEditTick(), true, false, this.source.peek());
        }
        notifyListeners();
    }
    
    @Override
    public void run() {
        refresh();
    }
}
