/*
 * Sends a password-reset request for a login and shows the result, with buttons chosen by the kind
 * of failure. onInitialize reads the login and the dontShowUser flag from the arguments.
 * createContent builds the login form only when the flag is off; when it is on, create submits at
 * once and only the result message appears. submitRequest turns on loading, sends a
 * PasswordResetRequest and routes the response to onResetResult, which passes each outcome to
 * showResult. login is shared state: the text watcher rewrites it, and isLoginValid gates both
 * sending and the send button.
 */
package com.syvorix.android.cloud.screen;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.transition.TransitionManager;
import android.view.Gravity;
import android.view.inputmethod.EditorInfo;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import com.syvorix.android.cloud.api.exceptions.user.InvalidLoginException;
import com.syvorix.android.cloud.api.exceptions.user.WrongLoginException;

import java.util.Objects;

import app.account.BackgroundSources;
import app.account.StringResources;
import app.net.password.PasswordResetRequest;
import app.accounts.LargeTextView;
import app.accounts.SmallTextView;
import app.accounts.StatusView;
import app.ui.binding.ImageBindings;
import app.ui.theme.DesignApplication;
import app.ui.stack2.StackManager;
import app.ui.widget.HintEditLayout;
import app.ui.widget.MatrixImageView;
import app.ui.widget.WrappedViewLayout;
import app.ui.util.ErrorMessage;
import app.ui.util.ViewStyles;
import app.download.api.error.AbortedError;
import app.download.api.error.ConnectionError;
import app.download.api.error.GenericError;
import app.download.api.error.UnexpectedResponseError;
import app.animation.reveal.CircularRevealVisibility;

import kotlin.Unit;

/**
 * Shows a dialog window through which the user can request a password reset.<p>
 * This dialog can be started with a login or with a login and {@link #dontShowUser}, in the last case only the request
 * result
 * will be displayed, and not the form
 */
public class RequestPasswordResetStackItem extends AbstractCloudCardStackItem {
	/**
	 * Argument keys written by startWithLogin and read back in onInitialize.
	 */
	private static final String EXTRA_LOGIN = "login";
	private static final String EXTRA_DONT_SHOW_USER = "dont_show_user";

	/**
	 * Result choices for showResult: close only, dismiss the card, or retry/cancel.
	 */
	private static final int REQUEST_RESULT_CHOICE_CLOSE_ONLY = 1;
	private static final int REQUEST_RESULT_CHOICE_DISMISS = 2;
	private static final int REQUEST_RESULT_CHOICE_RETRY_CANCEL = 3;

	public Button sendButton;
	public HintEditLayout loginInputLayout;
	/**
	 * The current login, rewritten on every keystroke in the form; it is null until set.
	 */
	public String login;
	/**
	 * When true, no form is built and the request is sent on create, which needs a valid login.
	 */
	public boolean dontShowUser = false;

	public RequestPasswordResetStackItem(StackManager layoutStackManager) {
		super(layoutStackManager);
	}

	/**
	 * onInitialize drops a login shorter than three characters, and if dontShowUser is also true
	 * it throws IllegalStateException.
	 */
	public static void startWithLogin(Context context, String login, boolean dontShowUser) {
		final DesignApplication app = DesignApplication.getInstance();
		Bundle b = new Bundle();
		b.putString(EXTRA_LOGIN, login);
		b.putBoolean(EXTRA_DONT_SHOW_USER, dontShowUser);
		app.startItemSimple(context, RequestPasswordResetStackItem.class, b);
	}

	@Override
	public void onInitialize(Bundle args) {
		if (args == null) return;
		// The login is read before the flag, so the flag check below sees the already validated
		// login. For example, "ab" is discarded to null, and then a true dontShowUser throws.
		if (args.containsKey(EXTRA_LOGIN)) {
			String newLogin = args.getString(EXTRA_LOGIN);
			if (newLogin != null) {
				login = newLogin;
				if (!isLoginValid()) {
					login = null;
				} else {
					// The field only exists if the form was already built; otherwise createContent
					// copies login into the field later.
					if (loginInputLayout != null) loginInputLayout.getEditText().setText(login);
				}
			}
		}
		if (args.containsKey(EXTRA_DONT_SHOW_USER)) {
			boolean newDontShowUser = args.getBoolean(EXTRA_DONT_SHOW_USER);
			if (login == null && newDontShowUser) {
				throw new IllegalStateException("login == null && dontShowUser == true");
			} else {
				dontShowUser = newDontShowUser;
			}
		}
	}

