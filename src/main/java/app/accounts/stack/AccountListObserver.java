/*
 * Reacts to each emission of the user list observed on the accounts list by scheduling a
 * DropdownVisibilityUpdater through the list adapter's runWhenNotComputing.
 */
package app.accounts.stack;

import com.syvorix.android.femaentities.entities.User;

import app.data.async.Signal;
import app.ui.entity.view.DrawerToggleAction;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class AccountListObserver extends Lambda<Unit> implements Function2<AccountListGroupView, Signal<? extends List<? extends User>>, Unit> {
    public final AccountDropdownView view;

    public AccountListObserver(AccountDropdownView view) {
        super(2);
        this.view = view;
    }

    @Override
    public Unit invoke(AccountListGroupView receiver, Signal<? extends List<? extends User>> it) {
        DropdownVisibilityUpdater updater = new DropdownVisibilityUpdater(this);
        receiver.adapter.runWhenNotComputing(() -> updater.invoke(receiver.adapter));
        return Unit.INSTANCE;
    }
}
