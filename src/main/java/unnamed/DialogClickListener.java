/*
 * Handles clicks for a ListsAdapter target. Variant 0 opens the add-list dialog for the adapter's
 * context and user. Variant 1 cancels the adapter's alert dialog if it is showing, then starts
 * ListsStackItem on the adapter's context through the DesignApplication singleton.
 */
package unnamed;

import android.app.Dialog;
import android.view.View;

import com.syvorix.android.everyfad.screen.listsScreen.ListsStackItem;

import app.base2.BaseApplication.MissingApplicationException;
import app.ui.theme.DesignApplication;
import app.list.actions.ListDialogs;
import app.list.actions.ListsForEntityAlertDialog.ListsAdapter;

public final class DialogClickListener implements View.OnClickListener {
	public final int variant;
	public final Object target;

	public DialogClickListener(int variant, Object target) {
		this.variant = variant;
		this.target = target;
	}

	@Override
	public final void onClick(View view) {
		switch (variant) {
			case 0: {
				ListDialogs listDialogs = ListDialogs.INSTANCE;
				ListsAdapter listsAdapter = (ListsAdapter) target;
				listDialogs.showAddListDialog(listsAdapter.context, listsAdapter.user);
				return;
			}
			case 1: {
				Dialog dialog = ((ListsAdapter) target).getAlertView();
				// getAlertView may return null, so cancel is called only when a dialog exists and
				// is currently showing.
				if (dialog != null && dialog.isShowing()) {
					dialog.cancel();
				}
				DesignApplication designApplication = DesignApplication.instance;
				if (designApplication != null) {
					DesignApplication.startItemOn$default(designApplication, ((ListsAdapter) target).context, ListsStackItem.class, null, 1, null, 20);
					return;
				}
				// Reached only when DesignApplication.instance is null, which turns the absent
				// singleton into a MissingApplicationException.
				throw new MissingApplicationException(DesignApplication.class);
			}
			default:
				throw null;
		}
	}
}
