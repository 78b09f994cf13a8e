/*
 * Snackbar callback that keeps a reference to the MainScreenBase whose error snackbar it was
 * registered on in showError.
 */
package app.core;

import com.google.android.material.snackbar.BaseTransientBottomBar;
import com.google.android.material.snackbar.Snackbar;

public final class SnackbarDismissCallback extends BaseTransientBottomBar.BaseCallback<Snackbar> {
    public final MainScreenBase activity;

    public SnackbarDismissCallback(MainScreenBase activity) {
        super();
        this.activity = activity;
    }
}
