/*
 * Builds a movie detail panel as a stack of sections, each an icon card. Every section reads
 * movieEntity, either directly or through the Retryable wrapper movieObservable. Each one flatMaps
 * a selector singleton to get its content and binds its visible flag to a filter over the same
 * observable, so setting a movie through getMovie() refreshes every card. Sections are appended in
 * the order the constructor blocks run, and the constructor's last step puts the whole view tree
 * into postponed update mode. Companion.combineFields builds one loading flag from the same movie
 * fields, using the getter classes in this package.
 */
package app.movie.detail;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syvorix.android.femaentities.entities.Movie;
import com.syvorix.android.femaentities.entities.Person;
import com.syvorix.android.femaentities.entities.ProductionCompanies_Aggregation;
import com.syvorix.android.femaentities.entities.ProductionCountries_Aggregation;
import com.syvorix.android.femaentities.entities.ReleaseInfo;

import app.dataflow.Field2;
import view.binding.ViewBindingsKt;
import view.binding.ViewStateHolder;
import view.binding.ViewStatesKt;
import app.view.binding.FlowOpsKt;
import ui.view.factory.PrefetchViewFactory;
import ui.view.factory.ViewFactoryKt;
import ui.view.factory.ViewFactoryProvider;
import app.view.pool.ViewPool;
import app.data.async.FlowStrategies;
import app.data.async.LoadState;
import app.data.async.MutableObservable;
import app.data.async.Observable;
import app.data.async.Retryable;
import data.result.transform.FlowKt;
import f.a.c.o.state.ConstantValueState;
import app.dataflow.operators.ParcelUtil;
import app.core2.TaggedData;
import app.ui.binding.ImageBindings;
import app.ui.binding.ViewFactories;
import app.ui.card2.ExpandableTextView;
import app.ui.card2.ItemView;
import app.menu.icons.ImageAttributesKt;
import app.menu.icons.RecyclingViewBinder;
import app.ui.theme.ItemBackgroundDrawable;
import app.ui.widget.InfoSectionBase;
import app.ui.widget.ViewGetter;
import app.ui.widget.ViewSupplier;
import ui.transition.holder.ViewRolePrefixer;
import app.core.DrawableIds;
import app.core.StringResources2;
import app.personalnote.ui.PersonalNoteLookup;
import app.personalnote.ui.PersonalNoteMapper;
import app.personalnote.ui.EditableTextRow;
import app.ui.explore.ExternalLinksView;
import app.ui.util.Dimens;
import app.ui.util.ViewStyles;
import app.base2.BaseApplication;
import app.ui.widget2.FlowLayout;
import app.ui.util.ColorScheme;

import kotlin.collections.EmptyList;
import kotlin.collections.EmptySet;
import kotlin.jvm.internal.DefaultConstructorMarker;
import app.util.ViewUtils;

import unnamed.ClickableViewLambda;
import unnamed.MoneyAmountSelector;
import unnamed.MoneyAmountText;
import unnamed.MovieFieldSelector;
import unnamed.MovieIdSelector;
import unnamed.MovieMoneySelector;
import unnamed.NonNullSeriesFilter;

/**
 * Instances come from the shared creator pool or from MovieDetailViewFactory, which calls the
 * constructor with a null marker.
 */
public final class MovieDetailView extends InfoSectionBase {

	public static final Companion companion = new Companion(null);
	/**
	 * Shared pool whose instances are built by MovieDetailViewFactory.instance.
	 */
	public static final ViewPool<MovieDetailView> creator = new ViewPool<>(1, MovieDetailViewFactory.instance);
	// Movie entity
	public final MutableObservable<TaggedData<Movie>> movieEntity = FlowKt.emptyState();
	/**
	 * Most sections read through this wrapper. The personal note, status, directors, production
	 * lists and external-links entity binding use movieEntity directly.
	 */
	public final Retryable<Movie> movieObservable = ViewUtils.retryable(movieEntity);

	public final ExpandableTextView overviewView;
	public final SectionBase<?> overviewCard;

	public final ItemView statusView;
	public final SectionBase<?> statusCard;

	public final RecyclingViewBinder<TaggedData<Person>, ?> directorsList;
	public final SectionBase<?> directorsCard;

	public final TextView budgetView;
	public final TextView revenueView;
	public final SectionBase<?> revenueCard;

	/**
	 * Despite its name, this holds the Bechdel test icon shown at the start of the Bechdel row.
	 */
	public final ImageView posterView;
	public final ImageView launchButton;
	/**
	 * Holds the Bechdel test label, not a title.
	 */
	public final TextView titleView;
	/**
	 * The card for the Bechdel test row.
	 */
	public final SectionBase<?> titleCard;

