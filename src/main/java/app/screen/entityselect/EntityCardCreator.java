/*
 * Factory that creates a card view for the entity selector's list. It ignores the Context it is
 * given and builds an EntityCardView from the recycler view's own context. The view uses the
 * selector's shared entity adapter.
 */
package app.screen.entityselect;

import android.content.Context;
import android.widget.FrameLayout;

import app.ui.gallery.EntityCardView;
import app.entity.Entity;

import com.syvorix.android.design.view.paddedViews.PaddedRecyclerView;
import com.syvorix.android.everyfad.screen.EntitySelector;

public final class EntityCardCreator extends kotlin.jvm.internal.Lambda<EntityCardView<Entity>> implements kotlin.jvm.functions.Function1<Context, EntityCardView<Entity>> {
    public final PaddedRecyclerView recyclerView;
    public final FrameLayout container;
    public final EntitySelector selector;

    public EntityCardCreator(PaddedRecyclerView paddedRecyclerView, FrameLayout frameLayout, EntitySelector entitySelector) {
        super(1);
        this.recyclerView = paddedRecyclerView;
        this.container = frameLayout;
        this.selector = entitySelector;
    }

    @Override // kotlin.jvm.functions.Function1
    public EntityCardView<Entity> invoke(Context context) {
        // The incoming context is only null-checked and is never used after that.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "it");
        Context context2 = this.recyclerView.getContext();
        kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(context2, "context");
        // The false flag and the selector's entityAdapter are passed through to every card
        // created, so all cards share that one adapter.
        return new EntityCardView<>(context2, false, this.selector.entityAdapter);
    }
}
