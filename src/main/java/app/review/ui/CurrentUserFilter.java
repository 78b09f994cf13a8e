/*
 * Decides from two loaded inputs whether a condition holds: element 0 of the list carries a
 * Boolean flag and element 1 a User. The result is true only when that user's uid differs from the
 * uid of the account given at construction and the flag is false.
 */
package app.review.ui;

import java.util.List;

import com.syvorix.android.femaentities.entities.User;

import app.account.UserAccount;
import app.entity.ReadOnlyEntity;
import app.data.async.Loaded;
import app.data.async.WorkContext;
import app.util.CommonHelpers;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CurrentUserFilter extends Lambda<Boolean> implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, Boolean> {
    public final UserAccount currentUser;

    public CurrentUserFilter(UserAccount userAccount) {
        super(2);
        this.currentUser = userAccount;
    }

    public Boolean invoke(WorkContext $receiver, List<? extends Loaded<? extends Object>> list) {
        Object first = ((Loaded) CommonHelpers.getItemAt($receiver, "$this$rawTransform", list, "list", 0)).value;
        ReadOnlyEntity user = (User) list.get(1).value;
        boolean flag = (Boolean) first;
        // A null user compares null against currentUser.uid, so it passes the uid test unless that
        // uid is also null.
        return Boolean.valueOf(!Intrinsics.areEqual(this.currentUser.uid, user != null ? user.getUid() : null) && !flag);
    }
}
