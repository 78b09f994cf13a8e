/*
 * Supplies static helpers that build, combine and observe reactive values. Field2 values are
 * derived with map, flatMap or ParcelUtil.combineTwoFields, each given a small operator object.
 * Observable and Retryable values are joined through MultiSourceFlow, DerivedFlowResolver or
 * mapWithStrategy under a LoadState strategy. MutableField helpers change a held collection
 * through updateWith and report the outcome in a Ref cell that the operator fills during that
 * call. Constant observables reuse entries of ConstantValueState.CACHE when an equal signal
 * exists. Further helpers block until an observable stops loading, register callbacks with an
 * ObserverRegistry, and flush pending weak-listener notifications inline or on the
 * DataFlowScheduler.
 */
package data.result.transform;

import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Semaphore;
import java.util.concurrent.TimeUnit;
import kotlin.NoWhenBranchMatchedException;
import kotlin.Pair;
import kotlin.Triple;
import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import f.a.tuple.Quintuple;
import app.dataflow.DataFlowScheduler;
import app.dataflow.Field2;
import app.dataflow.MutableField;
import app.view.binding.FlowOpsKt;
import app.data.async.Error;
import app.data.async.LoadState;
import app.data.async.Loaded;
import app.data.async.Loading;
import app.data.async.MutableObservable;
import app.data.async.NotLoaded;
import app.data.async.Observable;
import app.data.async.Refreshable;
import app.data.async.Retryable;
import app.data.async.Signal;
import app.data.async.WorkContext;
import app.flow.ops.CachedBoxer;
import app.flow.ops.CachedListMapper;
import app.flow.ops.CachedListMapperTwo;
import app.flow.ops.DerivedFlowResolver;
import app.flow.ops.IgnoreSecondArg;
import app.flow.ops.ListTailFlow;
import app.flow.ops.ListenerNotifier;
import app.flow.ops.PairBuilder;
import app.flow.ops.PairedSignal;
import app.flow.ops.QuintupleBuilder;
import app.flow.ops.SemaphoreReleaser;
import app.flow.ops.TripleBuilder;
import app.flow.ops.ValueSignal;
import f.a.c.o.state.ConstantValueState;
import f.a.c.o.state.DelayedSeries;
import f.a.c.o.state.DelayedValue;
import f.a.c.o.state.MutableStateValue;
import app.flow.source.MultiSourceFlow;
import app.flow.source.SingleSourceFlow;
import app.concurrent.IndexedIterable;
import app.dataflow.field.CachedSignal;
import app.dataflow.field.ConstantState;
import f.a.c.observer.ListenerHolder;
import f.a.c.observer.ObserverRegistry;
import app.dataflow.operators.AccumulateState;
import app.dataflow.operators.AddIfMatches;
import app.dataflow.operators.ChooseBranch;
import app.dataflow.operators.CollectionNotEmpty;
import app.dataflow.operators.EqualsTo;
import app.dataflow.operators.IntAddFunction;
import app.dataflow.operators.IntSubtractFunction;
import app.dataflow.operators.IntSumFunction;
import app.dataflow.operators.InterpolateMapValues;
import app.dataflow.operators.LinearInterpolator2;
import app.dataflow.operators.LogicalAnd;
import app.dataflow.operators.LogicalNegation;
import app.dataflow.operators.LogicalNot;
import app.dataflow.operators.LogicalOr;
import app.dataflow.operators.MapListTransform;
import app.dataflow.operators.MergeTwoSignals;
import app.dataflow.operators.NotEqualsTo;
import app.dataflow.operators.NullOrDefault;
import app.dataflow.operators.OrDefaultSignal;
import app.dataflow.operators.ParcelUtil;
import app.dataflow.operators.PutIntoMap;
import app.dataflow.operators.ResolveOrDefault;
import app.dataflow.operators.SelectByFlag;
import app.dataflow.operators.SetNotContains;
import app.dataflow.operators.SetRemoveIfPresent;
import app.dataflow.operators.SnapshotSelectorTriple;
import iterable.snapshot.IterableSnapshot;
import app.listeners.ListenerCollection;
import app.listeners.WeakListenerSupport;

/**
 * Holds no fields; every member is a static function that either builds a new derived value or
 * forwards to a sibling under another name.
 */
public final class FlowKt {
    /**
     * Hands LogicalNegation to MutableField.update and returns what update returns; whether the
     * held value itself flips is decided inside update, not here.
     */
    public static final MutableField<Boolean> notMutable(MutableField<Boolean> $this$not) {
        Intrinsics.checkNotNullParameter($this$not, "$this$not");
        return $this$not.update(LogicalNegation.INSTANCE);
    }

