/*
 * Takes the response of a user update request and asks it for its result, letting the outcome
 * steer which branch runs. On success it marks the view as saving, shows a success message with
 * one OK action, and returns early. Each caught error type fills the same status view with a
 * localized message and its own actions, and then shared code at the end shows that view.
 * Exceptions of any other type are not caught and leave this method after only the overlay has
 * been hidden.
 */
package app.editprofile;

import android.view.View;
import com.syvorix.android.cloud.api.exceptions.user.UserException;
import com.syvorix.android.cloud.screen.editUserInfo.EditProfileView;

import app.account.StringResources;
import app.accounts.StatusView;
import app.download.api.error.AbortedError;
import app.download.api.error.ConnectionError;
import app.download.api.error.GenericError;
import app.download.api.error.Resolvable;
import app.download.api.error.UnexpectedResponseError;
import app.net.crash.CatastrophicExceptionHandler;
import app.net.user.UserUpdateRequest.UserUpdateResponse;
import app.ui.util.ErrorMessage;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

import unnamed.EditProfileUpdater;

// Shows the outcome of a profile update in the status panel of the edit profile view.
public final class ProfileUpdateHandler extends Lambda<Unit> implements Function1<UserUpdateResponse, Unit> {

    /**
     * The view is shared by every branch: its overlay, its status view, its context and its saving
     * and lastError fields.
     */
    public final EditProfileView view;

    @Override
    public Unit invoke(UserUpdateResponse value) {

        StatusView.StatusLevel errorLevel;
        UserUpdateResponse result = (UserUpdateResponse) value;

        // Every caught error branch uses the error status level.
        errorLevel = StatusView.StatusLevel.ERROR;

        // The overlay is hidden before any branch runs, so it is gone on success
        // and on every handled error.
        this.view.overlayView.setVisibility(View.GONE);

        try {
            // This throws if result is null, before getResponse is called.
            Intrinsics.checkNotNullExpressionValue(result, "result");
            // throws if the update failed
            result.getResponse();

            // Success Block
            EditProfileView editProfileView = this.view;
            // The saving flag is set only on the success path.
            editProfileView.saving = true;

            StatusView statusView = editProfileView.bigResultView;
            statusView.setStatus(StatusView.StatusLevel.SUCCESS);
            statusView.setMessageText(StringResources.users_edit_profile_success);
            statusView.clearActions();

            // The integer passed to each EditProfileUpdater picks its behavior, and every branch
            // uses a different value.
            statusView.addTertiaryAction(android.R.string.ok, new EditProfileUpdater(1, this));
            EditProfileView.setBigResultVisibleFor(editProfileView, true);

            // The success path returns here, so the shared code at the end runs only after a
            // caught error.
            return Unit.INSTANCE;
        } catch (AbortedError e) {

            // Aborted Error Block
            EditProfileView editProfileView = this.view;
            StatusView statusView = editProfileView.bigResultView;
            statusView.setStatus(errorLevel);

            // The message is localized with the view's context, and a null result fails the check
            // that follows.
            String message = e.toErrorString(editProfileView.getContext());
            Intrinsics.checkNotNullExpressionValue(message, "e.toErrorString(context)");
            statusView.setMessageText(message);

            statusView.clearActions();

            // The aborted, connection, unexpected response and generic error branches all offer
            // the same pair of actions: cancel as the primary action and retry as the tertiary
            // one.
            statusView.addPrimaryAction(android.R.string.cancel, new EditProfileUpdater(2, this));
            statusView.addTertiaryAction(StringResources.utils_common_retry, new EditProfileUpdater(3, this));

        } catch (ConnectionError e) {

            // Connection Error Block
            StatusView statusView = this.view.bigResultView;
            statusView.setStatus(errorLevel);

            String message = e.toErrorString(this.view.getContext());
            Intrinsics.checkNotNullExpressionValue(message, "e.toErrorString(context)");
            statusView.setMessageText(message);

            statusView.clearActions();

            statusView.addPrimaryAction(android.R.string.cancel, new EditProfileUpdater(4, this));
            statusView.addTertiaryAction(StringResources.utils_common_retry, new EditProfileUpdater(5, this));

        } catch (UnexpectedResponseError e) {

            // Unexpected Response Error Block
            StatusView statusView = this.view.bigResultView;
            statusView.setStatus(errorLevel);

            String message = e.toErrorString(this.view.getContext());
            Intrinsics.checkNotNullExpressionValue(message, "e.toErrorString(context)");
            statusView.setMessageText(message);

            statusView.clearActions();

            statusView.addPrimaryAction(android.R.string.cancel, new EditProfileUpdater(6, this));
            statusView.addTertiaryAction(StringResources.utils_common_retry, new EditProfileUpdater(7, this));

        } catch (GenericError e) {

            // Generic Error Block
            StatusView statusView = this.view.bigResultView;
            statusView.setStatus(errorLevel);

            String message = e.toErrorString(this.view.getContext());
            Intrinsics.checkNotNullExpressionValue(message, "e.toErrorString(context)");
            statusView.setMessageText(message);

            statusView.clearActions();

            statusView.addPrimaryAction(android.R.string.cancel, new EditProfileUpdater(8, this));
            statusView.addTertiaryAction(StringResources.utils_common_retry, new EditProfileUpdater(9, this));

        } catch (UserException e) {

            // User Error Block
            StatusView statusView = this.view.bigResultView;
            statusView.setStatus(errorLevel);

            // This cast assumes every UserException also implements ErrorMessage; if one does not,
            // a ClassCastException leaves the method.
            String message = ((ErrorMessage) e).toErrorString(this.view.getContext());
            Intrinsics.checkNotNullExpressionValue(message, "(e as ErrorStringException).toErrorString(context)");
            statusView.setMessageText(message);

            // The error is stored on the view before the catastrophic handling is started.
            if (e instanceof CatastrophicExceptionHandler) {
                this.view.lastError = e;
                ((CatastrophicExceptionHandler) e).handleCatastrophicException(this.view.getContext(), true, false);
            }
            // A resolvable error registers the view as its listener for when it is resolved.
            if (e instanceof Resolvable) {
                ((Resolvable) e).setOnResolvedListener(this.view, null);
            }

            statusView.clearActions();
            // Unlike the other error branches, a user error offers no retry, only OK as a
            // secondary action.
            statusView.addSecondaryAction(android.R.string.ok, new EditProfileUpdater(0, this));

        }

        // This runs after every caught error and shows the status view filled in by that branch.
        EditProfileView.setBigResultVisibleFor(this.view, true);

        return Unit.INSTANCE;
    }

    public ProfileUpdateHandler(EditProfileView view) {
        super(1);
        this.view = view;
    }
}
