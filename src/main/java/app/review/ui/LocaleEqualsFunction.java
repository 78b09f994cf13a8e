/*
 * Predicate that tells whether a given locale equals the locale captured at construction, for use
 * as a mapping step.
 */
package app.review.ui;

import com.syvorix.android.femaentities.entities.Locale;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocaleEqualsFunction extends Lambda<Boolean> implements Function2<WorkContext, Locale, Boolean> {
    public LocaleEqualsFunction(Locale locale) {
        super(2);
        this.locale = locale;
    }

    public final Locale locale;

    @Override
    public final Boolean invoke(WorkContext $receiver, Locale it) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // areEqual is null-safe, so a null captured locale gives false for every non-null input.
        return Intrinsics.areEqual(it, this.locale);
    }
}
