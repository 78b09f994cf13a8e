package app.ui.explore;

import android.content.Context;

import app.resources.SelectionManager;
import app.explore.ExploreFeedViewModel;
import app.explore.ExploreViewModel;

import kotlin.jvm.internal.Intrinsics;

public final class ExploreBlockLoader extends ExploreAdapter<ExploreViewModel, ExploreFeedViewModel> {

	public ExploreBlockLoader(Context context, SelectionManager selectionManager) {
		// Passes 5, 2 and NORMAL style; the Intrinsics.checkNotNullParameter check on context runs only after super
		// has received it.
		super(context, selectionManager, 5, 2, ExploreAdapter.ExploreStyle.NORMAL);
		Intrinsics.checkNotNullParameter(context, "context");
	}
}
