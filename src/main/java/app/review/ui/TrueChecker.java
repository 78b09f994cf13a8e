/*
 * Maps a nullable Boolean to a definite one: only true stays true, while false and null both give
 * false, through one shared instance.
 */
package app.review.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TrueChecker extends Lambda<Boolean> implements Function1<Boolean, Boolean> {
    public static final TrueChecker INSTANCE = new TrueChecker();

    public TrueChecker() {
        super(1);
    }

    public Boolean invoke(Boolean bool) {
        return Boolean.valueOf(Intrinsics.areEqual((Object) bool, (Object) true));
    }
}
