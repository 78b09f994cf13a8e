/*
 * Builds the movie detail screen as a fixed list of ten sections whose order and view types come
 * from VIEW_TYPES. Each section view is wired to reactive sources derived from movieSource when
 * its holder is created, so bindSection does no work. getHideCondition and getLoadingCondition
 * return, per position, a boolean field built from the same sources, or null for sections that
 * have none. Fields such as forcedVisibility, adViewState and the banner positions are shared
 * between the views made here and the conditions, linked through bindTo. Section ids, view types
 * and both conditions all index VIEW_TYPES by position.
 */
package app.consumed.filter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.Dimens
import app.base2.BaseApplication.InstanceNotInitializedException as UninitializedInstanceException
import app.ui.list.PagedLoadAdapter
import app.collection.view.CollectionExploreView
import app.collection.view.CollectionNameOrDefault
import app.collection.view.MovieCollectionGetter
import app.collection.view.MovieCollectionLookup
import app.core2.TaggedData
import app.resources.SelectionManager
import app.ui.binding.bindText
import app.actions.performable.PerformableAction
import app.dataflow.Field2 as Field
import app.view.binding.anyLoading
import app.view.binding.FlowOpsKt
import app.view.binding.valueOr
import app.data.async.Observable
import app.data.async.FlowStrategies as Strategies
import f.a.c.o.state.ConstantValueState
import data.result.transform.async
import data.result.transform.combineAttributes
import data.result.transform.reduceAttributes
import app.util.ViewUtils
import data.result.transform.FlowKt.attributeOfValue as value
import app.dataflow.operators.ParcelUtil.combineTwoFields as combineFields
import app.dataflow.operators.ParcelUtil.createEmptyField as emptyField
import app.dataflow.field.ConstantState
import app.list.async.ViewHolder
import app.ui.theme.DesignApplication
import app.ads.banner.AdContainerView
import app.ads.banner.BannerPositionView
import app.ui.card.AdultMovieSelector
import app.ui.card.ExploreBlockView
import app.ui.card.MediaStackLayout
import app.ui.card.MediaSummaryLabel
import app.ui.card.MovieAdultLookup
import app.ui.card.MovieAggregationLookup
import app.ui.card.MovieAggregationLookup2
import app.ui.card.MovieAggregationMapper
import app.ui.card.ProgressFrame
import app.badge.PersonalInfoBar
import app.ui.consumption2.ConsumptionView2
import app.movie.detail.MovieCardView
import app.movie.detail.MovieDetailView
import app.ui.explore.EmptyCastCrewPredicate
import app.ui.explore.PersonWorkCombiner
import app.review.ui.ReviewEditorView
import com.syvorix.android.femaentities.entities.ConsumedMovie
import com.syvorix.android.femaentities.entities.Movie
import app.entity.Entity
import fema.moviesfad.R
import app.ui.util.ViewStyles
import unnamed.CollectionBackdropSelector
import unnamed.CollectionMoviesSelector
import unnamed.MovieImagesLambda
import unnamed.MovieImagesSelector
import unnamed.MovieImagesSelector2

