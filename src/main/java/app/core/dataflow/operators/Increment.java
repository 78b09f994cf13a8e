package app.core.dataflow.operators;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Adds a fixed amount to a float value (PaddedRecyclerView moves its scroll position by the change
 * of its top padding).
 */
public final class Increment extends Lambda<Float> implements Function1<Float, Float> {
    public final float delta;

    public Increment(float delta) {
        super(1);
        this.delta = delta;
    }

    @Override
    public Float invoke(Float value) {
        return value + delta;
    }
}
