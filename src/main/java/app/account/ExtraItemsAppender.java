/*
 * Appends two fixed entries, log in and sign up, after the account items of the picker list;
 * UserPickerView applies it with mapSafe to the mapped account list.
 */
package app.account;

import app.data.async.WorkContext;
import app.recycler.fields.ModelItem;
import app.recycler.fields.ViewType;
import app.ui.gallery.HeaderBar;

import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class ExtraItemsAppender extends Lambda<List<? extends ModelItem<UserAccount>>> implements Function2<WorkContext, List<? extends ModelItem<UserAccount>>, List<? extends ModelItem<UserAccount>>> {
    public final ViewType<Object, HeaderBar> loginViewType;
    public final ViewType<Object, HeaderBar> signUpViewType;

    public ExtraItemsAppender(final ViewType<Object, HeaderBar> loginViewType, final ViewType<Object, HeaderBar> signUpViewType) {
        super(2);
        this.loginViewType = loginViewType;
        this.signUpViewType = signUpViewType;
    }

    @Override
    public final List<? extends ModelItem<UserAccount>> invoke(final WorkContext workContext, final List<? extends ModelItem<UserAccount>> items) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(items, "it");
        // Adds the log in and sign up entries after the users
        return CollectionsKt.plus(items, CollectionsKt.listOf(new ModelItem[]{new ModelItem<>(null, 0L, loginViewType), new ModelItem<>(null, 1L, signUpViewType)}));
    }
}
