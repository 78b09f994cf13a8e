/*
 * Holds an observable whose signal is fixed when it is constructed. getValue returns that stored
 * signal, and every derived view (flows, delays, mapped loads, blocking reads, zips) comes from
 * handing this instance to the ObservableExtensionsKt or FlowOpsKt helpers. A shared table of
 * instances covers common loaded values plus two other signals, and ValueInterner scans that same
 * table. Its order and contents therefore decide which Loaded object other states reuse.
 */
package f.a.c.o.state;

import app.dataflow.Field2;
import app.data.async.LoadState;
import app.data.async.Loaded;
import app.data.async.Marked;
import app.data.async.Observable;
import app.data.async.ObservableExtensionsKt;
import app.data.async.Retryable;
import app.data.async.Signal;
import app.dataflow.field.AbstractSignal;
import app.view.binding.FlowOpsKt;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ConstantValueState<T> extends AbstractSignal<Signal<? extends T>> implements Observable<T> {
    /**
     * Companion has no members; its constructor takes only a marker argument, passed here as null.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * NULL_STATE is also the first entry of CONSTANTS, so ValueInterner maps a null value to this
     * instance's Loaded.
     */
    public static final ConstantValueState NULL_STATE = new ConstantValueState(new Loaded(null));
    /**
     * NULL_STATE under the other names the callers read it by.
     */
    public static final ConstantValueState NULL = NULL_STATE;
    public static final ConstantValueState NULL_VALUE = NULL_STATE;
    public static final ConstantValueState NULL_OBSERVABLE = NULL_STATE;
    /**
     * The Companion instance under the other names the callers read it by.
     */
    public static final Companion COMPANION = Companion;
    public static final Companion companion = Companion;
    public static final Companion companion4 = Companion;
    /**
     * ValueInterner scans this array in order and returns the first equal match. Integer 0, Long
     * 0L, Float 0.0f and Double 0.0 need separate entries because matching uses equals, under
     * which Integer 0 and Long 0L differ.
     */
    public static ConstantValueState[] CONSTANTS = {NULL_STATE, new ConstantValueState(new Loaded(true)), new ConstantValueState(new Loaded(false)), new ConstantValueState(new Loaded(0)), new ConstantValueState(new Loaded(0L)), new ConstantValueState(new Loaded(0.0f)), new ConstantValueState(new Loaded(0.0)), new ConstantValueState(new Loaded(1)), new ConstantValueState(new Loaded(1L)), new ConstantValueState(new Loaded("")), new ConstantValueState(Signal.PENDING), new ConstantValueState(Signal.EMPTY_ERROR)};
    /**
     * CONSTANTS under the other names the callers read it by; EMPTY is NULL_STATE.
     */
    public static final ConstantValueState[] PRESETS = CONSTANTS;
    public static final ConstantValueState[] CACHE = CONSTANTS;
    public static final ConstantValueState[] VALUES = CONSTANTS;
    public static final ConstantValueState[] constants = CONSTANTS;
    public static final ConstantValueState EMPTY = NULL_STATE;
    /**
     * ValueInterner reads this field directly, besides getValue.
     */
    public final Signal<T> value;
    
    public ConstantValueState(Signal<? extends T> value) {
        // The unchecked cast only narrows the declared type; nothing is converted at runtime.
        this.value = (Signal<T>) value;
    }
    
    /**
     * A constant state holding value, shared with an equal one of CONSTANTS when there is one.
     */
    @SuppressWarnings("unchecked")
    public static <T> ConstantValueState<T> of(T value) {
        return (ConstantValueState<T>) data.result.transform.FlowKt.attributeOfValue(value);
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker $constructor_marker) {
        }
    }
    
    @Override
    public Marked<T> distinctBy(Function2 predicate) {
        // Each operator below passes this instance to the ObservableExtensionsKt helper it names,
        // mostly under a name different from its own; here distinctBy calls delayUntil.
        return ObservableExtensionsKt.delayUntil(this, predicate);
    }
    
    @Override
    public Marked<T> timeoutAfter(long milliseconds, Long errorAt, boolean useError) {
        // Forwards the timeout, the optional error time and the flag unchanged to delayWith.
        return ObservableExtensionsKt.delayWith(this, milliseconds, errorAt, useError);
    }
    
    @Override
    public Field2<T> toFlow() {
        return ObservableExtensionsKt.extractValues(this);
    }
    
    @Override
    public Retryable flatMapWithStrategy(LoadState loadPolicy, Function2 loader) {
        // The load policy and loader go to flowWith as given.
        return ObservableExtensionsKt.flowWith(this, loadPolicy, loader);
    }
    
    @Override
    public Marked<T> sampleWith(Function2 delay, Long lowPriorityErrorTimeout, boolean clearImmediately) {
        return ObservableExtensionsKt.asDelayedAttribute(this, delay, lowPriorityErrorTimeout, clearImmediately);
    }
    
    @Override
    public Marked<T> delayFor(long milliseconds, Long errorAt) {
        // delayFor calls timeout, while timeoutAfter above calls delayWith.
        return ObservableExtensionsKt.timeout(this, milliseconds, errorAt);
    }
    
    @Override
    public Retryable flatMapFlow(Function2 loader) {
        // flatMapFlow calls flatMapValues, while flatMap below calls mapValues.
        return ObservableExtensionsKt.flatMapValues(this, loader);
    }
    
    @Override
    public Marked<T> filterBy(Function2 predicate, Long removeError) {
        return ObservableExtensionsKt.delayWhile(this, predicate, removeError);
    }
    
    @Override
    public Signal<T> getBlockingFor(long timeoutMs) throws InterruptedException {
        // Blocking reads go through getBlockingWithin; the stored signal itself is never waited on
        // here.
        return ObservableExtensionsKt.getBlockingWithin(this, timeoutMs);
    }
    
    @Override
    public Marked<T> delayBy(long milliseconds) {
        return ObservableExtensionsKt.delay(this, milliseconds);
    }
    
    @Override
    public T getCurrent() {
        // Resolved through FlowOpsKt.resolve rather than by reading value directly.
        return FlowOpsKt.resolve(this);
    }
    
    @Override
    public Signal<T> getBlockingValue() throws InterruptedException {
        return ObservableExtensionsKt.getBlocking(this);
    }
    
    @Override
    public Field2<Boolean> isEmptyFlow() {
        // isEmptyFlow delegates to errorOnly.
        return ObservableExtensionsKt.errorOnly(this);
    }
    
    @Override
    public Signal<T> getValue() {
        // Returns the same stored signal object on every call.
        return this.value;
    }
    
    @Override
    public Field2<Boolean> isLoading() {
        return ObservableExtensionsKt.readyOnly(this);
    }
    
    @Override
    public Field2<Signal<T>> asFlow() {
        // The instance serves as its own flow; the raw cast through Field2 would throw at runtime
        // if AbstractSignal were not a Field2.
        return (Field2<Signal<T>>) (Field2) this;
    }
    
    @Override
    public <O> Observable<Pair<T, O>> zip(Observable<? extends O> other) {
        // Pairs this constant with other through mergeWith.
        return ObservableExtensionsKt.mergeWith(this, other);
    }
    
    @Override
    public Retryable mapSafe(Function2 map) {
        return ObservableExtensionsKt.mapLatest(this, map);
    }
    
    @Override
    public Retryable mapTo(Function2 callback) {
        // mapTo calls mapFirst, while mapSafe above calls mapLatest.
        return ObservableExtensionsKt.mapFirst(this, callback);
    }
    
    @Override
    public Field2<Boolean> isReady() {
        // isReady delegates to valueOnly, and isLoading above to readyOnly.
        return ObservableExtensionsKt.valueOnly(this);
    }
    
    @Override
    public Retryable mapWithStrategy(LoadState loadPolicy, Function2 loader) {
        return ObservableExtensionsKt.flowWithStrategy(this, loadPolicy, loader);
    }
    
    @Override
    public Observable<String> asString() {
        return ObservableExtensionsKt.asStrings(this);
    }
    
    @Override
    public Field2<Boolean> isError() {
        // isError delegates to pendingOnly.
        return ObservableExtensionsKt.pendingOnly(this);
    }
    
    @Override
    public Retryable flatMap(Function2 loader) {
        return ObservableExtensionsKt.mapValues(this, loader);
    }
}
