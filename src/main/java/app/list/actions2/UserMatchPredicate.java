/*
 * Combines two loaded values into one flag: true when element 0 equals the captured user or
 * element 1 is true. Element 0 is read through CommonHelpers.getItemAt and element 1 directly, so
 * the list needs at least two entries.
 */
package app.list.actions2;

import com.syvorix.android.femaentities.entities.User;

import java.util.List;

import app.data.async.Loaded;
import app.data.async.WorkContext;
import app.util.CommonHelpers;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserMatchPredicate extends Lambda<Boolean> implements Function2<WorkContext, List<? extends Loaded<? extends Object>>, Boolean> {
    public final User user;

    public UserMatchPredicate(User user) {
        super(2);
        this.user = user;
    }

    @Override // kotlin.jvm.functions.Function2
    public Boolean invoke(WorkContext workContext, List<? extends Loaded<? extends Object>> list) {
        Object value = ((Loaded) CommonHelpers.getItemAt(workContext, "$this$rawTransformSync", list, "list", 0)).value;
        // The second value is unboxed here, so it must be a non-null Boolean.
        boolean booleanValue = (Boolean) list.get(1).value;
        // For example, a matching user with false gives true, another user with true gives true,
        // and only another user with false gives false.
        return Boolean.valueOf(Intrinsics.areEqual((User) value, this.user) || booleanValue);
    }
}
