/*
 * Mapping step that turns an optional locale into an observable: a present locale is wrapped by
 * attributeOfValue, a null one yields the fallback given at construction.
 */
package app.review.ui;

import com.syvorix.android.femaentities.entities.Locale;

import app.data.async.Observable;
import app.data.async.WorkContext;
import data.result.transform.FlowKt;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocaleOrDefaultFunction extends Lambda<Observable<? extends Locale>> implements Function2<WorkContext, Locale, Observable<? extends Locale>> {
    public final Observable fallback;

    public LocaleOrDefaultFunction(Observable fallback) {
        super(2);
        this.fallback = fallback;
    }

    @Override
    public Observable<? extends Locale> invoke(WorkContext $receiver, Locale locale) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        // The fallback is returned as is, so its later changes stay visible to the caller.
        return locale != null ? FlowKt.attributeOfValue(locale) : fallback;
    }
}
