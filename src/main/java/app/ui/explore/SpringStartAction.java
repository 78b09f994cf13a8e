package app.ui.explore;

import android.os.Looper;
import android.util.AndroidRuntimeException;

import androidx.dynamicanimation.animation.SpringAnimation;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SpringStartAction extends Lambda<Unit> implements Function0<Unit> {
    public final SpringAnimationViewModel model;

    public SpringStartAction(SpringAnimationViewModel springAnimationViewModel) {
        super(0);
        this.model = springAnimationViewModel;
    }

    // Moves the spring's final position to the current value, starting the animation if it is idle
    @Override // kotlin.jvm.functions.Function0
    public Unit invoke() {
        SpringAnimationViewModel model = this.model;
        SpringAnimation animation = model.animation;
        float finalPosition = ((Number) model.position.getValue()).floatValue();
        // Moves the spring's final position, starting the animation if it is idle; a position
        // outside the allowed range throws, and starting must happen on the main thread.
        animation.animateToFinalPosition(finalPosition);
        return Unit.INSTANCE;
    }
}