    /**
     * For every non-null field whose listener collection is a WeakListenerSupport, calls
     * notifyIfPending; null entries and other collection kinds are skipped. The work runs inline
     * only when the strategy equals inactive or the caller is already on the data-flow thread;
     * otherwise it is handed to the scheduler.
     */
    public static final <I> void notifyListeners(LoadState flowStrategy, Iterable<? extends Field2<? extends Signal<? extends I>>> listenersToNotify) {
        Intrinsics.checkNotNullParameter(flowStrategy, "flowStrategy");
        Intrinsics.checkNotNullParameter(listenersToNotify, "listenersToNotify");
        // areEqual compares with equals, so any strategy equal to LoadState.inactive takes the
        // inline path even off the data-flow thread.
        if (Intrinsics.areEqual(flowStrategy, LoadState.inactive) || DataFlowScheduler.instance.isInDataFlowThread()) {
            // The three loops do identical work; List and IndexedIterable are walked by index, any
            // other Iterable through its Iterator.
            if (listenersToNotify instanceof List) {
                List this_$iv$iv = (List) listenersToNotify;
                int size = this_$iv$iv.size();
                for (int index$iv$iv = 0; index$iv$iv < size; index$iv$iv++) {
                    ListenerCollection listeners;
                    Field2 it = (Field2) this_$iv$iv.get(index$iv$iv);
                    // A null entry leaves listeners null, and null fails the instanceof test
                    // below, so nothing is called for it.
                    if (it != null) {
                        listeners = it.getListeners();
                    } else {
                        listeners = null;
                    }
                    if (listeners instanceof WeakListenerSupport) {
                        ((WeakListenerSupport) listeners).notifyIfPending();
                    }
                }
            } else if (listenersToNotify instanceof IndexedIterable) {
                IndexedIterable this_$iv$iv2 = (IndexedIterable) listenersToNotify;
                int size2 = this_$iv$iv2.size2();
                for (int index$iv$iv2 = 0; index$iv$iv2 < size2; index$iv$iv2++) {
                    ListenerCollection listeners2;
                    Field2 it2 = (Field2) this_$iv$iv2.get(index$iv$iv2);
                    if (it2 != null) {
                        listeners2 = it2.getListeners();
                    } else {
                        listeners2 = null;
                    }
                    if (listeners2 instanceof WeakListenerSupport) {
                        ((WeakListenerSupport) listeners2).notifyIfPending();
                    }
                }
            } else {
                Iterator it3 = listenersToNotify.iterator();
                while (it3.hasNext()) {
                    ListenerCollection listeners3;
                    Field2 $this$forceUpdate$iv = (Field2) it3.next();
                    if ($this$forceUpdate$iv != null) {
                        listeners3 = $this$forceUpdate$iv.getListeners();
                    } else {
                        listeners3 = null;
                    }
                    if (listeners3 instanceof WeakListenerSupport) {
                        ((WeakListenerSupport) listeners3).notifyIfPending();
                    }
                }
            }
        } else {
            // Off the data-flow thread with a strategy not equal to inactive, a ListenerNotifier
            // built from the same iterable is submitted to the scheduler instead of flushing here.
            DataFlowScheduler.instance.submit(new ListenerNotifier(listenersToNotify));
        }
    }

    /**
     * Joins the two boolean fields through combineTwoFields with LogicalOr as the combining
     * operator.
     */
    public static final Field2<Boolean> or(Field2<Boolean> $this$or, Field2<Boolean> other) {
        Intrinsics.checkNotNullParameter($this$or, "$this$or");
        Intrinsics.checkNotNullParameter(other, "other");
        return ParcelUtil.combineTwoFields($this$or, other, LogicalOr.INSTANCE);
    }

    /**
     * Casts away the element bounds and forwards to orElseValue with EmptyList, so a null receiver
     * yields a field built for the empty list.
     */
    public static final <T> Field2<List<T>> orEmptyList(Field2<? extends List<? extends T>> $this$orEmptyList) {
        return orElseValue((Field2) $this$orEmptyList, (List) EmptyList.INSTANCE);
    }

    /**
     * Forwards to FlowOpsKt.orElseValue with EmptySet as the fallback.
     */
    public static final <T> Observable<Set<T>> orEmptySet(Observable<? extends Set<? extends T>> $this$orEmptySet) {
        return FlowOpsKt.orElseValue((Observable) $this$orEmptySet, (Set) EmptySet.INSTANCE);
    }

    /**
     * Same as orElseValue with Boolean.FALSE; a null receiver gives a field built by
     * findOrCreateField(false).
     */
    public static final Field2<Boolean> orFalse(Field2<Boolean> $this$orFalse) {
        return orElseValue($this$orFalse, Boolean.FALSE);
    }

    /**
     * Returns the receiver unchanged; only a null receiver is replaced by
     * ConstantState.NULL_STATE. The receiver is not null-checked, so null is a legal input.
     */
    public static final <T> Field2<T> orNullDefault(Field2<? extends T> $this$orNullDefault) {
        Field2 orEmpty = $this$orNullDefault;
        if (orEmpty == null) {
            ConstantState.Companion companion = ConstantState.Companion;
            orEmpty = ConstantState.NULL_STATE;
        }
        return orEmpty;
    }

    /**
     * A non-null receiver is mapped through NullOrDefault(value); a null receiver skips the map
     * and falls to findOrCreateField(value). Example: orFalse(null) reaches this with value false
     * and returns findOrCreateField(false).
     */
    public static final <T> Field2<T> orElseValue(Field2<? extends T> $this$orElse, T value) {
        Field2 orEmpty;
        if ($this$orElse == null) {
            orEmpty = null;
        } else {
            orEmpty = $this$orElse.map(new NullOrDefault(value));
        }
        // Taken for a null receiver, and also when map itself returned null.
        if (orEmpty == null) {
            orEmpty = ParcelUtil.findOrCreateField(value);
        }
        return orEmpty;
    }

    /**
     * Adds the fixed rhs through IntAddFunction(rhs); for example rhs 3 on a field holding 4 gives
     * a field built by mapping 4 through that function.
     */
    public static final Field2<Integer> plusInt(Field2<Integer> $this$plusInt, int rhs) {
        Intrinsics.checkNotNullParameter($this$plusInt, "$this$plus");
        return $this$plusInt.map(new IntAddFunction(rhs));
    }

