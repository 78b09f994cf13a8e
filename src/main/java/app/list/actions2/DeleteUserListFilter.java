/*
 * Narrows a list to a UserList and returns null for any other kind; a null input also gives null
 * because instanceof is false for null. DeleteListAction uses this before resolving the default
 * type.
 */
package app.list.actions2;

import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.List;
import com.syvorix.android.femaentities.entities.UserList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DeleteUserListFilter extends Lambda<UserList> implements Function2<WorkContext, List, UserList> {
    /**
     * A shared instance with no state, passed to mapTo.
     */
    public static final DeleteUserListFilter INSTANCE = new DeleteUserListFilter();

    public DeleteUserListFilter() {
        super(2);
    }

    @Override
    public UserList invoke(WorkContext receiver, List list) {
        return list instanceof UserList ? (UserList) list : null;
    }
}
