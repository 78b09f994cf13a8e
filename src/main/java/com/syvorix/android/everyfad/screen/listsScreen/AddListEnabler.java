/*
 * Enables the toolbar's add-list menu item only when the user's list signal is a Loaded value, and
 * in that case gives it a click listener built from the toolbar and that signal. ListsStackItem
 * passes an instance to FlowOpsKt.listen along with the toolbar and its userLists flow.
 */
package com.syvorix.android.everyfad.screen.listsScreen;

import android.view.MenuItem;

import com.syvorix.android.femaentities.entities.ListUser_Aggregation;

import app.data.async.Loaded;
import app.data.async.Signal;
import app.core2.TaggedData;
import app.ui.widget.AppToolbar;
import app.ui.userlist.ListMenuItemClickListener;

import java.util.List;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AddListEnabler extends Lambda<Unit> implements Function2<AppToolbar, Signal<? extends TaggedData<? extends List<? extends ListUser_Aggregation>>>, Unit> {
	public final MenuItem addList;

	public AddListEnabler(MenuItem menuItem) {
		super(2);
		this.addList = menuItem;
	}

	@Override
	public Unit invoke(AppToolbar $receiver, Signal<? extends TaggedData<? extends List<? extends ListUser_Aggregation>>> data) {
		Intrinsics.checkNotNullParameter($receiver, "$receiver");
		Intrinsics.checkNotNullParameter(data, "data");
		// Any signal that is not a Loaded instance disables the item.
		final boolean enablenAddList = data instanceof Loaded;
		Intrinsics.checkNotNullExpressionValue(this.addList, "addList");
		addList.setEnabled(enablenAddList);
		// The listener is only set on Loaded; a disabled item keeps whatever listener it had
		// before.
		if (enablenAddList) {
			addList.setOnMenuItemClickListener(new ListMenuItemClickListener($receiver, data));
		}
		return Unit.INSTANCE;
	}
}
