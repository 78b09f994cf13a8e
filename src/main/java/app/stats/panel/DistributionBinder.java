/*
 * Binds a DistributionView row to a DistributionPanel, using the explanation and the ParsedStat
 * references held by the DistributionViewFactory that created this binder. The explanation is set
 * once as a plain value, while the distribution and the optional "my value" stat are wired as
 * sources taken from the panel's stat flows.
 */
package app.stats.panel;

import stats.Stat;
import app.stats.summary.DistributionView;
import app.data.async.MutableObservable;

import app.util.ViewUtils;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

public final class DistributionBinder extends Lambda<Unit> implements Function2<DistributionView, StatPanel.DistributionPanel, Unit> {
    public final DistributionViewFactory explanationHolder;

    public DistributionBinder(DistributionViewFactory distributionViewFactory) {
        super(2);
        this.explanationHolder = distributionViewFactory;
    }

    @Override // kotlin.jvm.functions.Function2
    public Unit invoke(DistributionView distributionView, StatPanel.DistributionPanel distributionPanel) {
        Intrinsics.checkNotNullParameter(distributionView, "view");
        Intrinsics.checkNotNullParameter(distributionPanel, "item");
        distributionView.getExplaination().setValue2(this.explanationHolder.explanation);
        distributionView.getDistribution().setSource(ViewUtils.asViewSource(distributionPanel.getStatFlow(this.explanationHolder.distribution)));
        ParsedStat<?> parsedStat = this.explanationHolder.myValue;
        MutableObservable myValue = distributionView.getMyValue();
        // When the factory holds no myValue stat, the view's value is set to null instead of being
        // bound to a flow; otherwise it follows the panel's flow for that stat.
        if (parsedStat == null) {
            myValue.setValue2((Stat) null);
        } else {
            myValue.setSource(distributionPanel.getStatFlow(this.explanationHolder.myValue));
        }
        return Unit.INSTANCE;
    }
}
