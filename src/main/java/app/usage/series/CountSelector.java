/*
 * Maps a series entry to its count observable. UsageSeries passes the shared INSTANCE to
 * FlowOpsKt.maxBy when it derives maxCount.
 */
package app.usage.series;

import app.data.async.Observable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;

/**
 * Selects the count of an entry of a [UsageSeries].
 */

public final class CountSelector extends Lambda<Observable<Long>> implements Function1<UsageSeries.Info, Observable<Long>> {
    public static final CountSelector INSTANCE = new CountSelector();

    @Override
    public final Observable<Long> invoke(@NotNull final UsageSeries.Info it) {
        return it.count;
    }

    public CountSelector() {
        // Arity 1 matches the single Info argument of Function1.
        super(1);
    }

}
