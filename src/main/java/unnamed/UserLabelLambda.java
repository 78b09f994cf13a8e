/*
 * Derives display text for a UserAccount as an observable string. FIRST (id 0) gives a label: for
 * a local account, the localized local-user string wrapped by FlowKt.attributeOfValue; otherwise
 * the user's username. SECOND (id 1) gives the user's email, or ConstantValueState.NULL_VALUE for
 * a local account.
 */
package unnamed;

import app.account.StringResources;
import app.account.UserAccount;
import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.User;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;
import app.util.ViewUtils;

public final class UserLabelLambda extends Lambda<Observable<? extends String>> implements Function2<WorkContext, UserAccount, Observable<? extends String>> {
    public static final UserLabelLambda FIRST = new UserLabelLambda(0);
    public static final UserLabelLambda SECOND = new UserLabelLambda(1);
    public final int variant;

    public UserLabelLambda(int id) {
        super(2);
        this.variant = id;
    }

    @Override
    public final Observable<? extends String> invoke(WorkContext $receiver, UserAccount u) {
        Observable username;
        switch (this.variant) {
            case 0:
                Intrinsics.checkNotNullParameter($receiver, "$receiver");
                Intrinsics.checkNotNullParameter(u, "u");
                // A local account gets a fixed resource string and u.user is not read. Only
                // non-local accounts go to getUsername.
                return u.isLocal() ? FlowKt.attributeOfValue(ViewUtils.getString(StringResources.users_common_local_user)) : u.user.getUsername();
            case 1:
                Intrinsics.checkNotNullParameter($receiver, "$receiver");
                Intrinsics.checkNotNullParameter(u, "u");
                // A local account has no email, so it gets NULL_VALUE and u.user is never touched.
                if (u.isLocal()) {
                    username = ConstantValueState.NULL_VALUE;
                } else {
                    User user = u.user;
                    // For a non-local account, the user is passed as the argument of its own email
                    // method.
                    username = user.email(user);
                }
                return username;
            default:
                throw null;
        }
    }
}
