/*
 * Builds a movie card on a poster layout. The text column gains metadata, a two-line subtitle, a
 * rating summary, the user's review and a wrapping row of genre items. The constructor creates the
 * PropertyBinder first, because the review and genre sections derive their data from its state
 * while the card is being built. The EntityView getters hand out the displayers this card supports
 * and null for properties it does not show. Cards are created through MovieCardViewFactory for the
 * shared ViewPool.
 */
package app.movie.detail;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.actions.performable.PerformableActionSet;
import app.base2.BaseApplication.MissingApplicationException;
import app.core2.TaggedData;
import app.data.async.Signal;
import app.entity.display2.Displayer;
import app.entity.display2.EntityView;
import app.entity.display2.PropertyBinder;
import app.entity.display2.PropertyKey;
import app.entity.display2.PropertyBinder.Priority;
import app.ui.binding.display.NullSupplierFirst;
import app.image.request.Image2;
import app.menu.icons.ClickHandler;
import app.menu.icons.RecyclingViewBinder;
import app.menu.icons.TemporalFormatter;
import app.ui.card.MetadataView;
import app.ui.rating.RatingDialogOpener;
import app.ui.rating.RatingSummaryView;
import app.rating.group.RatingGroup;
import app.resources.SelectionManager;
import app.review.ui.ReviewView;
import app.ui.card2.ItemView;
import app.ui.explore.BaseApplication;
import app.ui.gallery.PosterLayout;
import app.ui.gallery.SelectionCheckView;
import app.ui.util.ViewStyles;
import app.ui.theme.ViewFactories;
import app.ui.util.Dimens;
import app.ui.widget2.FlowLayout;
import app.util.ViewUtils;
import app.view.binding.FlowOpsKt;
import ui.view.factory.ViewFactoryProvider;
import ui.view.factory.PrefetchViewFactory;
import app.view.pool.ViewPool;
import com.syvorix.android.femaentities.entities.Certification;
import com.syvorix.android.femaentities.entities.Genre_Aggregation;
import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.Temporal;
import com.syvorix.android.femaentities.entities.TimeInterval;
import kotlin.collections.MapsKt;
import kotlin.Pair;
import kotlin.collections.EmptyList;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;
import java.util.Set;

public final class MovieCardView extends PosterLayout implements EntityView {

	public static final MovieCardView EMPTY = null;

	/**
	 * Only certification is given an explicit priority here; the map is passed to the
	 * PropertyBinder when it is created.
	 */
	public static final Map<PropertyKey, Priority> PRIORITIES = MapsKt.mapOf(
			new Pair<>(PropertyKey.CERTIFICATION, Priority.LOW_PRIORITY));

	/**
	 * New cards come from MovieCardViewFactory, which calls the two-argument constructor with a
	 * null marker.
	 */
	public static final ViewPool<MovieCardView> POOL = new ViewPool<>(2, MovieCardViewFactory.INSTANCE);
	/** The pool under the name the adapters read it by. */
	public static final ViewPool<MovieCardView> CREATOR = POOL;

	public final PropertyBinder<Movie> controller;

	public final MetadataView content;

	public final TextView subtitle;

	public final RatingSummaryView ratingView;

	public final ReviewView reviewView;

	/**
	 * Recycles ItemViews inside the genre flow layout, and its items are bound to the movie's
	 * sorted genre list.
	 */
	public final RecyclingViewBinder<TaggedData<Genre_Aggregation>, ItemView> genresDisplayer;

	public final Displayer<CharSequence> nameDisplayer;

	public final Displayer<Image2> posterDisplayer;

	/**
	 * Writes the tagline into the subtitle view rather than into a separate view.
	 */
	public final Displayer<CharSequence> taglineDisplayer;

