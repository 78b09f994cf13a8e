/*
 * Handles the result of a sign-up request for a RegistrationView. getResponse either returns,
 * which shows the success state, or throws an error that maps to a message and a button. Transport
 * and server errors offer only a go-back button with no target step. Errors about a field name the
 * step where it can be corrected (username, email, birthdate or password), and that step class is
 * handed to showError as the button's destination. The view's registering flag is cleared first in
 * every case.
 */
package app.signup.step;

import com.syvorix.android.cloud.api.exceptions.user.EmailTakenException;
import com.syvorix.android.cloud.api.exceptions.user.InvalidEmailException;
import com.syvorix.android.cloud.api.exceptions.user.InvalidPasswordException;
import com.syvorix.android.cloud.api.exceptions.user.InvalidUsernameException;
import com.syvorix.android.cloud.api.exceptions.user.TooYoungException;
import com.syvorix.android.cloud.api.exceptions.user.UsernameTakenException;

import app.account.StringResources;
import app.account2.SignUp.SignUpResponse;
import app.download.api.error.AbortedError;
import app.download.api.error.ConnectionError;
import app.download.api.error.GenericError;
import app.download.api.error.UnexpectedResponseError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class SignUpErrorHandler extends Lambda<Unit> implements Function1<SignUpResponse, Unit> {
    
    public final RegistrationView screen;
    
    @Override
    public Unit invoke(SignUpResponse result) {
        String message;
        String btnText;
        String message2;
        String btnText2;
        
        Class<? extends BaseSignUpStep> cls;
        
        // Cleared before the result is examined, so it is reset even when an error is shown or an
        // uncaught exception escapes.
        screen.registering = false;
        try {
            // Only the exception matters here; the response value itself is not used.
            result.getResponse();
            RegistrationView.showSuccess(screen);
        } catch (UnexpectedResponseError e) {
            message2 = e.toErrorString(screen.getContext());
            btnText2 = screen.getContext().getString(StringResources.utils_common_go_back);
            
            RegistrationView.showError(screen, message2, btnText2, null);
        } catch (GenericError e2) {
            message2 = e2.toErrorString(screen.getContext());
            btnText2 = screen.getContext().getString(StringResources.utils_common_go_back);
            
            RegistrationView.showError(screen, message2, btnText2, null);
        } catch (ConnectionError e3) {
            message2 = e3.toErrorString(screen.getContext());
            btnText2 = screen.getContext().getString(StringResources.utils_common_go_back);
            
            RegistrationView.showError(screen, message2, btnText2, null);
        } catch (AbortedError e4) {
            message2 = e4.toErrorString(screen.getContext());
            btnText2 = screen.getContext().getString(StringResources.utils_common_go_back);
            RegistrationView.showError(screen, message2, btnText2, null);
        } catch (UsernameTakenException e5) {
            message = e5.toErrorString(screen.getContext());
            btnText = screen.getContext().getString(StringResources.users_username_change_action);
            cls = UsernamePage.class;
            RegistrationView.showError(screen, message, btnText, cls);
        } catch (InvalidUsernameException e6) {
            message = e6.toErrorString(screen.getContext());
            btnText = screen.getContext().getString(StringResources.users_username_change_action);
            
            cls = UsernamePage.class;
            RegistrationView.showError(screen, message, btnText, cls);
        } catch (EmailTakenException e7) {
            message = e7.toErrorString(screen.getContext());
            btnText = screen.getContext().getString(StringResources.users_email_change_action);
            cls = EmailPage.class;
            RegistrationView.showError(screen, message, btnText, cls);
        } catch (InvalidEmailException e8) {
            message = e8.toErrorString(screen.getContext());
            btnText = screen.getContext().getString(StringResources.users_email_change_action);
            cls = EmailPage.class;
            RegistrationView.showError(screen, message, btnText, cls);
        } catch (TooYoungException e9) {
            // An age rejection opens the birthdate step, with the platform's OK label on the
            // button.
            message = e9.toErrorString(screen.getContext());
            btnText = screen.getContext().getString(android.R.string.ok);
            cls = BirthdateStep.class;
            RegistrationView.showError(screen, message, btnText, cls);
        } catch (InvalidPasswordException e10) {
            // A password rejection opens TextInputStep, which holds the password field.
            message = e10.toErrorString(screen.getContext());
            btnText = screen.getContext().getString(StringResources.users_password_change_action);
            cls = TextInputStep.class;
            RegistrationView.showError(screen, message, btnText, cls);
        }
        return Unit.INSTANCE;
    }
    
    public SignUpErrorHandler(RegistrationView screen) {
        super(1);
        this.screen = screen;
    }
}
