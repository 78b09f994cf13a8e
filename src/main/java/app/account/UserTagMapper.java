/*
 * Turns a pair of an account and a value into TaggedData that tags the value with the account's
 * User; it works as a two-argument mapping function whose receiver is only null-checked.
 */
package app.account;

import app.data.async.WorkContext;
import app.core2.TaggedData;
import com.syvorix.android.femaentities.entities.User;
import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserTagMapper extends Lambda implements Function2 {
    public static final UserTagMapper INSTANCE = new UserTagMapper();

    /**
     * Because of the raw types, the casts run at call time: the first of the pair must be a
     * UserAccount and its user must be non-null, or the call throws. The second value is passed on
     * unchanged and may be anything, including null.
     */
    public Object invoke(Object $receiver, Object it) {
        WorkContext context = (WorkContext) $receiver;
        Pair pair = (Pair) it;
        Intrinsics.checkNotNullParameter(context, "$receiver");
        Intrinsics.checkNotNullParameter(pair, "it");
        Intrinsics.checkNotNullParameter(pair, "$this$toTagged");
        User user = ((UserAccount) pair.getFirst()).user;
        Intrinsics.checkNotNullExpressionValue(user, "first.user");
        Object second = pair.getSecond();
        return new TaggedData<>(user, second);
    }

    public UserTagMapper() {
        super(2);
    }
}
