/*
 * A list view that hands its saved and restored state entirely to one recycler view, so that
 * view's own instance-state handling, such as scroll position, is what survives.
 */
package app.ui.userlist;

import android.content.Context;
import android.os.Parcelable;

import com.syvorix.android.design.view.paddedViews.PaddedRecyclerView;
import com.syvorix.android.everyfad.screen.listsScreen.ListsStackItem;

import app.ui.gallery.BaseListView;
import kotlin.jvm.internal.Intrinsics;

public final class ListStateSaver extends BaseListView<Object> {
    public final PaddedRecyclerView recyclerView;
    public ListStateSaver(ListsStackItem owner, PaddedRecyclerView recyclerView, Context context) {
        super(context);
        this.recyclerView = recyclerView;
    }

    @Override
    public void restoreState(Parcelable parcelable) {
        // A non-null parcelable is required; it is expected to be one that saveState returned.
        Intrinsics.checkNotNullParameter(parcelable, "parcelable");
        recyclerView.onRestoreInstanceState(parcelable);
    }

    @Override
    public Parcelable saveState() {
        return recyclerView.onSaveInstanceState();
    }
}
