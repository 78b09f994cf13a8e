package app.lists.actions;

import app.core.client.entity.view.click.ActionPerformer;
import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class OpenActionTransformer extends Lambda<ActionPerformer> implements Function2<WorkContext, ActionPerformer, ActionPerformer> {
    public final ListsItemView.OpenActionCaster caster;

    @Override
    public Object invoke(Object receiver, Object value) {
        WorkContext context = (WorkContext) receiver;
        ActionPerformer performer = (ActionPerformer) value;
        Intrinsics.checkNotNullParameter(context, "$receiver");
        // A null performer stays null, so only an existing open action gets the wrapper that
        // closes the drawer.
        return performer != null ? ActionPerformer.Companion.create(new OpenActionInvoker(this, performer)) : null;
    }

    public OpenActionTransformer(ListsItemView.OpenActionCaster caster) {
        super(2);
        this.caster = caster;
    }
}
