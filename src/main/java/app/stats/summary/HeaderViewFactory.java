/*
 * Creates the header TextView for StatListView's outer list. It uses large text appearance and
 * style, with 8dp padding on the top and both sides and none at the bottom, so the first stat row
 * sits directly under it.
 */
package app.stats.summary;

import android.content.Context;
import android.widget.TextView;

import androidx.annotation.Px;

import app.ui.util.Dimens;
import app.util.ViewUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import widgets.text.style.TextStyles;

public final class HeaderViewFactory extends Lambda<TextView> implements Function1<Context, TextView> {
	public final Context context;

	public HeaderViewFactory(Context context) {
		super(1);
		this.context = context;
	}

	@Override
	public TextView invoke(Context it) {
		Intrinsics.checkNotNullParameter(it, "it");
		// The view uses the Context captured at construction; the invoke argument is only
		// null-checked.
		TextView textAppearanceLarge = new TextView(context, null, android.R.attr.textAppearanceLarge);

		TextStyles.applyLargeStyle(textAppearanceLarge, null, 1);
		final @Px int padding = Dimens.DP8;
		textAppearanceLarge.setPadding(padding, padding, padding, padding);
		// Runs after the uniform padding so that only the bottom edge is cleared.
		ViewUtils.setPaddingBottom(textAppearanceLarge, 0);

		return textAppearanceLarge;
	}
}
