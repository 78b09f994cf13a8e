/*
 * Observable state whose value depends on the current time. compute maps now to a value and the
 * next instant to recompute at; refreshValue stores the value and posts tickHandlerTask on the
 * main handler for that instant, and tickRunnable moves the recompute onto TaskRunner's default
 * runner. States with a pending tick sit in ALL_TIMELY_FIELDS_WAITING, which TimelyFieldsUpdater
 * walks to refresh them all; cancelTick drops both.
 */
package app.ui.util;

import app.dataflow.Field2;
import app.dataflow.field.MutableState;
import app.view.main.MainThread;

import java.util.Collections;
import java.util.Set;
import java.util.WeakHashMap;

import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import org.threeten.bp.Duration;
import org.threeten.bp.Instant;

public final class TimelyFieldsState<O> extends MutableState<O> {

	public static final TimelyFieldsState NONE = null;

	/**
	 * Backed by a WeakHashMap, so entries do not keep a state reachable; every access is
	 * synchronized on the set.
	 */
	public static final Set<TimelyFieldsState<?>> ALL_TIMELY_FIELDS_WAITING =
			Collections.newSetFromMap(new WeakHashMap<>());

	public final WeakRunnable tickHandlerTask;
	public final Function1<Instant, Pair<O, Instant>> compute;
	public final Runnable tickRunnable = new Runnable() {
		@Override
		public final void run() {
			TaskRunner.runOnDefault(new Runnable() {
				@Override
				public final void run() {
					TimelyFieldsState.this.refreshValue();
				}
			});
		}
	};

	public final void refreshValue() {
		Instant now = Instant.now();
		Pair<O, Instant> pair = compute.invoke(now);
		O value = pair.getFirst();
		Instant next = pair.getSecond();
		// A null or Instant.MIN next instant means no further tick, and any pending one is
		// cancelled.
		if(next != null && !Intrinsics.areEqual((Object) next, (Object) Instant.MIN)) {
			if(!(next.compareTo(now) > 0)) {
				throw new IllegalArgumentException("Next tick must be after now!".toString());
			}
			// The delay is measured from a fresh now; toMillis throws ArithmeticException when it
			// overflows a long, leaving delay null and cancelling the tick.
			Duration it = Duration.between(Instant.now(), next);
			Long duration = null;
			try {
				duration = it.toMillis();
			}
			catch(ArithmeticException ex) {
				// no delay available, the tick is cancelled below
			}
			Long delay = duration;
			if(delay != null) {
				long ms = delay.longValue();
				synchronized(ALL_TIMELY_FIELDS_WAITING) {
					ALL_TIMELY_FIELDS_WAITING.add(this);
				}
				// Removing first keeps at most one posted tick per state, so an early refresh
				// replaces the scheduled one.
				MainThread.mainHandler.removeCallbacks(tickHandlerTask);
				if(!MainThread.mainHandler.postDelayed(tickHandlerTask, ms)) {
					throw new IllegalStateException("Could't post on the main handler".toString());
				}
			}else {
				this.cancelTick();
			}
		}else {
			this.cancelTick();
		}
		this.setValue(value);
	}

	@Override
	public final void finalize() throws Throwable {
		this.cancelTick();
	}

	public final void cancelTick() {
		synchronized(ALL_TIMELY_FIELDS_WAITING) {
			ALL_TIMELY_FIELDS_WAITING.remove(this);
		}
		MainThread.mainHandler.removeCallbacks(tickHandlerTask);
	}

	public static final Field2<Boolean> isBeforeInstant(Instant instant) {
		return new TimelyFieldsState(new TimeBeforeFunction(instant));
	}

	public static final Field2<Boolean> isAfterInstant(Instant instant) {
		return new TimelyFieldsState(new TimeAfterFunction(instant));
	}

	/**
	 * compute and tickHandlerTask are set before refreshValue runs here, which needs both; the
	 * first value is computed at construction.
	 */
	public TimelyFieldsState(Function1<? super Instant, ? extends Pair<? extends O, Instant>> compute) {
		super();
		this.compute = (Function1) compute;
		this.tickHandlerTask = new WeakRunnable(this.tickRunnable);
		this.refreshValue();
	}
}
