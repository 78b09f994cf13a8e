/*
 * Wraps a fixed target as a two-argument Kotlin function that, given a work context and a user,
 * returns ViewUtils.taggedData(user, target).
 */
package app.core2;

import app.data.async.WorkContext;

import com.syvorix.android.femaentities.entities.User;

import app.util.ViewUtils;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class UserEntityAction extends Lambda<Object> implements Function2<WorkContext, User, Object> {
    public final Object target;

    public UserEntityAction(Object target) {
        // Arity 2 matches Function2.
        super(2);
        this.target = target;
    }

    @Override
    public final Object invoke(WorkContext $receiver, User it) {
        // A null in either argument throws before taggedData runs.
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        return ViewUtils.taggedData(it, target);
    }
}
