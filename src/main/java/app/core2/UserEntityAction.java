package app.core2;

import app.data.async.WorkContext;

import com.syvorix.android.femaentities.entities.User;

import j3.a.a.a.ViewUtils;

import p3.u.b.Function2;
import p3.u.c.Intrinsics;
import p3.u.c.Lambda;

public final class UserEntityAction extends Lambda implements Function2<WorkContext, User, Object> {
    public final Object target;

    public UserEntityAction(Object target) {
        super(2);
        this.target = target;
    }

    @Override
    public final Object invoke(WorkContext $receiver, User it) {
        // The WorkContext receiver is only checked and never read; the result depends on the user
        // and the stored target alone.
        Intrinsics.e($receiver, "$receiver");
        Intrinsics.e(it, "it");
        return ViewUtils.resolveForUser(it, target);
    }
}
