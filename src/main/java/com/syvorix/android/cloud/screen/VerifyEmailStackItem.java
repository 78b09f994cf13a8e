/*
 * Verifies an email address with a token taken from the arguments, then shows the outcome as a
 * status message with actions that depend on the result. onInitialize requires the token and
 * starts verification at once only if the content view already exists; otherwise createContent
 * starts it. Each response is mapped to a message level and an action mode for showResult.
 * Failures that are resolvable register this item, so a resolution runs verifyToken again.
 */
package com.syvorix.android.cloud.screen;

import android.os.Bundle;
import android.widget.FrameLayout;

import com.syvorix.android.cloud.api.exceptions.user.EmailAlreadyVerifiedException;
import com.syvorix.android.cloud.api.exceptions.user.ExpiredVerifyEmailTokenException;
import com.syvorix.android.cloud.api.exceptions.user.InvalidVerifyEmailTokenException;

import app.account.AccountManager;
import app.account.BackgroundSources;
import app.account.StringResources;
import app.accounts.StatusView;
import app.base2.BaseApplication;
import app.download.api.error.AbortedError;
import app.download.api.error.ConnectionError;
import app.download.api.error.GenericError;
import app.download.api.error.Resolvable;
import app.download.api.error.UnexpectedResponseError;
import app.ui.binding.ImageBindings;
import app.ui.stack2.StackManager;
import app.ui.util.ErrorMessage;
import app.ui.widget.MatrixImageView;
import app.user.email.VerifyEmail;

import fema.response.exception.ApiException;

import app.util.CommonHelpers;

import kotlin.Unit;

public class VerifyEmailStackItem extends AbstractCloudCardStackItem implements Resolvable.ResolvedCallback {
    public String token;
    public Object resolvedTarget;

    public VerifyEmailStackItem(StackManager layoutStackManager) {
        super(layoutStackManager);
    }

    /**
     * Builds the argument bundle under the "token" key that onInitialize reads.
     */
    public static Bundle createArgs(String token) {
        return CommonHelpers.createStringBundle("token", token);
    }

    @Override
    public void onInitialize(Bundle args) {
        // Missing arguments and a missing key both yield null, which the check below rejects.
        this.token = args != null ? args.getString("token", null) : null;

        if (token == null) {
            throw new IllegalStateException("You must pass a token!");
        }

        // Without a content view, verification waits for createContent, so it does not run against
        // views that do not exist yet.
        if (contentView != null) {
            verifyToken();
        }
    }

    @Override
    public void createContent(FrameLayout contentView) {
        verifyToken();
    }

    public final void verifyToken() {
        // Loading is shown before the request starts and hidden first thing in the callback,
        // whatever the outcome.
        setLoading(true);
        new VerifyEmail(token).execute(response -> {
            StatusView.StatusLevel level = StatusView.StatusLevel.ERROR;
            setLoading(false);

            ApiException failedException;

            try {
                ((VerifyEmail.Response) response).getVerifyResponse();
                showResult(getContext().getString(StringResources.users_verify_email_success), StatusView.StatusLevel.SUCCESS, 2, null);
                failedException = null;
            } catch (GenericError | ConnectionError | AbortedError | UnexpectedResponseError e) {
                failedException = e;
                // This cast relies on each of the four transport error types being an
                // ErrorMessage. Mode 1 offers retry and cancel.
                showResult(((ErrorMessage) e).toErrorString(getContext()), level, 1, null);
            } catch (InvalidVerifyEmailTokenException e) {
                failedException = e;
                showResult(getContext().getString(StringResources.users_verify_email_error_invalid_token), level, 2, null);
            } catch (EmailAlreadyVerifiedException e) {
                failedException = e;
                showResult(e.toErrorString(getContext()), StatusView.StatusLevel.WARNING, 2, null);
            } catch (ExpiredVerifyEmailTokenException e) {
                failedException = e;
                // The user uid carried by the exception, when present, lets mode 3 offer a new
                // verification link.
                showResult(getContext().getString(StringResources.users_verify_email_error_expired_token), level, 3,
                        e.optExceptionUserUid());
            }

            if (failedException != null && failedException instanceof Resolvable) {
                ((Resolvable) failedException).setOnResolvedListener(this, null); //No resolveTarget because it will just trigger verifyToken()
            }

            return Unit.INSTANCE;
        });
    }

    @Override
    public <T extends Exception & Resolvable> void onResolved(T resolved, Object resolveTarget) {
        verifyToken();
    }

    @Override
    public void setResultListener(Object target) {
        this.resolvedTarget = target;
    }

    /**
     * Replaces all status actions according to mode. Mode 1 gives retry plus cancel, mode 2 gives
     * OK, and mode 3 gives OK, or cancel plus "request new link" when the user is known. Any other
     * mode throws.
     */
    public final void showResult(String message, StatusView.StatusLevel statusLevel, int mode, String userUid) {
        super.showMessage(message, statusLevel);
        StatusView statusView = messageView;
        if (statusView != null) {
            statusView.clearActions();
            switch (mode) {
                case 1: {
                    // Retry hides the message before verifying again, so the loading state is not
                    // covered by the old result.
                    statusView.addTertiaryRunnable(StringResources.utils_common_retry, () -> {
                        setMessageVisible(false);
                        verifyToken();
                    });
                    statusView.addPrimaryRunnable(android.R.string.cancel, this::requestRemoval);
                    break;
                }
                case 2: {
                    statusView.addPrimaryRunnable(android.R.string.ok, this::requestRemoval);
                    break;
                }
                case 3: {
                    boolean canResend = false;
                    // The resend action is offered only when a uid exists and that user is logged
                    // in. A missing AccountManager instance throws instead of silently hiding the
                    // action.
                    if (userUid != null) {
                        AccountManager am = AccountManager.instance;
                        if (am == null) {
                            throw new BaseApplication.MissingInstanceException(AccountManager.class);
                        }
                        canResend = am.isLoggedIn(userUid);
                    }
                    if (canResend) {
                        // The send-verification screen is started before this item is removed.
                        statusView.addTertiaryRunnable(StringResources.users_verify_email_request_new_link, () -> {
                            SendVerificationEmailStackItem.startSendVerificationEmail(getContext(), userUid, true);
                            requestRemoval();
                        });
                    }
                    // The primary button reads "cancel" when the resend action sits beside it, and
                    // "OK" otherwise.
                    statusView.addPrimaryRunnable(canResend ? android.R.string.cancel : android.R.string.ok, this::requestRemoval);
                    break;
                }
                default: {
                    throw new IllegalStateException("action=" + mode);
                }
            }
        }
    }

    @Override
    public void configureHeroImage(MatrixImageView imageView) {
        ImageBindings.setImageValue(imageView, BackgroundSources.shieldBackground);
    }
}
