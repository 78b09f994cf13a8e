/*
 * Text view for list rows with a 48dp minimum height, vertically centred text, default background
 * and text styles, and 8dp side padding.
 */
package app.accounts;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.TextView;

import app.ui.util.Dimens;
import app.ui.util.ViewStyles;

public class ListItemTextView extends TextView {


	public ListItemTextView(Context context) {
		super(context);

		setMinimumHeight(Dimens.DP48);
		setGravity(Gravity.CENTER_VERTICAL);
		ViewStyles.applyBackgroundStyleWithDefaults(this, null, 2);
		ViewStyles.applyTextAppearance(this);
		int padding = Dimens.DP8;
		setPadding(padding, 0, padding, 0);
	}

	@Override
	public void setLayoutParams(ViewGroup.LayoutParams params) {
		super.setLayoutParams(params);
		// Only margin-capable params are changed: top and bottom margins become -8dp, so adjacent
		// rows overlap by that much. The values are written into the same params object that was
		// just passed to super.
		if (params instanceof ViewGroup.MarginLayoutParams) {
			((ViewGroup.MarginLayoutParams) params).topMargin = - Dimens.DP8;
			((ViewGroup.MarginLayoutParams) params).bottomMargin = - Dimens.DP8;
		}
	}
}
