/*
 * Show detail card built on PosterLayout. Its constructor stacks a metadata row, a rating summary,
 * the user's review and a row of genre chips under the title and poster, and wires each of them to
 * the PropertyBinder controller. The controller's state, a user-tagged show, is mapped by
 * selectors in this package into the review post, the sorted genre list and, once the rating
 * dialog opens, the external ids. The entity getters give displayers for name, poster,
 * certification, year range and rating and return null for the rest, and FACTORY pools instances.
 */
package app.show.detail;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;

import com.syvorix.android.femaentities.entities.Certification;
import com.syvorix.android.femaentities.entities.Genre_Aggregation;
import com.syvorix.android.femaentities.entities.Show;
import com.syvorix.android.femaentities.entities.Temporal;
import com.syvorix.android.femaentities.entities.TimeInterval;

import kotlin.collections.MapsKt;
import app.core2.TaggedData;
import app.actions.performable.PerformableActionSet;
import app.menu.icons.ClickHandler;
import app.menu.icons.RecyclingViewBinder;
import app.menu.icons.TemporalFormatter;
import app.ui.card2.ItemView;
import app.entity.display2.Displayer;
import app.entity.display2.EntityView;
import app.entity.display2.PropertyBinder;
import app.entity.display2.PropertyKey;
import app.entity.display2.PropertyModel;
import app.ui.gallery.PosterLayout;
import app.ui.gallery.SelectionCheckView;
import app.resources.SelectableEntity;
import app.ui.explore.BaseApplication;
import app.ui.card.MetadataView;
import app.ui.rating.RatingDialogOpener;
import app.ui.rating.RatingSummaryView;
import app.review.ui.ReviewView;
import app.ui.util.Dimens;
import app.ui.util.ViewStyles;
import app.base2.BaseApplication.MissingInstanceException;
import app.ui.util.ColorScheme;
import app.ui.widget2.FlowLayout;
import app.view.binding.FlowOpsKt;
import app.view.pool.ViewPool;
import app.image.request.Image2;
import app.data.async.Signal;

import java.util.Map;
import java.util.Set;

import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.util.ViewUtils;

public final class ShowDetailsView extends PosterLayout implements EntityView {
    /**
     * Priority for each property, passed to the PropertyBinder. Only CERTIFICATION is listed,
     * marked low priority, and the metadata row's order is later set from the controller that
     * holds this map.
     */
    public static final Map<PropertyKey, PropertyBinder.Priority> PRIORITIES;
    public static final ShowDetailsView EMPTY;
    /**
     * Pool of reusable show detail views, built with ShowDetailsViewCreator as the way to make
     * each view.
     */
    public static final ViewPool<ShowDetailsView> FACTORY;
    /**
     * Binds show properties to the displayers this view returns. Its state is the user-tagged show
     * that the review, genre and rating-link selectors all read.
     */
    public final PropertyBinder<Show> controller;
    public final MetadataView flowView;
    public final RatingSummaryView ratingView;
    public final ReviewView reviewView;
    /**
     * Keeps one ItemView per genre of the bound show inside the flow layout.
     */
    public final RecyclingViewBinder<TaggedData<Genre_Aggregation>, ItemView> genresView;
    public final Displayer<CharSequence> nameDisplayer;
    public final Displayer<Image2> posterDisplayer;

    static {
        PRIORITIES = MapsKt.mapOf(new Pair<>(PropertyKey.CERTIFICATION, PropertyBinder.Priority.LOW_PRIORITY));
        EMPTY = null;
        FACTORY = new ViewPool<ShowDetailsView>(2,
                ShowDetailsViewCreator.INSTANCE);
    }

    @Override
    public final PropertyBinder<Show> getController() {
        return this.controller;
    }

    @Override
    public final Displayer<PerformableActionSet> getActionsDisplayer() {
        // Null is returned for each property this view holds no displayer for, here and in every
        // other getter below that returns null.
        return null;
    }

    @Override
    public final Displayer<org.threeten.bp.Instant> getAddTimeDisplayer() {
        return null;
    }

    @Override
    public final Displayer<Image2> getBackdropDisplayer() {
        return null;
    }

    @Override
    public final Displayer<Set<? extends Certification>> getCertificationDisplayer() {
        // Certification and year range are drawn by the metadata row, so these getters delegate to
        // flowView.
        return this.flowView.getCertificationDisplayer();
    }

    @Override
    public final Displayer<Integer> getColorDisplayer() {
        return null;
    }

    @Override
    public final View getContainer() {
        return this;
    }

    @Override
    public final Displayer<Temporal> getConsumptionDateDisplayer() {
        return null;
    }

    @Override
    public final Displayer<Image2> getLogoDisplayer() {
        return null;
    }

    @Override
    public final Displayer<CharSequence> getNameDisplayer() {
        return this.nameDisplayer;
    }

    @Override
    public final Displayer<ClickHandler> getOpenActionPerformer() {
        return null;
    }

    @Override
    public final Displayer<CharSequence> getOverviewDisplayer() {
        return null;
    }

    @Override
    public final SelectionCheckView getPlaceholder() {
        return null;
    }

    @Override
    public final Displayer<Image2> getPosterDisplayer() {
        return this.posterDisplayer;
    }

    @Override
    public final RatingSummaryView getRatingDisplayer() {
        return this.ratingView;
    }

