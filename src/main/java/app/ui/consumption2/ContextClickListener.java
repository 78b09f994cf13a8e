package app.ui.consumption2;

import android.content.Context;
import android.view.View;
import app.menu.icons.ClickHandler;

public final class ContextClickListener implements View.OnClickListener {
    public final View owner;
    public final ClickHandler action;

    @Override
    public final void onClick(View view) {
        ClickHandler handler = this.action;
        // The context is read from the owner view at click time, not captured when the
        // listener is built.
        Context context = this.owner.getContext();
        handler.onAction(context, view);
    }

    public ContextClickListener(View owner, ClickHandler action) {
        this.owner = owner;
        this.action = action;
    }
}
