/*
 * Shows a card where a remote user re-enters a password, with a read-only login field, a password
 * field, a recover-password link, and logout and reauthenticate buttons. onInitialize resolves the
 * account from a uid argument into userState. A listener from the constructor copies each loaded
 * account's uid into userUid. createContent binds the views to userState. submit clears userUid,
 * runs a Login with the typed password and hands the saved uid to ReauthResultHandler.
 * configureButtons shows a message with actions that match a mode.
 */
package com.syvorix.android.cloud.screen;

import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputType;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import app.account.AccountManager;
import app.account.BackgroundSources;
import app.account.StringResources;
import app.account.UserAccount;
import app.ui.account.PasswordResetClickListener;
import app.ui.account.ReauthResultHandler;
import app.account2.Login;
import app.accounts.LargeTextView;
import app.accounts.ListItemTextView;
import app.accounts.SmallTextView;
import app.accounts.StatusView;
import app.ui.binding.ImageBindings;
import app.ui.stack2.StackManager;
import app.ui.widget.HintEditLayout;
import app.ui.widget.MatrixImageView;
import app.ui.util.ViewStyles;
import app.base2.BaseApplication;
import app.dataflow.MutableField;
import view.binding.ViewBindingsKt;
import app.view.binding.FlowOpsKt;
import app.data.async.Loaded;
import app.data.async.MutableObservable;
import app.data.async.Signal;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import app.dataflow.field.MutableState;
import fema.io.pool.Strings;

import app.util.ViewUtils;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import unnamed.ReauthenticateAction;

public final class ReauthenticateStackItem extends AbstractCloudCardStackItem {
	// Keys
	private static final String EXTRA_USER_UID = "com.syvorix.android.cloud.screen.ReauthenticateStackItem.EXTRA_USER_UID";
	private static final String EXTRA_TITLE = "com.syvorix.android.cloud.screen.ReauthenticateStackItem.EXTRA_TITLE";
	private static final String EXTRA_MESSAGE = "com.syvorix.android.cloud.screen.ReauthenticateStackItem.EXTRA_MESSAGE";

	/**
	 * Holds the account being reauthenticated. It is empty until onInitialize sets it, and every
	 * account binding in createContent reads from it.
	 */
	public MutableObservable<UserAccount> userState = FlowKt.emptyState();
	/**
	 * Bound to the title view. It starts with the default reauthenticate text, and onInitialize
	 * overwrites it from the EXTRA_TITLE argument whenever arguments are present.
	 */
	public MutableField<String> titleText;

	/**
	 * Bound to the message view. It stays null unless an EXTRA_MESSAGE argument supplies text.
	 */
	public final MutableField<String> messageText = new MutableState<String>(null);

	public LargeTextView titleView;

	public HintEditLayout loginField;

	public HintEditLayout passwordField;
	public Button actionButton;

	public SmallTextView messageView2;

	public ReauthenticateStackItem(StackManager layoutStackManager) {
		super(layoutStackManager);
		titleText = new MutableState<String>(ViewUtils.getString(StringResources.users_common_reauthenticate));
		// Keep track of the uid of the current user
		FlowKt.listenDefault(viewTransformer, userState, new Function1<Signal<? extends UserAccount>, Unit>() {
			@Override
			public Unit invoke(Signal<? extends UserAccount> it) {
				// Only loaded values update the uid; any other signal leaves the previous uid in
				// place.
				if (it instanceof Loaded) {
					userUid = ((UserAccount) ((Loaded) it).value).uid;
				}
				return Unit.INSTANCE;
			}
		});
	}


	/**
	 * Shows a message and configures the message buttons to include one or two depending on parameter mode
	 */
	public static void configureButtons(ReauthenticateStackItem item, String msg, StatusView.StatusLevel level, DialogButtonsMode mode) {
		item.configureButtons(msg, level, mode);
	}

	/**
	 * The message is always passed to showMessage, but if messageView is null no actions are
	 * added. Old actions are cleared first so that repeated calls do not stack buttons. Each mode
	 * attaches ReauthenticateAction objects with distinct indexes from 0 to 4, and retry/cancel is
	 * the only mode with two buttons.
	 */
	public void configureButtons(String msg, StatusView.StatusLevel level, DialogButtonsMode mode) {
		showMessage(msg, level);
		final StatusView g = messageView;
		if (g == null) return;
		g.clearActions();
		switch (mode) {
			case BUTTONS_CLOSE:
				g.addPrimaryAction(android.R.string.ok, new ReauthenticateAction(0, ReauthenticateStackItem.this));
				break;
			case BUTTONS_RETRY_CANCEL:
				g.addPrimaryAction(StringResources.utils_common_retry, new ReauthenticateAction(1, ReauthenticateStackItem.this));
				g.addSecondaryAction(android.R.string.cancel, new ReauthenticateAction(2, ReauthenticateStackItem.this));
				break;
			case BUTTONS_DISMISS:
				g.addPrimaryAction(android.R.string.ok, new ReauthenticateAction(3, ReauthenticateStackItem.this));
				break;
			case BUTTONS_LOGOUT:
				g.addPrimaryAction(StringResources.users_common_logout_action, new ReauthenticateAction(4, ReauthenticateStackItem.this));
				break;
		}
	}

