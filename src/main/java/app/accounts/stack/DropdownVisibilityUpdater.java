/*
 * Refreshes the dropdown after the user list changes. It copies the latest usersFlow value into
 * currentUsers, reshapes the header for the number of users, then notifies the adapter so the rows
 * are rebuilt from the new list.
 */
package app.accounts.stack;

import android.view.View;

import com.syvorix.android.femaentities.entities.User;

import app.core.DrawableIds;
import app.list.async.AsyncAdapter;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import unnamed.DropdownToggleClickListener;

import java.util.List;

/**
 * Update the UI when the number of accounts changes
 */
public final class DropdownVisibilityUpdater extends Lambda<Unit> implements Function1<AsyncAdapter<?>, Unit> {
    public final AccountListObserver observer;

    public DropdownVisibilityUpdater(AccountListObserver observer) {
        super(1);
        this.observer = observer;
    }

    @Override
    public Unit invoke(AsyncAdapter<?> adapter) {
        AccountDropdownView owner = observer.view;
        // This must happen before notifyDataSetChanged, because getItemCount and bindItem read
        // currentUsers.
        owner.currentUsers = owner.usersFlow.getCurrent();
        List<User> users = observer.view.currentUsers;
        switch (users != null ? users.size() : 0) {
            // With no users, the account row is hidden and the list is closed.
            case 0:
                observer.view.selectedAccount.setVisibility(View.GONE);
                observer.view.setDropdownOpen(false);
                break;
            // With one user there is nothing to choose. The arrow becomes an add button that opens
            // the login sheet, and the row stops responding to clicks.
            case 1:
                observer.view.selectedAccount.setVisibility(View.VISIBLE);
                observer.view.setDropdownOpen(false);
                owner.dropdownArrow.setImageResource(DrawableIds.ic_add_black_24dp);
                owner.dropdownArrow.setOnClickListener(new AddAccountClickListener(owner));
                owner.selectedAccount.setOnClickListener(null);
                observer.view.selectedAccount.setClickable(false);
                break;
            // With two or more users, the arrow shows the drop-down icon, and both the arrow and
            // the row get a DropdownToggleClickListener; the open state is left as it is.
            default:
                observer.view.selectedAccount.setVisibility(View.VISIBLE);
                owner.dropdownArrow.setImageResource(DrawableIds.ic_arrow_drop_down_black_24dp);

                owner.dropdownArrow.setOnClickListener(new DropdownToggleClickListener(0, owner));
                owner.selectedAccount.setOnClickListener(new DropdownToggleClickListener(1, owner));
                observer.view.selectedAccount.setClickable(true);
                break;
        }
        adapter.notifyDataSetChanged();
        return Unit.INSTANCE;
    }
}
