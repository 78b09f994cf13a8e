/*
 * Adapts a two-argument function into a ClickHandler and hands out click and long-click listeners
 * that call back into it.
 */
package app.menu.icons;

import android.content.Context;
import android.view.View;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

/**
 * {@link ClickHandler} that delegates its action to a function.
 */
public final class ClickHandlerImpl implements ClickHandler {
    public final Function2<? super Context, ? super View, Unit> action;

    @Override
    public View.OnLongClickListener createLongClickListener(boolean passView) {
        return new ActionLongClickListener(this, passView);
    }

    /**
     * Each call makes a new listener bound to this handler; passView decides whether the clicked
     * view or null reaches the function.
     */
    @Override
    public View.OnClickListener createClickListener(boolean passView) {
        return new ActionClickListener(this, passView);
    }

    public ClickHandlerImpl(Function2<? super Context, ? super View, Unit> action) {
        this.action = action;
    }

    @Override
    public void onAction(Context context, View view) {
        // The context must be non-null, while the view may be null when a listener was made
        // without passView.
        Intrinsics.checkParameterIsNotNull(context, "context");
        action.invoke(context, view);
    }
}