	/**
	 * Despite the Bechdel names, this field and the next two belong to the color type section: the
	 * color name text, its icon and its card.
	 */
	public final TextView bechdelTextView;
	public final ImageView bechdelImageView;
	public final SectionBase<?> bechdelCard;

	/**
	 * Holds the external links section, not credits.
	 */
	public final ExternalLinksView creditsView;

	public final FrameLayout releaseInfoContainer;
	public final LinearLayout releaseInfoList;
	public final RecyclingViewBinder<ReleaseInfo, ?> releaseInfoSection;
	public final SectionBase<?> releaseInfoCard;

	public final RecyclingViewBinder<TaggedData<ProductionCountries_Aggregation>, ?> productionCountriesList;
	public final SectionBase<?> productionCountriesCard;

	public final RecyclingViewBinder<TaggedData<ProductionCompanies_Aggregation>, ?> productionCompaniesList;
	public final SectionBase<?> productionCompaniesCard;

	/**
	 * The marker is unused; the constructor body builds every section in a fixed order, and that
	 * order is the order of the sections list.
	 */
	public MovieDetailView(Context context, DefaultConstructorMarker marker) {
		// Passes 240 dp converted to pixels. InfoSectionBase decides what that size controls.
		super(context, Dimens.dpToPx(240));
		ViewUtils.applyItemBackground(this);
		// Side length, in pixels, of the square Bechdel icon added to its row.
		int titleIconSize = Dimens.dpToPx(20);
		{
			// Personal note
			Observable entity = movieEntity;
			// The note content is looked up from the raw movie entity through PersonalNoteLookup.
			Retryable personalNoteEntity = entity.flatMap(PersonalNoteLookup.INSTANCE);
			int personalNoteIconId = DrawableIds.ic_personal_note_black_24dp;
			int everyfad_personal_note = StringResources2.everyfad_personal_note;
			// The mapper is built with the context, and its result is exposed as a flow for the
			// editable row.
			Field2 uids = entity.mapTo(new PersonalNoteMapper(context)).toFlow();
			// Passing sections.size() as the index appends at the end. Every later addSection does
			// the same, so moving a block changes its section's position.
			addSection(new EditableTextRow(context, true, personalNoteEntity, personalNoteIconId, everyfad_personal_note, null, uids), sections.size());
		}

		{
			// Overview section
			Context myContext = getContext();
			// Uses textAppearanceSmall as the default style attribute of the expandable view.
			overviewView = new ExpandableTextView(myContext, null, android.R.attr.textAppearanceSmall);
			TextView textView = overviewView.getTextView();
			ViewStyles.applyTextStyle(textView);
			overviewView.setUnderlineColor(ColorScheme.DefaultColorScheme.INSTANCE.accent());
			overviewView.setMaxLines(4);
			// Only the start side is padded, which insets the text while the other three sides
			// stay zero.
			textView.setPadding(Dimens.padding, 0, 0, 0);

			// One observable drives both the text and the card's visibility, so an empty overview
			// hides the whole card.
			Observable ovSrc = movieObservable.flatMap(MovieFieldSelector.overviewSelector);
			ImageBindings.setTextWithDefaults(textView, ovSrc, false, 2);
			// Elevated, full-width card. Dimens.padding is subtracted from its extra top padding.
			overviewCard = addCard(true, OVERVIEW_DRAWABLE, StringResources2.everyfad_overview, overviewView, true, Dimens.padding);

			// Hide if empty
			overviewCard.visible.bindTo(ovSrc.asFlow().map(IsNonEmptyStringFilter.INSTANCE));
		}

		{
			// Status section
			Observable movieStatusObservable = movieEntity.flatMap(MovieStatusFieldSelector.INSTANCE);
			// Creation pattern used throughout: the factory's creator builds the view from the
			// provider's context, the code configures and binds it, and only then is
			// provider.action invoked on the finished view.
			PrefetchViewFactory viewFactory = ViewFactories.materialButton(ViewFactoryKt.fromView(this));
			ViewFactoryProvider provider = viewFactory.viewCreator;
			View view = (View) viewFactory.creator.invoke(provider.context);
			ItemView itemView = (ItemView) view;
			ItemView.setFlatStyle$default(itemView, false, 1, null);
			// The button's state comes from the movie status mapped through MovieStatusSelector.
			itemView.getController().state.setSource(movieStatusObservable.mapTo(MovieStatusSelector.INSTANCE));
			provider.action.invoke(view);
			statusView = itemView;
			// No elevation, WRAP_CONTENT width, and no top padding change (0).
			statusCard = addCard(false, STATUS_DRAWABLE, StringResources2.everyfad_status, statusView, false, 0);

			// The card shows only when the status passes MovieNotReleasedFilter.
			statusCard.visible.bindTo(movieStatusObservable.asFlow().map(MovieNotReleasedFilter.INSTANCE));
		}

		{
			// Directors section
			FlowLayout layout = new FlowLayout(getContext());
			layout.setMargin(Dimens.itemMargin);
			// Directors flow as chips across lines using the balanced algorithm. The production
			// lists use the same layout setup.
			layout.setFlowAlgorithm(FlowLayout.BALANCED_ALGORITHM);
			// ClickableViewLambda creates each item view, and PersonBinder fills it. Branch 1 is
			// used here, while production companies use branch 0.
			directorsList = new RecyclingViewBinder<>(
					layout,
					new ClickableViewLambda(1, this),
					PersonBinder.INSTANCE
			);

			// Show the list of directors
			Observable directorList = this.movieEntity.flatMap(MovieDirectorsSelector.INSTANCE);
			// valueOr supplies EmptyList as the item list whenever the directors value itself is
			// not supplied.
			directorsList.itemsSource.bindTo(FlowOpsKt.valueOr(directorList, EmptyList.INSTANCE));

			// Create section
			directorsCard = addSimpleCard(DIRECTORS_DRAWABLE, StringResources2.everyfad_directors, layout);

			// Hide if not present
			directorsCard.visible.bindTo(directorList.asFlow().map(HasPersons.INSTANCE));
		}

		{
			// Financial info section
			// Content of financial info section
			Context myContext = getContext();
			// Vertical stack holding the budget line above the revenue line. Both text views are
			// made through this layout's factory rather than added with addView.
			LinearLayout layout = new LinearLayout(myContext);
			layout.setOrientation(LinearLayout.VERTICAL);

			// Budget info, falling back to a null state when absent
			Observable movieBudgetEntity = movieObservable.flatMap(MovieMoneySelector.budgetSelector);
			Observable movieBudgetObservable;
			// Two stages, with a fallback at each: the money field is selected, then
			// MoneyAmountSelector(0) is applied. If either stage gives null, the short-circuit
			// assigns NULL_STATE, so the later asFlow() calls never run on null.
			if (movieBudgetEntity == null || (movieBudgetObservable = movieBudgetEntity.flatMapWithStrategy(FlowStrategies.DEFAULT, new MoneyAmountSelector(0))) == null) {
				movieBudgetObservable = ConstantValueState.NULL_STATE;
			}

			// Revenue info, falling back to a null state when absent
			Observable movieRevenueEntity = movieObservable.flatMap(MovieMoneySelector.revenueSelector);
			Observable movieRevenueObservable;
			// Same two-stage fallback for revenue, using MoneyAmountSelector(1).
			if (movieRevenueEntity == null || (movieRevenueObservable = movieRevenueEntity.flatMapWithStrategy(FlowStrategies.DEFAULT, new MoneyAmountSelector(1))) == null) {
				movieRevenueObservable = ConstantValueState.NULL_STATE;
			}

			// Create section
			revenueCard = addSimpleCard(REVENUE_DRAWABLE, StringResources2.everyfad_movie_financial_info, layout);

			{
				// Budget text view
				PrefetchViewFactory viewFactory = ViewFactoryKt.getOrCreateFactory(layout).newTextView();
				ViewFactoryProvider provider = viewFactory.viewCreator;
				View view = (View) viewFactory.creator.invoke(provider.context);
				TextView textView = (TextView) view;
				ViewStyles.applyTextStyle(textView);
				Observable budgetText;
				// The displayed text is a separate chain through MoneyAmountText(0). The
				// visibility below still uses movieBudgetObservable.
				if (movieBudgetEntity == null || (budgetText = movieBudgetEntity.flatMapWithStrategy(FlowStrategies.DEFAULT, new MoneyAmountText(0))) == null) {
					budgetText = ConstantValueState.NULL_STATE;
				}
				ImageBindings.setTextWithDefaults(textView, budgetText, false, 2);
				// The budget line's visibility comes from nonNullSeriesFilter.
				ViewBindingsKt.setVisible(textView, movieBudgetObservable.asFlow().map(NonNullSeriesFilter.nonNullSeriesFilter));
				provider.action.invoke(view);
				budgetView = textView;
			}

			{
				// Revenue text view
				PrefetchViewFactory viewFactory = ViewFactoryKt.getOrCreateFactory(layout).newTextView();
				ViewFactoryProvider provider = viewFactory.viewCreator;
				View view = (View) viewFactory.creator.invoke(provider.context);
				TextView textView = (TextView) view;
				ViewStyles.applyTextStyle(textView);
				Observable revenueText;
				// Revenue text uses its own chain through MoneyAmountText(1), with the same
				// NULL_STATE fallback.
				if (movieRevenueEntity == null || (revenueText = movieRevenueEntity.flatMapWithStrategy(FlowStrategies.DEFAULT, new MoneyAmountText(1))) == null) {
					revenueText = ConstantValueState.NULL_STATE;
				}
				ImageBindings.setTextWithDefaults(textView, revenueText, false, 2);
				// The revenue line uses nonNullSeriesFilterAlt, the same filter the card's
				// visibility uses for revenue.
				ViewBindingsKt.setVisible(textView, movieRevenueObservable.asFlow().map(NonNullSeriesFilter.nonNullSeriesFilterAlt));
				provider.action.invoke(view);
				revenueView = textView;
			}

			// Hide if not present
			revenueCard.visible.bindTo(FlowKt.or(
					movieBudgetObservable.asFlow().map(NonNullSeriesFilter.nonNullSeriesFilter),
					movieRevenueObservable.asFlow().map(NonNullSeriesFilter.nonNullSeriesFilterAlt)
			));
		}

		{
			// Bechdel test section
			Context myContext = getContext();
			// LinearLayout defaults to horizontal, so the row reads: icon, label, launch button,
			// info button, in the order of the addView calls.
			LinearLayout layout = new LinearLayout(myContext);
			layout.setGravity(Gravity.CENTER_VERTICAL);

			// The Bechdel value feeds the icon, the label and the card's visibility.
			Observable bechdelTestEntity = movieObservable.flatMap(BechdelTestSelector.INSTANCE);

			// The Bechdel id drives the launch button's visibility and click listener.
			Observable bechdelUidEntity = movieObservable.flatMap(MovieIdSelector.bechdelIdSelector);

			{
				// Bechdel test icon
				PrefetchViewFactory viewFactory = ViewFactoryKt.fromView(this).newImageView();
				ViewFactoryProvider provider = viewFactory.viewCreator;
				View view = (View) viewFactory.creator.invoke(provider.context);
				ImageView imageView = (ImageView) view;
				imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
				ViewStyles.applyImageTint(imageView);
				// CheckIconProvider receives the target ImageView and turns the Bechdel value into
				// the image.
				ImageBindings.setImageDefaults(
						imageView,
						bechdelTestEntity.mapSafe(new CheckIconProvider(imageView)),
						null,
						2
				);
				provider.action.invoke(view);
				posterView = imageView;
			}

			// The icon is added as a square, titleIconSize (20 dp in pixels) on each side.
			layout.addView(posterView, titleIconSize, titleIconSize);

			{
				// Bechdel test label
				PrefetchViewFactory viewFactory = ViewFactoryKt.fromView(this).newTextView();
				ViewFactoryProvider provider = viewFactory.viewCreator;
				View view = (View) viewFactory.creator.invoke(provider.context);
				TextView textView = (TextView) view;
				ViewStyles.applyTextStyle(textView);
				// The label text is the Bechdel value mapped through BechdelTestLabel.
				ImageBindings.setTextWithDefaults(textView, bechdelTestEntity.mapSafe(BechdelTestLabel.INSTANCE), false, 2);
				provider.action.invoke(view);
				titleView = textView;
			}
			// Width 0 with weight 1 makes the label take the leftover
			// width. This pushes the two buttons to the end of the row.
			layout.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));

