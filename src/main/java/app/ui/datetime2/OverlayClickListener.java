/*
 * Forwards a view click to the overlay's add handler, passing null as the second argument and the
 * ConsumptionAction captured at construction. The clicked view itself is not used.
 */
package app.ui.datetime2;

import android.view.View;

import com.syvorix.android.everyfad.screen.consumedEntity.multiple.ConsumedEntitiesOverlay;

import app.consumption.creator.ConsumptionAction;

public final class OverlayClickListener implements View.OnClickListener {
	public final ConsumedEntitiesOverlay.AddClickListenerMapper source;
	public final ConsumptionAction selector;

	public OverlayClickListener(ConsumedEntitiesOverlay.AddClickListenerMapper source, ConsumptionAction selector) {
		this.source = source;
		this.selector = selector;
	}

	@Override
	public final void onClick(View view) {
		ConsumedEntitiesOverlay.onAddClick(source.overlay, null, selector);
	}
}
