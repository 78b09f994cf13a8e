/*
 * Binds one entity card to its row data. The row comes as a triple of tagged entity and two
 * integers. The tagged entity is pushed into the card's controller state, and a click listener
 * that selects this entity is installed. The two integers are then applied with ViewUtils.setSize.
 */
package app.screen.entityselect;

import android.widget.FrameLayout;

import app.core2.TaggedData;
import app.ui.gallery.EntityCardView;
import app.entity.Entity;

import com.syvorix.android.everyfad.screen.EntitySelector;

import app.util.ViewUtils;

public final class SelectionViewBinder extends kotlin.jvm.internal.Lambda<kotlin.Unit> implements kotlin.jvm.functions.Function2<EntityCardView<Entity>, kotlin.Triple<? extends TaggedData<? extends Entity>, ? extends Integer, ? extends Integer>, kotlin.Unit> {
    /**
     * Kept alongside the selector but not read while binding.
     */
    public final FrameLayout container;
    public final EntitySelector selector;

    public SelectionViewBinder(FrameLayout frameLayout, EntitySelector entitySelector) {
        super(2);
        this.container = frameLayout;
        this.selector = entitySelector;
    }

    @Override // kotlin.jvm.functions.Function2
    public kotlin.Unit invoke(EntityCardView<Entity> entityCardView, kotlin.Triple<? extends TaggedData<? extends Entity>, ? extends Integer, ? extends Integer> triple) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(entityCardView, "v");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(triple, "<name for destructuring parameter 1>");
        TaggedData taggedData = (TaggedData) triple.getFirst();
        // The second and third values of the triple go to ViewUtils.setSize in that order.
        int intValue = ((Number) triple.getSecond()).intValue();
        int intValue2 = ((Number) triple.getThird()).intValue();
        entityCardView.getController().state.setValue(taggedData);
        // A new listener is attached on every bind, so a reused card always reports the entity it
        // currently shows.
        entityCardView.setOnClickListener(new SelectionClickListener(this, taggedData));
        ViewUtils.setSize(entityCardView, intValue, intValue2);
        return kotlin.Unit.INSTANCE;
    }
}
