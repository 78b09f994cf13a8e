/*
 * Passes a list of entities to FlowOpsKt.filterBy, with an AttributeValueMatcher as the per-entity
 * check. That matcher reads the attribute name from selector and the user's tag from user through
 * its parent reference, so both fields are shared with it and must be set before invoke runs.
 */
package app.screen.entityselect;

import app.core2.TaggedData;
import app.data.async.Observable;
import app.entity.Entity;
import app.view.binding.FlowOpsKt;
import com.syvorix.android.everyfad.screen.EntitySelector.TagTransformer;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class AttributeFilterMapper extends Lambda<Observable<? extends List<? extends Entity>>> implements Function1<List<? extends Entity>, Observable<? extends List<? extends Entity>>> {

    /**
     * Tagged data whose user supplies the tag used when each entity's attribute is read.
     */
    public final TaggedData user;

    public final TagTransformer selector;

    public AttributeFilterMapper(TagTransformer tagTransformer, TaggedData taggedData) {
        super(1);
        this.selector = tagTransformer;
        this.user = taggedData;
    }

    public final Observable<? extends List<? extends Entity>> invoke(List<? extends Entity> entities) {
        Intrinsics.checkNotNullParameter(entities, "entities");
        return FlowOpsKt.filterBy(entities, new AttributeValueMatcher(this));
    }
}
