/*
 * Builds the click listener for one row of the lists dialog from two loaded values: the list and
 * the user's aggregation for it. The listener receives this factory, which carries the dialog's
 * list builder and the user.
 */
package app.list.actions;

import android.view.View;

import com.syvorix.android.femaentities.entities.EntityUserList_Aggregation;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Loaded;
import app.data.async.WorkContext;
import app.util.CommonHelpers;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ListItemClickFactory extends Lambda<View.OnClickListener> implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, View.OnClickListener> {
	public final ListsForEntityAlertDialog.ListView listBuilder;
	public final User user;

	public ListItemClickFactory(ListsForEntityAlertDialog.ListView listBuilder, User user) {
		super(2);
		this.listBuilder = listBuilder;
		this.user = user;
	}

	@Override
	public View.OnClickListener invoke(WorkContext $this$rawTransform, List<? extends Loaded<? extends Object>> values) {
		// The values are positional: index 0 must hold the list and index 1 the aggregation. A
		// different order, or fewer than two values, fails on the get or the casts.
		Object list = ((Loaded) CommonHelpers.checkedGet($this$rawTransform, "$this$rawTransform", values, "list", 0)).value;
		EntityUserList_Aggregation aggregation = (EntityUserList_Aggregation) ((Loaded) values.get(1)).value;
		com.syvorix.android.femaentities.entities.List entityList = (com.syvorix.android.femaentities.entities.List) list;
		return new AddToListClickListener(aggregation, entityList, this);
	}
}
