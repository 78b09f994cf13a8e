/*
 * Narrows a list to a UserList and gives null for any other list or for null. VisibilityAction
 * uses it before looking up the default type.
 */
package app.list.actions2;

import app.data.async.WorkContext;
import com.syvorix.android.femaentities.entities.List;
import com.syvorix.android.femaentities.entities.UserList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class UserListFilter extends Lambda<UserList> implements Function2<WorkContext, List, UserList> {
    /**
     * A shared instance with no state, passed to mapTo.
     */
    public static final UserListFilter INSTANCE = new UserListFilter();

    public UserListFilter() {
        super(2);
    }

    @Override
    public UserList invoke(WorkContext receiver, List it) {
        return it instanceof UserList ? (UserList) it : null;
    }
}
