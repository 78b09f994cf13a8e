/*
 * Text view with the platform's large text appearance, 8dp bottom padding and the app text style,
 * with right gravity when the app runs right-to-left.
 */
package app.accounts;

import android.content.Context;
import android.view.Gravity;

import app.ui.util.Dimens;
import app.ui.util.ViewStyles;
import app.base2.BaseApplication;

public class LargeTextView
extends androidx.appcompat.widget.AppCompatTextView {
    /**
     * n is a string resource id.
     */
    public LargeTextView(Context context, int n) {
        super(context, null, android.R.attr.textAppearanceLarge);
        this.setPadding(0, 0, 0, Dimens.DP8);
        ViewStyles.applyTextStyle(this);
        if (BaseApplication.getInstance().isRtl()) {
            this.setGravity(Gravity.RIGHT);
        }
        this.setText(n);
    }

    public LargeTextView(Context context, CharSequence charSequence) {
        super(context, null, android.R.attr.textAppearanceLarge);
        this.setPadding(0, 0, 0, Dimens.DP8);
        ViewStyles.applyTextStyle(this);
        if (BaseApplication.getInstance().isRtl()) {
            this.setGravity(Gravity.RIGHT);
        }
        // A null text is skipped, which leaves the view empty.
        if (charSequence != null) {
            this.setText(charSequence);
        }
    }
}
