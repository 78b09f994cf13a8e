/*
 * Two-argument function, run in a WorkContext, that maps a possibly null Country to the observable
 * returned by its getIso3166_1Numeric, with ConstantValueState.NULL as the fallback.
 */
package app.entities.userdata;

import com.syvorix.android.femaentities.entities.Country;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class CountryNumericCode extends Lambda<Observable<? extends Long>>
implements Function2<WorkContext, Country, Observable<? extends Long>> {
    public CountryNumericCode() {
        super(2);
    }

    public final Observable<? extends Long> invoke(WorkContext $this$then, Country it) {
        Intrinsics.checkParameterIsNotNull($this$then, "$this$then");
        Observable numericCode;
        // There are two fallback cases: a null country, or a country whose code observable is
        // null. Both fall through to ConstantValueState.NULL, so the caller gets that constant
        // instead of a null reference.
        if (it != null) {
            numericCode = it.getIso3166_1Numeric();
            if (numericCode != null) {
                return numericCode;
            }
        }
        numericCode = ConstantValueState.NULL;
        return numericCode;
    }
}
