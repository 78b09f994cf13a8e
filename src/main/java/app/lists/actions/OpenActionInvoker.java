/*
 * Runs an original open click handler after closing the drawer. It reaches the drawer through the
 * transformer, its caster and the caster's row rather than holding the drawer directly.
 */
package app.lists.actions;

import android.content.Context;
import android.view.View;

import app.menu.icons.ClickHandler;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Closes the drawer without animation, then performs the open action.
 */
public final class OpenActionInvoker extends Lambda<Unit> implements Function2<Context, View, Unit> {
    public final OpenActionTransformer parent;
    public final ClickHandler performer;

    @Override
    public Unit invoke(Context first, View second) {
        Context context = (Context) first;
        View view = (View) second;
        Intrinsics.checkNotNullParameter(context, "c");
        // The drawer is already closed when performer.onAction runs. Only the context is
        // null-checked, so the view is handed to the performer as given.
        parent.caster.listsItem.host.close(false);
        performer.onAction(context, view);
        return Unit.INSTANCE;
    }

    public OpenActionInvoker(OpenActionTransformer parent, ClickHandler performer) {
        super(2);
        this.parent = parent;
        this.performer = performer;
    }
}
