/*
 * One-argument callback that forwards each value to a ValueCallback's accept and returns Unit,
 * adapting that callback to the Kotlin Function1 shape.
 */
package app.dataflow.android;

import f.a.c.callback.ValueCallback;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ValueConsumer extends Lambda<Unit> implements Function1<Object, Unit> {
    public final ValueCallback target;

    public ValueConsumer(ValueCallback target) {
        super(1);
        this.target = target;
    }

    @Override
    public final Unit invoke(Object it) {
        this.target.accept(it);
        return Unit.INSTANCE;
    }
}