	public MovieCardView(Context context, DefaultConstructorMarker marker) {
		super(context);

		BaseApplication application = BaseApplication.instance;
		// Construction throws MissingApplicationException if the application singleton is not set
		// yet, because the property model comes from that singleton.
		if (application == null) throw new MissingApplicationException(BaseApplication.class);

		// This must run before the review and genre setup below, since both read
		// getController().state.
		controller = new PropertyBinder<>(this, application.getPropertyModel(), PRIORITIES);

		// Clipping is turned off on the card and its text column, so children can draw outside
		// their bounds. One such child is the rating view, which is added with a negative top
		// margin.
		setClipChildren(false);
		LinearLayout textContainer = this.textContainer;
		Intrinsics.checkNotNullExpressionValue(textContainer, "nextToPosterLinearLayout");
		textContainer.setClipChildren(false);

		int margin = Dimens.DP16;

		// The title is limited to one line; the subtitle below allows two.
		titleView.setMaxLines(1);

		content = new MetadataView(context, styles.colorSource);
		LinearLayout.LayoutParams contentParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		contentParams.setMargins(margin, 0, margin, margin);
		content.certificationLayout.getValue();
		content.yearView.getValue();
		content.runtimeView.getValue();

		textContainer.addView(content, contentParams);

		{
			// Subtitle: fills the width only when the container stacks its children vertically
			int subtitleWidth = ViewUtils.isVertical(textContainer) ? -1 : -2;
			// -1 is MATCH_PARENT and -2 is WRAP_CONTENT, and the height always wraps its content.
			LinearLayout.LayoutParams subtitleParams = new LinearLayout.LayoutParams(subtitleWidth, -2);
			Context containerContext = textContainer.getContext();
			// The attacher holds the column, the params and the margin, which the build context's
			// action then uses for the new view.
			SubtitleAttacher attacher = new SubtitleAttacher(textContainer, subtitleParams, margin);
			PrefetchViewFactory builder = new ViewFactoryProvider(containerContext, attacher).newTextView();
			ViewFactoryProvider buildContext = builder.viewCreator;
			// The view is created and styled (text style, two-line limit, end ellipsis) before the
			// build context's action is invoked on it.
			View createdView = (View) builder.creator.invoke(buildContext.context);
			TextView subtitleView = (TextView) createdView;
			ViewStyles.applyTextStyle(subtitleView, styles.colorSource);
			subtitleView.setMaxLines(2);
			subtitleView.setEllipsize(TextUtils.TruncateAt.END);
			buildContext.action.invoke(createdView);
			subtitle = subtitleView;

			// Rating
			int smallMargin = Dimens.DP4;
			// The rating summary doubles as the card's rating displayer and is returned by
			// getRatingDisplayer.
			ratingView = new RatingSummaryView(context, null, styles.colorSource, 2);
			ViewStyles.applyBackgroundStyleWithDefaults(ratingView, null, 2);
			ratingView.setHideWhenEmpty(true);
			ViewUtils.setTopMargin(ratingView, smallMargin);
			// Tapping the rating opens a dialog whose sources come from a RatingSourcesBinder
			// built over this card.
			ratingView.setOnClickListener(new RatingDialogOpener(ratingView, new RatingSourcesBinder(this)));

			LinearLayout.LayoutParams ratingParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// smallMargin is taken off both vertical edges. With DP16 and DP4 the margins are 16,
			// -4, 16 and 12 dp, which pulls the rating up into the space above it.
			ratingParams.setMargins(margin, -smallMargin, margin, margin - smallMargin);
			textContainer.addView(ratingView, ratingParams);

			// User review
			reviewView = new ReviewView(context, styles.colorSource);
			LinearLayout.LayoutParams reviewParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			reviewParams.setMargins(margin, 0, margin, margin);
			// The review post is derived from the controller's state through ReviewPostMapper
			// rather than set once.
			reviewView.setReviewPost(this.getController().state.flatMap(ReviewPostMapper.INSTANCE));
			textContainer.addView(reviewView, reviewParams);

			// Genres
			FlowLayout flowLayout = new FlowLayout(context);
			flowLayout.setMargin(margin);
			flowLayout.setFlowAlgorithm(FlowLayout.SIMPLE_ALGORITHM);

			LinearLayout.LayoutParams flowLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			flowLayoutParams.setMargins(margin, 0, margin, margin);
			textContainer.addView(flowLayout, flowLayoutParams);

			// RatingListProvider receives this card, and GenreListBinder binds each genre entry to
			// one recycled ItemView.
			genresDisplayer = new RecyclingViewBinder<>(flowLayout, new RatingListProvider(this),
				GenreListBinder.INSTANCE);

			// The items follow the movie's genres as mapped by MovieGenresMapper, and valueOr
			// supplies EmptyList as the fallback.
			genresDisplayer.itemsSource.bindTo(
				(app.dataflow.Field2) FlowOpsKt.valueOr(getController().state.flatMap(MovieGenresMapper.INSTANCE),
					EmptyList.INSTANCE));

			// Set up flow order based on priority
			content.setFlowOrderBasedOnPriority(getController());
		}

		// Displays the movie name in the title view.
		nameDisplayer = ViewUtils.textDisplayer(titleView, false, 1);
		posterDisplayer = ViewUtils.imageDisplayer(poster);

		TextView subtitle = this.subtitle;
		Intrinsics.checkParameterIsNotNull(subtitle, "$this$baseTextDisplayer");
		NullSupplierFirst statesWhenActive = NullSupplierFirst.INSTANCE;
		Intrinsics.checkParameterIsNotNull(subtitle, "$this$baseTextDisplayer");
		Intrinsics.checkParameterIsNotNull(statesWhenActive, "statesWhenActive");
		// The tagline goes into the subtitle view, with NullSupplierFirst passed as the
		// states-when-active policy.
		taglineDisplayer = ViewUtils.textDisplayer(subtitle, null, true, statesWhenActive);
	}

