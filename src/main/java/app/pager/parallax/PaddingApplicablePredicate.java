/*
 * Wraps isPaddingApplicable as a one-argument Kotlin function over PaddedView, as
 * anyPropertyApplied takes. checkParameterIsNotNull rejects a null argument first.
 */
package app.pager.parallax;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class PaddingApplicablePredicate extends Lambda<Boolean> implements Function1<PaddedView, Boolean> {
    public static final PaddingApplicablePredicate INSTANCE = new PaddingApplicablePredicate();

    public PaddingApplicablePredicate() {
        super(1);
    }

    @Override
    public Boolean invoke(PaddedView paddedView) {
        Intrinsics.checkParameterIsNotNull(paddedView, "it");
        return paddedView.isPaddingApplicable();
    }
}
