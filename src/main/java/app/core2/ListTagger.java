/*
 * Wraps a stored User in a two-argument function that rejects a null WorkContext or list and
 * returns whatever ViewUtils.tagEach gives for that list and user.
 */
package app.core2;

import com.syvorix.android.femaentities.entities.User;

import app.data.async.WorkContext;
import app.util.ViewUtils;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.util.List;

public final class ListTagger extends Lambda<Object> implements Function2<WorkContext, List, Object> {
    public final User user;

    public ListTagger(User user) {
        // The 2 passed up is the function's arity, matching the two parameters of invoke.
        super(2);
        this.user = user;
    }

    public final Object invoke(WorkContext workContext, List list) {
        Intrinsics.checkNotNullParameter(workContext, "$receiver");
        Intrinsics.checkNotNullParameter(list, "it");
        return ViewUtils.tagEach(list, this.user);
    }
}