    /**
     * Combines both integer fields with IntSumFunction via combineTwoFields.
     */
    public static final Field2<Integer> plus(Field2<Integer> $this$plus, Field2<Integer> other) {
        Intrinsics.checkNotNullParameter($this$plus, "$this$plus");
        Intrinsics.checkNotNullParameter(other, "other");
        return ParcelUtil.combineTwoFields($this$plus, other, IntSumFunction.INSTANCE);
    }

    /**
     * oldValue starts as null and is the only channel back from PutIntoMap, which receives it
     * together with key and value. The Ref is read after updateWith returns, so the result is
     * whatever PutIntoMap stored by then; if it stored nothing, null is returned.
     */
    public static final <K, V> V putValue(MutableField<Map<K, V>> $this$put, K key, V value) {
        Intrinsics.checkNotNullParameter($this$put, "$this$put");
        Ref.ObjectRef<V> oldValue = new Ref.ObjectRef<>();
        oldValue.element = null;
        $this$put.updateWith((Function1) new PutIntoMap(oldValue, key, value));
        return oldValue.element;
    }

    /**
     * combineAttributes yields a Retryable whose value is itself an Observable, because the
     * transformer here returns Observable; FlowOpsKt.flatten unwraps that nesting into a Retryable
     * of O.
     */
    public static final <I, O> Retryable<O> reduceAttributes(Observable<I>[] attributes, LoadState flowStrategy, Function2<? super WorkContext, ? super List<? extends Loaded<? extends I>>, ? extends Observable<? extends O>> transformer) {
        Intrinsics.checkNotNullParameter(attributes, "attributes");
        Intrinsics.checkNotNullParameter(flowStrategy, "flowStrategy");
        Intrinsics.checkNotNullParameter(transformer, "transformer");
        Retryable combined = combineAttributes(attributes, flowStrategy, transformer);
        return FlowOpsKt.flatten(combined);
    }

    /**
     * The transformer is wrapped in CachedListMapper before MultiSourceFlow uses it; it is called
     * with a WorkContext and a list of Loaded values drawn from the attributes.
     */
    public static final <I, O> Retryable<O> combineAttributes(Observable<I>[] attributes, LoadState flowStrategy, Function2<? super WorkContext, ? super List<? extends Loaded<? extends I>>, ? extends O> transformer) {
        Intrinsics.checkNotNullParameter(attributes, "attributes");
        Intrinsics.checkNotNullParameter(flowStrategy, "flowStrategy");
        Intrinsics.checkNotNullParameter(transformer, "transformer");
        return new MultiSourceFlow(attributes, flowStrategy, new CachedListMapper(transformer));
    }

    /**
     * Like combineAttributes but with LoadState.inactive fixed and the transformer wrapped in
     * CachedListMapperTwo instead.
     */
    public static final <I, O> Retryable<O> combineAttributesDefault(Observable<I>[] attributes, Function2<? super WorkContext, ? super List<? extends Loaded<? extends I>>, ? extends O> transformer) {
        Intrinsics.checkNotNullParameter(attributes, "attributes");
        Intrinsics.checkNotNullParameter(transformer, "transformer");
        return new MultiSourceFlow(attributes, LoadState.inactive, new CachedListMapperTwo(transformer));
    }

    /**
     * ret starts false and is passed to SetRemoveIfPresent with the value; the returned boolean is
     * whatever that operator wrote into ret during updateWith, false if it wrote nothing.
     */
    public static final <T> boolean removeValue(MutableField<Set<T>> $this$remove, T value) {
        Intrinsics.checkNotNullParameter($this$remove, "$this$remove");
        Ref.BooleanRef ret = new Ref.BooleanRef();
        ret.element = false;
        $this$remove.updateWith((Function1) new SetRemoveIfPresent(ret, value));
        return ret.element;
    }

    /**
     * Maps the pair observable with the inactive strategy using ExtractSnapshotData from this
     * package.
     */
    public static final <B> Observable<B> second(Observable<? extends Pair<?, ? extends B>> $this$second) {
        Intrinsics.checkNotNullParameter($this$second, "$this$second");
        return $this$second.mapWithStrategy(LoadState.inactive, ExtractSnapshotData.INSTANCE);
    }

    /**
     * cache is created per call and starts null; the single AccumulateState instance receives it
     * and the field provider, so every flatMap evaluation of this snapshot shares that one cell
     * while separate snapshot calls never share one.
     */
    public static final <C extends Iterable<? extends T>, T, F> Field2<IterableSnapshot<T, C, F>> snapshot(Field2<? extends C> $this$snapshot, Function1<? super T, ? extends Field2<? extends F>> fieldProvider) {
        Intrinsics.checkNotNullParameter($this$snapshot, "$this$snapshot");
        Intrinsics.checkNotNullParameter(fieldProvider, "fieldProvider");
        Ref.ObjectRef cache = new Ref.ObjectRef();
        cache.element = null;
        return $this$snapshot.flatMap((Function1) new AccumulateState(cache, fieldProvider));
    }

    /**
     * flatMap with ChooseBranch holding both candidate fields, so the result follows whichever
     * field ChooseBranch picks for the current boolean.
     */
    public static final <T> Field2<T> selectBranch(Field2<Boolean> $this$then, Field2<? extends T> ifTrue, Field2<? extends T> ifFalse) {
        Intrinsics.checkNotNullParameter($this$then, "$this$then");
        Intrinsics.checkNotNullParameter(ifTrue, "ifTrue");
        Intrinsics.checkNotNullParameter(ifFalse, "ifFalse");
        return $this$then.flatMap((Function1) new ChooseBranch((Field2) ifTrue, (Field2) ifFalse));
    }

