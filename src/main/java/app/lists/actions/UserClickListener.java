/*
 * Click handler bound to one user that asks ListDialogs to show the add-list dialog. The context
 * is taken from its owning UserClickFactory.
 */
package app.lists.actions;

import android.content.Context;
import android.view.View;

import com.syvorix.android.femaentities.entities.User;

import app.list.actions.ListDialogs;
import kotlin.jvm.internal.Intrinsics;

/**
 * Shows the dialog to add a list for the given user.
 */
public final class UserClickListener implements View.OnClickListener {
    public final UserClickFactory owner;
    public final User user;

    public UserClickListener(UserClickFactory owner, User user) {
        this.owner = owner;
        this.user = user;
    }

    @Override
    public final void onClick(View view) {
        ListDialogs dialogs = ListDialogs.INSTANCE;
        // The context is read from the owner on each click rather than stored here, so it reflects
        // the owner's field at click time.
        Context context = this.owner.context;
        Intrinsics.checkNotNullExpressionValue(context, "context");
        dialogs.showAddListDialog(context, user);
    }
}
