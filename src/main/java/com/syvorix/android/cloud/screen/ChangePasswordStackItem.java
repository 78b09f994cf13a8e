/*
 * Builds a password screen that runs in one of two modes, chosen by which bundle argument started
 * it: reset mode, keyed by a lost-password token, or change mode, keyed by a user UID.
 * onInitialize reads the arguments and rejects a bundle carrying neither or both of them.
 * updateViews is called from both onInitialize and createContent and skips views that are still
 * null, so the mode is applied whichever of the two has run. submit validates the new password,
 * disables the inputs through setLoading and sends a PasswordReset or PasswordChange request.
 * showResult then turns the outcome into a message plus action buttons chosen by an integer code.
 */
package com.syvorix.android.cloud.screen;

import android.content.Context;
import android.os.Bundle;
import android.text.InputType;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;

import com.syvorix.android.cloud.api.exceptions.user.ChangedPasswordException;
import com.syvorix.android.cloud.api.exceptions.user.ExpiredResetPasswordTokenException;
import com.syvorix.android.cloud.api.exceptions.user.InvalidLoginException;
import com.syvorix.android.cloud.api.exceptions.user.InvalidPasswordException;
import com.syvorix.android.cloud.api.exceptions.user.InvalidResetPasswordTokenException;
import com.syvorix.android.cloud.api.exceptions.user.WrongLoginException;
import com.syvorix.android.cloud.api.exceptions.user.WrongPasswordException;

import app.util.CommonHelpers;
import app.account.BackgroundSources;
import fema.moviesfad.R;
import user.password.PasswordChange;
import user.password.PasswordReset;
import app.accounts.LargeTextView;
import app.accounts.PasswordConfirmView;
import app.accounts.StatusView;
import app.ui.binding.ImageBindings;
import app.ui.theme.DesignApplication;
import app.ui.stack2.StackManager;
import app.ui.widget.HintEditLayout;
import app.ui.widget.MatrixImageView;
import app.ui.util.Dimens;
import app.ui.util.ViewStyles;
import app.download.api.error.AbortedError;
import app.download.api.error.ConnectionError;
import app.download.api.error.GenericError;
import app.download.api.error.UnexpectedResponseError;
import app.dataflow.MutableField;
import app.dataflow.MutableFieldFactory;
import kotlin.Unit;

/**
 * This screen allows the user to change their password (or see the "reset password" screen is the userUid is null).
 * The fields here are: old password, new password (+ confirmation) and log out other devices. It's worthy to note that the UI changes based on whether
 * we created this screen by passing a lostPasswordToken or an userUid
 *
 */
public class ChangePasswordStackItem extends AbstractCloudCardStackItem {

    public HintEditLayout oldPasswordField;
    public PasswordConfirmView newPasswordField;
    /**
     * Starts as null and is handed to PasswordConfirmView; the change-mode submit reads the new
     * password from this field.
     */
    public final MutableField<String> newPassword = MutableFieldFactory.mutableOf(null);
    public CheckBox logOutOtherDevicesCheckBox;
    public Button actionButton;
    public LargeTextView titleView;


    /**
     * Create and show this screen for an user when they are logged in and want to change their own password
     * @param context our host context
     * @param userUid the UID of the user whose password we want to change
     */
    public static void showForUser(Context context, String userUid) {
        // Only user_uid is put in the bundle, so onInitialize selects change mode.
        DesignApplication a = DesignApplication.getInstance();
        Bundle args = new Bundle();
        args.putString("user_uid", userUid);
        a.startItemSimple(context, ChangePasswordStackItem.class, args);
    }

    /**
     * Create the arguments that this screen needs to work in "lost password" mode
     * @param resetPasswordToken the reset token for the PasswordReset API
     * @return the arguments you should pass to {@link DesignApplication#startItemSimple(Context, Class, Bundle)}
     */
    public static Bundle createLostPasswordArgs(String resetPasswordToken) {
        // Only the lost_password_token key is set, so the screen runs in reset mode; the caller
        // still has to start the item with these arguments.
        return CommonHelpers.createStringBundle("lost_password_token", resetPasswordToken);
    }


    public ChangePasswordStackItem(StackManager manager) {
        super(manager);
    }

    @Override public boolean isContentPersistent() {return false;}