			Context myContext2 = getContext();
			launchButton = new ImageButton(myContext2);
			ViewStyles.applyCardStyleWithDefaults(launchButton, null, 2);
			launchButton.setImageResource(DrawableIds.ic_launch_black_24dp);
			launchButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			ViewStyles.applyImageTintWithDefaults(launchButton, null, 2);
			ViewUtils.setPaddingAll(launchButton, Dimens.padding);
			// The launch button shows only when the Bechdel id passes IsPresentLong.
			ViewBindingsKt.setVisible(launchButton, bechdelUidEntity.asFlow().map(IsPresentLong.INSTANCE));

			// Listener on launch button click
			ViewBindingsKt.setOnClickListener(launchButton, bechdelUidEntity
					.mapSafe(new ClickListenerFactory(context))
					.toFlow());

			layout.addView(launchButton);

			Context myContext3 = getContext();
			// Unlike the launch button, the info button has no visibility binding. Its clicks go
			// to BechdelInfoClickListener, which receives this view.
			ImageButton infoButton = new ImageButton(myContext3);
			ViewStyles.applyCardStyleWithDefaults(infoButton, null, 2);
			infoButton.setImageResource(DrawableIds.ic_info_outline_black_24dp);
			infoButton.setScaleType(ImageView.ScaleType.CENTER_INSIDE);
			ViewUtils.setPaddingAll(infoButton, Dimens.padding);
			ViewStyles.applyImageTintWithDefaults(infoButton, null, 2);
			layout.addView(infoButton);
			infoButton.setOnClickListener(new BechdelInfoClickListener(this));

