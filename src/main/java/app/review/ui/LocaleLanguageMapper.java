/*
 * Maps a Locale to the observable of its language, as one shared function that can be passed
 * wherever a Locale must become a Language stream.
 */
package app.review.ui;

import com.syvorix.android.femaentities.entities.Language;
import com.syvorix.android.femaentities.entities.Locale;

import app.data.async.Observable;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class LocaleLanguageMapper extends Lambda<Observable<? extends Language>> implements Function1<Locale, Observable<? extends Language>> {
    public static final LocaleLanguageMapper INSTANCE = new LocaleLanguageMapper();

    public LocaleLanguageMapper() {
        super(1);
    }

    public Observable<? extends Language> invoke(Locale it) {
        // A null locale fails here with an exception before getLanguage is reached.
        Intrinsics.checkNotNullParameter(it, "it");
        return it.getLanguage();
    }
}
