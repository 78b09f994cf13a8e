/*
 * Maps a stat panel to an observable of its count by passing the panel's statCountState to
 * FlowKt.async; one shared instance serves every caller.
 */
package app.stats.panel;

import app.data.async.Observable;
import data.result.transform.FlowKt;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

public final class EntryToCountMapper extends Lambda<Observable<? extends Integer>> implements Function1<StatPanel<?>, Observable<? extends Integer>> {
    public static final EntryToCountMapper INSTANCE = new EntryToCountMapper();

    public EntryToCountMapper() {
        super(1);
    }

    @Override
    public final Observable<? extends Integer> invoke(StatPanel<?> statPanel) {
        return FlowKt.async(statPanel.statCountState);
    }
}
