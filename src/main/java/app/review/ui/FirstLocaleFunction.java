/*
 * Stateless two-argument function, shared through instance, that picks the first locale of a list
 * and ignores the work context.
 */
package app.review.ui;

import com.syvorix.android.femaentities.entities.Locale;

import java.util.List;

import app.data.async.WorkContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class FirstLocaleFunction extends Lambda<Locale> implements Function2<WorkContext, List<? extends Locale>, Locale> {
    public static final FirstLocaleFunction instance = new FirstLocaleFunction();

    public FirstLocaleFunction() {
        super(2);
    }

    @Override
    public final Locale invoke(WorkContext $receiver, List it) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // Kotlin's first throws NoSuchElementException on an empty list, so callers must supply at
        // least one locale.
        return (Locale) kotlin.collections.CollectionsKt.first(it);
    }
}