class MovieDetailsAdapter(
    private val list: RecyclerView,
    private val movieSource: Observable<TaggedData<Movie>>,
    private val excludedActions: Set<Class<out PerformableAction>>,
    private val adManager: SelectionManager?
) : PagedLoadAdapter() {
    private val context = list.context
    /**
     * Linked with the review editor's forcedVisibility in onCreateViewHolder and read first by
     * actionsEnabled.
     */
    private val forcedVisibility = emptyField<Boolean>()
    /**
     * The movie without its tag; the details, summary, carousel and collection sources all start
     * from it.
     */
    private val movie = movieSource.mapTo { _, it -> it.data }

    /**
     * One instance serves the cast view and both of its conditions, so all three observe the same
     * cast sources.
     */
    private val castState =
        CastCrewExploreBlock(context, movieSource)

    /**
     * The tagged set of this movie's consumptions by the tagged user.
     */
    private val movieConsumptions = movieSource.flatMap(MovieConsumptions)

    /**
     * Narrows the consumption set to one nullable consumed movie; the consumed-count view, its
     * hide condition and its loading condition all read this source.
     */
    private val consumedMovieSource = movieConsumptions.flatMap(UserConsumedMovies)

    // A forced visibility wins; otherwise it is derived from the movie and its consumption
    private val actionsEnabled = forcedVisibility.async().flatMap forcedVisibility@{ w, forced ->
        if (forced != null) {
            // A non-null forced value skips the availability check but still goes through the
            // second stage, so forced true yields ConsumedSetEvaluator's result, while forced
            // false always ends as false.
            value(forced)
        } else {
            // Combines the movie and its consumed movie synchronously with MovieAvailabilityCheck;
            // a false result short-circuits the next stage to false.
            reduceAttributes(arrayOf(movieSource, consumedMovieSource), Strategies.SYNC, MovieAvailabilityCheck())
        }
    }.flatMap { w, available ->
        if (!available) value(false) else movieConsumptions.flatMap(ConsumedSetEvaluator.INSTANCE)
    }

    /**
     * Set by the banner view; the banner's hide condition reads whether this ad view is shown.
     */
    private val adViewState = emptyField<AdContainerView<*>>()
    /**
     * Linked with the banner view's top position.
     */
    private val topPosition = emptyField<Int>()
    /**
     * Linked with the banner view's left position.
     */
    private val leftPosition = emptyField<Int>()

    init {
        // Runs once at construction, after every source field above has been initialised.
        reset()
    }

    /**
     * Always ten, the length of VIEW_TYPES.
     */
    override fun getSectionCount(): Int {
        return VIEW_TYPES.size
    }

    /**
     * Maps positions to distinct negative ids: position 0 gives -2 and position 9 gives -11.
     */
    override fun getSectionId(position: Int): Long {
        return -2 - position.toLong()
    }

    override fun getSectionViewType(position: Int): Int {
        return VIEW_TYPES[position]
    }

    /**
     * VIEW_LOADING is not among VIEW_TYPES but still gets a progress holder here; an unknown view
     * type throws IllegalStateException.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = when (viewType) {
            VIEW_LOADING -> ViewHolder(ProgressFrame.prefetcher.create(context))
            VIEW_MOVIE_CARD -> ViewHolder(MovieCardView.POOL.create(context).also {
                // The card's controller reads the tagged movie directly.
                it.controller.state.setSource(movieSource)
            })
            VIEW_CONSUMED_COUNT -> ViewHolder(ConsumptionView2<ConsumedMovie>(context, true).also {
                // ConsumedMovieOfUser makes the data non-null; the hide condition for this section
                // covers the null case.
                it.setConsumedEntity(consumedMovieSource.mapTo(ConsumedMovieOfUser))
            })
            VIEW_REVIEW_EDITOR -> ViewHolder(ReviewEditorView(context, movie, ConstantState.FALSE_STATE, false).also {
                // Shares this adapter's forcedVisibility with the editor so actionsEnabled sees
                // the same value.
                forcedVisibility.bindTo(it.forcedVisibility)
            })
            VIEW_ACTIONS -> ViewHolder(PersonalInfoBar(context).also {
                // The predicate is true for an action whose class is, or extends, any class in
                // excludedActions.
                it.setFilter { action -> excludedActions.any { it.isAssignableFrom(action.javaClass) } }
                // Unchecked cast: the tagged movie source is passed as a source of tagged
                // entities.
                it.getController().state.setSource(movieSource as Observable<TaggedData<Entity>>)
            })
            // Returned as is, without the parent setup applied to the other holders
            VIEW_MOVIE_DETAILS -> return ViewHolder(MovieDetailView.creator.create(context).also {
                it.movie.setSource(movieSource)
            })
            // The collection is looked up per movie and made non-null by CollectionOfUser before
            // the view gets it.
            VIEW_COLLECTION -> ViewHolder(
                CollectionExploreView(
                    context,
                    movieSource.flatMap(MovieCollectionSelector).mapTo(CollectionOfUser),
                    adManager
                )
                    .also { it.setPadding(0, Dimens.SECTION_PADDING, 0, Dimens.SECTION_PADDING) })
            VIEW_CAST_CREDITS -> ViewHolder(
                ExploreBlockView(
                    context,
                    castState
                )
                    .also {
                        it.titleView.setText(R.string.everyfad_common_cast_and_crew)
                    })
            // Videos, posters and backdrops are combined asynchronously into one label that drives
            // the text.
            VIEW_SUMMARY -> {
                val videos = movie.flatMap(MovieAggregationLookup.INSTANCE)
                val posters = movie.flatMap(MovieImagesLambda.FIRST)
                val backdrops = movie.flatMap(MovieImagesLambda.SECOND)
                ViewHolder(
                    TextView(
                        context,
                        null,
                        android.R.attr.textAppearanceLarge
                    )
                        .also {
                            ViewStyles.applyTextStyle(it)
                            // Throws UninitializedInstanceException when
                            // DesignApplication.instance is null.
                            ViewUtils.setPaddingAll(it,
                                (DesignApplication.instance
                                    ?: throw UninitializedInstanceException(DesignApplication::class.java)).mediumPadding
                            )
                            it.bindText(
                                arrayOf(videos, posters, backdrops)
                                    .combineAttributes(Strategies.ASYNC, MediaSummaryLabel(context))
                            )
                        }
                )
            }
            VIEW_CAROUSELS -> ViewHolder(
                MediaStackLayout(context, movie)
                    .also {
                        // Same padding source and failure as the summary section, here with the
                        // small padding on all sides.
                        val padding = (DesignApplication.instance
                            ?: throw UninitializedInstanceException(DesignApplication::class.java)).smallPadding
                        it.setPadding(padding, padding, padding, padding)
                        it.setMovie(movie)
                    }
            )
            // Besides the shared attach below, the banner holder is attached here first so its
            // layout params, cast to RecyclerView.LayoutParams, can take the section margins.
            VIEW_BANNER -> ViewHolder(
                BannerPositionView(
                    context,
                    adViewState
                )
                    .also {
                        leftPosition.bindTo(it.leftPosition)
                        topPosition.bindTo(it.topPosition)
                    }
            ).also { holder ->
                ViewUtils.attachToParent(holder, parent)

                val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
                params.topMargin = Dimens.SECTION_MARGIN
                params.bottomMargin = Dimens.SECTION_MARGIN
            }
            else -> throw IllegalStateException()
        }
        // Every holder except the movie details one reaches this attach.
        ViewUtils.attachToParent(v, parent)
        return v
    }

    /**
     * Null means the section has no hide condition; otherwise the field is true when the section
     * should be hidden.
     */
    override fun getHideCondition(position: Int): Field<Boolean>? {
        return when (VIEW_TYPES[position]) {
            VIEW_MOVIE_CARD,
            VIEW_ACTIONS,
            VIEW_MOVIE_DETAILS -> null
            // Hidden until the consumed movie has loaded, and when it has loaded as null.
            VIEW_CONSUMED_COUNT -> consumedMovieSource.asFlow().map(IsNotLoaded)
            // Hidden unless actionsEnabled has loaded as true.
            VIEW_REVIEW_EDITOR -> actionsEnabled.asFlow().map(IsFalseValue)
            // Hidden when the movie has no collection; valueOr(false) gives false while no value
            // is available.
            VIEW_COLLECTION -> FlowOpsKt.isNull(movie.flatMap(MovieCollectionLookup.instance)).valueOr(false)
            // EmptyCastCrewPredicate combines the cast source with the person-work source derived
            // from it.
            VIEW_CAST_CREDITS -> combineFields(
                castState.castSource2.asFlow(),
                castState.castSource2.flatMap(PersonWorkCombiner(castState)).asFlow(),
                EmptyCastCrewPredicate.instance
            )
            // Both sections share one condition built from the movie's videos, its two image sets
            // and its adult flag.
            VIEW_SUMMARY, VIEW_CAROUSELS -> MediaStackLayout.combineWithAdult(
                movie.flatMap(MovieAggregationLookup2.INSTANCE),
                movie.flatMap(MovieImagesSelector.FIRST),
                movie.flatMap(MovieImagesSelector.SECOND),
                movie.flatMap(MovieAdultLookup.INSTANCE)
            )
            // With no ad view, AdShownSelector gives FALSE_STATE and IsNotTrue turns false into
            // true, so the banner is hidden until an ad view exists and shows an ad.
            VIEW_BANNER -> adViewState.flatMap(AdShownSelector).map(IsNotTrue)
            else -> throw IllegalStateException()
        }
    }

    /**
     * Null means the section has no loading condition.
     */
    override fun getLoadingCondition(position: Int): Field<Boolean>? {
        return when (VIEW_TYPES[position]) {
            VIEW_MOVIE_CARD,
            VIEW_ACTIONS,
            VIEW_BANNER -> null
            VIEW_MOVIE_DETAILS -> MovieDetailView.companion.combineFields(movie)
            VIEW_CONSUMED_COUNT -> consumedMovieSource.isLoading()
            VIEW_REVIEW_EDITOR -> actionsEnabled.isLoading()
            VIEW_COLLECTION -> {
                // The section counts as loading while any of the collection's first two movies,
                // its name or its first two backdrops is loading.
                val collectionSource = movie.flatMap(MovieCollectionGetter.instance)
                // A null collection source is replaced by ConstantValueState.NULL_STATE in each of the
                // five entries, so the list always has five entries.
                listOf(
                    collectionSource?.flatMapWithStrategy(Strategies.SYNC, CollectionMoviesSelector(0)) ?: ConstantValueState.NULL_STATE,
                    collectionSource?.flatMapWithStrategy(Strategies.SYNC, CollectionMoviesSelector(1)) ?: ConstantValueState.NULL_STATE,
                    collectionSource?.flatMapWithStrategy(Strategies.SYNC, CollectionNameOrDefault()) ?: ConstantValueState.NULL_STATE,
                    collectionSource?.flatMapWithStrategy(Strategies.SYNC, CollectionBackdropSelector(0)) ?: ConstantValueState.NULL_STATE,
                    collectionSource?.flatMapWithStrategy(
                        Strategies.SYNC,
                        CollectionBackdropSelector(1)
                    ) ?: ConstantValueState.NULL_STATE
                ).anyLoading(true)
            }
            // Loading while the cast source or the person-work source derived from it is loading.
            VIEW_CAST_CREDITS -> castState.let { w ->
                listOf(
                    w.castSource2,
                    w.castSource2.flatMap(PersonWorkCombiner(w))
                ).anyLoading(true)
            }
            // Built from the same kinds of input as the hide condition, but through different
            // selectors.
            VIEW_SUMMARY, VIEW_CAROUSELS -> MediaStackLayout.combineAny(
                movie.flatMap(MovieAggregationMapper.INSTANCE),
                movie.flatMap(MovieImagesSelector2.primaryImages),
                movie.flatMap(MovieImagesSelector2.secondaryImages),
                movie.flatMap(AdultMovieSelector.INSTANCE)
            )
            else -> throw IllegalStateException()
        }
    }

    /**
     * Nothing to do per position, since each view is bound to its sources when its holder is
     * created.
     */
    override fun bindSection(holder: RecyclerView.ViewHolder, position: Int) {

    }

    /**
     * VIEW_TYPES puts the banner fifth, after the actions bar and before the movie details.
     */
    companion object {
        /**
         * Used only in onCreateViewHolder; not a section type.
         */
        private val VIEW_LOADING = 0
        private val VIEW_MOVIE_CARD = 1
        private val VIEW_CONSUMED_COUNT = 2
        private val VIEW_REVIEW_EDITOR = 3
        private val VIEW_ACTIONS = 4
        private val VIEW_MOVIE_DETAILS = 5
        private val VIEW_COLLECTION = 6
        private val VIEW_CAST_CREDITS = 7
        private val VIEW_SUMMARY = 8
        private val VIEW_CAROUSELS = 9
        private val VIEW_BANNER = 10

        // View type of each section, in display order
        @JvmField
        val VIEW_TYPES = intArrayOf(
            VIEW_MOVIE_CARD,
            VIEW_CONSUMED_COUNT,
            VIEW_REVIEW_EDITOR,
            VIEW_ACTIONS,
            VIEW_BANNER,
            VIEW_MOVIE_DETAILS,
            VIEW_COLLECTION,
            VIEW_CAST_CREDITS,
            VIEW_SUMMARY,
            VIEW_CAROUSELS
        )
    }
}
