package app.core;

import android.view.View;

import app.entity.Attribute;
import app.data.async.Error;
import app.dataflow.Field2;

/**
 * Retries the failed operation when the error snackbar action is clicked.
 */
public final class RetryClickListener implements View.OnClickListener {
    /**
     * A stateless shared instance used by every error snackbar.
     */
    public static final RetryClickListener INSTANCE = new RetryClickListener();

    @Override
    public final void onClick(View v) {
        retry(Attribute.Defaults.defaultSubscription);
    }

    /** Runs the retry of the error the status field holds, if it holds one. */
    private static void retry(Field2<?> status) {
        Object value = status.getValue();
        if (value instanceof Error) {
            ((Error) value).notifyError();
        }
    }
}
