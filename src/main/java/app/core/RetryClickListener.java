package app.core;

import android.view.View;

import app.entity.Attribute;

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
        Attribute.defaults.errorField.retry();
    }
}
