/*
 * Compact rating row showing a small bar chart of the star distribution next to a combined rating
 * view, both fed from one observable RatingGroup. RatingVisibilityUpdater listens to that
 * observable and shows, hides and fills each part as groups load. As a Displayer, the view
 * receives its data through setValue, which points the observable at a new source.
 * setHideWhenEmpty can tie the whole view's visibility to whether either part has enough data.
 */
package app.ui.rating;

import android.content.Context;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import app.ui.binding.ImageBindings;
import app.entity.display2.Displayer;
import app.entity.display2.DisplayerUtils;
import app.rating.group.RatingGroup;
import app.ui.util.ColorScheme;
import app.ui.util.Dimens;
import app.dataflow.Field2;
import app.data.async.MutableObservable;
import app.data.async.Observable;
import data.result.transform.FlowKt;
import app.dataflow.field.ConstantState;
import view.binding.ViewBindingsKt;
import view.binding.ViewStatesKt;
import app.view.binding.FlowOpsKt;
import view.binding.ViewStateHolder.UpdateMode;
import app.util.ViewUtils;
import kotlin.jvm.internal.Intrinsics;

public final class RatingSummaryView extends FrameLayout implements Displayer {
    public final LinearLayout container;
    /**
     * Either supplied by the caller or, when flag bit 2 is set, a fresh empty state; every binding
     * in this view reads it.
     */
    public final MutableObservable<RatingGroup> rating;
    public final RatingView simpleRatingView;
    public final DistributionBarChart distributionChart;
    public final ColorScheme style;

    public final MutableObservable<RatingGroup> getRating() {
        return this.rating;
    }

    public final ColorScheme getStyle() {
        return this.style;
    }

    public RatingSummaryView(Context context, MutableObservable<RatingGroup> mutableObservable, ColorScheme colorScheme, int i) {
        super(context);
        // bits of i select defaults: 2 for the rating, 4 for the style
        MutableObservable<RatingGroup> mutableObservable2;
        if ((i & 2) != 0) {
            mutableObservable2 = FlowKt.emptyState();
        } else {
            mutableObservable2 = mutableObservable;
        }
        if ((i & 4) != 0) {
            colorScheme = ColorScheme.DefaultColorScheme.INSTANCE;
        }
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(mutableObservable2, "rating");
        Intrinsics.checkNotNullParameter(colorScheme, "style");
        this.rating = mutableObservable2;
        this.style = colorScheme;
        this.container = new LinearLayout(context);
        ImageBindings.setNotLoadedForegroundOrBackground(this, this.rating);
        // The chart and the rating view line up vertically in the row.
        this.container.setGravity(Gravity.CENTER_VERTICAL);
        // 20dp serves both as the row's minimum height and as the chart's height.
        int dpToPx = Dimens.dpToPx(20);
        this.container.setMinimumHeight(dpToPx);
        addView(this.container);
        this.distributionChart = new DistributionBarChart(context);
        DistributionBarChart distributionBarChart = this.distributionChart;
        // Fixed 2.5dp bars with gradient colors; caps stay on by default, while labels and
        // percentages stay off.
        distributionBarChart.setBarWidth(Dimens.dpToPxFloat(2.5f));
        distributionBarChart.setBarColor(DistributionBarChart.barColorMapper);
        ViewUtils.setStartMargin(distributionBarChart, Dimens.DP4);
        // 44dp wide, so five buckets would each get an 8.8dp slot.
        this.container.addView(distributionBarChart, Dimens.dpToPx(44), dpToPx);
        this.simpleRatingView = new RatingView(context, this.style);
        this.container.addView(this.simpleRatingView);
        // Registered last, after both child views exist, because the updater touches both of them.
        FlowOpsKt.listen(this, this.rating, RatingVisibilityUpdater.INSTANCE);
    }

    @Override // app.entity.display2.Displayer
    public void setText(Field2 field2) {
        // The value view's transition name is taken from the field, and the view's states are then
        // applied immediately.
        ViewBindingsKt.setTransitionName(this.simpleRatingView.getSimpleRatingValueView$everyfad_release(), FlowKt.orNullDefault(field2));
        ViewStatesKt.states(this.simpleRatingView.getSimpleRatingValueView$everyfad_release()).applyState(UpdateMode.IMMEDIATE);
    }

    public final void setHideWhenEmpty(boolean hideWhenEmpty) {
        Field2 ratingHasEnoughDataField;
        if (hideWhenEmpty) {
            MutableObservable<RatingGroup> mutableObservable = this.rating;
            // Visible when either predicate holds, with true passed to valueOr as the fallback
            // value.
            ratingHasEnoughDataField = FlowOpsKt.valueOr(FlowOpsKt.or(mutableObservable.mapSafe(RatingPredicate.distributionPredicate), mutableObservable.mapSafe(RatingPredicate.simpleRatingPredicate)), true);
        } else {
            ConstantState.Companion companion = ConstantState.Companion;
            // Without hiding, visibility is bound to a constant true state.
            ratingHasEnoughDataField = ConstantState.TRUE_STATE;
        }
        ViewBindingsKt.setVisible(this, ratingHasEnoughDataField);
    }

    @Override // app.entity.display2.Displayer
    public void reset() {
        DisplayerUtils.setDisplayer(this);
    }

    @Override // app.entity.display2.Displayer
    public void setValue(Observable observable) {
        // Replaces the observable's source; the listener registered in the constructor then
        // receives the new groups.
        this.rating.setSource(ViewUtils.asObservable(observable));
    }

    @Override // app.entity.display2.Displayer
    public void hide() {
        DisplayerUtils.clearDisplayer(this);
    }
}
