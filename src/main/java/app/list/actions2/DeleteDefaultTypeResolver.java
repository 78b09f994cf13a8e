/*
 * Performs the same mapping as DefaultListTypeResolver, for DeleteListAction. For each user list
 * that the flat map emits, it returns that list's default list type flow for the stored user.
 */
package app.list.actions2;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.EveryfadServiceSupportedDefaultListType;
import com.syvorix.android.femaentities.entities.User;
import com.syvorix.android.femaentities.entities.UserList;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class DeleteDefaultTypeResolver extends Lambda<Observable<? extends EveryfadServiceSupportedDefaultListType>> implements Function2<WorkContext, UserList, Observable<? extends EveryfadServiceSupportedDefaultListType>> {
    public final User user;

    @Override
    public Observable<? extends EveryfadServiceSupportedDefaultListType> invoke(WorkContext receiver, UserList list) {
        Observable<? extends EveryfadServiceSupportedDefaultListType> type =
                list != null ? list.defaultListTypeForService(this.user) : null;
        // A null list or a null type flow becomes the shared null state, so the flat map never
        // gets null back.
        return type != null ? type : ConstantValueState.NULL_STATE;
    }

    public DeleteDefaultTypeResolver(User user) {
        super(2);
        this.user = user;
    }
}
