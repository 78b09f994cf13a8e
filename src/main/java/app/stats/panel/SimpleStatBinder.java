/*
 * Stateless binder shared through INSTANCE that connects a StatTile's stat to the
 * SingleStatPanel's singleStatFlow through ViewUtils.asViewSource; nothing else on the tile is
 * set.
 */
package app.stats.panel;

import app.stats.summary.StatTile;

import app.util.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class SimpleStatBinder extends Lambda<Unit> implements Function2<StatTile, StatPanel.SingleStatPanel, Unit> {
    public static final SimpleStatBinder INSTANCE = new SimpleStatBinder();

    public SimpleStatBinder() {
        super(2);
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(StatTile statTile, StatPanel.SingleStatPanel singleStatPanel) {
        Intrinsics.checkNotNullParameter(statTile, "view");
        Intrinsics.checkNotNullParameter(singleStatPanel, "item");
        statTile.getStat().setSource(ViewUtils.asViewSource(singleStatPanel.singleStatFlow));
        return Unit.INSTANCE;
    }
}
