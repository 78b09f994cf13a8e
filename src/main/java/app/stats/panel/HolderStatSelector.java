/*
 * Maps a StatPanel to its hasData observable; StatsHolders passes INSTANCE to FlowOpsKt.filterBy,
 * so the panels listed in its holderValues follow each panel's hasData flag.
 */
package app.stats.panel;

import app.data.async.Observable;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class HolderStatSelector extends Lambda<Observable<? extends Boolean>> implements Function1<StatPanel<?>, Observable<? extends Boolean>> {
    public static final HolderStatSelector INSTANCE = new HolderStatSelector();

    public HolderStatSelector() {
        super(1);
    }

    @Override // kotlin.jvm.functions.Function1
    public Observable<? extends Boolean> invoke(StatPanel<?> statPanel) {
        Intrinsics.checkNotNullParameter(statPanel, "it");
        return statPanel.getHasData();
    }
}
