/*
 * Static helpers that build derived fields from a Field2, each by creating one field object or by
 * delegating to a method of the source field.
 */
package app.dataflow;

import f.a.c.observer.ChangeListener;
import app.dataflow.operators.ParcelUtil;
import app.listeners.ListenerCollection;
import app.state.derived.MappingState;
import field.transform.TransformField;
import kotlin.Pair;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Ref;

public final class FieldOpsKt {
    public static final <T, O> Field2<O> map(Field2<? extends T> field, Function1<? super T, ? extends Field2<? extends O>> transform) {
        // Each source value goes through transform, which yields a field rather than a plain
        // value.
        return new MappingState<>(field, transform);
    }

    public static final <T> Field2<T> fieldOf(T value) {
        return ParcelUtil.findOrCreateField(value);
    }

    public static final <T> ListenerCollection<ChangeListener<? super T>> listeners(Field2<T> field) {
        return field.listenerSet();
    }

    public static final <T> Field2<Boolean> filterNotNull(Field2<? extends T> field) {
        // The result holds a Boolean for each value, true when the value is non-null; no values
        // are dropped.
        return field.map(NotNullFilter.instance);
    }

    public static final <T> Field2<Boolean> filterNull(Field2<? extends T> field) {
        return field.map(NullFilter.instance);
    }

    public static final <T, O> Field2<Pair<T, O>> zip(Field2<? extends T> field, Field2<? extends O> another) {
        // PairFactory puts the first field's value first in each Pair.
        return ParcelUtil.combineTwoFields(field, another, (Function2) PairFactory.instance);
    }

    public static final <T, O> Field2<O> mapPersistent(Field2<? extends T> field, Function1<? super T, ? extends O> transform) {
        return new TransformField(field, transform, false, 4);
    }

    public static final <T> Field2<T> scan(Field2<? extends T> field, Function2<? super T, ? super T, ? extends T> transform) {
        return field.scanWith(transform, true);
    }

    public static final <T, O> Field2<O> scanWithFlag(Field2<? extends T> field, Function2<? super O, ? super T, ? extends O> transform, boolean isPersistent) {
        // A fresh ref per call, so each returned field keeps its own accumulator starting from
        // null. TransformField receives the inverse of isPersistent.
        Ref.ObjectRef state = new Ref.ObjectRef();
        state.element = null;
        return new TransformField(field, new AccumulatingTransform(transform, state), !isPersistent);
    }
}