    @Override
    public final Displayer<TemporalFormatter> getReleaseDateDisplayer() {
        return null;
    }

    @Override
    public final Displayer<Pair<? extends Temporal, ? extends Temporal>> getYearRangeDisplayer() {
        return this.flowView.getYearRangeDisplayer();
    }

    @Override
    public final Displayer<TimeInterval> getRuntimeDisplayer() {
        return null;
    }

    @Override
    public final Displayer<SelectableEntity> getSelectionDisplayer() {
        return null;
    }

    @Override
    public final Displayer<CharSequence> getStatusDisplayer() {
        return null;
    }

    @Override
    public final Displayer<CharSequence> getSubtitleDisplayer() {
        return null;
    }

    @Override
    public final Displayer<CharSequence> getTaglineDisplayer() {
        return null;
    }

    // Called through ShowDetailsViewCreator, which passes a null marker
    public ShowDetailsView(Context context, DefaultConstructorMarker marker) {
        super(context);
        // The application instance must exist before any show view is built; otherwise
        // construction stops with MissingInstanceException.
        BaseApplication application = BaseApplication.instance;
        if (application == null) {
            throw new MissingInstanceException(BaseApplication.class);
        }
        // A fresh store is created for each view and handed to the controller together with
        // PRIORITIES.
        PropertyModel store = application.createStore();
        Map map = PRIORITIES;
        controller = new PropertyBinder<Show>(this, store, map);
        int padding = Dimens.DP4;
        // Turning off clipping here and on the text container lets children draw beyond their
        // parent's bounds, which the rating row's negative margins below can need.
        setClipChildren(false);
        textContainer.setClipChildren(false);
        titleView.setMaxLines(1);
        flowView = new MetadataView(context, ColorScheme.DEFAULT);
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Margins of DP4 on the left, right and bottom; the review and genre rows below use the
        // same values.
        layoutParams.setMargins(padding, 0, padding, padding);
        textContainer.addView(flowView, layoutParams);
        int ratingHeight = Dimens.DP8;
        RatingSummaryView viewRating = new RatingSummaryView(context, null, null, 6);
        ViewStyles.applyBackgroundStyleWithDefaults(viewRating, null, 2);
        viewRating.setHideWhenEmpty(true);
        ViewUtils.setVerticalPadding(viewRating, ratingHeight);
        // Clicking the summary opens the rating dialog, which RatingViewSetupper fills with
        // sources and external links for this view's show.
        viewRating.setOnClickListener(new RatingDialogOpener(viewRating, new RatingViewSetupper(this)));
        this.ratingView = viewRating;
        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each vertical margin is ratingHeight less than the neighbouring rows use, offsetting the
        // ratingHeight padding set above. With DP4 and DP8, the top becomes -DP8 instead of 0 and
        // the bottom becomes DP4 minus DP8 instead of DP4.
        layoutParams2.setMargins(padding, -ratingHeight, padding, padding - ratingHeight);
        textContainer.addView(viewRating, layoutParams2);
        ReviewView reviewView = new ReviewView(context, ColorScheme.DEFAULT);
        LinearLayout.LayoutParams layoutParams3 = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        layoutParams3.setMargins(padding, 0, padding, padding);
        // The review follows the controller state: each new tagged show is mapped through
        // ReviewPostSelector to that user's review post for the show.
        reviewView.setReviewPost(getController().state.flatMap(ReviewPostSelector.INSTANCE));
        this.reviewView = reviewView;
        textContainer.addView(reviewView, layoutParams3);
        FlowLayout flowLayout = new FlowLayout(context);
        flowLayout.setMargin(padding);
        flowLayout.setFlowAlgorithm(FlowLayout.SIMPLE_ALGORITHM);
        LinearLayout.LayoutParams pp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        pp.setMargins(padding, 0, padding, padding);
        textContainer.addView(flowLayout, pp);
        genresView = new RecyclingViewBinder<TaggedData<Genre_Aggregation>, ItemView>(flowLayout,
                new ItemViewFactory(this), GenreItemBinder.INSTANCE);
        // Items are the show's genres, sorted by name and tagged with the user. EmptyList is the
        // fallback given to valueOr for when the state has no value.
        genresView.itemsSource.bindTo((app.dataflow.Field2) FlowOpsKt.valueOr(getController().state
                .flatMap(ShowGenresSelector.INSTANCE), EmptyList.INSTANCE));
        // Runs after the controller exists, so the metadata row can take its order from the
        // controller's priorities.
        flowView.setFlowOrderBasedOnPriority(getController());
        // The name and poster displayers wrap the title view and poster from PosterLayout; the
        // title was limited to one line above.
        nameDisplayer = ViewUtils.textDisplayer(titleView, false, 1);
        posterDisplayer = ViewUtils.imageDisplayer(poster);
    }

    @Override
    public void bindSource(Signal data) {
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkParameterIsNotNull(data, "data");
    }

    @Override
    public void refresh() {
        ViewUtils.refreshView(this);
    }

    @Override
    public Displayer getDisplayer(PropertyKey property) {
        Intrinsics.checkNotNullParameter(property, "property");
        // Displayer lookup for a property is delegated to ViewUtils with this view.
        return ViewUtils.getDisplayer(this, property);
    }
}
