/*
 * Keeps a replaceable signal in one writable field and exposes it as a mutable observable. Writes
 * go to the field directly (setState, update) or through StateUpdatesKt helpers (setValue, clear,
 * setError, updateWith). Bindings make the field follow another flow (setFlow, setSource). Reads
 * and derived views go through getValue, asFlow and ObservableExtensionsKt helpers. Because asFlow
 * hands out the field itself, every derived view and binding works on the same holder.
 */
package f.a.c.o.state;

import app.dataflow.Field2;
import app.dataflow.WritableField;
import app.data.async.LoadState;
import app.data.async.Marked;
import app.data.async.MutableObservable;
import app.data.async.Observable;
import app.data.async.ObservableExtensionsKt;
import app.data.async.Retryable;
import app.data.async.Signal;
import app.data.async.StateUpdatesKt;
import app.dataflow.field.ObservableField;
import app.dataflow.operators.ParcelUtil;
import app.view.binding.FlowOpsKt;
import kotlin.Pair;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

public final class MutableStateValue<T> implements MutableObservable<T> {
    /**
     * A final field, so rebinding changes what the holder follows instead of replacing it.
     */
    public final WritableField<Signal<T>> holder;
    
    public MutableStateValue(Observable<? extends T> attribute) {
        Intrinsics.checkParameterIsNotNull(attribute, "value");
        // The raw cast requires wrapField's result to be a WritableField at runtime.
        this.holder = (WritableField) ParcelUtil.wrapField(attribute.asFlow());
    }
    
    public MutableStateValue(Signal<? extends T> state) {
        Intrinsics.checkParameterIsNotNull(state, "value");
        // Starts from the given signal without binding to any other flow.
        this.holder = new ObservableField<Signal<T>>((Signal<T>) state);
    }
    
    @Override
    public Marked<T> distinctBy(Function2 predicate) {
        // Like the operators in ConstantValueState, each view passes this object to the
        // ObservableExtensionsKt helper it names.
        return ObservableExtensionsKt.delayUntil(this, predicate);
    }
    
    @Override
    public Marked<T> timeoutAfter(long milliseconds, Long errorAt, boolean useError) {
        return ObservableExtensionsKt.delayWith(this, milliseconds, errorAt, useError);
    }
    
    @Override
    public Field2<T> toFlow() {
        return ObservableExtensionsKt.extractValues(this);
    }
    
    @Override
    public Retryable flatMapWithStrategy(LoadState loadPolicy, Function2 loader) {
        return ObservableExtensionsKt.flowWith(this, loadPolicy, loader);
    }
    
    @Override
    public void setValue(T value) {
        // The plain value goes to StateUpdatesKt.setValueState and is not written to the holder
        // here.
        StateUpdatesKt.setValueState(this, value);
    }
    
    @Override
    public Retryable flatMapFlow(Function2 loader) {
        return ObservableExtensionsKt.flatMapValues(this, loader);
    }
    
    @Override
    public Marked<T> filterBy(Function2 predicate, Long removeError) {
        return ObservableExtensionsKt.delayWhile(this, predicate, removeError);
    }
    
    @Override
    public void setFlow(Field2<? extends T> flow) {
        Intrinsics.checkParameterIsNotNull(flow, "value");
        // Before the holder sees a plain value from flow, ValueInterner turns it into a Loaded
        // signal. A value equal to an entry of ConstantValueState.CONSTANTS reuses that entry's
        // Loaded object.
        this.holder.bindTo(flow.map(ValueInterner.INSTANCE));
    }
    
    @Override
    public void clear() {
        // clear delegates to setPending.
        StateUpdatesKt.setPending(this);
    }
    
    @Override
    public Signal<T> getBlockingFor(long timeoutMs) throws InterruptedException {
        // Blocking reads go through getBlockingWithin and never lock the holder here.
        return ObservableExtensionsKt.getBlockingWithin(this, timeoutMs);
    }
    
    @Override
    public void setError(String reason, String message, Function0<Unit> builder) {
        // reason, message and builder go to setErrorState unchanged.
        StateUpdatesKt.setErrorState(this, reason, message, builder);
    }
    
    @Override
    public Marked<T> sampleWith(Function2 delay, Long lowPriorityErrorTimeout, boolean clearImmediately) {
        return ObservableExtensionsKt.asDelayedAttribute(this, delay, lowPriorityErrorTimeout, clearImmediately);
    }
    
    @Override
    public Marked<T> delayFor(long milliseconds, Long errorAt) {
        return ObservableExtensionsKt.timeout(this, milliseconds, errorAt);
    }
    
    @Override
    public Marked<T> delayBy(long milliseconds) {
        return ObservableExtensionsKt.delay(this, milliseconds);
    }
    
    @Override
    public T getCurrent() {
        // Resolved through FlowOpsKt.resolve rather than from the holder directly.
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
    public void setState(Signal<? extends T> value) {
        Intrinsics.checkParameterIsNotNull(value, "value");
        WritableField<Signal<T>> field = this.holder;
        // Writes the signal as given, with no interning; setFlow is the path that reuses shared
        // Loaded objects.
        field.setValue((Signal<T>) value);
    }
    
    @Override
    public Signal<T> getValue() {
        // Reads whatever the holder currently has, whether it was set directly or comes from a
        // bound flow.
        return this.holder.getValue();
    }
    
    @Override
    public Field2<Boolean> isLoading() {
        return ObservableExtensionsKt.readyOnly(this);
    }
    
    @Override
    public void setSource(Observable<? extends T> attribute) {
        Intrinsics.checkParameterIsNotNull(attribute, "attribute");
        // Binds the holder to the attribute's signal flow as it is, unlike setFlow, which maps
        // plain values.
        this.holder.bindTo((Field2) attribute.asFlow());
    }
    
    @Override
    public void update(Function1 valueComputer) {
        Intrinsics.checkParameterIsNotNull(valueComputer, "valueComputer");
        // Delegates to the holder's own update, while updateWith below goes through
        // StateUpdatesKt.
        this.holder.update(valueComputer);
    }
    
    @Override
    public void updateWith(Function1 computation) {
        StateUpdatesKt.updateWith(this, computation);
    }
    
    @Override
    public Field2<Signal<T>> asFlow() {
        // Returns the holder itself, so writes through any path reach every flow handed out here.
        return this.holder;
    }
    
    @Override
    public <O> Observable<Pair<T, O>> zip(Observable<? extends O> other) {
        // Pairs this value with other through mergeWith.
        return ObservableExtensionsKt.mergeWith(this, other);
    }
    
    @Override
    public Retryable mapSafe(Function2 map) {
        return ObservableExtensionsKt.mapLatest(this, map);
    }
    
    @Override
    public Retryable mapTo(Function2 callback) {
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