	/**
	 * Which buttons the message shows
	 */
	public enum DialogButtonsMode {
		BUTTONS_CLOSE, BUTTONS_RETRY_CANCEL, BUTTONS_DISMISS, BUTTONS_LOGOUT
	}

	/**
	 * Starts the user re-authentication process (the loading view is also displayed)
	 */
	public void submit() {
		// Without views there is no password to read, because getPassword dereferences
		// passwordField.
		if (passwordField == null) return;
		// Remember the current uid and clear it while logging in
		final String oldUid = userUid;
		userUid = null;

		// Start the login
		final UserAccount user = userState.getCurrent();
		if (user == null) return;
		// Loading disables only the password field; the action button keeps its enabled state.
		setLoading(true);
		new Login(user, getPassword(), false, true, false).execute(new ReauthResultHandler(this, oldUid));
	}

	@Override public void onInitialize(Bundle args) {
		UserAccount user = null;
		// With null args no user is loaded, and the title keeps its constructor default.
		if (args != null) {
			String uid = args.getString(EXTRA_USER_UID, null);
			if (uid != null) {
				AccountManager accounts = AccountManager.instance;
				if (accounts == null) {
					// A uid argument needs the account registry to exist. A uid that matches no
					// account pops the card and returns before the title and message are read.
					throw new BaseApplication.NotInitializedException(AccountManager.class);
				}
				user = accounts.findUser(uid);
				if (user == null) {
					stack.requestPop(this);
					return;
				}
			}
			titleText.setValue(Strings.trimOrNull(args.getString(EXTRA_TITLE, null)));
			String message = args.getString(EXTRA_MESSAGE, null);
			// The message is trimmed, so surrounding whitespace in the argument is never shown; an
			// absent message stays null.
			messageText.setValue(message != null ? message.trim() : null);
		}
		if (user != null) {
			// The rejection comes after the title and message were stored, so those values remain
			// set when the exception propagates.
			if (user.isLocal())
				throw new IllegalArgumentException("Cannot reauthenticate a local user!");
			userState.setValue(user);
		}
		updateTitle();
	}

