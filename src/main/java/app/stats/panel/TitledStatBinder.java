/*
 * Binds a StatListView to a NamedStatPanel: the title source comes from the NamedViewFactory that
 * created this binder, so it is the same for every row of that view type, while the stat list
 * comes from each panel's statListFlow, passed without ViewUtils.asViewSource unlike the
 * single-stat binders.
 */
package app.stats.panel;

import app.stats.summary.StatListView;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class TitledStatBinder extends Lambda<Unit> implements Function2<StatListView, StatPanel.NamedStatPanel, Unit> {
    public final NamedViewFactory titleHolder;

    public TitledStatBinder(NamedViewFactory namedViewFactory) {
        super(2);
        this.titleHolder = namedViewFactory;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(StatListView statListView, StatPanel.NamedStatPanel namedStatPanel) {
        Intrinsics.checkNotNullParameter(statListView, "view");
        Intrinsics.checkNotNullParameter(namedStatPanel, "item");
        statListView.getTitle().setSource(this.titleHolder.title);
        statListView.getStat().setSource(namedStatPanel.statListFlow);
        return Unit.INSTANCE;
    }
}
