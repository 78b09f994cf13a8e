/*
 * Runs a perk action when its view is clicked. It passes the view's context, the clicked view and
 * the current perk selection to ConsumptionAction.performAction, together with the parent's click
 * callback.
 */
package app.consumed.fastcreator;

import android.content.Context;
import android.view.View;

import java.util.List;

import app.consumption.creator.ConsumptionAction;
import kotlin.jvm.internal.Intrinsics;

public final class PerkTagClickListener implements View.OnClickListener {
	public final PerkClickBinder parent;

	public final ConsumptionAction perkPopup;

	public PerkTagClickListener(PerkClickBinder parent, ConsumptionAction perkPopup) {
		this.parent = parent;
		this.perkPopup = perkPopup;
	}

	@Override
	public final void onClick(View view) {
		// Read on each click rather than at construction, so the action sees the selection as it
		// stands at that moment.
		List selected = (List) this.parent.selectorProvider.selectedPerks.getValue();
		ConsumptionAction action = this.perkPopup;
		Context context = this.parent.view.getContext();
		Intrinsics.checkNotNullExpressionValue(context, "context");
		action.performAction(context, view, selected, false, this.parent.onPerkClick);
	}
}
