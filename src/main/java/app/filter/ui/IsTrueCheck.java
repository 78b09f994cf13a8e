/*
 * Turns a nullable Boolean into a plain one that is true only for TRUE; both FALSE and null give
 * false.
 */
package app.filter.ui;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class IsTrueCheck extends Lambda<Boolean> implements Function1<Boolean, Boolean> {

    public static final IsTrueCheck INSTANCE = new IsTrueCheck();

    public IsTrueCheck() {
        super(1);
    }

    @Override
    public Boolean invoke(Boolean value) {
        return Intrinsics.areEqual(value, Boolean.TRUE);
    }
}
