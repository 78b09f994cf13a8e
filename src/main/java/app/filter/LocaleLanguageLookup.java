/*
 * Maps a locale to the observable of its language, for use as the function passed to
 * flatMapWithStrategy. When the locale or its language observable is null, it returns the constant
 * NULL state instead, so the caller always receives an observable.
 */
package app.filter;

import com.syvorix.android.femaentities.entities.Language;
import com.syvorix.android.femaentities.entities.Locale;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocaleLanguageLookup extends Lambda<Observable<? extends Language>> implements Function2<WorkContext, Locale, Observable<? extends Language>> {

    public LocaleLanguageLookup() {
        super(2);
    }

    @Override
    public final Observable<? extends Language> invoke(WorkContext $receiver, Locale it) {
        // Only the receiver is null-checked; a null locale is valid input and takes the fallback.
        Intrinsics.checkParameterIsNotNull($receiver, "$this$then");
        if (it != null) {
            Observable<? extends Language> language = it.getLanguage();
            if (language != null) {
                return language;
            }
        }
        return ConstantValueState.NULL;
    }
}