    /** Same as derive. */
    public static final <I, O> Retryable<O> then(Observable<? extends I> f1, LoadState flowStrategy, Function2<? super WorkContext, ? super I, ? extends Observable<? extends O>> transformer) {
        return derive(f1, flowStrategy, transformer);
    }

    /**
     * With a strategy equal to inactive, returns a DerivedFlowResolver given the transformer and
     * f1 in both source positions. Any other strategy maps f1 with mapWithStrategy, which yields
     * an Observable of Observables, and flattens it.
     */
    public static final <I, O> Retryable<O> derive(Observable<? extends I> f1, LoadState flowStrategy, Function2<? super WorkContext, ? super I, ? extends Observable<? extends O>> transformer) {
        Intrinsics.checkNotNullParameter(f1, "f1");
        Intrinsics.checkNotNullParameter(flowStrategy, "flowStrategy");
        Intrinsics.checkNotNullParameter(transformer, "transformer");
        if (Intrinsics.areEqual(flowStrategy, LoadState.inactive)) {
            return new DerivedFlowResolver(transformer, f1, f1);
        }
        return FlowOpsKt.flatten((Retryable) f1.mapWithStrategy(flowStrategy, transformer));
    }

    /**
     * Accepts a null receiver: then flatMap is skipped and ConstantState.NULL_STATE is returned.
     * Otherwise the transform is wrapped in OrDefaultSignal before flatMap.
     */
    public static final <I, O> Field2<O> transform(Field2<? extends I> $this$transform, Function1<? super I, ? extends Field2<? extends O>> transform) {
        Field2 empty;
        Intrinsics.checkNotNullParameter(transform, "transform");
        if ($this$transform == null) {
            empty = null;
        } else {
            empty = $this$transform.flatMap((Function1) new OrDefaultSignal((Function1) transform));
        }
        Field2 $this$orEmpty$iv = empty;
        if ($this$orEmpty$iv == null) {
            ConstantState.Companion companion = ConstantState.Companion;
            $this$orEmpty$iv = ConstantState.NULL_STATE;
        }
        return $this$orEmpty$iv;
    }

    /**
     * Maps the boolean through SelectByFlag holding both constants; no field is created per
     * branch, only the mapped field.
     */
    public static final <T> Field2<T> betweenValues(Field2<Boolean> $this$transform, T ifTrue, T ifFalse) {
        Intrinsics.checkNotNullParameter($this$transform, "$this$transform");
        return $this$transform.map((Function1) new SelectByFlag(ifTrue, ifFalse));
    }

    /**
     * Builds the per-element snapshot with snapshot and then maps each snapshot through
     * transformer, so the per-element fields come from fieldProvider and O is computed from the
     * whole snapshot.
     */
    public static final <C extends Iterable<? extends T>, T, O, F> Field2<O> transformFields(Field2<? extends C> $this$transform, Function1<? super T, ? extends Field2<? extends F>> fieldProvider, Function1<? super IterableSnapshot<T, C, F>, ? extends O> transformer) {
        Intrinsics.checkNotNullParameter($this$transform, "$this$transform");
        Intrinsics.checkNotNullParameter(fieldProvider, "fieldProvider");
        Intrinsics.checkNotNullParameter(transformer, "transformer");
        return snapshot($this$transform, fieldProvider).map((Function1) transformer);
    }

    /**
     * MergeTwoSignals turns the two providers into one provider per element, and
     * SnapshotSelectorTriple adapts computer to the snapshot that transformFields passes; computer
     * receives the collection plus two lookup functions, one per provider.
     */
    public static final <C extends Iterable<? extends T>, T, I1, I2, O> Field2<O> transformFieldPair(Field2<? extends C> $this$transform, Function1<? super T, ? extends Field2<? extends I1>> fieldProvider1, Function1<? super T, ? extends Field2<? extends I2>> fieldProvider2, Function3<? super C, ? super Function1<? super T, ? extends I1>, ? super Function1<? super T, ? extends I2>, ? extends O> computer) {
        Intrinsics.checkNotNullParameter($this$transform, "$this$transform");
        Intrinsics.checkNotNullParameter(fieldProvider1, "fieldProvider1");
        Intrinsics.checkNotNullParameter(fieldProvider2, "fieldProvider2");
        Intrinsics.checkNotNullParameter(computer, "computer");
        return transformFields($this$transform, (Function1) new MergeTwoSignals((Function1) fieldProvider1, (Function1) fieldProvider2), new SnapshotSelectorTriple((Function3) computer));
    }

    /**
     * Thin wrapper: forwards to the observable's own mapWithStrategy with the given strategy.
     */
    public static final <I, O> Retryable<O> mapWith(Observable<? extends I> f1, LoadState flowStrategy, Function2<? super WorkContext, ? super I, ? extends O> transformer) {
        Intrinsics.checkNotNullParameter(f1, "f1");
        Intrinsics.checkNotNullParameter(flowStrategy, "flowStrategy");
        Intrinsics.checkNotNullParameter(transformer, "transformer");
        return f1.mapWithStrategy(flowStrategy, transformer);
    }

    /**
     * Forwards to mapTo on the source, which chooses its own strategy.
     */
    public static final <I, O> Retryable<O> map(Observable<? extends I> f1, Function2<? super WorkContext, ? super I, ? extends O> transformer) {
        Intrinsics.checkNotNullParameter(f1, "f1");
        Intrinsics.checkNotNullParameter(transformer, "transformer");
        return f1.mapTo(transformer);
    }

