/*
 * Shows one RatingGroup in detail. Its content is a scrollable panel holding a labelled bar chart
 * of the star distribution, a combined rating view, a fallback text for when neither exists and an
 * explanation naming the rating sources. showContent forwards each group to the panel's setRating,
 * and setRatingSources, setSpacing and setGraphHeight also forward to the panel. Every change to
 * the panel's state ends in updateVisibility, which recomputes which children show from the stored
 * distribution, combined rating and source list.
 */
package app.ui.rating;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import app.ui.gallery.BaseListView;
import app.rating.group.Rating;
import app.rating.group.RatingDistribution;
import app.rating.group.RatingGroup;
import app.i18n.ListPattern;
import app.core.StringResources2;
import app.ui.util.ColorScheme;
import app.ui.util.Dimens;
import app.ui.util.ViewStyles;
import app.util.ViewUtils;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RatingGraphView extends BaseListView {
    /**
     * The single child added in the constructor; all display state lives in it.
     */
    public final RatingDetailPanel panel;

    /**
     * Vertical, centered column inside a ScrollView holding, in order, the empty text, the chart,
     * the combined rating and the explanation.
     */
    public static final class RatingDetailPanel extends ScrollView {
        public final LinearLayout container;
        public final TextView emptyText;
        public final DistributionBarChart distributionView;
        public final RatingView simpleRatingView;
        public final TextView explanationText;
        /**
         * Null when the group has no distribution result; controls whether the chart shows.
         */
        public RatingDistribution distribution;
        public Rating simpleRating;
        /**
         * Never null; starts as an empty list.
         */
        public List<String> ratingSources;
        /**
         * Base gap in pixels; setSpacing applies one or two times this value to margins and
         * paddings.
         */
        public int spacing;

        /**
         * The chart shows exactly when there is a distribution, and the combined rating exactly
         * when there is one. The empty text shows only when neither does. The explanation shows
         * only when something is shown and at least one source is set.
         */
        public final void updateVisibility() {
            boolean anyPartShown;
            int i = View.GONE;
            if (this.distribution != null) {
                this.distributionView.setVisibility(View.VISIBLE);
                // Without the chart, the container gets one spacing unit of top padding instead of
                // none.
                ViewUtils.setPaddingTop(this.container, 0);
                anyPartShown = true;
            } else {
                this.distributionView.setVisibility(View.GONE);
                ViewUtils.setPaddingTop(this.container, this.spacing);
                anyPartShown = false;
            }
            if (this.simpleRating != null) {
                this.simpleRatingView.setVisibility(View.VISIBLE);
                anyPartShown = true;
            } else {
                this.simpleRatingView.setVisibility(View.GONE);
            }
            TextView textView = this.emptyText;
            int i2 = anyPartShown ? View.GONE : View.VISIBLE;
            textView.setVisibility(i2);
            if (anyPartShown && (!this.ratingSources.isEmpty())) {
                i = View.VISIBLE;
            }
            this.explanationText.setVisibility(i);
        }

        public final void setGraphHeight(int height) {
            // Relies on the chart already having layout params, which it gets when the constructor
            // adds it to the container.
            this.distributionView.getLayoutParams().height = height;
            this.distributionView.requestLayout();
        }

        public final void setRating(RatingGroup ratingGroup) {
            Rating rating;
            // A null group clears both parts, so the panel falls back to the empty text.
            this.distribution = ratingGroup != null ? ratingGroup.getResult() : null;
            RatingDistribution ratingDistribution = this.distribution;
            if (ratingDistribution != null) {
                Intrinsics.checkNotNull(ratingDistribution);
                // When the new distribution is null, the chart keeps its previous one;
                // updateVisibility hides it instead.
                this.distributionView.setDistribution(ratingDistribution);
            }
            if (ratingGroup != null) {
                rating = ratingGroup.getCombinedRating();
            } else {
                rating = null;
            }
            this.simpleRating = rating;
            Rating rating2 = this.simpleRating;
            if (rating2 != null) {
                Intrinsics.checkNotNull(rating2);
                this.simpleRatingView.setRating(rating2);
            }
            updateVisibility();
        }

        public final void setRatingSources(List<String> list) {
            Intrinsics.checkNotNullParameter(list, "sources");
            this.ratingSources = list;
            // Sources are joined by ListPattern.STANDARD_SHORT into one phrase inserted into the
            // explanation string. With an empty list the old text stays, but updateVisibility
            // hides it.
            if (!this.ratingSources.isEmpty()) {
                ListPattern listPattern = ListPattern.STANDARD_SHORT;
                Context context = getContext();
                Intrinsics.checkNotNullExpressionValue(context, "context");
                this.explanationText.setText(getResources().getString(StringResources2.everyfad_rating_explanation, listPattern.format(context, this.ratingSources)));
            }
            updateVisibility();
        }

        public final void setSpacing(int i) {
            this.spacing = i;
            // The container's top margin and the empty text's vertical padding use twice the
            // spacing; each other child gets a one-unit margin.
            ViewUtils.setTopMargin(this.container, 2 * this.spacing);
            ViewUtils.setVerticalPadding(this.emptyText, 2 * this.spacing);
            ViewUtils.setMargin(this.distributionView, this.spacing);
            ViewUtils.setMargin(this.simpleRatingView, this.spacing);
            ViewUtils.setMargin(this.explanationText, this.spacing);
            updateVisibility();
        }

        public RatingDetailPanel(Context context) {
            super(context);
            Intrinsics.checkNotNullParameter(context, "context");
            this.container = new LinearLayout(context);
            // Set before the first updateVisibility call, which reads this list.
            this.ratingSources = EmptyList.INSTANCE;
            this.container.setOrientation(LinearLayout.VERTICAL);
            this.container.setGravity(Gravity.CENTER);
            addView(this.container);
            this.emptyText = new TextView(context);
            ViewStyles.applyTextAppearance$default(this.emptyText, null, 2);
            this.emptyText.setGravity(Gravity.CENTER);
            this.emptyText.setTypeface(null, 2);
            this.emptyText.setText(StringResources2.everyfad_not_enough_ratings);
            this.container.addView(this.emptyText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            this.distributionView = new DistributionBarChart(context);
            DistributionBarChart distributionBarChart = this.distributionView;
            // Detail chart setup: gradient colors, DP4 gaps between bars, flat tops, star labels
            // and percentages.
            distributionBarChart.setBarColor(DistributionBarChart.barColorMapper);
            distributionBarChart.setBarWidth(DistributionBarChart.barWidthMapper);
            distributionBarChart.setCapEnd(false);
            distributionBarChart.setDrawLabels(true);
            distributionBarChart.setDrawPercentages(true);
            // The 200dp height is a default that setGraphHeight replaces.
            this.container.addView(this.distributionView, LayoutParams.MATCH_PARENT, Dimens.dpToPx(200));
            this.simpleRatingView = new RatingView(context, ColorScheme.DefaultColorScheme.INSTANCE);
            this.container.addView(this.simpleRatingView, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            this.explanationText = new TextView(context);
            ViewStyles.applyTextAppearance$default(this.explanationText, null, 2);
            this.explanationText.setGravity(Gravity.CENTER);
            this.explanationText.setTypeface(null, 2);
            this.container.addView(this.explanationText, LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            // Both calls end in updateVisibility, which touches every child, so they must come
            // after all children exist. They also set the initial text and spacing.
            setRatingSources(EmptyList.INSTANCE);
            setSpacing(Dimens.DP16);
        }
    }

    @Override
    public void showContent(Object obj) {
        // Any content other than a RatingGroup throws ClassCastException here; null passes the
        // cast and clears the panel.
        RatingGroup ratingGroup = (RatingGroup) obj;
        super.showContent(ratingGroup);
        this.panel.setRating(ratingGroup);
    }

    public RatingGraphView(Context context) {
        super(context);
        Intrinsics.checkNotNullParameter(context, "context");
        Context context2 = getContext();
        Intrinsics.checkNotNullExpressionValue(context2, "getContext()");
        this.panel = new RatingDetailPanel(context2);
        addView(this.panel);
    }

    public final void setGraphHeight(int height) {
        this.panel.setGraphHeight(height);
        // Also makes the graph height the view's minimum height.
        setMinimumHeight(height);
    }

    public final void setRatingSources(List<String> list) {
        Intrinsics.checkNotNullParameter(list, "sources");
        this.panel.setRatingSources(list);
    }

    public final void setSpacing(int i) {
        this.panel.setSpacing(i);
    }
}
