/*
 * Builds a label stream for one series entry by zipping its count, runtime and name into a Triple
 * of count, duration and text.
 */
package app.stats.summary;

import app.data.async.Observable;
import data.result.transform.FlowKt;
import app.usage.series.UsageSeries;
import app.view.binding.FlowOpsKt;
import kotlin.Triple;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class StatLabelMapper extends Lambda<Observable<? extends Triple<? extends Long, ? extends org.threeten.bp.Duration, ? extends CharSequence>>> implements Function1<UsageSeries.Info<? extends Object>, Observable<? extends Triple<? extends Long, ? extends org.threeten.bp.Duration, ? extends CharSequence>>> {
    public static final StatLabelMapper INSTANCE = new StatLabelMapper();

    public StatLabelMapper() {
        super(1);
    }

    @Override
    public Observable<? extends Triple<? extends Long, ? extends org.threeten.bp.Duration, ? extends CharSequence>> invoke(UsageSeries.Info<? extends Object> info) {
        // info.runtime goes through orDefaultFlow first, so the zip uses its defaulted form. The
        // triple order is count, runtime, name.
        return FlowKt.zip3(info.count, FlowOpsKt.orDefaultFlow(info.runtime), info.name);
    }
}
