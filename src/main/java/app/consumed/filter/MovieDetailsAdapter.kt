package app.consumed.filter

import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ui.util.Dimens
import app.base.instance.errors.UninitializedInstanceException
import app.ui.list.PagedLoadAdapter
import app.collection.view.CollectionExploreView
import app.collection.view.CollectionNameOrDefault
import app.collection.view.MovieCollectionGetter
import app.collection.view.MovieCollectionLookup
import app.core2.TaggedData
import app.resources.SelectionManager
import app.core2.actions.binding.bindText
import app.actions.performable.PerformableAction
import app.dataflow.Field
import app.dataflow.android.view.binding.anyLoading
import app.dataflow.android.view.binding.isNull
import app.dataflow.android.view.binding.valueOr
import app.data.async.Observable
import app.dataflow.async.Strategies
import app.dataflow.async.constant.ConstantObservable
import app.dataflow.async.ops.async
import app.dataflow.async.ops.combineAttributes
import app.dataflow.async.ops.reduceAttributes
import app.dataflow.async.ops.transform
import app.dataflow.async.ops.value
import app.dataflow.fields.combineFields
import app.dataflow.fields.emptyField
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
import fema.moviesfad.R
import shared.util.android.ext.applyPadding
import shared.util.android.ext.dataOf
import shared.util.android.ext.prepareFor
import ui.widget.text.styleText
import unnamed.CollectionBackdropSelector
import unnamed.CollectionMoviesSelector
import unnamed.MovieImagesLambda
import unnamed.MovieImagesSelector
import unnamed.MovieImagesSelector2

/**
 * Adapter with one fixed section per entry of VIEW_TYPES. Every view is bound to its sources when
 * created, so nothing is bound per position.
 */
