/*
 * Parsing failure that maps to an "unexpected response" message. fetch wraps a ParsingException in
 * this error and keeps the server response attached.
 */
package app.download.api.error;

import android.content.Context;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

import app.ui.util.ErrorMessage;
import app.ui.theme.ResourceIds;
import fema.response.HttpResponse;
import fema.response.exception.ParsingException;

public class UnexpectedResponseError extends ParsingException implements ErrorMessage {

    /**
     * Both constructors keep the response. This one also sets a custom message.
     */
    public UnexpectedResponseError(String message, Throwable rootThrowable, @Nullable HttpResponse response) {
        super(message, rootThrowable, response);
    }

    public UnexpectedResponseError(Throwable rootThrowable, @Nullable HttpResponse response) {
        super(rootThrowable, response);
    }

    @Override
    public String toErrorString(@NotNull Context c) {
        return c.getString(ResourceIds.utils_error_unexpected_response);
    }
}
