/*
 * Handles a click on one privacy level row: sets the picker's level and closes the dialog.
 */
package app.accounts;

import android.view.View;

import com.syvorix.android.femaentities.entities.PrivacyLevel;

import androidx.appcompat.app.AlertDialog;

public final class PrivacyLevelItemClickListener implements View.OnClickListener {

	public final PrivacyLevelItemBinder owner;
	public final PrivacyLevel level;

	public PrivacyLevelItemClickListener(PrivacyLevelItemBinder privacyLevelItemBinder, PrivacyLevel privacyLevel) {
		owner = privacyLevelItemBinder;
		level = privacyLevel;
	}

	@Override
	public final void onClick(View view) {
		owner.picker.getPrivacyLevel().setValue(level);
		// Element is null until the picker stores the created dialog; a click before that only
		// sets the level.
		AlertDialog alertDialogVar = (AlertDialog) owner.dialogRef.element;
		if (alertDialogVar != null) {
			alertDialogVar.dismiss();
		}
	}
}
