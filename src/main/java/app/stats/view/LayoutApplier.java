package app.stats.view;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * A shared stateless callback that passes each spec to n3 and returns Unit.
 */
public final class LayoutApplier extends Lambda implements Function1<k3.l.a.e, Unit> {
    public static final LayoutApplier INSTANCE = new LayoutApplier();

    public LayoutApplier() {
        super(1);
    }

    @Override
    public Unit invoke(k3.l.a.e spec) {
        j3.a.a.a.e.n3(spec);
        return Unit.INSTANCE;
    }
}
