/*
 * Builds a confirmation screen for deleting the account of the user whose UID arrives in the
 * bundle. onInitialize resolves the User and rejects a missing UID or a fake user. createContent
 * shows email and username read-only, plus a password field and a red delete button that is
 * enabled only while the password is non-empty. createView immediately shows a warning message
 * with its own buttons. submitDeletion sends a UserDeleteRequest with the typed password, and
 * onDeleteResult maps the response or its exceptions to a message through showResult, whose
 * integer codes choose the action buttons; here code 2 means retry and 3 means OK, the reverse of
 * the change-password screen.
 */
package com.syvorix.android.cloud.screen;

import android.content.Context;
import android.content.res.ColorStateList;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;

import com.syvorix.android.cloud.api.exceptions.user.ChangedPasswordException;
import com.syvorix.android.cloud.api.exceptions.user.InvalidLoginException;
import com.syvorix.android.cloud.api.exceptions.user.WrongLoginException;
import com.syvorix.android.cloud.api.exceptions.user.WrongPasswordException;
import com.syvorix.android.femaentities.entities.User;

import app.account.BackgroundSources;
import app.account.Colors;
import fema.moviesfad.R;
import app.net.user.UserDeleteRequest;
import app.accounts.LargeTextView;
import app.accounts.SmallTextView;
import app.accounts.StatusView;
import app.ui.binding.ImageBindings;
import app.ui.theme.DesignApplication;
import app.ui.stack2.StackManager;
import app.ui.widget.HintEditLayout;
import app.ui.widget.MatrixImageView;
import app.ui.util.ColorUtils;
import app.download.api.error.AbortedError;
import app.download.api.error.ConnectionError;
import app.download.api.error.GenericError;
import app.download.api.error.UnexpectedResponseError;
import app.cache.memory.ImageViewExtensions;
import app.util.ViewUtils;

import kotlin.Unit;

/**
 * Registered as the password field's TextWatcher, so each edit re-evaluates whether the delete
 * button is enabled.
 */
public class DeleteAccountStackItem extends AbstractCloudCardStackItem implements TextWatcher {

    public HintEditLayout emailField;
    public HintEditLayout usernameField;
    public HintEditLayout passwordField;
    public Button deleteButton;
    public User user;

    public static void showForUser(Context context, String userUid) {
        DesignApplication a = DesignApplication.getInstance();
        Bundle b = new Bundle();
        b.putString("user_uid", userUid);
        a.startItemSimple(context, DeleteAccountStackItem.class, b);
    }

    public DeleteAccountStackItem(StackManager manager) {
        super(manager);
    }

    @Override
    public void onInitialize(Bundle b) {
        String userUid = null;
        // A null bundle or a missing key leaves userUid null, and the next line throws.
        if (b != null) userUid = b.getString("user_uid", null);
        if (userUid == null) throw new IllegalStateException("You must pass a user uid!");

        this.userUid = userUid;
        this.user = User.Companion.getInstance(userUid);

        // Fake users are rejected before any view is built.
        if (user.isFake()) throw new IllegalArgumentException("Cannot delete a fake user!");
    }


    /*
        ########## CONTENT LOGIC ##########
     */

    @Override
    public void createContent(FrameLayout content) {
        LinearLayout contents = new LinearLayout(getHostContext());
        applyPadding(contents);
        contents.setOrientation(LinearLayout.VERTICAL);

        contents.addView(new LargeTextView(getHostContext(), R.string.users_delete_account_title));
        contents.addView(new SmallTextView(getHostContext(), R.string.users_delete_account_message));

        emailField = new HintEditLayout(getHostContext());
        // Starts with the loading placeholder text; the binding on the following lines supplies
        // the email value.
        emailField.getEditText().setText(R.string.utils_common_loading___);
        emailField.setHint(getHostContext().getString(R.string.users_common_email));
        // Disabled so the email is shown read-only; setLoading never re-enables it.
        emailField.setEnabled(false);
        ImageBindings.setText(emailField.getEditText(), user.email(user));
        contents.addView(emailField);

        usernameField = new HintEditLayout(getHostContext());
        usernameField.getEditText().setText(R.string.utils_common_loading___);
        usernameField.setHint(getHostContext().getString(R.string.users_common_username));
        usernameField.setEnabled(false);
        ImageBindings.setText(usernameField.getEditText(), user.getUsername());
        contents.addView(usernameField);

        passwordField = new HintEditLayout(getHostContext());
        passwordField.setHint(getHostContext().getString(R.string.users_common_password));
        passwordField.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordField.getEditText().addTextChangedListener(this);
        // The IME Done action submits and consumes the event; any other action returns false and
        // falls through to default handling.
        passwordField.getEditText().setOnEditorActionListener((v, actionId, event) -> {
            if (actionId == EditorInfo.IME_ACTION_DONE) {
                submitDeletion();
                return true;
            }
            return false;
        });
        contents.addView(passwordField);


        //BOTTOM BAR
        contents.addView(new Space(getHostContext()), new LinearLayout.LayoutParams(-1, 0, 1));

        deleteButton = new Button(getHostContext(), null, android.R.attr.borderlessButtonStyle);
        // Takes the button's own text color for the not-enabled state, falling back to grey 300
        // when the state list has no match.
        int disabledColor = deleteButton.getTextColors().getColorForState(new int[]{-android.R.attr.enabled}, ColorUtils.resolveColor(getHostContext(), Colors.md_grey_300));
        // Red 600 fills the first two states and the disabled color fills the third.
        ColorStateList colorStateList = ViewUtils.colorStateList(ColorUtils.resolveColor(getHostContext(), Colors.md_red_600), ColorUtils.resolveColor(getHostContext(), Colors.md_red_600), disabledColor);
        deleteButton.setTextColor(colorStateList);
        deleteButton.setText(R.string.users_delete_account_action_long);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        lp.gravity = Gravity.END;
        contents.addView(deleteButton, lp);
        deleteButton.setOnClickListener(v -> submitDeletion());
        // The password field is already created and empty here, so the button starts disabled.
        updateDeleteButtonEnabled();

        content.addView(contents);
    }

