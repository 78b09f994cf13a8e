package app.review.ui;

import com.syvorix.android.femaentities.entities.Locale;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

/** Gives the name of the locale, or the null state when there is no locale or it has no name */
public final class LocaleNameFunction extends Lambda<Observable<? extends String>> implements Function2<WorkContext, Locale, Observable<? extends String>> {
    @Override
    public final Observable<? extends String> invoke(WorkContext $this$then, Locale input) {
        Intrinsics.checkParameterIsNotNull($this$then, "$this$then");
        // A null locale and a locale with no name observable both end in the shared null state;
        // null is never returned.
        if (input != null) {
            Observable name = input.getName();
            if (name != null) {
                return name;
            }
        }
        // The shared constant is returned, so no new observable is made per call.
        return (Observable) ConstantValueState.NULL_STATE;
    }

    public LocaleNameFunction() {
        super(2);
    }
}