    /**
     * Builds a two-element array in argument order, so PairBuilder sees first then second; the
     * inactive strategy comes from combineAttributesDefault.
     */
    public static final <A, B> Observable<Pair<A, B>> zip(Observable<? extends A> first, Observable<? extends B> second) {
        Intrinsics.checkNotNullParameter(first, "first");
        Intrinsics.checkNotNullParameter(second, "second");
        return combineAttributesDefault(new Observable[]{first, second}, new PairBuilder());
    }

    /**
     * SetNotContains(value) is the condition given to AddIfMatches along with ret; the result is
     * what AddIfMatches wrote into ret during updateWith, false if nothing was written.
     */
    public static final <T> boolean addIfAbsent(MutableField<Set<T>> $this$add, T value) {
        Intrinsics.checkNotNullParameter($this$add, "$this$add");
        SetNotContains condition = new SetNotContains(value);
        Ref.BooleanRef ret = new Ref.BooleanRef();
        ret.element = false;
        $this$add.updateWith((Function1) new AddIfMatches(condition, ret, value));
        return ret.element;
    }

    /**
     * Same as zip with three sources and TripleBuilder, in argument order.
     */
    public static final <A, B, C> Observable<Triple<A, B, C>> zip3(Observable<? extends A> first, Observable<? extends B> second, Observable<? extends C> third) {
        Intrinsics.checkNotNullParameter(first, "first");
        Intrinsics.checkNotNullParameter(second, "second");
        Intrinsics.checkNotNullParameter(third, "third");
        return combineAttributesDefault(new Observable[]{first, second, third}, new TripleBuilder());
    }

    /**
     * Joins the two boolean fields through combineTwoFields with LogicalAnd.
     */
    public static final Field2<Boolean> and(Field2<Boolean> $this$and, Field2<Boolean> other) {
        Intrinsics.checkNotNullParameter($this$and, "$this$and");
        Intrinsics.checkNotNullParameter(other, "other");
        return ParcelUtil.combineTwoFields($this$and, other, LogicalAnd.INSTANCE);
    }

    /**
     * Same as zip with five sources and QuintupleBuilder, in argument order.
     */
    public static final <A, B, C, D, E> Observable<Quintuple<A, B, C, D, E>> zip5(Observable<? extends A> first, Observable<? extends B> second, Observable<? extends C> third, Observable<? extends D> fourth, Observable<? extends E> fifth) {
        Intrinsics.checkNotNullParameter(first, "first");
        Intrinsics.checkNotNullParameter(second, "second");
        Intrinsics.checkNotNullParameter(third, "third");
        Intrinsics.checkNotNullParameter(fourth, "fourth");
        Intrinsics.checkNotNullParameter(fifth, "fifth");
        return combineAttributesDefault(new Observable[]{first, second, third, fourth, fifth}, new QuintupleBuilder());
    }

    /**
     * Wraps a field that carries signals in a ValueSignal, which is returned as the Observable.
     */
    public static final <T> Observable<T> asAttribute(Field2<? extends Signal<? extends T>> $this$asAttribute) {
        Intrinsics.checkNotNullParameter($this$asAttribute, "$this$asAttribute");
        return new ValueSignal($this$asAttribute);
    }

    /**
     * Returns at once unless the current signal is Loading; otherwise waits in rounds until the
     * signal changes, the deadline passes or the thread is interrupted. The returned signal is the
     * last one read, so on timeout it can still be Loading.
     */
    public static final <T> Signal<T> await(Observable<? extends T> attribute, Long maxWaitTime) throws InterruptedException {
        Intrinsics.checkNotNullParameter(attribute, "attribute");
        // A null maxWaitTime means no deadline. Zero is allowed: the first round computes a wait
        // of at most zero and returns the Loading signal without blocking.
        if (maxWaitTime != null && maxWaitTime.longValue() < 0L) {
            throw new IllegalArgumentException("maxWaitTime<0");
        }
        long startTime = System.currentTimeMillis();
        Signal signal = attribute.getValue();
        if (signal instanceof Loading) {
            // The semaphore starts with no permits, so tryAcquire blocks for the whole round
            // unless something releases a permit through the registered listener.
            Semaphore semaphore = new Semaphore(0);
            SemaphoreReleaser listener = new SemaphoreReleaser(semaphore);
            // The listener is added before the loop reads the value again, so a change that lands
            // between the first read and registration is still seen by the loop's first read.
            attribute.asFlow().getListeners().addListener(listener);
            try {
                while (true) {
                    // Thread.interrupted also clears the interrupt flag; tryAcquire can throw
                    // InterruptedException too, and either way the finally block removes the
                    // listener.
                    if (Thread.interrupted()) {
                        throw new InterruptedException();
                    }
                    signal = attribute.getValue();
                    if (!(signal instanceof Loading)) {
                        break;
                    }
                    // wait at most 2.5 s per round, and never past the deadline
                    long waitTime = 2500L;
                    if (maxWaitTime != null) {
                        // Example: maxWaitTime 4000 started at 0; at 3000 the wait is min(1000,
                        // 2500) = 1000, and at 4000 or later it is at most zero and the loop ends.
                        waitTime = Math.min(maxWaitTime.longValue() + startTime - System.currentTimeMillis(), 2500L);
                    }
                    if (waitTime <= 0L) {
                        break;
                    }
                    // The boolean from tryAcquire is ignored; either way the next round reads the
                    // value again. Extra permits from earlier releases make later rounds return at
                    // once.
                    semaphore.tryAcquire(waitTime, TimeUnit.MILLISECONDS);
                }
            } finally {
                // Runs on every exit, including exceptions, and removes the same listener object
                // from the listener collection returned by asFlow.
                attribute.asFlow().getListeners().remove(listener);
            }
        }
        return signal;
    }

