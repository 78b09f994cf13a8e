/*
 * Shows a screen that walks the user through verifying their email and sends the verification
 * email on request. onInitialize looks up an account by uid and pushes it into userSource, from
 * which the email address and the verified flag are derived. Listeners set in the constructor
 * toggle loading, record userUid and pop the screen once the email reads as verified.
 * createContent builds three numbered steps, with a send button between steps one and two and a
 * close button at the bottom. requestVerificationEmail runs the request and shows a status message
 * whose buttons depend on whether the outcome allows a retry or only closing.
 */
package com.syvorix.android.cloud.screen;

import app.util.ViewUtils;
import app.view.main.MainThread;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.Space;
import android.widget.TextView;

import com.syvorix.android.cloud.api.exceptions.user.ChangedPasswordException;
import com.syvorix.android.cloud.api.exceptions.user.EmailAlreadyVerifiedException;
import com.syvorix.android.cloud.api.exceptions.user.ExpiredLoginTokenException;
import com.syvorix.android.cloud.api.exceptions.user.InvalidLoginTokenException;
import com.syvorix.android.cloud.api.exceptions.user.RevokedDeviceException;
import com.syvorix.android.cloud.api.exceptions.user.UserDeletedException;
import com.syvorix.android.cloud.api.exceptions.user.WrongDeviceException;

import app.account.AccountManager;
import app.account.BackgroundSources;
import app.account.StringResources;
import app.account.UserAccount;
import app.net.crash.CatastrophicExceptionHandler;
import app.user.email.SendVerificationEmail;
import app.accounts.LargeTextView;
import app.accounts.StatusView;
import app.ui.theme.DesignApplication;
import app.ui.widget.MatrixImageView;
import app.ui.stack2.StackManager;
import app.ui.binding.ImageBindings;
import app.ui.binding.ViewFactories;
import app.ui.card2.ItemView;
import app.ui.util.Dimens;
import app.ui.util.ViewStyles;
import app.download.api.error.AbortedError;
import app.download.api.error.ConnectionError;
import app.download.api.error.GenericError;
import app.download.api.error.Resolvable;
import app.download.api.error.UnexpectedResponseError;
import app.base2.BaseApplication.InstanceNotInitializedException;
import app.data.async.Loaded;
import app.data.async.Loading;
import app.data.async.MutableObservable;
import app.data.async.Retryable;
import app.data.async.Signal;
import data.result.transform.FlowKt;
import view.binding.ViewBindingsKt;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactory;
import ui.view.factory.ViewFactoryProvider;
import fema.response.exception.ApiException;


import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import unnamed.VerificationEmailDismissAction;

/**
 * Acts as the Resolvable.ResolvedCallback for resolvable request errors, so onResolved can hide
 * the error message once such an error is resolved.
 */
public final class SendVerificationEmailStackItem extends AbstractCloudCardStackItem implements Resolvable.ResolvedCallback {

    /**
     * Holds the account the screen works on. It starts in an empty state, and onInitialize fills
     * it with the found account or Signal.EMPTY_ERROR.
     */
    public MutableObservable<UserAccount> userSource;
    /**
     * userSource is assigned inside this initializer so that it exists before flatMap is called on
     * it. The email source is derived from it through UserEmailSelector.
     */
    public final Retryable<String> userEmail = (userSource = FlowKt.emptyState()).flatMap(UserEmailSelector.INSTANCE);

    /**
     * Set when a request fails with a Resolvable error and cleared at the start of each new
     * request, so onResolved only hides a message from the latest request.
     */
    public boolean retryPending;
    /**
     * Read from the launch arguments in onInitialize. When true, create sends the email without
     * waiting for a tap.
     */
    public boolean startImmediately;
    /**
     * View references are kept for updates after creation. releaseViews clears them, so later
     * callbacks see null and skip them.
     */
    public TextView stepOneTextView;
    public ItemView emailButton;

    /**
     * Stores the object passed to setResultListener.
     */
    public Object payload;

