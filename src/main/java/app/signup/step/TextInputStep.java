/*
 * Provides the sign-up step for entering and confirming a password, using a PasswordConfirmView
 * bound to the holder's password field. The view's callbacks refresh the next button on change and
 * advance on its submit action. The step also observes the password field itself, so changes made
 * elsewhere refresh the next button as well.
 */
package app.signup.step;

import com.syvorix.android.cloud.screen.signUp.SignUpStackItem;

import app.accounts.PasswordConfirmView;

import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

public final class TextInputStep extends BaseSignUpStep {
    
    public final PasswordConfirmView textField;
    
    public TextInputStep(
        SignUpStackItem signUpStackItem,
        SignUpInfoHolder signUpInfoHolder,
        int resultCode
    ) {
        // The base step receives null for both its title and its description.
        super(
            signUpStackItem, signUpInfoHolder, resultCode, null,
            null
        );
        textField = new PasswordConfirmView(getContext(), signUpInfoHolder.password, new Function0<Unit>() {
            @Override
            public Unit invoke() {
                refreshNextButton();
                return Unit.INSTANCE;
            }
        }, new Function0<Boolean>() {
            @Override
            public Boolean invoke() {
                goNext();
                return true;
            }
        });
        
        contentLayout.addView(textField);
        addNextButton();
        ViewUtils.observe(this, signUpInfoHolder.password, false, ValueChangedHandler.INSTANCE);
    }
    
    @Override
    public void hideErrors() {
        // With pedantic reporting off the view stops showing its full set of errors; showError
        // turns it back on.
        textField.setPedanticErrorReporting(false);
    }
    
    @Override
    public void showError() {
        textField.setPedanticErrorReporting(true);
    }
    
    @Override
    public boolean isValid() {
        // Valid only when the password passes the view's checks and matches its confirmation.
        return textField.isPasswordValidAndMatching();
    }
    
    @Override
    public boolean hasInput() {
        String value = infoHolder.password.getValue();
        // An empty string counts as no input, just like null.
        return value != null && value.length() > 0;
    }
    
}
