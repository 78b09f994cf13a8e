/*
 * Opens the overlay's add flow when the menu item is clicked. The signal must already be a Loaded
 * whose value is a ConsumptionAction; it is passed to onAddClick with null as the second argument.
 * Returning true marks the click as handled.
 */
package app.ui.datetime2;

import android.view.MenuItem;

import com.syvorix.android.everyfad.screen.consumedEntity.multiple.AddItemVisibility;
import com.syvorix.android.everyfad.screen.consumedEntity.multiple.ConsumedEntitiesOverlay;

import app.consumption.creator.ConsumptionAction;
import app.data.async.Loaded;
import app.data.async.Signal;

public final class ShowConsumedMenuItemListener implements MenuItem.OnMenuItemClickListener {
	public final AddItemVisibility holder;
	public final Signal entry;

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		ConsumedEntitiesOverlay.onAddClick(this.holder.overlay, null, (ConsumptionAction) ((Loaded) this.entry).value);
		return true;
	}

	public ShowConsumedMenuItemListener(AddItemVisibility holder, Signal entry) {
		this.holder = holder;
		this.entry = entry;
	}
}
