/*
 * Creates one styled CardLabelView per call for the perk tag list. Its card takes the default
 * scheme's primary color, read once at creation, and its label text style and icon tint are
 * applied before it is returned.
 */
package app.consumed.fastcreator;

import android.content.Context;

import app.ui.util.ViewStyles;
import app.ui.card.CardLabelView;
import app.ui.util.ColorScheme;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class TagViewFactory extends Lambda<CardLabelView> implements Function0<CardLabelView> {
	public final Context context;

	public TagViewFactory(Context context) {
		super(0);
		this.context = context;
	}

	@Override
	public CardLabelView invoke() {
		CardLabelView cardLabelView = new CardLabelView(this.context);
		cardLabelView.getCard().setColor(ColorScheme.DefaultColorScheme.INSTANCE.primary().getValue());
		ViewStyles.applyTextStyle(cardLabelView.getLabel());
		ViewStyles.applyImageTint(cardLabelView.getIcon());
		return cardLabelView;
	}
}