	@Override
	public void create() {
		super.create();
		// Without a form there is no send button, so the request starts right after the card is
		// created.
		if (dontShowUser) {
			submitRequest();
		}
	}

	/**
	 * Called when the password reset response is received, shows a message
	 */
	public Unit onResetResult(PasswordResetRequest.PasswordResetResponse result) {
		StatusView.StatusLevel level = StatusView.StatusLevel.ERROR;
		// Loading ends before the outcome is examined, so the form is usable again whatever the
		// result.
		setLoading(false);
		try {
			// Its return value is unused; the call is kept for the exceptions that the catch
			// blocks below sort.
			result.getResponse();
			// The reveal transition needs API 19 (KitKat) or later and an existing content frame.
			if (contentFrame != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
				TransitionManager.beginDelayedTransition(contentFrame, new CircularRevealVisibility(0.5F, 0.5F));
			}
			// A valid response offers dismiss, which removes the card. A refused one keeps the
			// error level and offers retry/cancel.
			if (result.isValid()) {

				showResult(getHostContext().getString(StringResources.users_password_reset_request_email_sent), StatusView.StatusLevel.SUCCESS, REQUEST_RESULT_CHOICE_DISMISS);
			} else {

				showResult(getHostContext().getString(StringResources.users_password_reset_request_email_not_sent), level, REQUEST_RESULT_CHOICE_RETRY_CANCEL);
			}


		} catch (AbortedError | ConnectionError | UnexpectedResponseError | GenericError e) {
			// Abort, connection, unexpected-response and generic errors get retry/cancel, while
			// the login errors in the next catch get close only.
			showResult(((ErrorMessage) e).toErrorString(getHostContext()), level, REQUEST_RESULT_CHOICE_RETRY_CANCEL);

		} catch (InvalidLoginException | WrongLoginException e) {
			showResult(((ErrorMessage) e).toErrorString(getHostContext()), level, REQUEST_RESULT_CHOICE_CLOSE_ONLY);
		}
		return Unit.INSTANCE;
	}

