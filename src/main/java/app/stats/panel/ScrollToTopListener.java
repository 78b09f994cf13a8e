/*
 * Callback that takes two lists of panel items and ignores both; when the recycler view is
 * scrolled less than 96dp from the top it jumps back to position 0, so a changed list is shown
 * from its start.
 */
package app.stats.panel;

import stats.Stat;
import app.recycler.fields.ModelItem;
import com.syvorix.android.design.view.paddedViews.PaddedRecyclerView;

import app.util.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ScrollToTopListener extends Lambda<Unit> implements Function2<List<? extends ModelItem<? extends StatPanel<? extends Stat>>>, List<? extends ModelItem<? extends StatPanel<? extends Stat>>>, Unit> {
    public final PaddedRecyclerView list;

    public ScrollToTopListener(PaddedRecyclerView paddedRecyclerView) {
        super(2);
        this.list = paddedRecyclerView;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(List<? extends ModelItem<? extends StatPanel<? extends Stat>>> list, List<? extends ModelItem<? extends StatPanel<? extends Stat>>> list2) {
        Intrinsics.checkNotNullParameter(list, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(list2, "<anonymous parameter 1>");
        // Example: at a density of 2 the threshold is 192 px, so a scroll of 150 px resets to the
        // top while 250 px keeps the current position.
        if (((Number) this.list.getScroll().getValue()).floatValue() < ViewUtils.dpToPx(this.list, 96.0f)) {
            this.list.scrollToPosition(0);
        }
        return Unit.INSTANCE;
    }
}
