/*
 * Small-text counterpart of LargeTextView: platform small text appearance, 8dp bottom padding, the
 * app's text appearance helper, and right gravity in right-to-left mode.
 */
package app.accounts;

import android.content.Context;
import android.view.Gravity;

import app.ui.util.Dimens;
import app.ui.util.ViewStyles;
import app.base2.BaseApplication;

public class SmallTextView
extends androidx.appcompat.widget.AppCompatTextView {
    /**
     * n is a string resource id and is set directly as the text.
     */
    public SmallTextView(Context context, int n) {
        super(context, null, android.R.attr.textAppearanceSmall);
        this.setPadding(0, 0, 0, Dimens.DP8);
        ViewStyles.applyTextAppearance(this);
        if (BaseApplication.getInstance().isRtl()) {
            this.setGravity(Gravity.RIGHT);
        }
        this.setText(n);
    }

    public SmallTextView(Context context, CharSequence charSequence) {
        super(context, null, android.R.attr.textAppearanceSmall);
        this.setPadding(0, 0, 0, Dimens.DP8);
        ViewStyles.applyTextAppearance(this);
        if (BaseApplication.getInstance().isRtl()) {
            this.setGravity(Gravity.RIGHT);
        }
        // A null text is not set, which leaves the view empty.
        if (charSequence != null) {
            this.setText(charSequence);
        }
    }
}
