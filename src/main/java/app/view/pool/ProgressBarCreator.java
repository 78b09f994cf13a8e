/*
 * Builds platform progress bars from a Context in one of two styles, chosen by the variant of each
 * of the two shared instances.
 */
package app.view.pool;

import android.content.Context;
import android.widget.ProgressBar;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class ProgressBarCreator extends Lambda<ProgressBar> implements Function1<Context, ProgressBar> {
    public static final ProgressBarCreator horizontal = new ProgressBarCreator(0);
    public static final ProgressBarCreator standard = new ProgressBarCreator(1);

    // 0 creates a horizontal progress bar, 1 a default one
    public final int variant;

    @Override
    public ProgressBar invoke(Context context) {
        if (variant != 0) {
            if (variant != 1) {
                throw null;
            }
            return new ProgressBar(context);
        }
        // Variant 0 lands here, using the platform horizontal progress bar style attribute as the
        // default style.
        return new ProgressBar(context, null, android.R.attr.progressBarStyleHorizontal);
    }

    public ProgressBarCreator(int variant) {
        // Arity 1 matches the one Context argument of invoke.
        super(1);
        this.variant = variant;
    }
}
