/*
 * Chooses the title text for a usage series from its active flag. An inactive series shows its
 * short runtime text when it has one, and every other case shows the long count string.
 */
package app.usage.series;

import androidx.annotation.NonNull;

import app.data.async.Observable;
import app.data.async.WorkContext;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TitleSelector extends Lambda<Observable<? extends String>> implements Function2<WorkContext, Boolean, Observable<? extends String>> {

    public TitleSelector(UsageSeries.Info info) {
        super(2);
        this.info = info;
    }
    public final UsageSeries.Info info;


    @org.jetbrains.annotations.NotNull
    public Observable<? extends String> invoke(@NonNull WorkContext receiver, Boolean active) {
        Observable result;
        Intrinsics.checkNotNullParameter(receiver, "$receiver");
        if(!active) {
            Observable shortText;
            shortText = this.info.runtimeShortText;
            // An inactive series without short runtime text falls back to the count string, like
            // an active one.
            if(shortText != null) {
                result = shortText;
                return result;
            }
        }
        result = this.info.countLongString;
        return result;
    }
}
