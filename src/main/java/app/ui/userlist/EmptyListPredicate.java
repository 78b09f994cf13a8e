/*
 * Decides whether the list view shows its placeholder by answering true when there is nothing to
 * list; UserListView installs the shared instance as its show-placeholder function.
 */
package app.ui.userlist;

import app.filter.display.ListDisplayInfo;
import java.util.List;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EmptyListPredicate extends Lambda<Boolean> implements Function1<ListInfo, Boolean> {
    public static final EmptyListPredicate instance = new EmptyListPredicate();

    public EmptyListPredicate() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Boolean invoke(ListInfo listInfo) {
        ListDisplayInfo listDisplayInfo;
        List list;
        // A null ListInfo, a null info or a null items list all count as empty, so the placeholder
        // shows until real items arrive.
        return Boolean.valueOf((listInfo == null || (listDisplayInfo = listInfo.info) == null || (list = listDisplayInfo.items) == null) ? true : list.isEmpty());
    }
}
