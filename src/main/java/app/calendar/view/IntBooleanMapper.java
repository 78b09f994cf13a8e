package app.calendar.view;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class IntBooleanMapper extends Lambda implements Function1<Integer, Boolean> {
    public static final IntBooleanMapper INSTANCE = new IntBooleanMapper();

    public IntBooleanMapper() {
        super(1);
    }

    /**
     * The colour is unboxed, so it must not be null.
     */
    @Override
    public Boolean invoke(Integer it) {
        return j3.a.a.a.e.G(it.intValue());
    }
}
