/*
 * Form screen that links an external account to a user, with username and password fields, a
 * sign-up link and a login button inside the card. onInitialize resolves the user from the bundle
 * and createContent builds the form. The text watcher keeps the button enabled only while both
 * fields are filled. submitLogin disables the form, shows loading and runs a PlexConnect request.
 * Its callback, handleLoginResponse, re-enables the form and turns the outcome into a status
 * message with actions. releaseViews clears the view fields, so methods that may run later check
 * them for null first.
 */
package com.syvorix.android.cloud.telreDor.types.plex;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import com.syvorix.android.cloud.api.exceptions.user.ChangedPasswordException;
import com.syvorix.android.cloud.api.exceptions.user.ExpiredLoginTokenException;
import com.syvorix.android.cloud.api.exceptions.user.InvalidLoginTokenException;
import com.syvorix.android.cloud.api.exceptions.user.RevokedDeviceException;
import com.syvorix.android.cloud.api.exceptions.user.UserDeletedException;
import com.syvorix.android.cloud.api.exceptions.user.WrongDeviceException;
import com.syvorix.android.cloud.screen.AbstractCloudCardStackItem;

import app.account.AccountManager;
import app.core.DrawableIds;
import app.account.StringResources;
import app.account.UserAccount;
import user.externalaccount.plex.PlexConnect;
import user.externalaccount.plex.exceptions.PlexLoginException;
import app.accounts.LargeTextView;
import app.accounts.ListItemTextView;
import app.accounts.StatusView;
import app.ui.binding.ImageBindings;
import app.ui.stack2.StackManager;
import app.ui.widget.HintEditLayout;
import app.ui.widget.MatrixImageView;
import app.ui.util.BrowserLaunchException;
import app.ui.util.Dimens;
import app.ui.util.ViewStyles;
import app.download.api.error.AbortedError;
import app.download.api.error.ConnectionError;
import app.download.api.error.GenericError;
import app.download.api.error.UnexpectedResponseError;
import app.base2.BaseApplication;
import app.image.request.ImageSource2;
import app.image.request.SourceImage;
import app.image.source.LocalSource;

import app.util.ViewUtils;

import kotlin.Unit;

public class PlexConnectStackItem extends AbstractCloudCardStackItem implements TextWatcher, TextView.OnEditorActionListener {

    public UserAccount user;
    public LinearLayout contentLayout;
    public HintEditLayout loginField, passwordField;
    public Button loginButton;

    /**
     * Callback for the login request; it returns Unit to fit the Kotlin callback type. Loading is
     * turned off and the old message actions are cleared before any new buttons are added, so
     * buttons from an earlier attempt do not pile up.
     */
    public Unit handleLoginResponse(PlexConnect.PlexConnectResponse result) {
        // Disable loading
        setLoading(false);

        // Clear previous status message
        if (messageView != null)
            messageView.clearActions();

        // Show UI
        if (contentLayout != null)
            ViewUtils.setEnabledRecursively(contentLayout, true);

        String errorMessage;
        StatusView.StatusLevel level = StatusView.StatusLevel.ERROR;
        try {
            // The return value is unused, and the call matters only for what it throws. Reaching
            // the next line means success, and the ok button then removes the screen.
            result.getResponse();

            if (messageView != null)
                messageView.addTertiaryRunnable(android.R.string.ok, this::requestRemoval);

            errorMessage = getContext().getString(StringResources.users_external_accounts_connection_success);
            level = StatusView.StatusLevel.SUCCESS;

        } catch (AbortedError | ConnectionError | UnexpectedResponseError | GenericError e) {

            // Use retry
            if (messageView != null) {
                // Retry hides the message and resubmits with whatever the fields hold at that
                // moment.
                messageView.addTertiaryRunnable(StringResources.utils_common_retry, () -> {
                    setMessageVisible(false);
                    submitLogin();
                });

                messageView.addRunnableButton(messageView.secondaryActions, android.R.string.ok, () -> setMessageVisible(false));
            }
            // Network and response errors keep the screen open and offer retry and ok.
            errorMessage = e.toErrorString(getContext());

        } catch (InvalidLoginTokenException | WrongDeviceException | RevokedDeviceException | ExpiredLoginTokenException | ChangedPasswordException | UserDeletedException e) {
            // Use exit
            e.handleCatastrophicException(getContext(), true, false);

            // Session errors run the account-level handler above. Ok then removes this screen
            // instead of offering a retry.
            if (messageView != null)
                messageView.addTertiaryRunnable(android.R.string.ok, this::requestRemoval);

            errorMessage = e.toErrorString(getContext());

        } catch (PlexLoginException e) {
            // Let the user retry

            if (messageView != null)
                messageView.addTertiaryRunnable(android.R.string.ok, () -> setMessageVisible(false));

            errorMessage = e.toErrorString(getContext());
        }

        // Reached on every path, since each branch assigns errorMessage. The level stays ERROR on
        // all paths except success.
        showMessage(errorMessage, level);
        return Unit.INSTANCE;
    }

    public PlexConnectStackItem(StackManager stackManager) {
        super(stackManager);
    }

    // region State and actions
    public final void updateLoginButton() {
        if (loginButton == null || loginField == null || passwordField == null) return;

        // Enabled only when both fields hold at least one character, and spaces count. Example:
        // login a with an empty password keeps the button disabled.
        loginButton.setEnabled(loginField.getEditText().length() > 0 && passwordField.getEditText().length() > 0);
    }