	@Override
	public void bindSource(Signal data) {
		Intrinsics.checkNotNullParameter(data, "data");
		Intrinsics.checkParameterIsNotNull(data, "data");
	}

	@Override
	public void refresh() {
		// Refreshing is delegated to ViewUtils, with the whole card as the view.
		ViewUtils.refreshView(this);
	}

	@Override
	public Displayer<PerformableActionSet> getActionsDisplayer() {
		// Getters that return null mark properties this card has no view for, so callers of these
		// displayers must handle null.
		return null;
	}

	@Override
	public Displayer<org.threeten.bp.Instant> getAddTimeDisplayer() {
		return null;
	}

	@Override
	public Displayer<Image2> getBackdropDisplayer() {
		return null;
	}

	@Override
	public Displayer<Set<? extends Certification>> getCertificationDisplayer() {
		// Certification, runtime and year range are delegated to the metadata view, whose flow
		// order was set from the controller's priorities.
		return content.getCertificationDisplayer();
	}

	@Override
	public Displayer<Integer> getColorDisplayer() {
		return null;
	}

	@Override
	public Displayer<Temporal> getConsumptionDateDisplayer() {
		return null;
	}

	@Override
	public View getContainer() {
		return this;
	}

	@Override
	public PropertyBinder<Movie> getController() {
		return controller;
	}

	@Override
	public Displayer<Image2> getLogoDisplayer() {
		return null;
	}

	@Override
	public Displayer<CharSequence> getNameDisplayer() {
		return nameDisplayer;
	}

	@Override
	public Displayer<ClickHandler> getOpenActionPerformer() {
		return null;
	}

	@Override
	public Displayer<CharSequence> getOverviewDisplayer() {
		return null;
	}

	@Override
	public SelectionCheckView getPlaceholder() {
		return null;
	}

	@Override
	public Displayer<Image2> getPosterDisplayer() {
		return posterDisplayer;
	}

	@Override
	public Displayer<RatingGroup> getRatingDisplayer() {
		return ratingView;
	}

	@Override
	public Displayer<TemporalFormatter> getReleaseDateDisplayer() {
		return null;
	}

	@Override
	public Displayer<TimeInterval> getRuntimeDisplayer() {
		return content.getRuntimeDisplayer();
	}

	@Override
	public Displayer<SelectionManager> getSelectionDisplayer() {
		return null;
	}

	@Override
	public Displayer<CharSequence> getStatusDisplayer() {
		return null;
	}

	@Override
	public Displayer<CharSequence> getSubtitleDisplayer() {
		return null;
	}

	@Override
	public Displayer<CharSequence> getTaglineDisplayer() {
		return taglineDisplayer;
	}

	@Override
	public Displayer<Pair<? extends Temporal, ? extends Temporal>> getYearRangeDisplayer() {
		return content.getYearRangeDisplayer();
	}

	@Override
	public Displayer getDisplayer(PropertyKey property) {
		Intrinsics.checkNotNullParameter(property, "property");
		// Resolving a PropertyKey is delegated to ViewUtils, with this card passed as the entity
		// view.
		return ViewUtils.getDisplayer(this, property);
	}
}