    /**
     * Pairs a CachedBoxer mapping of the field with the field itself in a PairedSignal.
     */
    public static final <T> Observable<T> async(Field2<? extends T> $this$async) {
        Intrinsics.checkNotNullParameter($this$async, "$this$async");
        Field2 contextSignal = $this$async.map(CachedBoxer.INSTANCE);
        return new PairedSignal(contextSignal, $this$async);
    }

    /**
     * Scans ConstantValueState.CACHE in order and returns the first entry whose signal equals
     * data; if none matches, a new ConstantValueState wrapping data is returned.
     */
    public static final <T> Observable<T> cachedAttribute(Signal<? extends T> data) {
        Intrinsics.checkNotNullParameter(data, "data");
        ConstantValueState.Companion companion = ConstantValueState.Companion;
        ConstantValueState<Object>[] cache = ConstantValueState.CACHE;
        for (ConstantValueState state : cache) {
            if (Intrinsics.areEqual(state.value, data)) {
                return state;
            }
        }
        return new ConstantValueState(data);
    }

    /**
     * Same as attributeOfValue.
     */
    /** Same as cachedAttribute: an Observable that always holds signal. */
    public static final <T> Observable<T> fromSignal(Signal<? extends T> signal) {
        return cachedAttribute(signal);
    }

    /** Same as attributeOfValue. */
    public static final <T> Observable<T> just(T value) {
        return attributeOfValue(value);
    }

    /** Same as attributeOfValue. */
    public static final <T> Observable<T> completed(T value) {
        return attributeOfValue(value);
    }

    /** Same as map. */
    public static final <I, O> Retryable<O> mapValue(Observable<? extends I> f1, Function2<? super WorkContext, ? super I, ? extends O> transformer) {
        return map(f1, transformer);
    }

    /** Same as combineAttributesDefault. */
    public static final <I, O> Retryable<O> combineDefault(Observable<I>[] attributes, Function2<? super WorkContext, ? super List<? extends Loaded<? extends I>>, ? extends O> transformer) {
        return combineAttributesDefault(attributes, transformer);
    }

    /**
     * Another alias of attributeOfValue.
     */
    public static final <T> Observable<T> of(T value) {
        return attributeOfValue(value);
    }

    /**
     * First looks for a cached Loaded whose value equals value, so an equal Loaded object is
     * reused; with no hit a new Loaded is made. cachedAttribute then scans the cache again with
     * that signal, so a hit normally returns an existing cache entry instead of a new state.
     */
    public static final <T> Observable<T> attributeOfValue(T value) {
        ConstantValueState.Companion companion = ConstantValueState.Companion;
        ConstantValueState<Object>[] cache = ConstantValueState.CACHE;
        Loaded loaded = null;
        for (ConstantValueState<Object> state : cache) {
            Signal<Object> data = state.value;
            if (data instanceof Loaded && Intrinsics.areEqual(((Loaded) data).value, value)) {
                loaded = (Loaded) data;
                break;
            }
        }
        if (loaded == null) {
            loaded = new Loaded(value);
        }
        return cachedAttribute(loaded);
    }

    /**
     * Same as createTask, under the name of the Kotlin default-argument entry point.
     */
    public static Retryable createTask$default(boolean reenterable, LoadState flowStrategy, Function1 task, int mask, Object ignored) {
        return createTask(reenterable, flowStrategy, task, mask, ignored);
    }

    /**
     * Bit 1 of mask forces reenterable to true and bit 2 forces the strategy to LoadState.active,
     * replacing what the caller passed; mask 3 applies both. The task is wrapped in
     * IgnoreSecondArg and mapped from ConstantValueState.NULL_STATE.
     */
    public static Retryable createTask(boolean reenterable, LoadState flowStrategy, Function1 task, int mask, Object ignored) {
        if ((mask & 1) != 0) {
            reenterable = true;
        }
        if ((mask & 2) != 0) {
            flowStrategy = LoadState.active;
        }
        Intrinsics.checkNotNullParameter(flowStrategy, "flowStrategy");
        Intrinsics.checkNotNullParameter(task, "task");
        ConstantValueState.Companion companion = ConstantValueState.Companion;
        Retryable flow = ConstantValueState.NULL_STATE.mapWithStrategy(flowStrategy, new IgnoreSecondArg(task));
        // A non-reenterable task has its value read once before returning; the read result is
        // discarded. The cast means the mapped flow must be a SingleSourceFlow on this path.
        if (!reenterable) {
            ((Observable) (SingleSourceFlow) flow).getValue();
        }
        return flow;
    }

    /**
     * Each call returns a new MutableStateValue starting at Signal.PENDING.
     */
    public static final <T> MutableObservable<T> emptyState() {
        return new MutableStateValue(Signal.PENDING);
    }

    /**
     * Reuses a cached Loaded whose value equals value when one exists, but always wraps it in a
     * new MutableStateValue, so two calls never return the same state object.
     */
    public static final <T> MutableObservable<T> stateOf(T value) {
        ConstantValueState.Companion companion = ConstantValueState.Companion;
        ConstantValueState<Object>[] cache = ConstantValueState.CACHE;
        Loaded loaded = null;
        for (ConstantValueState<Object> state : cache) {
            Signal<Object> data = state.value;
            if (data instanceof Loaded && Intrinsics.areEqual(((Loaded) data).value, value)) {
                loaded = (Loaded) data;
                break;
            }
        }
        if (loaded == null) {
            loaded = new Loaded(value);
        }
        return new MutableStateValue(loaded);
    }

