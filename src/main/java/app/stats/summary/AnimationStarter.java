package app.stats.summary;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Applied to the progress flow in StatItemView.bind before the flow is bound.
 */
public final class AnimationStarter extends Lambda implements Function1<k3.l.a.e, Unit> {
    public static final AnimationStarter INSTANCE = new AnimationStarter();

    @Override
    public final Unit invoke(k3.l.a.e $receiver) {
        j3.a.a.a.e.n3($receiver);
        return Unit.INSTANCE;
    }

    public AnimationStarter() {
        super(1);
    }
}
