/*
 * Presents two fields as one Observable: the first field supplies the current signal and the flow
 * returned by asFlow, while the second field is what toFlow returns. Every other operation
 * forwards to a helper in ObservableExtensionsKt or FlowOpsKt with this object as the receiver, so
 * those helpers see the pair only through its getters. Neither field is null-checked on
 * construction.
 */
package app.flow.ops;

import app.data.async.LoadState;
import app.data.async.Marked;
import app.data.async.Observable;
import app.data.async.ObservableExtensionsKt;
import app.data.async.Retryable;
import app.data.async.Signal;
import app.dataflow.Field2;
import app.view.binding.FlowOpsKt;
import kotlin.jvm.functions.Function2;

public final class PairedSignal implements Observable {
   /**
    * Backs both getValue and asFlow, so the signal read and the flow subscribed to always come
    * from the same field.
    */
   public final Field2 first;
   /**
    * Used only by toFlow; it never affects getValue or asFlow.
    */
   public final Field2 second;

   public PairedSignal(Field2 first, Field2 second) {
      this.first = first;
      this.second = second;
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
      // The first field's value is cast to Signal; a value of another type throws
      // ClassCastException here.
      return (Signal)this.first.getValue();
   }

   @Override
   public Object getCurrent() {
      // Resolution is left to FlowOpsKt.resolve, which receives this wrapper and can reach the
      // fields only through its methods.
      return FlowOpsKt.resolve(this);
   }

   @Override
   public Field2 toFlow() {
      // Returns the stored second field directly instead of deriving a flow with extractValues.
      return this.second;
   }

   @Override
   public Retryable mapSafe(Function2 function) {
      return ObservableExtensionsKt.mapLatest(this, function);
   }

   @Override
   public Observable zip(Observable other) {
      // Merging passes this wrapper itself, so the combined observable reads the first field's
      // signal.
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
      // Returns the first field itself, not a copy or a derived flow.
      return this.first;
   }

   @Override
   public Marked filterBy(Function2 function, Long limit) {
      return ObservableExtensionsKt.delayWhile(this, function, limit);
   }

   @Override
   public Marked timeoutAfter(long duration, Long limit, boolean flag) {
      return ObservableExtensionsKt.delayWith(this, duration, limit, flag);
   }

   /**
    * Delegates to the pendingOnly helper.
    */
   @Override
   public Field2<Boolean> isError() {
      return ObservableExtensionsKt.pendingOnly(this);
   }

   /**
    * Delegates to the readyOnly helper.
    */
   @Override
   public Field2<Boolean> isLoading() {
      return ObservableExtensionsKt.readyOnly(this);
   }

   @Override
   public Signal getBlockingFor(long duration) throws InterruptedException {
      // The wait is done by getBlockingWithin with the given duration; an interruption while
      // waiting surfaces as InterruptedException.
      return ObservableExtensionsKt.getBlockingWithin(this, duration);
   }

   @Override
   public Marked delayBy(long duration) {
      return ObservableExtensionsKt.delay(this, duration);
   }

   /**
    * Delegates to the valueOnly helper.
    */
   @Override
   public Field2<Boolean> isReady() {
      return ObservableExtensionsKt.valueOnly(this);
   }

   @Override
   public Signal getBlockingValue() throws InterruptedException {
      // Blocks inside getBlocking with no duration limit; an interruption surfaces as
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
