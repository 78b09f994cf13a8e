/*
 * Builds a click listener for a perk action. It holds the tag view, the flow that carries the
 * selected perks and the perk-click callback. invoke only null-checks its receiver, then returns a
 * PerkTagClickListener that reads these three fields back when clicked.
 */
package app.consumed.fastcreator;

import app.consumption.creator.ConsumptionAction;
import app.consumption.creator.FlowBase;
import app.view.binding.FlowOps;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PerkClickBinder extends Lambda implements Function2 {
	public final PerkTagView view;
	public final FlowBase selectorProvider;
	public final Function1 onPerkClick;

	public PerkClickBinder(PerkTagView view, FlowBase selectorProvider, Function1 onPerkClick) {
		super(2);
		this.view = view;
		this.selectorProvider = selectorProvider;
		this.onPerkClick = onPerkClick;
	}

	@Override
	public Object invoke(Object receiver, Object o1) {
		ConsumptionAction s = (ConsumptionAction) o1;
		Intrinsics.checkNotNullParameter(receiver, "$receiver");
		Intrinsics.checkNotNullParameter(s, "s");
		return new PerkTagClickListener(this, s);
	}
}
