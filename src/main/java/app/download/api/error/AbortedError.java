/*
 * Error that fetch returns when the request is interrupted. It maps to a localized "operation
 * aborted" message.
 */
package app.download.api.error;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.ui.util.ErrorMessage;
import app.ui.theme.ResourceIds;
import fema.response.HttpResponse;
import fema.response.exception.ApiException;

public class AbortedError extends ApiException implements ErrorMessage {

    public AbortedError(Throwable rootThrowable, @Nullable HttpResponse response) {
        // The response argument is not passed on, so this error never carries a response.
        super(rootThrowable, null);
    }

    @Override
    public String toErrorString(@NotNull Context c) {
        return c.getString(ResourceIds.utils_error_operation_aborted);
    }
}
