/*
 * Wraps each account in a ModelItem for the picker list, using the uid's hash as the item id and
 * the account row view type given at construction.
 */
package app.account;

import app.recycler.fields.ModelItem;
import app.recycler.fields.ViewType;
import app.ui.gallery.HeaderBar;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserItemMapper extends Lambda<ModelItem<UserAccount>> implements Function1<UserAccount, ModelItem<UserAccount>> {
    public final ViewType<UserAccount, HeaderBar> viewType;

    public UserItemMapper(final ViewType<UserAccount, HeaderBar> viewType) {
        super(1);
        this.viewType = viewType;
    }

    @Override
    public final ModelItem<UserAccount> invoke(final UserAccount account) {
        Intrinsics.checkNotNullParameter(account, "it");
        // The id depends only on uid, so the same account keeps its id when the list is rebuilt.
        return new ModelItem<UserAccount>(account, account.uid.hashCode(), viewType);
    }
}
