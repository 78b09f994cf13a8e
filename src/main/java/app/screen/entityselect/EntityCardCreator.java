package app.screen.entityselect;

import android.content.Context;
import android.widget.FrameLayout;

import app.ui.gallery.EntityCardView;
import app.entity.Entity;

import com.syvorix.android.design.view.paddedViews.PaddedRecyclerView;
import com.syvorix.android.everyfad.screen.EntitySelector;

/**
 * Creates entity cards for the selector's grid.
 */
public final class EntityCardCreator extends p3.u.c.k implements p3.u.b.l<Context, EntityCardView<Entity>> {
    public final PaddedRecyclerView recyclerView;
    public final FrameLayout container;
    public final EntitySelector selector;

    public EntityCardCreator(PaddedRecyclerView paddedRecyclerView, FrameLayout frameLayout, EntitySelector entitySelector) {
        super(1);
        this.recyclerView = paddedRecyclerView;
        this.container = frameLayout;
        this.selector = entitySelector;
    }

    @Override // p3.u.b.l
    public EntityCardView<Entity> invoke(Context context) {
        p3.u.c.j.e(context, "it");
        // Cards are built with the recycler view's context, not the one passed in, and share the
        // selector's entityAdapter.
        Context context2 = this.recyclerView.getContext();
        p3.u.c.j.d(context2, "context");
        return new EntityCardView<>(context2, false, this.selector.entityAdapter);
    }
}
