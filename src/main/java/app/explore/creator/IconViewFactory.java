/*
 * Supplies the view for an icon section: an icon view from InfoSectionBase, or, when showLabel is
 * set, that icon in a vertically centred row followed by a bold text of the alt string. Each get()
 * builds fresh views from the four stored fields.
 */
package app.explore.creator;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.util.Dimens;
import app.ui.widget.InfoSectionBase;
import app.util.function.Supplier;
import app.util.ViewUtils;
import app.ui.util.ViewStyles;
import kotlin.jvm.internal.Intrinsics;

public final class IconViewFactory<T> implements Supplier {

	public final Context context;
	public final Drawable icon;
	public final String iconAlt;
	public final boolean showLabel;

	public IconViewFactory(Context context, Drawable icon, String iconAlt, boolean showLabel) {
		this.context = context;
		this.icon = icon;
		this.iconAlt = iconAlt;
		this.showLabel = showLabel;
	}

	/**
	 * Returns the bare icon view when showLabel is false.
	 */
	@Override
	public Object get() {
		Context context = this.context;
		Drawable icon = this.icon;
		String iconAlt = this.iconAlt;
		boolean showLabel = this.showLabel;
		Context context2 = context;
		Intrinsics.checkNotNullParameter(context2, "context");
		Drawable icon2 = icon;
		Intrinsics.checkNotNullParameter(icon2, "icon");
		String iconAlt2 = iconAlt;
		Intrinsics.checkNotNullParameter(iconAlt2, "iconAlt");
		ImageView iconView = InfoSectionBase.createIconView(context2, icon2, true, iconAlt2);
		View view = iconView;
		Intrinsics.checkNotNullExpressionValue(view, "iconView");
		if (showLabel) {
			// icon followed by its bold label in a horizontal row
			iconView.setLongClickable(false);
			LinearLayout outerLayout = new LinearLayout(context);
			outerLayout.setGravity(Gravity.CENTER_VERTICAL);
			outerLayout.addView(view);
			TextView innerText = new TextView(context);
			ViewStyles.applyTextStyle(innerText);
			// An 8dp start margin separates the label from the icon.
			ViewUtils.setStartMargin(innerText, Dimens.DP_8);
			innerText.setTypeface(Typeface.DEFAULT_BOLD);
			innerText.setText(iconAlt);
			outerLayout.addView((View) innerText);
			// The row becomes the returned view, with the icon kept inside it as its first child.
			view = (View) outerLayout;
		}
		return view;
	}
}
