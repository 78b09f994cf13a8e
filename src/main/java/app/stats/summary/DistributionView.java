/*
 * Builds a vertical card with a title, a quantile chart and a centered explanation line, all
 * driven by three writable streams that a caller fills. The title follows the distribution's name.
 * DistributionBuilder produces the chart data by combining the distribution, two values selected
 * from it and the caller's own value. ExplanationCombiner then derives the explanation text from
 * that same combined chart data plus the explanation formatter, so the text depends on the stream
 * the chart uses.
 */
package app.stats.summary;

import app.util.ViewUtils;
import app.ui.util.ViewStyles;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.ui.binding.ImageBindings;
import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.MutableObservable;
import app.data.async.Observable;
import app.data.async.Retryable;
import data.result.transform.FlowKt;
import f.a.c.o.state.ConstantValueState;
import app.ui.card.QuantileChartView;
import app.ui.util.Dimens;
import app.usage.series.CompositionStat;
import app.usage.series.CountStatBase;
import kotlin.jvm.functions.Function1;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;
import ui.view.factory.PrefetchViewFactory;

public final class DistributionView extends LinearLayout {
    /**
     * The three streams start empty. Callers write to them, and every binding made in the
     * constructor reads from them.
     */
    public final MutableObservable<CompositionStat> distribution = FlowKt.emptyState();
    public final MutableObservable<CountStatBase<? extends Number>> myValue = FlowKt.emptyState();
    public final MutableObservable<Function1<Double, CharSequence>> explanation = FlowKt.emptyState();
    public final TextView title;
    public final Retryable<CharSequence> titleAttr;

    public DistributionView(Context context) {
        super(context);
        this.title = new TextView(context, null, android.R.attr.textAppearanceLarge);
        // titleAttr must be assigned before the title is bound below, because bindText reads it.
        titleAttr = this.distribution.flatMap(TitleSelector.INSTANCE);

        ViewUtils.setupView(this);
        setOrientation(VERTICAL);

        TextView title = this.title;
        ViewStyles.applyTextStyleWithDefaults(title, null, 2);
        int dp8 = Dimens.DP8;
        title.setPadding(dp8, dp8, dp8, dp8);
        ViewUtils.setPaddingBottom(title, 0);
        ImageBindings.bindText(title, titleAttr, false, 2);
        addView(title);

        // Falls back to a null state when there is no own value to mark
        Observable myValueSource = this.myValue;
        LoadState myValueStrategy = FlowStrategies.SYNC;
        Observable myValue;
        // The SYNC strategy maps each own-value stat to its count stream through MyValueMapper.
        // MyValueMapper itself returns a null state for a missing stat or count.
        if (myValueSource == null || (myValue = myValueSource.flatMapWithStrategy(myValueStrategy, new MyValueMapper())) == null) {
            myValue = ConstantValueState.NULL_STATE;
        }

        Observable distribution = this.distribution;
        // The array order is a contract with DistributionBuilder: slot 0 the stat, 1 its
        // quantileToValue stream from ExplanationSelector, 2 its maxValue stream from
        // ValueSelector, 3 the own value.
        Retryable combined = FlowKt.combineAttributesDefault(new Observable[]{distribution, distribution.flatMap(ExplanationSelector.INSTANCE), this.distribution.flatMap(ValueSelector.INSTANCE), myValue}, new DistributionBuilder());
        QuantileChartView quantileChartView = new QuantileChartView(context);
        quantileChartView.getQuantileData().setSource(combined);
        ViewUtils.setPaddingRight(quantileChartView, Dimens.DP8);
        // -1 is MATCH_PARENT width, and the height is fixed at 168 dp converted to pixels.
        addView(quantileChartView, -1, Dimens.dpToPx(168));

        // The explanation line is made through the view factory: created with the scope's context,
        // styled and bound, then handed to the scope's onCreated callback last.
        PrefetchViewFactory spec = ViewFactoryKt.getOrCreateFactory(this).newTextView();
        ViewFactoryProvider scope = spec.scope;
        View created = (View) spec.factory.invoke(scope.context);
        TextView textView2 = (TextView) created;
        ViewUtils.setPaddingAll(textView2, Dimens.DP8);
        textView2.setGravity(Gravity.CENTER);
        ViewStyles.applyTextStyleWithDefaults(textView2, null, 2);
        LoadState strategy = FlowStrategies.ASYNC;
        // The ASYNC combine passes ExplanationCombiner the chart data in slot 0 and the formatter
        // in slot 1. The text stays null until both a formatter and an own value exist.
        ImageBindings.bindText(textView2, FlowKt.combineAttributes(new Observable[]{combined, explanation}, strategy, new ExplanationCombiner()), false, 2);
        scope.onCreated.invoke(created);
    }

    public final MutableObservable<CompositionStat> getDistribution() {
        return distribution;
    }

    public final MutableObservable<Function1<Double, CharSequence>> getExplaination() {
        return explanation;
    }

    public final MutableObservable<CountStatBase<? extends Number>> getMyValue() {
        return myValue;
    }

    public final TextView getTitle() {
        return title;
    }

    public final Retryable<CharSequence> getTitleAttr() {
        return titleAttr;
    }
}
