package app.report;

import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class NegateFlag extends Lambda<Boolean> implements Function2<WorkContext, Boolean, Boolean> {
    public static final NegateFlag NEGATE = new NegateFlag();

    public NegateFlag() {
        super(2);
    }

    @Override
    public final Boolean invoke(final WorkContext workContext, final Boolean value) {
        Boolean result;
        // The unboxing of value throws NullPointerException if a null Boolean arrives.
        if (!value) {
            result = Boolean.TRUE;
        } else {
            result = Boolean.FALSE;
        }
        return result;
    }
}