			// Create section
			titleCard = addSimpleCard(BECHDEL_DRAWABLE, StringResources2.everyfad_bechdel_test, layout);

			// The whole Bechdel card is shown or hidden by IsLoadedFilter applied to the Bechdel
			// value.
			titleCard.visible.bindTo(bechdelTestEntity.asFlow().map(IsLoadedFilter.INSTANCE));
		}

		{
			// Color type section
			// Constant title text view
			PrefetchViewFactory textFactory = ViewFactoryKt.fromView(this).newTextView();
			ViewFactoryProvider textProvider = textFactory.viewCreator;
			View textViewCreated = (View) textFactory.creator.invoke(textProvider.context);
			TextView textView = (TextView) textViewCreated;
			ViewStyles.applyTextStyle(textView);
			textProvider.action.invoke(textViewCreated);
			// Holds the color type name text, not a Bechdel label.
			bechdelTextView = textView;

			// Color type observable
			Observable colorTypeEntity = movieObservable.flatMap(MediaColorTypeSelector.INSTANCE);
			Observable colorNameObservable;
			// Same null fallback as the money chains: if there is no color type, or MediaColorName
			// gives null, the text source becomes NULL_STATE.
			if (colorTypeEntity == null || (colorNameObservable = colorTypeEntity.flatMapWithStrategy(FlowStrategies.DEFAULT, new MediaColorName())) == null) {
				colorNameObservable = ConstantValueState.NULL_STATE;
			}
			ImageBindings.setTextWithDefaults(bechdelTextView, colorNameObservable, false, 2);

			PrefetchViewFactory imageFactory = ViewFactoryKt.fromView(this).newImageView();
			ViewFactoryProvider imageProvider = imageFactory.viewCreator;
			View imageViewCreated = (View) imageFactory.creator.invoke(imageProvider.context);
			ImageView imageView = (ImageView) imageViewCreated;
			Observable colorIconObservable;
			// The icon is a separate chain through MediaColorIcon with the same fallback. It is
			// converted to an image attribute before binding.
			if (colorTypeEntity == null || (colorIconObservable = colorTypeEntity.flatMapWithStrategy(FlowStrategies.DEFAULT, new MediaColorIcon())) == null) {
				colorIconObservable = ConstantValueState.NULL_STATE;
			}
			ImageBindings.setImageDefaults(
					imageView,
					ImageAttributesKt.toImageAttribute(colorIconObservable),
					null,
					2
			);
			imageProvider.action.invoke(imageViewCreated);
			bechdelImageView = imageView;

			// The icon gets the localized color type string as its content description, with true
			// passed as the third argument.
			InfoSectionBase.setContentDescription(
					bechdelImageView,
					getContext().getString(StringResources2.everyfad_color_type),
					true
			);

			ViewGetter titleGetter = new ViewGetter(bechdelTextView);
			ViewSupplier iconSupplier = new ViewSupplier(bechdelImageView);
			// Create section
			bechdelCard = new SectionBase<>(false, titleGetter, iconSupplier);

			// The card shows only when the color type passes IsNotColorFilter.
			bechdelCard.visible.bindTo(colorTypeEntity.asFlow().map(IsNotColorFilter.INSTANCE));
			addSection(bechdelCard, sections.size());
		}

		{
			// External links
			creditsView = new ExternalLinksView(getContext());
			// Ties MovieRatingAssigner to movieObservable for the lifetime handled by listen on
			// this view.
			FlowOpsKt.listen(this, movieObservable, MovieRatingAssigner.INSTANCE);

			// Movie's official website
			Observable websiteEntity = movieObservable.flatMap(OfficialWebsiteSelector.INSTANCE);
			Observable websiteUrl;
			// The official site URL falls back to NULL_STATE when there is no website entity or
			// WebsiteUrlResolver returns null.
			if (websiteEntity == null || (websiteUrl = websiteEntity.flatMapWithStrategy(FlowStrategies.DEFAULT, new WebsiteUrlResolver())) == null) {
				websiteUrl = ConstantValueState.NULL_STATE;
			}
			creditsView.bindOfficialWebsite(websiteUrl);

			// Movie's ids on the external sites
			ExternalLinksView links = creditsView;
			// register pairs an id observable with a lambda that forwards both of its arguments to
			// the matching create method on the links view.
			links.register(movieObservable.flatMap(MovieIdSelector.netflixIdSelector), (first, second) -> links.createNetflixView(first, second));
			links.<com.syvorix.android.femaentities.entities.WikipediaArticleGroup>register(movieObservable.flatMap(WikipediaArticleGroupMapper.INSTANCE), (first, second) -> links.createWikipediaView(first, second));
			// IMDb, Trakt and TMDb bindings are told the id belongs to a movie through the MOVIE
			// type constants.
			creditsView.bindImdb(movieObservable.flatMap(MovieFieldSelector.imdbSelector), ExternalLinksView.ImdbIdType.MOVIE);
			links.register(movieObservable.flatMap(MovieFieldSelector.rottenTomatoesSelector), (first, second) -> links.createRottenTomatoesView(first, second));
			links.register(movieObservable.flatMap(MovieFieldSelector.metacriticSelector), (first, second) -> links.createMetacriticView(first, second));
			creditsView.bindTrakt(movieObservable.flatMap(MovieIdSelector.traktIdSelector), ExternalLinksView.TraktIdType.MOVIE);
			creditsView.bindTmdb(movieObservable.flatMap(MovieIdSelector.tmdbIdSelector), ExternalLinksView.TmdbIdType.MOVIE);
			creditsView.bindTwitter(movieObservable.flatMap(MovieFieldSelector.twitterSelector));
			creditsView.bindFacebook(movieObservable.flatMap(MovieFieldSelector.facebookSelector));
			creditsView.bindInstagram(movieObservable.flatMap(MovieFieldSelector.instagramSelector));
			// The raw entity observable, not the Retryable wrapper, is passed on.
			creditsView.bindEntity((Observable) movieEntity);

			addSection(creditsView, sections.size());
		}

		{
			// Release info list
			Observable movieDataObservable = movieObservable.flatMapWithStrategy(
					LoadState.pending,
					MovieDataSelector.INSTANCE
			);

			// movieDataObservable is built with LoadState.pending as its strategy, while the other
			// chains use FlowStrategies.DEFAULT. The release infos taken from it feed the
			// container's not-loaded look, the list items and the card's visibility.
			Observable releaseInfosCarriedObservable = movieDataObservable.mapSafe(ReleaseInfosSelector.INSTANCE);

			Context myContext = getContext();
			{
				// Container of layout release info
				releaseInfoContainer = new FrameLayout(myContext);
				ViewUtils.setPaddingAll(releaseInfoContainer, Dimens.padding);
				// The container's foreground or background reflects whether the release infos have
				// loaded.
				ImageBindings.setNotLoadedForegroundOrBackground(
						releaseInfoContainer,
						releaseInfosCarriedObservable
				);

				// Make layout a card
				ItemBackgroundDrawable drawable = ViewUtils.applyItemBackground(releaseInfoContainer);
				// The elevation field is set to zero before updateElevation runs, so the update
				// works from the new value.
				drawable.elevation = 0f;
				drawable.updateElevation();

				// The click listener is built only from the combination of the movie flow and the
				// movie data flow, through MovieClickListenerFactory, which receives this view.
				ViewBindingsKt.setOnClickListener(releaseInfoContainer, ParcelUtil.combineTwoFields(
						movieObservable.asFlow(),
						movieDataObservable.asFlow(),
						new MovieClickListenerFactory(this)
				));
			}

			{
				Context myContext2 = getContext();
				// Layout containing all the release info
				releaseInfoList = new LinearLayout(myContext2);
				releaseInfoList.setOrientation(LinearLayout.VERTICAL);

				LinearLayout listLayout = releaseInfoList;
				Field2 uid = movieObservable
						.mapSafe(MovieUidMapper.INSTANCE)
						.toFlow();
				// View transition names exist from API level 21, so older devices skip this
				// binding. The name is the movie uid prefixed by the role string.
				if (listLayout != null && Build.VERSION.SDK_INT >= 21) {
					ViewBindingsKt.setTransitionName(listLayout, uid.map(new ViewRolePrefixer("ENTITY_RELEASE_INFO_LIST")));
				}

				// The list sits inside the padded frame, so the container's background and click
				// area surround every release row.
				releaseInfoContainer.addView(releaseInfoList);

				// ReleaseInfoViewProvider creates the rows and ReleaseInfoBinder fills them.
				releaseInfoSection = new RecyclingViewBinder<>(
						releaseInfoList,
						new ReleaseInfoViewProvider(this),
						ReleaseInfoBinder.INSTANCE
				);
			}

			// Adjust layout style
			releaseInfoContainer.setMinimumHeight(Dimens.minItemHeight);
			releaseInfoContainer.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

			// Set list of releases
			releaseInfoSection.itemsSource.bindTo(FlowOpsKt.valueOr(releaseInfosCarriedObservable, EmptyList.INSTANCE));

			// Non-elevated, full-width card whose extra top padding is reduced by Dimens.padding.
			releaseInfoCard = addCard(
					false,
					RELEASE_INFO_DRAWABLE,
					StringResources2.everyfad_movie_release_info,
					releaseInfoContainer,
					true,
					Dimens.padding
			);

			// Hide if no data is present
			releaseInfoCard.visible.bindTo(releaseInfosCarriedObservable.asFlow().map(NonEmptyReleaseFilter.INSTANCE));
		}

		{
			// Production countries section
			FlowLayout layout = new FlowLayout(getContext());
			layout.setMargin(Dimens.itemMargin);
			layout.setFlowAlgorithm(FlowLayout.BALANCED_ALGORITHM);

			// GenreListViewProvider creates the item views here, and CountryItemBinder fills them.
			productionCountriesList = new RecyclingViewBinder<>(
					layout,
					new GenreListViewProvider(this),
					CountryItemBinder.INSTANCE
			);

			// Show the list of production countries
			Observable prodCountList = this.movieEntity.flatMap(ProductionCountriesSelector.INSTANCE);
			// The countries value is a set, so the fallback is EmptySet rather than EmptyList.
			productionCountriesList.itemsSource.bindTo(FlowOpsKt.valueOr(prodCountList, EmptySet.INSTANCE));

			// Create section
			productionCountriesCard = addSimpleCard(PRODUCTION_COUNTRIES_DRAWABLE, StringResources2.everyfad_production_countries, layout);

			// Hide if not present
			productionCountriesCard.visible.bindTo(prodCountList.asFlow().map(HasProductionCountries.INSTANCE));
		}

		{
			// Production company section
			FlowLayout layout = new FlowLayout(getContext());
			layout.setMargin(Dimens.itemMargin);
			layout.setFlowAlgorithm(FlowLayout.BALANCED_ALGORITHM);
			// Same layout as directors, but item views come from ClickableViewLambda branch 0 and
			// are filled by ProductionCompanyBinder.
			productionCompaniesList = new RecyclingViewBinder<>(
					layout,
					new ClickableViewLambda(0, this),
					ProductionCompanyBinder.INSTANCE
			);

			// Show the list of production companies
			Observable prodCompList = this.movieEntity.flatMap(ProductionCompaniesSelector.INSTANCE);
			// Falls back to EmptySet, matching the set type of the companies value.
			productionCompaniesList.itemsSource.bindTo(FlowOpsKt.valueOr(prodCompList, EmptySet.INSTANCE));

			// Create section
			productionCompaniesCard = addSimpleCard(PRODUCTION_COMPANIES_DRAWABLE, StringResources2.everyfad_production_companies, layout);

			// Hide if not present
			productionCompaniesCard.visible.bindTo(prodCompList.asFlow().map(HasProductionCompanies.INSTANCE));
		}

		// Runs last so the recursion reaches every section view created above. Views added later
		// would not be switched to postponed mode by this call.
		postponeAll(this);
	}

	// Postpones the state updates of the view and of all its descendants
	public final void postponeAll(View view) {
		ViewStateHolder states = ViewStatesKt.optStates(view);
		if (states != null) {
			states.setPostponeMode(ViewStateHolder.UpdateMode.POSTPONE_ALL);
		}
		if (view instanceof ViewGroup) {
			ViewGroup viewGroup = (ViewGroup) view;
			int childCount = viewGroup.getChildCount();
			for (int i = 0; i < childCount; i++) {
				View childAt = viewGroup.getChildAt(i);
				postponeAll(childAt);
			}
		}
	}

	public final SectionBase<?> addCard(boolean addElevation, Drawable icon, int titleId, View container, boolean isSpecifyWidth, int paddingTop) {
		// For example, isSpecifyWidth true gives MATCH_PARENT (overview, simple cards) and false
		// gives WRAP_CONTENT (status). The height is always WRAP_CONTENT.
		int desiredWidth = !isSpecifyWidth ? ViewGroup.LayoutParams.WRAP_CONTENT : ViewGroup.LayoutParams.MATCH_PARENT;
		container.setLayoutParams(new ViewGroup.LayoutParams(desiredWidth, ViewGroup.LayoutParams.WRAP_CONTENT));
		SectionBase section = new DrawableSection<>(
				addElevation,
				container,
				icon,
				titleId
		);
		// render() runs before the padding change, and paddingTop is subtracted, not assigned.
		// Passing Dimens.padding lowers the extra top padding by that amount, and 0 leaves it
		// unchanged.
		section.render();
		section.extraTopPadding -= paddingTop;
		// Appends the new card at the end of the sections list and returns it so callers can bind
		// its visibility.
		addSection(section, sections.size());
		return section;
	}

	/**
	 * Returns the mutable source itself. Writing a movie here updates every bound section.
	 */
	public final MutableObservable<TaggedData<Movie>> getMovie() {
		return movieEntity;
	}

	public final SectionBase<?> addSimpleCard(Drawable icon, int titleId, View view) {
		// Shorthand for a non-elevated, full-width card with no top padding change.
		return addCard(
				false,
				icon,
				titleId,
				view,
				true,
				0
		);
	}

	/**
	 * Icons are shared by every instance. They are loaded once when the class initializes.
	 */
	public static final Drawable OVERVIEW_DRAWABLE;
	public static final Drawable STATUS_DRAWABLE;
	public static final Drawable DIRECTORS_DRAWABLE;
	public static final Drawable REVENUE_DRAWABLE;
	public static final Drawable BECHDEL_DRAWABLE;
	public static final Drawable RELEASE_INFO_DRAWABLE;
	public static final Drawable PRODUCTION_COUNTRIES_DRAWABLE;
	public static final Drawable PRODUCTION_COMPANIES_DRAWABLE;

	static {
		// Resolves through BaseApplication.get(), so the application must already be available
		// when this class is first used, for example through creator or companion.
		OVERVIEW_DRAWABLE = BaseApplication.get().getResources().getDrawable(DrawableIds.overview_black_24dp);
		STATUS_DRAWABLE = BaseApplication.get().getResources().getDrawable(DrawableIds.status_black_24dp);
		DIRECTORS_DRAWABLE = BaseApplication.get().getResources().getDrawable(DrawableIds.director_chair_black_24dp);
		REVENUE_DRAWABLE = BaseApplication.get().getResources().getDrawable(DrawableIds.revenue_black_24dp);
		BECHDEL_DRAWABLE = BaseApplication.get().getResources().getDrawable(DrawableIds.ic_bechdel_test_black_24dp);
		RELEASE_INFO_DRAWABLE = BaseApplication.get().getResources().getDrawable(DrawableIds.releases_info_black_24dp);
		PRODUCTION_COUNTRIES_DRAWABLE = BaseApplication.get().getResources().getDrawable(DrawableIds.countries_black_24dp);
		PRODUCTION_COMPANIES_DRAWABLE = BaseApplication.get().getResources().getDrawable(DrawableIds.production_companies_black_24dp);
	}

	public static final class Companion {
		public Companion(DefaultConstructorMarker marker) {
		}

		// Combines all the movie fields shown by this view into a single flag
		public final Field2<Boolean> combineFields(Observable<Movie> movie) {
			// The array has 19 slots, filled in the fixed order below. Both money strings and the
			// website URL use two-stage chains with the NULL_STATE fallback.
			Observable[] fields = new Observable[19];
			fields[0] = movie.flatMap(MovieStringGetter.overview);
			fields[1] = movie.flatMap(MovieStatusGetter.instance);
			fields[2] = movie.flatMap(MovieDirectorsGetter.instance);
			Observable websiteEntity = movie.flatMap(MovieOfficialWebsiteGetter.instance);
			Observable websiteUrl;
			// A null website entity, or a null result from WebsiteUrlGetter, leaves NULL_STATE in
			// slot 3.
			if (websiteEntity == null || (websiteUrl = websiteEntity.flatMapWithStrategy(FlowStrategies.DEFAULT, new WebsiteUrlGetter())) == null) {
				websiteUrl = ConstantValueState.NULL_STATE;
			}
			fields[3] = websiteUrl;
			fields[4] = movie.flatMap(MovieStringGetter.imdb);
			fields[5] = movie.flatMap(MovieIdGetter.tmdb);
			fields[6] = movie.flatMap(MovieStringGetter.facebook);
			fields[7] = movie.flatMap(MovieStringGetter.twitter);
			fields[8] = movie.flatMap(MovieStringGetter.instagram);
			fields[9] = movie.flatMap(MovieIdGetter.trakt);
			fields[10] = movie.flatMap(MovieStringGetter.rottenTomatoes);
			fields[11] = movie.flatMap(MovieStringGetter.metacritic);
			fields[12] = movie.flatMap(MovieMediaColorGetter.instance);
			fields[13] = movie.flatMap(MoviePassesBechdelGetter.instance);
			fields[14] = movie.flatMap(MovieWikipediaGetter.instance);
			fields[15] = movie.flatMap(MovieProductionCountriesGetter.instance);
			fields[16] = movie.flatMap(MovieProductionCompaniesGetter.instance);
			Observable budgetEntity = movie.flatMap(MovieMoneyGetter.budget);
			Observable budgetString;
			// Budget strings come from MoneyStringGetter(0), and revenue strings from
			// MoneyStringGetter(1) a few lines below.
			if (budgetEntity == null || (budgetString = budgetEntity.flatMapWithStrategy(FlowStrategies.DEFAULT, new MoneyStringGetter(0))) == null) {
				budgetString = ConstantValueState.NULL_STATE;
			}
			fields[17] = budgetString;
			Observable revenueEntity = movie.flatMap(MovieMoneyGetter.revenue);
			Observable revenueString;
			if (revenueEntity == null || (revenueString = revenueEntity.flatMapWithStrategy(FlowStrategies.DEFAULT, new MoneyStringGetter(1))) == null) {
				revenueString = ConstantValueState.NULL_STATE;
			}
			fields[18] = revenueString;
			// The 19 observables become a list passed to anyLoading, with true as its second
			// argument. The returned field is the combined flag.
			return FlowOpsKt.anyLoading((java.util.List) kotlin.collections.CollectionsKt.listOf(fields), true);
		}
	}
}
