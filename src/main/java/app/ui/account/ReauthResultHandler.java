/*
 * When a reauthentication request finishes, the dialog screen's user uid and loading state are
 * updated first. The response is then read, and the outcome sets a status message, a status level
 * and a button set. Success shows a close button. Transport and generic failures offer retry and
 * cancel. An invalid or wrong login offers logout, and a wrong or changed password offers dismiss.
 * Exceptions not caught here propagate to the caller.
 */
package app.ui.account;

import com.syvorix.android.cloud.api.exceptions.user.ChangedPasswordException;
import com.syvorix.android.cloud.api.exceptions.user.InvalidLoginException;
import com.syvorix.android.cloud.api.exceptions.user.WrongLoginException;
import com.syvorix.android.cloud.api.exceptions.user.WrongPasswordException;
import com.syvorix.android.cloud.screen.ReauthenticateStackItem;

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

public final class ReauthResultHandler extends Lambda<Unit> implements Function1<Login.LoginResponse, Unit> {
    public final ReauthenticateStackItem item;
    public final String message;

    public ReauthResultHandler(ReauthenticateStackItem item, String message) {
        super(1);
        this.item = item;
        this.message = message;
    }

    @Override
    public final Unit invoke(Login.LoginResponse result) {
        // The constructor's second argument is stored as the item's user uid before the response
        // is read, so it is set on every outcome.
        item.userUid = message;
        // Loading is cleared before the response is read, so it resets on success and on every
        // failure.
        item.setLoading(false);
        try {
            Intrinsics.checkNotNullExpressionValue(result, "result");
            // A failed request surfaces here as one of the exceptions caught below.
            result.getResponse();
            String success = item.getHostContext().getString(StringResources.users_reauthenticate_success);
            Intrinsics.checkNotNullExpressionValue(success, "context.getString(R.stri\u2026s_reauthenticate_success)");
            // Only success uses the SUCCESS level; every catch block below uses ERROR with its own
            // text.
            ReauthenticateStackItem.configureButtons(item, success, StatusView.StatusLevel.SUCCESS, ReauthenticateStackItem.DialogButtonsMode.BUTTONS_CLOSE);
        } catch (UnexpectedResponseError e) {
            String error = e.toErrorString(item.getHostContext());
            Intrinsics.checkNotNullExpressionValue(error, "e.toErrorString(context)");
            ReauthenticateStackItem.configureButtons(item, error, StatusView.StatusLevel.ERROR, ReauthenticateStackItem.DialogButtonsMode.BUTTONS_RETRY_CANCEL);
        } catch (ConnectionError e) {
            String error = e.toErrorString(item.getHostContext());
            Intrinsics.checkNotNullExpressionValue(error, "e.toErrorString(context)");
            ReauthenticateStackItem.configureButtons(item, error, StatusView.StatusLevel.ERROR, ReauthenticateStackItem.DialogButtonsMode.BUTTONS_RETRY_CANCEL);
        } catch (AbortedError e) {
            String error = e.toErrorString(item.getHostContext());
            Intrinsics.checkNotNullExpressionValue(error, "e.toErrorString(context)");
            ReauthenticateStackItem.configureButtons(item, error, StatusView.StatusLevel.ERROR, ReauthenticateStackItem.DialogButtonsMode.BUTTONS_RETRY_CANCEL);
        } catch (GenericError e) {
            String errorString = e.toErrorString(item.getHostContext());
            Intrinsics.checkNotNullExpressionValue(errorString, "e.toErrorString(context)");
            ReauthenticateStackItem.configureButtons(item, errorString, StatusView.StatusLevel.ERROR, ReauthenticateStackItem.DialogButtonsMode.BUTTONS_RETRY_CANCEL);
        } catch (InvalidLoginException e) {
            String error = e.toErrorString(item.getHostContext());
            Intrinsics.checkNotNullExpressionValue(error, "e.toErrorString(context)");
            ReauthenticateStackItem.configureButtons(item, error, StatusView.StatusLevel.ERROR, ReauthenticateStackItem.DialogButtonsMode.BUTTONS_LOGOUT);
        } catch (WrongPasswordException e) {
            String error = e.toErrorString(item.getHostContext());
            Intrinsics.checkNotNullExpressionValue(error, "e.toErrorString(context)");
            ReauthenticateStackItem.configureButtons(item, error, StatusView.StatusLevel.ERROR, ReauthenticateStackItem.DialogButtonsMode.BUTTONS_DISMISS);
        } catch (WrongLoginException e) {
            String error = e.toErrorString(item.getHostContext());
            Intrinsics.checkNotNullExpressionValue(error, "e.toErrorString(context)");
            ReauthenticateStackItem.configureButtons(item, error, StatusView.StatusLevel.ERROR, ReauthenticateStackItem.DialogButtonsMode.BUTTONS_LOGOUT);
        } catch (ChangedPasswordException e) {
            String error = e.toErrorString(item.getHostContext());
            Intrinsics.checkNotNullExpressionValue(error, "e.toErrorString(context)");
            ReauthenticateStackItem.configureButtons(item, error, StatusView.StatusLevel.ERROR, ReauthenticateStackItem.DialogButtonsMode.BUTTONS_DISMISS);
        }
        return Unit.INSTANCE;
    }
}
