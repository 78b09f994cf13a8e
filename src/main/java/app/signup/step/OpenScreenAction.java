/*
 * Resets the registration form, then navigates to the given sign-up step. A null step class leaves
 * only the reset in effect.
 */
package app.signup.step;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class OpenScreenAction extends Lambda<Unit> implements Function0<Unit> {
    
    public final RegistrationView owner;
    public final Class<? extends BaseSignUpStep> screenClass;
    
    @Override
    public final Unit invoke() {
        // The reset always runs first, so the user comes back to a fresh form even when no step is
        // set.
        RegistrationView.resetForm(owner);
        Class<? extends BaseSignUpStep> cls = screenClass;
        if (cls != null) {
            owner.stackItem.navigateToStep(cls);
        }
        return Unit.INSTANCE;
    }
    
    public OpenScreenAction(RegistrationView owner, Class<? extends BaseSignUpStep> screenClass) {
        super(0);
        this.owner = owner;
        this.screenClass = screenClass;
    }
    
}
