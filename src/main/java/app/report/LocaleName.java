/*
 * Maps a Locale to its name observable for ReasonLabel's wrong-language text, which applies it
 * through flatMapWithStrategy. A missing locale or missing name gives
 * ConstantValueState.NULL_STATE instead of null, so the chain after it still receives an
 * observable.
 */
package app.report;

import com.syvorix.android.femaentities.entities.Locale;

import app.data.async.Observable;
import app.data.async.WorkContext;
import f.a.c.o.state.ConstantValueState;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class LocaleName extends Lambda<Observable<? extends String>> implements Function2<WorkContext, Locale, Observable<? extends String>> {
    public LocaleName() {
        super(2);
    }

    @Override
    public final Observable<? extends String> invoke(final WorkContext workContext, final Locale locale) {
        Observable name;
        if (locale != null && (name = locale.getName()) != null) {
            return name;
        }
        // Reached when locale is null or getName() returned null.
        name = ConstantValueState.NULL_STATE;
        return name;
    }
}