    public final void submitLogin() {
        // Does nothing before createContent and onInitialize have run, or after releaseViews.
        if (contentLayout == null || user == null || loginField == null || passwordField == null)
            return;

        // The form stays disabled while the request runs; handleLoginResponse re-enables it.
        ViewUtils.setEnabledRecursively(contentLayout, false);
        setLoading(true);

        final String username = loginField.getEditText().getText().toString();
        final String password = passwordField.getEditText().getText().toString();

        final PlexConnect plexConnect = new PlexConnect(user, username, password);

        plexConnect.execute(res -> handleLoginResponse((PlexConnect.PlexConnectResponse) res));
    }
    // endregion State and actions

    // region TextWatcher
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs after each edit in either field, since both fields register this watcher.
        updateLoginButton();
    }
    // endregion TextWatcher

    // region Keyboard actions
    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        // Done submits only when the button is enabled, just like a tap on it. Done then returns
        // false so the default editor handling still runs, while every other action returns true
        // and counts as consumed.
        if (actionId == EditorInfo.IME_ACTION_DONE) {
            if (loginButton != null && loginButton.isEnabled())
                submitLogin();
            return false;
        }
        return true;
    }
    // endregion Keyboard actions

    // region Base class methods
    @Override
    public void onInitialize(Bundle iconPayload) {
        // A missing bundle, a missing userUid extra or an unknown uid all end in
        // IllegalStateException. If AccountManager is not set up, NotInitializedException is
        // thrown first.
        if (iconPayload != null) {
            final String userUid = iconPayload.getString("userUid");
            if (userUid != null) {
                AccountManager accountManager = AccountManager.instance;
                if (accountManager == null)
                    throw new BaseApplication.NotInitializedException(AccountManager.class);
                user = accountManager.findUser(userUid);
            }
        }

        if (user == null)
            throw new IllegalStateException("You must pass a valid user uid!");

        // Safe before the views exist, because updateLoginButton returns early in that case.
        updateLoginButton();
    }

    @Override
    public void createContent(FrameLayout contentFrame) {
        // Main content
        contentLayout = new LinearLayout(getContext());
        applyPadding(contentLayout);
        contentLayout.setOrientation(LinearLayout.VERTICAL);

        // Title
        TextView title = new LargeTextView(getContext(), null);
        title.setText(StringResources.users_external_accounts_plex_title);
        contentLayout.addView(title);

        // Login
        loginField = new HintEditLayout(getContext());
        loginField.getEditText().setSingleLine();
        loginField.getEditText().addTextChangedListener(this);
        loginField.setHint(StringResources.users_external_accounts_plex_login_hint);
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height.
        contentLayout.addView(loginField, -1, -2);

        // Password
        passwordField = new HintEditLayout(getContext());
        passwordField.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordField.getEditText().addTextChangedListener(this);
        passwordField.setHint(StringResources.users_external_accounts_plex_password_hint);
        // Only the password field listens for editor actions, so Done on that keyboard is what
        // submits.
        passwordField.getEditText().setOnEditorActionListener(this);
        contentLayout.addView(passwordField, -1, -2);

        // Spacing
        contentLayout.addView(new Space(getContext()), -1, Dimens.SPACING);

        // Register
        TextView register = new ListItemTextView(getContext());
        register.setText(StringResources.users_external_accounts_plex_register);
        register.setOnClickListener(v -> {
            try {
                // Opens the sign-up page in a browser; if no browser is available, a toast is
                // shown instead.
                ViewUtils.openUrl(getContext(), "https://plex.tv/signup");
            } catch (BrowserLaunchException e) {
                e.showNoBrowserToast(getContext());
            }
        });
        contentLayout.addView(register);

        // A weight of 1 with zero height takes up the spare vertical space, so the login button
        // sits at the bottom when the layout is taller than its content.
        contentLayout.addView(new Space(getContext()), new LinearLayout.LayoutParams(-1, 0, 1));

        // Login button
        loginButton = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
        ViewStyles.applyTextStyle(loginButton);
        loginButton.setText(StringResources.users_common_log_in_action);

        final LinearLayout.LayoutParams loginButtonParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        loginButtonParams.gravity = Gravity.END;
        contentLayout.addView(loginButton, loginButtonParams);

        loginButton.setOnClickListener(v -> submitLogin());

        contentFrame.addView(contentLayout);

        // Sets the starting state, which is disabled because both fields begin empty.
        updateLoginButton();
    }

    @Override
    public void configureHeroImage(MatrixImageView imageView) {
        ImageSource2 source = new LocalSource(DrawableIds.plex_background_1024, -1, -1, null);
        // Decode the background without an alpha channel
        Bitmap.Config config = Bitmap.Config.RGB_565;
        // RGB_565 stores 2 bytes per pixel instead of 4 for ARGB_8888, which halves the memory
        // used by this background.
        if (source.bitmapConfig != null)
            throw new IllegalStateException("Bitmap.Config can be set only once");
        source.bitmapConfig = config;
        ImageBindings.setImageValue(imageView, new SourceImage(source));
    }

    @Override
    public void releaseViews(ScrollView view) {
        // The base class clears the shared views first. This class then drops its own form views,
        // so a late login callback finds them null.
        super.releaseViews(view);
        contentLayout = null;
        loginField = null;
        passwordField = null;
        loginButton = null;
    }
    // endregion Base class methods
}
