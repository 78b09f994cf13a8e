/*
 * Maps an (account, user) pair to an image attribute built from the user's avatar. The profile
 * screen uses it as a flatMap step to get its hero image, and the single stateless instance is
 * shared through INSTANCE.
 */
package com.syvorix.android.cloud.screen;

import com.syvorix.android.femaentities.entities.User;

import app.menu.icons.ImageAttributesKt;
import app.data.async.WorkContext;

import kotlin.Pair;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class AvatarTransform extends Lambda
        implements Function2 {
    public static final AvatarTransform INSTANCE = new AvatarTransform();

    public AvatarTransform() {
        super(2);
    }

    @Override
    public Object invoke(Object receiver, Object rawA) {
        WorkContext scope = (WorkContext) receiver;
        Pair d = (Pair) rawA;
        Intrinsics.checkNotNullParameter(scope, "$receiver");
        Intrinsics.checkNotNullParameter(d, "d");
        // component2 is the shown user; the account in component1 is not read.
        return ImageAttributesKt.toImageAttribute(((User) d.component2()).getAvatar());
    }
}
