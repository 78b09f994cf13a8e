/*
 * Helper functions that build derived observables and flows from an Observable by forwarding to
 * its own methods or to FlowKt. The map helpers differ in the LoadState they pass and in whether
 * the transform returns a value, an Observable or a Field2. The flow helpers map each signal
 * through one of the shared predicate or extractor lambdas, and the blocking helpers wait on
 * FlowKt.await.
 */
package app.data.async;

import app.dataflow.Field2;
import app.flow.ops.SourceSignal;
import f.a.c.o.state.ConstantValueState;
import app.flow.source.SingleSourceFlow;
import data.result.transform.FlowKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class ObservableExtensionsKt {
	public static final Marked asDelayedAttribute(Observable observable, Function2 function2, Long l, boolean z) {
		Intrinsics.checkParameterIsNotNull(function2, "delay");
		return new SourceSignal(FlowKt.debounced(observable.asFlow(), function2, l, z));
	}

	/**
	 * Goes through flatMapWithStrategy with SYNC, so the transform returns an Observable for each
	 * value.
	 */
	public static Retryable mapValues(Observable observable, Function2 function2) {
		Intrinsics.checkParameterIsNotNull(function2, "transform");
		return observable.flatMapWithStrategy(FlowStrategies.SYNC, function2);
	}

	/**
	 * Here the transform returns a Field2; FlatMapTransform wraps each result with FlowKt.async
	 * before FlowKt.derive applies it with SYNC.
	 */
	public static Retryable flatMapValues(Observable observable, Function2 function2) {
		Intrinsics.checkParameterIsNotNull(function2, "transform");
		return FlowKt.derive(observable, FlowStrategies.SYNC, new FlatMapTransform(function2));
	}

	/**
	 * Passes ASYNC, which is LoadState.pending.
	 */
	public static Retryable mapLatest(Observable observable, Function2 function2) {
		Intrinsics.checkParameterIsNotNull(function2, "transform");
		return observable.mapWithStrategy(FlowStrategies.ASYNC, function2);
	}

	public static final <T> Observable<T> just(T obj) {
		return FlowKt.attributeOfValue(obj);
	}

	public static final <T> Observable<T> empty() {
		ConstantValueState.Companion companion = ConstantValueState.COMPANION;
		return ConstantValueState.EMPTY;
	}

	public static Marked delay(Observable observable, long j) {
		return observable.delayFor(j, null);
	}

	public static Marked timeout(Observable observable, long j, Long l) {
		return observable.timeoutAfter(j, null, false);
	}

	/**
	 * The per-change delay comes from TimestampSelector: with j = 300 it returns 300 when the new
	 * signal is Loading and 0 for any other signal.
	 */
	public static Marked delayWith(Observable observable, long j, Long l, boolean z) {
		return observable.sampleWith(new TimestampSelector(j), l, z);
	}

	public static Marked delayUntil(Observable observable, Function2 function2) {
		Intrinsics.checkParameterIsNotNull(function2, "delay");
		return observable.filterBy(function2, null);
	}

	public static Marked delayWhile(Observable observable, Function2 function2, Long l) {
		Intrinsics.checkParameterIsNotNull(function2, "delay");
		return observable.sampleWith(function2, null, false);
	}

	/**
	 * Each signal maps to true when it is an Error; the three helpers below use ValueFilter
	 * (Loaded), ReadyFilter (Loading) and ErrorFilter (NotLoaded) the same way.
	 */
	public static Field2 pendingOnly(Observable observable) {
		return observable.asFlow().map(NotValueFilter.INSTANCE);
	}

	public static Field2 valueOnly(Observable observable) {
		return observable.asFlow().map(ValueFilter.INSTANCE);
	}

	public static Field2 readyOnly(Observable observable) {
		return observable.asFlow().map(ReadyFilter.INSTANCE);
	}

	public static Field2 errorOnly(Observable observable) {
		return observable.asFlow().map(ErrorFilter.INSTANCE);
	}

	public static Observable mergeWith(Observable observable, Observable observable2) {
		Intrinsics.checkParameterIsNotNull(observable2, "another");
		return FlowKt.zip(observable, observable2);
	}

	public static Retryable flowWith(Observable observable, LoadState flowStrategy, Function2 function2) {
		Intrinsics.checkParameterIsNotNull(flowStrategy, "flowStrategy");
		Intrinsics.checkParameterIsNotNull(function2, "transform");
		return FlowKt.derive(observable, flowStrategy, function2);
	}

	/**
	 * Each value becomes String.valueOf(value), so null turns into the text null.
	 */
	public static Observable asStrings(Observable observable) {
		return observable.mapTo(ToStringMapper.INSTANCE);
	}

	public static Retryable flowWithStrategy(Observable observable, LoadState flowStrategy, Function2 function2) {
		Intrinsics.checkParameterIsNotNull(flowStrategy, "flowStrategy");
		Intrinsics.checkParameterIsNotNull(function2, "transform");
		// Unlike flowWith, this builds a SingleSourceFlow directly instead of going through
		// FlowKt.derive.
		return new SingleSourceFlow(observable, flowStrategy, false, function2, 4);
	}

	public static Retryable mapFirst(Observable observable, Function2 function2) {
		Intrinsics.checkParameterIsNotNull(function2, "transform");
		return observable.mapWithStrategy(LoadState.inactive, function2);
	}

	/**
	 * A Loaded holding null and a non-loaded signal both map to null here.
	 */
	public static Field2 extractValues(Observable observable) {
		return observable.asFlow().map(ValueExtractor.INSTANCE);
	}

	/**
	 * A null timeout is passed to FlowKt.await; getBlockingWithin passes j boxed instead.
	 */
	public static Signal getBlocking(Observable observable) throws InterruptedException {
		return FlowKt.await(observable, null);
	}

	public static Signal getBlockingWithin(Observable observable, long j) throws InterruptedException {
		return FlowKt.await(observable, Long.valueOf(j));
	}
}
