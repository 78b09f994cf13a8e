/*
 * Handles a request rejected because of the device. It gives a localized message, shows a
 * re-authentication notification when treated as catastrophic, and lets a UI register to hear when
 * the problem is resolved. The last two steps depend on the requesting user set through
 * setRequestingUser.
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

public class WrongDeviceException extends UserException implements ErrorMessage, CatastrophicExceptionHandler, Resolvable {
    public WrongDeviceException(FemaResponse response) {
        super(response);
    }

    public WrongDeviceException(String message, FemaResponse response) {
        super(message, response);
    }

    public WrongDeviceException(String message, Throwable cause, FemaResponse response) {
        super(message, cause, response);
    }

    public WrongDeviceException(Throwable cause, FemaResponse response) {
        super(cause, response);
    }

    @Override
    public String toErrorString(Context context) {
        return context.getString(StringResources.users_error_wrong_device);
    }

    @Override
    public void handleCatastrophicException(Context applicationContext, boolean isAppInBackground, boolean restartApp) {
        // With no attached user there is no account to re-authenticate, so no notification is
        // shown.
        if (basicUserInfo != null) {
            // Passes the background flag to the notification. The title and text must be set
            // before show.
            ReauthNotification n = new ReauthNotification(basicUserInfo, applicationContext, isAppInBackground);
            n.setTitle(StringResources.users_catastrophic_error_wrong_device_title);
            n.setText(StringResources.users_catastrophic_error_wrong_device_message);
            n.show();
        }
    }

    @Override
    public void setOnResolvedListener(Resolvable.ResolvedCallback resolvedCallback, Object tag) {
        // Hands over both this exception and the attached user, which may still be null, so the
        // listener can tell which account's problem got resolved.
        ViewUtils.registerResolvedListener(resolvedCallback, tag, this, basicUserInfo);
    }
}
