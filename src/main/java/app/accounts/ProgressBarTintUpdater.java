/*
 * Bound to the dark-theme flag, it retints a progress bar's indeterminate spinner with one of two
 * fixed colors chosen by the flag. It tints the bar captured at construction, not the receiver
 * argument.
 */
package app.accounts;

import app.util.ViewUtils;
import android.widget.ProgressBar;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class ProgressBarTintUpdater
extends Lambda<Unit> implements Function2<ProgressBar, Boolean, Unit> {
    public final ProgressBar progressBar;

    @Override
    public Unit invoke(ProgressBar receiver, Boolean enabled) {
        boolean bl = enabled;
        ProgressBar progressBar = this.progressBar;
        int n;
        if (bl) {
            n = -1;
        } else {
            n = -16777216;
        }
        // The same color is passed for every argument of the state list, so the tint does not
        // change with view state.
        progressBar.setIndeterminateTintList(ViewUtils.colorStateList(n, n, n));
        return Unit.INSTANCE;
    }

    public ProgressBarTintUpdater(ProgressBar progressBar) {
        super(2);
        this.progressBar = progressBar;
    }
}
