/*
 * Builds the label for adding an item to, or removing it from, a named list; the mode is fixed at
 * construction and each call formats the matching string resource with the given list name.
 */
package app.list.actions;

import app.core.StringResources2;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import app.util.ViewUtils;

public final class AddRemoveLabelFunction extends Lambda<String> implements Function2<WorkContext, String, String> {
	public final boolean addMode;

	public AddRemoveLabelFunction(boolean addMode) {
		super(2);
		this.addMode = addMode;
	}

	@Override
	public String invoke(WorkContext $receiver, String listName) {
		Intrinsics.checkNotNullParameter($receiver, "$receiver");
		String label;
		// Only the receiver is null-checked; the list name goes straight into the format call.
		if (this.addMode) {
			label = ViewUtils.getString(StringResources2.everyfad_add_to_list_x, listName);
		} else {
			label = ViewUtils.getString(StringResources2.everyfad_remove_from_list_x, listName);
		}
		return label;
	}
}