    @Override
    public void onInitialize(Bundle b) {
        // A null bundle or missing keys leave both fields null, which the check below rejects; a
        // key present with a null value is also ignored, so the field keeps its previous value.
        if (b != null) {
            if (b.containsKey("lost_password_token")) {
                String tmp = b.getString("lost_password_token");
                if (tmp != null) lostPasswordToken = tmp;
            }
            if (b.containsKey("user_uid")) {
                String tmp = b.getString("user_uid");
                if (tmp != null) userUid = tmp;
            }
        }

        // Comparing the two null tests throws when both are null or both are set; with a token "x"
        // and a null uid the test is false == true, so it passes.
        if ((lostPasswordToken == null) == (userUid == null))
            throw new IllegalArgumentException("You must pass one and only one value between lostPasswordToken and userUid");


        // Views may not exist yet at this point; updateViews skips any that are null.
        updateViews();
    }


    /*
        ########## CONTENT LOGIC ##########
     */

    @Override
    public void createContent(FrameLayout content) {
        LinearLayout contents = new LinearLayout(getHostContext());
        // -1 is MATCH_PARENT for both width and height.
        content.addView(contents, -1, -1);
        contents.setPadding(Dimens.contentPadding, Dimens.contentPadding, Dimens.contentPadding, 0);
        contents.setOrientation(LinearLayout.VERTICAL);

        titleView = new LargeTextView(getHostContext(), null);
        contents.addView(titleView);

        oldPasswordField = new HintEditLayout(getHostContext());
        oldPasswordField.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        oldPasswordField.setHint(getHostContext().getString(R.string.users_password_change_old_password));
        contents.addView(oldPasswordField);


        // The first callback does nothing, and the second runs submit and returns false.
        newPasswordField = new PasswordConfirmView(getHostContext(), newPassword, () -> Unit.INSTANCE, () -> {
            submit();
            return false;
        });
        contents.addView(newPasswordField);

        logOutOtherDevicesCheckBox = new CheckBox(getHostContext());
        ViewStyles.applyTextStyle(logOutOtherDevicesCheckBox);
        logOutOtherDevicesCheckBox.setText(R.string.users_password_change_log_out_other_devices);
        // Checked by default in change mode and unchecked in reset mode; this relies on
        // onInitialize having already set the token.
        logOutOtherDevicesCheckBox.setChecked(!isLostPasswordMode());
        contents.addView(logOutOtherDevicesCheckBox);


        //BOTTOM BAR
        contents.addView(new Space(getHostContext()), new LinearLayout.LayoutParams(-1, 0, 1));

        actionButton = new Button(getHostContext(), null, android.R.attr.borderlessButtonStyle);
        ViewStyles.applyTextStyle(actionButton);
        actionButton.setText(R.string.users_password_change_action);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.END;
        contents.addView(actionButton, lp);
        actionButton.setOnClickListener(v -> submit());


        // Applies the current mode to the views just created.
        updateViews();
    }

    @Override
    public void releaseViews(ScrollView v) {
        super.releaseViews(v);
        // Every view is nulled here, which is why each other method null-checks a view before
        // touching it.
        oldPasswordField = null;
        titleView = null;
        actionButton = null;
        newPasswordField = null;
        logOutOtherDevicesCheckBox = null;
    }

    @Override
    public void configureHeroImage(MatrixImageView imageView) {
        ImageBindings.setImageValue(imageView, BackgroundSources.shieldBackground);
    }

    @Override
    public void setLoading(boolean loading) {
        // Each view is null-checked so that a response handled after releaseViews does not touch
        // released views.
        loadingState.setValue(loading);
        if (oldPasswordField != null) oldPasswordField.setEnabled(!loading);
        if (newPasswordField != null) newPasswordField.setEnabled(!loading);
        if (logOutOtherDevicesCheckBox != null) logOutOtherDevicesCheckBox.setEnabled(!loading);
        if (actionButton != null) actionButton.setEnabled(!loading);
    }

    /**
     * After onInitialize exactly one of these is non-null, and the token alone decides the mode.
     */
    public String lostPasswordToken;
    public String userUid;

    /**
     * Whether we should act in "lost password" mode or normal "change password" mode
     */
    public final boolean isLostPasswordMode() {
        return lostPasswordToken != null;
    }

    public final void updateViews() {
        if (titleView != null) titleView.setText(isLostPasswordMode() ? R.string.users_password_reset_title : R.string.users_password_change_title);
        // GONE removes the old-password field from the layout in reset mode, where no old password
        // is sent.
        if (oldPasswordField != null) oldPasswordField.setVisibility(isLostPasswordMode() ? View.GONE : View.VISIBLE);
    }

    /*
        ########## SUBMIT LOGIC ##########
     */

