/*
 * Wraps a refreshable source as a Marked observable: the current signal and asFlow both come from
 * the source, while toFlow derives a value flow from this wrapper through extractValues. Every
 * other operation forwards to a helper in ObservableExtensionsKt or FlowOpsKt, passing this
 * wrapper as the receiver. Those helpers therefore see the source only through getValue, asFlow
 * and toFlow.
 */
package app.flow.ops;

import app.data.async.Marked;
import app.data.async.LoadState;
import app.data.async.Observable;
import app.data.async.ObservableExtensionsKt;
import app.data.async.Refreshable;
import app.data.async.Retryable;
import app.data.async.Signal;
import app.dataflow.Field2;
import app.view.binding.FlowOpsKt;
import kotlin.jvm.functions.Function2;

public final class SourceSignal implements Marked {
   /**
    * Single backing field; it is returned by asFlow and read by getValue.
    */
   public final Refreshable source;

   public SourceSignal(Refreshable source) {
      this.source = source;
   }

   @Override
   public Observable<String> asString() {
      return ObservableExtensionsKt.asStrings(this);
   }

   @Override
   public Marked sampleWith(Function2 function, Long limit, boolean flag) {
      return ObservableExtensionsKt.asDelayedAttribute(this, function, limit, flag);
   }

   @Override
   public Marked distinctBy(Function2 function) {
      return ObservableExtensionsKt.delayUntil(this, function);
   }

   @Override
   public Retryable flatMapWithStrategy(LoadState state, Function2 function) {
      return ObservableExtensionsKt.flowWith(this, state, function);
   }

   @Override
   public Signal getValue() {
      // The source's value is cast to Signal; a value of another type throws ClassCastException.
      return (Signal)this.source.getValue();
   }

   @Override
   public Object getCurrent() {
      // FlowOpsKt.resolve receives the wrapper, so resolution goes through getValue and the flows
      // exposed here.
      return FlowOpsKt.resolve(this);
   }

   @Override
   public Field2 toFlow() {
      // Built fresh on each call by extractValues from this wrapper rather than stored, so
      // repeated calls are not promised to return the same instance.
      return ObservableExtensionsKt.extractValues(this);
   }

   @Override
   public Retryable mapSafe(Function2 function) {
      return ObservableExtensionsKt.mapLatest(this, function);
   }

   @Override
   public Observable zip(Observable other) {
      // The merged observable takes this wrapper as its first input.
      return ObservableExtensionsKt.mergeWith(this, other);
   }

   @Override
   public Retryable flatMap(Function2 function) {
      return ObservableExtensionsKt.mapValues(this, function);
   }

   @Override
   public Marked delayFor(long duration, Long limit) {
      return ObservableExtensionsKt.timeout(this, duration, limit);
   }

   @Override
   public Retryable mapWithStrategy(LoadState state, Function2 function) {
      return ObservableExtensionsKt.flowWithStrategy(this, state, function);
   }

   @Override
   public Field2 asFlow() {
      // Returns the source itself, so listeners attach directly to it.
      return this.source;
   }

   @Override
   public Marked filterBy(Function2 function, Long limit) {
      return ObservableExtensionsKt.delayWhile(this, function, limit);
   }

   @Override
   public Marked timeoutAfter(long duration, Long limit, boolean flag) {
      return ObservableExtensionsKt.delayWith(this, duration, limit, flag);
   }

   @Override
   public Field2<Boolean> isError() {
      // Delegates to the pendingOnly helper.
      return ObservableExtensionsKt.pendingOnly(this);
   }

   @Override
   public Field2<Boolean> isLoading() {
      // Delegates to the readyOnly helper.
      return ObservableExtensionsKt.readyOnly(this);
   }

   @Override
   public Signal getBlockingFor(long duration) throws InterruptedException {
      // Waits inside getBlockingWithin with the given duration; an interruption surfaces as
      // InterruptedException.
      return ObservableExtensionsKt.getBlockingWithin(this, duration);
   }

   @Override
   public Marked delayBy(long duration) {
      return ObservableExtensionsKt.delay(this, duration);
   }

   @Override
   public Field2<Boolean> isReady() {
      // Delegates to the valueOnly helper.
      return ObservableExtensionsKt.valueOnly(this);
   }

   @Override
   public Signal getBlockingValue() throws InterruptedException {
      // Waits inside getBlocking with no duration limit; an interruption surfaces as
      // InterruptedException.
      return ObservableExtensionsKt.getBlocking(this);
   }

   @Override
   public Field2<Boolean> isEmptyFlow() {
      // Delegates to the errorOnly helper.
      return ObservableExtensionsKt.errorOnly(this);
   }

   @Override
   public Retryable mapTo(Function2 function) {
      return ObservableExtensionsKt.mapFirst(this, function);
   }

   @Override
   public Retryable flatMapFlow(Function2 function) {
      return ObservableExtensionsKt.flatMapValues(this, function);
   }
}
