/*
 * An exception for a failed Plex login that also provides a user-facing message. Its public map
 * registers the class under the name "PlexLoginException", and PlexConnect merges that map into
 * the exception table it gives its superclass.
 */
package user.externalaccount.plex.exceptions;

import android.content.Context;

import com.syvorix.android.cloud.api.user.external_account.exceptions.ExternalServiceException;

import app.account.StringResources;
import app.ui.util.ErrorMessage;
import app.collect.MapFactory;
import fema.response.exception.ApiException;

import java.util.Collections;
import java.util.Map;

/**
 * Thrown when the login to Plex fails
 */
public class PlexLoginException extends ExternalServiceException implements ErrorMessage {
    public static final Map<String, Class<? extends ApiException>> EXTERNAL_ACCOUNT_EXCEPTIONS_MAP = Collections.unmodifiableMap(MapFactory.of("PlexLoginException", PlexLoginException.class));

    @Override
    public String toErrorString(Context context) {
        // When an error is present, its message is returned as is. Otherwise the app's localized
        // Plex login error string is used.
        if (hasError()) {
            return getError().message;
        } else {
            return context.getString(StringResources.users_external_accounts_plex_login_error);
        }
    }

    protected PlexLoginException() {
        super(null);
    }
}
