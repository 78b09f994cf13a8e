/*
 * When a login request finishes, the login screen first leaves its loading state and marks that no
 * login is in progress. Reading the response then either succeeds or throws a typed failure. Each
 * failure is routed to the form: transport and generic errors go into the status line, bad
 * credentials go onto the login or password field, and a changed password uses both. Every UI step
 * is skipped when the form is absent, and exceptions not caught here propagate to the caller.
 */
package app.ui.account;

import com.syvorix.android.cloud.api.exceptions.user.ChangedPasswordException;
import com.syvorix.android.cloud.api.exceptions.user.InvalidLoginException;
import com.syvorix.android.cloud.api.exceptions.user.WrongLoginException;
import com.syvorix.android.cloud.api.exceptions.user.WrongPasswordException;
import com.syvorix.android.cloud.screen.LoginStackItem;

import app.account.StringResources;
import app.account2.Login;
import app.accounts.StatusView;
import app.download.api.error.AbortedError;
import app.download.api.error.ConnectionError;
import app.download.api.error.GenericError;
import app.download.api.error.UnexpectedResponseError;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Shows the outcome of a login request on the login form.
 */
public final class LoginResultHandler extends Lambda<Unit> implements Function1<Login.LoginResponse, Unit> {

    public final LoginStackItem item;

    public LoginResultHandler(LoginStackItem item) {
        super(1);
        this.item = item;
    }

    @Override
    public Unit invoke(Login.LoginResponse loginResponse) {
        // Both resets come before the response is read, so they happen on every outcome, including
        // a thrown one.
        item.setLoading(false);
        item.loggingIn = false;

        final LoginStackItem.LoginForm lf;
        try {
            Intrinsics.checkNotNullExpressionValue(loginResponse, "result");
            // A failed login surfaces here as one of the exceptions caught below.
            loginResponse.getResponse();
            // The success message also needs the content frame, and the inputs are disabled so the
            // form cannot be sent again after success.
            if (item.loginForm != null && item.contentFrame != null) {
                item.showMessage(item.getHostContext().getString(StringResources.users_login_login_successful), StatusView.StatusLevel.SUCCESS);
                LoginStackItem.LoginForm form = item.loginForm;
                Intrinsics.checkNotNull(form);
                form.disableInputs();
            }
        } catch (UnexpectedResponseError e) {
            // Connection, aborted, unexpected-response and generic errors all show their own text
            // in the status line, with the flag set to true.
            if (item.loginForm != null)
                item.loginForm.showStatus(e.toErrorString(item.getHostContext()), true);
        } catch (ConnectionError e) {
            if (item.loginForm != null)
                item.loginForm.showStatus(e.toErrorString(item.getHostContext()), true);
        } catch (AbortedError e) {
            if (item.loginForm != null)
                item.loginForm.showStatus(e.toErrorString(item.getHostContext()), true);
        } catch (GenericError e) {
            if (item.loginForm != null)
                item.loginForm.showStatus(e.toErrorString(item.getHostContext()), true);
        } catch (InvalidLoginException e) {
            // A credential error clears the status line first, so an earlier transport message
            // does not stay next to the field error.
            if (item.loginForm != null) {
                Intrinsics.checkNotNull(item.loginForm);
                item.loginForm.showStatus(null, false);
                Intrinsics.checkNotNull(item.loginForm);
                item.loginForm.showLoginError(item.getHostContext().getString(StringResources.users_error_invalid_login));
            }
        } catch (WrongPasswordException e) {
            // For the two password failures the form is read once into a local before the null
            // check.
            lf = item.loginForm;
            if (lf != null) {
                Intrinsics.checkNotNull(lf);
                lf.showStatus(null, false);
                Intrinsics.checkNotNull(item.loginForm);
                item.loginForm.showPasswordError(item.getHostContext().getString(StringResources.users_error_wrong_password));
            }
        } catch (WrongLoginException e) {
            // A wrong login is reported on the login field, in the same way as an invalid login,
            // only with a different message.
            if (item.loginForm != null) {
                Intrinsics.checkNotNull(item.loginForm);
                item.loginForm.showStatus(null, false);
                Intrinsics.checkNotNull(item.loginForm);
                item.loginForm.showLoginError(item.getHostContext().getString(StringResources.users_error_wrong_login));
            }
        } catch (ChangedPasswordException e) {
            lf = item.loginForm;
            if (lf != null) {
                Intrinsics.checkNotNull(lf);
                // A changed password is the one credential case that keeps a status message, and
                // it also marks the password field as wrong.
                lf.showStatus(
                        item.getHostContext().getString(StringResources.users_error_password_changed),
                        false);
                Intrinsics.checkNotNull(item.loginForm);
                item.loginForm.showPasswordError(item.getHostContext().getString(StringResources.users_error_wrong_password));
            }
        }
        return Unit.INSTANCE;

    }
}