    @Override
    public void releaseViews(ScrollView v) {
        super.releaseViews(v);
        emailField = null;
        usernameField = null;
        passwordField = null;
        deleteButton = null;
    }

    @Override
    public void configureHeroImage(MatrixImageView imageView) {
        ImageViewExtensions.setImage(imageView, BackgroundSources.shieldBackground, null, null, null);
    }

    @Override
    public void setLoading(boolean loading) {
        // Only the password field and the delete button are toggled here. The email and username
        // fields stay disabled either way.
        loadingState.setValue(loading);
        if (passwordField != null) passwordField.setEnabled(!loading);
        // While loading, the button is forced off; afterwards its state is recomputed from the
        // password rather than simply enabled, so an empty field keeps it disabled.
        if (loading && deleteButton != null) deleteButton.setEnabled(false);
        else updateDeleteButtonEnabled();
    }

    public String userUid;

    /**
     * Runs as the request callback, and clears loading before anything else; l stays ERROR for
     * every exception branch.
     */
    public Unit onDeleteResult(UserDeleteRequest.UserDeleteResponse res) {
        setLoading(false);

        StatusView.StatusLevel l = StatusView.StatusLevel.ERROR;
        String message;
        int errorType;
        try {
            // getResponse raises the exceptions caught below; otherwise isResult picks success
            // with code 1 (OK calls requestRemoval) or a refusal with code 3 (OK only hides the
            // message).
            res.getResponse();
            if (res.isResult()) {
                showResult(getHostContext().getString(R.string.users_delete_account_success_message), StatusView.StatusLevel.SUCCESS, 1);
            }
            else {
                showResult(getHostContext().getString(R.string.users_delete_account_unable_to_delete), StatusView.StatusLevel.ERROR, 3);
            }
        }
        catch (ConnectionError | AbortedError | UnexpectedResponseError | GenericError e) {
            message = e.toErrorString(getHostContext());
            errorType = 2;
            showResult(message, l, errorType);
        }
        catch (WrongLoginException e) {
            // A WrongLoginException is reported as an account that is already removed, at WARNING
            // level with code 1, so OK closes the screen.
            message = getHostContext().getString(R.string.users_delete_account_account_already_removed);
            errorType = 1;
            showResult(message, StatusView.StatusLevel.WARNING, errorType);
        }
        catch (InvalidLoginException | ChangedPasswordException | WrongPasswordException e) {
            message = e.toErrorString(getHostContext());
            // Code 3 gives a plain OK that hides the message, leaving the user free to retype the
            // password.
            errorType = 3;
            showResult(message, l, errorType);
        }
        return Unit.INSTANCE;
    }

    /*
        ########## SUBMIT & VALIDATION LOGIC ##########
     */

    public final void submitDeletion() {
        // isPasswordFilled is false when passwordField is null, so this check also ensures the
        // field exists for the request below.
        if (!isPasswordFilled()) return;

        setLoading(true);
        // The result is cast to UserDeleteResponse and handled by onDeleteResult.
        new UserDeleteRequest(userUid, passwordField.getEditText().getText().toString(), true, false).execute(res -> onDeleteResult((UserDeleteRequest.UserDeleteResponse) res));
    }

    @Override
    public void afterTextChanged(Editable s) {}

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Re-evaluates the delete button on every keystroke.
        updateDeleteButtonEnabled();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {}

    private void updateDeleteButtonEnabled() {
        if (deleteButton != null) deleteButton.setEnabled(isPasswordFilled());
    }

    public final boolean isPasswordFilled() {
        HintEditLayout f = passwordField;
        if (f == null) return false;
        String password = f.getEditText().getText().toString();
        // No trimming is done, so a single space counts as a filled password.
        return password.length() > 0;
    }


    /*
        ########## SHOW RESULT LOGIC ##########
     */

    public final void showResult(String message, StatusView.StatusLevel l, int errorType) {

        // Old actions are cleared, then new ones are chosen by code: 1 OK calls requestRemoval, 2
        // Retry or Cancel, 3 OK hides the message, 4 a warning button that hides the message, with
        // Cancel calling requestRemoval. Any other code throws, but only while messageView exists.
        super.showMessage(message, l);
        if (messageView != null) {
            messageView.clearActions();
            switch (errorType) {
                case 1: messageView.addTertiaryRunnable(android.R.string.ok, this::requestRemoval);
                    break;
                case 2:
                    messageView.addTertiaryRunnable(R.string.utils_common_retry, () -> {
                        setMessageVisible(false);
                        submitDeletion();
                    });
                    messageView.addPrimaryRunnable(android.R.string.cancel, () -> setMessageVisible(false));
                    break;
                case 3: messageView.addTertiaryRunnable(android.R.string.ok, () -> setMessageVisible(false));
                    break;
                case 4:
                    messageView.addTertiaryRunnable(R.string.users_delete_account_warning_button, () -> setMessageVisible(false));
                    messageView.addPrimaryRunnable(android.R.string.cancel, this::requestRemoval);
                    break;
                default:
                    throw new IllegalArgumentException();
            }
        }
    }

    @Override
    public ScrollView createView() {
        ScrollView v = super.createView();
        // The warning appears as soon as the view is created; code 4 lets the user dismiss it and
        // go on, or cancel and leave the screen.
        showResult(getHostContext().getString(R.string.users_delete_account_warning_message), StatusView.StatusLevel.WARNING, 4);
        return v;
    }
}
