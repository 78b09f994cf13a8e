/*
 * Deletes the given consumptions for the given user when a dialog button wired to it is pressed.
 * The dialog and the button index are ignored, so every button it is attached to triggers the
 * delete.
 */
package app.ui.datetime2;

import android.content.DialogInterface;

import com.syvorix.android.everyfad.screen.consumedEntity.multiple.ConsumedEntitiesOverlay;
import com.syvorix.android.femaentities.entities.User;

import java.util.Set;

public final class ConfirmDeleteListener implements DialogInterface.OnClickListener {
	public final ConsumedEntitiesOverlay overlay;
	public final User user;
	public final Set entities;

	public ConfirmDeleteListener(ConsumedEntitiesOverlay overlay, User user, Set entities) {
		this.overlay = overlay;
		this.user = user;
		this.entities = entities;
	}

	@Override
	public final void onClick(DialogInterface dialog, int which) {
		ConsumedEntitiesOverlay.deleteConsumptions(overlay, user, entities);
	}
}
