/*
 * Maps a series entry to its runtime observable. UsageSeries passes the shared INSTANCE to
 * FlowOpsKt.maxBy when it derives maxRuntime.
 */
package app.usage.series;

import app.data.async.Observable;
import app.view.binding.FlowOpsKt;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

import org.jetbrains.annotations.NotNull;
import org.threeten.bp.Duration;

/**
 * Selects the runtime of an entry of a [UsageSeries].
 */

public final class RuntimeSelector extends Lambda<Observable<Duration>> implements Function1<UsageSeries.Info, Observable<Duration>> {

    public static final RuntimeSelector INSTANCE = new RuntimeSelector();

    @NotNull
    @Override
    public Observable<Duration> invoke(@NotNull UsageSeries.Info it) {
        // Info.runtime may be null, so it is routed through FlowOpsKt.orDefaultFlow, whose result
        // is declared non-null.
        return FlowOpsKt.orDefaultFlow(it.runtime);
    }

    public RuntimeSelector() {
        super(1);
    }

}
