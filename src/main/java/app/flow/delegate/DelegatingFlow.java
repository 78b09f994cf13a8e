/*
 * Wraps one observable as a derived state whose value is a Signal. The wrapped observable's flow
 * is the only source given to SingleSourceState, and subclasses decide how that input becomes the
 * output. Each Retryable operator is forwarded to a function in ObservableExtensionsKt with this
 * flow as receiver, so the class adds no operator logic of its own. retry clears the recorded
 * source tick before forcing a recompute.
 */
package app.flow.delegate;

import app.dataflow.Field2;
import app.view.binding.FlowOpsKt;
import app.data.async.LoadState;
import app.data.async.Marked;
import app.data.async.Observable;
import app.data.async.ObservableExtensionsKt;
import app.data.async.Retryable;
import app.data.async.Signal;
import app.state.derived.SingleSourceState;

import kotlin.jvm.functions.Function2;

public abstract class DelegatingFlow<I, O> extends SingleSourceState<Signal<? extends I>, Signal<? extends O>> implements Retryable<O> {
   public DelegatingFlow(Observable<? extends I> wrapped) {
      // The wrapped observable is handed over as its flow, so the superclass tracks that flow and
      // not the Observable wrapper.
      super(wrapped.asFlow());
   }

   @Override
   public Signal<O> getValue() {
      // An unchecked cast narrows the superclass's wildcard signal type to Signal<O>, giving
      // callers the Retryable<O> view.
      return (Signal<O>) super.getValue();
   }

   @Override
   public O getCurrent() {
      // FlowOpsKt.resolve turns the current signal into a plain value; what pending or error
      // signals yield is decided there.
      return FlowOpsKt.resolve(this);
   }

   @Override
   public void retry() {
      // Long.MIN_VALUE is the lowest long, so the stored source tick compares as older than any
      // other tick before the forced recompute that follows.
      this.sourceTick = Long.MIN_VALUE;
      // Both flags are true, so the pass is forced and the state is activated.
      this.recompute(true, true);
   }

   @Override
   public Marked sampleWith(Function2 latest, Long accuracy, boolean constrainFirstPoint) {
      return ObservableExtensionsKt.asDelayedAttribute(this, latest, accuracy, constrainFirstPoint);
   }

   @Override
   public Marked delayFor(long delayMs, Long resetTimer) {
      return ObservableExtensionsKt.timeout(this, delayMs, resetTimer);
   }

   @Override
   public Retryable flatMap(Function2 transformer) {
      return ObservableExtensionsKt.mapValues(this, transformer);
   }

   @Override
   public Retryable mapWithStrategy(LoadState strategy, Function2 transform) {
      return ObservableExtensionsKt.flowWithStrategy(this, strategy, transform);
   }

   @Override
   public Marked distinctBy(Function2 predicate) {
      return ObservableExtensionsKt.delayUntil(this, predicate);
   }

   @Override
   public Marked timeoutAfter(long delayMs, Long resetInterval, boolean instant) {
      return ObservableExtensionsKt.delayWith(this, delayMs, resetInterval, instant);
   }

   @Override
   public Field2 toFlow() {
      return ObservableExtensionsKt.extractValues(this);
   }

   @Override
   public Retryable flatMapWithStrategy(LoadState strategy, Function2 transform) {
      return ObservableExtensionsKt.flowWith(this, strategy, transform);
   }

   @Override
   public Retryable flatMapFlow(Function2 transform) {
      return ObservableExtensionsKt.flatMapValues(this, transform);
   }

   @Override
   public Marked filterBy(Function2 predicate, Long maxChangeInterval) {
      return ObservableExtensionsKt.delayWhile(this, predicate, maxChangeInterval);
   }

   @Override
   public Signal getBlockingFor(long timeout) throws InterruptedException {
      return ObservableExtensionsKt.getBlockingWithin(this, timeout);
   }

   @Override
   public Marked delayBy(long delayMs) {
      return ObservableExtensionsKt.delay(this, delayMs);
   }

   @Override
   public Signal getBlockingValue() throws InterruptedException {
      return ObservableExtensionsKt.getBlocking(this);
   }

   @Override
   public Field2<Boolean> isEmptyFlow() {
      return ObservableExtensionsKt.errorOnly(this);
   }

   @Override
   public Field2<Boolean> isError() {
      return ObservableExtensionsKt.pendingOnly(this);
   }

   @Override
   public Field2<Signal<O>> asFlow() {
      // Returns this object itself through a raw cast, so listeners on the result attach directly
      // to this state.
      return (Field2<Signal<O>>) (Field2) this;
   }

   @Override
   public Observable zip(Observable other) {
      return ObservableExtensionsKt.mergeWith(this, other);
   }

   @Override
   public Retryable mapSafe(Function2 transform) {
      return ObservableExtensionsKt.mapLatest(this, transform);
   }

   @Override
   public Retryable mapTo(Function2 mapper) {
      return ObservableExtensionsKt.mapFirst(this, mapper);
   }

   @Override
   public Field2<Boolean> isLoading() {
      return ObservableExtensionsKt.readyOnly(this);
   }

   @Override
   public Observable<String> asString() {
      return ObservableExtensionsKt.asStrings(this);
   }

   @Override
   public Field2<Boolean> isReady() {
      return ObservableExtensionsKt.valueOnly(this);
   }
}
