/*
 * Asks the overlay to confirm deleting a set of consumptions when the menu item is clicked. The
 * signal must already be a Loaded holding TaggedData whose data is a Set; the user and the set
 * come from it. Returning true reports the click as handled.
 */
package app.ui.datetime2;

import android.view.MenuItem;

import com.syvorix.android.everyfad.screen.consumedEntity.multiple.ConsumedEntitiesOverlay;
import com.syvorix.android.everyfad.screen.consumedEntity.multiple.RemoveItemVisibility;

import app.core2.TaggedData;
import app.data.async.Loaded;
import app.data.async.Signal;

import java.util.Set;

public final class EditConsumedMenuItemListener implements MenuItem.OnMenuItemClickListener {
	public final RemoveItemVisibility holder;
	public final Signal entry;

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		ConsumedEntitiesOverlay overlay = holder.overlay;
		Signal entry = this.entry;
		ConsumedEntitiesOverlay.confirmDeleteConsumptions(overlay, ((TaggedData) ((Loaded) entry).value).user, (Set) ((TaggedData) ((Loaded) entry).value).data);
		return true;
	}

	public EditConsumedMenuItemListener(RemoveItemVisibility holder, Signal entry) {
		this.holder = holder;
		this.entry = entry;
	}
}