	@Override
	public void createContent(FrameLayout frameLayout) {
		// With dontShowUser the card has no form, and only the status message is shown.
		if (!dontShowUser) {
			LinearLayout mainLayout = new LinearLayout(getHostContext());
			applyPadding(mainLayout);
			frameLayout.addView(mainLayout, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT);
			mainLayout.setOrientation(LinearLayout.VERTICAL);
			{//title
				TextView materialTextView = new LargeTextView(getHostContext(), null);
				mainLayout.addView(materialTextView);
				materialTextView.setText(StringResources.users_password_reset_request_title);
			}
			{//sub title

				TextView materialTextView = new SmallTextView(getHostContext(), null);
				mainLayout.addView(materialTextView);
				materialTextView.setText(StringResources.users_password_reset_request_description);
			}

			loginInputLayout = new HintEditLayout(getHostContext());
			loginInputLayout.setHint(getHostContext().getString(StringResources.users_common_login_hint));
			loginInputLayout.setErrorEnabled(true);
			loginInputLayout.getEditText().setSingleLine(true);
			loginInputLayout.getEditText().addTextChangedListener(new TextWatcher() {
				@Override
				public void beforeTextChanged(CharSequence s, int start, int count, int after) {

				}

				@Override
				public void onTextChanged(CharSequence s, int start, int before, int count) {
					// Keeps login equal to the field text, so validation and submission read the
					// typed value.
					login = s.toString();
					updateSendButton(false);
				}

				@Override
				public void afterTextChanged(Editable s) {

				}
			});
			loginInputLayout.getEditText().setOnEditorActionListener((v, actionId, event) -> {
				// Done goes through submitRequest, which ignores logins under three characters,
				// and the key is consumed either way.
				if (actionId == EditorInfo.IME_ACTION_DONE) {
					submitRequest();
					return true;
				} else {
					return false;
				}
			});
			if (login != null) {
				// This text is set after the watcher is attached, so it also updates login and the
				// send button.
				loginInputLayout.getEditText().setText(login);
			}
			mainLayout.addView(loginInputLayout);

			{ //Spacer
				Space v = new Space(getHostContext());
				// Weight 1 takes the leftover height and pushes the send button to the bottom.
				mainLayout.addView(v, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1));
			}


			{//Buttons
				sendButton = new Button(getHostContext(), null, android.R.attr.borderlessButtonStyle);
				ViewStyles.applyTextStyle(sendButton);
				sendButton.setText(StringResources.users_password_reset_request_send_email);
				LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
				params.gravity = Gravity.END;
				mainLayout.addView(sendButton, params);

				sendButton.setOnClickListener(v -> {
					submitRequest();
				});
			}
		}
		// Does nothing when no form was built, because sendButton is then null.
		updateSendButton(false);
	}

	@Override
	public void releaseViews(ScrollView scrollView) {
		super.releaseViews(scrollView);
		sendButton = null;
		loginInputLayout = null;
	}

	@Override
	public void setLoading(boolean loading) {
		// Disables the field and the send button during a request, so the login cannot change
		// while the request is in flight.
		loadingState.setValue(loading);
		if (loginInputLayout != null) loginInputLayout.setEnabled(!loading);
		updateSendButton(loading);
	}

	/**
	 * Starts the password request to the server. Usually called when the click on the 'send email' button happens. It checks if the current login is
	 * valid and then sends the request
	 */
	public void submitRequest() {
		if (!isLoginValid()) {
			return;
		}
		setLoading(true);
		// The callback casts the response back to PasswordResetResponse before handing it to
		// onResetResult.
		new PasswordResetRequest(login).execute(response -> onResetResult((PasswordResetRequest.PasswordResetResponse) response));
	}

	/**
	 * Updates the state of the send-button depending on the validity of the login
	 */
	public final void updateSendButton(boolean isLoading) {
		if (sendButton != null) {
			boolean isValid = isLoginValid();
			// For example, the login "abc" enables the button when not loading, and the same login
			// disables it while loading.
			sendButton.setEnabled(isValid && !isLoading);
		}
	}

	/**
	 * Returns whether the current login is long enough to be sent
	 */
	public boolean isLoginValid() {
		// Three characters is the minimum: "ab" fails, "abc" passes, and null fails.
		return login != null && login.length() >= 3;
	}

	/**
	 * Shows the request result and the buttons matching the given choice
	 */
	public final void showResult(String message, StatusView.StatusLevel level, int choice) {
		super.showMessage(message, level);
		StatusView view = messageView;
		if (view != null) {
			Runnable runnable;
			// DISMISS: OK hides the message and removes the card.
			if (choice == REQUEST_RESULT_CHOICE_DISMISS) {
				runnable = () -> {
					setMessageVisible(false);
					requestRemoval();
				};
			} else {
				// Any choice other than the three constants returns without adding a button.
				if (choice != REQUEST_RESULT_CHOICE_CLOSE_ONLY) {
					if (choice == REQUEST_RESULT_CHOICE_RETRY_CANCEL) {
						// Retry hides the message and sends the request again.
						view.addPrimaryRunnable(StringResources.utils_common_retry, () -> {
							setMessageVisible(false);
							submitRequest();
							if (dontShowUser) {
								requestRemoval();
							}
						});
						// Cancel removes the card when there is no form to return to; otherwise it
						// just hides the message.
						messageView.addSecondaryRunnable(android.R.string.cancel, () -> {
							if (dontShowUser) {
								requestRemoval();
							} else {
								setMessageVisible(false);
							}
						});
					}
					return;
				}
				// CLOSE_ONLY: OK removes the card when there is no form; otherwise it hides the
				// message so the login can be corrected.
				runnable = () -> {
					if (dontShowUser) {
						requestRemoval();
					} else {
						setMessageVisible(false);
					}
				};
			}
			view.addPrimaryRunnable(android.R.string.ok, runnable);
		}
	}

	@Override public boolean isContentPersistent() {return false;}

	@Override
	public WrappedViewLayout<? extends MatrixImageView> createHeroView() {
		final WrappedViewLayout<? extends MatrixImageView> v = super.createHeroView();
		// Sets the shield background. requireNonNull throws if the hero layout has no wrapped
		// image view.
		ImageBindings.setImageValue((ImageView) Objects.requireNonNull(v.getWrappedView()), BackgroundSources.shieldBackground);
		return v;
	}
}
