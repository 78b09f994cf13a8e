/*
 * Covers its area with a translucent scrim and an indeterminate spinner in the centre. The scrim
 * is dark when the dark-theme flag is on and light otherwise.
 */
package app.accounts;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import app.ui.util.ViewStyles;
import view.binding.ViewBindingsKt;
import app.dataflow.operators.ParcelUtil;

public class LoadingFrameLayout extends FrameLayout {

    public LoadingFrameLayout(Context context) {
        super(context);

        ViewBindingsKt.setBackgroundColor(this, ParcelUtil.transformField(ViewStyles.darkThemeEnabled, darkThemeEnabled -> darkThemeEnabled ? 0xBB000000 : 0xBBFFFFFF));
        ProgressBar progressBar = new ProgressBar(getContext());
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        progressBar.setIndeterminate(true);

        // Being clickable makes the layout consume taps, so they do not reach views beneath the
        // scrim.
        setClickable(true);
    }
}
