/*
 * Resolves a Locale that may be null to its language Observable. When the locale or its language
 * is null, it returns ConstantValueState.NULL_STATE instead.
 */
package app.entities.userdata;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;
import com.syvorix.android.femaentities.entities.Language;
import com.syvorix.android.femaentities.entities.Locale;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Intrinsics;

public final class LocaleLanguageSelector extends Lambda<Observable<? extends Language>> implements Function2<WorkContext, Locale, Observable<? extends Language>> {

    public LocaleLanguageSelector() {
        // Arity 2 counts the WorkContext receiver as well as the locale.
        super(2);
    }

    @Override
    public Observable<? extends Language> invoke(WorkContext workContext, Locale locale) {
        // Only the receiver is checked here, because the locale may be null and the code below
        // handles that case.
        Intrinsics.checkParameterIsNotNull(workContext, "$this$then");
        Observable observable;
        if (locale != null) {
            observable = locale.getLanguage();
            if (observable != null) {
                return observable;
            }
        }
        // Reached when locale is null or getLanguage returned null.
        observable = ConstantValueState.NULL_STATE;
        return observable;
    }
}
