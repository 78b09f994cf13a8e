/*
 * Combines an array of observables into one computed Signal. recompute offers PENDING, reads every
 * source, takes a new edit tick, then either refreshes at once or posts a refresh to the
 * DataFlowScheduler. refresh peeks every source: any Error is merged into one error, a lone
 * Loading source is kept, and several Loading sources give PENDING. Otherwise computeValue runs
 * the transformer over the signals through flowContext. Each step stops once editTick has moved
 * past its own tick, so delayed work does not overwrite a newer value. get and size2 expose the
 * source flows as an indexed list of dependencies.
 */
package app.flow.source;

import app.dataflow.DataFlowScheduler;
import app.dataflow.Field2;
import app.view.binding.FlowOpsKt;
import app.data.async.Error;
import app.data.async.LoadState;
import app.data.async.Loaded;
import app.data.async.Loading;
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
import data.result.transform.FlowKt;
import app.concurrent.IndexedIterable;
import app.dataflow.field.ComputedSignal;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class MultiSourceFlow<I, O> extends ComputedSignal<Signal<? extends I>, Signal<? extends O>> implements Retryable<O>, IndexedIterable {
   /**
    * Order matters: get(index), size2 and the list handed to the transformer all follow this
    * array's order.
    */
   public final Observable<I>[] sources;
   public final LoadState strategy;
   /**
    * Receives the flow context and the list of source signals and returns the combined Signal
    * itself, not a bare value.
    */
   public final Function2<WorkContext, List<? extends Loaded<? extends I>>, Signal<O>> transformer;
   /**
    * Built once in the constructor around this flow and passed to every transformer call; a
    * WorkContextException thrown during the call becomes a not-loaded signal in computeValue.
    */
   public final WorkContext flowContext;
   /**
    * Filled lazily by toFlow so repeated calls return the same extracted field.
    */
   public Field2<? extends O> cachedField;
   /**
    * Points at this object; getDependencies returns it, so the dependency view is this flow's own
    * indexed access to the sources.
    */
   public final MultiSourceFlow<I, O> self;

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
      // Both flags are true; recompute takes a new edit tick, so any refresh still in flight for
      // an older tick is dropped.
      this.recompute(true, true);
   }

   @Override
   public Object get(int index) {
      // Returns the flow of the source at this position; an index outside 0 to size2() - 1 throws
      // ArrayIndexOutOfBoundsException.
      return this.sources[index].asFlow();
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
      return this.sources.length;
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
      // FlowKt.notifyListeners decides from the load strategy how the given listeners are told of
      // a change.
      FlowKt.notifyListeners(this.strategy, listenersToNotify);
   }

   /**
    * Publishes the strategy's initial value, if it has one, for the given tick before the computed
    * result arrives; a null initial value leaves the state as it is.
    */
   public final void applyCached(long tick, boolean activate, boolean retainOnNoOp) {
      Signal initial = FlowKt.initialValue(this, this.strategy);
      if (initial != null) {
         // The first argument is false here, whereas the computed results in refresh and the
         // posted tasks pass true.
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
         // extractValues runs only when no field is stored yet; later calls reuse the stored
         // field.
         this.cachedField = ObservableExtensionsKt.extractValues(this);
      }

      Field2<? extends O> field = this.cachedField;
      // The field was assigned just above, so this null branch exists only to satisfy the nullable
      // type.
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
      // PENDING is offered as the starting value before any source is read.
      this.trySetInitial(Signal.PENDING);
      // The returned values are discarded; refresh later takes its own snapshot with peek.
      for (Observable<I> source : this.sources) {
         source.getValue();
      }

      // Each recompute takes a fresh tick, and any refresh holding an older tick returns at its
      // editTick checks.
      long tick = this.nextEditTick();
      // With an Inactive strategy or on the data-flow thread the refresh runs synchronously;
      // otherwise the cached initial value is shown now and the refresh is posted.
      if (this.strategy instanceof LoadState.Inactive || DataFlowScheduler.instance.isInDataFlowThread()) {
         this.refresh(tick, activate, force, false);
      } else {
         this.applyCached(tick, activate, false);
         // Posts only if this tick is still current after applyCached, so no task is queued only
         // to return at once.
         if (this.isAfterEditTick(tick)) {
            DataFlowScheduler.instance.execute((Runnable)(new Runnable() {
               @Override
               public final void run() {
                  // activate, force and fromTask are all true, so the posted refresh computes on
                  // the scheduler thread and never posts again.
                  MultiSourceFlow.this.refresh(tick, true, true, true);
               }
            }));
         }
      }

   }

   /**
    * tick identifies the recompute that started this pass, and fromTask true means it already runs
    * as posted work. editTick is checked again after peeking and again after merging, since a
    * newer recompute may start between those steps.
    */
   public final void refresh(long tick, boolean activate, boolean force, boolean fromTask) {
      if (tick < this.editTick) {
         return;
      }

      Observable<I>[] sources = this.sources;
      int length = sources.length;
      // Each source is peeked once into this snapshot, so every decision below and the later
      // transformer call see the same signals.
      Signal[] current = new Signal[length];
      for (int index = 0; index < length; index++) {
         current[index] = (Signal)sources[index].asFlow().peek();
      }

      if (tick < this.editTick) {
         return;
      }

      // errors win; otherwise a single loading source is kept and several fall back to pending
      boolean hasError = false;
      for (int index = 0; index < length; index++) {
         if (current[index] instanceof Error) {
            hasError = true;
            break;
         }
      }

      NotLoaded notLoaded = null;
      if (!hasError) {
         boolean hasLoading = false;
         for (int index = 0; index < length; index++) {
            if (current[index] instanceof Loading) {
               hasLoading = true;
               break;
            }
         }

         if (hasLoading) {
            // For example, [Loaded, Loading A, Loaded] keeps A, while [Loading A, Loading B]
            // clears single at B and falls back to PENDING.
            Signal single = null;
            boolean found = false;
            for (int index = 0; index < length; index++) {
               Signal signal = current[index];
               if (signal instanceof Loading) {
                  if (found) {
                     single = null;
                     break;
                  }

                  single = signal;
                  found = true;
               }
            }

            notLoaded = (Loading)single;
            if (notLoaded == null) {
               notLoaded = Signal.PENDING;
            }
         }
      } else {
         ArrayList errors = new ArrayList<>();
         for (int index = 0; index < length; index++) {
            Signal signal = current[index];
            if (signal instanceof Error) {
               errors.add(signal);
            }
         }

         // Error signals are collected in source order: for [Error X, Loaded, Error Y] the list
         // holds X then Y, and FlowKt.mergeErrors folds them into one.
         notLoaded = FlowKt.mergeErrors(errors, null);
      }

      if (tick < this.editTick) {
         return;
      }

      Signal value;
      if (notLoaded != null) {
         // copyAs re-types the not-loaded signal for the output type; the transformer does not run
         // in this branch.
         value = notLoaded.copyAs();
      } else {
         // Computation is deferred when this is not already a posted task, the strategy is active,
         // and the thread is either not the data-flow thread or the scheduler asks to postpone;
         // the cached value is shown first.
         if (!fromTask && !(this.strategy instanceof LoadState.Inactive) && (!DataFlowScheduler.instance.isInDataFlowThread() || FlowKt.shouldPostpone(DataFlowScheduler.instance))) {
            this.applyCached(tick, activate, force);
            if (tick < this.editTick) {
               return;
            }

            DataFlowScheduler.instance.execute((Runnable)(new Runnable() {
               @Override
               public final void run() {
                  // Checked again inside the task because a newer recompute may have started while
                  // it waited in the queue.
                  if (tick >= MultiSourceFlow.this.editTick) {
                     Signal<O> newValue = MultiSourceFlow.this.computeValue(current);
                     MultiSourceFlow.this.trySetValue(true, tick, true, true, newValue);
                  }

               }
            }));
            return;
         }

         // On the synchronous path the cached initial value is applied first, then replaced at the
         // same tick by the computed one.
         this.applyCached(tick, activate, force);
         value = this.computeValue(current);
      }

      this.trySetValue(true, tick, activate, force, value);
   }

   /**
    * The snapshot array is passed to the transformer as a list view together with flowContext.
    * refresh calls this only when no entry is an Error or a Loading signal.
    */
   public final Signal<O> computeValue(Signal<I>[] current) {
      List loadedSources = kotlin.collections.ArraysKt.asList(current);
      WorkContext context = this.flowContext;
      Signal result;
      try {
         result = (Signal)this.transformer.invoke(context, loadedSources);
      } catch (WorkContextException e) {
         // The context turns a WorkContextException into a not-loaded signal; other exceptions
         // propagate to the caller.
         result = WorkContextKt.getNotLoaded(context, e);
      }

      return result;
   }

   @Override
   public Observable<String> asString() {
      return ObservableExtensionsKt.asStrings(this);
   }

   public MultiSourceFlow(Observable<I>[] sources, LoadState strategy, Function2<? super WorkContext, ? super List<? extends Loaded<? extends I>>, ? extends Signal<? extends O>> transform) {
      super(false, 1);
      Intrinsics.checkParameterIsNotNull(sources, "wrapped");
      Intrinsics.checkParameterIsNotNull(strategy, "flowStrategy");
      Intrinsics.checkParameterIsNotNull(transform, "transform");
      this.sources = sources;
      this.strategy = strategy;
      this.transformer = (Function2<WorkContext, List<? extends Loaded<? extends I>>, Signal<O>>)(Function2)transform;
      this.self = this;
      Intrinsics.checkParameterIsNotNull(this, "attr");
      // The context is created after every other field is set and wraps this flow.
      this.flowContext = (WorkContext)(new ValueReceiver(this));
   }

   @Override
   public Iterable getDependencies() {
      // Returns this object itself, so dependency lookup goes through get and size2.
      return this.self;
   }

   @Override
   public Iterator<Field2<Signal<I>>> iterator() {
      // Plain iteration is not supported; callers must use get(index) and size2 instead.
      throw new UnsupportedOperationException();
   }
}
