/*
 * Fallback error for unexpected exceptions during a download.
 */
package app.download.api.error;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.ui.util.ErrorMessage;
import app.ui.theme.ResourceIds;
import fema.response.HttpResponse;
import fema.response.error.ApiError;
import fema.response.exception.ApiException;

public class GenericError extends ApiException implements ErrorMessage {
    public GenericError(Throwable rootThrowable, @Nullable HttpResponse response) {
        super("Generic error", rootThrowable, response);
    }

    @Override
    public String toErrorString(@NotNull Context c) {
        // A non-blank message from the API error is shown as is. If there is no error or the
        // message is blank, the generic unknown-error string is shown instead.
        ApiError error = optError();
        if(error != null && !error.message.trim().isEmpty())
            return error.message;
        return c.getString(ResourceIds.utils_error_unknown_error);
    }
}
