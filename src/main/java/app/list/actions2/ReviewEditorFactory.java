/*
 * Stateless factory, shared through INSTANCE, that wraps a new ReviewEditorAction for the given
 * entity in a ClickHandler made by ClickHandler.factory. A null entity is rejected before anything
 * is built.
 */
package app.list.actions2;

import app.data.async.WorkContext;
import app.entity.Entity;
import app.menu.icons.ClickHandler;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ReviewEditorFactory extends Lambda<ClickHandler> implements Function2<WorkContext, Entity, ClickHandler> {
    public static final ReviewEditorFactory INSTANCE = new ReviewEditorFactory();

    public ReviewEditorFactory() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public ClickHandler invoke(WorkContext workContext, Entity entity) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(entity, "s");
        return ClickHandler.factory.create(new ReviewEditorAction(entity));
    }
}