    /**
     * Same as stateOf(null): a cached Loaded holding null is reused if present, inside a new
     * MutableStateValue.
     */
    public static final <T> MutableObservable<T> nullState() {
        ConstantValueState.Companion companion = ConstantValueState.Companion;
        ConstantValueState<Object>[] cache = ConstantValueState.CACHE;
        Loaded loaded = null;
        for (ConstantValueState<Object> state : cache) {
            Signal<Object> data = state.value;
            if (data instanceof Loaded && Intrinsics.areEqual(((Loaded) data).value, null)) {
                loaded = (Loaded) data;
                break;
            }
        }
        if (loaded == null) {
            loaded = new Loaded(null);
        }
        return new MutableStateValue(loaded);
    }

    /**
     * An empty list throws IllegalArgumentException and a one-element list returns that element.
     * Otherwise the first observable is flatMapped with a ListTailFlow that holds the whole list,
     * first element included.
     */
    public static final <T> Observable<T> merge(List<? extends Observable<? extends T>> attributes) {
        Intrinsics.checkNotNullParameter(attributes, "attributes");
        if (!attributes.isEmpty()) {
            return attributes.size() == 1 ? (Observable) CollectionsKt.single(attributes) : ((Observable) CollectionsKt.first(attributes)).flatMap(new ListTailFlow(attributes));
        }
        throw new IllegalArgumentException("Must provide at least one field");
    }

    /**
     * Inactive gives null and Active gives Signal.PENDING. Pending peeks at the current signal:
     * Loaded gives null, NotLoaded gives PENDING, and any other signal type throws
     * NoWhenBranchMatchedException, as does any other strategy type.
     */
    public static final <T> Signal<T> initialValue(CachedSignal<?, ?> $this$computeInitialValue, LoadState flowStrategy) {
        Intrinsics.checkNotNullParameter($this$computeInitialValue, "$this$computeInitialValue");
        Intrinsics.checkNotNullParameter(flowStrategy, "flowStrategy");
        if (!(flowStrategy instanceof LoadState.Inactive)) {
            if (!(flowStrategy instanceof LoadState.Active)) {
                if (!(flowStrategy instanceof LoadState.Pending)) {
                    throw new NoWhenBranchMatchedException();
                }
                Signal<T> current = (Signal<T>) $this$computeInitialValue.peek();
                if (current instanceof Loaded) {
                    return null;
                }
                if (!(current instanceof NotLoaded)) {
                    throw new NoWhenBranchMatchedException();
                }
            }
            return (Signal) Signal.PENDING;
        }
        return null;
    }

    /**
     * Maps each value through EqualsTo(value), producing a boolean field.
     */
    public static final <T> Field2<Boolean> eq(Field2<? extends T> $this$eq, T value) {
        Intrinsics.checkNotNullParameter($this$eq, "$this$eq");
        return $this$eq.map(new EqualsTo(value));
    }

    /**
     * Bit 2 of mask sets defaultValue to 0.0f and bit 4 sets interpolator to LinearInterpolator2;
     * bit 1 changes nothing here. The receiver and position are combined with
     * InterpolateMapValues, and the result is flatMapped with ResolveOrDefault, which gets
     * position, the interpolator and a field for the default value.
     */
    public static Field2 interpolate$default(Field2 $this$interpolate, Field2 position, float defaultValue, Function3 interpolator, int mask, Object ignored) {
        if ((mask & 2) != 0) {
            defaultValue = 0.0f;
        }
        if ((mask & 4) != 0) {
            interpolator = LinearInterpolator2.INSTANCE;
        }
        Intrinsics.checkNotNullParameter($this$interpolate, "$this$interpolate");
        Intrinsics.checkNotNullParameter(position, "position");
        Intrinsics.checkNotNullParameter(interpolator, "interpolator");
        Field2 oValue = ParcelUtil.findOrCreateField(Float.valueOf(defaultValue));
        Field2 interpolSource = ParcelUtil.combineTwoFields($this$interpolate, position, InterpolateMapValues.INSTANCE);
        return interpolSource.flatMap(new ResolveOrDefault(position, interpolator, oValue));
    }

    /**
     * Maps the collection field through CollectionNotEmpty.
     */
    public static final <T> Field2<Boolean> isNotEmpty(Field2<? extends Collection<? extends T>> $this$isNotEmpty) {
        Intrinsics.checkNotNullParameter($this$isNotEmpty, "$this$isNotEmpty");
        return $this$isNotEmpty.map(CollectionNotEmpty.INSTANCE);
    }

    /**
     * A null receiver is replaced by ConstantValueState.NULL_STATE; the string observable is then
     * mapped with the inactive strategy through IsBlankString from this package.
     */
    public static final Observable<Boolean> asBoolean(Observable<String> $this$asBoolean) {
        Observable orEmpty = $this$asBoolean;
        if (orEmpty == null) {
            ConstantValueState.Companion companion = ConstantValueState.Companion;
            orEmpty = ConstantValueState.NULL_STATE;
        }
        return mapWith(orEmpty, LoadState.inactive, IsBlankString.INSTANCE);
    }

    /**
     * Returns false only when called on the data-flow thread while the executor queue holds more
     * tasks than the core pool size. Example: core size 4 and 5 queued tasks on the data-flow
     * thread gives false; 4 queued, or any call from another thread, gives true.
     */
    public static final boolean shouldPostpone(DataFlowScheduler $this$isPostponingSuggested) {
        Intrinsics.checkNotNullParameter($this$isPostponingSuggested, "$this$isPostponingSuggested");
        if (!$this$isPostponingSuggested.isInDataFlowThread() || DataFlowScheduler.executor.getQueue().size() <= DataFlowScheduler.executor.getCorePoolSize()) {
            return true;
        }
        return false;
    }

