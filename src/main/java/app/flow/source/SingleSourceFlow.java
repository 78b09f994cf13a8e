/*
 * Maps one observable's signal through a transformer into a computed Signal. recompute offers
 * PENDING, reads the source, and takes a new edit tick. It then either refreshes inline or shows
 * the strategy's cached initial value and posts a refresh to the DataFlowScheduler. refresh peeks
 * the source: a not-loaded signal is passed on re-typed, a loaded one goes through computeValue,
 * and any other signal leaves the value untouched. editTick is checked before each write, so a
 * superseded computation never publishes, and computeValue reuses a shared constant when one
 * already holds an equal value.
 */
package app.flow.source;

import app.dataflow.DataFlowScheduler;
import app.dataflow.Field2;
import app.view.binding.FlowOpsKt;
import app.data.async.LoadState;
import app.data.async.Loaded;
import app.data.async.Marked;
import app.data.async.NotLoaded;
import app.data.async.Observable;
import app.data.async.ObservableExtensionsKt;
import app.data.async.Retryable;
import app.data.async.Signal;
import app.data.async.ValueReceiver;
import app.data.async.WorkContext;
import app.data.async.WorkContextKt;
import app.data.async.WorkContextException;
import f.a.c.o.state.ConstantValueState;
import data.result.transform.FlowKt;
import app.concurrent.IndexedIterable;
import app.dataflow.field.ComputedSignal;

