/*
 * User API error for a device whose access was revoked. Besides giving a localized message, as a
 * CatastrophicExceptionHandler it posts a reauthentication notification, and as a Resolvable it
 * lets callers register a callback through ViewUtils. Both paths use the inherited basicUserInfo.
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

public class RevokedDeviceException extends UserException implements ErrorMessage, CatastrophicExceptionHandler, Resolvable {

	public RevokedDeviceException(FemaResponse response) {
		super(response);
	}

	public RevokedDeviceException(String detailMessage, FemaResponse response) {
		super(detailMessage, response);
	}

	public RevokedDeviceException(String detailMessage, Throwable throwable, FemaResponse response) {
		super(detailMessage, throwable, response);
	}

	public RevokedDeviceException(Throwable throwable, FemaResponse response) {
		super(throwable, response);
	}

	@Override
	public String toErrorString(Context context) {
		return context.getString(StringResources.users_error_revoked_device);
	}

	@Override
	public void handleCatastrophicException(Context context, boolean isAppInForeground, boolean isMainProcessActive) {
		// Without user info there is no account to reauthenticate, so nothing is shown;
		// isMainProcessActive is not used.
		if(basicUserInfo != null) {
			// The foreground flag is handed to the notification together with the revoked-device
			// title and text set below.
			ReauthNotification not = new ReauthNotification(basicUserInfo, context, isAppInForeground);
			not.setTitle(StringResources.users_catastrophic_error_revoked_device_title);
			not.setText(StringResources.users_catastrophic_error_revoked_device_message);
			not.show();
		}
	}

	@Override
	public void setOnResolvedListener(ResolvedCallback callback, Object opaque) {
		// Passes this exception and its user info so the callback is tied to the same user; opaque
		// is forwarded unchanged.
		ViewUtils.registerResolvedListener(callback, opaque, this, basicUserInfo);
	}

}
