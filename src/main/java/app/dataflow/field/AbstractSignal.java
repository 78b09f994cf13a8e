/*
 * Wraps a plain Field2 whose value is read straight through getValue, with no change tracking of
 * its own: peek returns getValue, the listener set is a shared no-op collection, and
 * hasChangedSince reports no change for any tick. map builds a LazyState around a computer that
 * applies transform to getValue. The remaining operators pass this field to FieldOpsKt helpers,
 * and fold calls scanWithFlag with the include flag set to true.
 */
package app.dataflow.field;

import app.dataflow.Field2;
import app.dataflow.FieldOpsKt;
import f.a.c.observer.ChangeListener;
import app.listeners.ListenerCollection;
import app.listeners.NoOpListenerCollection;
import kotlin.Pair;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public abstract class AbstractSignal<T> implements Field2<T> {
    @Override
    public final <O> Field2<O> map(Function1<? super T, ? extends O> transform) {
        Intrinsics.checkParameterIsNotNull(transform, "transform");
        // The source is read only when invoke runs, not when map is called, so each computation
        // sees getValue at that moment.
        final class ValueComputer extends Lambda<O> implements Function0<O> {
            public ValueComputer() {
                super(0);
            }

            @Override
            public final O invoke() {
                return (O) transform.invoke(AbstractSignal.this.getValue());
            }
        }
        ValueComputer computer = new ValueComputer();
        Intrinsics.checkParameterIsNotNull(computer, "initialValueComputer");
        return new LazyState<>(computer);
    }

    @Override
    public T peek() {
        return getValue();
    }

    @Override
    public ListenerCollection listenerSet() {
        return NoOpListenerCollection.INSTANCE;
    }

    @Override
    public <O> Field2<O> fold(Function2<? super O, ? super T, ? extends O> operation) {
        return FieldOpsKt.scanWithFlag(this, operation, true);
    }

    @Override
    public <O> Field2<O> flatMap(Function1<? super T, ? extends Field2<? extends O>> transform) {
        return FieldOpsKt.map(this, transform);
    }

    @Override
    public Field2<Boolean> isNotNull() {
        return FieldOpsKt.filterNotNull(this);
    }

    @Override
    public ListenerCollection<ChangeListener<? super T>> getListeners() {
        return FieldOpsKt.listeners(this);
    }

    @Override
    public <O> Field2<Pair<T, O>> pairWith(Field2<? extends O> other) {
        return FieldOpsKt.zip(this, other);
    }

    @Override
    public boolean hasChangedSince(long tick) {
        // This base reports no change since any tick, so callers that poll it never see it as
        // changed unless a subclass overrides this.
        return false;
    }

    @Override
    public Field2<Boolean> isNull() {
        return FieldOpsKt.filterNull(this);
    }

    @Override
    public <O> Field2<O> scanWith(Function2<? super O, ? super T, ? extends O> operation, boolean include) {
        return FieldOpsKt.scanWithFlag(this, operation, include);
    }
}
