/*
 * A menu click handler that opens the add-list dialog in the toolbar's context, for the user
 * carried by the signal's tagged data.
 */
package app.ui.userlist;

import android.content.Context;
import android.view.MenuItem;

import app.core2.TaggedData;
import app.data.async.Loaded;
import app.data.async.Signal;
import app.list.actions.ListDialogs;
import app.ui.widget.AppToolbar;

import kotlin.jvm.internal.Intrinsics;

public final class ListMenuItemClickListener implements MenuItem.OnMenuItemClickListener {

	public final AppToolbar stackItem;
	public final Signal info;

	public ListMenuItemClickListener(AppToolbar stackItem, Signal info) {
		this.stackItem = stackItem;
		this.info = info;
	}

	@Override
	public final boolean onMenuItemClick(MenuItem item) {
		ListDialogs dialogs = ListDialogs.INSTANCE;
		Context context = stackItem.getContext();
		Intrinsics.checkNotNullExpressionValue(context, "context");
		// Precondition: the signal must already be Loaded with a TaggedData value, or the casts
		// throw ClassCastException.
		dialogs.showAddListDialog(context, ((TaggedData) ((Loaded) info).value).user);
		// Returning true marks the click as consumed.
		return true;
	}
}