import java.util.Iterator;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class SingleSourceFlow<I, O> extends ComputedSignal<Signal<? extends I>, Signal<? extends O>> implements Retryable<O>, IndexedIterable {
   public final Observable<I> source;
   public final LoadState strategy;
   /**
    * Returns a bare value, which computeValue wraps in Loaded or swaps for a matching constant.
    */
   public final Function2<WorkContext, I, O> transformer;
   /**
    * Created once in the constructor around this flow and handed to every transformer call.
    */
   public final WorkContext flowContext;
   /**
    * Filled on the first toFlow call and reused on later calls.
    */
   public Field2<? extends O> cachedField;
   public final SingleSourceFlow<I, O> self;

   @Override
   public Signal<O> getValue() {
      return (Signal<O>) super.getValue();
   }

   @Override
   public boolean isForceRecompute() {
      return true;
   }

   @Override
   public void retry() {
      this.recompute(true, true);
   }

   @Override
   public Object get(int index) {
      // The index is ignored: there is a single dependency, so every position returns the source's
      // flow.
      return this.source.asFlow();
   }

   @Override
   public O getCurrent() {
      return FlowOpsKt.resolve(this);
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
   public int size2() {
      // Returns 1 to match get, which serves the single source for any index.
      return 1;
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
   public void notifyDependencyListeners(Iterable<? extends Field2<? extends Signal<? extends I>>> listenersToNotify) {
      Intrinsics.checkParameterIsNotNull(listenersToNotify, "listenersToNotify");
      FlowKt.notifyListeners(this.strategy, listenersToNotify);
   }

   public final void applyCached(long tick, boolean activate, boolean retainOnNoOp) {
      // When the strategy supplies no initial value, nothing is set and the current value stays.
      Signal initial = FlowKt.initialValue(this, this.strategy);
      if (initial != null) {
         this.trySetValue(false, tick, activate, retainOnNoOp, initial);
      }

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
   public Field2<Boolean> isLoading() {
      return ObservableExtensionsKt.readyOnly(this);
   }

   @Override
   public Field2<O> toFlow() {
      if (this.cachedField == null) {
         // extractValues runs only when no field is stored yet.
         this.cachedField = ObservableExtensionsKt.extractValues(this);
      }

      Field2<? extends O> field = this.cachedField;
      if (field == null) {
         Intrinsics.throwNpe();
         throw null;
      } else {
         return (Field2<O>)field;
      }
   }

   @Override
   public Field2<Boolean> isReady() {
      return ObservableExtensionsKt.valueOnly(this);
   }

   @Override
   public Marked delayBy(long delayMs) {
      return ObservableExtensionsKt.delay(this, delayMs);
   }

   @Override
   public Field2 asFlow() {
      return this;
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
   public void recompute(boolean force, boolean activate) {
      this.trySetInitial(Signal.PENDING);
      // The returned value is discarded; refresh reads the source again with peek.
      this.source.getValue();
      // A fresh tick makes any refresh still holding an older tick return at its checks.
      long tick = this.nextEditTick();
      if (this.strategy instanceof LoadState.Inactive || DataFlowScheduler.instance.isInDataFlowThread()) {
         this.refresh(tick, activate, force, false);
      } else {
         this.applyCached(tick, activate, false);
         // Posts only if this tick is still current after applyCached.
         if (this.isAfterEditTick(tick)) {
            DataFlowScheduler.instance.execute((Runnable)(new Runnable() {
               @Override
               public final void run() {
                  // fromTask is true, so this refresh computes in place and does not post a second
                  // task.
                  SingleSourceFlow.this.refresh(tick, true, true, true);
               }
            }));
         }
      }

   }

   public final void refresh(long tick, boolean activate, boolean force, boolean fromTask) {
      if (tick < this.editTick) {
         return;
      }

      // The source is peeked once, and this signal feeds both the checks and any posted task.
      Signal current = (Signal)this.source.asFlow().peek();
      if (tick >= this.editTick) {
         Signal value;
         if (current instanceof NotLoaded) {
            // Not-loaded signals such as errors pass through re-typed, without running the
            // transformer.
            value = ((NotLoaded)current).copyAs();
         } else {
            if (!(current instanceof Loaded)) {
               // A signal that is neither NotLoaded nor Loaded sets no value, so the previous
               // value remains.
               return;
            }

            // The computation runs inline when this is already a posted task, the strategy is
            // Inactive, or the thread is the data-flow thread with no postponement requested. Off
            // that thread with an active strategy, the else branch posts the work instead.
            if (fromTask || this.strategy instanceof LoadState.Inactive || DataFlowScheduler.instance.isInDataFlowThread() && !FlowKt.shouldPostpone(DataFlowScheduler.instance)) {
               this.applyCached(tick, activate, force);
               value = this.computeValue((Loaded)current);
            } else {
               this.applyCached(tick, activate, force);
               // applyCached may run code that starts a newer recompute, so the tick is checked
               // again before posting.
               if (tick < this.editTick) {
                  return;
               }

               DataFlowScheduler.instance.execute((Runnable)(new Runnable() {
                  @Override
                  public final void run() {
                     // Checked again because a newer recompute may have started while the task was
                     // queued.
                     if (tick >= SingleSourceFlow.this.editTick) {
                        Signal newValue = SingleSourceFlow.this.computeValue((Loaded)current);
                        SingleSourceFlow.this.trySetValue(true, tick, true, true, newValue);
                     }

                  }
               }));
               return;
            }
         }

         this.trySetValue(true, tick, activate, force, value);
      }

   }

   /**
    * Invokes the transformer on loaded.value with flowContext and wraps the result as a Loaded
    * signal.
    */
   public final Signal<O> computeValue(Loaded<? extends I> loaded) {
      WorkContext context = this.flowContext;
      Signal result;
      try {
         Object value = this.transformer.invoke(context, loaded.value);
         // reuse a shared constant when it already holds an equal loaded value
         ConstantValueState<Object>[] constants = ConstantValueState.CONSTANTS;
         // For example, if a constant holds Loaded(true) and the transformer returns true, that
         // constant's instance is returned. Intrinsics.areEqual compares the values, so a null
         // result matches a constant holding null.
         for (ConstantValueState<Object> constant : constants) {
            Signal<Object> constantValue = constant.value;
            if (constantValue instanceof Loaded) {
               Loaded loadedConstant = (Loaded)constantValue;
               result = loadedConstant;
               if (Intrinsics.areEqual(loadedConstant.value, value)) {
                  return result;
               }
            }
         }

         // No constant held an equal value, so a new Loaded wraps the result.
         result = new Loaded<>(value);
      } catch (WorkContextException e) {
         // A WorkContextException becomes the not-loaded signal the context derives from it; other
         // exceptions propagate.
         result = WorkContextKt.getNotLoaded(context, e);
      }

      return result;
   }

   @Override
   public Observable<String> asString() {
      return ObservableExtensionsKt.asStrings(this);
   }

   /**
    * For example, mask 4 or 5 passes false to the superclass whatever cacheable says, while mask 0
    * passes cacheable through.
    */
   public SingleSourceFlow(Observable wrapped, LoadState strategy, boolean cacheable, Function2 transformer, int mask) {
      // bit 2 of the mask selects the default for cacheable
      super((mask & 4) != 0 ? false : cacheable);
      Intrinsics.checkParameterIsNotNull(wrapped, "wrapped");
      Intrinsics.checkParameterIsNotNull(strategy, "flowStrategy");
      Intrinsics.checkParameterIsNotNull(transformer, "transform");
      this.source = wrapped;
      this.strategy = strategy;
      this.transformer = transformer;
      this.self = this;
      // Built last, once the source, strategy and transformer are in place, and wraps this flow.
      this.flowContext = (WorkContext)(new ValueReceiver(this));
   }

   @Override
   public Iterable getDependencies() {
      // Returns this object itself, so dependencies are read through get and size2.
      return this.self;
   }

   @Override
   public Iterator<Field2<Signal<I>>> iterator() {
      // Iteration is not supported; the single dependency is reached through get.
      throw new UnsupportedOperationException();
   }
}
