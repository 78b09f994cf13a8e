package app.stats.panel;

import kotlin.jvm.functions.Function1;

/**
 * What a distribution panel's binder hands to its view: the explanation formatter, the
 * distribution stat and the optional stat that marks the user's own value.
 */
public final class DistributionViewFactory {
    public final Function1<Double, CharSequence> explanation;
    public final ParsedStat distribution;
    public final ParsedStat myValue;

    public DistributionViewFactory(Function1<Double, CharSequence> explanation, ParsedStat distribution, ParsedStat myValue) {
        this.explanation = explanation;
        this.distribution = distribution;
        this.myValue = myValue;
    }
}
