package app.menu.icons;

import android.content.Context;
import android.view.View;

import kotlin.jvm.internal.Intrinsics;

public final class ActionLongClickListener implements View.OnLongClickListener {
    /**
     * The handler associated with this listener.
     */
    public final ClickHandler handler;
    /**
     * Whether the clicked view is passed to the {@link #handler}, or {@code null} instead.
     */
    public final boolean passView;

    public ActionLongClickListener(ClickHandler handler, boolean passView) {
        this.handler = handler;
        this.passView = passView;
    }

    @Override
    public final boolean onLongClick(View view) {
        ClickHandler handler = this.handler;
        Intrinsics.checkExpressionValueIsNotNull(view, "v");
        // The context always comes from the clicked view, even when passView is false and the
        // handler gets null.
        Context context = view.getContext();
        Intrinsics.checkExpressionValueIsNotNull(context, "v.context");
        handler.onAction(context, !passView ? null : view);
        // Returning true consumes the long click.
        return true;
    }
}
