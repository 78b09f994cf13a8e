/*
 * Turns a list-entity aggregation into an observable list that holds just that entity for the
 * fixed user. The aggregation resolves its entity for the user, and mapSafe applies the shared
 * ListOfSingle, which wraps each entity in a one-item list.
 */
package app.ui.userlist;

import com.syvorix.android.femaentities.entities.EntityUserList_Aggregation;
import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import app.entity.Entity;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ListUserEntityFlatMapper extends Lambda<Observable<? extends List<? extends Entity>>> implements Function1<EntityUserList_Aggregation, Observable<? extends List<? extends Entity>>> {

    /**
     * Set once in the constructor and passed to entity(user) on every call, so an instance serves
     * only this user.
     */
    public final User user;
    public ListUserEntityFlatMapper(User user) {
        super(1);
        this.user = user;
    }

    @Override
    public Observable<? extends List<? extends Entity>> invoke(EntityUserList_Aggregation e) {
        // A null aggregation throws here, before entity(user) is reached.
        Intrinsics.checkNotNullParameter(e, "e");
        // There is no null fallback here, unlike ListUserEntityMapper. The result of entity(user)
        // is dereferenced directly.
        return e.entity(user).mapSafe(ListOfSingle.INSTANCE);
    }
}
