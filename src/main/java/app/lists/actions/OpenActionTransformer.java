/*
 * Wraps each non-null click handler for a list row into a new ClickHandler built from an
 * OpenActionInvoker. It keeps a link to the caster so the invoker can find the row's drawer.
 */
package app.lists.actions;

import app.menu.icons.ClickHandler;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenActionTransformer extends Lambda<ClickHandler> implements Function2<WorkContext, ClickHandler, ClickHandler> {
    public final ListsItemView.OpenActionCaster caster;

    @Override
    public ClickHandler invoke(WorkContext receiver, ClickHandler value) {
        WorkContext context = (WorkContext) receiver;
        ClickHandler performer = (ClickHandler) value;
        Intrinsics.checkNotNullParameter(context, "$receiver");
        // A null handler maps to null, so a row without an open action stays without one rather
        // than getting a handler that only closes the drawer.
        return performer != null ? ClickHandler.Companion.create(new OpenActionInvoker(this, performer)) : null;
    }

    public OpenActionTransformer(ListsItemView.OpenActionCaster caster) {
        super(2);
        this.caster = caster;
    }
}
