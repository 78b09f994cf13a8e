package app.sync;

import android.view.View;

public final class SyncClickListener implements View.OnClickListener {
    public final ClickContext owner;

    public SyncClickListener(ClickContext owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        // Syncs the user behind owner.outer each time the view is clicked.
        SyncController.getInstance().syncUser(owner.outer.getUser(), true);
    }
}
