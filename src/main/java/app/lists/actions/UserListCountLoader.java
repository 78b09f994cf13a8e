/*
 * Turns a tagged list into an observable entity count. The input is TaggedData pairing a user with
 * a list, unpacked into both parts. For a UserList, it loads that list's entities for the tagged
 * user and maps the set through EntitySetCounter. For any other kind of list it returns the
 * constant null state.
 */
package app.lists.actions;

import com.syvorix.android.femaentities.entities.List;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserList;

import app.core2.TaggedData;
import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/**
 * Counts the entities of a user list; other lists give a null state.
 */
public final class UserListCountLoader extends Lambda<Observable<? extends Integer>>
        implements Function2<WorkContext, TaggedData<? extends List>, Observable<? extends Integer>> {
    public static final UserListCountLoader INSTANCE = new UserListCountLoader();

    @Override
    public Observable<? extends Integer> invoke(WorkContext receiver, TaggedData<? extends List> value) {
        WorkContext context = (WorkContext) receiver;
        TaggedData data = (TaggedData) value;
        Intrinsics.checkNotNullParameter(context, "$receiver");
        Intrinsics.checkNotNullParameter(data, "<name for destructuring parameter 0>");
        User user = data.user;
        List list = (List) data.data;
        Observable count;
        // Only a UserList is asked for entities. For example, a UserList with 4 entities for the
        // user yields 4, an empty one yields null via EntitySetCounter, and any other list yields
        // NULL_STATE without a lookup.
        if (list instanceof UserList) {
            count = ((UserList) list).entities(user).mapTo(EntitySetCounter.INSTANCE);
        } else {
            ConstantValueState.Companion companion = ConstantValueState.Companion;
            count = ConstantValueState.NULL_STATE;
        }
        return count;
    }

    public UserListCountLoader() {
        super(2);
    }
}