    public void submit() {
        // Pedantic error reporting is switched on before validation, even when submit then returns
        // early.
        if (newPasswordField != null) newPasswordField.setPedanticErrorReporting(true);

        if (isLostPasswordMode()) {
            // Returns silently when views are released or the password is invalid or not matching;
            // setLoading has not run yet, so nothing needs restoring.
            if (newPasswordField == null || !newPasswordField.isPasswordValidAndMatching() || logOutOtherDevicesCheckBox == null) return;
            setLoading(true);
            // Sends the token, the password text taken from the confirm view and the checkbox
            // state; the callback clears loading before handling the result.
            new PasswordReset(lostPasswordToken, newPasswordField.getPassword().getValue().toString(), logOutOtherDevicesCheckBox.isChecked()).execute(res -> {
                setLoading(false);

                StatusView.StatusLevel l = StatusView.StatusLevel.ERROR;
                String message;
                int errorType;
                try {
                    ((user.password.PasswordReset.PasswordResetResponse) res).getTypedResponse();
                    showResult(getHostContext().getString(R.string.users_password_change_password_changed_successfully), StatusView.StatusLevel.SUCCESS, 1);
                    return Unit.INSTANCE;
                }
                catch (ConnectionError | AbortedError | UnexpectedResponseError | GenericError e) {
                    message = e.toErrorString(getHostContext());
                    // Code 3 offers Retry, which hides the message and calls submit again, plus
                    // Cancel.
                    errorType = 3;
                }
                catch (InvalidResetPasswordTokenException e) {
                    message = getHostContext().getString(R.string.users_password_reset_error_invalid_token);
                    // Both token errors use code 4, which offers a link to request a new reset
                    // email.
                    errorType = 4;
                }
                catch (ExpiredResetPasswordTokenException e) {
                    message = getHostContext().getString(R.string.users_password_reset_error_expired_token);
                    errorType = 4;
                }
                showResult(message, l, errorType);
                return Unit.INSTANCE;
            });
        }
        else {
            // Change mode also needs the old-password field; its text is sent as typed.
            if (oldPasswordField == null || newPasswordField == null || !newPasswordField.isPasswordValidAndMatching() || logOutOtherDevicesCheckBox == null) return;
            setLoading(true);
            new PasswordChange(userUid, oldPasswordField.getEditText().getText().toString(), newPassword.getValue(), logOutOtherDevicesCheckBox.isChecked()).execute(res -> {
                setLoading(false);

                StatusView.StatusLevel l = StatusView.StatusLevel.ERROR;
                String message;
                int errorType;
                try {
                    ((user.password.PasswordChange.PasswordChangeResponse) res).getTypedResponse();
                    showResult(getHostContext().getString(R.string.users_password_change_password_changed_successfully), StatusView.StatusLevel.SUCCESS, 1);
                    return Unit.INSTANCE;
                }
                catch (ConnectionError | AbortedError | UnexpectedResponseError | GenericError | WrongLoginException | InvalidLoginException e) {
                    message = e.toErrorString(getHostContext());
                    errorType = 3;
                }
                catch (WrongPasswordException | InvalidPasswordException | ChangedPasswordException e) {
                    message = e.toErrorString(getHostContext());
                    errorType = 2;
                }
                showResult(message, l, errorType);
                return Unit.INSTANCE;
            });
        }
    }

    /**
     * After showing the message, old actions are cleared and new ones are chosen by code: 1 OK
     * calls requestRemoval, 2 OK hides the message, 3 Retry or Cancel, 4 request a new link or
     * Cancel, both calling requestRemoval. Any other code throws, but only while messageView
     * exists.
     */
    public final void showResult(String message, StatusView.StatusLevel l, int errorType) {
        super.showMessage(message, l);
        if (messageView != null) {
            messageView.clearActions();
            switch (errorType) {
                case 1: messageView.addTertiaryRunnable(android.R.string.ok, this::requestRemoval);
                    break;
                case 2: messageView.addTertiaryRunnable(android.R.string.ok, () -> setMessageVisible(false));
                    break;
                case 3:
                    messageView.addTertiaryRunnable(R.string.utils_common_retry, () -> {
                        setMessageVisible(false);
                        submit();
                    });
                    messageView.addPrimaryRunnable(android.R.string.cancel, () -> setMessageVisible(false));
                    break;
                case 4:
                    messageView.addTertiaryRunnable(R.string.users_password_reset_request_new_link, () -> {
                        // Passes the reset token and true to
                        // RequestPasswordResetStackItem.startWithLogin, then removes this screen.
                        RequestPasswordResetStackItem.startWithLogin(getHostContext(), lostPasswordToken, true);
                        requestRemoval();
                    });
                    messageView.addPrimaryRunnable(android.R.string.cancel, this::requestRemoval);
                    break;
                default: throw new IllegalArgumentException();
            }
        }
    }
}
