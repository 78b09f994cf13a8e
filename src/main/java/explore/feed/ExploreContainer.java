/*
 * A frame layout that wraps one padded recycler view at full size and forwards that view's scroll
 * and visual-top fields, so the container can serve as both providers.
 */
package explore.feed;

import android.widget.FrameLayout;

import com.syvorix.android.design.view.paddedViews.PaddedRecyclerView;

import app.dataflow.Field2;
import app.ui.theme.ScrollProvider;
import app.ui.theme.VisualTopProvider;

import kotlin.jvm.internal.Intrinsics;

public final class ExploreContainer extends FrameLayout implements VisualTopProvider, ScrollProvider {

    public final PaddedRecyclerView view;

    public ExploreContainer(PaddedRecyclerView view) {
        super(view.getContext());
        Intrinsics.checkNotNullParameter(view, "view");
        this.view = view;
        // -1 is MATCH_PARENT for both width and height.
        addView(this.view, -1, -1);
    }

    @Override
    public Field2<Float> getScroll() {
        return view.getScroll();
    }

    public final PaddedRecyclerView getView() {
        return view;
    }

    @Override
    public Field2<Float> getVisualTop() {
        return view.getVisualTop();
    }
}
