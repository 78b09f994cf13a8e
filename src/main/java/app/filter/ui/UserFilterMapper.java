/*
 * Two-argument function that, for a WorkContext and a User, derives a computed observable from
 * userSource through FlowOpsKt.transformComputed. It passes a UserOwnedCheck built for that user
 * and the NameSortFunction singleton.
 */
package app.filter.ui;

import com.syvorix.android.femaentities.entities.User;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.view.binding.FlowOpsKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserFilterMapper extends Lambda implements Function2 {
    public final Observable userSource;

    public UserFilterMapper(final Observable userSource) {
        super(2);
        this.userSource = userSource;
    }

    @Override
    public Object invoke(final Object receiver, final Object forUser) {
        final WorkContext workContext = (WorkContext) receiver;
        final User u = (User) forUser;
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(u, "u");
        // A new UserOwnedCheck is made on every call, so each user gets its own and nothing is
        // cached across calls.
        return FlowOpsKt.transformComputed(this.userSource, new UserOwnedCheck(u), NameSortFunction.INSTANCE);
    }
}
