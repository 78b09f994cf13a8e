package app.calendar.view;

import android.content.Context;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatTextView;

import app.ui.util.Dimens;
import app.ui.util.ViewStyles;

/**
 * One row of a picker wheel: a centred text. The activated row (the current value) is shown in
 * bold, a disabled row (out of the allowed range) half transparent.
 */
public class PickerItemView extends AppCompatTextView {

    public PickerItemView(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        setMinHeight(Dimens.DP48);
        setPadding(Dimens.DP16, Dimens.DP8, Dimens.DP16, Dimens.DP8);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        ViewStyles.applyTextStyle(this);
    }

    @Override
    public void setActivated(boolean activated) {
        super.setActivated(activated);
        setTypeface(null, activated ? Typeface.BOLD : Typeface.NORMAL);
    }

    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        setAlpha(enabled ? 1f : 0.5f);
    }
}
