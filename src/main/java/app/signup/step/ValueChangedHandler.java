/*
 * Refreshes a TextInputStep's next button when its observed password value changes; the new value
 * itself is ignored.
 */
package app.signup.step;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ValueChangedHandler extends Lambda<Unit> implements Function2<TextInputStep, String, Unit> {
    
    /**
     * The handler holds no state, so one shared instance serves every step.
     */
    public static final ValueChangedHandler INSTANCE = new ValueChangedHandler();
    
    public ValueChangedHandler() {
        super(2);
    }
    
    @Override
    public Unit invoke(TextInputStep textInputStep, String value) {
        textInputStep.refreshNextButton();
        return Unit.INSTANCE;
    }
    
}
