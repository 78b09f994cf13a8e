/*
 * Creates the header TextView of a StatItemView's inline list, with medium text appearance and
 * style and 8dp horizontal padding. Unlike HeaderViewFactory, it builds the view with the Context
 * passed to invoke, and it keeps a single shared instance.
 */
package app.stats.summary;

import android.content.Context;
import android.widget.TextView;

import app.ui.util.Dimens;
import app.util.ViewUtils;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import widgets.text.style.TextStyles;

public final class TitleViewFactory extends Lambda<TextView> implements Function1<Context, TextView> {
	public static final TitleViewFactory instance;

	static {
		instance = new TitleViewFactory();
	}

	public TitleViewFactory() {
		super(1);
	}

	@Override
	public TextView invoke(Context it) {
		Intrinsics.checkNotNullParameter(it, "it");
		TextView textAppearanceMedium = new TextView(it, null, android.R.attr.textAppearanceMedium);

		TextStyles.applyMediumStyle(textAppearanceMedium, null, 1);
		ViewUtils.setHorizontalPadding(textAppearanceMedium, Dimens.DP8);
		return textAppearanceMedium;
	}
}
