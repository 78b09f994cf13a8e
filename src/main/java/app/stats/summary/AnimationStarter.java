/*
 * Spring configurator passed to ViewUtils.springFollowing by StatItemView.bind; each call applies
 * ViewUtils.applySpringDefaults to the given SpringAnimation.
 */
package app.stats.summary;

import app.util.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class AnimationStarter extends Lambda<Unit> implements Function1<androidx.dynamicanimation.animation.SpringAnimation, Unit> {
    public static final AnimationStarter INSTANCE = new AnimationStarter();

    @Override
    public final Unit invoke(androidx.dynamicanimation.animation.SpringAnimation $receiver) {
        ViewUtils.applySpringDefaults($receiver);
        return Unit.INSTANCE;
    }

    public AnimationStarter() {
        // Arity 1 matches the single SpringAnimation argument of invoke.
        super(1);
    }
}