    public SendVerificationEmailStackItem(StackManager layoutStackManager) {
        super(layoutStackManager);

        // Listen to changes in these objects
        FlowKt.listenDefault(viewTransformer, userEmail, new Function1<Signal<? extends String>, Unit>() {
            @Override
            public Unit invoke(Signal<? extends String> state) {
                Intrinsics.checkNotNullParameter(state, "it");
                // Loading shows only while the email is still being derived. Any other signal
                // clears it.
                setLoading(state instanceof Loading);
                return Unit.INSTANCE;
            }
        });

        FlowKt.listenDefault(viewTransformer, userSource, new Function1<Signal<? extends UserAccount>, Unit>() {
            @Override
            public Unit invoke(Signal<? extends UserAccount> state) {
                Intrinsics.checkNotNullParameter(state, "it");
                // Only a loaded account updates userUid. Other signals leave the last value in
                // place.
                if (state instanceof Loaded) {
                    userUid = ((Loaded<? extends UserAccount>) state).value.uid;
                }
                return Unit.INSTANCE;
            }
        });

        FlowKt.listenDefault(viewTransformer, userSource.flatMap(EmailVerifiedSelector.INSTANCE),
                new Function1<Signal<? extends Boolean>, Unit>() {
            @Override
            public Unit invoke(Signal<? extends Boolean> state) {
                Intrinsics.checkNotNullParameter(state, "it");
                // If the user's email is verified, close the screen
                if (state instanceof Loaded && ((Loaded<? extends Boolean>) state).value) {
                    stack.requestPop(SendVerificationEmailStackItem.this);
                }
                return Unit.INSTANCE;
            }
        });
    }

    /**
     * Shows the message, then replaces any earlier actions with the set chosen by buttons. That is
     * either retry plus cancel (indexes 2 and 3), or a single OK whose
     * VerificationEmailDismissAction index is 0 for DISMISS and 1 for CLOSE.
     */
    public static final void showResultMessage(SendVerificationEmailStackItem instance, String message, StatusView.StatusLevel
            level, ResultButtons buttons) {
        instance.showMessage(message, level);
        // Without a messageView only the text is shown and no actions are attached.
        if (instance.messageView != null) {
            instance.messageView.clearActions();

            switch (buttons) {
                case BUTTONS_RETRY_CANCEL: {
                    instance.messageView.addTertiaryAction(StringResources.utils_common_retry,
                            new VerificationEmailDismissAction(2, instance));
                    instance.messageView.addPrimaryAction(android.R.string.cancel,
                            new VerificationEmailDismissAction(3, instance));
                } break;
                case BUTTONS_DISMISS: {
                    instance.messageView.addTertiaryAction(android.R.string.ok,
                            new VerificationEmailDismissAction(0, instance));
                } break;
                case BUTTONS_CLOSE: {
                    instance.messageView.addTertiaryAction(android.R.string.ok,
                            new VerificationEmailDismissAction(1, instance));
                } break;
            }
        } /*if messageView != null*/
    } /*showResultMessage*/

    /**
     * Launches this screen for the account with the given uid. The two argument keys written here
     * must match the ones read in onInitialize.
     */
    public static final void startSendVerificationEmail(Context context, String userUid, boolean startImmediately) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(userUid, "userUid");

        DesignApplication app = DesignApplication.instance;
        // Throws InstanceNotInitializedException if the application singleton is not set yet.
        if (app == null) {
            throw new InstanceNotInitializedException(DesignApplication.class);
        }
        Intrinsics.checkNotNullParameter(userUid, "userUid");

