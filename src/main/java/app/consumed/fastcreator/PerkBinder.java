/*
 * Binds one perk item into a CardLabelView: the item's title goes into the label's text and its
 * image into the icon. PerkTagView hands the shared INSTANCE to its RecyclingViewBinder, which
 * calls it for each tag view it fills.
 */
package app.consumed.fastcreator;

import app.consumption.creator.ConsumptionCreatorItem;
import app.ui.binding.ImageBindings;
import app.ui.card.CardLabelView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PerkBinder extends Lambda<Unit> implements Function2<CardLabelView, ConsumptionCreatorItem<?>, Unit> {
	public static final PerkBinder INSTANCE = new PerkBinder();

	public PerkBinder() {
		super(2);
	}

	@Override
	public Unit invoke(CardLabelView cardLabelView, ConsumptionCreatorItem<?> perk) {
		Intrinsics.checkNotNullParameter(cardLabelView, "tagView");
		Intrinsics.checkNotNullParameter(perk, "perk");
		ImageBindings.bindText(cardLabelView.getLabel(), perk.getTitle(), false, 2);
		ImageBindings.setImageDefaults(cardLabelView.getIcon(), perk.getImage(), null, 2);
		return Unit.INSTANCE;
	}
}
