/*
 * A StatusView for error states. It shows an error icon, a message taken from an exception or a
 * Signal, and an optional borderless retry button. The retry button is assigned only after the
 * super constructor has run, so setIsDark checks for it and the constructor applies the style
 * again once the button exists. setErrorStatus and setOnRetryListener decide whether the button is
 * visible.
 */
package app.ui.widget2;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;

import fema.response.exception.ApiException;
import app.data.async.Error;
import app.data.async.Signal;
import app.ui.util.ColorScheme;
import fema.moviesfad.R;
import app.ui.util.ErrorMessage;
import app.ui.theme.ResourceIds;
import app.ui.util.ViewStyles;
import app.base2.BaseApplication;

public class ErrorStatusView extends StatusView {

    public final Button retryButton;

    public ErrorStatusView(Context context) {
        super(context);
        getIcon().setImageResource(R.drawable.ic_error_black_72dp);

        retryButton = new Button(getContext(), null, android.R.attr.borderlessButtonStyle);
        ViewStyles.applyTextStyle(retryButton);
        retryButton.setText(ResourceIds.utils_common_retry);
        // The button's enabled and clickable flags copy the view's own enabled state at
        // construction time.
        retryButton.setEnabled(isEnabled());
        retryButton.setClickable(isEnabled());
        addView(retryButton);

        setEnabled(isEnabled());

        // Called again here because the super constructor's call ran while retryButton was still
        // null.
        setIsDark(false);
    }

    @Override public void setIsDark(boolean dark) {
        super.setIsDark(dark);

        // also called from the super constructor, before the button exists
        if (retryButton != null) {
            if (dark) {
                ViewStyles.applyTextAppearance(retryButton, ColorScheme.DarkColorScheme.INSTANCE);
            } else {
                ViewStyles.applyTextAppearance(retryButton);
            }
        }
    }

    /**
     * Chooses the message: an ErrorMessage formats itself, and an ApiException carrying an error
     * uses that error's message. Anything else, including null, gets the generic error string.
     */
    public void setException(Exception exception) {
        String message;
        if (exception instanceof ErrorMessage) {
            message = ((ErrorMessage) exception).toErrorString(BaseApplication.getAppContext());
        } else if (exception instanceof ApiException) {
            ApiException e = (ApiException) exception;
            if (e.hasError()) {
                message = e.getError().message;
            } else {
                message = BaseApplication.getAppContext().getString(ResourceIds.utils_common_error);
            }
        } else {
            message = BaseApplication.getAppContext().getString(ResourceIds.utils_common_error);
        }
        setMessage(message);
    }

    public void setErrorStatus(@NonNull Signal<?> signal) {
        if (signal instanceof Error) {
            Error error = (Error) signal;
            setMessage(error.message);
            // The retry button is shown only when the error has an onRetry handler; clicking it
            // calls notifyError on that error.
            if (error.onRetry == null) {
                setOnRetryListener(null);
            } else {
                setOnRetryListener(error::notifyError);
            }
        } else {
            setMessage(ResourceIds.utils_common_error);
            setOnRetryListener(null);
        }
    }

    /**
     * A non-null runnable shows the button and runs on click; null sets the button to GONE.
     */
    public void setOnRetryListener(Runnable runnable) {
        if (runnable != null) {
            retryButton.setVisibility(View.VISIBLE);
            retryButton.setOnClickListener(view -> runnable.run());
        } else {
            retryButton.setVisibility(View.GONE);
        }
    }
}
