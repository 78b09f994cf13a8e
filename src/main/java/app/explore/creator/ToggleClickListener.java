/*
 * Click handler that flips the Boolean state of the currently selected sort order by applying
 * BooleanInverse to it.
 */
package app.explore.creator;

import android.view.View;

import com.syvorix.android.everyfad.screen.customExploreCreator.CustomExploreCreatorStackItem;

import app.dataflow.MutableField;
import app.dataflow.operators.BooleanInverse;
import kotlin.jvm.internal.Intrinsics;

public final class ToggleClickListener implements View.OnClickListener {

	public final CustomExploreCreatorStackItem item;
	public ToggleClickListener(CustomExploreCreatorStackItem item) {
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		MutableField state = item.sortState.sortOrder.getValue().state;
		// Sort orders without a state field are left untouched, so the click has no effect for
		// them.
		if (state != null) {
			Intrinsics.checkParameterIsNotNull(state, "$this$toggle");
			state.updateWith(BooleanInverse.INSTANCE);
		}
	}
}