        Bundle args = new Bundle();
        args.putString("user_uid", userUid);
        args.putBoolean("startImmediately", startImmediately);
        DesignApplication.startItemOn(app, context, SendVerificationEmailStackItem.class, args, 0, null, 24);
    }

    @Override
    public void onInitialize(Bundle args) {
        // Retrieve the user account
        String userUid = null;
        // A null bundle leaves startImmediately false and userSource empty.
        if (args != null) {
            if (args.containsKey("user_uid")) {
                userUid = args.getString("user_uid");
            }
            startImmediately = args.getBoolean("startImmediately", false);
        }

        // Without a uid nothing is looked up, and userSource stays in its initial empty state.
        if (userUid != null) {
            AccountManager accountManager = AccountManager.instance;
            // Throws if the account manager singleton has not been created.
            if (accountManager == null) {
                throw new InstanceNotInitializedException(AccountManager.class);
            }
            Intrinsics.checkNotNull(accountManager);
            UserAccount userAccount = accountManager.findUser(userUid);

            // An unknown uid puts userSource into Signal.EMPTY_ERROR instead of leaving it empty.
            if (userAccount != null) {
                userSource.setValue(userAccount);
            } else {
                userSource.setState(Signal.EMPTY_ERROR);
            }
        }
    } //onInitialize

    @Override
    public void createContent(FrameLayout frameLayout) {
        Intrinsics.checkNotNullParameter(frameLayout, "frameLayout");

        LinearLayout contentView = new LinearLayout(getHostContext());
        frameLayout.addView(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        contentView.setPadding(Dimens.DP24, Dimens.DP24, Dimens.DP24, 0);
        contentView.setOrientation(LinearLayout.VERTICAL);
        // Visibility is set once, from whether userEmail is ready at the moment the content is
        // built.
        ViewBindingsKt.setVisible(contentView, userEmail.isReady());

        // Title
        final LargeTextView title = new LargeTextView(getHostContext(), null);
        title.setText(StringResources.users_send_verification_email_title);
        contentView.addView(title);

        // Step 1 number
        // Then, the action button
        // Then, steps 2 and 3

        // Add the number of the step
        stepOneTextView = addStepText(contentView, 1, StringResources.users_send_verification_email_step_1, false);
        Intrinsics.checkNotNull(stepOneTextView);
        ImageBindings.bindText(stepOneTextView, userEmail.mapTo(StepOneTextSelector.INSTANCE), false, 2);

        // Action button
        Context context = getHostContext();
        Intrinsics.checkNotNullExpressionValue(context, "context");
        // The factory's creator builds the view from the provider's context. The click listener
        // and label are set on it before the provider's action is run on the view.
        ViewFactory factory = ViewFactories.materialButton(ViewFactoryKt.fromContext(context));
        ViewFactoryProvider target = factory.viewCreator;
        View createdView = (View) factory.creator.invoke(target.context);
        ItemView button = (ItemView) createdView;
        // Index 0 makes the listener call requestVerificationEmail on this screen.
        button.setOnClickListener(new ActionClickListener(0, this));
        button.getNameDisplayer()
                .setValue(FlowKt.attributeOfValue(ViewUtils.getString(StringResources.users_send_verification_email_send_email_action)));
        target.action.invoke(createdView);
        emailButton = button;

        // Position email button
        LinearLayout.LayoutParams actionBtnP = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Adds 16dp above and below to separate the button from the step texts, and centers it in
        // the vertical layout.
        actionBtnP.topMargin = actionBtnP.bottomMargin = Dimens.DP16;
        actionBtnP.gravity = Gravity.CENTER;
        contentView.addView(emailButton, actionBtnP);

        // Add steps
        addStepText(contentView, 2, StringResources.users_send_verification_email_step_2, true);
        addStepText(contentView, 3, StringResources.users_send_verification_email_step_3, true);

        // Space to push close action to the end
        contentView.addView(new Space(getHostContext()), new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, 0, 1.0F));

        // Close action
        Button closeButton = new Button(getHostContext(), null, android.R.attr.borderlessButtonStyle);
        ViewStyles.applyTextStyleWithDefaults(closeButton, null, 2);
        closeButton.setText(StringResources.utils_common_close_action);
        LinearLayout.LayoutParams closeP = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        closeP.gravity = Gravity.END;
        // Index 1 makes the listener pop this screen from its stack. End gravity right-aligns the
        // button.
        closeButton.setOnClickListener(new ActionClickListener(1, this));
        contentView.addView(closeButton, closeP);
    }

    @Override
    public void releaseViews(ScrollView scrollView) {
        // Calls the superclass first, then drops the view references so the request callback does
        // not touch released views.
        super.releaseViews(scrollView);
        stepOneTextView = null;
        emailButton = null;
    }

    /** Adds a TextView containing the specified step number and text */
    public final TextView addStepText(LinearLayout container, int number, int stringId, boolean addPadding) {
        // First add the "Step x" header
        TextView textView = new TextView(getHostContext(), null, android.R.attr.textAppearanceMedium);
        ViewStyles.applyTextAppearanceWithDefaults(textView, null, 2);
        // The header is utils_common_step_x formatted with the step number, for example 3 for the
        // third step.
        textView.setText(getHostContext().getString(StringResources.utils_common_step_x, number));
        container.addView(textView);
        // Extra 12dp top padding goes on the header only. createContent passes true for steps 2
        // and 3, whose headers follow other views, and false for step 1.
        if (addPadding) {
            textView.setPadding(textView.getPaddingLeft(), Dimens.dpToPx(12), textView.getPaddingRight(),
                    textView.getPaddingBottom());
        }
        // Then the actual description
        textView = new TextView(getHostContext(), null, android.R.attr.textAppearanceSmall);
        ViewStyles.applyTextAppearanceWithDefaults(textView, null, 2);
        textView.setText(stringId);
        container.addView(textView);
        // Returns the description view, not the header, so the caller can rebind the description
        // text.
        return textView;
    }

    /** Performs a request */
    public final void requestVerificationEmail() {
        // Cleared first so that a Resolvable error from an earlier request can no longer make
        // onResolved hide this request's message.
        retryPending = false;
        UserAccount user = userSource.getCurrent();
        // With no current account the call does nothing: no loading state and no message.
        if (user != null) {
            // Loading is shown for the whole request and cleared as the first step of the
            // callback, before any outcome is handled.
            setLoading(true);
            new SendVerificationEmail(user).execute((r) -> { SendVerificationEmail.Response result = (SendVerificationEmail.Response) r;
                setLoading(false);
                ApiException exception;
                try {
                    // getResponse throws the typed error on failure, so the success flag below is
                    // only read when no exception was raised.
                    result.getResponse(); // Fires the exception in case of failure
                    if (result.success) {
                        showResultMessage(SendVerificationEmailStackItem.this,
                                getHostContext().getString(StringResources.users_send_verification_email_email_sent),
                                StatusView.StatusLevel.SUCCESS, ResultButtons.BUTTONS_DISMISS);
                        // Disabling the button after success stops repeat sends. The null check
                        // covers views that were already released.
                        if (emailButton != null) {
                            emailButton.setEnabled(false);
                        }
                    } else {
                        showResultMessage(SendVerificationEmailStackItem.this,
                                getHostContext().getString(StringResources.users_send_verification_email_email_not_sent),
                                StatusView.StatusLevel.ERROR, ResultButtons.BUTTONS_RETRY_CANCEL);
                    }
                    exception = null;
                } catch (ConnectionError e) {
                    exception = e;
                    showResultMessage(SendVerificationEmailStackItem.this, e.toErrorString(getHostContext()),
                            StatusView.StatusLevel.ERROR, ResultButtons.BUTTONS_RETRY_CANCEL);
                } catch (UnexpectedResponseError e) {
                    exception = e;
                    showResultMessage(SendVerificationEmailStackItem.this, e.toErrorString(getHostContext()),
                            StatusView.StatusLevel.ERROR, ResultButtons.BUTTONS_RETRY_CANCEL);
                } catch (GenericError e) {
                    exception = e;
                    showResultMessage(SendVerificationEmailStackItem.this, e.toErrorString(getHostContext()),
                            StatusView.StatusLevel.ERROR, ResultButtons.BUTTONS_RETRY_CANCEL);
                } catch (AbortedError e) {
                    exception = e;
                    showResultMessage(SendVerificationEmailStackItem.this, e.toErrorString(getHostContext()),
                            StatusView.StatusLevel.ERROR, ResultButtons.BUTTONS_RETRY_CANCEL);
                } /*no retry option*/ catch (ChangedPasswordException e) {
                    exception = e;
                    showResultMessage(SendVerificationEmailStackItem.this, e.toErrorString(getHostContext()),
                            StatusView.StatusLevel.ERROR, ResultButtons.BUTTONS_CLOSE);
                } catch (WrongDeviceException e) {
                    exception = e;
                    showResultMessage(SendVerificationEmailStackItem.this, e.toErrorString(getHostContext()),
                            StatusView.StatusLevel.ERROR, ResultButtons.BUTTONS_CLOSE);
                } catch (ExpiredLoginTokenException e) {
                    exception = e;
                    showResultMessage(SendVerificationEmailStackItem.this, e.toErrorString(getHostContext()),
                            StatusView.StatusLevel.ERROR, ResultButtons.BUTTONS_CLOSE);
                } catch (RevokedDeviceException e) {
                    exception = e;
                    showResultMessage(SendVerificationEmailStackItem.this, e.toErrorString(getHostContext()),
                            StatusView.StatusLevel.ERROR, ResultButtons.BUTTONS_CLOSE);
                } catch (InvalidLoginTokenException e) {
                    exception = e;
                    showResultMessage(SendVerificationEmailStackItem.this, e.toErrorString(getHostContext()),
                            StatusView.StatusLevel.ERROR, ResultButtons.BUTTONS_CLOSE);
                } catch (UserDeletedException e) {
                    exception = e;
                    showResultMessage(SendVerificationEmailStackItem.this, e.toErrorString(getHostContext()),
                        StatusView.StatusLevel.ERROR, ResultButtons.BUTTONS_CLOSE);
                } catch (EmailAlreadyVerifiedException e) {
                    exception = e;
                    showResultMessage(SendVerificationEmailStackItem.this, e.toErrorString(getHostContext()),
                            StatusView.StatusLevel.WARNING, ResultButtons.BUTTONS_CLOSE);
                }
                // Can the error be resolved?
                if (exception instanceof Resolvable) {
                    // Marks the retry as pending and registers this screen; inside the lambda,
                    // this refers to the screen. onResolved can then hide the message when the
                    // error is resolved.
                    retryPending = true;
                    ((Resolvable) exception).setOnResolvedListener(this, null);
                }
                // Is the exception fatal?
                if (exception instanceof CatastrophicExceptionHandler) {
                    ((CatastrophicExceptionHandler) exception).handleCatastrophicException(
                            getHostContext(), true, false);
                }
                // The Resolvable and catastrophic checks run independently, so one error can
                // trigger both. After a success, exception is null and neither check matches.
                return Unit.INSTANCE;
            });
        }
    }

    //// STACKITEM ////

    @Override
    public boolean isContentPersistent() {
        return false;
    }

    @Override
    public void create() {
        // super.create runs first. The request then starts at once if the launch arguments asked
        // for it, taking the same path as a tap on the send button.
        super.create();
        // If we are meant to start immediately, request the email
        if (startImmediately) {
            requestVerificationEmail();
        }
    }

    /** CALLBACKS FOR RESOLVABLE EXCEPTIONS */

    @Override
    public <T extends Exception & Resolvable> void onResolved(T ex, Object payload) {
        // Hides the message only while retryPending is still set. The change is posted through
        // MainThread.runOnMainThread, so the view is updated on the main thread whichever thread
        // reports the resolution.
        Intrinsics.checkNotNullParameter(ex, "ex");
        // Upon resolution, hide the error
        if (retryPending) {
            MainThread.runOnMainThread(() -> setMessageVisible(false));
        }
    }

    @Override
    public void setResultListener(Object component) {
        Intrinsics.checkNotNullParameter(component, "object");
        // Keeps the given object in payload. A null argument throws first.
        payload = component;
    }

    public void releaseViews(View content) {
        // content must be a ScrollView or the cast throws ClassCastException. This calls the
        // superclass version directly, then clears the same references as the other overload.
        super.releaseViews((ScrollView) content);
        stepOneTextView = null;
        emailButton = null;
    }

    @Override
    public void configureHeroImage(MatrixImageView imageView) {
        Intrinsics.checkNotNullParameter(imageView, "imageViewFX");
        // Shows the shared shield background in the hero image.
        ImageBindings.setImageOrDefault(imageView, BackgroundSources.shieldBackground, null, 2);
    }

    /** The possible sets of buttons on a message popup */
    public enum ResultButtons {
        /**
         * Chosen per outcome in requestVerificationEmail and turned into message actions by
         * showResultMessage.
         */
        BUTTONS_RETRY_CANCEL, BUTTONS_CLOSE, BUTTONS_DISMISS
    }
}
