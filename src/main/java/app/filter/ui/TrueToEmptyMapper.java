/*
 * Maps a flag to a fresh PopularFilter only when it is exactly TRUE; FALSE and null both give
 * null, meaning no filter.
 */
package app.filter.ui;

import app.filter.PopularFilter;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TrueToEmptyMapper extends Lambda<PopularFilter> implements Function1<Boolean, PopularFilter> {
    public static final TrueToEmptyMapper INSTANCE = new TrueToEmptyMapper();

    public TrueToEmptyMapper() {
        super(1);
    }

    @Override
    public PopularFilter invoke(Boolean bool) {
        // areEqual treats null as unequal to TRUE, so nothing is unboxed and null input cannot
        // throw.
        if (Intrinsics.areEqual(bool, Boolean.TRUE)) {
            return new PopularFilter();
        }
        return null;
    }
}
