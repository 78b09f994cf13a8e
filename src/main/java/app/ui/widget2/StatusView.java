/*
 * A vertical, centered status display with an icon above a message text; ErrorStatusView builds on
 * it. Colors are bound rather than set: setIsDark binds the icon tint and the text color either to
 * a fixed white or to a color that follows the dark-theme field. setBig switches the icon between
 * 56dp and 128dp squares.
 */
package app.ui.widget2;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.dataflow.Field2;
import data.result.transform.FlowKt;
import app.dataflow.operators.ParcelUtil;
import view.binding.ViewBindingsKt;
import app.ui.util.Dimens;
import app.ui.util.ViewStyles;

public class StatusView extends LinearLayout {
    public final TextView message;
    public final ImageView icon;

    public StatusView(Context context) {
        super(context);

        setOrientation(LinearLayout.VERTICAL);
        setGravity(Gravity.CENTER);

        int padding = Dimens.dpToPx(16);
        icon = new ImageView(getContext());
        icon.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
        int iconSize = Dimens.dpToPx(56);
        // The icon starts as a 56dp square; CENTER_INSIDE scales the drawable down to fit but
        // never enlarges it.
        addView(icon, iconSize, iconSize);

        message = new TextView(getContext(), null, android.R.attr.textAppearanceMedium);
        message.setGravity(Gravity.CENTER);
        message.setPadding(padding, 0, padding, 0);
        addView(message, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);

        // Runs during construction, so a subclass override executes before the subclass's own
        // fields are assigned.
        setIsDark(false);
    }

    public void setIsDark(boolean isDark) {
        if (!isDark) {
            // The color switches between white and grey 0xFF666666 as ViewStyles.darkThemeEnabled
            // changes.
            Field2<Integer> textColor = FlowKt.betweenValues(ViewStyles.darkThemeEnabled,
                    Color.WHITE, 0xFF666666);
            ViewBindingsKt.setColorFilterColor(icon, textColor);
            ViewBindingsKt.setTextColor(message, textColor);
        } else {
            ViewBindingsKt.setTextColor(message, ParcelUtil.findOrCreateField(Color.WHITE));
            ViewBindingsKt.setColorFilterColor(icon, ParcelUtil.findOrCreateField(Color.WHITE));
        }
    }

    public final ImageView getIcon() {
        return icon;
    }

    public final TextView getMessage() {
        return message;
    }

    public final void setBig(boolean big) {
        int size = Dimens.dpToPx(big ? 128 : 56);
        // Changes the existing layout params in place, so requestLayout is needed for the new size
        // to take effect.
        icon.getLayoutParams().width = size;
        icon.getLayoutParams().height = size;
        requestLayout();
    }

    public final void setIcon(int iconId) {
        icon.setImageResource(iconId);
    }

    public final void setIcon(Drawable icon) {
        this.icon.setImageDrawable(icon);
    }

    public final void setMessage(int messageId) {
        message.setText(messageId);
    }

    public final void setMessage(String text) {
        message.setText(text);
    }

}
