/*
 * A LinearLayout row, horizontal by default, with a large title text followed by a smaller rounded
 * badge text. The title is passed to the view factory provider's action once it is styled; the
 * badge is styled here and added through AddWithMarginAction, which gives it 8 dp side margins.
 * Both texts are exposed through getters for callers to fill.
 */
package app.ui.card;

import app.ui.util.ViewStyles;
import android.content.Context;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.theme.ItemBackgroundDrawable;
import app.ui.theme.ThemeColors;
import app.dataflow.operators.ParcelUtil;
import view.binding.ViewBindingsKt;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;
import app.util.ViewUtils;


import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

public final class TitleBadgeRow extends LinearLayout {
	
	public final TextView title;
	public final TextView badge;
	
	public TitleBadgeRow(Context context) {
		super(context);
		Intrinsics.checkNotNullParameter(context, "context");
		
		// The provider's action is applied to the title once it is styled.
		ViewFactoryProvider viewFactoryProvider = ViewFactoryKt.add(this);
		TextView textView = new TextView(context, null, android.R.attr.textAppearanceLarge);
		ViewStyles.applyTextStyleWithDefaults(textView, null, 2);
		viewFactoryProvider.action.invoke(textView);
		this.title = textView;
		
		// -1 is MATCH_PARENT and -2 WRAP_CONTENT, so the badge fills the width only when
		// useFullWidth holds.
		int width = ViewUtils.useFullWidth(this) ? -1 : -2;
		
		LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(width, -2);
		Context context2 = getContext();
		Intrinsics.checkExpressionValueIsNotNull(context2, "context");
		// The row is both the parent and the dp owner; calling the action writes these params'
		// margins.
		Function1 action = new AddWithMarginAction(this, layoutParams, this);
		
		Intrinsics.checkParameterIsNotNull(context2, "context");
		Intrinsics.checkParameterIsNotNull(action, "action");
		
		textView = new TextView(context, null, android.R.attr.textAppearanceLarge);
		ItemBackgroundDrawable background = ViewUtils.applyItemBackground(textView);
		background.setRadius(ViewUtils.dpToPx(textView, 6.0F));
		background.setColor(ThemeColors.primaryDarkColor(context));
		// Unit 0 is TypedValue.COMPLEX_UNIT_PX, so the badge text becomes 85% of its current pixel
		// size, for example 20 px becomes 17 px.
		textView.setTextSize(0, textView.getTextSize() * 0.85F);
		ViewBindingsKt.setTextColor(textView, ParcelUtil.findOrCreateField(-1));
		// 4 dp of padding on every side inside the 6 dp rounded background.
		ViewUtils.setPaddingAll(textView, ViewUtils.dpToPx(textView, 4));
		// Added after the title, so the badge sits to its right.
		action.invoke(textView);
		this.badge = textView;
	}
	
	public final TextView getBadge() {
		return this.badge;
	}
	
	public final TextView getTitle() {
		return this.title;
	}
}