	@Override public void createContent(FrameLayout frameLayout) {
		Context context = getHostContext();
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		frameLayout.addView(layout);
		{// TITLE
			titleView = new LargeTextView(getHostContext(), null);
			ViewBindingsKt.setText(titleView, titleText);
			layout.addView(titleView);
		}
		{ // MESSAGE
			messageView2 = new SmallTextView(getHostContext(), null);
			ViewBindingsKt.setText(messageView2, messageText);
			updateTitle();
			layout.addView(messageView2);
		}

		{// ACCOUNT NAME/EMAIL/....
		 // Add username field
			final HintEditLayout f = new HintEditLayout(getHostContext());
			f.setHint(StringResources.users_common_login_hint);
			// The field is disabled because its text comes from the account: TextFieldSetter
			// writes each loaded identifier into it.
			f.setEnabled(false);
			FlowOpsKt.listen(
					f,
					userState.flatMap(AccountIdentifierMapper.FIRST), TextFieldSetter.INSTANCE
			);
			loginField = f;
			layout.addView(f);
		}

		{// PASSWORD
			final HintEditLayout f = new HintEditLayout(getHostContext());
			passwordField = f;
			f.setHint(StringResources.users_common_password);
			// Masks the typed characters as a password.
			f.getEditText().setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
			f.getEditText().addTextChangedListener(new TextWatcher() {
				@Override public void beforeTextChanged(CharSequence s, int start, int count, int after) {
				}

				@Override public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Each edit re-evaluates whether the reauthenticate button may be enabled.
					updateButtonEnabled();
				}

				@Override public void afterTextChanged(Editable s) {
				}
			});
			f.getEditText().setOnEditorActionListener((v, actionId, event) -> {
				// The Done key is consumed even when the button is disabled, so with an empty
				// password nothing happens. Other actions return false so they get default
				// handling.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					if (actionButton != null && actionButton.isEnabled()) submit();
					return true;
				} else {
					return false;
				}
			});
			layout.addView(f);
		} //PASSWORD

		{ // RECOVER PASSWORD
			TextView tv = new ListItemTextView(context);
			tv.setText(StringResources.users_common_recover_password);
			// The click listener is rebuilt for each identifier the account emits, so a reset
			// request targets the identifier currently emitted.
			ViewBindingsKt.setOnClickListener(tv, userState.flatMap(AccountIdentifierMapper.SECOND).mapSafe(new Function2<WorkContext, String, View.OnClickListener>() {
				@Override
				public View.OnClickListener invoke(WorkContext receiver, String login) {
					return new PasswordResetClickListener(ReauthenticateStackItem.this, login);
				}
			}).toFlow());
			layout.addView(tv);
		}
		/* SPACER */ layout.addView(new android.widget.Space(context), new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));

		{// BUTTONS
			// The weighted spacer added just above takes all the leftover height, which pushes
			// this button row to the bottom.
			LinearLayout bottomButtonsLayout = new LinearLayout(context);
			bottomButtonsLayout.setOrientation(LinearLayout.HORIZONTAL);
			layout.addView(bottomButtonsLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
			final Button b;
			{// Logout button
				b = new Button(context, null, android.R.attr.borderlessButtonStyle);
				ViewStyles.applyTextStyleWithDefaults(b, null, 2);
				b.setText(StringResources.users_common_logout_action);
				// The logout listener is mapped from userState, so it follows the loaded account.
				ViewBindingsKt.setOnClickListener(b, userState.mapSafe(LogoutClickFactory.INSTANCE).toFlow());
			}
			{// Reauth button
				actionButton = new Button(context, null, android.R.attr.borderlessButtonStyle);
				ViewStyles.applyTextStyleWithDefaults(actionButton, null, 2);
				actionButton.setText(StringResources.users_common_reauthenticate);
				actionButton.setOnClickListener(v -> submit());
			}
			// RTL
			if (BaseApplication.get().isRtl()) {
				// The order in which the two buttons are added is swapped when the app reports a
				// right-to-left layout.
				bottomButtonsLayout.addView(actionButton);
				bottomButtonsLayout.addView(b);
			} else {
				bottomButtonsLayout.addView(b);
				bottomButtonsLayout.addView(actionButton);
			}
			// Inserted at index 1, between the two buttons, with weight 1. It absorbs the spare
			// width and pushes the buttons to opposite edges.
			bottomButtonsLayout.addView(new Space(context), 1, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
		} // BUTTONS
		applyPadding(layout);
		// Sets the initial state: with an empty password field the button starts disabled.
		updateButtonEnabled();
	}

	@Override public void releaseViews(ScrollView scrollView) {
		// Drops the view references on release. Methods that touch these views null-check them
		// first, except getPassword.
		super.releaseViews(scrollView);
		titleView = null;
		loginField = null;
		passwordField = null;
		actionButton = null;
		messageView2 = null;
	}

	@Override public void setLoading(boolean loading) {
		loadingState.setValue(loading);
		if (passwordField != null) {
			passwordField.setEnabled(!loading);
		}
	}

	public final String getPassword() {
		// passwordField must be non-null here, so callers such as submit check it first.
		Editable text = passwordField.getEditText().getText();
		return text == null ? "" : text.toString();
	}

	public final void updateButtonEnabled() {
		if (actionButton == null || passwordField == null) return;
		// Any non-empty password enables the button. For example, "" has length 0 and disables it,
		// while "a" enables it.
		actionButton.setEnabled(getPassword().length() > 0);
	}

	@Override
	public ScrollView createView() {
		final ScrollView absMainView = super.createView();
		// Relies on super.createView having created messageView; the OK action added here pops
		// this card from the stack.
		assert messageView != null : "Assertion failed";
		messageView.addPrimaryAction(android.R.string.ok, new Function0<Unit>() {
			@Override
			public Unit invoke() {
				stack.requestPop(ReauthenticateStackItem.this);
				return Unit.INSTANCE;
			}
		});
		return absMainView;
	}

	@Override public String getStackTitle() {
		if (titleText == null) return null;
		// Returns the fixed reauthenticate string whatever titleText holds. titleText only decides
		// between that string and null.
		return getHostContext().getString(StringResources.users_common_reauthenticate);
	}

	@Override public void configureHeroImage(MatrixImageView imageViewFX) {
		// Uses the shield background as the hero image.
		ImageBindings.setImageOrDefault(imageViewFX, BackgroundSources.shieldBackground, null, 2);
	}

}
