/*
 * Click handler that opens an explore block built from the creator screen's current filter, sort
 * order and entity types, using the button's context.
 */
package app.explore.creator;

import android.content.Context;
import android.view.View;

import com.syvorix.android.everyfad.screen.EveryfadExploreBlockStackItem;
import com.syvorix.android.everyfad.screen.customExploreCreator.CustomExploreCreatorStackItem;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

import app.explore.CustomExploreBuilder;
import app.filter.rating.Sorter2;
import kotlin.jvm.internal.Intrinsics;

public final class ExploreButtonListener implements View.OnClickListener {

	public final CustomExploreCreatorStackItem item;
	public final FloatingActionButton button;

	public ExploreButtonListener(FloatingActionButton button, CustomExploreCreatorStackItem item) {
		this.button = button;
		this.item = item;
	}

	@Override
	public final void onClick(View v) {
		// All values are read when the click happens, so each click reflects the screen's state at
		// that moment.
		Context context = button.getContext();
		Intrinsics.checkNotNullExpressionValue(context, "context");
		// The sort order's flow value is cast to Sorter2, so any other type there throws
		// ClassCastException.
		EveryfadExploreBlockStackItem.Companion.openBlock(
				context,
				null,
				new CustomExploreBuilder(
						item.filterPresenter.filter.getValue(),
						(Sorter2) item.sortState.sortOrder.getValue().getFlow().getValue(),
						item.exploreContext.entityTypes.getValue()
				).build(),
				false
		);
	}
}