    /**
     * Maps the iterable field through MapListTransform wrapping transform, giving a field of
     * lists.
     */
    public static final <T, R> Field2<List<R>> mapValues(Field2<? extends Iterable<? extends T>> $this$map, Function1<? super T, ? extends R> transform) {
        Intrinsics.checkNotNullParameter($this$map, "$this$map");
        Intrinsics.checkNotNullParameter(transform, "transform");
        return $this$map.map((Function1) new MapListTransform((Function1) transform));
    }

    /**
     * A non-empty list delegates to the first error's mergeErrors, passing the whole list and
     * onRetry. An empty list returns the shared Signal.EMPTY_ERROR when onRetry is null, and a new
     * Error holding only onRetry otherwise.
     */
    public static final <T> Error<T> mergeErrors(List<? extends Error<? extends T>> $this$mergeError, Function0<Unit> onRetry) {
        Intrinsics.checkNotNullParameter($this$mergeError, "$this$mergeError");
        if (!$this$mergeError.isEmpty()) {
            return ((Error) CollectionsKt.first($this$mergeError)).mergeErrors($this$mergeError, onRetry);
        }
        if (null == null && null == null && onRetry == null) {
            return (Error) Signal.EMPTY_ERROR;
        }
        return new Error(null, null, onRetry);
    }

    /**
     * Combines both integer fields with IntSubtractFunction, the receiver first and other second.
     */
    public static final Field2<Integer> minus(Field2<Integer> $this$minus, Field2<Integer> other) {
        Intrinsics.checkNotNullParameter($this$minus, "$this$minus");
        Intrinsics.checkNotNullParameter(other, "other");
        return ParcelUtil.combineTwoFields($this$minus, other, IntSubtractFunction.INSTANCE);
    }

    /**
     * Maps each value through NotEqualsTo(value), producing a boolean field.
     */
    public static final <T> Field2<Boolean> neq(Field2<? extends T> $this$neq, T value) {
        Intrinsics.checkNotNullParameter($this$neq, "$this$neq");
        return $this$neq.map(new NotEqualsTo(value));
    }

    /** Same as negate. */
    public static final Field2<Boolean> not(Field2<Boolean> field) {
        return negate(field);
    }

    /**
     * Maps the boolean field through LogicalNot; unlike notMutable it returns a new field and does
     * not call update.
     */
    public static final Field2<Boolean> negate(Field2<Boolean> $this$not) {
        Intrinsics.checkNotNullParameter($this$not, "$this$not");
        return $this$not.map(LogicalNot.INSTANCE);
    }

    /**
     * sum true gives a DelayedValue and false a DelayedSeries, both given the field, the delay
     * function and maxDelay, which may be null. The delay function receives two values and returns
     * a Long.
     */
    public static final <T> Refreshable<T> debounced(Field2<? extends T> $this$debounced, Function2<? super T, ? super T, Long> delay, Long maxDelay, boolean sum) {
        Intrinsics.checkNotNullParameter($this$debounced, "$this$debounced");
        Intrinsics.checkNotNullParameter(delay, "delay");
        if (sum) {
            return new DelayedValue($this$debounced, delay, maxDelay);
        }
        return new DelayedSeries($this$debounced, delay, maxDelay);
    }

    /**
     * Registers the callback with the registry under the given key, observing the flow returned by
     * asFlow; the returned ListenerHolder is the registration that observe returns.
     */
    public static final <T> ListenerHolder<Signal<T>> listen(ObserverRegistry $this$listen, Observable<? extends T> attribute, Object key, boolean notifyImmediatelyIfPossible, Function1<? super Signal<? extends T>, Unit> callback) {
        Intrinsics.checkNotNullParameter($this$listen, "$this$listen");
        Intrinsics.checkNotNullParameter(attribute, "attribute");
        Intrinsics.checkNotNullParameter(key, "key");
        Intrinsics.checkNotNullParameter(callback, "callback");
        return $this$listen.observe((Field2) attribute.asFlow(), key, notifyImmediatelyIfPossible, (Function1) callback);
    }

    /**
     * Always asks for immediate notification when possible and lets listenWith make a fresh key.
     */
    public static final <T> ListenerHolder<Signal<T>> listenDefault(ObserverRegistry $this$listen, Observable<? extends T> attribute, Function1<? super Signal<? extends T>, Unit> callback) {
        Intrinsics.checkNotNullParameter($this$listen, "$this$listen");
        Intrinsics.checkNotNullParameter(attribute, "attribute");
        Intrinsics.checkNotNullParameter(callback, "callback");
        ListenerHolder<Signal<T>> listen = listenWith($this$listen, attribute, true, callback);
        return listen;
    }

    public static final <T> ListenerHolder<Signal<T>> listenWith(ObserverRegistry $this$listen, Observable<? extends T> attribute, boolean notifyImmediatelyIfPossible, Function1<? super Signal<? extends T>, Unit> callback) {
        Intrinsics.checkNotNullParameter($this$listen, "$this$listen");
        Intrinsics.checkNotNullParameter(attribute, "attribute");
        Intrinsics.checkNotNullParameter(callback, "callback");
        // The key is a new Object, equal to no other key, so this registration cannot match a key
        // held by an earlier one.
        ListenerHolder<Signal<T>> instance = listen($this$listen, attribute, new Object(), notifyImmediatelyIfPossible, callback);
        return instance;
    }
}
