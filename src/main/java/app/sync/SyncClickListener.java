package app.sync;

import android.view.View;

public final class SyncClickListener implements View.OnClickListener {
    public final SyncStatusView owner;

    public SyncClickListener(SyncStatusView owner) {
        this.owner = owner;
    }

    @Override
    public final void onClick(View it) {
        // Syncs the user of the owner view each time the view is clicked.
        SyncApplication.getInstance().syncUser(owner.getUser(), true);
    }
}
