/*
 * User API error saying the password was changed elsewhere. Besides giving a localized message, as
 * a CatastrophicExceptionHandler it posts a reauthentication notification, and as a Resolvable it
 * lets callers register a callback through ViewUtils. Both paths use the basicUserInfo inherited
 * from UserException.
 */
package com.syvorix.android.cloud.api.exceptions.user;

import android.content.Context;

import app.account.ReauthNotification;
import app.account.StringResources;
import app.net.crash.CatastrophicExceptionHandler;
import app.ui.util.ErrorMessage;
import app.download.api.error.Resolvable;
import fema.response.FemaResponse;

import app.util.ViewUtils;

/**
 * Api exception raised when the user password has been changed, and therefore a reauth is required.
 */
public class ChangedPasswordException extends UserException implements ErrorMessage, CatastrophicExceptionHandler, Resolvable {

	public ChangedPasswordException(FemaResponse response) {
		super(response);
	}

	public ChangedPasswordException(String detailMessage, FemaResponse response) {
		super(detailMessage, response);
	}

	public ChangedPasswordException(String detailMessage, Throwable throwable, FemaResponse response) {
		super(detailMessage, throwable, response);
	}

	public ChangedPasswordException(Throwable throwable, FemaResponse response) {
		super(throwable, response);
	}

	@Override
	public void handleCatastrophicException(Context context, boolean isAppInForeground, boolean isMainProcessActive) {
		// Without user info there is no account to reauthenticate, so nothing is shown;
		// isMainProcessActive is not used.
		if (basicUserInfo != null) {
			// The foreground flag is handed to the notification together with the title and text
			// set below, and is used only after show().
			ReauthNotification not = new ReauthNotification(basicUserInfo, context, isAppInForeground);
			not.setTitle(StringResources.users_catastrophic_error_changed_password_title);
			not.setText(StringResources.users_catastrophic_error_changed_password_message);
			not.show();
		}
	}

	@Override
	public String toErrorString(Context context) {
		return context.getString(StringResources.users_error_password_changed);
	}

	@Override
	public void setOnResolvedListener(ResolvedCallback callback, Object opaque) {
		// Passes this exception and its user info so the callback is tied to the same user; opaque
		// is forwarded unchanged.
		ViewUtils.registerResolvedListener(callback, opaque, this, basicUserInfo);
	}
}
