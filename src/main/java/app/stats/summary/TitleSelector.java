/*
 * Selects a distribution's name stream. DistributionView flatMaps its distribution through this
 * into titleAttr, which is bound to the title text.
 */
package app.stats.summary;

import app.data.async.Observable;
import app.data.async.WorkContext;
import app.usage.series.CompositionStat;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Lambda;

public final class TitleSelector extends Lambda<Observable<? extends CharSequence>> implements Function2<WorkContext, CompositionStat, Observable<? extends CharSequence>> {
    public static final TitleSelector INSTANCE = new TitleSelector();

    public TitleSelector() {
        super(2);
    }

    @Override
    public Observable<? extends CharSequence> invoke(WorkContext context, CompositionStat compositionStat) {
        // The work context is unused, and the stream is returned as is, so later name changes
        // reach the title.
        Observable<? extends CharSequence> name = compositionStat.name;
        return name;
    }
}