class MovieDetailsAdapter(
    private val list: RecyclerView,
    private val movieSource: Observable<TaggedData<Movie>>,
    private val excludedActions: Set<Class<out PerformableAction>>,
    private val adManager: SelectionManager?
) : PagedLoadAdapter() {
    private val context = list.context
    private val forcedVisibility = emptyField<Boolean>()
    private val movie = movieSource.dataOf()

    /**
     * Shared by the cast section's view, its hide condition and its loading condition.
     */
    private val castState =
        CastCrewExploreBlock(context, movieSource)

    private val movieConsumptions = movieSource.flatMap(MovieConsumptions)

    /**
     * Holds null when the user has no consumed movie that passes the filters in
     * UserConsumedMovies.
     */
    private val consumedMovieSource = movieConsumptions.flatMap(UserConsumedMovies)

    // A forced visibility wins; otherwise it is derived from the movie and its consumption
    private val actionsEnabled = forcedVisibility.async().flatMap forcedVisibility@{ w, forced ->
        if (forced != null) {
            value(forced)
        } else {
            arrayOf(movieSource, consumedMovieSource).reduceAttributes(Strategies.SYNC, MovieAvailabilityCheck())
        }
    }.flatMap { w, available ->
        if (!available) value(false) else movieConsumptions.flatMap(ConsumedSetEvaluator)
    }

    /**
     * These three are passed to the banner view through bindTo; adViewState also drives the
     * banner's hide condition.
     */
    private val adViewState = emptyField<AdContainerView<*>>()
    private val topPosition = emptyField<Int>()
    private val leftPosition = emptyField<Int>()

    init {
        // Property initializers run in declaration order, so reset() runs after every field above
        // is set.
        reset()
    }

    override fun getSectionCount(): Int {
        return VIEW_TYPES.size
    }

    override fun getSectionId(position: Int): Long {
        // Gives each position its own negative id: position 0 is -2, position 9 is -11. It never
        // reaches -1 or any non-negative value.
        return -2 - position.toLong()
    }

    override fun getSectionViewType(position: Int): Int {
        // Position is an index into VIEW_TYPES, so it must be below getSectionCount().
        return VIEW_TYPES[position]
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val v = when (viewType) {
            VIEW_LOADING -> ViewHolder(ProgressFrame.CREATOR.create(context))
            VIEW_MOVIE_CARD -> ViewHolder(MovieCardView.CREATOR.create(context).also {
                it.controller.movie.bind(movieSource)
            })
            VIEW_CONSUMED_COUNT -> ViewHolder(ConsumptionView2<ConsumedMovie>(context, true).also {
                // ConsumedMovieOfUser fails on a null consumed movie; the hide condition hides
                // this section in that case.
                it.consumedEntity = consumedMovieSource.mapTo(ConsumedMovieOfUser)
            })
            VIEW_REVIEW_EDITOR -> ViewHolder(ReviewEditorView(context, movieSource, ConstantState.BOOLEAN, false).also {
                forcedVisibility.bindTo(it.forcedVisibility)
            })
            VIEW_ACTIONS -> ViewHolder(PersonalInfoBar(context).also {
                // True for an action whose class equals or extends any class in excludedActions.
                // An empty set matches nothing.
                it.filter = { action -> excludedActions.any { it.isAssignableFrom(action.javaClass) } }
                it.controller.movie.bind(movieSource)
            })
            // Returned as is, without the parent setup applied to the other holders
            VIEW_MOVIE_DETAILS -> return ViewHolder(MovieDetailView.CREATOR.create(context).also {
                it.movie.bind(movieSource)
            })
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
            VIEW_SUMMARY -> {
                val videos = movie.flatMap(MovieAggregationLookup)
                val posters = movie.flatMap(MovieImagesLambda.FIRST)
                val backdrops = movie.flatMap(MovieImagesLambda.SECOND)
                ViewHolder(
                    TextView(
                        context,
                        null,
                        android.R.attr.textAppearanceLarge
                    )
                        .also {
                            it.styleText()
                            it.applyPadding(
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
                        val padding = (DesignApplication.instance
                            ?: throw UninitializedInstanceException(DesignApplication::class.java)).smallPadding
                        it.setPadding(padding, padding, padding, padding)
                        it.setMovie(movie)
                    }
            )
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
                holder.prepareFor(parent)

                val params = holder.itemView.layoutParams as RecyclerView.LayoutParams
                params.topMargin = Dimens.SECTION_MARGIN
                params.bottomMargin = Dimens.SECTION_MARGIN
            }
            else -> throw IllegalStateException()
        }
        // The banner holder goes through prepareFor a second time here.
        v.prepareFor(parent)
        return v
    }

    /**
     * A null result means the section has no hide condition.
     */
    override fun getHideCondition(position: Int): Field<Boolean>? {
        return when (VIEW_TYPES[position]) {
            VIEW_MOVIE_CARD,
            VIEW_ACTIONS,
            VIEW_MOVIE_DETAILS -> null
            // Hidden while not loaded, and also when loaded with no consumed movie.
            VIEW_CONSUMED_COUNT -> consumedMovieSource.asFlow().map(IsNotLoaded)
            // Shown only once actionsEnabled is loaded and true.
            VIEW_REVIEW_EDITOR -> actionsEnabled.asFlow().map(IsFalseValue)
            // While the lookup has no value, valueOr(false) keeps the section shown.
            VIEW_COLLECTION -> movie.flatMap(MovieCollectionLookup).isNull().valueOr(false)
            VIEW_CAST_CREDITS -> combineFields(
                castState.ld.asFlow(),
                castState.ld.flatMap(PersonWorkCombiner(castState)).asFlow(),
                EmptyCastCrewPredicate
            )
            // Summary and carousels share one condition, so they are hidden or shown together.
            VIEW_SUMMARY, VIEW_CAROUSELS -> MediaStackLayout.hideCondition(
                movie.flatMap(MovieAggregationLookup2),
                movie.flatMap(MovieImagesSelector.FIRST),
                movie.flatMap(MovieImagesSelector.SECOND),
                movie.flatMap(MovieAdultLookup)
            )
            // Hidden unless the ad reports true for being shown.
            VIEW_BANNER -> adViewState.transform(AdShownSelector).map(IsNotTrue)
            else -> throw IllegalStateException()
        }
    }

    override fun getLoadingCondition(position: Int): Field<Boolean>? {
        return when (VIEW_TYPES[position]) {
            VIEW_MOVIE_CARD,
            VIEW_ACTIONS,
            VIEW_BANNER -> null
            VIEW_MOVIE_DETAILS -> MovieDetailView.loadingCondition(movie)
            VIEW_CONSUMED_COUNT -> consumedMovieSource.isLoading()
            VIEW_REVIEW_EDITOR -> actionsEnabled.isLoading()
            VIEW_COLLECTION -> {
                val collectionSource = movie.flatMap(MovieCollectionGetter)
                // A null collection source is replaced by ConstantObservable.NULL in each of the
                // five entries, so the list always has five entries.
                listOf(
                    collectionSource?.flatMapS(Strategies.SYNC, CollectionMoviesSelector(0)) ?: ConstantObservable.NULL,
                    collectionSource?.flatMapS(Strategies.SYNC, CollectionMoviesSelector(1)) ?: ConstantObservable.NULL,
                    collectionSource?.flatMapS(Strategies.SYNC, CollectionNameOrDefault()) ?: ConstantObservable.NULL,
                    collectionSource?.flatMapS(Strategies.SYNC, CollectionBackdropSelector(0)) ?: ConstantObservable.NULL,
                    collectionSource?.flatMapS(
                        Strategies.SYNC,
                        CollectionBackdropSelector(1)
                    ) ?: ConstantObservable.NULL
                ).anyLoading(true)
            }
            VIEW_CAST_CREDITS -> castState.let { w ->
                listOf(
                    w.ld,
                    w.ld.flatMap(PersonWorkCombiner(w))
                ).anyLoading(true)
            }
            VIEW_SUMMARY, VIEW_CAROUSELS -> MediaStackLayout.loadingCondition(
                movie.flatMap(MovieAggregationMapper),
                movie.flatMap(MovieImagesSelector2.primaryImages),
                movie.flatMap(MovieImagesSelector2.secondaryImages),
                movie.flatMap(AdultMovieSelector)
            )
            else -> throw IllegalStateException()
        }
    }

    /**
     * Views are bound once in onCreateViewHolder, so there is nothing to bind here.
     */
    override fun bindSection(holder: RecyclerView.ViewHolder, position: Int) {

    }

    companion object {
        /**
         * VIEW_LOADING is not in VIEW_TYPES, so no section position maps to it.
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
