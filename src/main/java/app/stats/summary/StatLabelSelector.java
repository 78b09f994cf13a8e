/*
 * Maps a UsageSeries to its name observable. StatItemView flat-maps its stat through the shared
 * instance to get the detail dialog's title, so the title follows both a new series and a renamed
 * one.
 */
package app.stats.summary;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.usage.series.UsageSeries;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class StatLabelSelector extends Lambda<Observable<? extends CharSequence>> implements Function2<WorkContext, UsageSeries<?>, Observable<? extends CharSequence>> {
    public static final StatLabelSelector instance;

    static {
        instance = new StatLabelSelector();
    }

    public StatLabelSelector() {
        super(2);
    }

    @Override
    public Observable<? extends CharSequence> invoke(WorkContext $receiver, UsageSeries<?> it) {
        Intrinsics.checkNotNullParameter($receiver, "$receiver");
        Intrinsics.checkNotNullParameter(it, "it");
        // The WorkContext receiver is only null-checked and plays no part in the result.
        return it.name;
    }
}
