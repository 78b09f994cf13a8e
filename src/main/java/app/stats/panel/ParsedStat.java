/*
 * Pairs a stat id with its StatFactory parser and two observable states that StatsHolders fills:
 * valueState with example defaults, resultState with fetched values or pending and error states.
 */
package app.stats.panel;

import stats.Stat;
import stats.StatFactory;
import app.data.async.MutableObservable;
import data.result.transform.FlowKt;

import kotlin.jvm.internal.Intrinsics;

public final class ParsedStat<S extends Stat> {
    public final String id;
    public final StatFactory<S> parser;
    public final MutableObservable<S> valueState = FlowKt.emptyState();
    public final MutableObservable<S> resultState = FlowKt.emptyState();

    public ParsedStat(String id, StatFactory<? extends S> statFactory) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(statFactory, "parser");
        this.id = id;
        this.parser = (StatFactory<S>) (StatFactory) statFactory;
    }
}
