package app.ui.consumption2;

import android.content.Context;
import android.view.View;
import app.menu.icons.ClickHandler;

public final class ContextClickListener implements View.OnClickListener {
    public final ClickActionLambda owner;
    public final ClickHandler action;

    @Override
    public final void onClick(View view) {
        ClickHandler handler = this.action;
        // The context is read from the owner's this$0 at click time, not captured when the
        // listener is built.
        Context context = this.owner.this$0.getContext();
        handler.onAction(context, view);
    }

    public ContextClickListener(ClickActionLambda owner, ClickHandler action) {
        this.owner = owner;
        this.action = action;
    }
}
