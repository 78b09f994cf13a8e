/*
 * Static helpers that derive observables from other observables and build view bindings. Many
 * collection operators share one path: the source, or a plain Iterable wrapped as a constant
 * observable by FlowKt.attributeOfValue, goes through snapshotWith. That call flat-maps each
 * collection into an IterableSnapshot built from the per-element observables of an attribute
 * provider. A fixed step run through FlowKt.mapWith with LoadState.inactive then turns the
 * snapshot into a list, set, map or Boolean. The transform family instead maps the snapshot with a
 * caller's computer and returns a Retryable. Scalar helpers map a single observable, binding
 * helpers wrap fields in ViewProperty objects keyed by BindingKeys, and the listen helpers attach
 * a callback to a view through ViewUtils.
 */
package app.view.binding;

import android.view.View;
import android.widget.ImageView;

import app.dataflow.Field2;
import app.data.async.LoadState;
import app.data.async.Loaded;
import app.data.async.Observable;
import app.data.async.Retryable;
import app.data.async.Signal;
import app.data.async.WorkContext;
import data.result.transform.AnyLoadingPredicate;
import data.result.transform.ApplyWithSnapshot;
import data.result.transform.CachedTransformStep;
import data.result.transform.CollectNonNullSet;
import data.result.transform.CollectSnapshotValues;
import data.result.transform.CombinedSelectorPair;
import data.result.transform.DefaultIfNull;
import data.result.transform.DescendingSnapshotValues;
import data.result.transform.DropItems;
import data.result.transform.EqualsValue;
import data.result.transform.FallbackValue;
import data.result.transform.FlatMapSnapshot;
import data.result.transform.FlowKt;
import data.result.transform.GreaterThanFilter;
import data.result.transform.IsNull;
import data.result.transform.MapList;
import data.result.transform.MapSnapshotValues;
import data.result.transform.NonEmptyCollectionFilter;
import data.result.transform.NotBoolean;
import data.result.transform.NotNullCheck;
import data.result.transform.NullToEmptyCollection;
import data.result.transform.OrBooleans;
import data.result.transform.OrderedPairList;
import data.result.transform.PairWithSnapshot;
import data.result.transform.PairValueFirst;
import data.result.transform.PairWithValue;
import data.result.transform.SelectByCondition;
import data.result.transform.SnapshotAnyTrue;
import data.result.transform.SnapshotFilterAll;
import data.result.transform.SnapshotFilterField;
import data.result.transform.SnapshotIndex;
import data.result.transform.SnapshotTransform;
import data.result.transform.SnapshotValueSet;
import data.result.transform.SortedElements;
import data.result.transform.SortedSnapshotValues;
import data.result.transform.ValueEvaluatorNode;
import f.a.c.o.state.ConstantValueState;
import f.a.c.observer.ListenerHolder;
import app.dataflow.operators.BooleanInverse;
import app.dataflow.operators.ParcelUtil;
import iterable.snapshot.IterableSnapshot;
import view.binding.BindingKeys;
import view.binding.ViewProperty;
import kotlin.collections.CollectionsKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;
import app.util.ViewUtils;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class FlowOpsKt {
    /**
     * A null observable is replaced by the shared ConstantValueState.NULL_STATE, so callers get a
     * non-null observable; the cast is unchecked, which is what lets the one constant serve any T.
     */
    public static final <T> Observable<T> orDefaultFlow(Observable<? extends T> orDefaultFlow) {
        return (Observable<T>) (orDefaultFlow != null ? orDefaultFlow : ConstantValueState.NULL_STATE);
    }

    public static final <T> Observable<T> orElseValue(Observable<? extends T> orElseValue, T t) {
        Observable whenNullOrEmpty;
        // The assignment inside the condition keeps the mapped observable. If the source is null,
        // or mapWithStrategy gives null, a constant observable of t is returned instead, so a
        // missing source still yields the default.
        if (orElseValue == null || (whenNullOrEmpty = orElseValue.mapWithStrategy(LoadState.inactive, new DefaultIfNull(t))) == null) {
            return FlowKt.attributeOfValue(t);
        }
        return whenNullOrEmpty;
    }

    public static final <T, O> Observable<Pair<T, O>> pairWith(T t, Observable<? extends O> pairWith) {
        Intrinsics.checkParameterIsNotNull(pairWith, "another");
        // Each value of the other observable is paired with the fixed t through PairValueFirst
        // under LoadState.inactive; unlike orElseValue, a null source fails the parameter check
        // instead of falling back.
        return pairWith.mapWithStrategy(LoadState.inactive, new PairValueFirst(t));
    }

    public static final <T> Retryable<T> flatten(Retryable<Observable<T>> retryable) {
        Intrinsics.checkParameterIsNotNull(retryable, "$this$reduce");
        // The same retryable fills both argument slots of ValueEvaluatorNode, and that node is the
        // flattened result.
        return new ValueEvaluatorNode(retryable, retryable);
    }

    public static final ViewProperty<ImageView> scaleTypeBinding(ImageView.ScaleType scaleType) {
        Intrinsics.checkParameterIsNotNull(scaleType, "scaleType");
        // The scale type is wrapped in a constant field, so this binding always carries that one
        // value under BindingKeys.SCALE_TYPE, read and written through the scale-type getter and
        // setter.
        ViewProperty<ImageView> create = ViewProperty.create(BindingKeys.SCALE_TYPE, ParcelUtil.findOrCreateField(scaleType), ScaleTypeGetter.INSTANCE, ScaleTypeSetter.INSTANCE);
        if (create != null) {
            return create;
        }
        // A null from create becomes a NullPointerException here; the throw below is never reached
        // and only ends the method for Java's return rules.
        Intrinsics.throwNpe();
        throw null;
    }

    public static final <C extends Iterable<? extends T>, T, A> Observable<IterableSnapshot<T, C, A>> snapshotWith(Observable<? extends C> snapshotWith, LoadState flowStrategy, Function1<? super T, ? extends Observable<? extends A>> attributeProvider) {
        Intrinsics.checkParameterIsNotNull(snapshotWith, "$this$snapshot");
        Intrinsics.checkParameterIsNotNull(flowStrategy, "flowStrategy");
        Intrinsics.checkParameterIsNotNull(attributeProvider, "attributeProvider");
        // One holder is made per call and starts empty; it is handed to CachedTransformStep, so
        // every collection this source emits reaches the same holder across re-runs of the
        // flat-map.
        Ref.ObjectRef objectRef = new Ref.ObjectRef();
        objectRef.element = null;
        return snapshotWith.flatMapWithStrategy(flowStrategy, new CachedTransformStep(objectRef, attributeProvider, flowStrategy));
    }

    public static final <C extends Iterable<? extends T>, T, A> Observable<IterableSnapshot<T, C, A>> snapshot(Observable<? extends C> snapshot, Function1<? super T, ? extends Observable<? extends A>> attributeProvider) {
        Intrinsics.checkParameterIsNotNull(snapshot, "$this$snapshot");
        Intrinsics.checkParameterIsNotNull(attributeProvider, "attributeProvider");
        // The plain snapshot uses LoadState.pending, while snapshotWith lets callers such as
        // transformSync choose LoadState.inactive instead.
        return snapshotWith(snapshot, LoadState.pending, attributeProvider);
    }

    public static final <T, R extends Comparable<? super R>> Observable<List<T>> sortedBy(Observable<? extends Iterable<? extends T>> sortedBy, Function1<? super T, ? extends Observable<? extends R>> selector) {
        // Shape shared by the per-element operators below: build the snapshot with the selector,
        // then turn it into the result inline (LoadState.inactive) with a fixed step, here
        // SortedSnapshotValues.
        return FlowKt.mapWith(snapshot(sortedBy, selector), LoadState.inactive, SortedSnapshotValues.INSTANCE);
    }

    public static final <I, C extends Comparable<? super C>> Observable<List<I>> sortedByOrder(Observable<? extends Iterable<? extends I>> sortedByOrder, boolean z, Function1<? super I, ? extends Observable<? extends C>> selector) {
        // The flag z is handed to OrderedPairList unchanged; the ordering it selects is decided
        // there.
        return FlowKt.mapWith(snapshot(sortedByOrder, selector), LoadState.inactive, new OrderedPairList(z));
    }

    public static final <T, R extends Comparable<? super R>> Observable<List<T>> sortedByDescending(Observable<? extends Iterable<? extends T>> sortedByDescending, Function1<? super T, ? extends Observable<? extends R>> selector) {
        return FlowKt.mapWith(snapshot(sortedByDescending, selector), LoadState.inactive, DescendingSnapshotValues.INSTANCE);
    }

    public static final <T, R extends Comparable<? super R>> Observable<List<T>> sortedByDescendingOf(Iterable<? extends T> sortedByDescendingOf, Function1<? super T, ? extends Observable<? extends R>> selector) {
        Intrinsics.checkParameterIsNotNull(sortedByDescendingOf, "$this$sortedByDescendingA");
        Intrinsics.checkParameterIsNotNull(selector, "selector");
        // The plain iterable becomes a constant observable so it can go through snapshot, and the
        // same iterable is also given to SortedElements. Because the source never changes, only
        // the selector observables can trigger a new list.
        return FlowKt.mapWith(snapshot(FlowKt.attributeOfValue(sortedByDescendingOf), selector), LoadState.inactive, new SortedElements(sortedByDescendingOf));
    }

    public static final <T> Observable<List<T>> take(Observable<? extends Iterable<? extends T>> take, int i) {
        Intrinsics.checkParameterIsNotNull(take, "$this$take");
        // A plain inline map with no per-element observables; the count i is handed to DropItems
        // for each new list.
        return FlowKt.mapWith(take, LoadState.inactive, new DropItems(i));
    }

    public static final <T> Observable<T> thenElse(Observable<Boolean> thenElse, Observable<? extends T> then, Observable<? extends T> orElse) {
        Intrinsics.checkParameterIsNotNull(thenElse, "$this$then");
        Intrinsics.checkParameterIsNotNull(then, "ifTrue");
        Intrinsics.checkParameterIsNotNull(orElse, "ifFalse");
        // flatMap rather than map: the result follows whichever observable SelectByCondition
        // returns for the current boolean, so output can change when the condition flips and when
        // the chosen branch emits.
        return thenElse.flatMapWithStrategy(LoadState.inactive, new SelectByCondition(then, orElse));
    }

    public static final <C extends Iterable<? extends T>, T, I1, I2, O> Retryable<O> transformPair(Observable<? extends C> transformPair,
            Function1<? super T, ? extends Observable<? extends I1>> attributeProvider1,
            Function1<? super T, ? extends Observable<? extends I2>> attributeProvider2,
            Function4<? super WorkContext, ? super C, ? super Function1<? super T, ? extends I1>, ? super Function1<? super T, ? extends I2>, ? extends O> computer) {
        Intrinsics.checkParameterIsNotNull(transformPair, "$this$transform");
        Intrinsics.checkParameterIsNotNull(attributeProvider1, "attributeProvider1");
        Intrinsics.checkParameterIsNotNull(attributeProvider2, "attributeProvider2");
        Intrinsics.checkParameterIsNotNull(computer, "computer");
        // CombinedSelectorPair merges the two providers into the single attribute provider that
        // transform needs, and ApplyWithSnapshot adapts the four-argument computer to transform's
        // two-argument form.
        return transform(transformPair, new CombinedSelectorPair(attributeProvider1, attributeProvider2), new ApplyWithSnapshot(computer));
    }

    /**
     * The one-provider form of transformPair: the computer receives the collection and a lookup
     * of each element's loaded attribute.
     */
    public static final <C extends Iterable<? extends T>, T, A, O> Retryable<O> combineEach(Observable<? extends C> combineEach,
            Function1<? super T, ? extends Observable<? extends A>> attributeProvider,
            Function3<? super WorkContext, ? super C, ? super Function1<? super T, ? extends A>, ? extends O> computer) {
        Intrinsics.checkParameterIsNotNull(combineEach, "$this$combineEach");
        Intrinsics.checkParameterIsNotNull(computer, "computer");
        // The explicit type arguments follow transform's C, T, O, A order. The lambda gives the
        // computer snapshot.originalIterable and a method reference to snapshot.get, so each
        // lookup reads the snapshot of that emission.
        return FlowOpsKt.<C, T, O, A>transform(combineEach, attributeProvider,
                (WorkContext context, IterableSnapshot<T, C, A> snapshot) -> computer.invoke(context, snapshot.originalIterable, (Function1<T, A>) snapshot::get));
    }

    /**
     * combineEach under the name the "greatest element" callers use: their computer walks the
     * collection and compares the lookup of each element.
     */
    public static final <C extends Iterable<? extends T>, T, A, O> Retryable<O> maxBy(Observable<? extends C> maxBy,
            Function1<? super T, ? extends Observable<? extends A>> attributeProvider,
            Function3<? super WorkContext, ? super C, ? super Function1<? super T, ? extends A>, ? extends O> computer) {
        // Nothing is added here; the null checks and the result are exactly combineEach's.
        return combineEach(maxBy, attributeProvider, computer);
    }

    /**
     * A map re-keyed through observables: each entry's key observable (keyOf) is resolved, and once
     * all have loaded, build gets the entries and a lookup of each entry's resolved key.
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final <K, V, K2> Observable<Map<K2, V>> mapKeys(Observable<? extends Set<? extends Map.Entry<K, V>>> mapKeys,
            Function1<? super Map.Entry<K, V>, ? extends Observable<? extends K2>> keyOf,
            Function3<? super WorkContext, ? super Set, ? super Function1, ? extends Map<K2, V>> build) {
        // The raw casts bridge the entry set and the Map result to combineEach's generic bounds;
        // Java cannot check them, so keyOf and build must really take entries and return a Map.
        return (Observable) combineEach((Observable) mapKeys, (Function1) keyOf, (Function3) build);
    }

    /**
     * The observable of each element, combined into the list of their values (as mapEach).
     */
    public static final <T, R> Observable<List<R>> combineEach(Iterable<? extends T> combineEach, Function1<? super T, ? extends Observable<? extends R>> transform) {
        // Delegates unchanged, so the plain iterable becomes a constant source inside mapEach.
        return mapEach(combineEach, transform);
    }

    /**
     * The snapshot uses LoadState.pending, and the transformer runs with the pending (async) strategy rather
     * than inline.
     */
    public static final <C extends Iterable<? extends T>, T, O, A> Retryable<O> transform(Observable<? extends C> transform,
            Function1<? super T, ? extends Observable<? extends A>> attributeProvider,
            Function2<? super WorkContext, ? super IterableSnapshot<T, C, A>, ? extends O> transformer) {
        Intrinsics.checkParameterIsNotNull(transform, "$this$transform");
        Intrinsics.checkParameterIsNotNull(attributeProvider, "attributeProvider");
        Intrinsics.checkParameterIsNotNull(transformer, "transformer");
        return FlowOpsKt.<C, T, A>snapshot(transform, attributeProvider).mapWithStrategy(LoadState.pending, transformer);
    }

    /**
     * The elements as a list, given again whenever the observable that attributeProvider gives for
     * one of them changes (and once all of them are loaded).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static final <T> Retryable<List<T>> observeEach(Observable<? extends Iterable<? extends T>> observeEach, Function1<? super T, ? extends Observable<?>> attributeProvider) {
        // The computer ignores the looked-up values and returns a fresh list copy of the items, so
        // the per-element observables only decide when a new list is given.
        return transformComputed((Observable) observeEach, (Function1) attributeProvider,
                (Function3) (context, items, values) -> CollectionsKt.toList((Iterable) items));
    }

    public static final <C extends Iterable<? extends T>, T, I1, O> Retryable<O> transformComputed(Observable<? extends C> transformComputed,
            Function1<? super T, ? extends Observable<? extends I1>> attributeProvider,
            Function3<? super WorkContext, ? super C, ? super Function1<? super T, ? extends I1>, ? extends O> computer) {
        Intrinsics.checkParameterIsNotNull(transformComputed, "$this$transform");
        Intrinsics.checkParameterIsNotNull(attributeProvider, "attributeProvider");
        Intrinsics.checkParameterIsNotNull(computer, "computer");
        // SnapshotTransform adapts the three-argument computer (context, collection, lookup) to
        // the two-argument snapshot transformer that transform takes, so the computer runs on the
        // pending strategy.
        return transform(transformComputed, attributeProvider, new SnapshotTransform(computer));
    }

    public static final <C extends Iterable<? extends T>, T, O, A> Retryable<O> transformSync(Observable<? extends C> transformSync,
            Function1<? super T, ? extends Observable<? extends A>> attributeProvider,
            Function2<? super WorkContext, ? super IterableSnapshot<T, C, A>, ? extends O> transformer) {
        Intrinsics.checkParameterIsNotNull(transformSync, "$this$transformSync");
        Intrinsics.checkParameterIsNotNull(attributeProvider, "attributeProvider");
        Intrinsics.checkParameterIsNotNull(transformer, "transformer");
        // Unlike transform, both the snapshot and the transformer use LoadState.inactive, so the
        // result is computed inline instead of on the pending path.
        LoadState inactive = LoadState.inactive;
        Intrinsics.checkParameterIsNotNull(transformSync, "$this$transform");
        Intrinsics.checkParameterIsNotNull(attributeProvider, "attributeProvider");
        Intrinsics.checkParameterIsNotNull(inactive, "flowStrategy");
        Intrinsics.checkParameterIsNotNull(transformer, "transformer");
        return FlowOpsKt.<C, T, A>snapshotWith(transformSync, inactive, attributeProvider).mapWithStrategy(inactive, transformer);
    }

    public static final <C extends Iterable<? extends T>, T, I1, O> Retryable<O> transformSyncComputed(Observable<? extends C> transformSyncComputed,
            Function1<? super T, ? extends Observable<? extends I1>> attributeProvider,
            Function3<? super WorkContext, ? super C, ? super Function1<? super T, ? extends I1>, ? extends O> computer) {
        Intrinsics.checkParameterIsNotNull(transformSyncComputed, "$this$transformSync");
        Intrinsics.checkParameterIsNotNull(attributeProvider, "attributeProvider");
        Intrinsics.checkParameterIsNotNull(computer, "computer");
        // The same SnapshotTransform adapter as transformComputed, routed through transformSync's
        // inactive strategy.
        return transformSync(transformSyncComputed, attributeProvider, new SnapshotTransform(computer));
    }

    /** A constant field of the value (as ParcelUtil.findOrCreateField). */
    public static final <T> Field2<T> findOrCreateField(T value) {
        return ParcelUtil.findOrCreateField(value);
    }

    public static final <T> Field2<T> valueOr(Observable<? extends T> valueOr, T t) {
        Intrinsics.checkParameterIsNotNull(valueOr, "$this$valueOr");
        // The source goes through asFlow and is mapped with FallbackValue(t), so the result is a
        // Field2 rather than an Observable, the kind of value the binding helpers here pass to
        // ViewProperty.create.
        return valueOr.asFlow().map(new FallbackValue(t));
    }

    public static final <T, R> Observable<List<Pair<T, R>>> zipWith(Iterable<? extends T> zipWith, Function1<? super T, ? extends Observable<? extends R>> pairProvider) {
        Intrinsics.checkParameterIsNotNull(zipWith, "$this$zipWithA");
        Intrinsics.checkParameterIsNotNull(pairProvider, "pairProvider");
        // A constant source again; the original iterable is handed to PairWithSnapshot together
        // with the snapshot of each element's loaded value.
        return FlowKt.mapWith(snapshot(FlowKt.attributeOfValue(zipWith), pairProvider), LoadState.inactive, new PairWithSnapshot(zipWith));
    }

    public static final <T> Observable<Boolean> anyMatch(Observable<? extends Iterable<? extends T>> anyMatch, Function1<? super T, ? extends Observable<Boolean>> selector) {
        // The selector must give Boolean observables, and SnapshotAnyTrue reduces the loaded
        // snapshot to one Boolean.
        return FlowKt.mapWith(snapshot(anyMatch, selector), LoadState.inactive, SnapshotAnyTrue.INSTANCE);
    }

    public static final Field2<Boolean> anyLoading(List<? extends Observable<?>> anyLoading, boolean z) {
        Intrinsics.checkParameterIsNotNull(anyLoading, "$this$anyLoading");
        // collectionSizeOrDefault uses the list's own size, since a List is a Collection; the 10
        // would only apply to an iterable of unknown size. Each observable is turned into a flow
        // in list order before combining.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(anyLoading, 10));
        Iterator it = anyLoading.iterator();
        while (it.hasNext()) {
            arrayList.add(((Observable) it.next()).asFlow());
        }
        // the combined flow stays false once loaded when requested
        Field2 fold = ParcelUtil.combineFields(arrayList, new AnyLoadingPredicate());
        // z picks between the combined field as is, recomputed by AnyLoadingPredicate on each
        // change, and that field folded through LoadingLatch, where each output can depend on
        // earlier ones.
        return z ? fold.fold(LoadingLatch.INSTANCE) : fold;
    }

    public static final <T, K> Observable<Map<K, T>> associateBy(Observable<? extends Iterable<? extends T>> associateBy, Function1<? super T, ? extends Observable<? extends K>> keySelector) {
        // SnapshotIndex builds the map from each element's loaded key; what happens when two
        // elements load the same key is decided there.
        return FlowKt.mapWith(snapshot(associateBy, keySelector), LoadState.inactive, SnapshotIndex.INSTANCE);
    }

    public static final ViewProperty<ImageView> integerScaleBinding(Field2<Integer> integerScaleBinding) {
        // The integer field is mapped through ColorFilterFactory first, so the view receives the
        // mapped value under BindingKeys.COLOR_FILTER rather than the raw integer.
        Field2 map = integerScaleBinding.map(ColorFilterFactory.INSTANCE);
        return ViewProperty.create(BindingKeys.COLOR_FILTER, map, ImageViewColorFilterGetter.INSTANCE, ImageViewColorFilterSetter.INSTANCE);
    }

    public static <T> T resolve(Observable<? extends T> observable) {
        Signal<? extends T> value = observable.getValue();
        // Only a Loaded signal yields its value; any other signal gives null, and so does a Loaded
        // signal holding null, so a null result cannot tell "not loaded" from "loaded null".
        Loaded loaded = (Loaded) (!(value instanceof Loaded) ? null : value);
        if (loaded != null) {
            return (T) loaded.value;
        }
        return null;
    }

    public static final <T> Observable<Boolean> equalTo(Observable<? extends T> equalTo, T t) {
        Intrinsics.checkParameterIsNotNull(equalTo, "$this$eq");
        // Only the source is null-checked, so t may be null; EqualsValue(t) maps each source value
        // to a Boolean.
        return equalTo.mapWithStrategy(LoadState.inactive, new EqualsValue(t));
    }

    public static final <T> Observable<List<T>> filterAsync(Observable<? extends Iterable<? extends T>> filterAsync, Function1<? super T, ? extends Observable<? extends Boolean>> predicate) {
        // SnapshotFilterAll reduces the snapshot of loaded predicate results to the output list.
        return FlowKt.mapWith(snapshot(filterAsync, predicate), LoadState.inactive, SnapshotFilterAll.INSTANCE);
    }

    public static final <T> Observable<List<T>> filterBy(Iterable<? extends T> filterBy, Function1<? super T, ? extends Observable<? extends Boolean>> predicate) {
        Intrinsics.checkParameterIsNotNull(filterBy, "$this$filterA");
        Intrinsics.checkParameterIsNotNull(predicate, "predicate");
        // Unlike filterAsync, the source is a fixed iterable wrapped as a constant observable, and
        // SnapshotFilterField also receives that iterable; only the predicate observables can
        // change the result.
        return FlowKt.mapWith(snapshot(FlowKt.attributeOfValue(filterBy), predicate), LoadState.inactive, new SnapshotFilterField(filterBy));
    }

    public static final <T> Observable<List<T>> filterNotNull(Observable<? extends Iterable<? extends T>> filterNotNull) {
        Intrinsics.checkParameterIsNotNull(filterNotNull, "$this$filterNotNull");
        // A synchronous map of the whole list without its nulls (repeated values stay), with no
        // per-element observables.
        return FlowKt.mapWith(filterNotNull, LoadState.inactive, (Function2) (context, items) -> CollectionsKt.filterNotNull((Iterable) items));
    }

    public static final <T, R> Observable<List<R>> flatMap(Iterable<? extends T> flatMap, Function1<? super T, ? extends Observable<? extends Iterable<? extends R>>> transform) {
        Intrinsics.checkParameterIsNotNull(flatMap, "$this$flatMapA");
        Intrinsics.checkParameterIsNotNull(transform, "transform");
        // Each element's transform gives an observable of an iterable; FlatMapSnapshot receives
        // the original iterable and the snapshot of those loaded iterables to build the single
        // output list.
        return FlowKt.mapWith(snapshot(FlowKt.attributeOfValue(flatMap), transform), LoadState.inactive, new FlatMapSnapshot(flatMap));
    }

    public static final <T extends Comparable<? super T>> Observable<Boolean> greaterThan(Observable<? extends T> greaterThan, T t) {
        Intrinsics.checkParameterIsNotNull(greaterThan, "$this$gt");
        // t must be non-null; GreaterThanFilter(t) maps each source value to a Boolean under
        // LoadState.inactive.
        Intrinsics.checkParameterIsNotNull(t, "another");
        return greaterThan.mapWithStrategy(LoadState.inactive, new GreaterThanFilter(t));
    }

    public static final ViewProperty<ImageView> intScaleBinding(int i) {
        // The int is boxed into a constant field and bound under BindingKeys.IMAGE_ALPHA; as in
        // scaleTypeBinding, a null from create becomes a NullPointerException.
        ViewProperty<ImageView> create = ViewProperty.create(BindingKeys.IMAGE_ALPHA, ParcelUtil.findOrCreateField(Integer.valueOf(i)), ImageAlphaGetter.INSTANCE, ImageAlphaSetter.INSTANCE);
        if (create != null) {
            return create;
        }
        Intrinsics.throwNpe();
        throw null;
    }

    public static final <T> Observable<Boolean> isNotEmpty(Observable<? extends Collection<? extends T>> isNotEmpty) {
        Intrinsics.checkParameterIsNotNull(isNotEmpty, "$this$isNotEmpty");
        // An inline map of each whole collection through NonEmptyCollectionFilter, with no
        // per-element observables.
        return FlowKt.mapWith(isNotEmpty, LoadState.inactive, NonEmptyCollectionFilter.INSTANCE);
    }

    public static final Retryable<Boolean> isNotNull(Observable<? extends Object> isNotNull) {
        Intrinsics.checkParameterIsNotNull(isNotNull, "$this$isNotNull");
        // mapTo rather than mapWithStrategy, so no load strategy is chosen here and the result is
        // a Retryable; isNull below works the same way.
        return isNotNull.mapTo(NotNullCheck.INSTANCE);
    }

    public static final Retryable<Boolean> isNull(Observable<? extends Object> isNull) {
        Intrinsics.checkParameterIsNotNull(isNull, "$this$isNull");
        return isNull.mapTo(IsNull.INSTANCE);
    }

    public static final <T, V extends View> ListenerHolder<Signal<T>> listen(V listen, Observable<? extends T> attribute, Function2<? super V, ? super Signal<? extends T>, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(listen, "$this$listen");
        Intrinsics.checkParameterIsNotNull(attribute, "attribute");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        // Delegates with z set to true, which listenWithKey forwards to ViewUtils.listenKeyed.
        return listenWithKey(listen, attribute, true, callback);
    }

    public static final <T, V extends View> ListenerHolder<Signal<T>> listenWithKey(V v, Observable<? extends T> attribute, boolean z, Function2<? super V, ? super Signal<? extends T>, Unit> callback) {
        Intrinsics.checkParameterIsNotNull(v, "$this$listen");
        Intrinsics.checkParameterIsNotNull(attribute, "attribute");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        // A fresh Object on each call, so no two listen calls hand ViewUtils.listenKeyed the same
        // key.
        Object key = new Object();
        Intrinsics.checkParameterIsNotNull(v, "$this$listen");
        Intrinsics.checkParameterIsNotNull(attribute, "attribute");
        Intrinsics.checkParameterIsNotNull(key, "key");
        Intrinsics.checkParameterIsNotNull(callback, "callback");
        return ViewUtils.listenKeyed(v, attribute.asFlow(), key, z, callback);
    }

    public static final <T, R> Observable<List<R>> map(Observable<? extends Iterable<? extends T>> map, Function1<? super T, ? extends R> transform) {
        Intrinsics.checkParameterIsNotNull(map, "$this$map");
        Intrinsics.checkParameterIsNotNull(transform, "transform");
        // MapList applies the plain function to each element inline; unlike mapAsync, transform
        // returns values rather than observables, so nothing per element is watched.
        return FlowKt.mapWith(map, LoadState.inactive, new MapList(transform));
    }

    public static final <T, R> Observable<List<R>> mapAsync(Observable<? extends Iterable<? extends T>> mapAsync, Function1<? super T, ? extends Observable<? extends R>> transform) {
        // The per-element observables from transform are snapshotted, and CollectSnapshotValues
        // turns their loaded values into the output list.
        return FlowKt.mapWith(snapshot(mapAsync, transform), LoadState.inactive, CollectSnapshotValues.INSTANCE);
    }

    public static final <T, R> Observable<List<R>> mapEach(Iterable<? extends T> mapEach, Function1<? super T, ? extends Observable<? extends R>> transform) {
        Intrinsics.checkParameterIsNotNull(mapEach, "$this$mapA");
        Intrinsics.checkParameterIsNotNull(transform, "transform");
        // A fixed iterable as a constant source, also handed to MapSnapshotValues, so only the
        // element observables drive updates.
        return FlowKt.mapWith(snapshot(FlowKt.attributeOfValue(mapEach), transform), LoadState.inactive, new MapSnapshotValues(mapEach));
    }

    public static final <T, R> Observable<Set<R>> mapNotNullToSet(Observable<? extends Iterable<? extends T>> mapNotNullToSet, Function1<? super T, ? extends Observable<? extends R>> transform) {
        // Both set operators share the snapshot path and differ only in the final step:
        // CollectNonNullSet here, SnapshotValueSet in mapToSet.
        return FlowKt.mapWith(snapshot(mapNotNullToSet, transform), LoadState.inactive, CollectNonNullSet.INSTANCE);
    }

    public static final <T, R> Observable<Set<R>> mapToSet(Observable<? extends Iterable<? extends T>> mapToSet, Function1<? super T, ? extends Observable<? extends R>> transform) {
        return FlowKt.mapWith(snapshot(mapToSet, transform), LoadState.inactive, SnapshotValueSet.INSTANCE);
    }

    public static final Observable<Boolean> not(Observable<Boolean> not) {
        Intrinsics.checkParameterIsNotNull(not, "$this$not");
        return FlowKt.mapWith(not, LoadState.inactive, NotBoolean.INSTANCE);
    }

    public static final Observable<Boolean> or(Observable<Boolean> or, Observable<Boolean> other) {
        Intrinsics.checkParameterIsNotNull(or, "$this$or");
        Intrinsics.checkParameterIsNotNull(other, "other");
        // The two Booleans go in order, this one first and then other, to combineAttributes, which
        // joins them with OrBooleans under LoadState.inactive.
        return FlowKt.combineAttributes(new Observable[]{or, other}, LoadState.inactive, new OrBooleans());
    }

    public static final <T> Observable<Collection<T>> orDefaultCollection(Observable<? extends Collection<? extends T>> orDefaultCollection) {
        // A null observable first becomes NULL_STATE through orDefaultFlow, and
        // NullToEmptyCollection then maps each value, so even a null source yields an observable.
        return FlowKt.mapWith(orDefaultFlow(orDefaultCollection), LoadState.inactive, NullToEmptyCollection.INSTANCE);
    }

    public static final <T> Observable<List<T>> orEmptyList(Observable<? extends List<? extends T>> orEmptyList) {
        // Through orElseValue, a null source or a null mapping gives a constant empty list; the
        // raw cast lets EmptyList.INSTANCE act as the default for any element type.
        return orElseValue((Observable) orEmptyList, EmptyList.INSTANCE);
    }
}
