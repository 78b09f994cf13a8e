package app.ui.explore;

import android.os.Looper;
import android.util.AndroidRuntimeException;

import androidx.dynamicanimation.animation.AnimationHandler;
import androidx.dynamicanimation.animation.SpringAnimation;
import androidx.dynamicanimation.animation.SpringForce;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SpringStartAction extends Lambda implements Function0<Unit> {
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
        if (animation.f) {
            animation.n = finalPosition;
        } else {
            if (animation.m == null) {
                animation.m = new SpringForce(finalPosition);
            }
            SpringForce spring = animation.m;
            // The new position is stored on the spring before the range checks, so a rejected
            // value remains stored there.
            double d = (float) (spring.i = finalPosition);
            // A position outside the allowed range throws UnsupportedOperationException.
            if (d > ((double) animation.g)) {
                throw new UnsupportedOperationException("Final position of the spring cannot be greater than the max value.");
            }
            if (d < ((double) animation.h)) {
                throw new UnsupportedOperationException("Final position of the spring cannot be less than the min value.");
            }
            // Worked example: with a value of 1 in the field that is read, the first result is
            // 0.75 and the second is 0.75 * 62.5 = 46.875.
            spring.e = (spring.d = Math.abs((double) (animation.j * 0.75f))) * 62.5d;
            Looper myLooper = Looper.myLooper();
            Looper mainLooper = Looper.getMainLooper();
            // Starting must happen on the main thread. SpringAnimationViewModel posts this action
            // there, and any other caller must do the same.
            if (myLooper != mainLooper) {
                throw new AndroidRuntimeException("Animations may only be started on the main thread");
            } else if (!animation.f && !animation.f) {
                animation.f = true;
                if (!animation.c) {
                    animation.b = animation.e.a(animation.d);
                }
                float f = animation.b;
                // The starting value must also lie within range, or IllegalArgumentException is
                // thrown.
                if (f > animation.g || f < animation.h) {
                    throw new IllegalArgumentException("Starting value need to be in between min value and max value");
                } else {
                    AnimationHandler handler = AnimationHandler.getInstance();
                    // The frame callback is posted only when the size check finds no entries.
                    if (handler.b.size() == 0) {
                        if (handler.d == null) {
                            handler.d = new AnimationHandler.FrameCallbackProvider16(handler.c);
                        }
                        handler.d.postFrameCallback();
                    }
                    // The containment check keeps repeated starts from registering the animation
                    // twice.
                    if (!handler.b.contains(animation)) {
                        handler.b.add(animation);
                    }
                }
            }
        }
        return Unit.INSTANCE;
    }
}
