/*
 * A signal whose value is fixed when it is built and returned unchanged on every read, with shared
 * instances for null, the two booleans and a few common zero, one and empty values.
 */
package app.dataflow.field;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class ConstantState<T> extends AbstractSignal<T> {

    /**
     * Raw type so the single null instance can serve for any element type.
     */
    public static final ConstantState NULL_STATE = new ConstantState<>(null);
    public static final ConstantState<Boolean> TRUE_STATE = new ConstantState<>(true);
    public static final ConstantState<Boolean> FALSE_STATE = new ConstantState<>(false);

    /**
     * Ten prebuilt constants: the three above, zero as Integer, Long, Float and Double, one as
     * Integer and Long, and the empty string.
     */
    public static List<? extends ConstantState<? extends Object>> commonStates = CollectionsKt.listOf(new ConstantState<?>[]{
            NULL_STATE, TRUE_STATE, FALSE_STATE,
            new ConstantState<Integer>(0), new ConstantState<Long>(0L), new ConstantState<Float>(0f), new ConstantState<Double>(0.0),
            new ConstantState<Integer>(1), new ConstantState<Long>(1L),
            new ConstantState<String>("")});

    public final T value;

    @Override
    public T getValue() {
        return value;
    }

    public ConstantState(T source) {
        super();
        value = source;
    }

    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }
    }
}
