/*
 * A mapped field that posts a SpringStartAction for every value from its source. That action moves
 * the spring animation toward the current value of the position field. The incoming number is only
 * unboxed, and the mapped value is always Unit.
 */
package app.ui.explore;

import androidx.dynamicanimation.animation.SpringAnimation;

import app.dataflow.Field2;
import field.transform.AbstractMappedField;
import app.view.main.MainThread;

import kotlin.Unit;

public final class SpringAnimationViewModel extends AbstractMappedField {
    public final SpringAnimation animation;
    public final Field2 position;

    public SpringAnimationViewModel(SpringAnimation animation, Field2 position, Field2 source) {
        super(source);
        this.animation = animation;
        this.position = position;
    }

    @Override
    public Object transform(Object f) {
        ((Number) f).floatValue();
        // Routes the start through MainThread, because the animation library requires
        // animateToFinalPosition to run on the main thread.
        MainThread.postOrRun(false, new SpringStartAction(this));
        return Unit.INSTANCE;
    }
}
