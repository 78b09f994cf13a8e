package app.consumed.fastcreator;

import app.consumption.creator.ConsumptionCreatorItem;
import app.ui.binding.ImageBindings;
import app.ui.card.CardLabelView;

import p3.Unit;
import p3.u.b.Function2;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

/**
 * Stateless, so the single shared INSTANCE serves every tag. Copies the perk's title into the tag
 * label and its image into the tag icon.
 */
public final class PerkBinder extends Lambda implements Function2<CardLabelView, ConsumptionCreatorItem<?>, Unit> {
	public static final PerkBinder INSTANCE = new PerkBinder();

	public PerkBinder() {
		super(2);
	}

	@Override
	public Unit invoke(CardLabelView cardLabelView, ConsumptionCreatorItem<?> perk) {
		Intrinsics.e(cardLabelView, "tagView");
		Intrinsics.e(perk, "perk");
		ImageBindings.bindText(cardLabelView.getLabel(), perk.getTitle(), false, 2);
		ImageBindings.bindImage(cardLabelView.getIcon(), perk.getImage(), null, 2);
		return Unit.INSTANCE;
	}
}
