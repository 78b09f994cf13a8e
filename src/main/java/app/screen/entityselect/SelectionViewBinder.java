package app.screen.entityselect;

import android.widget.FrameLayout;

import app.core2.TaggedData;
import app.ui.gallery.EntityCardView;
import app.entity.Entity;

import com.syvorix.android.everyfad.screen.EntitySelector;

import extensions.common.ui.view.ViewUtils;

/**
 * Binds a tagged entity and two sizes to a reused entity card.
 */
public final class SelectionViewBinder extends p3.u.c.k implements p3.u.b.p<EntityCardView<Entity>, p3.i<? extends TaggedData<? extends Entity>, ? extends Integer, ? extends Integer>, p3.m> {
    public final FrameLayout container;
    public final EntitySelector selector;

    public SelectionViewBinder(FrameLayout frameLayout, EntitySelector entitySelector) {
        super(2);
        this.container = frameLayout;
        this.selector = entitySelector;
    }

    @Override // p3.u.b.p
    public p3.m invoke(EntityCardView<Entity> entityCardView, p3.i<? extends TaggedData<? extends Entity>, ? extends Integer, ? extends Integer> triple) {
        EntityCardView<Entity> entityCardView2 = entityCardView;
        p3.i<? extends TaggedData<? extends Entity>, ? extends Integer, ? extends Integer> triple2 = triple;
        p3.u.c.j.e(entityCardView2, "v");
        p3.u.c.j.e(triple2, "<name for destructuring parameter 1>");
        // The l part is the tagged entity. The m and n parts go to ViewUtils.setSize in that
        // order.
        TaggedData taggedData = (TaggedData) triple2.l;
        int intValue = ((Number) triple2.m).intValue();
        int intValue2 = ((Number) triple2.n).intValue();
        // The source is set and the click listener replaced on every bind, so a recycled card
        // always reports the entity it currently shows.
        entityCardView2.getController().source.setValue(taggedData);
        entityCardView2.setOnClickListener(new SelectionClickListener(this, taggedData));
        ViewUtils.setSize(entityCardView2, intValue, intValue2);
        return p3.m.a;
    }
}
